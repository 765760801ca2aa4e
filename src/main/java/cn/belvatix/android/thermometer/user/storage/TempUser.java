package cn.belvatix.android.thermometer.user.storage;

import java.io.Serializable;

/**
 * A third-party sign-in (WeChat, Weibo or QQ) not yet tied to an account: the provider's access
 * token and the user's open id there. The sign-up screens pass it on in the "tempUser" extra
 * until the account is bound or created.
 */
public class TempUser implements Serializable {

    public enum TempUserType {
        Weixin, Weibo, QQ
    }

    private TempUserType type;
    private String accessToken;
    private String openId;

    public TempUser(TempUserType type, String accessToken, String openId) {
        this.type = type;
        this.accessToken = accessToken;
        this.openId = openId;
    }

    public TempUserType getType() {
        return type;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }
}
