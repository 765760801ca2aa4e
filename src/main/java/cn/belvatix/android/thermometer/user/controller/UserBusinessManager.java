/*
 * Coordinates a thermometer app's user account work: it turns login, registration, password,
 * verification and family-member actions into calls on IUserRestServer, then mirrors successful
 * results into the local UserModel and FamilyMemberModel DAOs, AuthorizationManager credentials
 * and several preference-backed stores. Callers get results through a Callback that receives a
 * success flag plus a message or body, or through a forwarded ICallback. Login and registration
 * share one chain: encrypt the password, call the server, save the user id and credential, fetch
 * the detail info, write the user row and cache, then download family members before the caller's
 * callback fires. The singleton needs init to supply both DAOs before any method that reads or
 * writes local user or family data runs.
 */
package cn.belvatix.android.thermometer.user.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import cn.belvatix.android.thermometer.network.basic.AuthorizationManager;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.user.R;
import cn.belvatix.android.thermometer.user.network.IUserRestServer;
import cn.belvatix.android.thermometer.user.network.UserRestServerImpl;
import cn.belvatix.android.thermometer.user.storage.DeviceUserStorage;
import cn.belvatix.android.thermometer.user.storage.DoctorStorage;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModelDao;
import cn.belvatix.android.thermometer.user.storage.TempUser;
import cn.belvatix.android.thermometer.user.storage.UserAppInfoStorage;
import cn.belvatix.android.thermometer.user.storage.UserModel;
import cn.belvatix.android.thermometer.user.storage.UserModelDao;
import cn.belvatix.android.thermometer.user.storage.UserStorage;
import cn.belvatix.be.auth.PasswordUtils;
import cn.belvatix.be.exception.BelvatixException;
import cn.belvatix.be.model.Country;
import cn.belvatix.be.model.CreateFamilyMemberResult;
import cn.belvatix.be.model.CreateUserResult;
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

