/*
 * Validation and masking helpers; both maskers return their input untouched when it does not
 * qualify, so callers may pass anything, null included.
 */
package com.callalin.core.util;

import java.util.regex.Pattern;

/**
 * String checks and the masks used when personal data is shown or logged.
 */
public class NXStringUtil {

    /**
     * Needs a name part, an '@', a domain with a dot, and a letters-only ending of two or more;
     * quoted names and IP hosts do not match.
     */
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}$");

    /**
     * True for null and the empty string.
     */
    public static boolean isNull(String value) {
        // A string of spaces counts as present.
        return value == null || value.length() == 0;
    }

    public static boolean isNotNull(String value) {
        return !isNull(value);
    }

    public static boolean isValidEmail(String value) {
        return value != null && EMAIL.matcher(value).matches();
    }

    /**
     * Keeps the first two characters of the name part: "abcdef@mail.com" gives "ab****@mail.com".
     */
    public static String getMaskedEmail(String email) {
        if (!isValidEmail(email)) {
            return email;
        }
        int at = email.indexOf('@');
        int shown = Math.min(2, at);
        return email.substring(0, shown) + stars(at - shown) + email.substring(at);
    }

    /**
     * Keeps the first three and the last four digits: "01012345678" gives "010****5678".
     */
    public static String getMaskedPhoneNumber(String phoneNumber) {
        // Numbers of seven characters or fewer come back unmasked; eight, as in "12345678", give
        // "123*5678".
        if (isNull(phoneNumber) || phoneNumber.length() <= 7) {
            return phoneNumber;
        }
        int end = phoneNumber.length() - 4;
        return phoneNumber.substring(0, 3) + stars(end - 3) + phoneNumber.substring(end);
    }

    /**
     * A count of zero or less gives "".
     */
    private static String stars(int count) {
        StringBuilder stars = new StringBuilder();
        for (int i = 0; i < count; i++) {
            stars.append('*');
        }
        return stars.toString();
    }
}
