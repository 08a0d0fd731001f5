package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyResult extends NXClassInfo {

    public int errorCode;
    public String errorText;
    public String errorDetail;
    public int requestTag;

    /**
     * Code 0 with empty strings rather than null texts; requestTag stays 0.
     */
    public NXToyResult() {
        this.errorCode = 0;
        this.errorText = "";
        this.errorDetail = "";
    }

    public NXToyResult(int code, String desc) {
        this.errorCode = code;
        this.errorText = desc;
        // Copies desc, so errorDetail equals errorText when no detail is given.
        this.errorDetail = errorText;
    }

    public NXToyResult(int code, String desc, String detail) {
        this.errorCode = code;
        this.errorText = desc;
        this.errorDetail = detail;
    }

    public NXToyResult(int code, String desc, String detail, int tag) {
        // Delegates so the three-argument setup lives in one place.
        this(code, desc, detail);
        this.requestTag = tag;
    }
}
