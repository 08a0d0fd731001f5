/*
 * Client for the first version of the terms API. Each method posts a request through the shared
 * request postman, or opens NPAgreeTermsDialog, and leaves the outcome to a listener object.
 * getTermsList asks for the "app" terms list at the API version stored in the common preferences.
 * The dialog methods pass the caller's listener to the dialog. agree removes optional terms from
 * the list before sending it, and hands the push flags and an option value to the agree listener
 * so they can be used once the server replies.
 */
package kr.co.callalin.npaccount.terms.impl;

import android.app.Activity;

import com.callalin.core.log.NXLog;
import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.session.model.NXToyTerm;

import java.util.ArrayList;
import java.util.List;

import kr.co.callalin.npaccount.auth.request.NXToyAgreeTermsRequest;
import kr.co.callalin.npaccount.auth.request.NXToyGetTermsListRequest;
import kr.co.callalin.npaccount.terms.interfaces.NXPTerms;
import kr.co.callalin.toy.android.ui.auth.NPAgreeTermsDialog;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.TermsV1AgreeListener;
import unnamed.TermsV1ResultListener;

public class NXPTermsV1 implements NXPTerms {
	
	@Override
	public void getTermsList(final NPListener resultListener) {
		// 약관 리스트를 받아온다.
		NXToyGetTermsListRequest request = new NXToyGetTermsListRequest("app" , NXToyCommonPreferenceController.getInstance().getTermsApiVer());
		// The reply goes to TermsV1ResultListener, which also holds this instance and the caller's
		// listener.
		NXToyRequestPostman.getInstance().postRequest(request, new TermsV1ResultListener(this, resultListener));
	}

	@Override
	public void showPreAgreement(Activity activity, final NPListener listener) {
		// A null ID list makes the dialog keep every fetched term. The save flag makes the dialog
		// return the agreed list through the listener instead of posting an agree request itself.
		NPAgreeTermsDialog dialog = NPAgreeTermsDialog.newInstance(activity, null);
		dialog.setResultListener(listener);
		dialog.setSaveTermsListFlag(true);
		dialog.showDialog(activity, NPAgreeTermsDialog.TAG);
		
	}

	@Override
	public void show(Activity activity, List<NXToyTerm> needAgreeTermsList, boolean isFroceFlag, final NPListener resultListener) {
		// Only the IDs go into the dialog. It fetches the terms again, shows only those whose ID
		// is listed, and marks the rest as agreed.
		ArrayList<Integer> termIdList = new ArrayList<Integer>();
		for (NXToyTerm term : needAgreeTermsList) {
			termIdList.add(term.termID);
		}

		NPAgreeTermsDialog dialog = NPAgreeTermsDialog.newInstance(activity, termIdList);
		dialog.setResultListener(resultListener);
		// With this flag set, backing out while any term is unagreed opens a confirmation instead
		// of ending with a cancel result.
		dialog.setIsCancelConfirmFlag(isFroceFlag);
		dialog.showDialog(activity, NPAgreeTermsDialog.TAG);
	}

	@Override
	public void agree(Activity activity, List<NXToyTerm> needAgreeTermsList, final NPListener resultListener) {
		// isOptional == -1 marks a required term, and any other value is optional. type.contains
		// checks whole elements, so a type list holding "push" sets isPushTermsAgree and one
		// holding "nightpush" sets isNightPushTermsAgree.
		boolean isNightPushTermsAgree = false;
		boolean isPushTermsAgree = false;
		int option = -1;
		List<NXToyTerm> removeOptionalTermsList = new ArrayList<NXToyTerm>();
		for(NXToyTerm toyTerm : needAgreeTermsList){
			if(toyTerm.isOptional == -1){
				NXLog.debug("required terms:" + toyTerm);
				if(toyTerm.type != null && toyTerm.type.contains("push"))
					isPushTermsAgree = true;
			}else{
				NXLog.debug("optional terms:" + toyTerm);
				removeOptionalTermsList.add(toyTerm);
				// option keeps the isOptional of the last optional term that is not night push,
				// and stays -1 if there is none. The agree dialog sets 1 for agreed and 2 for
				// declined, so [required, optional agreed] gives option 1 and a one-element list
				// to send.
				if(toyTerm.type != null && toyTerm.type.contains("nightpush"))
					isNightPushTermsAgree = true;
				else
					option = toyTerm.isOptional;
			}
		}

		if(removeOptionalTermsList.size()>0){
			NXLog.debug("before remove : " + needAgreeTermsList);
			// This removes items from the caller's own list, so afterwards the caller holds only
			// the required terms.
			needAgreeTermsList.removeAll(removeOptionalTermsList);
			NXLog.debug("after remove : " + needAgreeTermsList);
		}

		NXToyAgreeTermsRequest agreeRequest = new NXToyAgreeTermsRequest(NXToyCommonPreferenceController.getInstance().getTermsApiVer() ,needAgreeTermsList);
		// The agree listener gets the activity, option and both push flags to act on once the
		// server replies.
		NXToyRequestPostman.getInstance().postRequest(agreeRequest, new TermsV1AgreeListener(this,resultListener,option,activity,isPushTermsAgree,isNightPushTermsAgree));
	}

	@Override
	public void agreeTermsWithoutUpdateToyToken(List<NXToyTerm> needAgreeTermsList, NPListener resultListener) {
		// In this version the call only writes a debug log. It sends nothing and never calls
		// resultListener.
		NXLog.debug("Not using this API. AgreeTermsWithoutUpdateToyToken API is only used terms version 2");
	}
}
