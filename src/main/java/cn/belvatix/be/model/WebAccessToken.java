package cn.belvatix.be.model;

/**
 * A token for the points shop web pages.
 */
public class WebAccessToken {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
