package cn.belvatix.android.thermometer.user.network;

import android.content.Context;

import cn.belvatix.android.thermometer.network.basic.ICall;
import cn.belvatix.android.thermometer.network.basic.ICallback;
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

/**
 * User account requests to the server. Each method returns an ICall for the request and delivers
 * the result to its ICallback. Methods without a userId parameter, such as getUser, leave the
 * choice of user to the implementation. Argument order differs from UserR2API in places. For
 * checkUserExist it is weixin, qq, weibo here and weixin, weibo, qq there. For deleteSocialAccount
 * it is qq, weixin, weibo here and weixin, weibo, qq there. Implementations must therefore map
 * each value by its meaning, not by its position.
 */
public interface IUserRestServer {
    /**
     * 获取用户服务端token
     *
     * @param context       上下文
     * @param appId         应用id
     * @param accessToken   用户手机号第三方登陆后，获取到的accessToken
     * @param provider      用户手机号，第三方登录类型,weixin或qq
     * @param openId        用户手机号用第三方登陆后，获取到的openId
     * @param iCallback     回调函数
     * @return 返回网络请求返回值包含HTTP返回码及相应的数据
     */
    ICall getServiceAccessToken(Context context, String appId, String accessToken, String provider, String openId, ICallback<ServiceAccessToken> iCallback);

    /**
     * 获取用户强制服务端token
     *
     * @param context           上下文
     * @param phoneNo           用户手机号
     * @param countryCode       国家码
     * @param email             邮箱
     * @param verify_code       短信验证码
     * @param iCallback         回调函数
     */
    ICall getServiceAccessTokenByVerifyCode(Context context, int countryCode, long phoneNo, String email, int verify_code, ICallback<ServiceAccessToken> iCallback);

    /**
     * 检查用户是否存在
     *
     * @param context           上下文
     * @param phoneNo           用户手机号
     * @param countryCode       国家码
     * @param email             邮箱
     * @param iCallback         回调函数
     * @return 成功则表示不存在，失败则存在用户
     */
    ICall checkUserExist(Context context, int countryCode, long phoneNo, String weixinId, String qqId, String weiboId, String email, String temporaryId, ICallback<Void> iCallback);

    /**
     * 检查邮箱是否有效
     *
     * @param context       上下文
     * @param email         邮箱
     * @param iCallback    回调函数
     * @return 成功为有效，失败则无效
     */
    ICall checkValidateEmail(Context context, String email, ICallback<Void> iCallback);


    /**
     * 获取验证码
     *
     * @param context       上下文
     * @param phoneNo       用户手机号
     * @param countryCode   国家码
     * @param iCallback    回调函数
     * @return 成功为发送成功，失败为发送失败
     */
    ICall sendSmsVerifyCode(Context context, int countryCode, long phoneNo, ICallback<Void> iCallback);

    /**
     * 检查验证码是否正确
     *
     * @param context       上下文
     * @param phone_no      用户手机号
     * @param country_code  国家码
     * @param smsVerifyInfo 临时短信验证码信息
     * @param iCallback     回调函数
     * @return 没有返回值，成功则正确，失败则错误
     */
    ICall checkSmsVerifyCode(Context context, int country_code, long phone_no, SmsVerifyInfo smsVerifyInfo, ICallback<Void> iCallback);

    /**
     * 检查邮箱临时验证码是否正确
     *
     * @param context               上下文
     * @param emailVerifyCodeInfo   邮箱码和验证码
     * @param iCallback             回调函数
     */
    ICall checkEmailCode(Context context, EmailVerifyCodeInfo emailVerifyCodeInfo, ICallback<Void> iCallback);

    /**
     * 获取UserId
     *
     * @param context       上下文
     * @param phone_no      用户手机号
     * @param country_code  国家码
     * @param qq_id         qq_id
     * @param weixin_id     微信id
     * @param weibo_id      微博id
     * @param email         邮箱
     * @param iCallback     回调函数
     * @param web_open_uid  web id
     * @return 返回当前网络请求结果及用户UserId
     */
    ICall getUserId(Context context, int country_code, long phone_no, String weixin_id, String qq_id, String weibo_id, String email, String web_open_uid, ICallback<GetUidResult> iCallback);

    /**
     * 获取用户信息
     *
     * @param context       上下文
     * @param iCallback     回调函数
     * @return 返回当前网络请求结果以及user信息
     */
    ICall getUser(Context context, ICallback<User> iCallback);

    /**
     * Fetches the detailed profile. Like getUser, it takes no user id.
     */
    ICall getUserDetailInfo(Context context, ICallback<UserDetailInfo> iCallback);

    /**
     * 获取用户家庭成员列表
     *
     * @param context   上下文
     * @param iCallback 回调函数
     * @return 返回当前网络请求结果以及get得到家庭成员信息列表
     */
    ICall getFamilyMemberList(Context context, ICallback<List<FamilyMember>> iCallback);

    /**
     * 获取用户保存头像地址
     *
     * @param context   上下文
     * @param iCallback 回调函数
     * @return 返回当前网络请求结果以及头像地址
     */
    ICall getAvatarAddress(Context context, ICallback<AvatarDownloadAddress> iCallback);

    /**
     * 获取用户上传头像地址
     */
    ICall getAvatarUploadInfo(Context context, ICallback<AvatarUploadInfo> iCallback);

