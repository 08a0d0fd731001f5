/*
 * Handles a terms list response and either shows the terms agreement screen or agrees
 * automatically. A failed request falls back to the screen with the list given at construction. On
 * success, the returned terms are agreed without the screen only when the common preference allows
 * automatic agreement and checkLoginTermsList accepts the list. TermsAgreeResultListener continues
 * from there. Every screen case is given listener.
 */
package unnamed;

import android.app.Activity;

import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.result.NXToyResult;

import java.util.List;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.result.NXToyLoginResult;
import kr.co.callalin.npaccount.auth.result.NXToyTermsListResult;
import kr.co.callalin.npaccount.policy.NXPPolicyManager;
import kr.co.callalin.npaccount.terms.NXPTermsManager;
import kr.co.callalin.toy.listener.NPListener;

public class TermsListListener implements NPListener {
    final NXToyAuthManager manager;
    final NXPTermsManager termsManager;
    final Activity activity;
    /**
     * Terms from the caller, used only when the list request fails.
     */
    final List termsList;
    final NPListener listener;
    final NXToyCommonPreferenceController preferenceController;
    final NXPPolicyManager policyManager;
    final NXToyLoginResult result;

    public TermsListListener(NXToyAuthManager authManager, NXPTermsManager terms, Activity a, List list, NPListener next, NXToyCommonPreferenceController pref, NXPPolicyManager policyMgr, NXToyLoginResult loginResult) {
        super();
        this.manager = authManager;
        this.termsManager = terms;
        this.activity = a;
        this.termsList = list;
        this.listener = next;
        this.preferenceController = pref;
        this.policyManager = policyMgr;
        this.result = loginResult;
    }

    @Override
    public void onResult(NXToyResult result) {
        // The cast requires callers to pass an NXToyTermsListResult.
        NXToyTermsListResult termsListResult = (NXToyTermsListResult)result;
        if(termsListResult.errorCode != 0) {
            termsManager.goTermsAgree(activity, termsList, false, listener);
        } else {
            // On success, the server's list replaces termsList for both the screen and automatic
            // agreement.
            List list = termsListResult.result.terms;
            boolean isAutoAgree = preferenceController.getIsTermsOfAgree();
            // Failing either check shows the screen; for example, automatic agreement on but
            // checkLoginTermsList false still shows it. The return stops agree from running as
            // well.
            if(!isAutoAgree || !termsManager.checkLoginTermsList(list)) {
                termsManager.goTermsAgree(activity, list, false, listener);
                return;
            }
            termsManager.agree(activity, list, new TermsAgreeResultListener(this, list));
        }
    }
}
