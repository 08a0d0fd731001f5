/*
 * Shows a sign-up choice screen that offers email or Google sign-in, and sets its labels from the
 * platform locale on create, resume and configuration change. It restores a session passed as a
 * JSON extra, or starts an empty one, and carries that session into every request and into the
 * next screen. The email path shows a progress dialog and sends an asynchronous service-info
 * request whose listener is given this activity. The Google path first checks Play services, then
 * asks the sign-in helper for user info. That info comes back through deliverUserInfo and opens
 * the join web screen with the email, the nickname and the serialized session.
 */
package com.callalin.android.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.NPGoogleSignIn;
import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.android.util.NXLocalizedString;
import kr.co.callalin.mdev.android.view.NXProgressDialog;
import kr.co.callalin.mdev.locale.NXLocale;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.toy.api.request.NXToyGetSvcInfoRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.request.tools.platforminfo.NXToyPlatformInfo;
import kr.co.callalin.toy.app.NXToyRequestFactory;
import kr.co.callalin.toy.session.NXToySession;

import unnamed.EmailSvcInfoListener;
import unnamed.GoogleUserInfoCallback;

public class NXJoinSelectActivity extends NPActivity {

    /**
     * Shown when the email path starts; other classes reach this private field through
     * getProgressDialog.
     */
    private NXProgressDialog progressDialog;
    /**
     * Built in onCreate with the application context; onActivityResult forwards every result to
     * it, so sign-in steps it starts get their result back.
     */
    private NPGoogleSignIn googleSignIn;
    /**
     * Never null after onCreate: it is either read from the "toySession" extra or newly created.
     */
    private NXToySession toySession;
    public  LinearLayout nploginBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nxjoin_select);
		// Called right after setContentView because findViewById only finds views once the layout
		// is inflated.
		textViewSetting();
		
		progressDialog = new NXProgressDialog(this);
		googleSignIn = new NPGoogleSignIn(getApplicationContext());

		Intent intent = getIntent();
        // This key matches NXNXComWebActivity.EXTRA_TOY_SESSION, the key onUserInfoReceived
        // writes, so the session passes between these screens.
        if( intent.hasExtra("toySession")){
        	toySession = NXJsonUtil.fromObject(intent.getStringExtra("toySession"), NXToySession.class);
        }else{
        	toySession = new NXToySession();
        }
    }
	
	@Override
    protected void onActivityResult(int requestCode,
            int resultCode,
            Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		
		if(googleSignIn != null){
			// Every result is forwarded whatever its requestCode, so the helper must tell apart
			// the results it owns.
			googleSignIn.onActivityResult(requestCode, resultCode, data);
		}
	}

    @Override
    protected void onResume() {
    	super.onResume();
    	// Reads the locale again on each resume, so a locale changed while this screen was in the
    	// background shows up.
    	textViewSetting();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    	super.onConfigurationChanged(newConfig);
    	textViewSetting();
    }    

    /**
     * Each label uses the platform info's locale code rather than the device configuration, so the
     * text follows the platform locale setting.
     */
    public void textViewSetting(){
    	NXToyPlatformInfo platformInfo = NXToyPlatformInfo.getDefaultPlatformInfo();
		NXLocale.LOCALE locale = platformInfo.getLocale();
    	
        TextView titleTextView = (TextView) findViewById(R.id.nxjoin_title);
        titleTextView.setText(NXLocalizedString.getText(getApplicationContext(), locale.getLocaleCode(), R.string.nplogin_join_btn));

        TextView gplusDescriptionTextView = (TextView) findViewById(R.id.nxjoin_gplus_description);
        gplusDescriptionTextView.setText(NXLocalizedString.getText(getApplicationContext(), locale.getLocaleCode(), R.string.nxjoin_gplus_description));
        
        Button emailButton = (Button) findViewById(R.id.nxjoin_select_email_btn);
        emailButton.setText(NXLocalizedString.getText(getApplicationContext(), locale.getLocaleCode(), R.string.nxjoin_email_btn));
        
        Button gplusButton = (Button) findViewById(R.id.nxjoin_select_gplus_btn);
        gplusButton.setText(NXLocalizedString.getText(getApplicationContext(), locale.getLocaleCode(), R.string.nxjoin_gplus_btn));
    }

	/**
	 * Takes a View argument, the signature Android requires for click handlers declared in a
	 * layout.
	 */
	public void Email(View v){
		if (progressDialog != null) {
    		progressDialog.show();
        }

		// When the factory returns null, no request is sent.
		NXToyGetSvcInfoRequest getSvcInfoRequest =
                (NXToyGetSvcInfoRequest) NXToyRequestFactory.createRequest(NXToyRequestType.GetSvcInfo, this.toySession);

        if (getSvcInfoRequest != null) {
            // The listener is given this activity so the asynchronous reply can act on it.
            getSvcInfoRequest.setListener(new EmailSvcInfoListener(this));
            getSvcInfoRequest.execAsync();
        }
	}

	public void GPlus(View v) {

		// Sign-in is tried only when Play services report SUCCESS.
		int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(NXJoinSelectActivity.this);

		if(status != ConnectionResult.SUCCESS) {
	        // A resolvable error shows the platform's own error dialog; any other error is only
	        // logged, and the user sees nothing.
	        if(GoogleApiAvailability.getInstance().isUserResolvableError(status)) {
	            Dialog errorDialog = GoogleApiAvailability.getInstance().getErrorDialog(this,
	            		status,
	                    9001);
	            errorDialog.show();
	        } else {
	            Log.i("GooglePlusLogin", "This device is not supported.");
	        }
	    } else {
            if(googleSignIn != null){
                // The result comes back through GoogleUserInfoCallback, which holds this activity
                // and calls deliverUserInfo.
                googleSignIn.getUserInfo(this, new GoogleUserInfoCallback(this));
            }
		}
	}

	public void Close(View v){
		// Tells the caller the user backed out without choosing.
		setResult(RESULT_CANCELED);
		finish();
	}

	/**
	 * The static accessors let outside classes such as the listeners reach private fields of a
	 * given activity.
	 */
	public static NXProgressDialog getProgressDialog(NXJoinSelectActivity activity){
        return activity.progressDialog;
    }
    
    public static NPGoogleSignIn getGoogleSignIn(NXJoinSelectActivity activity){
        return activity.googleSignIn;
    }
    /**
     * Public bridge to the private onUserInfoReceived for callbacks that hold an activity
     * reference.
     */
    public static void deliverUserInfo(NXJoinSelectActivity activity, String nickname, String email){
    	activity.onUserInfoReceived(nickname, email);
	}

    private void onUserInfoReceived(String nickname, String email){
    	Log.d("PLUSInfo", nickname + " " + email);
    	
        // Both values are needed; if either is null, a localized failure toast appears and the
        // user stays on this screen.
        if (nickname != null && email != null) {
    		
    	    Intent intent = new Intent(this, NXJoinWebActivity.class);
            intent.putExtra(NXNXComWebActivity.EMAIL, email);
            intent.putExtra(NXNXComWebActivity.NICKNAME, nickname);
            // Serializes the session again under the key that NXNXComWebActivity.onCreate reads,
            // so the next screen goes on with the same session.
            intent.putExtra(NXNXComWebActivity.EXTRA_TOY_SESSION, NXJsonUtil.toJsonString(toySession));
            startActivity(intent);	
        } else {
        	 NXLocale.LOCALE locale = NXToyPlatformInfo.getDefaultPlatformInfo().getLocale();
            Toast.makeText(
                    NXJoinSelectActivity.this, 
                    NXLocalizedString.getText(getApplicationContext(), locale.getLocaleCode(), R.string.nxjoin_gplus_read_userinfo_fail),
                    Toast.LENGTH_SHORT
                    ).show();
    	}
    }
}
