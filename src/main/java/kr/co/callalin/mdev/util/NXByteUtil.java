/*
 * Converts between hex text and byte arrays. Two hex digits become one byte, and each byte becomes
 * two uppercase hex digits.
 */
package kr.co.callalin.mdev.util;

import java.util.Locale;

public class NXByteUtil {
	public static byte[] HexStringToBytes(String hexString) {
		byte[] result = new byte[hexString.length() / 2];
		for (int i = 0, j = 0; i < hexString.length();) {
			// The high nibble comes first. For "1F", the first digit gives 0x10 and the second
			// adds 0x0F, giving 0x1F.
			result[j] = (byte) (Character.digit(hexString.charAt(i++), 16) << 4);
			result[j] += (byte) Character.digit(hexString.charAt(i++), 16);
			j++;
		}
		return result;
	}
	
	public static String bytesToHexString(byte[] nums) {
		StringBuilder ret = new StringBuilder("");
		if (nums == null) {
			return null;
		}
		for (int i = 0; i < nums.length; i++) {
			ret.append(String.format(Locale.ENGLISH, "%02X", nums[i]));
		}
		return ret.toString();

	}
}
