/*
 * Base reply type that carries an error code, error string, description and caller tag; each reply
 * class here extends it, and NXOneIdErrorText reads and rewrites its description.
 */
package kr.co.callalin.android.sns.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXOneIdResult extends NXClassInfo {
    public int error_code;
    public String error;
    public String error_description;
    /**
     * Stays 0 unless the four-argument constructor sets it.
     */
    public int requestTag;

    public NXOneIdResult() {
        error_code = 0;
        error = "";
        error_description = "";
    }

    public NXOneIdResult(int error_code, String error) {
        this.error_code = error_code;
        this.error = error;
        // The error text is reused as the description, so a later convertLocalizedText call keeps
        // it instead of localizing.
        this.error_description = error;
    }

    public NXOneIdResult(int error_code, String error, String error_description) {
        this.error_code = error_code;
        this.error = error;
        this.error_description = error_description;
    }

    public NXOneIdResult(int error_code, String error, String error_description, int requestTag) {
        this(error_code, error, error_description);
        this.requestTag = requestTag;
    }
}
