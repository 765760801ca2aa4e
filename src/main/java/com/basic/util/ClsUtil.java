package com.basic.util;

public class ClsUtil {

    /**
     * Bytes as upper-case hex, two digits each: {0x0A, (byte) 0xFF} gives "0AFF".
     */
    public static String Bytes2HexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
