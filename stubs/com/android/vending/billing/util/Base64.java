// Stand-in for the in-app billing helper's Base64 (see IabHelper).
package com.android.vending.billing.util;

public class Base64 {

    /**
     * Only encode is here; the sample's Base64 also decodes.
     */
    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
