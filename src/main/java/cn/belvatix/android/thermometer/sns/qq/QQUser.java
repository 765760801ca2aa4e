package cn.belvatix.android.thermometer.sns.qq;

/**
 * The QQ user's profile that QQ's user/get_user_info answers (SNS.getQQUserInfo); the app reads none
 * of its fields.
 */
public class QQUser {
}
