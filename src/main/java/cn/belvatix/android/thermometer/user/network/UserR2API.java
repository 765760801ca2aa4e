/*
 * Declares the user REST endpoints as a Retrofit interface: token exchange, existence and email
 * checks, SMS and email codes, user id lookup, user and detail reads and writes, family members,
 * avatars, passwords, account binding and deletion. Each method maps to one HTTP request relative
 * to the base URL of the Retrofit instance that creates it. @Path values fill the URL template,
 * @Query values are appended as parameters, and @Body objects are serialized by that instance's
 * converter. Each method returns an unexecuted Call, which the caller runs with execute or
 * enqueue. Being package-private, the interface is only reachable from this package.
 */
package cn.belvatix.android.thermometer.user.network;

import cn.belvatix.be.model.AvatarDownloadAddress;
import cn.belvatix.be.model.AvatarUploadInfo;
import cn.belvatix.be.model.CreateFamilyMemberResult;
import cn.belvatix.be.model.CreateUserResult;
import cn.belvatix.be.model.EmailSendRequest;
import cn.belvatix.be.model.EmailVerifyCodeInfo;
import cn.belvatix.be.model.EmailVerifyRequest;
import cn.belvatix.be.model.FamilyMember;
import cn.belvatix.be.model.GetUidResult;
import cn.belvatix.be.model.LoginRequest;
import cn.belvatix.be.model.ResetPasswordRequest;
import cn.belvatix.be.model.ServerResponse;
import cn.belvatix.be.model.ServiceAccessToken;
import cn.belvatix.be.model.SmsVerifyInfo;
import cn.belvatix.be.model.TemporaryUserBindRequest;
import cn.belvatix.be.model.UpdatePasswordRequest;
import cn.belvatix.be.model.User;
import cn.belvatix.be.model.UserAppInfo;
import cn.belvatix.be.model.UserDetailInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 用户API
 */
interface UserR2API {

    /**
     * 获取服务端token，用户手机号第三方登陆后获取
     * params:
     * appId             应用id
     * access_token      用户手机号第三方登陆后，获取到的access_token
     * provider          用户手机号，第三方登录类型,weixin或qq
     * open_id           用户手机号用第三方登陆后，获取到的open_id
     */
    @GET("oauth2/service_access_token")
    Call<ServiceAccessToken> getServiceAccessToken(@Query("app_id") String appId, @Query("access_token") String access_token,
                                                   @Query("provider") String provider, @Query("open_id") String open_id);

    /**
     * 强制获取服务端token,通过短信验证码
     * params:
     * @param country_code  国家码
     * @param phone_no      手机号
     * @param email         邮箱
     * @param verify_code   临时的验证码
     */
    @GET("verify_code_access_token")
    Call<ServiceAccessToken> getServiceAccessTokenByVerifyCode(@Query("country_code") int country_code,
                                                               @Query("phone_no") long phone_no,
                                                               @Query("email") String email,
                                                               @Query("verify_code") int verify_code);

    /**
     * 检测用户是否存在
     *
     * @param country_code  国家码
     * @param phone_no      手机号
     * @param email         邮箱
     * @return 成功则返回值200,失败则返回值400
     */
    @HEAD("user/0")
    Call<Void> checkUserExist(@Query("country_code") int country_code,
                              @Query("phone_no") long phone_no,
                              @Query("weixin_id") String weixin_id,
                              @Query("weibo_id") String weibo_id,
                              @Query("qq_id") String qq_id,
                              @Query("email") String email,
                              @Query("temporary_id") String temporaryId);

    /**
     * GET on email with the address as its one query parameter; with Void as the result type the
     * body is ignored, so the HTTP status alone carries the answer.
     */
    @GET("email")
    Call<Void> checkValidateEmail(@Query("email") String email);

