/*
 * Adapts Google Sign-In to the NXAuthPlugin interface through a GoogleApiClient that is built and
 * connected in the constructor. login launches the sign-in screen. Its result must be passed to
 * onActivityResult, which turns the account into a bundle for the listener stored by login.
 * isConnect and getUserInfo run a silent sign-in and leave reporting to callback objects; logout
 * hands the sign-out result to another. Static helpers check Google Play services availability and
 * show its error dialog on the UI thread.
 */
package kr.co.callalin.android.sns;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;

import kr.co.callalin.mdev.log.NXLog;

import unnamed.ErrorDialogRunnable;
import unnamed.SignInSignOutCallback;
import unnamed.SilentSignInCallback;
import unnamed.SilentSignInCheckCallback;

public class NPGoogleSignIn extends NXAuthPlugin implements GoogleApiClient.ConnectionCallbacks{

	// Request code used to invoke sign in user interactions.
	public static final int RC_SIGN_IN = 9010;

	// Client used to interact with Google APIs.
	private final GoogleApiClient apiClient;

	// Listener of the pending login
	private NXAuthListener listener;

	public static final String SERVICE_NAME = "google";
	
	/**
	 * Values match NPGoogleGame's CODE_GOOGLEGAME_ constants; only CODE_GOOGLE_NOT_CONNECTED is
	 * used in this class.
	 */
	public static final int CODE_GOOGLE_GET_PERSON_FAILED 				= 90601;
	public static final int CODE_GOOGLE_GET_TOKEN_FAILED 				= 90602;
	public static final int CODE_GOOGLE_GET_USERINFO_CONNECT_FAILED 	= 90603;
	public static final int CODE_GOOGLE_GET_FRIENDS_CONNECT_FAILED 		= 90604;
	public static final int CODE_GOOGLE_GAME_LOAD_ACHEIVE_FAIL = 90605;
	public static final int CODE_GOOGLE_GET_FRIENDS_LOAD_DATA_FAILED 	= 90606;
	public static final int CODE_GOOGLE_EXPIRE_TOKEN 					= 90607;
	public static final int CODE_GOOGLE_LOGIN_GET_USERINFO_FAIL 		= 90608;
	public static final int CODE_GOOGLE_GET_USERINFO_FAIL 				= 90609;
	public static final int CODE_GOOGLE_LOGIN_FAIL 						= 90610;
	public static final int CODE_GOOGLE_NOT_CONNECTED 					= 90611;
	public static final int CODE_GOOGLE_RECOVERABLE_ERROR = 90612;
	public static final int CODE_GOOGLE_NOT_SUPPORT_DEVICE 				= 90613;
	public static final int CODE_GOOGLE_LOAD_CURRENT_PLAYER_SCORE_FAIL = 90614;
	
	public static final int SUCCESS = 0;
	public static final int SERVICE_MISSING = 1;


	// Request code to use when launching the resolution activity
	public static final int REQUEST_PLAY_SERVICES_RESOLUTION = 9001;

	@Override
	public String getServiceName()
	{
		return SERVICE_NAME;
	}
	
	public NPGoogleSignIn(Context context)
	{
		super(context);

		// Asks for email, id and profile on top of the default sign-in options.
		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
		.requestEmail()
		.requestId()
		.requestProfile()
		.build();

		// No connection-failure listener is registered, so a failed connect just leaves
		// isConnected false.
		apiClient = new GoogleApiClient.Builder(context)
		.addConnectionCallbacks(NPGoogleSignIn.this)
		.addApi(Auth.GOOGLE_SIGN_IN_API, gso)
		.build();

		apiClient.connect();
	}

	/**
	 * Play Service 존재하는 지 확인
	 * @param activity 기준 activity
	 * @param isShowErrorMsg true - Google Play 설치가 필요할 때 안내 메시지 표시. <br>false - 메시지 표시 안함. 
	 * @return Google Play Service 상태 코드.
	 */
	public static int isAvailable(Activity activity, boolean isShowErrorMsg){

		GoogleApiAvailability api = GoogleApiAvailability.getInstance();
		int resultCode = api.isGooglePlayServicesAvailable(activity.getApplicationContext());

		// The dialog appears only for errors the user can fix, and only when asked. The raw status
		// code is returned either way, and ConnectionResult.SUCCESS means available.
		if (api.isUserResolvableError(resultCode) && isShowErrorMsg) {
			showGoogleErrorDialog(activity, resultCode);
		}
		return resultCode;
	}

