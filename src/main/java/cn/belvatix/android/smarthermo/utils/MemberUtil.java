/*
 * Reads and writes the selected family member id, which is kept on the SmartThermoApplication
 * object so every activity sees the same value. The activity's application must be that class, or
 * the cast fails.
 */
package cn.belvatix.android.smarthermo.utils;

import android.app.Activity;

import cn.belvatix.android.smarthermo.SmartThermoApplication;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;

public class MemberUtil {

	public static int getCurrentMemberId(Activity activity){
		final SmartThermoApplication application = (SmartThermoApplication)activity.getApplication();

		return application.getCurrentFamilyId();
	}

	public static FamilyMemberModel getCurrentMember(Activity activity){
		// Looks up the stored id through UserBusinessManager.
		return UserBusinessManager.getInstance().getFamilyMemberModel(getCurrentMemberId(activity));
	}

	public static void setCurrentMemberId(Activity activity, int familyId) {
		final SmartThermoApplication application = (SmartThermoApplication)activity.getApplication();

		application.setCurrentFamilyId(familyId);
	}

}
