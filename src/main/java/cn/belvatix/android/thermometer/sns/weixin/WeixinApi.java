package cn.belvatix.android.thermometer.sns.weixin;

import cn.belvatix.be.model.oauth2.AccessTokenInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface WeixinApi {

    /**
     * WeChat's API host (with the trailing "/"). When the system property smarthermo.weixin.host is
     * set (for example "http://127.0.0.1:8080/", the replacement server's WeChat stand-in on this
     * machine), HOST is that host instead.
     */
    String HOST_PROPERTY = "smarthermo.weixin.host";

    String HOST = System.getProperty(HOST_PROPERTY, "https://api.weixin.qq.com/");

    @GET("sns/oauth2/access_token")
    Call<AccessToken> getAccessToken(@Query("appid") String appId, @Query("secret") String appsecret, @Query("code") String code, @Query("grant_type") String grantType);

    @GET("sns/userinfo")
    Call<WeixinUser> getUserInfo(@Query("access_token") String accessToken, @Query("openid") String openId);

    /**
     * The argument is a complete URL rather than a code; Retrofit sends the request to it as
     * given.
     */
    @GET
    Call<AccessTokenInfo> getAccessTokenByBongmi(@Url String code);

}
