/*
 * Each override passes BaseRestServer.enqueue the UserR2API interface, the method's name as a
 * string, the callback and then its arguments in the order written. It returns the ICall that
 * enqueue gives back. Nothing is checked here; the only work besides forwarding is picking the
 * user id and, in places, reordering or converting arguments. The string and the argument order
 * are therefore what tie each call to its UserR2API method. The signed-in id comes from userId,
 * which reads AuthorizationManager anew on every call.
 */
package cn.belvatix.android.thermometer.user.network;

import android.content.Context;
import android.text.TextUtils;

import cn.belvatix.android.thermometer.network.basic.AuthorizationManager;
import cn.belvatix.android.thermometer.network.basic.ICall;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.retrofit2.BaseRestServer;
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
 * Every method sends the UserR2API call of its name (see BaseRestServer.enqueue). Methods without a
 * user id take the signed-in user's from AuthorizationManager at call time.
 */
public class UserRestServerImpl extends BaseRestServer implements IUserRestServer {

    @Override
    public ICall getServiceAccessToken(Context context, String appId, String accessToken, String provider, String openId, ICallback<ServiceAccessToken> iCallback) {
        // No argument is checked here, so null strings are passed on as they are.
        return enqueue(context, UserR2API.class, "getServiceAccessToken", iCallback, appId, accessToken, provider, openId);
    }

    @Override
    public ICall getServiceAccessTokenByVerifyCode(Context context, int countryCode, long phoneNo, String email, int verify_code, ICallback<ServiceAccessToken> iCallback) {
        // The phone number and the email are both forwarded whatever their values; nothing here
        // chooses between them.
        return enqueue(context, UserR2API.class, "getServiceAccessTokenByVerifyCode", iCallback, countryCode, phoneNo, email, verify_code);
    }

    @Override
    public ICall checkUserExist(Context context, int countryCode, long phoneNo, String weixinId, String qqId, String weiboId, String email, String temporaryId, ICallback<Void> iCallback) {
        // UserR2API takes the ids as weixin, weibo, qq.
        return enqueue(context, UserR2API.class, "checkUserExist", iCallback, countryCode, phoneNo, weixinId, weiboId, qqId, email, temporaryId);
    }

    @Override
    public ICall checkValidateEmail(Context context, String email, ICallback<Void> iCallback) {
        return enqueue(context, UserR2API.class, "checkValidateEmail", iCallback, email);
    }

    /**
     * Sending the SMS code and checking it are separate calls: checkSmsVerifyCode below carries
     * the code in SmsVerifyInfo along with the same country code and number.
     */
    @Override
    public ICall sendSmsVerifyCode(Context context, int countryCode, long phoneNo, ICallback<Void> iCallback) {
        return enqueue(context, UserR2API.class, "sendSmsVerifyCode", iCallback, countryCode, phoneNo);
    }

    @Override
    public ICall checkSmsVerifyCode(Context context, int country_code, long phone_no, SmsVerifyInfo smsVerifyInfo, ICallback<Void> iCallback) {
        return enqueue(context, UserR2API.class, "checkSmsVerifyCode", iCallback, country_code, phone_no, smsVerifyInfo);
    }

    /**
     * The email code check takes everything in one EmailVerifyCodeInfo, unlike the SMS check,
     * which passes the phone fields separately.
     */
    @Override
    public ICall checkEmailCode(Context context, EmailVerifyCodeInfo emailVerifyCodeInfo, ICallback<Void> iCallback) {
        return enqueue(context, UserR2API.class, "checkEmailCode", iCallback, emailVerifyCodeInfo);
    }

    /**
     * Unlike checkUserExist, the social ids here keep the parameter order weixin, qq, weibo when
     * passed on.
     */
    @Override
    public ICall getUserId(Context context, int country_code, long phone_no, String weixin_id, String qq_id, String weibo_id, String email, String web_open_uid, ICallback<GetUidResult> iCallback) {
        return enqueue(context, UserR2API.class, "getUserId", iCallback, country_code, phone_no, weixin_id, qq_id, weibo_id, email, web_open_uid);
    }

