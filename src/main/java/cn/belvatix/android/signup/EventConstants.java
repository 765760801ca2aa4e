/*
 * Event names for statistics; LoginManager reports the two button-click events through
 * BelvatixStatistics.
 */
package cn.belvatix.android.signup;

public class EventConstants {
    public static final String PageSignUporIn = "PageSignUporIn";
    public static final String PageSignUporIn_ButtonSignIn_Click = "PageSignUporIn_ButtonSignIn_Click";
    public static final String PageSignUporIn_ButtonSignUp_Click = "PageSignUporIn_ButtonSignUp_Click";
}
