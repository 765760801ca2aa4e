/*
 * Enumerates the user event kinds, with UNKNOWN listed first.
 */
package cn.belvatix.android.thermometer.user;

public enum UserEvent {
    UNKNOWN,
    SIGN_IN,
    SIGN_OUT,
    MyReminder_ResetSpecialDayAlarm,
    SYNC_DATA,
    BIND_ACCOUNT,
}
