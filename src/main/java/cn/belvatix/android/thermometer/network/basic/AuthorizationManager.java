package cn.belvatix.android.thermometer.network.basic;

import android.content.Context;
import android.content.SharedPreferences;

import cn.belvatix.be.model.ServiceAccessToken;

import com.google.gson.Gson;

/**
 * The signed-in user's credentials that every request carries (see
 * HeadersAndQueryParamsInterceptor): the user id, the password hash requests are signed with
 * (encrypt) and the service access token of a third-party sign-in. They are kept in preferences, so
 * a restart keeps the session; the first getInstance loads them.
 */
public class AuthorizationManager {

    private static final String AUTHORIZATION = "AUTHORIZATION";
    private static final String USER_ID = "USER_ID";
    private static final String ENCRYPT = "ENCRYPT";
    private static final String SERVICE_ACCESS_TOKEN = "SERVICE_ACCESS_TOKEN";

    private static AuthorizationManager ourInstance;

    private final Gson gson = new Gson();
    private int userId;
    private String encrypt;
    private ServiceAccessToken serviceAccessToken;

    public static synchronized AuthorizationManager getInstance(Context context) {
        if (ourInstance == null) {
            ourInstance = new AuthorizationManager(context);
        }
        return ourInstance;
    }

    private AuthorizationManager(Context context) {
        SharedPreferences preferences = preferences(context);
        userId = preferences.getInt(USER_ID, 0);
        encrypt = preferences.getString(ENCRYPT, null);
        serviceAccessToken = gson.fromJson(preferences.getString(SERVICE_ACCESS_TOKEN, null), ServiceAccessToken.class);
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(Context context, int userId) {
        this.userId = userId;
        preferences(context).edit().putInt(USER_ID, userId).apply();
    }

    public String getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(Context context, String encrypt) {
        this.encrypt = encrypt;
        preferences(context).edit().putString(ENCRYPT, encrypt).apply();
    }

    public ServiceAccessToken getServiceAccessToken() {
        return serviceAccessToken;
    }

    public void setServiceAccessToken(Context context, ServiceAccessToken serviceAccessToken) {
        this.serviceAccessToken = serviceAccessToken;
        preferences(context).edit().putString(SERVICE_ACCESS_TOKEN, gson.toJson(serviceAccessToken)).apply();
    }

    /**
     * Signs out: requests after this carry no credentials.
     */
    public void clear(Context context) {
        userId = 0;
        encrypt = null;
        serviceAccessToken = null;
        preferences(context).edit().clear().apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(AUTHORIZATION, Context.MODE_PRIVATE);
    }
}
