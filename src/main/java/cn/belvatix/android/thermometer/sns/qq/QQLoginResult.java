package cn.belvatix.android.thermometer.sns.qq;

/**
 * A QQ login: the access token and the user's open id at QQ.
 */
public class QQLoginResult {
    private String token;
    private String openId;

    public QQLoginResult(String token, String openId) {
        this.token = token;
        this.openId = openId;
    }

    public String getToken() {
        return token;
    }

    public String getOpenId() {
        return openId;
    }
}
