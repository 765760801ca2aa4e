/*
 * Data-free refresh event; TemperatureController posts it after batches of several readings and
 * after fever-alert updates.
 */
package cn.belvatix.android.smarthermo.control.event;

/**
 * 通知刷新页面 - 类似于廣播接收
 */
public class LabelEventRefresh extends LabelEvent {

    public LabelEventRefresh(){
    }
}
