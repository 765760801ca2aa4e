/*
 * Static helpers that keep the chosen family member id in private SharedPreferences and pass
 * fever-alert requests to one shared REST client.
 */
package cn.belvatix.android.thermometer.temperature;

import android.content.Context;
import android.content.SharedPreferences;

import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.temperature.network.ITemperatureRestServer;
import cn.belvatix.android.thermometer.temperature.network.TemperatureRestServerImpl;
import cn.belvatix.be.model.TemperatureFeverAlert;

import java.util.List;

public class BelvatixTemperature {
    /**
     * The same string serves as the preferences file name and as the key inside that file.
     */
    private static final String FAMILY_MEMBER_ID = "BelvatixTemperatureFamilyId";

    /**
     * Created once when the class loads and shared by every call to getFeverAlert.
     */
    private static final ITemperatureRestServer temperatureRestServer = new TemperatureRestServerImpl();

    public static int getFamilyMemberId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FAMILY_MEMBER_ID, Context.MODE_PRIVATE);
        // Returns 0 when no id has been stored yet.
        return sharedPreferences.getInt(FAMILY_MEMBER_ID, 0);
    }

    public static void setFamilyMemberId(Context context, int familyMemberId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FAMILY_MEMBER_ID, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(FAMILY_MEMBER_ID, familyMemberId);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getFamilyMemberId already sees the new id.
        editor.apply();
    }

    public static void getFeverAlert(Context context, int familyId, ICallback<List<TemperatureFeverAlert>> callback) {
        // The alert list arrives through the callback, not as a return value.
        temperatureRestServer.getFeverAlert(context, familyId, callback);
    }
}
