/*
 * Full-screen terms agreement dialog. It fetches the terms itself: the full list when the account
 * is global, otherwise a single request with NO_ID. onComplete narrows the result to the IDs
 * passed in, may add a synthetic night-push term for Korea, and builds one row per term. The agree
 * button either returns the agreed list to the listener (save mode) or sends it through
 * NXPTermsManager.agree. termList holds the fetched terms and decides whether all are agreed.
 * displayTerms holds only the extra night-push term. isAgree 0 means not agreed and 1 means
 * agreed.
 */
package kr.co.callalin.toy.android.ui.auth;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.callalin.core.locale.NXLocale.COUNTRY;
import com.callalin.core.log.NXLog;
import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.NXToySessionManager;
import com.callalin.core.session.model.NXToyTerm;
import com.callalin.core.util.NXDateUtil;
import com.callalin.npaccount.R;

import java.util.ArrayList;
import java.util.List;

import kr.co.callalin.mdev.android.view.NXToast;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.auth.request.NXToyGetTermsListRequest;
import kr.co.callalin.npaccount.auth.request.NXToyGetTermsRequest;
import kr.co.callalin.npaccount.auth.result.NXToyTermResult;
import kr.co.callalin.npaccount.auth.result.NXToyTermsListResult;
import kr.co.callalin.npaccount.policy.NXPPolicyManager;
import kr.co.callalin.npaccount.push.NXPPush;
import kr.co.callalin.npaccount.terms.NXPTermsManager;
import kr.co.callalin.toy.android.ui.NPDialogBase;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.AgreeAllClickListener;
import unnamed.UpdateTermsRunnable;
import unnamed.AgreeButtonClickListener;
import unnamed.DisagreeButtonClickListener;
import unnamed.SaveAgreeTermsListener;
import unnamed.DismissResultListener;
import unnamed.TermCheckClickListener;
import unnamed.TermDetailClickListener;
import unnamed.NegativeClickListener;
import unnamed.PolicyResultListener;

public class NPAgreeTermsDialog extends NPDialogBase implements NXToyRequestListener {

	/**
	 * Not read anywhere in this class.
	 */
	public static final String DATE_FORMAT_TYPE_A = "yyyyMMddHHmmss";
	public static final String DATE_FORMAT_TYPE_B = "yyyy-MM-dd";
	public static final String TAG = "NPAgreeTermsDialog";
	public static final int UTC_KOREA = 9;
	/**
	 * termID given to the synthetic night-push term. It is also the ID sent when the non-global
	 * path asks for terms.
	 */
	private static final int NO_ID = -1;
	private static final int REQUEST_CODE = 2505;
	private static final String ARG_ADDITIONAL_TERMS_LIST = "additionalTermsList";
	private static final String ARG_IS_GLOBAL = "isGlobal";

	private NPListener resultListener;

	private List<NXToyTerm> termList;
	private View termsLayout;
	private LinearLayout termsContainer;
	private Button agreeStartButton;
	private List<NXToyTerm> displayTerms;


	private boolean cancelConfirmFlag = false;
	private boolean toastFlag = false;
	private boolean saveTermsListFlag = false;
	private NXToySessionManager sessionManager;
	private NXToyLocaleManager localeManager;
	private NXPTermsManager termsManager;
	private NXPPolicyManager policyManager;

	/**
	 * Set by applyTerms when the shown list has no required term. It lets a back press decline
	 * everything and go on instead of cancelling.
	 */
	private boolean noRequiredFlag = false;

	private boolean globalFlag = true;

	public NPAgreeTermsDialog() {
		super();
	}