	/**
	 * Play Service 설치가 필요할 때 넘어온 상태 코드에 따라 설치 권유 Dialog 표시.
	 * 
	 * @param activity 기준  activity 
	 * @param result isAvailable() 함수 리턴 int.
	 */
	public static void showGoogleErrorDialog(Activity activity, int result){
		// Posted to the UI thread so callers on any thread can show the dialog.
		activity.runOnUiThread(new ErrorDialogRunnable(activity, result));
	}

	/**
	 * Empty, because connection state is read through isConnected when needed.
	 */
	@Override
	public void onConnected(Bundle arg0){
	}

	@Override
	public void onConnectionSuspended(int arg0) {
	}

	@Override
	public boolean isConnected()
	{  
		return apiClient.isConnected();
	}
	
	/**
	 * Does not check the connection; the result arrives later through onActivityResult with
	 * RC_SIGN_IN.
	 */
	@Override
	public void login(Activity activity, NXAuthListener nxListener) {
		listener = nxListener;
		Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(apiClient);
		activity.startActivityForResult(signInIntent, RC_SIGN_IN);
	}

	@Override
	public void logout(Context context, NXAuthListener nxListener) {
		// When not connected, nothing is reported and the listener is not called.
		if(apiClient.isConnected()){
			Auth.GoogleSignInApi.signOut(apiClient).setResultCallback(new SignInSignOutCallback(this, nxListener));
		}
		
	}
	
	@Override
	public void isConnect(Context context, NXAuthListener nxListener){
		if(apiClient.isConnected()){
			// A connected client is not enough: a silent sign-in runs and
			// SilentSignInCheckCallback reports whether it worked.
			Auth.GoogleSignInApi.silentSignIn(apiClient).setResultCallback(new SilentSignInCheckCallback(this, nxListener));
		}else{
			nxListener.onResult(CODE_GOOGLE_NOT_CONNECTED, "api client not connected", null);
		}
	}

	@Override
	public void getUserInfo(Context context, NXAuthListener nxListener) {

		if(apiClient.isConnected()){
			// SilentSignInCallback receives the silent sign-in result and reports the user info.
			Auth.GoogleSignInApi.silentSignIn(apiClient).setResultCallback(new SilentSignInCallback(this, nxListener));
		}else{
			nxListener.onResult(CODE_GOOGLE_NOT_CONNECTED, "api client not connected", null);
		}
		
	}

	/**
	 * RC_SIGN_IN here differs from NPGoogleGame's, so the host can pass each result to both
	 * plugins and only the matching one acts.
	 */
	public void onActivityResult(int requestCode, int responseCode, Intent data) {

		switch (requestCode) { 
		case RC_SIGN_IN: 

			GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data); 
			handleSignInResult(result);

			break; 
		} 
	}
	  
	/**
	 * On failure, the Google status code and message reach the listener unchanged, so those codes
	 * are not this class's constants.
	 */
	private void handleSignInResult(GoogleSignInResult result) { 
		NXLog.debug("handleSignInResult:" + result.toString());
		if (result.isSuccess()) {
			// Signed in successfully, show authenticated UI.
			GoogleSignInAccount acct = result.getSignInAccount(); 
			
			// Carries KEY_ID, KEY_SNS_NAME, a fixed KEY_ACCESSTOKEN string and KEY_EMAIL.
			Bundle bundle = new Bundle();

			bundle.putString("KEY_ID", acct.getId());
			bundle.putString("KEY_SNS_NAME", NPGoogleSignIn.SERVICE_NAME); 

			bundle.putString("KEY_ACCESSTOKEN", "GoogleSignIn_Token"); 

			bundle.putString("KEY_EMAIL", acct.getEmail()); 
				
			if(listener != null)
				listener.onResult(SUCCESS, "", bundle);
		} else {
			if(listener != null)
				listener.onResult(result.getStatus().getStatusCode(), result.getStatus().getStatusMessage(), null);
			// Signed out, show unauthenticated UI.
		}
	}
	  
	@Override
	public void getFriends(Context context, boolean allFriends,
			NXAuthFriendsListener listener) {
		listener.onResult(90400, "not support", false, null);
	}

	@Override
	public void getAccessToken(Context context, NXAuthListener listener) {

		// Answers synchronously without the client, so it reports success even when not signed in.
		Bundle bundle = new Bundle();
		bundle.putString("KEY_SNS_NAME", getServiceName());
		bundle.putString("KEY_ACCESSTOKEN", "GoogleSignIn_Token");
		listener.onResult(SUCCESS, "", bundle);
		
	} 
}
