/*
 * ActiveAndroid table row holding one member's cycle dates and durations. Most values are paired
 * with a tag recording where the value came from. Only fields carrying @Column are mapped to the
 * table, so the cal-prefixed values live only on the object and come back as 0 when a row is
 * loaded. Extra metadata is kept as a single JSON string column, written by setLocalMetaInfo and
 * read back by getServerMetaInfo. Accessors copy values in and out with no checks, so tags and
 * dates are stored exactly as given.
 */
package cn.belvatix.android.thermometer.bodystatus.storage;

import cn.belvatix.be.model.PeriodInfo;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.basic.util.GsonUtil;

@Table(name = "PeriodInfoModel")
@Deprecated
public class PeriodInfoModel extends Model {

    private int calMenstruationStartTime;//经期开始
    private int calMenstruationEndTime;//经期结束
    private int calOvulationTime;//排卵时间
    private int calFertileWindowStartTime;//易孕期开始
    private int calFertileWindowEndTime;//易孕期结束
    /**
     * Plain int with no uniqueness declared, so several rows may share one member id and queries
     * must choose among them.
     */
    @Column(name = "memberId")
    private int memberId;
    @Column(name = "menstruationStartTime")
    private int menstruationStartTime;//经期开始
    @Column(name = "menstruationEndTime")
    private int menstruationEndTime;//经期结束
    @Column(name = "periodDuration")
    private int periodDuration;//月经周期时长
    @Column(name = "periodDurationTag")
    private int periodDurationTag;//月经周期时长 0 表示计算出来的结果  1 传过来的结果
    @Column(name = "ovulationTime")
    private int ovulationTime;//排卵时间
    @Column(name = "ovulationTimeTag")
    private int ovulationTimeTag;//0 表示计算出来的结果  1 传过来的结果
    /**
     * Cycle phase lengths, stored as given; nothing here derives them from periodDuration or the
     * dates.
     */
    @Column(name = "follicularDuration")
    private int follicularDuration;
    @Column(name = "lutealDuration")
    private int lutealDuration;
    @Column(name = "menstruationStartTimeTag")
    private int menstruationStartTimeTag;//0 表示计算出来的结果  1 传过来的结果
    @Column(name = "menstruationEndTimeTag")
    private int menstruationEndTimeTag;//0 表示计算出来的结果  1 传过来的结果
    @Column(name = "fertileWindowStartTime")
    private int fertileWindowStartTime;//易孕期开始
    @Column(name = "fertileWindowEndTime")
    private int fertileWindowEndTime;//易孕期结束
    @Column(name = "fertileWindowStartTimeTag")
    private int fertileWindowStartTimeTag;//0 表示计算出来的结果  1 传过来的结果
    @Column(name = "fertileWindowEndTimeTag")
    private int fertileWindowEndTimeTag;//0 表示计算出来的结果  1 传过来的结果
    /**
     * Holds the JSON text of a PeriodInfo.MetaInfo rather than the object, so it fits one text
     * column; it stays null until setLocalMetaInfo runs.
     */
    @Column(name = "localMetaInfo")
    private String localMetaInfo;

    /**
     * Read only from memory; after a fresh load from the table this returns 0, since the field is
     * not mapped.
     */
    public int getCalMenstruationStartTime() {
        return calMenstruationStartTime;
    }

    public void setCalMenstruationStartTime(int calMenstruationStartTime) {
        this.calMenstruationStartTime = calMenstruationStartTime;
    }

    public int getCalMenstruationEndTime() {
        return calMenstruationEndTime;
    }

    public void setCalMenstruationEndTime(int calMenstruationEndTime) {
        this.calMenstruationEndTime = calMenstruationEndTime;
    }

    public int getCalOvulationTime() {
        return calOvulationTime;
    }

    public void setCalOvulationTime(int calOvulationTime) {
        this.calOvulationTime = calOvulationTime;
    }

    public int getCalFertileWindowStartTime() {
        return calFertileWindowStartTime;
    }

    public void setCalFertileWindowStartTime(int calFertileWindowStartTime) {
        this.calFertileWindowStartTime = calFertileWindowStartTime;
    }

    public int getCalFertileWindowEndTime() {
        return calFertileWindowEndTime;
    }