	public static NPAgreeTermsDialog newInstance(Activity activity, List<Integer> termsIDList) {

		NPAgreeTermsDialog dialog = new NPAgreeTermsDialog();
		Bundle args = new Bundle();
		// The theme goes under the "android:theme" argument key. The cast needs termsIDList to be
		// an ArrayList or null, and null keeps every fetched term.
		args.putInt("android:theme", getToyDefaultTheme(activity));
		args.putIntegerArrayList(ARG_ADDITIONAL_TERMS_LIST, (ArrayList<Integer>)termsIDList);
		// Global mode is taken when the dialog is created and read back in onCreateDialog. It
		// decides both the request sent and how onComplete casts the result.
		args.putBoolean(ARG_IS_GLOBAL,NPAccount.getInstance().isGlobal());
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// Null comes from the base class when the fragment is being restored. The dialog then
		// closes itself instead of showing an empty shell.
		if (dialog == null) {
			dismiss();
			return null;
		}
		dialog.setContentView(R.layout.npterms);
		// -1 is MATCH_PARENT for both width and height.
		dialog.getWindow().setLayout(-1, -1);

		sessionManager = NXToySessionManager.getInstance();
		localeManager = NXToyLocaleManager.getInstance();
		termsManager = NXPTermsManager.getInstance();
		policyManager = NXPPolicyManager.getInstance();

		globalFlag = getArguments().getBoolean(ARG_IS_GLOBAL);

		termsLayout = dialog.findViewById(R.id.terms_layout);

		TextView header = (TextView) dialog.findViewById(R.id.npterms_title);
		Button agreeAllButton = (Button) dialog.findViewById(R.id.npterms_agree_all);
		RelativeLayout cancelButton = (RelativeLayout) dialog.findViewById(R.id.agree_terms_close_btn);
		agreeStartButton = (Button) dialog.findViewById(R.id.npterms_agree_and_start);
		termsContainer = (LinearLayout) dialog.findViewById(R.id.npterms_terms);

		// The loader stays up until onComplete handles the reply. While it shows, back presses are
		// ignored.
		progressDialog.show();

		// Setup text
		header.setText(localeManager.getString(R.string.npterms_terms_header));
		agreeAllButton.setText(localeManager.getString(R.string.npterms_agree_all_and_start_btn));
		agreeStartButton.setText(localeManager.getString(R.string.npterms_start_btn));

		// Setup button click listener
		agreeAllButton.setOnClickListener(new AgreeAllClickListener(this));
		agreeStartButton.setOnClickListener(new AgreeButtonClickListener(this));

		cancelButton.setOnClickListener(new DisagreeButtonClickListener(this));
		//약관 리스트를 받아온다.
		if(globalFlag) {
			NXToyGetTermsListRequest request = new NXToyGetTermsListRequest("app" , NXToyCommonPreferenceController.getInstance().getTermsApiVer());
			NXToyRequestPostman.getInstance().postRequest(request, this);
		}else
			//약관 리스트가 따로 없고 한국 버전만 있을 땐 이 API를 호걸
		{
			NXToyGetTermsRequest request = new NXToyGetTermsRequest(NO_ID);
			NXToyRequestPostman.getInstance().postRequest(request, this);
		}
		return dialog;
	}

	 @Override
	  public void onBackPressed() {
		// A back press during loading does nothing, so no result is reported while a request is in
		// flight.
		if(progressDialog != null && progressDialog.isShowing())
			return;

		if(cancelConfirmFlag){
			if(!isAllAgreed()){
				//여기서 confirm 팝업 process 동작시켜줌.
				showCancelConfirm();
			}else{
				//여기서 콜백줘주고 종료.
				resultListener.onResult(new NXToyResult(0, "", "", NXToyRequestTag.AgreeTerms.getValue()));
				// All terms were already agreed, so this case reports success with code 0.
				super.onBackPressed();
			}
		}else{
			if(!noRequiredFlag){
				String _cancelMessage = localeManager.getString(R.string.npres_loginfailed);
				resultListener.onResult(new NXToyResult(NXToyErrorCode.LOGIN_USER_CANCELED.getCode(), _cancelMessage, _cancelMessage, NXToyRequestTag.AgreeTerms.getValue()));
				super.onBackPressed();
			}else{
				// No required term is shown, so every term in displayTerms is marked declined and
				// the normal agree flow runs.
				for(NXToyTerm _term : displayTerms){
					_term.isAgree = 0;
				}
				onAgreeBtnClick();
			}
		}
	  }

