package cn.belvatix.be.model.oauth2;

/**
 * A WeChat login exchanged for a token: the OAuth access token and the open id.
 */
public class AccessTokenInfo {
    private String oauthAccessToken;
    private String openId;

    public String getOauthAccessToken() {
        return oauthAccessToken;
    }

    public void setOauthAccessToken(String oauthAccessToken) {
        this.oauthAccessToken = oauthAccessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
