/*
 * Decodes temperature BLE packets into ints in hundredths of a degree, after any Fahrenheit value
 * has been converted to Celsius. Values are built from bytes read low byte first; each byte is
 * first widened to an unsigned value and the result is sign-corrected by
 * getTwosComplimentOfNegativeMantissa. Other methods check bytes 1 to 3 for marker values, read an
 * optional date from the same packet, and read byte 12 as a calculate flag or a user id. All
 * methods are static and stateless, so they can be called in any order on the same array.
 */
package cn.belvatix.android.thermometer.ble.utils;

import com.basic.util.ByteUtil;
import com.basic.util.TimeUtil;
import com.orhanobut.logger.Logger;

import java.util.Calendar;

/**
 * 体温数据解析
 */
public class HealthThermometerServiceUtil {
    private static final int SECOND_BIT_MASK = 0x02;
    private static final int HIDE_MSB_8BITS_OUT_OF_16BITS = 0x00ff;
    private static final int HIDE_MSB_8BITS_OUT_OF_32BITS = 0x00ffffff;

    /**
     * Returned by decodeIndoorTemperature as a marker when the indoor bytes are 0x00, 0xFE, not as
     * a measured value.
     */
    public static final short ABSOLUTE_ZERO_TEMP = -273;

    private static final int SHIFT_LEFT_8BITS = 8;
    private static final int SHIFT_LEFT_16BITS = 16;

    public static boolean checkOver(byte[] values) {
        return checkSpecialValue(values, (byte) 0xff);
    }

    public static boolean checkMeasuring(byte[] values) {
        return checkSpecialValue(values, (byte) 0xee);
    }

