/*
 * Reads and stores a device type's voice level through VoiceServiceUtil and maps the level to a
 * localized label.
 */
package cn.belvatix.android.smarthermo.utils;

import android.content.Context;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.thermometer.ble.utils.VoiceServiceUtil;
import cn.belvatix.be.model.DeviceType;

public class VoiceUtil {

    /**
     * 获取音量文字描述
     *
     * @param context
     * @param deviceType
     * @return
     */
    public static String getVolumeString(Context context, DeviceType deviceType) {
        String currVolume = "";
        int level = VoiceServiceUtil.getVoiceLevel(context, deviceType);
        // Only MUTE and MID are tested; every other level, including values outside the enum,
        // shows the max label.
        if (level == VoiceServiceUtil.VoiceLevel.MUTE.getValue()) {
            currVolume = context.getString(R.string.growp_mute);
        } else if (level == VoiceServiceUtil.VoiceLevel.MID.getValue()) {
            currVolume = context.getString(R.string.growp_mid);
        } else {
            currVolume = context.getString(R.string.growp_max);
        }
        return currVolume;
    }

    /**
     * get current volume
     *
     * @param context
     * @return
     */
    public static int getCurrentVolume(Context context, DeviceType deviceType) {
        return VoiceServiceUtil.getVoiceLevel(context, deviceType);
    }

    /**
     * save current voice value
     *
     * @param context
     * @param value
     * @param deviceType
     */
    public static void saveVolume(Context context, int value, DeviceType deviceType) {
        // The value goes straight to VoiceServiceUtil.setVoiceLevel; getVolumeString labels
        // anything other than MUTE or MID as max.
        VoiceServiceUtil.setVoiceLevel(context, value, deviceType);
    }
}