    public void setCalFertileWindowEndTime(int calFertileWindowEndTime) {
        this.calFertileWindowEndTime = calFertileWindowEndTime;
    }

    public int getMenstruationStartTime() {
        return menstruationStartTime;
    }

    public void setMenstruationStartTime(int menstruationStartTime) {
        this.menstruationStartTime = menstruationStartTime;
    }

    public int getMenstruationEndTime() {
        return menstruationEndTime;
    }

    public void setMenstruationEndTime(int menstruationEndTime) {
        this.menstruationEndTime = menstruationEndTime;
    }

    public int getOvulationTime() {
        return ovulationTime;
    }

    public void setOvulationTime(int ovulationTime) {
        this.ovulationTime = ovulationTime;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    /**
     * Returns the value as stored, so a set followed by a get round-trips.
     */
    public int getPeriodDuration() {
        return periodDuration;
    }

    public void setPeriodDuration(int periodDuration) {
        this.periodDuration = periodDuration;
    }

    public int getFollicularDuration() {
        return follicularDuration;
    }

    public void setFollicularDuration(int follicularDuration) {
        this.follicularDuration = follicularDuration;
    }

    public int getLutealDuration() {
        return lutealDuration;
    }

    public void setLutealDuration(int lutealDuration) {
        this.lutealDuration = lutealDuration;
    }

    public int getMenstruationStartTimeTag() {
        return menstruationStartTimeTag;
    }

    public void setMenstruationStartTimeTag(int menstruationStartTimeTag) {
        this.menstruationStartTimeTag = menstruationStartTimeTag;
    }

    public int getMenstruationEndTimeTag() {
        return menstruationEndTimeTag;
    }

    public void setMenstruationEndTimeTag(int menstruationEndTimeTag) {
        this.menstruationEndTimeTag = menstruationEndTimeTag;
    }

    public int getOvulationTimeTag() {
        return ovulationTimeTag;
    }

    public void setOvulationTimeTag(int ovulationTimeTag) {
        this.ovulationTimeTag = ovulationTimeTag;
    }

    public int getPeriodDurationTag() {
        return periodDurationTag;
    }

    /**
     * Any int is accepted, although the field's comment defines only 0 and 1.
     */
    public void setPeriodDurationTag(int periodDurationTag) {
        this.periodDurationTag = periodDurationTag;
    }

    public int getFertileWindowStartTime() {
        return fertileWindowStartTime;
    }

    public void setFertileWindowStartTime(int fertileWindowStartTime) {
        this.fertileWindowStartTime = fertileWindowStartTime;
    }

    public int getFertileWindowEndTime() {
        return fertileWindowEndTime;
    }

    public void setFertileWindowEndTime(int fertileWindowEndTime) {
        this.fertileWindowEndTime = fertileWindowEndTime;
    }

    public int getFertileWindowStartTimeTag() {
        return fertileWindowStartTimeTag;
    }

    public void setFertileWindowStartTimeTag(int fertileWindowStartTimeTag) {
        this.fertileWindowStartTimeTag = fertileWindowStartTimeTag;
    }

    public int getFertileWindowEndTimeTag() {
        return fertileWindowEndTimeTag;
    }

    public void setFertileWindowEndTimeTag(int fertileWindowEndTimeTag) {
        this.fertileWindowEndTimeTag = fertileWindowEndTimeTag;
    }

    /**
     * Decodes the same localMetaInfo column that setLocalMetaInfo fills, despite the name, so the
     * two form a round trip through JSON.
     */
    public PeriodInfo.MetaInfo getServerMetaInfo() {
        try {
            // Each call parses the stored string afresh, so changes made to the returned MetaInfo
            // are not kept unless it is passed back to setLocalMetaInfo.
            return GsonUtil.getGson().fromJson(localMetaInfo, PeriodInfo.MetaInfo.class);
        } catch (Exception e) {
            // Any parse failure is only printed to the stack trace and turns into a null result,
            // so callers must check for null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Serializes the whole MetaInfo into the column in one step; the row itself is written only
     * when save is called.
     */
    public void setLocalMetaInfo(PeriodInfo.MetaInfo localMetaInfo) {
        this.localMetaInfo = GsonUtil.getGson().toJson(localMetaInfo);
    }
}
