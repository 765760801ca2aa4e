/*
 * Decodes a Growp BLE measurement packet into a timestamp, a weight and a height. The bytes at
 * fixed offsets are read independently by each method, so callers pass the same raw packet to each
 * one. Two-byte values are assembled low byte first after each byte is widened to an unsigned
 * value.
 */
package cn.belvatix.android.thermometer.ble.utils;

import com.basic.util.ByteUtil;
import com.basic.util.TimeUtil;

import java.util.Calendar;

public class GrowpServiceUtil {

    private static final int SHIFT_LEFT_8BITS = 8;
    private static final int SECOND_BIT_MASK = 0x02;
    private static final int HIDE_MSB_8BITS_OUT_OF_16BITS = 0x00ff;
    private static final int HIDE_MSB_8BITS_OUT_OF_32BITS = 0x00ffffff;

    /**
     * Returns 0 for an empty array or when flag bit 0x02 is clear; otherwise the date fields must
     * be present at bytes 3 through 9.
     */
    public static int getTimestamp(byte[] values) {
        int timestamp = 0;
        if (values.length > 0) {
            int flag = values[0];
            if ((flag & SECOND_BIT_MASK) != 0) {
                int year = ByteUtil.getShort(new byte[]{values[3], values[4]});
                int month = values[5];
                int day = values[6];
                int hour = values[7];
                int minute = values[8];
                int second = values[9];
                Calendar calendar = Calendar.getInstance();
                // The packet month counts from 1 while Calendar months count from 0, hence month -
                // 1.
                calendar.set(year, month - 1, day, hour, minute, second);
                timestamp = TimeUtil.getTimestamp(calendar.getTimeInMillis());
            }
        }
        return timestamp;
    }

    /**
     * Bytes 1 and 2 form an unsigned 16-bit value, low byte first, in hundredths: bytes 0x10, 0x27
     * give 0x2710 = 10000, so 100.0.
     */
    public static double getWeight(byte[] values) {
        short mantissStart = convertNegativeByteToPositiveShort(values[1]);
        short mantissMid = convertNegativeByteToPositiveShort(values[2]);
        int mantiss = ((mantissMid << SHIFT_LEFT_8BITS) | mantissStart) & HIDE_MSB_8BITS_OUT_OF_32BITS;
        return mantiss * 0.01;
    }

    /**
     * Bytes 13 and 14 form an unsigned 16-bit value, low byte first, in tenths: bytes 0xE8, 0x03
     * give 1000, so 100.0; the packet needs at least 15 bytes.
     */
    public static double getHeight(byte[] values) {
        short mantissStart = convertNegativeByteToPositiveShort(values[13]);
        short mantissMid = convertNegativeByteToPositiveShort(values[14]);
        int mantiss = ((mantissMid << SHIFT_LEFT_8BITS) | mantissStart) & HIDE_MSB_8BITS_OUT_OF_32BITS;
        return mantiss * 0.1;
    }

    /**
     * change negative byte into positive 16-bit short
     */
    private static short convertNegativeByteToPositiveShort(byte interValue) {
        // Without this mask a byte such as 0xE8 (-24) would sign-extend and corrupt the high byte
        // when shifted and OR-ed; masked it becomes 232.
        if (interValue < 0)
            return (short) (interValue & HIDE_MSB_8BITS_OUT_OF_16BITS);
        else {
            return (short) interValue;
        }
    }

}