    /**
     * 创建用户
     *
     * @param context   上下文
     * @param user      用户信息
     * @param iCallback 回调函数
     * @return 返回网络请求返回值及创建用户的创建结果
     */
    ICall createUser(Context context, User user, ICallback<CreateUserResult> iCallback);

    /**
     * Logs in with the credentials held in the LoginRequest. On success the callback receives the
     * User.
     */
    ICall login(Context context, LoginRequest loginRequest, ICallback<User> iCallback);

    /**
     * 添加用户家庭成员
     *
     * @param context   上下文
     * @param userId    用户id
     * @param member    家庭成员信息
     * @param iCallback 回调函数
     * @return 返回网络请求返回值及创建结果
     */
    ICall addFamilyMember(Context context, int userId, FamilyMember member, ICallback<CreateFamilyMemberResult> iCallback);

    /**
     * 添加用户应用信息
     */
    ICall updateUserAppInfo(Context context, int userId, UserAppInfo userAppInfo, ICallback<Void> iCallback);

    /**
     * 重置用户手机密码
     *
     * @param context       上下文
     * @param forgetPwdInfo 忘记密码
     * @param iCallback     回调函数
     * @return 返回网络请求返回值
     */
    ICall resetPhonePassword(Context context, ResetPasswordRequest forgetPwdInfo, ICallback<Void> iCallback);

    /**
     * 重置邮箱密码
     *
     * @param context       上下文
     * @param forgetPwdInfo 忘记密码
     * @param iCallback     回调函数
     * @return 返回网络请求返回值
     */
    ICall resetEmailPassword(Context context, ResetPasswordRequest forgetPwdInfo, ICallback<Void> iCallback);

    /**
     * 修改密码
     *
     * @param context           上下文
     * @param changePwdRequest  修改密码
     * @param iCallback         回调函数
     * @return 返回当前网络请求返回值数据及结果
     */
    ICall changePassword(Context context, UpdatePasswordRequest changePwdRequest, ICallback<Void> iCallback);

    /**
     * Sends a changed detail profile. No user id is passed, so the implementation chooses which
     * user it applies to.
     */
    ICall modifyUserDetailInfo(Context context, UserDetailInfo userDetailInfo,ICallback<Void> iCallback);

    /**
     * 设置user_flag
     */
    ICall putUserFlag(Context context, int userId, ICallback<Void> iCallback);

    /**
     * 更新家庭成员信息
     *
     * @param context   上下文
     * @param userId    用户id
     * @param member    家庭成员信息
     * @param iCallback 回调函数
     * @return 返回网络请求返回值及创建结果
     */
    ICall updateFamilyMember(Context context, int userId, FamilyMember member, ICallback<Void> iCallback);

    /**
     * 更新用户信息
     *
     * @param context       上下文
     * @param user          用户信息
     * @param iCallback    回调函数
     * @return 返回网络请求的返回值信息
     */
    ICall updateUser(Context context, User user, ICallback<Void> iCallback);

    /**
     * 更新用户未登陆信息
     */
    ICall updateUserUnLoad(Context context, User user, ICallback<Void> iCallback);

    /**
     * Asks the server to send an email for the address in the request. No data comes back, only
     * success or failure through the callback.
     */
    ICall requestSendEmail(Context context, EmailSendRequest emailSendRequest, ICallback<Void> iCallback);

    /**
     * 绑定虚拟用户
     *
     * @param context           上下文
     * @param userId            用户id，虚拟用户的userid
     * @param accountBindRequest    bind request,one of user account
     * @param iCallback         回调函数
     * @return 返回网络请求的返回值信息
     */
    ICall bindTemporaryUser(Context context, int userId, TemporaryUserBindRequest accountBindRequest, ICallback<Void> iCallback);

    /**
     * 删除用户信息
     *
     * @param context   上下文
     * @param iCallback 回调函数
     * @return 返回网络请求的返回值信息
     */
    ICall deleteUser(Context context, String qqId, String weixinId, String weiboId, ICallback<Void> iCallback);

    /**
     * 删除user_account中的ID信息
     *
     * @param context     上下文
     * @param userId      用户id
     * @param bDeleteQQId 删除QQ id标志位 true表示删除，false表示不删除
     * @param bDeleteWXId 删除微信 id标志位 true表示删除，false表示不删除
     * @param iCallback   回调函数
     * @return 返回网络请求的返回值信息
     */
    ICall deleteSocialAccount(Context context, int userId, boolean bDeleteQQId, boolean bDeleteWXId, boolean bDeleteWBId, ICallback<Void> iCallback);

    /**
     * Asks whether the account, given by country code and phone number or by email, is bound to
     * each third-party platform whose flag is true. The answer arrives as a ServerResponse, not as
     * plain success or failure.
     */
    ICall checkAccountIsBindThird(Context context, int countryCode, long phoneNo, String email, boolean bWeiXin, boolean bWeibo, boolean bQQ, ICallback<ServerResponse> iCallback);

    /**
     * Takes the same request type as sendValidateEmailLinked. Callers must pick the method that
     * matches their flow, because the argument cannot tell the two apart.
     */
    ICall sendValidateEmail(Context context,EmailVerifyRequest emailVerifyRequest, ICallback<Void> iCallback);

    /**
     * The email-binding variant of sendValidateEmail. It has the same argument and callback type,
     * and it also returns no data.
     */
    ICall sendValidateEmailLinked(Context context,EmailVerifyRequest emailVerifyRequest,ICallback<Void> iCallback);
}
