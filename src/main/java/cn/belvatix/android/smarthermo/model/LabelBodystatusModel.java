/*
 * Label entry wrapping a stored body-status record, ordered by that record's timestamp rather than
 * by its insert time.
 */
package cn.belvatix.android.smarthermo.model;

import cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusModel;

public class LabelBodystatusModel extends LabelModelAbstract {
    private BodyStatusModel bodyStatusModel;

    public LabelBodystatusModel(int insertTime, int color) {
        super(insertTime, color);
    }

    public void setBodyStatusModel(BodyStatusModel bodyStatusModel) {
        this.bodyStatusModel = bodyStatusModel;
    }

    public BodyStatusModel getBodyStatusModel() {
        return bodyStatusModel;
    }

    /**
     * setBodyStatusModel must be called first; with no record this throws a NullPointerException.
     */
    @Override
    public int getOrdTime() {
        return bodyStatusModel.getTimestamp();
    }
}
