/*
 * Converts between byte arrays and uppercase hexadecimal strings at two characters per byte.
 */
package com.callalin.core.util;

import java.util.Locale;

public class NXByteUtil {
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder("");
        // A null array yields null rather than an empty string.
        if (bytes == null) {
            return null;
        }
        for (int i = 0; i < bytes.length; i++) {
            // %02X pads each byte to two uppercase digits; a negative byte such as -91 prints as
            // A5.
            builder.append(String.format(Locale.ENGLISH, "%02X", bytes[i]));
        }
        return builder.toString();
    }

    public static byte[] HexStringToBytes(String strHex) {
        // Expects a non-null string of even length, since each loop pass consumes two characters;
        // for "A5" the high digit gives (byte) 0xA0 = -96, and adding 5 stores -91.
        byte[] bReturn = new byte[strHex.length() / 2];
        for (int i = 0, j = 0; j < strHex.length(); j++) {
            bReturn[i] = (byte) (Character.digit(strHex.charAt(j++), 16) << 4);
            bReturn[i++] += (byte) Character.digit(strHex.charAt(j), 16);
        }
        return bReturn;
    }
}