	// The accessors its listeners (unnamed) reach it through.
	public static Activity getHostActivity(NPAgreeTermsDialog dialog) { return dialog.activity; }
	public static Activity getDialogActivity(NPAgreeTermsDialog dialog) { return dialog.activity; }
	public static Activity getContextActivity(NPAgreeTermsDialog dialog) { return dialog.activity; }
	public static Activity getLoginActivity(NPAgreeTermsDialog dialog) { return dialog.activity; }
	public static Activity getOwnerActivity(NPAgreeTermsDialog dialog) { return dialog.activity; }
	public static Activity getPromptActivity(NPAgreeTermsDialog dialog) { return dialog.activity; }
	public static Activity getViewActivity(NPAgreeTermsDialog dialog) { return dialog.activity; }
	public static NPListener getResultListener(NPAgreeTermsDialog dialog) { return dialog.resultListener; }
	public static NXToyLocaleManager getLocaleManager(NPAgreeTermsDialog dialog) { return dialog.localeManager; }
	public static List<NXToyTerm> getTermList(NPAgreeTermsDialog dialog) { return dialog.termList; }
	public static List<NXToyTerm> getDisplayTerms(NPAgreeTermsDialog dialog) { return dialog.displayTerms; }
	public static LinearLayout getTermsContainer(NPAgreeTermsDialog dialog) { return dialog.termsContainer; }
	public static Button getAgreeStartButton(NPAgreeTermsDialog dialog) { return dialog.agreeStartButton; }
	public static boolean isGlobalFlag(NPAgreeTermsDialog dialog) { return dialog.globalFlag; }
	public static boolean isToastFlag(NPAgreeTermsDialog dialog) { return dialog.toastFlag; }
	public static boolean checkAllAgreed(NPAgreeTermsDialog dialog) { return dialog.isAllAgreed(); }
	public static void setCancelConfirmState(NPAgreeTermsDialog dialog, boolean flag) { dialog.cancelConfirmFlag = flag; }
	public static void hideProgress(NPAgreeTermsDialog dialog) { dialog.dismissProgressDialog(); }
	public static void hideLoading(NPAgreeTermsDialog dialog) { dialog.dismissProgressDialog(); }
	public static void hideLoadingIndicator(NPAgreeTermsDialog dialog) { dialog.dismissProgressDialog(); }
	public static void forwardPushToast(NPAgreeTermsDialog dialog, String dateStr) { dialog.showPushToast(dateStr); }
	/**
	 * Lets the outside runnable and listeners feed the final list into applyTerms, which is
	 * private.
	 */
	public static void forwardTermsList(NPAgreeTermsDialog dialog, List<NXToyTerm> terms) { dialog.applyTerms(terms); }

	public void setResultListener(NPListener listener) {
		resultListener = listener;
	}

	public void setSaveTermsListFlag(boolean flag){
		saveTermsListFlag = flag;
	}
	
	public void onAgreeBtnClick() {
//		Call Agree API.
		List<NXToyTerm> currentTermList = new ArrayList<NXToyTerm>();
		// Copies termList, so removing night-push terms below leaves termList untouched.
		currentTermList.addAll(termList);
		List<NXToyTerm> nightPushTermsList = new ArrayList<NXToyTerm>();
		for(NXToyTerm _term : displayTerms){
			if(_term.isAgree == 1){
				// isOptional is rewritten to carry the user's choice: 1 for agreed and 2 for
				// declined. The first version's agree reads this value as its option.
				_term.isOptional = 1;
			}
			else{
				_term.isOptional =2;
				if(_term.type != null){
					if(_term.type.contains("nightpush")){
						nightPushTermsList.add(_term);
					}
				}
			}
		}
		currentTermList.addAll(displayTerms);
		// A declined night push term is not sent at all; it stays shown, so a later press sends
		// the choice made then.
		currentTermList.removeAll(nightPushTermsList);
		NXLog.debug("currentTermList : " + currentTermList);
		if(currentTermList != null){
			// Only termList is checked. A declined night-push term therefore never blocks
			// agreement, but any unagreed fetched term shows a toast and stops here.
			if(!isAllAgreed()){
				Toast.makeText(activity,
						localeManager.getString(R.string.need_terms_agree), Toast.LENGTH_LONG).show();
				return;
			}else{
				if(saveTermsListFlag){

					final NXToyTermResult result = new NXToyTermResult();
					result.errorCode = 0;
					result.errorText = "";
					result.errorDetail = "";
					result.result.terms = currentTermList;
					// The terms are the same objects as in termList, so clearing the text here
					// also clears it for this dialog.
					for(NXToyTerm _term : currentTermList){
						_term.contents = "";
						_term.title = "";
					}

					// Example: country Korea with a shown term whose type list contains "toast"
					// shows the push toast with today's date.
					if(localeManager.getCountry() == COUNTRY.Korea && toastFlag){
						showPushToast("");
					}
					resultListener.onResult(result);

					getDialog().dismiss();
				}else{

					// The loader blocks back presses until SaveAgreeTermsListener handles the
					// server reply.
					progressDialog.show();
					SaveAgreeTermsListener listener = new SaveAgreeTermsListener(this);
					termsManager.agree(activity, currentTermList, listener);

				}
			}
		}
	}

	public void setIsCancelConfirmFlag(boolean flag){
		cancelConfirmFlag = flag;
	}	
	
