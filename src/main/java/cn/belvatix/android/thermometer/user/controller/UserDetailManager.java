/*
 * Splits a UserDetailInfo into its user, doctor and app-info parts, and saves, updates, reads or
 * clears each part through its own store. The user part becomes a UserModel through a JSON round
 * trip with the shared Gson and is kept by the user cache and business managers. Doctor and app
 * info go to storage classes that take a Context.
 */
package cn.belvatix.android.thermometer.user.controller;

import android.content.Context;
import android.text.TextUtils;

import cn.belvatix.android.thermometer.user.storage.DoctorStorage;
import cn.belvatix.android.thermometer.user.storage.UserAppInfoStorage;
import cn.belvatix.android.thermometer.user.storage.UserModel;
import cn.belvatix.be.model.Doctor;
import cn.belvatix.be.model.UserAppInfo;
import cn.belvatix.be.model.UserDetailInfo;

import com.basic.util.GsonUtil;
import com.google.gson.Gson;

public class UserDetailManager {


    private static UserDetailInfo userDetailInfo = new UserDetailInfo();
    private static Gson gson = GsonUtil.getGson();

    public static void saveUserDetailInfo(Context context, UserDetailInfo userDetailInfo) {
        // Fields with matching JSON names carry over into UserModel, and the user id is then
        // copied explicitly from getId.
        UserModel userModel = gson.fromJson(gson.toJson(userDetailInfo.getUser()), UserModel.class);
        userModel.setUserId(userDetailInfo.getUser().getId());
        UserCacheManager.getInstance().saveUserModel(userModel);
        DoctorStorage.saveDoctor(context, userDetailInfo.getDoctor());
        // App info is written only when it is present and has a positive user id; otherwise the
        // stored app info is left untouched.
        if (userDetailInfo.getUserAppInfo() != null && userDetailInfo.getUserAppInfo().getUserId() > 0) {
            UserAppInfoStorage.saveUserAppInfo(context, userDetailInfo.getUserAppInfo());
        }
    }

    /**
     * Each part is applied only when it is non-null, and the user part is merged into the model
     * UserBusinessManager already holds rather than replacing it.
     */
    public static void update(Context context, UserDetailInfo userDetailInfo) {
        if (userDetailInfo.getUser() != null) {
            String userJson = gson.toJson(userDetailInfo.getUser());
            UserModel userModel = gson.fromJson(userJson, UserModel.class);
            if (userModel != null) {
                userModel.setUserId(userDetailInfo.getUser().getId());
                UserBusinessManager.getInstance().getUserModel().update(userModel);
            }
        }
        if (userDetailInfo.getDoctor() != null)
            DoctorStorage.updateDoctor(context, userDetailInfo.getDoctor());
        if (userDetailInfo.getUserAppInfo() != null)
            UserAppInfoStorage.updateUserAppInfo(context, userDetailInfo.getUserAppInfo());
    }

    /**
     * 清除用户信息
     */
    public static void clearUserDeatilInfo(Context context) {
        DoctorStorage.clearDoctor(context);
        UserCacheManager.getInstance().clearUserId();
    }

    /**
     * 获取医生信息
     */
    public static Doctor getDoctor(Context context) {
        return DoctorStorage.getDoctor(context);
    }

    /**
     * 获取用户信息
     */
    public static UserModel getUserModel() {
        return UserBusinessManager.getInstance().getUserModel();
    }

    public static UserAppInfo getUserAppInfo(Context context) {

        return UserAppInfoStorage.getUserAppInfo(context);
    }


    public static boolean judgeInfoIsFull(Context context) {
        boolean isNull = false;

        // Returns true only when a doctor is stored and avatar address, nickname, organization,
        // department and title are all non-empty; with no stored doctor the result stays false.
        if (DoctorStorage.getDoctor(context) != null) {
            Doctor doctor = DoctorStorage.getDoctor(context);
            UserModel userModel = UserBusinessManager.getInstance().getUserModel();
            if (!TextUtils.isEmpty(userModel.getAvatarAddress()) && !TextUtils.isEmpty(userModel.getNickname()) && !TextUtils.isEmpty(doctor.getOrganization())
                    && !TextUtils.isEmpty(doctor.getDepartment()) && !TextUtils.isEmpty(doctor.getTitle()))
                isNull = true;
            else isNull = false;
        }
        return isNull;

    }
}
