package cn.belvatix.be.model;

/**
 * Body of PUT sms_verify_code/email. The app uses none of its fields, so it declares none.
 */
public class EmailVerifyCodeInfo {
}