    /**
     * True only when the array has at least five bytes and bytes 1, 2 and 3 all equal the marker;
     * any mismatch returns false at once.
     */
    private static boolean checkSpecialValue(byte[] values, byte specialValue) {
        if (values != null && values.length > 4) {
            for (int i = 1; i <= 3; i++) {
                if (values[i] == specialValue) {
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }

        return true;
    }

    /**
     * Same layout as the Growp parser but shifted two bytes: when flag bit 0x02 is set the year is
     * at bytes 5 and 6 and month to second at bytes 7 to 11; otherwise 0.
     */
    public static int getTimestamp(byte[] values) {
        int timestamp = 0;
        if (values.length > 0) {
            int flag = values[0];
            if ((flag & SECOND_BIT_MASK) != 0) {
                int year = ByteUtil.getShort(new byte[]{values[5], values[6]});
                int month = values[7];
                int day = values[8];
                int hour = values[9];
                int minute = values[10];
                int second = values[11];
                Calendar calendar = Calendar.getInstance();
                // Packet months count from 1, Calendar months from 0.
                calendar.set(year, month - 1, day, hour, minute, second);
                timestamp = TimeUtil.getTimestamp(calendar.getTimeInMillis());
            }
        }
        return timestamp;
    }

    private static final int FIRST_BIT_MASK = 0x01;

    public static int getValue(byte[] values) {
        return decodeTemperature(values);
    }

    /**
     * Bytes 1 and 2 form the value in hundredths; if flag bit 0x01 is set it is Fahrenheit and is
     * converted. Example: bytes 0x6C, 0x0E give 3692, i.e. 36.92, returned as 3692; with the flag
     * set, 9860 gives 98.60 °F, (98.6 - 32) * 5 / 9 = 37.0, returned as 3700.
     */
    public static int decodeTemperature(byte[] values) {
        int flags = values[0];
        short mantissStart = convertNegativeByteToPositiveShort(values[1]);
        short mantissMid = convertNegativeByteToPositiveShort(values[2]);
        int mantiss = ((mantissMid << 8) | mantissStart) & HIDE_MSB_8BITS_OUT_OF_32BITS;
        mantiss = getTwosComplimentOfNegativeMantissa(mantiss);
        double temp = mantiss / 100.0f;
        if ((flags & FIRST_BIT_MASK) != 0) {
            // Fahrenheit
            temp = (temp - 32) * (5.0 / 9);
        }
        return (int) Math.round(temp * 100);
    }

    /**
     * Byte 3 is widened to unsigned but byte 4 keeps its sign, so a negative high byte
     * sign-extends and the 24-bit mask with the bit-0x400000 test yields a negative result: bytes
     * 0x38, 0xFF give 0xFFFF38, negated to -200, i.e. -2.00 degrees, returned as -200.
     */
    public static short decodeIndoorTemperature(byte[] values) {
        int flags = values[0];
        short indoorTemperature = 0;
        short mantissaStart = convertNegativeByteToPositiveShort(values[3]);
        short mantissalmid = values[4];
        // The pair 0x00, 0xFE is tested before decoding so it maps to ABSOLUTE_ZERO_TEMP instead
        // of being read as a temperature.
        if (mantissaStart == 0 && mantissalmid == (byte) 0xFE) {
            indoorTemperature = ABSOLUTE_ZERO_TEMP;
        } else {
            int mantissa = (mantissalmid << 8 | mantissaStart) & HIDE_MSB_8BITS_OUT_OF_32BITS;
            mantissa = getTwosComplimentOfNegativeMantissa(mantissa);
            double doubleTemperature = mantissa / 100.0f;
            if ((flags & FIRST_BIT_MASK) != 0) // Fahrenheit
            {
                doubleTemperature = (doubleTemperature - 32) * (5.0 / 9);
            }
            // The cast to short holds results between -32768 and 32767, i.e. up to 327.67 degrees.
            indoorTemperature = (short) Math.round(doubleTemperature * 100);
        }
        return indoorTemperature;
    }

    /**
     * change negative byte into positive 16-bit short
     */
    private static short convertNegativeByteToPositiveShort(byte interValue) {
        if (interValue < 0)
            return (short) (interValue & HIDE_MSB_8BITS_OUT_OF_16BITS);
        else {
            return (short) interValue;
        }
    }

    private static final int GET_BIT24 = 0x00400000;

    /**
     * Try to get 2's complement of the negative mantissa
     */
    private static int getTwosComplimentOfNegativeMantissa(int mantissa) {
        if ((mantissa & GET_BIT24) != 0) {
            return ((~(mantissa - 1)) & HIDE_MSB_8BITS_OUT_OF_32BITS) * (-1);
        } else
            return mantissa;
    }

    /**
     * Byte 12 is used only when its high bit is set, and then its low seven bits are returned:
     * 0x85 gives 5; shorter arrays or a clear high bit give 0.
     */
    public static int getCalculateFlag(byte[] values) {
        int calculateFlag = 0;
        if (values != null && values.length > 12) {
            int heartFlag = values[12];
            if ((heartFlag & 0x80) != 0) {
                calculateFlag = heartFlag & 0x7F;
                Logger.i("ble calculate flag : " + calculateFlag);
            }
        }
        return calculateFlag;
    }
    
    /**
     * The value is the signed 24-bit mantissa times 10 raised to byte 4, returned in hundredths:
     * mantissa 3692 with byte 4 = 0xFE (-2) gives 36.92, returned as 3692. No Fahrenheit
     * conversion is applied here.
     */
    public static int getSmartThermoValue(byte[] values) {
        // 24-bit mantissa in bytes 1-3, exponent in byte 4
        int flags = values[4];
        short mantissStart = convertNegativeByteToPositiveShort(values[1]);
        short mantissMid = convertNegativeByteToPositiveShort(values[2]);
        short mantissEnd = convertNegativeByteToPositiveShort(values[3]);
        int mantiss = ((mantissEnd << SHIFT_LEFT_16BITS) | (mantissMid << SHIFT_LEFT_8BITS) | mantissStart) & HIDE_MSB_8BITS_OUT_OF_32BITS;
        mantiss = getTwosComplimentOfNegativeMantissa(mantiss);
        double doubleTemperature = mantiss * Math.pow(10, flags);
        return (int)Math.round(doubleTemperature * 100);
    }

    /**
     * Byte 12 is returned as a signed byte, so values from 0x80 up come out negative; arrays
     * shorter than 13 bytes give 0.
     */
    public static int getSmartThermoUserId(byte[] values) {
        int userId = 0;
        if (values != null && values.length > 12) {
            userId = values[12];
        }
        return userId;
    }
}
