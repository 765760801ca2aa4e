/*
 * Holds a password reset request. Nothing here enforces which of the phone or e-mail fields is
 * set, so a sender fills one group and the rest stay 0 or null.
 */
package cn.belvatix.be.model;

/**
 * Body of the password reset: phone, code and encrypted password, or just the e-mail address.
 */
public class ResetPasswordRequest {
    /**
     * Goes with phoneNo and stays 0 for an e-mail reset.
     */
    private int countryCode;
    private long phoneNo;
    private String email;
    private String password;
    /**
     * An int, so a code typed as 0123 arrives as 123 with its leading zero gone.
     */
    private int verifyCode;
    private int source;

    public int getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(int countryCode) {
        this.countryCode = countryCode;
    }

    public long getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(long phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(int verifyCode) {
        this.verifyCode = verifyCode;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
