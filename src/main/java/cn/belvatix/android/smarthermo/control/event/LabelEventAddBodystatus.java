/*
 * Event that carries a BodyStatusModel; unlike LabelEventNewGrowp, it has a setter, so the model
 * can be replaced after the event is built.
 */
package cn.belvatix.android.smarthermo.control.event;

import cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusModel;

public class LabelEventAddBodystatus extends LabelEvent {
    private BodyStatusModel bodyStatusModel;

    public LabelEventAddBodystatus(BodyStatusModel bodyStatusModel) {
        this.bodyStatusModel = bodyStatusModel;
    }

    public BodyStatusModel getBodyStatusModel() {
        return bodyStatusModel;
    }

    public void setBodyStatusModel(BodyStatusModel bodyStatusModel) {
        this.bodyStatusModel = bodyStatusModel;
    }
}
