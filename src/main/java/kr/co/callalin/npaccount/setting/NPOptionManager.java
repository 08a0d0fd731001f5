/*
 * Persists API options in the common preference store and rebuilds them from it. setOptions writes
 * the login-type list as a JSON string plus three integer flags, each only when the incoming
 * option carries a value. getOptions reads them back and turns the flags into booleans on a new
 * NPOptions. Both hold a lock on the class object, so a write and a read don't interleave. The
 * stored values live in preferences, so they outlast the singleton instance.
 */
package kr.co.callalin.npaccount.setting;

import com.callalin.core.log.NXLog;
import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.util.NXJsonUtil;

import java.util.LinkedList;
import java.util.List;

import unnamed.IntegerListTypeToken2;

/**
 * This class is the manager for handling NPOptions
 *
 */
public class NPOptionManager {

    /**
     * Lazily created single instance, read without the lock on the fast path of getInstance.
     */
    private static NPOptionManager instance;

    /**
     * Provides singleton object.
     *
     * @return NPOptionManager object.
     */
    public static NPOptionManager getInstance() {
        if (instance == null) {
            synchronized (NPOptionManager.class) {
                // Checked again inside the lock because another thread may have created the
                // instance while this one waited.
                if (instance == null) {
                    instance = new NPOptionManager();
                }
            }
        }

        return instance;
    }

    /**
     * Dispose a instance of the object.
     */
    public static void disposeOfInstance() {
        if (instance != null) {
            // The next getInstance call builds a fresh instance; options already saved to
            // preferences are not cleared.
            instance = null;
        }
    }

    /**
     * This string represents a method to set api option information.
     * If options is null, do nothing.
     *
     * @param options option
     */
    public void setOptions(NPOptions options) {
        synchronized (NPOptionManager.class) {
            if (options == null) {
                NXLog.debug("setOptions param is null");
            } else {
                NXLog.debug("setOptions params:" + options);

                // Each save step skips unset values, so an NPOptions with only some fields set
                // leaves the other stored settings as they were.
                saveLoginTypes(options);
                saveSkipPushAgree(options);
                saveGoogleSignInInsteadOfGcidLogin(options);
                saveUseNgsm(options);
            }
        }
    }

    /**
     * This string represents a method to get api option information.
     *
     * @return NPOptions object.
     */
    public NPOptions getOptions() {
        synchronized (NPOptionManager.class) {
            NXToyCommonPreferenceController preference = NXToyCommonPreferenceController.getInstance();

            String loginTypeListStr = preference.getOptionUseMemberships();
            // The stored JSON string is parsed through the type token into a list of integers,
            // which becomes the login-type list.
            List<Integer> loginTypeList = NXJsonUtil.fromObject(loginTypeListStr, new IntegerListTypeToken2(this).getType());

            int skipPushAgree = preference.getSkipPushAgree();
            int gsi = preference.getGoogleSignInInsteadOfGcidLogin();
            int ngsm = preference.getUseNgsm();

            NPOptions options = new NPOptions(loginTypeList);
            // Push agreement counts as skipped only for stored value 1 (Disabled); 0 or
            // NotInitialized (-1) reads as false.
            options.setSkipPushAgree(skipPushAgree == NPOptions.PushAgreeOption.Disabled);
            // Google sign-in and NGSM read as true only for stored value 1 (Enabled).
            options.setGoogleSignInInsteadOfGcidLogin(gsi == NPOptions.GoogleSignInInsteadOfGcidLoginOption.Enabled);
            options.setNgsmEnabled(ngsm == NPOptions.NgsmOption.Enabled);

            return options;
        }
    }

    /**
     * This string represents a method to save login type info.
     *
     * @param options options
     */
    private void saveLoginTypes(NPOptions options) {
        /**
         *  fill up the useMembershipsList
         */
        List<Integer> optionMemberships = options.getLoginTypeList();
        // A null or empty list leaves the stored memberships untouched.
        if (optionMemberships == null || optionMemberships.size() == 0) {
            NXLog.debug("memberships size is 0");
            return;
        }

        List<Integer> membershipList = new LinkedList<Integer>();
        boolean needToSave = false;

        /**
         * If option's membership have NXToyLoginType.LoginTypeDefault only,
         * it will be regarded as initialization, so membership list should be rebuilt.
         */
        if (optionMemberships.size() == 1 && optionMemberships.get(0) == NXToyLoginType.LoginTypeDefault.getValue()) {
            NXLog.debug("NPOption's membership should be reset");
            needToSave = true;
        }

        int size = optionMemberships.size();
        for (int i = 0; i < size; i++) {
            int membership = optionMemberships.get(i);
            // Invalid login types are dropped: an input of one valid and one invalid type stores
            // only the valid one.
            if (NXToyLoginType.isValidLoginType(membership)) {
                membershipList.add(membership);
                needToSave = true;
            }
        }

        // needToSave stays false only when no entry was valid and the reset case didn't apply, so
        // the previous stored list is kept.
        if (needToSave) {
            NXLog.debug("valid membershipList:" + membershipList);
            String membershipStr = NXJsonUtil.toJsonString(membershipList);
            NXToyCommonPreferenceController.getInstance().setOptionUseMemberships(membershipStr);
        }
    }

    private void saveSkipPushAgree(NPOptions options) {
        int skipPushAgree = options.getSkipPushAgree();
        // NotInitialized (-1) means the caller never set this flag, so the stored value is kept.
        if (skipPushAgree != NPOptions.PushAgreeOption.NotInitialized) {
            NXToyCommonPreferenceController.getInstance().setSkipPushAgree(skipPushAgree);
        }
    }

    private void saveGoogleSignInInsteadOfGcidLogin(NPOptions options) {
        int gsi = options.getGoogleSignInInsteadOfGcidLogin();
        // Same rule as skipPushAgree: only an explicitly set value overwrites the stored one.
        if (gsi != NPOptions.GoogleSignInInsteadOfGcidLoginOption.NotInitialized) {
            NXToyCommonPreferenceController.getInstance().setGoogleSignInInsteadOfGcidLogin(gsi);
        }
    }

    private void saveUseNgsm(NPOptions options) {
        int useNgsm = options.getUseNgsm();

        // Same rule again for the NGSM flag.
        if (useNgsm != NPOptions.NgsmOption.NotInitialized) {
            NXToyCommonPreferenceController.getInstance().setUseNgsm(useNgsm);
        }
    }

}
