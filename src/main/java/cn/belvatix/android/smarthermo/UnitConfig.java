/*
 * Holds the app-wide height and weight unit as an eager singleton. init loads saved units through
 * GrowpUnitServiceUtil, falling back to a language-based default. Each setter stores the code in a
 * field and persists it through the same utility. The remaining methods map the stored codes to a
 * BLE unit byte array from a given device, or to a display label. init must run before
 * getHeightString, since it stores the context used for the inch label.
 */
package cn.belvatix.android.smarthermo;

import android.content.Context;

import cn.belvatix.android.thermometer.ble.BelvatixBleDevice;
import cn.belvatix.android.thermometer.ble.utils.GrowpUnitServiceUtil;

import com.basic.controller.LanguageManager;

public class UnitConfig {
    private static UnitConfig instance = new UnitConfig();
    /**
     * Height unit
     */
    private int heightUnit;

    /**
     * Weight unit
     */
    private int weightUnit;

    /**
     * Set only by init; getHeightString reads it for the localized inch label.
     */
    private Context context;

    private UnitConfig() {
    }

    public static UnitConfig getInstance() {
        return instance;
    }

    /**
     * Height unit codes stored in heightUnit; 0 means no unit chosen, which init treats as
     * missing.
     */
    public enum Height {
        /**
         * Unknow
         */
        UNKNOWN(0),

        /**
         * Cm
         */
        CM(1),

        /**
         * Inch
         */
        INCH(2);

        Height(int value) {
            this.value = value;
        }

        private int value;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Weight unit codes stored in weightUnit; 0 means no unit chosen.
     */
    public enum Weight {
        /**
         * Unknow
         */
        UNKNOWN(0),

        /**
         * Kg
         */
        KILOGRAM(1),

        /**
         * Pound
         */
        POUND(2),

        /**
         * Jin
         */
        JIN(3);

        Weight(int value) {
            this.value = value;
        }

        private int value;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    public int getHeightUnit() {
        return heightUnit;
    }

    /**
     * Updates the in-memory code and persists it, so the next init reads it back as a saved value.
     */
    public void setHeightUnit(Context context, int heightUnit) {
        this.heightUnit = heightUnit;
        GrowpUnitServiceUtil.setHeightUnit(context, heightUnit);
    }

    public int getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(Context context, int weightUnit) {
        this.weightUnit = weightUnit;
        GrowpUnitServiceUtil.setWeightUnit(context, weightUnit);
    }

    public boolean isHeightCm() {
        return heightUnit == Height.CM.getValue();
    }

    /**
     * Maps the weight code to the device's unit bytes; UNKNOWN or any unlisted code returns null.
     */
    public byte[] getWeightByte(BelvatixBleDevice bleDevice) {
        byte[] weightUnit = null;
        if (this.weightUnit == Weight.KILOGRAM.getValue()) {
            weightUnit = bleDevice.getUnitByte(BelvatixBleDevice.UnitType.KG);
        } else if (this.weightUnit == Weight.POUND.getValue()) {
            weightUnit = bleDevice.getUnitByte(BelvatixBleDevice.UnitType.LB);
        } else if (this.weightUnit == Weight.JIN.getValue()) {
            weightUnit = bleDevice.getUnitByte(BelvatixBleDevice.UnitType.JIN);
        }
        return weightUnit;
    }

    /**
     * Maps the height code to the device's unit bytes; codes other than CM and INCH return null.
     */
    public byte[] getHeightByte(BelvatixBleDevice bleDevice) {
        byte[] heightUnit = null;
        if (this.heightUnit == Height.CM.getValue()) {
            heightUnit = bleDevice.getUnitByte(BelvatixBleDevice.UnitType.CM);
        } else if (this.heightUnit == Height.INCH.getValue()) {
            heightUnit = bleDevice.getUnitByte(BelvatixBleDevice.UnitType.INCH);
        }
        return heightUnit;
    }

    public String getHeightString() {
        // Every code other than CM, including UNKNOWN, yields the localized inch label.
        return isHeightCm() ? "cm" : context.getString(R.string.unit_in);
    }

    public String getWeightString() {
        // Unlisted codes, including UNKNOWN, give an empty label.
        if (weightUnit == Weight.KILOGRAM.getValue()) {
            return "kg";
        } else if (weightUnit == Weight.POUND.getValue()) {
            return "lb";
        } else if (weightUnit == Weight.JIN.getValue()) {
            return "斤";
        } else {
            return "";
        }
    }

    public void init(Context context) {
        this.context = context;
        // A saved code above 0 is kept. Otherwise English locales default to pound and inch and
        // all others to kilogram and centimetre, and the default is persisted through the setter,
        // e.g. a fresh English install stores POUND (2) and INCH (2).
        int weightUnit = GrowpUnitServiceUtil.getWeightUnit(context);
        if (weightUnit > 0) {
            setWeightUnit(context, weightUnit);
        } else {
            if (LanguageManager.getInstance().isEnglish(context)) {
                setWeightUnit(context, Weight.POUND.getValue());
            } else {
                setWeightUnit(context, Weight.KILOGRAM.getValue());
            }
        }

        int heightUnit = GrowpUnitServiceUtil.getHeightUnit(context);
        if (heightUnit > 0) {
            setHeightUnit(context, heightUnit);
        } else {
            if (LanguageManager.getInstance().isEnglish(context)) {
                setHeightUnit(context, Height.INCH.getValue());
            } else {
                setHeightUnit(context, Height.CM.getValue());
            }
        }
    }
}
