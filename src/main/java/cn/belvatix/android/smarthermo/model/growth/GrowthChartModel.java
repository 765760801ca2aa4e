/*
 * Serializable description of one growth chart: x-axis label texts, an integer y range, axis label
 * counts, five reference curves, the measured points, and a FragmentType naming the measure and
 * one of three variants. isWeight, isHeight and isHead group the types by measure; there is no
 * such check for BMI, so all three return false for BMI types. Serializing succeeds only if the
 * list objects and entries stored here are themselves serializable.
 */
package cn.belvatix.android.smarthermo.model.growth;

import com.github.mikephil.charting.data.Entry;

import java.io.Serializable;
import java.util.List;

public class GrowthChartModel implements Serializable {
    private List<String> labelsX;

    /**
     * Y-axis bounds, held as whole numbers.
     */
    private int minY;
    private int maxY;

    private int labelCountX;
    private int labelCountY;

    /**
     * Reference curves, kept apart from the measured points in dataList.
     */
    private List<Entry> referLine3;
    private List<Entry> referLine15;
    private List<Entry> referLine50;
    private List<Entry> referLine85;
    private List<Entry> referLine97;

    private List<Entry> dataList;
    /**
     * Null until setType is called; the three measure checks then all return false.
     */
    private FragmentType type;

    public GrowthChartModel() {
    }

    public List<String> getLabelsX() {
        return labelsX;
    }

    public void setLabelsX(List<String> labelsX) {
        this.labelsX = labelsX;
    }

    public int getMinY() {
        return minY;
    }

    public void setMinY(int minY) {
        this.minY = minY;
    }

    public int getMaxY() {
        return maxY;
    }

    public void setMaxY(int maxY) {
        this.maxY = maxY;
    }

    public int getLabelCountX() {
        return labelCountX;
    }

    public void setLabelCountX(int labelCountX) {
        this.labelCountX = labelCountX;
    }

    public int getLabelCountY() {
        return labelCountY;
    }

    public void setLabelCountY(int labelCountY) {
        this.labelCountY = labelCountY;
    }

    public List<Entry> getReferLine3() {
        return referLine3;
    }

    public void setReferLine3(List<Entry> referLine3) {
        this.referLine3 = referLine3;
    }

    public List<Entry> getReferLine15() {
        return referLine15;
    }

    public void setReferLine15(List<Entry> referLine15) {
        this.referLine15 = referLine15;
    }

    public List<Entry> getReferLine50() {
        return referLine50;
    }

    public void setReferLine50(List<Entry> referLine50) {
        this.referLine50 = referLine50;
    }

    public List<Entry> getReferLine85() {
        return referLine85;
    }

    public void setReferLine85(List<Entry> referLine85) {
        this.referLine85 = referLine85;
    }

    public List<Entry> getReferLine97() {
        return referLine97;
    }

    public void setReferLine97(List<Entry> referLine97) {
        this.referLine97 = referLine97;
    }

    public List<Entry> getDataList() {
        return dataList;
    }

    public void setDataList(List<Entry> dataList) {
        this.dataList = dataList;
    }

    public FragmentType getType() {
        return type;
    }

    public void setType(FragmentType type) {
        this.type = type;
    }

    public boolean isWeight() {
        // True for each of the three weight variants, whichever one is set.
        return type == FragmentType.WEIGHT_FIRST || type == FragmentType.WEIGHT_SECOND || type == FragmentType.WEIGHT_THIRD;
    }

    public boolean isHeight() {
        return type == FragmentType.HEIGHT_FIRST || type == FragmentType.HEIGHT_SECOND || type == FragmentType.HEIGHT_THIRD;
    }

    public boolean isHead() {
        return type == FragmentType.HEAD_FIRST || type == FragmentType.HEAD_SECOND || type == FragmentType.HEAD_THIRD;
    }

    /**
     * Each measure comes in FIRST, SECOND and THIRD variants; the measure checks ignore the
     * variant.
     */
    public enum FragmentType {
        HEIGHT_FIRST,
        HEIGHT_SECOND,
        HEIGHT_THIRD,
        WEIGHT_FIRST,
        WEIGHT_SECOND,
        WEIGHT_THIRD,
        HEAD_FIRST,
        HEAD_SECOND,
        HEAD_THIRD,
        BMI_FIRST,
        BMI_SECOND,
        BMI_THIRD
    }
}
