/*
 * Stateless static string helpers; none keeps anything between calls.
 */
package kr.co.callalin.utility;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * String helpers of the SDK's utilities: null-or-empty checks, Base64 of UTF-8 text, and the text of
 * a stream.
 */
public class StringUtil {

	public static boolean isNull(String value) {
		// Only null and length zero count, so "  " is not null here.
		return value == null || value.length() == 0;
	}

	public static boolean isNotNull(String value) {
		return !isNull(value);
	}

	/**
	 * The Base64 of the string's UTF-8 bytes, on one line.
	 */
	public static String stringToBase64String(String value) {
		// value must not be null, since getBytes on null throws.
		return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}

	/**
	 * Reads the stream to its end as UTF-8 text and closes it.
	 */
	public static String fileToString(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// The loop stops when read gives -1 at the end. The bytes are decoded only once, at
			// the end, so a multi-byte character split across two 4096-byte reads stays whole.
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		} finally {
			// Closes the stream even when reading throws, so the caller must not use it
			// afterwards.
			in.close();
		}
	}
}