	public void onDisagreeBtnClick(View view) {
		onBackPressed();
	}
	
	/**
	 * Example: terms with IDs 1, 2, 3 and additionalTermsList [2] give [term 2], and terms 1 and 3
	 * get isAgree = 1. A null list keeps all terms unchanged.
	 */
	private List<NXToyTerm> filterTerms(List<Integer> additionalTermsList){
		
		List<NXToyTerm> needAgreeTermsList = new ArrayList<NXToyTerm>();
		
		for (NXToyTerm term : termList) {
			
			if (additionalTermsList != null) {			
				
				boolean findFlag = false;
				for (int i = 0; i < additionalTermsList.size(); i++) {
					if (term.termID == additionalTermsList.get(i))
						findFlag = true;
				}
				
				if (!findFlag) {
					//이미 동의를 받었으니 토글시켜줌.
					term.isAgree = 1;
					continue;
				}

			}
			needAgreeTermsList.add(term);	
		}

		for(NXToyTerm _term : needAgreeTermsList){
			// type.contains checks whole elements, so a type list holding "toast" turns on the
			// push toast shown after agreement.
			if(_term.type.contains("toast")){
				toastFlag = true;
			}
		}

		return needAgreeTermsList;
	}
	
	private void applyTerms(List<NXToyTerm> needAgreeTermsList) {
		// With nothing left to ask, every fetched term counts as agreed. Save mode returns the
		// list tagged SaveTermsOfAgree and closes the dialog. Otherwise the agreement is sent and
		// the dialog closes through DismissResultListener.
		if (needAgreeTermsList.isEmpty()) {
			for (NXToyTerm term : termList){
				term.isAgree = 1;
			}
			if(saveTermsListFlag){
				final NXToyTermResult result = new NXToyTermResult();
				result.errorCode = 0;
				result.errorText = "";
				result.errorDetail = "";
				result.result.terms = termList;
				result.requestTag = NXToyRequestTag.SaveTermsOfAgree.getValue();

				if (resultListener != null) {
					resultListener.onResult(result);
				}
				dismiss();
				return;
			}else{
				termsManager.agree(activity, termList, new DismissResultListener(this));
			}

		}

		// true only when no term is required
		for(NXToyTerm _term : needAgreeTermsList){
			// The loop stops at the first required term and leaves the flag false. For example,
			// [optional, required] ends false and [optional, optional] ends true. An empty list
			// leaves the flag as it was.
			if(_term.isOptional == -1){
				noRequiredFlag = false;
				break;
			}else{
				noRequiredFlag = true;
			}
		}
		
		termsLayout.setVisibility(View.VISIBLE);

		// Before everything is agreed, the start button is made unclickable. Once all are agreed
		// it only gets the enabled background.
		if(!isAllAgreed())
			agreeStartButton.setClickable(false);
		else
			agreeStartButton.setBackgroundResource(R.drawable.btn_b01_n);


		for (NXToyTerm term : needAgreeTermsList) {
			termsContainer.addView(createTermView(term));
			// The shared box becomes visible only when at least one row is added. Setting it again
			// for later rows has no further effect.
			findViewById(R.id.nplogin_box).setVisibility(View.VISIBLE);
		}
	}
	
	private View createTermView(NXToyTerm term) {

		View termView = activity.getLayoutInflater().inflate(
				R.layout.npterms_item, null, false);
		
		final LinearLayout checkbox = (LinearLayout) termView.findViewById(R.id.npterms_agree_checkbox);
		final TextView title = (TextView) termView.findViewById(R.id.npterms_item_title);
		final LinearLayout itemView = (LinearLayout) termView.findViewById(R.id.npterms_item_view);

		// Only Korea gets a prefix: "optional" when isOptional is 0, and "required" for any other
		// value, -1 included. Other countries show the bare title.
		title.setText(((localeManager.getCountry() == COUNTRY.Korea) ?
						((term.isOptional == 0) ?
								String.format("(%s)",activity.getResources().getString(R.string.npterms_optional))
								: String.format("(%s)",activity.getResources().getString(R.string.npterms_required)))
						:"") + term.title);
		
		// The term is stored as each view's tag, so the click listeners can read and toggle the
		// right term.
		checkbox.setTag(term);
		checkbox.setOnClickListener(new TermCheckClickListener(this));
		
		itemView.setTag(term);
		itemView.setOnClickListener(new TermDetailClickListener(this));

		//night push 는 이렇게 함.
		if (term.termID == NO_ID) {
			// The night-push term has no detail view. Its row is hidden and the title is widened
			// to fill the space.
			itemView.setVisibility(View.GONE);
			title.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
		}
		
		return termView;
	}