    /**
     * 获取短信验证码
     *
     * @param country_code  国家码
     * @param phone_no      手机号
     */
    @GET("sms_verify_code/{country_code}/{phone_id}")
    Call<Void> sendSmsVerifyCode(@Path("country_code") int country_code,
                                 @Path("phone_id") long phone_no);

    /**
     * 检查验证码是否正确
     *
     * @param country_code  国家码
     * @param phone_no      手机号
     */
    @PUT("sms_verify_code/{country_code}/{phone_no}")
    Call<Void> checkSmsVerifyCode(@Path("country_code") int country_code,
                                 @Path("phone_no") long phone_no,
                                 @Body SmsVerifyInfo smsVerifyInfo);
    /**
     * 检查邮箱验证码是否正确
     */
    @PUT("sms_verify_code/email")
    Call<Void> checkEmailCode(@Body EmailVerifyCodeInfo emailVerifyCodeInfo);

    /**
     * 获取user ID
     *
     * @param country_code  国家码
     * @param phone_no      手机号
     */

    @GET("uid")
    Call<GetUidResult> getUserId(@Query("country_code") int country_code,
                                 @Query("phone_no") long phone_no,
                                 @Query("weixin_id") String weixin_id,
                                 @Query("qq_id") String qq_id,
                                 @Query("weibo_id") String weibo_id,
                                 @Query("email") String email,
                                 @Query("webOpenUid") String webOpenUid);

    /**
     * 获取用户信息
     *
     * @param userId    用户ID
     */
    @GET("user/{id}")
    Call<User> getUser(@Path("id") int userId);


    /**
     * The id fills the path and the flag is written as true or false, so userId 42 with
     * checkDevice true requests user/42/detail?check_device=true.
     */
    @GET("user/{user_id}/detail")
    Call<UserDetailInfo> getUserDetailInfo(@Path("user_id") int userId, @Query("check_device") boolean checkDevice);

    /**
     * 获取家庭显示信息
     */
    @GET("family_member/list/{id}")
    Call<List<FamilyMember>> getFamilyMemberList(@Path("id") int userId);

    /**
     * 获取用户头像
     */
    @GET("user/{id}/avatar")
    Call<AvatarDownloadAddress> getAvatarAddress(@Path("id") int userId);

    /**
     * 获取用户上传头像地址
     */
    @GET("{id}/avatar_upload_info")
    Call<AvatarUploadInfo> getAvatarUploadInfo(@Path("id") int userId);

    /**
     * 创建用户
     *
     * @param user 用户信息：包含电话号、微信id、qq_id、weibo_id及密码等用户个人信息
     */
    @POST("user")
    Call<CreateUserResult> createUser(@Body User user);

    /**
     * Sends the LoginRequest as the POST body and parses the response body into a User; no path
     * parameter is used, so the URL does not identify the user.
     */
    @POST("login")
    Call<User> login(@Body LoginRequest loginRequest);

    /**
     * The id in the path is the temporary user's own id, per IUserRestServer.bindTemporaryUser, so
     * userId 7 gives user/7/temporary/bind; the account to attach goes in the body.
     */
    @PUT("user/{user_id}/temporary/bind")
    Call<Void> bindTemporaryUser(@Path("user_id") int userId, @Body TemporaryUserBindRequest temporaryUserBindRequest);

    /**
     * 添加家庭成员
     *
     * @param userId 用户iD
     * @param member 家庭成员信息
     */
    @POST("{id}/family_member")
    Call<CreateFamilyMemberResult> addFamilyMember(@Path("id") int userId, @Body FamilyMember member);

    /**
     * 添加用户信息
     *
     * @param userId  用户iD
     * @param appInfo 用户应用信息
     */

    @POST("user/{user_id}/user_app_info")
    Call<Void> updateUserAppInfo(@Path("user_id") int userId, @Body UserAppInfo appInfo);


    /**
     * Phone and email password resets both send the same ResetPasswordRequest body with PUT;
     * password/phone here against plain password below is the only thing that tells them apart.
     */
    @PUT("password/phone")
    Call<Void> resetPhonePassword(@Body ResetPasswordRequest forgetPwdInfo);

