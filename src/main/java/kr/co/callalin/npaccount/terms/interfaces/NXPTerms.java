package kr.co.callalin.npaccount.terms.interfaces;

import android.app.Activity;

import com.callalin.core.session.model.NXToyTerm;

import java.util.List;

import kr.co.callalin.toy.listener.NPListener;

/**
 * A version of the terms API (NXPTermsV1, NXPTermsV2), which NXPTermsManager picks by the terms
 * API version the service gives.
 */
public interface NXPTerms {

    /** The service's terms from the server. */
    void getTermsList(NPListener listener);

    /** The terms screen before login; the choices go back to the listener, not to the server. */
    void showPreAgreement(Activity activity, NPListener listener);

    /** The terms screen for the terms that still need agreement; forceFlag asks before a cancel. */
    void show(Activity activity, List<NXToyTerm> needAgreeTermsList, boolean forceFlag, NPListener listener);

    /** Sends the user's agreement to the server. */
    void agree(Activity activity, List<NXToyTerm> needAgreeTermsList, NPListener listener);

    /** Sends the agreement without renewing the session's token. */
    void agreeTermsWithoutUpdateToyToken(List<NXToyTerm> needAgreeTermsList, NPListener listener);
}
