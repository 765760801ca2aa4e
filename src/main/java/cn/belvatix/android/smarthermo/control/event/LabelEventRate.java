package cn.belvatix.android.smarthermo.control.event;

/**
 * 显示评价界面
 */
public class LabelEventRate extends LabelEvent{
}
