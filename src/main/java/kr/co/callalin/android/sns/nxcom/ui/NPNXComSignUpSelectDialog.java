/*
 * Shows the sign-up choice screen opened from the login dialog, offering sign-up by email or by
 * Google account. The session JSON passed to newInstance is restored in onCreateDialog along with
 * the stored locale. createSignUpView uses that locale for every text and wires listener objects
 * that call back into this dialog. Sign-up by Google first checks Google Play services and then
 * asks the injected NPGoogleSignIn for the user's info. showSignUpWebDialog opens the sign-up web
 * dialog, passing the session JSON, only when both a nickname and an email arrived.
 */
package kr.co.callalin.android.sns.nxcom.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import kr.co.callalin.android.sns.nxcom.ui.view.NXPNexonSignUpView;
import kr.co.callalin.mdev.android.util.NXLocalizedString;
import kr.co.callalin.npaccount.auth.request.NXToyGetSvcInfoRequest;
import kr.co.callalin.toy.android.ui.NPDialogBase;

import unnamed.EmailSignUpButtonListener;
import unnamed.GoogleSignUpButtonListener;
import unnamed.SignUpCloseButtonListener;
import unnamed.SignUpBackButtonListener;
import unnamed.ServiceInfoRequestListener;
import unnamed.GoogleUserInfoListener;
import unnamed.SignUpWebResultListener;

public class NPNXComSignUpSelectDialog extends NPDialogBase {

    /**
     * Arguments key for the session JSON written by newInstance and read in onCreateDialog.
     */
    public static final String KEY_SESSION = "session";
    public static final String TAG = "NPNXComSignUpSelectDialog";

    private String locale;

    private NXToySession session;

    /**
     * Injected by the login dialog; when it is null, sign-up by Google stops silently after the
     * Play services check.
     */
    private NPGoogleSignIn googleSignIn;

    private NPAuthListener resultListener;

    public static NPNXComSignUpSelectDialog newInstance(Activity activity, String sessionJson)
    {
        NPNXComSignUpSelectDialog fragment = new NPNXComSignUpSelectDialog();

        Bundle args = new Bundle();

        args.putInt("android:theme", getToyDefaultTheme(activity));
        args.putString(KEY_SESSION, sessionJson);

        fragment.setArguments(args);

        return fragment;
    }

    /*
     * -------------------------------------------------------
     * Fragment Override
     * -------------------------------------------------------
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null dialog from the base makes the fragment dismiss itself, leaving session and
        // locale unset.
        Dialog ret = super.onCreateDialog(savedInstanceState);
        if(ret == null)
        {
            dismiss();
        }else
        {
            // The session arrives as JSON and is turned back into an NXToySession by
            // restoreSession.
            restoreSession(getArguments().getString(KEY_SESSION));
            locale = NXToyCommonPreferenceController.getInstance().getLocale();
        }

        return ret;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createSignUpView();
    }
    private NXPNexonSignUpView createSignUpView() {
        // Every text uses the stored locale, and each listener gets this dialog so its callback
        // can act on it.
        NXPNexonSignUpView nexonGlitchSignUpView  = (NXPNexonSignUpView) View.inflate(getActivity(), R.layout.nxp_nexon_sign_up_view, null);
        nexonGlitchSignUpView.setDescriptionText(NXLocalizedString.getText(getActivity(), locale, R.string.nxjoin_gplus_description));
        nexonGlitchSignUpView.setEmailSignUpButton(NXLocalizedString.getText(getActivity(), locale, R.string.nxjoin_email_btn), new EmailSignUpButtonListener(this));
        nexonGlitchSignUpView.setGoogleSignUpButton(NXLocalizedString.getText(getActivity(), locale, R.string.nxjoin_gplus_btn), new GoogleSignUpButtonListener(this));
        nexonGlitchSignUpView.setOnCloseButtonClickListener(new SignUpCloseButtonListener(this));
        nexonGlitchSignUpView.setOnBackButtonClickListener(new SignUpBackButtonListener(this));
        return nexonGlitchSignUpView;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    public void setResultListener(NPAuthListener resultListener) {
        this.resultListener = resultListener;
    }

    public void setGoogleSignIn(NPGoogleSignIn googleSignIn) {
        this.googleSignIn = googleSignIn;
    }

    /*
     * Restore session
     */
    private void restoreSession(String sessionJson) {
        // Non-empty JSON is deserialized; otherwise a fresh session is used, so session is
        // non-null after onCreateDialog.
        if(NXStringUtil.isNotNull(sessionJson)) {
            session = NXJsonUtil.fromObject(sessionJson, NXToySession.class);
        }else {
            session = new NXToySession();
        }
    }

	/*
	 * Request Service information
	 */
    private void requestServiceInfo() {
        // progressDialog comes from the base class; when it is null, the request is still posted,
        // just without a progress indicator.
        if(progressDialog != null)
            progressDialog.show();

        NXToyGetSvcInfoRequest nxsvcinfo = new NXToyGetSvcInfoRequest();
        // ServiceInfoRequestListener receives the service information response.
        NXToyRequestPostman.getInstance().postRequest(nxsvcinfo, new ServiceInfoRequestListener(this));
    }

    public void nxComSignUpByGoogle() {
        // Any status other than SUCCESS ends the call: a user-resolvable one shows the Play
        // services error dialog with request code 9001, while any other status only writes a log
        // entry.
        int available = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getActivity());
        if (available != ConnectionResult.SUCCESS) {
            if (GoogleApiAvailability.getInstance().isUserResolvableError(available)) {
                Dialog errorDialog = GoogleApiAvailability.getInstance()
                        .getErrorDialog(getActivity(), available, 9001);
                errorDialog.show();
            } else {
                Log.i("GooglePlusLogin", "This device is not supported.");
            }
            return;
        }
        if(googleSignIn != null)
            googleSignIn.getUserInfo(getActivity(), new GoogleUserInfoListener(this));
    }

    private void showSignUpWebDialog(String nickName, String emailId) {
        Log.d("PLUSInfo", nickName + " " + emailId);
        // Both values must be non-null; a nickname with a null email, for example, shows the
        // failure toast instead of opening the web dialog.
        if(nickName != null && emailId != null)
        {
            String sessionJson = new Gson().toJson(session);
            NPNXComSignUpWebDialog dialog = NPNXComSignUpWebDialog.newInstance(getActivity(), sessionJson, emailId, nickName);
            dialog.setResultListener(new SignUpWebResultListener(this));
            dialog.showDialog(getActivity(), NPNXComSignUpWebDialog.TAG);
        }else
        {
            // The locale is read again from preferences here instead of from the locale field.
            Toast.makeText(getActivity(), NXLocalizedString.getText(getActivity(), NXToyCommonPreferenceController.getInstance().getLocale(), R.string.nxjoin_gplus_read_userinfo_fail), Toast.LENGTH_SHORT).show();
        }
    }


}
