package cn.belvatix.be.model;

/**
 * Turns a guest account into a phone or e-mail account. The caller sets the plain password;
 * UserBusinessManager replaces it with the encrypted one before sending.
 */
public class TemporaryUserBindRequest {
    private int countryCode;
    private long phoneNo;
    private String email;
    private String password;
    private int verifyCode;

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
}
