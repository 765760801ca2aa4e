/*
 * Holds one login attempt's credentials as plain fields for the request body. Any field not set
 * stays at its default, 0 for the numbers and null for the strings, so a caller fills only the
 * identity it logs in with.
 */
package cn.belvatix.be.model;

/**
 * Body of POST login: phone or e-mail with the encrypted password, or one social account id.
 */
public class LoginRequest {
    private int countryCode;
    /**
     * A long, since an 11-digit phone number is above the int limit of 2147483647.
     */
    private long phoneNo;
    private String email;
    private String password;
    private String temporaryId;
    private String weixinId;
    private String weiboId;
    private String qqId;

    /**
     * Builds an empty request; every field then needs its setter, e.g. setEmail and setPassword
     * for an e-mail login.
     */
    public LoginRequest() {
    }

    /**
     * Sets only phone and password; countryCode stays 0 unless setCountryCode follows.
     */
    public LoginRequest(long phoneNo, String password) {
        this.phoneNo = phoneNo;
        this.password = password;
    }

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

    public String getTemporaryId() {
        return temporaryId;
    }

    public void setTemporaryId(String temporaryId) {
        this.temporaryId = temporaryId;
    }

    public String getWeixinId() {
        return weixinId;
    }

    public void setWeixinId(String weixinId) {
        this.weixinId = weixinId;
    }

    public String getWeiboId() {
        return weiboId;
    }

    public void setWeiboId(String weiboId) {
        this.weiboId = weiboId;
    }

    public String getQqId() {
        return qqId;
    }

    public void setQqId(String qqId) {
        this.qqId = qqId;
    }
}