    /**
     * Takes no user id, so the account can only be identified through the ResetPasswordRequest
     * body.
     */
    @PUT("password")
    Call<Void> resetEmailPassword(@Body ResetPasswordRequest forgetPwdInfo);

    /**
     * 修改密码
     *
     * @param userId                用户iD
     * @param changePwdRequest      用户信息包含旧密码信息和新密码信息
     */
    @PUT("user/{id}/password")
    Call<Void> changePassword(@Path("id") int userId, @Body UpdatePasswordRequest changePwdRequest);

    /**
     * Writes details with POST to the same user/{user_id}/detail path that getUserDetailInfo reads
     * with GET, and sends no check_device parameter.
     */
    @POST("user/{user_id}/detail")
    Call<Void> modifyUserDetailInfo(@Path("user_id") int userId, @Body UserDetailInfo userDetailInfo);


    /**
     * user_flag
     */
    @PUT("user/{user_id}/flag/{flag}")
    Call<Void> putUserFlag(@Path("user_id") int userId, @Path("flag") int flag);

    /**
     * 更新家庭成员信息
     *
     * @param memberId 家庭成员ID
     * @param member   家庭成员信息
     */
    @PUT("family_member/{id}")
    Call<Void> updateFamilyMember(@Path("id") int memberId, @Body FamilyMember member);

    /**
     * 更新用户信息
     *
     * @param userId 用户ID
     */
    @PUT("user/{id}")
    Call<Void> updateUser(@Path("id") int userId, @Body User user);

    /**
     * 更新未登录用户信息
     */
    @PUT("user/0")
    Call<Void> updateUserUnLoad(@Query("phone_no") long phoneNo, @Body User user);


    /**
     * 绑定用户验证请求
     */
    @PUT("user/{id}/email")
    Call<Void> requestSendEmail(@Path("id") int userId, @Body EmailSendRequest emailSendRequest);

    /**
     * PUT to email/code, a different path from the bare email path that checkValidateEmail uses
     * with GET and sendValidateEmailLinked uses with PUT, so the verb alone separates those two.
     */
    @PUT("email/code")
    Call<Void> sendValidateEmail(@Body EmailVerifyRequest emailVerifyRequest);

    /**
     * 邮箱绑定
     */
    @PUT("email")
    Call<Void> sendValidateEmailLinked(@Body EmailVerifyRequest emailVerifyRequest);

    /**
     * Each of the three flags is always sent, false included; with userId 5 and only deteteQQ true
     * the URL is user/5?qq=true&weibo=false&weixin=false, because the parameters follow
     * declaration order.
     */
    @DELETE("user/{id}")
    Call<Void> deleteUser(@Path("id") int userId,
                          @Query("qq") boolean deteteQQ,
                          @Query("weibo") boolean deleteWeibo,
                          @Query("weixin") boolean deleteWeixin);

    /**
     * The three provider flags are always sent as true or false, while Retrofit drops a null email
     * from the query; phone_no is a primitive long and so is always present.
     */
    @GET("oauth2/check")
    Call<ServerResponse> checkAccountIsBindThird(@Query("country_code") int countryCode,
                                         @Query("phone_no") long phoneNo,
                                         @Query("email") String email,
                                         @Query("weixin") boolean weChat,
                                         @Query("weibo") boolean weibo,
                                         @Query("qq") boolean qq);


    /**
     * Uses the same verb, path and query names as deleteUser, but in the order weixin, weibo, qq:
     * userId 5 with only bDeleteWX true gives user/5?weixin=true&weibo=false&qq=false.
     */
    @DELETE("user/{user_id}")
    Call<Void> deleteSocialAccount(@Path("user_id") int userId,
                                   @Query("weixin") boolean bDeleteWX,
                                   @Query("weibo") boolean bDeleteWeibo,
                                   @Query("qq") boolean bDeleteTencent);
}
