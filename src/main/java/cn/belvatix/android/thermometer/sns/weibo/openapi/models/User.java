package cn.belvatix.android.thermometer.sns.weibo.openapi.models;

/**
 * The Weibo user's profile that Weibo's users/show answers (SNS.getWeiboUserInfo); the app reads
 * none of its fields.
 */
public class User {
}
