package cn.belvatix.be.model;

/**
 * An OAuth2 service token: sent as the service_access_token query parameter, its type as the
 * authorization header. expire is when it runs out, in seconds.
 */
public class ServiceAccessToken {
    private String token;
    private long expire;
    private String type;

    public ServiceAccessToken() {
    }

    public ServiceAccessToken(String token, long expire, String type) {
        this.token = token;
        this.expire = expire;
        this.type = type;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getExpire() {
        return expire;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
