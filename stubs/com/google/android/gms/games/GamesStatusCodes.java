// Stand-in for Play Games' GamesStatusCodes: the status codes the games service answers, and
// their names.
package com.google.android.gms.games;

/**
 * Only six of the games service's codes exist here; the Play Games class has many more, such as
 * network errors.
 */
public final class GamesStatusCodes {
    public static final int STATUS_OK = 0;
    public static final int STATUS_INTERNAL_ERROR = 1;
    public static final int STATUS_CLIENT_RECONNECT_REQUIRED = 2;
    public static final int STATUS_ACHIEVEMENT_UNKNOWN = 3001;
    public static final int STATUS_ACHIEVEMENT_NOT_INCREMENTAL = 3002;
    public static final int STATUS_ACHIEVEMENT_UNLOCKED = 3003;

    public static String getStatusString(int statusCode) {
        switch (statusCode) {
            case STATUS_OK:
                return "STATUS_OK";
            case STATUS_INTERNAL_ERROR:
                return "STATUS_INTERNAL_ERROR";
            case STATUS_CLIENT_RECONNECT_REQUIRED:
                return "STATUS_CLIENT_RECONNECT_REQUIRED";
            case STATUS_ACHIEVEMENT_UNKNOWN:
                return "STATUS_ACHIEVEMENT_UNKNOWN";
            case STATUS_ACHIEVEMENT_NOT_INCREMENTAL:
                return "STATUS_ACHIEVEMENT_NOT_INCREMENTAL";
            case STATUS_ACHIEVEMENT_UNLOCKED:
                return "STATUS_ACHIEVEMENT_UNLOCKED";
            default:
                return "unknown status: " + statusCode;
        }
    }
}
