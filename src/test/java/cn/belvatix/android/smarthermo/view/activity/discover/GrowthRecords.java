package cn.belvatix.android.smarthermo.view.activity.discover;

import android.app.Application;

import cn.belvatix.android.smarthermo.UnitConfig;
import cn.belvatix.android.thermometer.bodystatus.controller.BodyStatusManager;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.be.model.bodystatus.BodyStatus;
import cn.belvatix.be.model.bodystatus.Growth;

import com.basic.util.GsonUtil;

import java.util.Calendar;

import org.robolectric.RuntimeEnvironment;

/** Growth records as the record screen stores them, for a family measuring in cm and kg, at an age counted from a birthday. */
final class GrowthRecords {

    private GrowthRecords() {
    }

    /** The units a family chooses on the Growp's settings. */
    static void inCentimetresAndKilograms() {
        Application app = RuntimeEnvironment.getApplication();
        UnitConfig.getInstance().setHeightUnit(app, UnitConfig.Height.CM.getValue());
        UnitConfig.getInstance().setWeightUnit(app, UnitConfig.Weight.KILOGRAM.getValue());
    }

    /** The time that many months and days after the birthday, at that hour. */
    static int at(int birthday, int months, int days, int hour) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(birthday * 1000L);
        day.add(Calendar.MONTH, months);
        day.add(Calendar.DATE, days);
        day.set(Calendar.HOUR_OF_DAY, hour);
        return (int) (day.getTimeInMillis() / 1000);
    }

    /** A height and a weight (0: not measured) stored as RecordActivity.saveLocale stores them. */
    static void store(int member, int timestamp, double height, double weight) {
        Growth growth = new Growth();
        growth.setHeight(height);
        growth.setWeight(weight);
        growth.setLengthUnit(UnitConfig.getInstance().getHeightUnit());
        growth.setWeightUnit(UnitConfig.getInstance().getWeightUnit());
        BodyStatusManager.getInstance().updateBodyStatusAfterUpload(member, timestamp, timestamp,
                UserBusinessManager.getInstance().getUserId(), BodyStatus.StatusType.GROWTH, GsonUtil.getGson().toJson(growth), true);
    }
}
