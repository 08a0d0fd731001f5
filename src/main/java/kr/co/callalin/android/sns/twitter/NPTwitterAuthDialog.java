/*
 * Runs Twitter's authorization page inside a dialog-fragment web view and keeps the outcome in
 * public fields. A show listener starts the flow once the dialog appears. A web view client
 * reaches this dialog's state through the static accessors, and onVerifierReceived stops further
 * loading. The verifier is found with parseQueryString. On dismissal the listener set by NPTwitter
 * reads errorCode, errorDetail and bundle.
 */
package kr.co.callalin.android.sns.twitter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.toy.android.ui.NPDialogBase;
import kr.co.callalin.toy.android.ui.dialog.NPLoadingDialog;

import unnamed.StopLoadingTask;
import unnamed.TwitterAuthShowListener;
import unnamed.TwitterAuthWebViewClient;

/**
 * Twitter's authorization page in a web view. Once shown it gets a request token, loads the page,
 * and waits for the redirect to the callback URL; it then closes with errorCode 0 and the
 * verifier under "oauthVerifier" in bundle, or with the error. Closed otherwise, it is a user
 * cancel. The dismiss listener takes the result.
 */
public class NPTwitterAuthDialog extends NPDialogBase {

	public static final String TAG = "NPTwitterAuthDialog";
	private static final String KEY_CALLBACK_URL = "callbackUrl";

	/**
	 * This starts as a cancel and changes only when the flow finishes. A dialog closed any earlier
	 * therefore reports a user cancel.
	 */
	public int errorCode = NXToyErrorCode.TWITTER_LOGIN_USER_CANCELED.getCode();
	public String errorDetail = "user cancel";
	/**
	 * This stays null unless the flow succeeds.
	 */
	public Bundle bundle;

	private NPTwitter twitterManager;
	private NPAuthListener resultListener;
	private DialogInterface.OnDismissListener dismissListener;
	private WebView webView;
	private String callbackUrl;

	// Accessors used by the web view client and the tasks
	public static NPTwitter getTwitterManager(NPTwitterAuthDialog dialog) {
		return dialog.twitterManager;
	}

	public static NPAuthListener getResultListener(NPTwitterAuthDialog dialog) {
		return dialog.resultListener;
	}

	public static WebView getWebView(NPTwitterAuthDialog dialog) {
		return dialog.webView;
	}

	public static NPLoadingDialog getProgressDialog(NPTwitterAuthDialog dialog) {
		return dialog.progressDialog;
	}

	public static Activity getActivity(NPTwitterAuthDialog dialog) {
		return dialog.activity;
	}

	public static String getCallbackUrl(NPTwitterAuthDialog dialog) {
		return dialog.callbackUrl;
	}

	/** Stops what the web view still loads once the verifier is in. */
	public static void onVerifierReceived(NPTwitterAuthDialog dialog) {
		// post runs the stop on the web view's UI thread, so this can be called from any thread.
		dialog.webView.post(new StopLoadingTask(dialog));
	}

	/** The name=value pairs of a query string, decoded. */
	public static HashMap<String, String> parseQueryString(String query) {
		// For example, "a=1&b=x+y%21" gives a=1 and b="x y!". Pairs without a name, such as "=v"
		// or "flag", are dropped because equals must be above 0. A repeated name keeps its last
		// value.
		HashMap<String, String> params = new HashMap<>();
		for (String pair : query.split("&")) {
			int equals = pair.indexOf('=');
			try {
				if (equals > 0) {
					params.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
				}
			} catch (UnsupportedEncodingException e) {
				// UTF-8 is a charset every Java platform must support, so this branch does not run
				// in practice.
				throw new IllegalStateException(e);
			}
		}
		return params;
	}

	public static NPTwitterAuthDialog newInstance(Activity activity, String callbackUrl) {
		NPTwitterAuthDialog dialog = new NPTwitterAuthDialog();
		Bundle args = new Bundle();
		args.putInt("android:theme", getToyDefaultTheme(activity));
		// The callback URL goes into the arguments, and onCreateDialog reads it back from there.
		args.putString(KEY_CALLBACK_URL, callbackUrl);
		dialog.setArguments(args);
		return dialog;
	}

	public void setTwitterManager(NPTwitter twitterManager) {
		this.twitterManager = twitterManager;
	}

	public void setResultListener(NPAuthListener listener) {
		this.resultListener = listener;
	}

	public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
		this.dismissListener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog d = super.onCreateDialog(savedInstanceState);
		if (d == null) {
			// When the base gives no dialog, dismissing ends the flow, and onDismiss reports the
			// default cancel.
			dismiss();
			return null;
		}
		// The web view client reads this through getCallbackUrl to spot the redirect.
		callbackUrl = getArguments().getString(KEY_CALLBACK_URL);
		webView = new WebView(activity);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new TwitterAuthWebViewClient(this));
		d.setContentView(webView);
		// The dialog fills the screen in both directions.
		d.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// The flow starts only when the dialog shows, so nothing loads before then.
		d.setOnShowListener(new TwitterAuthShowListener(this));
		return d;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// The base dismiss runs first. The listener then reads the final errorCode, errorDetail
		// and bundle.
		super.onDismiss(dialog);
		if (dismissListener != null) {
			dismissListener.onDismiss(dialog);
		}
	}
}
