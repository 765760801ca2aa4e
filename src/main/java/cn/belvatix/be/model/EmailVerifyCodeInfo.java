package cn.belvatix.be.model;

/**
 * Body of PUT sms_verify_code/email. No caller sets a field of it.
 */
public class EmailVerifyCodeInfo {
}