	private void showPushToast(String dateStr){
		boolean skipPush = NPAccount.getInstance().getOptions().isSkipPushAgree();
		// The toast is skipped only when the push service version is 1 and the skip-push-agree
		// option is set.
		if(NXPPush.getPushServiceVersion() != 1 || !skipPush){
			String parseDate = "";
			// An empty dateStr means today's date in yyyy-MM-dd form. Any other value is shown as
			// given.
			if(dateStr.equals("")){
				parseDate = NXDateUtil.getTodayDateString("yyyy-MM-dd");
			}else{
				parseDate = dateStr;
			}

			String message = String.format("[%s] %s \n%s", NXToyCommonPreferenceController.getInstance().getServiceTitle(), parseDate, localeManager.getString(R.string.npres_push_receive_on));
			NXToast.makeText(activity, message, Toast.LENGTH_SHORT, 0).show();
		}
	}

	private void showCancelConfirm(){
		String _cancelMessage = localeManager.getString(R.string.npres_term_cancel_confirm_msg);
		String _ok = localeManager.getString(R.string.confirm);
		String _cancel = localeManager.getString(R.string.npres_cancel);

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// The alert cannot be cancelled by touching outside it. Confirming goes to
		// NegativeClickListener, and the cancel button only closes the alert and leaves the terms
		// dialog open.
		builder.setMessage(_cancelMessage)
				.setCancelable(false)
				.setPositiveButton(_ok, new NegativeClickListener(this))
				.setNegativeButton(_cancel, null);

		// Create Dialog
		AlertDialog alert = builder.create();
		alert.show();
	}

	private boolean isAllAgreed(){
		// Only termList is checked, and one term with isAgree == 0 is enough to return false. An
		// empty list counts as all agreed.
		if(!termList.isEmpty()){
			for(NXToyTerm _term : termList){
				if(_term.isAgree == 0){
					return false;
				}
			}
			return true;
		}else{
			return true;
		}
	}

	@Override
	public void onComplete(NXToyResult result) {
		// A failed request hands its result to the listener and closes the dialog, as its twin
		// NXPAgreeTermsDialog does.
		if (result.errorCode == 0) {
			
			// Both lists are rebuilt on every successful reply, so rows and flags come from this
			// reply alone.
			termList = new ArrayList<NXToyTerm>();
			displayTerms = new ArrayList<NXToyTerm>();
			
			if(globalFlag) {
				// The result type follows the request sent in onCreateDialog: a list result when
				// global, a single-terms result otherwise.
				NXToyTermsListResult res = (NXToyTermsListResult) result;
				termList.addAll(res.result.terms);
			}else{
				NXToyTermResult res = (NXToyTermResult)result;
				termList.addAll(res.result.terms);
			}

			List<NXToyTerm> currentList = filterTerms(getArguments().getIntegerArrayList(ARG_ADDITIONAL_TERMS_LIST));
			NXLog.debug("termsList :" + currentList);
			// For Korea the filtered list first goes through the "terms" policy fetch, and
			// PolicyResultListener then receives it. Other countries build the rows straight away
			// on the UI thread.
			if(localeManager.getCountry() == COUNTRY.Korea){
				//push에 대한 버전이 2인경우에는 밤 push 수신 동의 약관을 추가하도록 한다.
				if(NXPPush.getPushServiceVersion() == 2){
					// The synthetic term is optional (isOptional 0) and has a "nightpush" type. It
					// goes into displayTerms so onAgreeBtnClick records the user's choice on it.
					NXToyTerm nightTerm = new NXToyTerm();
					nightTerm.isOptional = 0;
					nightTerm.termID = NO_ID;
					nightTerm.title = localeManager.getString(R.string.npres_night_push_terms_message);
					nightTerm.type = new ArrayList<String>();
					nightTerm.type.add("nightpush");
					displayTerms.add(nightTerm);
					currentList.add(nightTerm);
				}
				policyManager.getPolicyListV1(activity, "terms", new PolicyResultListener(this, currentList));
			}else{
				activity.runOnUiThread(new UpdateTermsRunnable(this, currentList));
			}
		} else {
			dismissProgressDialog();
			if (resultListener != null) {
				resultListener.onResult(result);
			}
			dismiss();
		}
	}
	
}
