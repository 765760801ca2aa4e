/*
 * Event that carries a BodyStatusModel set once in the constructor, with no setter.
 */
package cn.belvatix.android.smarthermo.control.event;

import cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusModel;

public class LabelEventNewGrowp extends LabelEvent {
    private BodyStatusModel bodyStatusModel;

    public LabelEventNewGrowp(BodyStatusModel bodyStatusModel) {
        this.bodyStatusModel = bodyStatusModel;
    }

    public BodyStatusModel getBodyStatusModel() {
        return bodyStatusModel;
    }
}
