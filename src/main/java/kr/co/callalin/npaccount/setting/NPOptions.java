/*
 * Holds API options: a login-type list and three integer flags. Each flag is NotInitialized (-1)
 * until a boolean setter turns it into Enabled or Disabled. NPOptionManager reads the raw integers
 * to decide what to persist and sets them back through the boolean setters. toString copies the
 * fields into the nested NPOptionsResult, a class extending NXClassInfo, and prints that.
 * toNPOptions rebuilds an NPOptions from such a result with the same raw values.
 */
package kr.co.callalin.npaccount.setting;

import com.callalin.core.requestpostman.result.NXClassInfo;

import java.util.List;

public class NPOptions {
    public NPOptions() {
        // Starts with no login-type list and every flag NotInitialized.
        this(null);
    }

    public NPOptions(List<Integer> loginTypeList) {
        this.loginTypeList = loginTypeList;
        this.skipPushAgree = PushAgreeOption.NotInitialized;
        this.googleSignInInsteadOfGcidLogin = GoogleSignInInsteadOfGcidLoginOption.NotInitialized;
        this.useNgsm = NgsmOption.NotInitialized;
    }

    /**
     * Copies raw flag values unchanged; NPOptionsResult.toNPOptions uses it to restore an options
     * object.
     */
    NPOptions(List<Integer> loginTypeList, int skipPushAgree, int googleSignInInsteadOfGcidLogin, int useNgsm) {
        this.loginTypeList = loginTypeList;
        this.skipPushAgree = skipPushAgree;
        this.googleSignInInsteadOfGcidLogin = googleSignInInsteadOfGcidLogin;
        this.useNgsm = useNgsm;
    }

    public void setSkipPushAgree(boolean skipPushAgree) {
        // The push flag's encoding runs against its name: skipping the agreement stores Disabled
        // (1), and not skipping stores Enabled (0).
        if (skipPushAgree) {
            this.skipPushAgree = PushAgreeOption.Disabled;
        } else {
            this.skipPushAgree = PushAgreeOption.Enabled;
        }
    }

    public boolean isSkipPushAgree() {
        // True only for stored value 1; NotInitialized (-1) reads as false.
        return skipPushAgree == PushAgreeOption.Disabled;
    }

    int getSkipPushAgree() {
        return this.skipPushAgree;
    }

    public void setLoginTypeList(List<Integer> loginTypeList) {
        this.loginTypeList = loginTypeList;
    }

    public List<Integer> getLoginTypeList() {
        return loginTypeList;
    }

    public void setGoogleSignInInsteadOfGcidLogin(boolean gsi) {
        if (gsi) {
            this.googleSignInInsteadOfGcidLogin = GoogleSignInInsteadOfGcidLoginOption.Enabled;
        } else {
            this.googleSignInInsteadOfGcidLogin = GoogleSignInInsteadOfGcidLoginOption.Disabled;
        }
    }

    public boolean isGoogleSignInInsteadOfGcidLogin() {
        return googleSignInInsteadOfGcidLogin == GoogleSignInInsteadOfGcidLoginOption.Enabled;
    }

    public int getGoogleSignInInsteadOfGcidLogin() {
        return googleSignInInsteadOfGcidLogin;
    }

    public void setNgsmEnabled(boolean useNgsm) {
        if (useNgsm) {
            this.useNgsm = NgsmOption.Enabled;
        } else {
            this.useNgsm = NgsmOption.Disabled;
        }
    }

    public boolean isNgsmEnabled() {
        return this.useNgsm == NgsmOption.Enabled;
    }

    int getUseNgsm() {
        return this.useNgsm;
    }

    @Override
    public String toString() {
        NPOptionsResult resultObj = new NPOptionsResult(this);
        return resultObj.toString();
    }

    /**
     * Raw state; each flag holds -1, 0 or 1 when set through the constructors and setters here.
     */
    List<Integer> loginTypeList;
    int skipPushAgree;
    int googleSignInInsteadOfGcidLogin;
    int useNgsm;

    /**
     * An enum with no constants, serving only as a holder of int constants. Here Enabled is 0,
     * while the other two holders use 1 for Enabled.
     */
    public enum PushAgreeOption {
        ;

        public static final int Enabled = 0;
        public static final int Disabled = 1;
        public static final int NotInitialized = -1;
    }

    public enum GoogleSignInInsteadOfGcidLoginOption {
        ;

        public static final int Disabled = 0;
        public static final int Enabled = 1;
        public static final int NotInitialized = -1;
    }

    public enum NgsmOption {
        ;

        public static final int Disabled = 0;
        public static final int Enabled = 1;
        public static final int NotInitialized = -1;
    }

    /**
     * Inner (non-static) class, so each instance belongs to an enclosing NPOptions; the
     * no-argument constructor leaves the list null and every flag NotInitialized.
     */
    public class NPOptionsResult extends NXClassInfo {
        public List<Integer> defaultLoginTypeList;
        public int skipPushAgree;
        public int googleSignInInsteadOfGcidLogin;
        public int useNgsm;

        public NPOptionsResult() {
            super();

            this.skipPushAgree = PushAgreeOption.NotInitialized;
            this.googleSignInInsteadOfGcidLogin = GoogleSignInInsteadOfGcidLoginOption.NotInitialized;
            this.useNgsm = NgsmOption.NotInitialized;
            this.defaultLoginTypeList = null;
        }

        public NPOptionsResult(NPOptions param) {
            super();
            // With a null param, the int fields keep Java's default 0: push agreement reads as
            // Enabled and the other two as Disabled, not NotInitialized.
            if (param != null) {
                // The list reference is shared with param, not copied.
                this.defaultLoginTypeList = param.loginTypeList;
                this.skipPushAgree = param.skipPushAgree;
                this.googleSignInInsteadOfGcidLogin = param.googleSignInInsteadOfGcidLogin;
                this.useNgsm = param.useNgsm;
            }
        }

        public NPOptions toNPOptions() {
            // Round trip: NPOptions to result to toNPOptions keeps the same raw flags and the same
            // list object.
            return new NPOptions(defaultLoginTypeList, skipPushAgree, googleSignInInsteadOfGcidLogin, useNgsm);
        }
    }
}
