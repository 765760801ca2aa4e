package cn.belvatix.be.model;

/**
 * Body of the SMS code check.
 */
public class SmsVerifyInfo {
    private int verifyCode;

    public int getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(int verifyCode) {
        this.verifyCode = verifyCode;
    }
}
