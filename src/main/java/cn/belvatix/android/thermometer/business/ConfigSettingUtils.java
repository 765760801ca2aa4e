/*
 * Holds server configuration key/value pairs in a shared static map and reads the rating switches
 * from it.
 */
package cn.belvatix.android.thermometer.business;

import cn.belvatix.be.model.ConfigurationSetting;

import java.util.HashMap;
import java.util.Map;

public class ConfigSettingUtils {
    public static Map<String, String> configurationSettingMap = new HashMap<>();

    /**
     * Merges rather than replaces: pairs absent from a new configuration keep their earlier
     * values, and a repeated key keeps the last value in the list.
     */
    public static void init(ConfigurationSetting configurationSetting) {
        for (ConfigurationSetting.KeyValuePair item : configurationSetting.getKeyValuePairs()) {
            configurationSettingMap.put(item.getKey(), item.getValue());
        }
    }

    public static boolean isAppStoreRatingSwitch() {
        String value = configurationSettingMap.get(ConfigurationSetting.KeyType.APP_STORE_RATING_SWITCH.name());
        // A missing key counts as off, "0" is off, and any other value, such as "1", is on.
        return value != null && !"0".equals(value);
    }

    public static boolean isAmazonRatingSwitch() {
        String value = configurationSettingMap.get(ConfigurationSetting.KeyType.AMAZON_RATING_SWITCH.name());
        return value != null && !"0".equals(value);
    }
}
