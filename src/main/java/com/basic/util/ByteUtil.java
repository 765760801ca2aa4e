package com.basic.util;

/**
 * Bluetooth sends its 16-bit values low byte first.
 */
public class ByteUtil {

    /**
     * The 16-bit value of two bytes, low byte first: {0xE1, 0x07} gives 2017.
     */
    public static short getShort(byte[] bytes) {
        return (short) ((bytes[0] & 0xff) | (bytes[1] & 0xff) << 8);
    }

    /**
     * Each pair of bytes as one 16-bit value, low byte first; an odd last byte is dropped. No bytes
     * (a reading typed in by hand has none) give none.
     */
    public static short[] toShorts(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        short[] shorts = new short[bytes.length / 2];
        for (int i = 0; i < shorts.length; i++) {
            shorts[i] = getShort(new byte[]{bytes[2 * i], bytes[2 * i + 1]});
        }
        return shorts;
    }
}
