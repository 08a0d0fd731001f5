/*
 * Offers two sign-up routes, email and Google, for a session passed in as JSON.
 * requestServiceInfo, reached through startSignUp, shows the progress dialog and posts a
 * service-info request; nxComSignUpByGoogle checks Google Play services and asks the
 * NPGoogleSignIn helper for the user's info. signUpWithGoogleUserInfo leads into openSignUpWeb,
 * which opens the sign-up web dialog with the serialized session, uid and email. onCreateDialog
 * must run first so that session is loaded before either route.
 */
package com.callalin.android.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;
import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.session.model.NXToySession;
import com.callalin.core.util.NXJsonUtil;
import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.google.NPGoogleSignIn;
import kr.co.callalin.mdev.android.util.NXLocalizedString;
import kr.co.callalin.npaccount.auth.request.NXToyGetSvcInfoRequest;
import kr.co.callalin.toy.android.ui.NPDialogBase;
import kr.co.callalin.toy.android.ui.dialog.NPLoadingDialog;

import unnamed.SignUpOptionClickListener;
import unnamed.GoogleSignUpClickListener;
import unnamed.BackClickListener4;
import unnamed.ServiceInfoResultHandler;
import unnamed.GoogleUserInfoListener;
import unnamed.LogoutOnFailureListener;

public class NPNXComSignUpSelectDialog extends NPDialogBase {

	public static final String TAG = "NPNXComSignUpSelectDialog";
	public static final String KEY_SESSION = "session";

	/**
	 * Loaded from the KEY_SESSION argument in onCreateDialog and serialized again by openSignUpWeb
	 * for the web dialog.
	 */
	private NXToySession session;
	private NPAuthListener resultListener;
	/**
	 * May be null; nxComSignUpByGoogle then does nothing once the Play services check passes.
	 */
	private NPGoogleSignIn googleSignIn;

	// Accessors used by the listener classes outside this package
	public static void startSignUp(NPNXComSignUpSelectDialog dialog) {
		// Outside callers reach the private requestServiceInfo only through this method.
		dialog.requestServiceInfo();
	}

	public static void signUpWithGoogleUserInfo(NPNXComSignUpSelectDialog dialog, String email, String uid) {
		// Passes the Google email and uid on to openSignUpWeb, which checks both for null.
		dialog.openSignUpWeb(email, uid);
	}

	public static NPGoogleSignIn snsManager(NPNXComSignUpSelectDialog dialog) {
		return dialog.googleSignIn;
	}

	/**
	 * All three progress accessors return the same inherited progressDialog.
	 */
	public static NPLoadingDialog progressDialog(NPNXComSignUpSelectDialog dialog) {
		return dialog.progressDialog;
	}

	public static NPLoadingDialog progressDialogToCheck(NPNXComSignUpSelectDialog dialog) {
		return dialog.progressDialog;
	}

	public static NPLoadingDialog progressDialogToDismiss(NPNXComSignUpSelectDialog dialog) {
		return dialog.progressDialog;
	}

	/**
	 * Every Activity accessor returns the one inherited activity field.
	 */
	public static Activity uiActivity(NPNXComSignUpSelectDialog dialog) {
		return dialog.activity;
	}

	public static Activity loginActivity(NPNXComSignUpSelectDialog dialog) {
		return dialog.activity;
	}

	public static Activity userInfoActivity(NPNXComSignUpSelectDialog dialog) {
		return dialog.activity;
	}

	public static Activity reloginToastContext(NPNXComSignUpSelectDialog dialog) {
		return dialog.activity;
	}

	public static Activity reloginTextContext(NPNXComSignUpSelectDialog dialog) {
		return dialog.activity;
	}

	public static Activity userInfoToastContext(NPNXComSignUpSelectDialog dialog) {
		return dialog.activity;
	}

	public static Activity userInfoTextContext(NPNXComSignUpSelectDialog dialog) {
		return dialog.activity;
	}

	public static Activity userInfoLogoutActivity(NPNXComSignUpSelectDialog dialog) {
		return dialog.activity;
	}

	public static Activity failureLogoutActivity(NPNXComSignUpSelectDialog dialog) {
		return dialog.activity;
	}

