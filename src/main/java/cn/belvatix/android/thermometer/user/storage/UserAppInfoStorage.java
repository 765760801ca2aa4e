/*
 * Keeps one UserAppInfo in a static cache backed by a private SharedPreferences file, where it is
 * stored as Gson JSON. getUserAppInfo loads the stored JSON on first use, or else builds a default
 * from the current user id and app flag. Saving and clearing change the cache and the file
 * together, and updateUserAppInfo merges the set fields of a partial record into the cached one
 * before saving.
 */
package cn.belvatix.android.thermometer.user.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.belvatix.android.thermometer.network.basic.BelvatixNetwork;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.be.model.UserAppInfo;

import com.google.gson.Gson;

/**
 * UserInfo 本地存储管理器
 *
 */
public class UserAppInfoStorage {
    /**
     * Cached record shared by all methods; null means not yet loaded or cleared, so the next read
     * goes back to preferences.
     */
    private static UserAppInfo singleInfo = null;
    private static Gson gson = new Gson();
    /**
     * Serves as both the preferences file name and the key inside it.
     */
    private static  final String APP_INFO = "appUserInfo";

    public static void saveUserAppInfo(Context context, UserAppInfo appInfo) {
        // The cache is set first and apply() writes in the background, so reads in this process
        // see the new record at once.
        singleInfo = appInfo;
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_INFO, Context.MODE_PRIVATE);
        String doctorString = gson.toJson(appInfo);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(APP_INFO, doctorString);
        editor.apply();
    
    }


    public static UserAppInfo getUserAppInfo(Context context){
        if (singleInfo == null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(APP_INFO, Context.MODE_PRIVATE);
            String doctorString = sharedPreferences.getString(APP_INFO, null);
           // Gson returns null for a null or empty string, which covers both nothing saved yet and
           // the empty string left by clearUserAppInfo.
           singleInfo = gson.fromJson(doctorString, UserAppInfo.class);
        }
        UserAppInfo info;
        if (singleInfo == null) {
            // The default is rebuilt on each call and not cached, so singleInfo stays null until
            // something is saved.
            info = new UserAppInfo();
            info.setUserId(UserBusinessManager.getInstance().getUserId());
            info.setAppFlag(BelvatixNetwork.getInstance().getAppFlag().getValue());
        }else{
        	info=singleInfo;
        }
        return info;
    }

    public static void updateUserAppInfo(Context context, UserAppInfo userAppInfo) {
        if(singleInfo == null) {
        	// Whatever getUserAppInfo returns, stored record or fresh default, becomes the cache
        	// here, so the merge below always has a target.
        	singleInfo = getUserAppInfo(context);
        }
    	// Zero numbers and null or empty strings count as not provided, so this merge cannot clear
    	// a field. An update holding only phoneId "abc" changes just phoneId. Fields outside these
    	// eight, such as appVersion, are never merged.
    	if(userAppInfo.getId() != 0) {
    		singleInfo.setId(userAppInfo.getId());
    	}
    	if(userAppInfo.getUserId() != 0) {
    		singleInfo.setUserId(userAppInfo.getUserId());
    	}
    	if(userAppInfo.getAppFlag() != 0) {
    		singleInfo.setAppFlag(userAppInfo.getAppFlag());
    	}
    	if(!TextUtils.isEmpty(userAppInfo.getPhoneId())) {
    		singleInfo.setPhoneId(userAppInfo.getPhoneId());
    	}
    	if(!TextUtils.isEmpty(userAppInfo.getWeixinId())) {
    		singleInfo.setWeixinId(userAppInfo.getWeixinId());
    	}
    	if(!TextUtils.isEmpty(userAppInfo.getWeiboId())) {
    		singleInfo.setWeiboId(userAppInfo.getWeiboId());
    	}
    	if(!TextUtils.isEmpty(userAppInfo.getQqId())) {
    		singleInfo.setQqId(userAppInfo.getQqId());
    	}
    	if(!TextUtils.isEmpty(userAppInfo.getAppChannel())){
    	    singleInfo.setAppChannel(userAppInfo.getAppChannel());
        }
    	saveUserAppInfo(context, singleInfo);
    }

    public static void clearUserAppInfo(Context context) {
    	singleInfo = null;
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stores an empty string instead of removing the key, and getUserAppInfo reads that back
        // as null and returns the default.
        editor.putString(APP_INFO,"");
        editor.apply();

    }
    /**
     * 复制一份用户App信息
     */
    public static UserAppInfo cloneUserAppInfo(UserAppInfo userAppInfo) {
        // Copies the fourteen properties into a new object, so setter calls on the copy leave the
        // source unchanged.
        UserAppInfo info = new UserAppInfo();
        info.setId(userAppInfo.getId());
        info.setUserId(userAppInfo.getUserId());
        info.setAppFlag(userAppInfo.getAppFlag());
        info.setPhoneId(userAppInfo.getPhoneId());
        info.setWeixinId(userAppInfo.getWeixinId());
        info.setWeiboId(userAppInfo.getWeiboId());
        info.setQqId(userAppInfo.getQqId());
        info.setAppVersion(userAppInfo.getAppVersion());
        info.setPhoneType(userAppInfo.getPhoneType());
        info.setPhoneOSVersion(userAppInfo.getPhoneOSVersion());
        info.setCarrier(userAppInfo.getCarrier());
        info.setFamilyRole(userAppInfo.getFamilyRole());
        info.setUserBannerId(userAppInfo.getUserBannerId());
        info.setAppChannel(userAppInfo.getAppChannel());
        return info;
    }
}