    @Override
    public ICall getUser(Context context, ICallback<User> iCallback) {
        return enqueue(context, UserR2API.class, "getUser", iCallback, userId(context));
    }

    @Override
    public ICall getUserDetailInfo(Context context, ICallback<UserDetailInfo> iCallback) {
        // The devices are asked for too: UserBusinessManager reads them to know a device user.
        return enqueue(context, UserR2API.class, "getUserDetailInfo", iCallback, userId(context), true);
    }

    @Override
    public ICall getFamilyMemberList(Context context, ICallback<List<FamilyMember>> iCallback) {
        return enqueue(context, UserR2API.class, "getFamilyMemberList", iCallback, userId(context));
    }

    @Override
    public ICall getAvatarAddress(Context context, ICallback<AvatarDownloadAddress> iCallback) {
        return enqueue(context, UserR2API.class, "getAvatarAddress", iCallback, userId(context));
    }

    @Override
    public ICall getAvatarUploadInfo(Context context, ICallback<AvatarUploadInfo> iCallback) {
        return enqueue(context, UserR2API.class, "getAvatarUploadInfo", iCallback, userId(context));
    }

    /**
     * Sent without any user id; the User object is the whole request.
     */
    @Override
    public ICall createUser(Context context, User user, ICallback<CreateUserResult> iCallback) {
        return enqueue(context, UserR2API.class, "createUser", iCallback, user);
    }

    @Override
    public ICall login(Context context, LoginRequest loginRequest, ICallback<User> iCallback) {
        return enqueue(context, UserR2API.class, "login", iCallback, loginRequest);
    }

    /**
     * The user id comes from the caller, not from the signed-in account, so the member is added
     * under whatever id the caller supplies.
     */
    @Override
    public ICall addFamilyMember(Context context, int userId, FamilyMember member, ICallback<CreateFamilyMemberResult> iCallback) {
        return enqueue(context, UserR2API.class, "addFamilyMember", iCallback, userId, member);
    }

    /**
     * This also takes the id from the caller rather than from AuthorizationManager.
     */
    @Override
    public ICall updateUserAppInfo(Context context, int userId, UserAppInfo userAppInfo, ICallback<Void> iCallback) {
        return enqueue(context, UserR2API.class, "updateUserAppInfo", iCallback, userId, userAppInfo);
    }

    /**
     * The phone reset and the email reset take the same request type and differ only in the
     * UserR2API method named.
     */
    @Override
    public ICall resetPhonePassword(Context context, ResetPasswordRequest forgetPwdInfo, ICallback<Void> iCallback) {
        return enqueue(context, UserR2API.class, "resetPhonePassword", iCallback, forgetPwdInfo);
    }

    @Override
    public ICall resetEmailPassword(Context context, ResetPasswordRequest forgetPwdInfo, ICallback<Void> iCallback) {
        return enqueue(context, UserR2API.class, "resetEmailPassword", iCallback, forgetPwdInfo);
    }

    /**
     * Uses the signed-in id plus the request, so the change only applies to the account
     * AuthorizationManager currently holds.
     */
    @Override
    public ICall changePassword(Context context, UpdatePasswordRequest changePwdRequest, ICallback<Void> iCallback) {
        return enqueue(context, UserR2API.class, "changePassword", iCallback, userId(context), changePwdRequest);
    }

    @Override
    public ICall modifyUserDetailInfo(Context context, UserDetailInfo userDetailInfo, ICallback<Void> iCallback) {
        return enqueue(context, UserR2API.class, "modifyUserDetailInfo", iCallback, userId(context), userDetailInfo);
    }

    @Override
    public ICall putUserFlag(Context context, int userId, ICallback<Void> iCallback) {
        // UNSET_CIRCLE_INFO is the only user flag.
        return enqueue(context, UserR2API.class, "putUserFlag", iCallback, userId, User.Flag.UNSET_CIRCLE_INFO.getValue());
    }

    @Override
    public ICall updateFamilyMember(Context context, int userId, FamilyMember member, ICallback<Void> iCallback) {
        // The id fills the family_member path segment: callers pass the member's id.
        return enqueue(context, UserR2API.class, "updateFamilyMember", iCallback, userId, member);
    }