	/**
	 * The session JSON is carried under KEY_SESSION and read back in onCreateDialog without a
	 * default.
	 */
	public static NPNXComSignUpSelectDialog newInstance(Activity activity, String session){
		
		NPNXComSignUpSelectDialog instance = new NPNXComSignUpSelectDialog();
		Bundle bundle = new Bundle();
		bundle.putInt("android:theme", getToyDefaultTheme(activity));
		bundle.putString(KEY_SESSION, session);
		instance.setArguments(bundle);
		return instance;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		Dialog dialog = super.onCreateDialog(savedInstanceState);
		
		// With no dialog from the base class, this one dismisses itself and returns null instead
		// of inflating the layout.
		if(dialog == null){
			
			dismiss();
			return null;
		}

        dialog.setContentView(R.layout.nxjoin_select);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		
		// Loaded before the buttons are wired, since both sign-up routes end in openSignUpWeb,
		// which serializes the session.
		loadSession(getArguments().getString(KEY_SESSION));

        // The locale is read into a local here and used only for the labels set below.
        String locale = NXToyCommonPreferenceController.getInstance().getLocale();

        TextView titleTxt = (TextView) dialog.findViewById(R.id.nxjoin_title);
		TextView googlePlusDescriptionTxt = (TextView) dialog.findViewById(R.id.nxjoin_gplus_description);
        Button joinEmailBtn = (Button) dialog.findViewById(R.id.nxjoin_select_email_btn);
        Button joinGPlusBtn = (Button) dialog.findViewById(R.id.nxjoin_select_gplus_btn);
		Button closeBtn = (Button) dialog.findViewById(R.id.nxcom_signup_close_btn);
		
		titleTxt.setText(NXLocalizedString.getText(activity, locale, R.string.nplogin_join_btn));
		googlePlusDescriptionTxt.setText(NXLocalizedString.getText(activity, locale, R.string.nxjoin_gplus_description));
        joinEmailBtn.setText(NXLocalizedString.getText(activity, locale, R.string.nxjoin_email_btn));
        joinGPlusBtn.setText(NXLocalizedString.getText(activity, locale, R.string.nxjoin_gplus_btn));

		joinEmailBtn.setOnClickListener(new SignUpOptionClickListener(this));

		joinGPlusBtn.setOnClickListener(new GoogleSignUpClickListener(this));

		closeBtn.setOnClickListener(new BackClickListener4(this));

		return dialog;
	}

	@Override
	public void onBackPressed() {

		// Only delegates; unlike the login dialog, no cancel result is sent to resultListener.
		super.onBackPressed();
	}

	public void setResultListener(NPAuthListener resultListener) {

		this.resultListener = resultListener;
	}

	public void setGoogleSignIn(NPGoogleSignIn googleSignIn) {

		this.googleSignIn = googleSignIn;
	}

	private void requestServiceInfo() {

		// When progressDialog is null the request is still posted, just with no progress shown.
		if(progressDialog != null) {

			progressDialog.show();
		}

		ServiceInfoResultHandler resultHandler = new ServiceInfoResultHandler(this);

		NXToyGetSvcInfoRequest request = new NXToyGetSvcInfoRequest();
		NXToyRequestPostman.getInstance().postRequest(request, resultHandler);
	}

	public void nxComSignUpByGoogle() {

		// Any status other than SUCCESS stops the Google route: a user-resolvable one shows Play
		// services' own error dialog with request code 9001, and anything else only logs that the
		// device is unsupported.
		int errorCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
		if(errorCode != ConnectionResult.SUCCESS) {

			if (GoogleApiAvailability.getInstance().isUserResolvableError(errorCode)) {

				Dialog errorDialog = GoogleApiAvailability.getInstance().getErrorDialog(activity, errorCode, 9001);
				errorDialog.show();
			} else {

				Log.i("GooglePlusLogin", "This device is not supported.");
			}
		} else {

			if(googleSignIn != null) {

				// The helper is given the activity and a GoogleUserInfoListener bound to this
				// dialog.
				googleSignIn.getUserInfo(activity, new GoogleUserInfoListener(this));
			}
		}
	}

	private void openSignUpWeb(String email, String uid) {

		Log.d("PLUSInfo", email + " " + uid);
		// If either value is missing, the read-user-info-failed toast is shown and no dialog
		// opens.
		if(email == null || uid == null) {

			String locale = NXToyCommonPreferenceController.getInstance().getLocale();
			Toast.makeText(activity, NXLocalizedString.getText(activity, locale, R.string.nxjoin_gplus_read_userinfo_fail), Toast.LENGTH_SHORT).show();
		} else {

            Gson gson = new Gson();
		    String sessionString = gson.toJson(session);

			// The web dialog gets the Gson-serialized session plus uid and email, and is shown
			// with its simple class name as tag.
			NPNXComSignUpWebDialog dialog = NPNXComSignUpWebDialog.newInstance(activity, sessionString, uid, email);
			dialog.setResultListener(new LogoutOnFailureListener(this));
			dialog.showDialog(activity, NPNXComSignUpWebDialog.class.getSimpleName());
		}
	}

	private void loadSession(String session) {

		// When NXStringUtil reports the JSON as null, a fresh NXToySession is used instead of
		// parsing.
		if(NXStringUtil.isNotNull(session)) {

			this.session = NXJsonUtil.fromObject(session, NXToySession.class);
		} else {

			this.session = new NXToySession();
		}
	}
}
