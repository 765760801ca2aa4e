/*
 * Reads a voice prompt level from a BLE value and caches it per device type in ACache as a string.
 * getVoiceLevel with a context parses the cached text and returns the MAX level's value when
 * nothing usable is stored, while the byte-array form returns 0 for null or empty input.
 */
package cn.belvatix.android.thermometer.ble.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.belvatix.be.model.DeviceType;

import com.basic.util.ACache;
import com.orhanobut.logger.Logger;

/**
 * 语音广播提示设置
 */

public class VoiceServiceUtil {
	
	/**
	 * Levels use the distinct values 1, 2 and 4, which are what the cache stores and fromValue
	 * maps back.
	 */
	public static enum VoiceLevel {
		MUTE(0x01),
		MID(0x02),
		MAX(0x04);
		
		private final int value;
		
		VoiceLevel(int value) {
			this.value = value;
		}
		
		public int getValue() {
			return this.value;
		}
		
		/**
		 * Returns the matching constant or MAX when no value matches, e.g. 3 gives MAX. valueNum
		 * is unboxed for the comparison, so it must not be null.
		 */
		public static VoiceLevel fromValue(Integer valueNum) {
			VoiceLevel voiceLevel = VoiceLevel.MAX;
			for (VoiceLevel tmpLevel : values()) {
				if (tmpLevel.getValue() == valueNum) {
					voiceLevel = tmpLevel;
					break;
				}
			}
			
			return voiceLevel;
		}
	}

	public static int getVoiceLevel(byte[] values) {
		int voiceLevel = 0;
		if (values != null && values.length != 0) {
			// The first byte is read signed, so a byte with the high bit set comes out negative.
			voiceLevel = values[0];
		}
		return voiceLevel;
	}

    public static int getVoiceLevel(Context context, DeviceType deviceType) {
        // The key is "voice" joined to the device type's string form, so each device type keeps
        // its own level.
        String voiceString = ACache.get(context).getAsString("voice" + deviceType);
        if (!TextUtils.isEmpty(voiceString)) {
            try {
                return Integer.parseInt(voiceString);
            } catch (NumberFormatException e) {
                Logger.e("Voice NA");
            }
        }
        return VoiceLevel.MAX.getValue();
    }

    public static void setVoiceLevel(Context context, int voiceLevel, DeviceType deviceType) {
        ACache.get(context).put("voice" + deviceType, "" + voiceLevel);
    }
}
