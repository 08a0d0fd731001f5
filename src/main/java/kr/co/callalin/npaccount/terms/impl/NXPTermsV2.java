/*
 * Client for the second version of the terms API. It posts the same "app" terms list request as
 * the first version, at the stored API version. Its dialog path uses NPTermsDialog, which receives
 * the term objects themselves. The agree calls send the list as given, and listeners that keep the
 * list handle the reply. The token-free agree has a request type of its own.
 */
package kr.co.callalin.npaccount.terms.impl;

import android.app.Activity;

import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.session.model.NXToyTerm;

import java.util.List;

import kr.co.callalin.npaccount.auth.request.NXPAgreeTermsWithoutUpdateToyTokenRequest;
import kr.co.callalin.npaccount.auth.request.NXToyAgreeTermsRequest;
import kr.co.callalin.npaccount.auth.request.NXToyGetTermsListRequest;
import kr.co.callalin.npaccount.terms.interfaces.NXPTerms;
import kr.co.callalin.toy.android.ui.auth.NPTermsDialog;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.TermsV2ResultListener;
import unnamed.TermsListDialogListener;
import unnamed.TermsAgreeSessionListener;
import unnamed.TermsWithoutTokenSessionListener;

public class NXPTermsV2 implements NXPTerms {
	
	@Override
	public void getTermsList(final NPListener resultListener) {
		NXToyGetTermsListRequest request = new NXToyGetTermsListRequest("app" , NXToyCommonPreferenceController.getInstance().getTermsApiVer());
		// TermsV2ResultListener receives this instance and the caller's listener along with the
		// reply.
		NXToyRequestPostman.getInstance().postRequest(request, new TermsV2ResultListener(this,resultListener));
	}

	@Override
	public void showPreAgreement(Activity activity, final NPListener listener) {
		// No dialog opens at once. The list is fetched first, and TermsListDialogListener gets the
		// reply together with the activity and the caller's listener.
		getTermsList(new TermsListDialogListener(this, listener, activity));
	}

	@Override
	public void show(Activity activity, List<NXToyTerm> needAgreeTermsList, boolean isForceFlag, final NPListener resultListener) {
		// The second argument is fixed at false, and isForceFlag is passed through. The dialog
		// gets the term objects directly, so nothing is fetched again by ID.
		NPTermsDialog termsDialog = NPTermsDialog.newInstance(activity , false, isForceFlag);
		termsDialog.setAgreeTermsList(needAgreeTermsList);
		termsDialog.setResultListener(resultListener);
		termsDialog.showDialog(activity, "NPTermsDialog");
	}

	@Override
	public void agree(final Activity activity, final List<NXToyTerm> needAgreeTermsList, final NPListener resultListener) {
		// The list is sent whole, with no removal of optional terms as in the first version's
		// agree.
		NXToyAgreeTermsRequest agreeRequest = new NXToyAgreeTermsRequest(NXToyCommonPreferenceController.getInstance().getTermsApiVer() ,needAgreeTermsList);
		NXToyRequestPostman.getInstance().postRequest(agreeRequest, new TermsAgreeSessionListener(this,needAgreeTermsList, resultListener));
	}

	@Override
	public void agreeTermsWithoutUpdateToyToken(List<NXToyTerm> needAgreeTermsList, NPListener resultListener) {
		NXPAgreeTermsWithoutUpdateToyTokenRequest agreeRequest = new NXPAgreeTermsWithoutUpdateToyTokenRequest(NXToyCommonPreferenceController.getInstance().getTermsApiVer() ,needAgreeTermsList);
		// TermsWithoutTokenSessionListener keeps the list sent, so it can use it when the reply
		// arrives.
		NXToyRequestPostman.getInstance().postRequest(agreeRequest, new TermsWithoutTokenSessionListener(this,needAgreeTermsList,resultListener));
	}

}