    /**
     * Compare updateUserUnLoad below, which keys the same kind of update by phone number instead
     * of by the signed-in id.
     */
    @Override
    public ICall updateUser(Context context, User user, ICallback<Void> iCallback) {
        return enqueue(context, UserR2API.class, "updateUser", iCallback, userId(context), user);
    }

    @Override
    public ICall updateUserUnLoad(Context context, User user, ICallback<Void> iCallback) {
        // Signed out, the user is known by the phone number only.
        return enqueue(context, UserR2API.class, "updateUserUnLoad", iCallback, user.getPhoneNo(), user);
    }

    /**
     * This request goes out under the signed-in id, whereas sendValidateEmail and
     * sendValidateEmailLinked further down carry no id at all.
     */
    @Override
    public ICall requestSendEmail(Context context, EmailSendRequest emailSendRequest, ICallback<Void> iCallback) {
        return enqueue(context, UserR2API.class, "requestSendEmail", iCallback, userId(context), emailSendRequest);
    }

    /**
     * The id to bind to comes from the caller, and the bind request is passed on unchanged.
     */
    @Override
    public ICall bindTemporaryUser(Context context, int userId, TemporaryUserBindRequest accountBindRequest, ICallback<Void> iCallback) {
        return enqueue(context, UserR2API.class, "bindTemporaryUser", iCallback, userId, accountBindRequest);
    }

    /**
     * TextUtils.isEmpty treats null and zero-length ids alike, so either gives false. For example,
     * a non-empty qqId with the other two null sends the flags (qq, weibo, weixin) as true, false,
     * false.
     */
    @Override
    public ICall deleteUser(Context context, String qqId, String weixinId, String weiboId, ICallback<Void> iCallback) {
        // Each platform whose id is given is unlinked; UserR2API takes the flags as qq, weibo, weixin.
        return enqueue(context, UserR2API.class, "deleteUser", iCallback, userId(context), !TextUtils.isEmpty(qqId), !TextUtils.isEmpty(weiboId), !TextUtils.isEmpty(weixinId));
    }

    /**
     * Unlike deleteUser, the caller gives the flags directly and passes the user id explicitly.
     */
    @Override
    public ICall deleteSocialAccount(Context context, int userId, boolean bDeleteQQId, boolean bDeleteWXId, boolean bDeleteWBId, ICallback<Void> iCallback) {
        // UserR2API takes the flags as weixin, weibo, qq.
        return enqueue(context, UserR2API.class, "deleteSocialAccount", iCallback, userId, bDeleteWXId, bDeleteWBId, bDeleteQQId);
    }

    /**
     * Here the flags already arrive as weixin, weibo, qq and are passed through without
     * reordering.
     */
    @Override
    public ICall checkAccountIsBindThird(Context context, int countryCode, long phoneNo, String email, boolean bWeiXin, boolean bWeibo, boolean bQQ, ICallback<ServerResponse> iCallback) {
        return enqueue(context, UserR2API.class, "checkAccountIsBindThird", iCallback, countryCode, phoneNo, email, bWeiXin, bWeibo, bQQ);
    }

    @Override
    public ICall sendValidateEmail(Context context, EmailVerifyRequest emailVerifyRequest, ICallback<Void> iCallback) {
        return enqueue(context, UserR2API.class, "sendValidateEmail", iCallback, emailVerifyRequest);
    }

    /**
     * Uses the same request type as sendValidateEmail; only the UserR2API method named differs.
     */
    @Override
    public ICall sendValidateEmailLinked(Context context, EmailVerifyRequest emailVerifyRequest, ICallback<Void> iCallback) {
        return enqueue(context, UserR2API.class, "sendValidateEmailLinked", iCallback, emailVerifyRequest);
    }

    /**
     * Reads the id anew on each call with no caching here, so calls made after a change of account
     * pick up the new id.
     */
    private static int userId(Context context) {
        return AuthorizationManager.getInstance(context).getUserId();
    }
}
