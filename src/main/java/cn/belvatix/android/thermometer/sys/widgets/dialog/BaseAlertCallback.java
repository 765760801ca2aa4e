package cn.belvatix.android.thermometer.sys.widgets.dialog;

/**
 * Gets what the user chose in an AlertBaseView dialog (a Calendar, a number, an enum value or a view id, as the dialog
 * says).
 */
public interface BaseAlertCallback {
    void doCallback(Object obj);
}