import com.basic.controller.LanguageManager;
import com.basic.util.Callback;
import com.basic.util.CommonUtil;
import com.basic.util.GsonUtil;
import com.basic.util.TimeUtil;
import com.basic.util.ToastManager;
import com.orhanobut.logger.Logger;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class UserBusinessManager {
    /**
     * Name of the private SharedPreferences file in which validateEmailState keeps one boolean per
     * email address.
     */
    private final static String USER_BUSINESS = "user_business";
    /**
     * Created eagerly when the class loads, so the REST client and UserStorage exist before init;
     * the two DAOs do not.
     */
    private static UserBusinessManager instance = new UserBusinessManager();
    /**
     * Stays null until init is called; getUserModel, logout and every local user write go through
     * it.
     */
    private UserModelDao userModelDao;
    /**
     * Stays null until init is called; every family-member list and lookup reads from it, filtered
     * by the current user id.
     */
    private FamilyMemberModelDao familyMemberModelDao;
    private final IUserRestServer userRestServer;
    private final UserStorage userStorage;

    public static UserBusinessManager getInstance() {
        return instance;
    }

    private UserBusinessManager() {
        this.userRestServer = new UserRestServerImpl();
        this.userStorage = new UserStorage();
    }

    /**
     * Must run before any local lookup; there is no null guard in the readers, so calling them
     * first fails on the missing DAO.
     */
    public void init(UserModelDao userModelDao, FamilyMemberModelDao familyMemberModelDao) {
        this.userModelDao = userModelDao;
        this.familyMemberModelDao = familyMemberModelDao;
    }

    /**
     * Reports true when either DAO is still null, which is the state before init has run.
     */
    public boolean isGC() {
        return (userModelDao == null || familyMemberModelDao == null);
    }

    public UserStorage getUserStorage() {
        return userStorage;
    }

    /**
     * The current user id comes from UserCacheManager rather than the database; 0 means no
     * signed-in user, which autoLogin relies on.
     */
    public int getUserId() {
        return UserCacheManager.getInstance().getUserId();
    }

    public int getSelfMemberId() {
        return UserCacheManager.getInstance().getFamilyMemberId();
    }

    /**
     * Returns the same value as getSelfMemberId; the member id of the account holder is reused as
     * the default family member.
     */
    public int getFamilyMemberId() {
        return getSelfMemberId();
    }

    /**
     * Looks up the row for the cached user id, so after logout clears that id this lookup is made
     * with whatever id UserCacheManager then reports.
     */
    public UserModel getUserModel() {
        return userModelDao.getById(getUserId());
    }


    /**
     * Wraps the numeric code in an SmsVerifyInfo body; the phone number and country code travel as
     * separate arguments and the callback is handed to the REST layer unchanged.
     */
    public void checkPhoneCode(Context context, int countryCode, long phoneNo, int code, ICallback<Void> cb) {
        SmsVerifyInfo smsVerifyInfo = new SmsVerifyInfo();
        smsVerifyInfo.setVerifyCode(code);
        userRestServer.checkSmsVerifyCode(context, countryCode, phoneNo, smsVerifyInfo, cb);
    }


    /**
     * Works entirely offline: it succeeds only when a user id is cached and a matching local
     * UserModel exists, and then migrates any older stored credentials into AuthorizationManager
     * before reporting true with a null message.
     */
    public void autoLogin(Context context, Callback cb) {
        if (getUserId() == 0) {
            cb.doCallback(false, null);
        } else {
            UserModel userModel = getUserModel();
            if (userModel == null) {
                cb.doCallback(false, null);
            } else {
                compatibleAuth(context, userModel);
                cb.doCallback(true, null);
            }
        }
    }

    /*
    兼容老用户授权，老的授权方式改为新的"OAuth2"
     */
    private void compatibleAuth(Context context, UserModel userModel) {
        // The first branch fires only when the row holds a legacy access token and no service
        // token has been saved yet, so repeated auto-logins never overwrite a newer token; it
        // wraps the stored token and expiry with the type "OAuth2".
        if (!TextUtils.isEmpty(userModel.getAccessToken()) && AuthorizationManager.getInstance(context).getServiceAccessToken() == null) {
            AuthorizationManager.getInstance(context).setServiceAccessToken(context, new ServiceAccessToken(userModel.getAccessToken(),
                    userModel.getAccessTokenExpire(), "OAuth2"));
            AuthorizationManager.getInstance(context).setUserId(context, userModel.getUserId());
        } else if (!TextUtils.isEmpty(userModel.getPassword()) && TextUtils.isEmpty(AuthorizationManager.getInstance(context).getEncrypt())) {
            AuthorizationManager.getInstance(context).setUserId(context, userModel.getUserId());
            AuthorizationManager.getInstance(context).setEncrypt(context, userModel.getPassword());
        }
    }

    /**
     * Sends the SMS code for sign-up and reports the REST response's success flag with its
     * message; a transport failure reports false with the exception message.
     */
    public void sendPhoneVerifyCode(Context context, int countryCode, long phone, Callback cb) {
        userRestServer.sendSmsVerifyCode(context, countryCode, phone, new ICallback<Void>() {
            @Override
            public void onResponse(Void body, Response response) {
                cb.doCallback(response.isSuccessful(), response.getMessage());
            }

            @Override
            public void onFailure(Throwable t) {
                cb.doCallback(false, t.getMessage());
            }
        });
    }

    public void saveIsDeviceUser(Context context) {
        DeviceUserStorage.saveIsDeviceUser(context, true);
    }

    public boolean isDeviceUser(Context context) {
        boolean isDeviceUser = DeviceUserStorage.isDeviceUser(context);
        return isDeviceUser;
    }


    /**
     * Passes all identity fields straight to the server lookup; callers fill only the field that
     * applies and leave the rest empty or zero.
     */
    public void getUserId(Context context, int countryCode, long phone_no, String weixin_id, String qq_id, String weibo_id, String email, String webOpenUid, ICallback<GetUidResult> call) {
        userRestServer.getUserId(context, countryCode, phone_no, weixin_id, qq_id, weibo_id, email, webOpenUid, call);
    }

    /**
     * Uses the same SMS endpoint and reply handling as sendPhoneVerifyCode; the two differ only in
     * name.
     */
    public void sendVerifyCodeForgetPassword(Context context, int countryCode, long phone, Callback cb) {
        userRestServer.sendSmsVerifyCode(context, countryCode, phone, new ICallback<Void>() {
            @Override
            public void onResponse(Void body, Response response) {
                cb.doCallback(response.isSuccessful(), response.getMessage());
            }

            @Override
            public void onFailure(Throwable t) {
                cb.doCallback(false, t.getMessage());
            }
        });
    }

    /**
     * The request source is set only when the running app is the EASY_AT_HOME build; otherwise the
     * field is left at the request's default.
     */
    public void validateEmailLinked(Context context, String email, Callback cb) {
        EmailVerifyRequest emailVerifyRequest = new EmailVerifyRequest();
        emailVerifyRequest.setEmail(email);
        if(CommonUtil.isEayAtHome(context)){
            emailVerifyRequest.setSource(User.Source.EASY_AT_HOME.getValue());
        }
        userRestServer.sendValidateEmailLinked(context, emailVerifyRequest, new ICallback<Void>() {
            @Override
            public void onResponse(Void body, Response response) {
                cb.doCallback(response.isSuccessful(), response.getMessage());

            }

            @Override
            public void onFailure(Throwable t) {
                cb.doCallback(false, t.getMessage());
            }
        });
    }

    /**
     * Maps the social login type to the matching id slot; any type other than Weibo, Weixin or QQ
     * leaves all three null, so only empty identifiers are sent.
     */
    public void doesUserExist(Context context, TempUser tempUser, ICallback<Void> cb) {
        String weixinId = null;
        String weiboId = null;
        String qqId = null;
        switch (tempUser.getType()) {
            case Weibo:
                weiboId = tempUser.getOpenId();
                break;
            case Weixin:
                weixinId = tempUser.getOpenId();
                break;
            case QQ:
                qqId = tempUser.getOpenId();
                break;
        }
        checkUserExist(context, 0, 0, weixinId, weiboId, qqId, null, null, cb);
    }

    /**
     * Checks only by the temporary id of a guest; phone, email and social ids are sent empty.
     */
    public void doseGuestUserExist(Context context, String temporaryId, ICallback<Void> cb) {
        checkUserExist(context, 0, 0, null, null, null, null, temporaryId, cb);
    }

    public void doesUserExist(Context context, int countryCode, long phone, ICallback<Void> cb) {
        checkUserExist(context, countryCode, phone, null, null, null, null, null, cb);
    }

    public void doesUserExist(Context context, String email, ICallback<Void> cb) {
        checkUserExist(context, 0, 0, null, null, null, email, null, cb);
    }

    /**
     * Argument order differs between this helper and the REST call (weixin, qq, weibo there), but
     * each value is passed by name to its matching parameter.
     */
    private void checkUserExist(Context context, int countryCode, long phoneNo, String weixinId, String weiboId, String qqId, String email, String temporaryId, ICallback<Void> cb) {
        userRestServer.checkUserExist(context, countryCode, phoneNo, weixinId, qqId, weiboId, email, temporaryId, cb);
    }

    /**
     * Caches the verification result per email: if a previous check succeeded and a callback is
     * given, true is reported at once with no network call. A null callback always forces a fresh
     * server check, which only refreshes the cached flag.
     */
    public void validateEmailState(Context context, final String email, final Callback cb) {
        final SharedPreferences sp = context.getSharedPreferences(USER_BUSINESS, Context.MODE_PRIVATE);
        boolean validate = sp.getBoolean(email, false);
        if (!validate || cb == null) {
            userRestServer.checkValidateEmail(context, email, new ICallback<Void>() {
                @Override
                public void onResponse(Void body, Response response) {
                    // The stored flag follows each server answer, so an email that later reads as
                    // unverified is cached as false and will be re-checked next time.
                    sp.edit().putBoolean(email, response.isSuccessful()).apply();
                    if (cb != null) {
                        cb.doCallback(response.isSuccessful(), response.getMessage());
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    if (cb != null) {
                        cb.doCallback(false, t.getMessage());
                    }
                }
            });
        } else {
            // Only reached when a cached true exists and cb is non-null, so this call cannot be on
            // a null callback.
            cb.doCallback(true, null);
        }
    }

    /**
     * Fetches the remote user and, on success, merges it into the local row if one exists; the
     * caller's callback receives the original body and response either way.
     */
    public void getUserInfoFromService(Context context, final ICallback<User> callback) {
        userRestServer.getUser(context, new ICallback<User>() {
            @Override
            public void onResponse(User body, Response response) {
                if (response.isSuccessful()) {
                    //update local user info
                    UserModel userModel = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(body), UserModel.class);
                    if (getUserModel() != null) {
                        // userStorage.updateUser merges the fetched values into the current local
                        // row, and the merged result is what gets written back.
                        userModelDao.update(userStorage.updateUser(getUserModel(), userModel));
                    }
                }
                callback.onResponse(body, response);
            }

            @Override
            public void onFailure(Throwable t) {
                callback.onFailure(t);
            }
        });
    }

    /**
     * Converts the local model to the server shape first, so the server id used in the URL and
     * body comes from generateFamilyMember.
     */
    public void updateFamilyMember(Context context, FamilyMemberModel familyMemberModel, Callback cb) {
        final FamilyMember familyMember = userStorage.generateFamilyMember(familyMemberModel);
        userRestServer.updateFamilyMember(context, familyMember.getId(), familyMember, new ICallback<Void>() {
            @Override
            public void onResponse(Void body, Response response) {
                if (response.isSuccessful()) {
                    // The local copy is rebuilt from the object that was sent, not from a server
                    // reply; the existing row keeps its own database id so update replaces it
                    // instead of adding a row.
                    FamilyMemberModel model = userStorage.generateFamilyMemberModel(familyMember);
                    FamilyMemberModel old = familyMemberModelDao.get(familyMember.getId());
                    // A member with no local row is not inserted here, so the server update still
                    // succeeds but nothing is cached.
                    if (old != null) {
                        model.setId(old.getModelId());
                        familyMemberModelDao.update(model);
                    }
                }
                cb.doCallback(response.isSuccessful(), response.getMessage());
            }

            @Override
            public void onFailure(Throwable t) {
                cb.doCallback(false, t.getMessage());
            }
        });
    }

    /**
     * The new member is tied to the current user and marked VALID before sending, since the list
     * filters below only show VALID members.
     */
    public void addFamilyMember(Context context, FamilyMemberModel familyMemberModel, Callback cb) {
        final FamilyMember familyMember = userStorage.generateFamilyMember(familyMemberModel);
        familyMember.setUserId(getUserId());
        familyMember.setStatus(FamilyMember.Status.VALID.getValue());
        userRestServer.addFamilyMember(context, getUserId(), familyMember, new ICallback<CreateFamilyMemberResult>() {
            @Override
            public void onResponse(CreateFamilyMemberResult body, Response response) {
                if (response.isSuccessful()) {
                    // The id assigned by the server is copied onto the object before it is turned
                    // into a local model, so later lookups by family id can match it.
                    familyMember.setId(body.getFamilyMemberId());
                    FamilyMemberModel model = userStorage.generateFamilyMemberModel(familyMember);
                    familyMemberModelDao.insert(model);
                }
                cb.doCallback(response.isSuccessful(), response.getMessage());
            }

            @Override
            public void onFailure(Throwable t) {
                cb.doCallback(false, t.getMessage());
            }
        });
    }

    /**
     * Returns every stored member of the current user regardless of status or role; the public
     * lists below filter this.
     */
    private List<FamilyMemberModel> getFamilyMembers() {
        return familyMemberModelDao.getAll(getUserId());
    }

    /**
     * Fills the app channel only when the caller left it empty and CommonUtil can supply one; a
     * channel already set is never replaced.
     */
    public void updateUserAppInfo(Context context, int user_id, UserAppInfo userAppInfo, final Callback cb) {
        String channel = null;
        if (TextUtils.isEmpty(userAppInfo.getAppChannel())) {
            channel = CommonUtil.getAppChannel(context);
            if (!TextUtils.isEmpty(channel)) {
                userAppInfo.setAppChannel(channel);
            }
        }
        // The whole UserAppInfo is written to the log through toString before sending.
        Logger.i("update userAppInfo : " + userAppInfo.toString());
        userRestServer.updateUserAppInfo(context, user_id, userAppInfo, new ICallback<Void>() {
            @Override
            public void onResponse(Void body, Response response) {
                if (response.isSuccessful()) {
                    cb.doCallback(true, response.getMessage());
                } else {
                    cb.doCallback(false, response.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                cb.doCallback(false, t.getMessage());
            }
        });
    }

    /**
     * Searches all stored members, including invalid ones and the account holder, returning the
     * first whose family id matches or null.
     */
    public FamilyMemberModel getFamilyMemberModel(int memberId) {
        List<FamilyMemberModel> models = getFamilyMembers();
        for (FamilyMemberModel model : models) {
            if (model.getFamilyId() == memberId) {
                return model;
            }
        }
        return null;
    }

    /**
     * Looks only at VALID members other than the self member, then treats the self member id as
     * existing too; for example, with self id 12 and members 15 and 18, ids 12, 15 and 18 return
     * true.
     */
    public boolean isFamilyMemberExist(int memberId) {
        List<FamilyMemberModel> members = getAllFamilyMembers();
        for (FamilyMemberModel member : members) {
            if (member.getFamilyId() == memberId) {
                return true;
            }
        }
        return getSelfMemberId() == memberId;
    }

    /**
     * Matches only among VALID members with the BABY role, so a member with the OTHER role returns
     * null here.
     */
    public FamilyMemberModel getValidFamilyMember(int memberId) {
        List<FamilyMemberModel> models = getValidFamilyMembers();
        for (FamilyMemberModel model : models) {
            if (model.getFamilyId() == memberId) {
                return model;
            }
        }
        return null;
    }

    /**
     * Keeps members that are VALID, have the BABY role and are not the account holder's own member
     * entry.
     */
    public List<FamilyMemberModel> getValidFamilyMembers() {
        List<FamilyMemberModel> list = new ArrayList<>();
        for (FamilyMemberModel familyMemberModel : getFamilyMembers()) {
            if (familyMemberModel.getStatus() == FamilyMember.Status.VALID.getValue() && familyMemberModel.getRole() == FamilyMember.Role.BABY.getValue() && familyMemberModel.getFamilyId() != getSelfMemberId()) {
                list.add(familyMemberModel);
            }
        }
        return list;
    }

    /**
     * Same filter as getValidFamilyMembers but for the OTHER role.
     */
    public List<FamilyMemberModel> getOtherFamilyMembers() {
        List<FamilyMemberModel> list = new ArrayList<>();
        for (FamilyMemberModel familyMemberModel : getFamilyMembers()) {
            if (familyMemberModel.getStatus() == FamilyMember.Status.VALID.getValue() && familyMemberModel.getRole() == FamilyMember.Role.OTHER.getValue() && familyMemberModel.getFamilyId() != getSelfMemberId()) {
                list.add(familyMemberModel);
            }
        }
        return list;
    }


    /**
     * VALID members of any role, excluding the account holder's own entry.
     */
    public List<FamilyMemberModel> getAllFamilyMembers() {
        List<FamilyMemberModel> list = new ArrayList<>();
        for (FamilyMemberModel familyMemberModel : getFamilyMembers()) {
            if (familyMemberModel.getStatus() == FamilyMember.Status.VALID.getValue() && familyMemberModel.getFamilyId() != getSelfMemberId()) {
                list.add(familyMemberModel);
            }
        }
        return list;
    }

    /**
     * Returns 0 when there are no valid baby members; otherwise the family id of the first entry
     * in DAO order.
     */
    public int getFirstFamilyMemberId() {
        List<FamilyMemberModel> list = getValidFamilyMembers();
        return list.size() > 0 ? getValidFamilyMembers().get(0).getFamilyId() : 0;
    }

    /**
     * Sends only a temporary id taken from the device instance id, with no callback, through
     * updateUserInfo.
     */
    public void updateTemporaryId(Context context) {
        UserModel userModel = new UserModel();
        userModel.setTemporaryId(CommonUtil.getInstanceID(context));
        // The cast selects the Callback overload for the null argument.
        updateUserInfo(context, userModel, (Callback)null);
    }

    /**
     * A null model reports failure without any network call; otherwise the path depends on whether
     * a local user row exists.
     */
    public void updateUserInfo(Context context, final UserModel userModel, final Callback cb) {
        if (userModel == null) {
            if (cb != null) {
                cb.doCallback(false, null);
            }
        } else {
            final User user = userStorage.generateUser(userModel);
            // The id field is sent as 0 regardless of the value generateUser copied from the
            // model.
            user.setId(0);
            // With a local user the regular update endpoint is used and the local row is merged on
            // success; without one the updateUserUnLoad endpoint is used and nothing is stored
            // locally.
            if (getUserModel() != null) {
                userRestServer.updateUser(context, user, new ICallback<Void>() {
                    @Override
                    public void onResponse(Void body, Response response) {
                        // Re-checks the local row at reply time, since it could have been removed
                        // while the request was in flight.
                        if (response.isSuccessful() && getUserModel() != null) {
                            userModelDao.update(userStorage.updateUser(getUserModel(), userModel));
                        }
                        if (cb != null) {
                            cb.doCallback(response.isSuccessful(), response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (cb != null) {
                            cb.doCallback(false, t.getMessage());
                        }
                    }
                });
            } else {
                userRestServer.updateUserUnLoad(context, user, new ICallback<Void>() {
                    @Override
                    public void onResponse(Void body, Response response) {
                        if (cb != null) {
                            cb.doCallback(response.isSuccessful(), response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (cb != null) {
                            cb.doCallback(false, t.getMessage());
                        }
                    }
                });
            }
        }
    }

    /**
     * Starts from the stored UserAppInfo and overwrites its carrier, device id, phone model, OS
     * version and app version before uploading.
     */
    public void updatePhoneInfo(Context context) {
        UserAppInfo userAppInfo = UserAppInfoStorage.getUserAppInfo(context);
        userAppInfo.setCarrier(CommonUtil.getProvidersName(context));
        userAppInfo.setPhoneId(CommonUtil.getInstanceID(context));
        userAppInfo.setPhoneType(CommonUtil.getPhoneType());
        userAppInfo.setPhoneOSVersion(CommonUtil.getPhoneOSVersion());
        userAppInfo.setAppVersion(CommonUtil.getVersionName(context));
        // updateUserAppInfo calls its callback without a null check, so an empty callback is
        // supplied instead of null.
        Callback cb = new Callback() {
            @Override
            public void doCallback(Boolean result, Object obj) {
            }
        };
        updateUserAppInfo(context, getUserId(), userAppInfo, cb);
    }

    /**
     * The plain password is encrypted before anything is sent; if encryption throws, the callback
     * gets false with a localized message and no request is made.
     */
    public void resetPhonePassword(final Context context, int countryCode, long phoneNumber, String password, int verifyCode, final Callback cb) {
        ResetPasswordRequest request = new ResetPasswordRequest();
        request.setCountryCode(countryCode);
        request.setPhoneNo(phoneNumber);
        request.setVerifyCode(verifyCode);
        String encrypt;
        try {
            encrypt = PasswordUtils.encryptPassword(password);
        } catch (BelvatixException e) {
            cb.doCallback(false, context.getString(R.string.common_password_fail));
            return;
        }
        request.setPassword(encrypt);
        if(CommonUtil.isEayAtHome(context)){
            request.setSource(User.Source.EASY_AT_HOME.getValue());
        }
        userRestServer.resetPhonePassword(context, request, new ICallback<Void>() {
            @Override
            public void onResponse(Void body, Response response) {
                cb.doCallback(response.isSuccessful(), response.getMessage());
            }

            @Override
            public void onFailure(Throwable t) {
                cb.doCallback(false, t.getMessage());
            }
        });
    }

    /**
     * Sends only the email address and, in the EASY_AT_HOME build, the source; no password is
     * included in this request.
     */
    public void resetEmailPassword(final Context context, String email, final Callback cb) {
        ResetPasswordRequest request = new ResetPasswordRequest();
        request.setEmail(email);
        if(CommonUtil.isEayAtHome(context)){
            request.setSource(User.Source.EASY_AT_HOME.getValue());
        }
        userRestServer.resetEmailPassword(context, request, new ICallback<Void>() {
            @Override
            public void onResponse(Void body, Response response) {
                cb.doCallback(response.isSuccessful(), response.getMessage());
            }

            @Override
            public void onFailure(Throwable t) {
                cb.doCallback(false, t.getMessage());
            }
        });
    }

    /**
     * Delegates with an empty temporary id, which the full overload then leaves out of the
     * request.
     */
    public void login(final Context context, int countryCode, long phone, String email, String password, final Callback cb) {
        login(context, countryCode, phone, email, "", password, cb);
    }

    /**
     * On success the chain continues in refreshLocalUserModel, so the caller's callback fires
     * once, after user details and family members have been stored, or earlier with false at the
     * first failing step.
     */
    public void login(final Context context, int countryCode, long phone, String email, String temporaryId, String password, final Callback cb) {
        String encrypt;
        try {
            encrypt = PasswordUtils.encryptPassword(password);
        } catch (BelvatixException e) {
            cb.doCallback(false, context.getString(R.string.common_password_fail));
            return;
        }
        final String finalEncrypt = encrypt;
        // The phone number is always set through the constructor; email and temporary id are added
        // only when non-empty, so one request shape serves phone, email and guest logins.
        LoginRequest loginRequest = new LoginRequest(phone, encrypt);
        loginRequest.setCountryCode(countryCode);
        if (!TextUtils.isEmpty(email)) {
            loginRequest.setEmail(email);
        }
        if (!TextUtils.isEmpty(temporaryId)) {
            loginRequest.setTemporaryId(temporaryId);
        }

        userRestServer.login(context, loginRequest, new ICallback<User>() {
            @Override
            public void onResponse(User body, Response response) {
                if (response.isSuccessful()) {
                    // The encrypted password is saved both in AuthorizationManager and, through
                    // refreshLocalUserModel, in the local user row.
                    saveAuthorization(context, body.getId(), finalEncrypt);
                    refreshLocalUserModel(context, finalEncrypt, cb);
                } else {
                    // Any unsuccessful server reply is reported with the same localized
                    // invalid-account message, not the server's own text.
                    cb.doCallback(false, context.getString(R.string.common_Invalid_account_password));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                cb.doCallback(false, t.getMessage());
            }
        });

    }

    /**
     * Social login sends only the open id in the slot for its type; no password is involved on the
     * way out.
     */
    public void login(final Context context, TempUser tempUser, final Callback cb) {
        LoginRequest loginRequest = new LoginRequest();
        switch (tempUser.getType()) {
            case Weibo:
                loginRequest.setWeiboId(tempUser.getOpenId());
                break;
            case Weixin:
                loginRequest.setWeixinId(tempUser.getOpenId());
                break;
            case QQ:
                loginRequest.setQqId(tempUser.getOpenId());
                break;
        }
        userRestServer.login(context, loginRequest, new ICallback<User>() {
            @Override
            public void onResponse(User body, Response response) {
                if (response.isSuccessful()) {
                    // The password value returned by the server is saved as the credential, while
                    // the local user row is refreshed with an empty password.
                    saveAuthorization(context, body.getId(), body.getPassword());
                    refreshLocalUserModel(context, "", cb);
                } else {
                    cb.doCallback(false, response.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                cb.doCallback(false, t.getMessage());
            }
        });
    }

    /**
     * Guest registration: empty email, zero phone, zero country and verify code, so register takes
     * its temporary-id branch.
     */
    public void registerGuest(final Context context, String temporaryId, String password, Callback callback) {
        register(context, "", temporaryId, 0, password, 0, 0, callback);
    }

    public void registerEmail(final Context context, String email, String password, final Callback cb) {
        register(context, email, "", 0, password, 0, 0, cb);
    }

    public void registerPhone(final Context context, long phone, String password, int countryCode, int verifyCode, final Callback cb) {
        register(context, "", "", phone, password, countryCode, verifyCode, cb);
    }


    /**
     * The phone number decides the account kind: positive means phone, otherwise a non-empty email
     * means email, otherwise a guest with a temporary id.
     */
    private void register(final Context context, String email, String temporaryId, long phone, String password, int countryCode, int verifyCode, final Callback cb) {
        String encrypt;
        try {
            encrypt = PasswordUtils.encryptPassword(password);
        } catch (BelvatixException e) {
            cb.doCallback(false, context.getString(R.string.common_password_fail));
            return;
        }
        // f and finalEncrypt hold the same encrypted string; one goes to the request and refresh,
        // the other to saveAuthorization.
        final String f = encrypt;
        final String finalEncrypt = encrypt;
        final User user = new User();

        if (phone > 0) {
            user.setPhoneNo(phone);
        } else {
            if (!TextUtils.isEmpty(email)) {
                user.setEmail(email);
                long ph;
                // Email accounts get a negative placeholder phone number built from two random
                // values: if randomInt(9) gave 4 and then 7, ph is 4 * 1000000000 + 7 = 4000000007
                // and the stored phone is -4000000007.
                ph = (long)(CommonUtil.randomInt(9) * (Double.valueOf(Math.pow(10, 9)).longValue()) + CommonUtil.randomInt(9));
                user.setPhoneNo(-ph);
            } else { //tourist
                // Guest accounts start with a 5-day period in a 28-day cycle and the
                // UNSET_CIRCLE_INFO flag, which isUnsetCircleInfo later detects.
                user.setMenstruationDays(5);
                user.setMenstruationPeriod(28);
                user.setFlag(User.Flag.UNSET_CIRCLE_INFO.getValue());
                user.setTemporaryId(temporaryId);
            }
        }

        user.setCountryCode(countryCode);
        user.setVerifyCode(verifyCode);
        user.setPassword(f);
        // Creation time, the device's default time zone id, a localized default nickname and the
        // device instance id are set for every account kind.
        user.setCreateTime(TimeUtil.getTimestamp(System.currentTimeMillis()));
        user.setRegisterTimezone(TimeZone.getDefault().getID());
        user.setNickname(context.getString(R.string.default_user_name));
        user.setPhoneId(CommonUtil.getInstanceID(context));

        userRestServer.createUser(context, user, new ICallback<CreateUserResult>() {
            @Override
            public void onResponse(CreateUserResult body, Response response) {
                if (response.isSuccessful()) {
                    // After creation the same follow-up as login runs, using the id returned by
                    // the server.
                    saveAuthorization(context, body.getUserId(), finalEncrypt);
                    refreshLocalUserModel(context, f, cb);
                } else {
                    cb.doCallback(response.isSuccessful(), response.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                cb.doCallback(false, t.getMessage());
            }
        });
    }

    /**
     * Arguments reach the REST call in the order appId, accessToken, provider, openId; on success
     * the returned token replaces the one held by AuthorizationManager, and the callback object is
     * the token body rather than a message.
     */
    public void getServiceAccessToken(final Context context, String appId, String provider, String accessToken, String openId, final Callback cb) {
        userRestServer.getServiceAccessToken(context, appId, accessToken, provider, openId, new ICallback<ServiceAccessToken>() {
            @Override
            public void onResponse(ServiceAccessToken body, Response response) {
                if (response.isSuccessful()) {
                    AuthorizationManager.getInstance(context).setServiceAccessToken(context, body);
                }
                cb.doCallback(response.isSuccessful(), body);
            }

            @Override
            public void onFailure(Throwable t) {
                cb.doCallback(false, t.getMessage());
            }
        });
    }

    public void changePassword(final Context context, String oldPassword, final String newPassword, final Callback cb) {
        UpdatePasswordRequest request = new UpdatePasswordRequest(oldPassword, newPassword);
        userRestServer.changePassword(context, request, new ICallback<Void>() {
            @Override
            public void onResponse(Void body, Response response) {
                // HTTP 400 is reported with the localized old-password-incorrect message before
                // the success flag is considered.
                if (response.getCode() == HttpURLConnection.HTTP_BAD_REQUEST) {
                    cb.doCallback(false, context.getString(R.string.remind_old_password_incorrect));
                } else {
                    if (response.isSuccessful()) {
                        UserModel userModel = getUserModel();
                        // The new password is stored in the local row and AuthorizationManager as
                        // given, with no encryption step here, unlike login and register.
                        userModel.setPassword(newPassword);
                        userModelDao.update(userModel);
                        if (!TextUtils.isEmpty(newPassword)) {
                            AuthorizationManager.getInstance(context).setEncrypt(context, newPassword);
                        }
                    }
                    cb.doCallback(response.isSuccessful(), response.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                cb.doCallback(false, t.getMessage());
            }
        });
    }

    /**
     * On success it stores three side results before forwarding: the doctor, the app info only
     * when it carries a positive user id, and the device-user flag.
     */
    public void getUserDetailInfoFromService(final Context context, final ICallback<UserDetailInfo> cb) {
        userRestServer.getUserDetailInfo(context, new ICallback<UserDetailInfo>() {
            @Override
            public void onResponse(UserDetailInfo body, Response response) {
                if (response.isSuccessful()) {
                    //save doctor
                    DoctorStorage.saveDoctor(context, body.getDoctor());

                    //save userAppInfo
                    if (body.getUserAppInfo() != null && body.getUserAppInfo().getUserId() > 0) {
                        UserAppInfoStorage.saveUserAppInfo(context, body.getUserAppInfo());
                    }

                    //save is device user
                    if (DeviceUserStorage.isDeviceUser(context) == false) {
                        if (body.getDevices() != null && body.getDevices().isEmpty() == false) {
                            DeviceUserStorage.saveIsDeviceUser(context, true);
                        } else {
                            DeviceUserStorage.saveIsDeviceUser(context, false);
                        }
                    }
                }
                cb.onResponse(body, response);
            }

            @Override
            public void onFailure(Throwable t) {
                cb.onFailure(t);
            }
        });
    }

    /**
     * On success the callback object is the Response itself rather than its message; on failure it
     * is the exception message.
     */
    public void deleteSocialAccount(final Context context,  boolean deleteWeixin, boolean deleteWeibo, boolean deleteQq, final Callback callback) {
        userRestServer.deleteSocialAccount(context, UserBusinessManager.getInstance().getUserId(), deleteQq, deleteWeixin, deleteWeibo, new ICallback<Void>() {
            @Override
            public void onResponse(Void body, Response response) {
                callback.doCallback(response.isSuccessful(), response);
            }

            @Override
            public void onFailure(Throwable t) {
                callback.doCallback(false, t.getMessage());
            }
        });
    }

    /**
     * Removes only the local row; no server call is made.
     */
    public void deleteFamilyMember(int familyId) {
        familyMemberModelDao.deleteFamilyMember(familyId);
    }

    public void checkAccountIsBindThird(Context context, int countryCode, long phoneNo, String email, boolean isWeixin, boolean isWeibo, boolean isQQ, ICallback<ServerResponse> callback) {
        userRestServer.checkAccountIsBindThird(context, countryCode, phoneNo, email, isWeixin, isWeibo, isQQ, callback);
    }

    /**
     * Second stage of login and registration: the fetched user is stored with the given password,
     * inserted or updated by user id, then its country and cache are saved before family members
     * are downloaded.
     */
    private void refreshLocalUserModel(final Context context, final String password, final Callback cb) {
        getUserDetailInfoFromService(context, new ICallback<UserDetailInfo>() {
            @Override
            public void onResponse(UserDetailInfo body, Response response) {
                if (response.isSuccessful()) {
                    User user = body.getUser();
                    user.setPassword(password);
                    // The Gson round-trip copies matching fields, and the user id is then set
                    // explicitly from the server id.
                    UserModel userModel = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(user), UserModel.class);
                    userModel.setUserId(user.getId());

                    UserModel local = userModelDao.getById(userModel.getUserId());
                    if (local == null) {
                        userModelDao.insert(userModel);
                    } else {
                        userModelDao.update(userModel);
                    }
                    // Saving the country and filling UserCacheManager happen before the family
                    // fetch, so getUserId returns the new id when the members are later read.
                    LanguageManager.saveCountry(context, userModel.getCountry());
                    UserCacheManager.getInstance().saveUserModel(userModel);
                    getFamilyMembersFromServer(context, cb);
                } else {
                    cb.doCallback(false, response.getMessage());
                    // Failures here show a Toast with the message in addition to reporting it
                    // through the callback.
                    Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                cb.doCallback(false, t.getMessage());
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The user id is always stored; the credential is stored only when non-empty, so social logins
     * that pass an empty value keep whatever was there.
     */
    private void saveAuthorization(Context context, int userId, String password) {
        AuthorizationManager.getInstance(context).setUserId(context, userId);
        if (!TextUtils.isEmpty(password)) {
            AuthorizationManager.getInstance(context).setEncrypt(context, password);
        }
    }

    /**
     * Converts each server member to a local model and batch-inserts them; an empty or failed list
     * writes nothing, and no existing rows are removed here.
     */
    private void getFamilyMembersFromServer(final Context context, final Callback cb) {
        userRestServer.getFamilyMemberList(context, new ICallback<List<FamilyMember>>() {
            @Override
            public void onResponse(List<FamilyMember> body, Response response) {
                if (response.isSuccessful()) {
                    ArrayList<FamilyMemberModel> familyMemberModels = new ArrayList<>();
                    for (FamilyMember familyMember : body) {
                        FamilyMemberModel familyMemberModel = userStorage.generateFamilyMemberModel(familyMember);
                        familyMemberModels.add(familyMemberModel);
                    }
                    if (familyMemberModels.size() > 0) {
                        familyMemberModelDao.insertBatch(familyMemberModels.toArray(new FamilyMemberModel[familyMemberModels.size()]));
                    }
                }
                // This is the final callback of the login and registration chain, reporting the
                // family fetch's success.
                cb.doCallback(response.isSuccessful(), response.getMessage());
            }

            @Override
            public void onFailure(Throwable t) {
                cb.doCallback(false, t.getMessage());
            }
        });
    }

    /**
     * Compares the stored country with the two-letter ISO code; this needs a local user row, since
     * getUserModel's result is used directly.
     */
    public boolean isInChina() {
        return Country.CN.getTwoDigitIso().equals(getUserModel().getCountry());
    }

    public boolean isInUS() {
        return Country.US.getTwoDigitIso().equals(getUserModel().getCountry());
    }

    /**
     * Requires every bit of the UNSET_CIRCLE_INFO value to be set in the stored flag; other bits
     * do not matter, and a missing row or null flag gives false.
     */
    public boolean isUnsetCircleInfo() {
        boolean value = false;
        UserModel userModel = getUserModel();
        if (userModel != null) {
            Integer flag = userModel.getFlag();
            if (flag != null && (flag & User.Flag.UNSET_CIRCLE_INFO.getValue()) == User.Flag.UNSET_CIRCLE_INFO.getValue()) {
                value = true;
            }
        }
        return value;
    }

    /**
     * A guest has no positive phone, no email and a temporary id; email accounts also have a
     * non-positive phone but are excluded by their email.
     */
    public boolean isGuest() {
        UserModel userModel = getUserModel();
        return (userModel != null && userModel.getPhoneNo() <= 0 && TextUtils.isEmpty(userModel.getEmail()) && !TextUtils.isEmpty(userModel.getTemporaryId()));
    }

    /**
     * Clears local family and user tables, credentials, cached user id, doctor and app info, then
     * sends an update with a blank phone id and the cached phone number.
     */
    public void logout(Context context) {
        familyMemberModelDao.deleteAll();
        userModelDao.deleteAll();
        AuthorizationManager.getInstance(context).clear(context);
        UserCacheManager.getInstance().clearUserId();
        DoctorStorage.clearDoctor(context);
        UserAppInfoStorage.clearUserAppInfo(context);
        UserModel tempUser = new UserModel();
        tempUser.setPhoneId(" ");
        // The phone number is read from UserCacheManager after clearUserId has already run.
        tempUser.setPhoneNo(UserCacheManager.getInstance().getPhoneNo());
        UserBusinessManager.getInstance().updateUserInfo(context, tempUser, null);
    }

    /**
     * The request is changed in place: its plain password is replaced by the encrypted one, and
     * that encrypted value is what saveAuthorization later stores.
     */
    public void bindTemporaryUser(final Context context, TemporaryUserBindRequest request, final Callback callback) {
        try {
            request.setPassword(PasswordUtils.encryptPassword(request.getPassword()));
        } catch (BelvatixException e) {
            // An encryption failure only shows a Toast and returns, so the callback is never
            // called in that case.
            ToastManager.showToastShort(context, R.string.common_password_fail);
            return;
        }
        // The guest's current user id is captured before the call and reused as the stored user id
        // once binding succeeds.
        final int userId = UserBusinessManager.getInstance().getUserId();
        userRestServer.bindTemporaryUser(context, userId, request, new ICallback<Void>() {
            @Override
            public void onResponse(Void body, Response response) {
                if (response.isSuccessful()){
                    saveAuthorization(context,userId,request.getPassword());
                    // After binding, the account data is refetched so the local row is merged with
                    // the now-permanent account; the callback reports that fetch's result, and it
                    // may be null throughout.
                    getUserInfoFromService(context, new ICallback<User>() {
                        @Override
                        public void onResponse(User body, Response response) {
                            if (response.isSuccessful() == false){
                                if (callback != null){
                                    callback.doCallback(false, response.getMessage());
                                }
                            } else {
                                if (callback != null){
                                    callback.doCallback(true, response.getMessage());
                                }
                            }
                        }
                        @Override
                        public void onFailure(Throwable t) {
                            if (callback != null) {
                                callback.doCallback(false, t.getMessage());
                            }
                        }
                    });
                } else if (callback != null) {
                    callback.doCallback(false, response.getMessage());
                }
            }
            @Override
            public void onFailure(Throwable t) {
                if (callback != null){
                    callback.doCallback(false, t.getMessage());
                }
            }
        });
    }
}
