/*
 * Fixed push error codes, each pairing a numeric value returned by getValue with a message text.
 * Most values fall in the 120000 range; NotRegisteredNpsn uses 30000.
 */
package kr.co.callalin.npaccount.push;

public enum NXPPushErrorCode {
    UnKnownError(120000, "Unknown error,"),
    UnSupportedVersionError(120001, "Invalid API for this version. check your version."),
    NetworkError(120002, "Network error occurred."),
    InternalParseError(120003, "Internal parsing error."),
    DeviceTokenNotExist(120004, "Passed device token is empty. Check device token."),
    NotRegisteredNpsn(30000, "Not registered Npsn");

    private final int code;
    private final String message;

    NXPPushErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getValue() {
        return this.code;
    }

    public String getMessage() { return this.message; }
}
