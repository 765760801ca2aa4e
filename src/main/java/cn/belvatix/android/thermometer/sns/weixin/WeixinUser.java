package cn.belvatix.android.thermometer.sns.weixin;

/**
 * The WeChat user's profile that WeChat's sns/userinfo answers (WeixinApi.getUserInfo); the app
 * reads none of its fields.
 */
public class WeixinUser {
}
