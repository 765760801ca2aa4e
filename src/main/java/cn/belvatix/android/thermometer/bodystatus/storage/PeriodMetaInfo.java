/*
 * ActiveAndroid table row of extra details for a PeriodInfoModel row, linked to it by id. It
 * stores small int codes for measuring site, time of day, curve shape and life stage. Every
 * accessor stores or returns its field unchanged.
 */
package cn.belvatix.android.thermometer.bodystatus.storage;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 月经信息附加信息
 */
@Table(name = "PeriodMetaInfo")
@Deprecated
public class PeriodMetaInfo extends Model {

	/**
	 * A bare long, not a Model reference, so the mapper neither resolves nor checks the link;
	 * callers look up the PeriodInfoModel themselves.
	 */
	@Column(name = "periodInfoId")
	private long periodInfoId;// PeriodInfoModel的id
	// 基础体温部位
	@Column(name = "positionType")
	private int positionType;// 0表示口腔测量，1表示腋下测量
	@Column(name = "validity")
	private int validity;// 表单有效性
	@Column(name = "temperatureMeasureDays")
	private int temperatureMeasureDays;// 基础体温测量天数
	@Column(name = "sexMarkDays")
	private int sexMarkDays;// 同房天数
	@Column(name = "temperatureCoverLine")
	private int temperatureCoverLine;// 体温覆盖线
	@Column(name = "medianMeasureTime")
	private int medianMeasureTime;// 体温中位数测量时间，0 dawn ,1 morning,2 afternoon,3 Evening,4 night
	@Column(name = "curveType")
	private int curveType;// 测量曲线，0 stable,1plateau
	@Column(name = "stageType")
	private int stageType;// 个人阶段，0 pubertysuppression,1 menarche , 2 regulation, 3 perimenopause,
							// 4menopause
	

	public long getPeriodInfoId() {
		return periodInfoId;
	}

	public void setPeriodInfoId(long periodInfoId) {
		this.periodInfoId = periodInfoId;
	}

	public int getPositionType() {
		return positionType;
	}

	/**
	 * No range check: values other than the two listed codes are saved as given.
	 */
	public void setPositionType(int positionType) {
		this.positionType = positionType;
	}

	public int getValidity() {
		return validity;
	}

	public void setValidity(int validity) {
		this.validity = validity;
	}

	public int getTemperatureMeasureDays() {
		return temperatureMeasureDays;
	}

	public void setTemperatureMeasureDays(int temperatureMeasureDays) {
		this.temperatureMeasureDays = temperatureMeasureDays;
	}

	public int getSexMarkDays() {
		return sexMarkDays;
	}

	public void setSexMarkDays(int sexMarkDays) {
		this.sexMarkDays = sexMarkDays;
	}

	public int getTemperatureCoverLine() {
		return temperatureCoverLine;
	}

	public void setTemperatureCoverLine(int temperatureCoverLine) {
		this.temperatureCoverLine = temperatureCoverLine;
	}

	public int getMedianMeasureTime() {
		return medianMeasureTime;
	}

	/**
	 * Accepts any int, although only codes 0 to 4 are listed for this field.
	 */
	public void setMedianMeasureTime(int medianMeasureTime) {
		this.medianMeasureTime = medianMeasureTime;
	}

	public int getCurveType() {
		return curveType;
	}

	public void setCurveType(int curveType) {
		this.curveType = curveType;
	}

	public int getStageType() {
		return stageType;
	}

	/**
	 * Like the other code fields, stored without checking that it is one of the listed stages.
	 */
	public void setStageType(int stageType) {
		this.stageType = stageType;
	}

}
