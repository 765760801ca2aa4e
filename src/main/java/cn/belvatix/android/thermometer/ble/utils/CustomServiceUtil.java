package cn.belvatix.android.thermometer.ble.utils;

import com.basic.util.ByteUtil;
import com.basic.util.GsonUtil;
import com.google.gson.JsonObject;

/**
 * The custom service: the setting commands written to CUSTOM_REFRESH_SETTING, each a command byte
 * and its value, and the device info read from CUSTOM_READ. The command bytes are the devices' own;
 * the code does not give them, so they are plain picks. A unit or voice value is the code its
 * preference keeps: 0x00 Celsius, 0x01 Fahrenheit (as UnitServiceUtil.setData reads it), the voice
 * levels of VoiceServiceUtil.VoiceLevel, and the values of GrowpUnitServiceUtil's Height and Weight.
 */
public class CustomServiceUtil {

    public static final byte TEMPERATURE_UNIT = 0x01;
    public static final byte VOICE = 0x02;
    public static final byte HEIGHT_UNIT = 0x03;
    public static final byte WEIGHT_UNIT = 0x04;
    public static final byte BEEP = 0x05;
    public static final byte DEBUG = 0x06;
    public static final byte ALARM = 0x07;
    public static final byte OTA = 0x08;
    public static final byte WEIGHT_BATTERY = 0x09;

    public static final byte[] SET_UNIT_C = {TEMPERATURE_UNIT, 0x00};
    public static final byte[] SET_UNIT_F = {TEMPERATURE_UNIT, 0x01};
    public static final byte[] SET_UNIT_CM = {HEIGHT_UNIT, 0x01};
    public static final byte[] SET_UNIT_IN = {HEIGHT_UNIT, 0x02};
    public static final byte[] SET_UNIT_KG = {WEIGHT_UNIT, 0x01};
    public static final byte[] SET_UNIT_LBS = {WEIGHT_UNIT, 0x02};
    public static final byte[] SET_UNIT_JIN = {WEIGHT_UNIT, 0x03};

    public static final byte[] VOICE_QUIET = {VOICE, 0x01};
    public static final byte[] VOICE_LOW = {VOICE, 0x02};
    public static final byte[] VOICE_HIGH = {VOICE, 0x04};

    public static final byte[] TRIGGER_BEEP = {BEEP, 0x01};
    public static final byte[] ENTER_DEBUG = {DEBUG, 0x01};
    public static final byte[] QUIT_DEBUG = {DEBUG, 0x00};
    /** Puts the device into firmware update mode. */
    public static final byte[] ENTER_OTA = {OTA, 0x01};
    /** Has the Growp ruler ask its scale for the scale's battery level, then read at CUSTOM_READ. */
    public static final byte[] REFRESH_WEIGHT_BATTERY = {WEIGHT_BATTERY, 0x01};

    private static int restartTimes;
    private static Short earmoIndoorTemperature;

    /**
     * The thermometer's CUSTOM_READ: its restart count, 16 bits low byte first.
     */
    public static void setDeviceInfo(byte[] data) {
        if (data.length >= 2) {
            restartTimes = ByteUtil.getShort(data) & 0xffff;
        }
    }

    /**
     * JSON of the last device info read and of the room temperature the thermometer last measured
     * (in hundredths of a degree; left out once cleared).
     */
    public static String getDeviceInfo() {
        JsonObject deviceInfo = new JsonObject();
        deviceInfo.addProperty("restartTimes", restartTimes);
        deviceInfo.addProperty("indoorTemperature", earmoIndoorTemperature);
        return GsonUtil.getGson().toJson(deviceInfo);
    }

    public static void setEarmoIndoorTemperature(short indoorTemperature) {
        earmoIndoorTemperature = indoorTemperature;
    }

    public static void clearEarmoIndoorTemperature() {
        earmoIndoorTemperature = null;
    }
}
