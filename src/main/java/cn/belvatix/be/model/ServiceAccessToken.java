package cn.belvatix.be.model;

/**
 * An OAuth2 service token with its expiry and type. HeadersAndQueryParamsInterceptor sends the
 * token as the service_access_token query parameter and the type as the authorization header.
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
