/*
 * Shows a full-screen settings screen with two toggles, one for push receipt and one for
 * phone-number (SMS) collection, and drives the server policy calls behind them. onCreateDialog
 * binds the views, shows the loading dialog and calls checkCarrierAndRequestPolicy, which either
 * turns the toggles off at once or asks NPAccount for the terms policy. The click listeners,
 * result listeners and UI runnables each receive this dialog and reach its private state only
 * through the static accessors at the end of the class. pendingRequestCount is raised before each
 * asynchronous request and lowered through those accessors, and back presses are ignored until it
 * is zero again.
 */
package kr.co.callalin.toy.android.ui.baseplate;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalin.core.locale.NXLocale;
import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.util.NXDateUtil;
import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import java.util.HashMap;
import java.util.Map;

import kr.co.callalin.mdev.android.permission.NXRuntimePermissionManager;
import kr.co.callalin.mdev.android.util.NXTelephonyUtil;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.toy.android.ui.NPDialogBase;
import kr.co.callalin.toy.android.ui.dialog.NPLoadingDialog;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.PhoneNumberPermissionListener;
import unnamed.PushAgreeClickListener;
import unnamed.PushAgreeResultListener;
import unnamed.PushToggleClickListener;
import unnamed.DismissAndShowViewsRunnable;
import unnamed.AlertDialogRunnable;
import unnamed.ImageResourceRunnable;
import unnamed.PolicyValidateListener;
import unnamed.DismissOnZeroClickListener;
import unnamed.PolicyResultListener3;
import unnamed.ConsignmentDialogRunnable;
import unnamed.CollectionResultListener;
import unnamed.PhoneCollectionDialogRunnable;

/**
 * A dialog that shows the push and SMS receipt settings.
 */
public class NPPushSettingDialog extends NPDialogBase {

	//푸시 설정 시 Title을 설정 할 수 있도록 하는 key 값.
	public static final String KEY_TITLE = "title";
	/**
	 * Argument keys read back in onCreateDialog; each one is optional and falls back to a
	 * localized default.
	 */
	public static final String KEY_PUSH_TITLE = "pushTitle";
	public static final String KEY_SMS_TITLE = "smsTitle";
	
	public static final String TAG = "NPPushSettingDialog";
	/**
	 * Format of the date strings given to buildPushText; DATE_PATTERN is the shorter form shown to
	 * users in Korea.
	 */
	private static final String DATE_TIME_PATTERN = "yyyyMMddHHmmss";
	private static final String DATE_PATTERN = "yyyy-MM-dd";
	/**
	 * Values for the method parameter of validatePolicy; submitPushPolicy always sends put, while
	 * requestPolicyValidation sends whatever its caller passes.
	 */
	private static final String METHOD_GET = "get";
	private static final String METHOD_PUT = "put";
	private static final String METHOD_DELETE = "delete";

	/**
	 * Time offset of Korea time zone.
	 */
	private static final int KOREA_TIME_OFFSET_HOURS = 9;

	private static final int HOURS_PER_DAY = 24;

	/**
	 * Request code that both submitPushPolicy and requestPolicyValidation pass to validatePolicy.
	 */
	private static final int REQUEST_VALIDATE_POLICY = 2505;
	private static final int REQUEST_PHONE_POLICY = 2501;

	/**
	 * Type codes for buildPushText and the switch icons; only TYPE_PUSH is compared in this class,
	 * and any other value gets the SMS error message.
	 */
	private static final int TYPE_PUSH = 0;
	private static final int TYPE_SMS = 1;
	private static final int TYPE_PHONE = 2;
	private LinearLayout phoneSettingLayout;
	private LinearLayout pushSettingLayout;
	private ImageView pushToggleImage, phoneToggleImage;
	private RelativeLayout closeButton;
	/**
	 * check_t marks an enabled toggle and check_n a disabled one; updateSwitchIconState picks
	 * between them.
	 */
	private static final int ICON_CHECKED = R.drawable.check_t;
	private static final int ICON_UNCHECKED = R.drawable.check_n;
	private NXToyLocaleManager localeManager;
	private NXToyCommonPreferenceController preferenceController;
	private NPAccount accountManager;
	/**
	 * Number of asynchronous requests in flight. Each request method raises it before calling out,
	 * listeners lower it through a or decrementPending, and onBackPressed refuses to close while
	 * it is not zero.
	 */
	private int pendingRequestCount = 0;
	/**
	 * Start values that hold until listeners store results: -1 for the terms agreement and for the
	 * stored term id, false for agreed, and empty for the last term title.
	 */
	private int termsAgreeState = -1;
	private int resultCode = -1;
	private boolean agreed = false;
	private String lastMessage = "";
	private NPListener resultListener;
	/**
	 * Created once per dialog and handed to other callbacks through q and u.
	 */
	private NPListener pushPolicyListener = new PushAgreeResultListener(this);
	private NPListener phonePolicyListener = new PolicyValidateListener(this);

	/**
	 * Return a new instance of {@link NPPushSettingDialog}.
	 * 
	 * @param activity
	 *            activity
	 * @return a new instance of {@link NPPushSettingDialog}
	 */
	public static NPPushSettingDialog newInstance(Activity activity, String title, String pushTitle, String smsTitle) {
		// Settings go into the arguments bundle rather than fields, so they are kept when the
		// framework recreates the fragment.
		NPPushSettingDialog dialog = new NPPushSettingDialog();
		Bundle bundle = new Bundle();
		bundle.putInt("android:theme", getToyDefaultTheme(activity));
		bundle.putString(KEY_TITLE, title);
		bundle.putString(KEY_PUSH_TITLE, pushTitle);
		bundle.putString(KEY_SMS_TITLE, smsTitle);
		dialog.setArguments(bundle);
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// A null base dialog ends creation at once: the fragment dismisses itself and returns null
		// without touching views or managers.
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		if (dialog == null) {
			dismiss();
			return null;
		}

		// The singletons are fetched before anything else, because the carrier check at the end of
		// this method and the accessors need them.
		accountManager = NPAccount.getInstance(activity);
		localeManager = NXToyLocaleManager.getInstance();
		preferenceController = NXToyCommonPreferenceController.getInstance();

		// Full-screen window so the settings screen covers the whole activity.
		dialog.setContentView(R.layout.push_sms_setting);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		// show progress dialog
		progressDialog.show();

		// The loading dialog is shown just before the views are bound. This class never hides it;
		// listeners reach it through w and M.
		pushToggleImage = (ImageView) dialog.findViewById(R.id.push_set_on_off);
		phoneToggleImage = (ImageView) dialog
				.findViewById(R.id.phone_set_on_off);
		pushSettingLayout = (LinearLayout) dialog.findViewById(R.id.pushset_layout);
		phoneSettingLayout = (LinearLayout) dialog
				.findViewById(R.id.phoneset_layout);

		TextView titleTextView = (TextView) dialog.findViewById(R.id.title);
		TextView pushTextView = (TextView) dialog.findViewById(R.id.push_set_text);
		TextView phoneTextView = (TextView) dialog.findViewById(R.id.phone_set_text);

		RelativeLayout backButton = (RelativeLayout) dialog
				.findViewById(R.id.backBtn);
		closeButton = (RelativeLayout) dialog.findViewById(R.id.closeBtn);

		String title = getArguments().getString(KEY_TITLE, "");
		String pushTitle = getArguments().getString(KEY_PUSH_TITLE, "");
		String smsTitle = getArguments().getString(KEY_SMS_TITLE, "");

		// The back button is hidden, so only close and the system back key leave this screen.
		backButton.setVisibility(View.GONE);
		
		// A caller-supplied title is used when NXStringUtil.isNotNull accepts it, otherwise the
		// localized default for that row; a missing key reads as an empty string.
		if(NXStringUtil.isNotNull(title)) {
			titleTextView.setText(title);
		}else {
			titleTextView.setText(localeManager
					.getString(R.string.npres_advertisement_receiption_setting_title));
		}
		if(NXStringUtil.isNotNull(pushTitle)) {
			pushTextView.setText(pushTitle);
		}else {
			pushTextView.setText(localeManager
					.getString(R.string.npres_push_receive_on_off_setting));
		}
		if(NXStringUtil.isNotNull(smsTitle)) {
			phoneTextView.setText(smsTitle);
		}else {
			phoneTextView.setText(localeManager
					.getString(R.string.npres_phone_collect_on_off_setting));
		}
		
		// Only a stored push agreement of 1 sets the checked icon here; any other value leaves the
		// layout's own icon until a listener updates it.
		if (preferenceController.getPushAgree() == 1) {
			pushToggleImage.setImageResource(R.drawable.check_t);
		}

		// Each listener gets this dialog and acts on it through the static accessors below.
		pushToggleImage
				.setOnClickListener(new PushAgreeClickListener(this));
		phoneToggleImage.setOnClickListener(new PushToggleClickListener(this));
		closeButton.setOnClickListener(new DismissOnZeroClickListener(this));

		// first of all, check carrier of user.
		checkCarrierAndRequestPolicy();

		return dialog;
	}

	/**
	 * Back is ignored while requests are still pending.
	 */
	@Override
	public void onBackPressed() {
		// Any pending request keeps the dialog open, so every callback must lower the counter or
		// back stays blocked.
		if (pendingRequestCount != 0) {
			return;
		}
		super.onBackPressed();
	}

	/**
	 * Stored for the listeners, which fetch it with d or getResultListener; it stays null if never
	 * set.
	 */
	public void setResultListener(NPListener listener) {
		this.resultListener = listener;
	}

	/**
	 * check the carrier and country of user. Only users with a SIM in Korea
	 * request the terms policy.
	 */
	private void checkCarrierAndRequestPolicy() {
		// The device counts as having no SIM only when both MNC and MCC are missing; a single
		// present value moves on to the country check.
		String mnc = NXTelephonyUtil.getMnc(activity.getApplicationContext());
		String mcc = NXTelephonyUtil.getMcc(activity.getApplicationContext());
		if (NXStringUtil.isNull(mnc) && NXStringUtil.isNull(mcc)) {
			updateToggleState(false);
		} else if (localeManager.getCountry() != NXLocale.COUNTRY.Korea) {
			updateToggleState(false);
		} else {
			// Raised before getPolicy, so back is blocked from the moment the request is sent.
			pendingRequestCount++;
			accountManager.getPolicy("terms", new PolicyResultListener3(this));
		}
	}

	
	private void showErrorOnUiThread() {
		// Posted through runOnUiThread, so callers need not be on the main thread.
		activity.runOnUiThread(new ConsignmentDialogRunnable(this));
	}
	
	private void submitPushPolicy() {
		// Sends a put with an empty phone and the stored terms agreement, which is still -1 unless
		// c has set it.
		Map<String, Object> param = new HashMap<String, Object>();
		// 일단 빈 값으로 전달한다.
		param.put("phone", "");
		param.put("method", NPPushSettingDialog.METHOD_PUT);
		param.put("isTermsAgree", termsAgreeState);
		pendingRequestCount++;
		// Uses the same request code as requestPolicyValidation; the result goes to a new
		// CollectionResultListener.
		accountManager.validatePolicy(REQUEST_VALIDATE_POLICY, param,
				new CollectionResultListener(this));
	}
	
	private void showFailureOnUiThread() {
		activity.runOnUiThread(new PhoneCollectionDialogRunnable(this));
	}

	/**
	 * request permission to access phone state.
	 */
	private void requestPhonePermissionAndRun(final NPListener listener) {
		// Asks only for READ_PHONE_STATE. The given listener is handed on to
		// PhoneNumberPermissionListener together with this dialog and the permission manager.
		final String[] permissions = new String[] { Manifest.permission.READ_PHONE_STATE };
		NXRuntimePermissionManager permissionManager = NXRuntimePermissionManager.getInstance();
		// phone state permission name
		String permissionName = localeManager.getString(R.string.npres_runtime_permission_group_phone);
		// permission request message
		String permissionString = String.format(localeManager.getString(R.string.npres_runtime_permission_message_before), permissionName);

		// The rationale text is made by inserting the localized phone permission group name into
		// the before-request message. The counter rises before the prompt, so back stays blocked
		// while the permission request is open.
		pendingRequestCount++;

		permissionManager.requestPermissions(activity, permissions, 100001,
				permissionString, new PhoneNumberPermissionListener(this, listener, permissionManager));
	}

	private void requestPolicyValidation(String method, NPListener listener) {
		HashMap<String, Object> param = new HashMap<String, Object>();
		// The phone number is read at request time, and method is sent exactly as the caller gave
		// it.
		param.put("phone", NXTelephonyUtil.getPhoneNumber(activity));
		param.put("method", method);

		pendingRequestCount++;
		accountManager.validatePolicy(REQUEST_VALIDATE_POLICY, param, listener);
	}

	/**
	 * get a localized string by resource id.
	 * 
	 * @param resId id of string resource
	 * @return a localized string
	 */
	private String getLocalizedStringById(int resId) {
		String string;
		// Users in Korea get the ko_KR text whatever the device language; everyone else gets the
		// locale manager's current language.
		if (localeManager.getCountry() == NXLocale.COUNTRY.Korea) {
			string = localeManager.getString(resId, NXLocale.LOCALE.KO_KR.getLocaleCode());
		} else {
			string = localeManager.getString(resId);
		}
		return string;
	}

	private String buildPushText(int type, String title, String dateString) {
		String simpleDateString = "";
		String serviceTitle = "";
		String message = "";
		// Only TYPE_PUSH builds a notice; every other type returns the SMS error string and
		// ignores the title and date.
		if (type == TYPE_PUSH) {
			serviceTitle = preferenceController.getServiceTitle();
			if (localeManager.getCountry() == NXLocale.COUNTRY.Korea) {
				// In Korea the yyyyMMddHHmmss string is shifted by the 9-hour offset and cut to
				// yyyy-MM-dd, giving "[service] yyyy-MM-dd" on the first line and the title on the
				// second; elsewhere the first line is only "[service]" and the date is not used.
				dateString = NXDateUtil.changeHour(dateString,
						DATE_TIME_PATTERN, KOREA_TIME_OFFSET_HOURS);
				String formattedTime = NXDateUtil.formattedDate(
						dateString, DATE_TIME_PATTERN, DATE_PATTERN);
				
				simpleDateString = formattedTime;

				message = String.format("[%s] %s\n%s", serviceTitle, simpleDateString, title);
			} else {
				message = String.format("[%s]\n%s", serviceTitle, title);
			}
		} else {
			message = localeManager.getString(R.string.npres_push_sms_error);
		}
		return message;
	}

	private void updateToggleState(final boolean agree) {
		// Posted to the UI thread with the agree flag, so result callbacks can call it directly.
		activity.runOnUiThread(new DismissAndShowViewsRunnable(this, agree));
	}

	private void showAlert(String message, DialogInterface.OnClickListener okListener) {
		// Alerts are also posted to the UI thread, with the caller's OK listener attached.
		activity.runOnUiThread(new AlertDialogRunnable(this, message, okListener));
	}

	private void updateSwitchIconState(int type, boolean checked) {

		final int icon;
		// For example, TYPE_PUSH with checked true posts check_t for that type, and with false
		// posts check_n.
		if (checked) {
			icon = ICON_CHECKED;
		} else {
			icon = ICON_UNCHECKED;
		}
		activity.runOnUiThread(new ImageResourceRunnable(this, type, icon));
	}

	// Accessors that the dialog's listeners and runnables (unnamed.*) use.

	public static int a(NPPushSettingDialog dialog) {
		// a and decrementPending are identical: both lower the counter and return the new value,
		// so a result of 0 means no request is left.
		return --dialog.pendingRequestCount;
	}

	public static int decrementPending(NPPushSettingDialog dialog) {
		return --dialog.pendingRequestCount;
	}

	public static int p(NPPushSettingDialog dialog) {
		// p raises the counter for requests started outside this class and returns the new count;
		// v only reads it.
		return ++dialog.pendingRequestCount;
	}

	public static int v(NPPushSettingDialog dialog) {
		return dialog.pendingRequestCount;
	}

	public static String a(NPPushSettingDialog dialog, int resId) {
		// Several accessors appear twice under different names and call the same private method,
		// so either name gives the same result.
		return dialog.getLocalizedStringById(resId);
	}

	public static String getLocalizedString(NPPushSettingDialog dialog, int resId) {
		return dialog.getLocalizedStringById(resId);
	}

	public static String buildPushMessage(NPPushSettingDialog dialog, int type, String title, String dateString) {
		// These bridges let listeners reach the private helpers; each one runs exactly that helper
		// on the given dialog.
		return dialog.buildPushText(type, title, dateString);
	}

	public static void a(NPPushSettingDialog dialog, String message, DialogInterface.OnClickListener okListener) {
		dialog.showAlert(message, okListener);
	}

	public static void a(NPPushSettingDialog dialog, int viewId, boolean checked) {
		dialog.updateSwitchIconState(viewId, checked);
	}

	public static void updateSwitchIcon(NPPushSettingDialog dialog, int viewId, boolean checked) {
		dialog.updateSwitchIconState(viewId, checked);
	}

	public static void b(NPPushSettingDialog dialog, boolean agree) {
		dialog.updateToggleState(agree);
	}

	public static void a(NPPushSettingDialog dialog, NPListener listener) {
		dialog.requestPhonePermissionAndRun(listener);
	}

	public static void a(NPPushSettingDialog dialog, String method, NPListener listener) {
		dialog.requestPolicyValidation(method, listener);
	}

	public static void t(NPPushSettingDialog dialog) {
		dialog.showErrorOnUiThread();
	}

	public static void D(NPPushSettingDialog dialog) {
		dialog.submitPushPolicy();
	}

	public static void H(NPPushSettingDialog dialog) {
		dialog.showFailureOnUiThread();
	}

	/** Whether the user's phone number is collected (the SMS setting is on). */
	public static boolean k(NPPushSettingDialog dialog) {
		// agreed and lastMessage are read and written only through these accessors; nothing inside
		// the class sets them.
		return dialog.agreed;
	}

	public static void a(NPPushSettingDialog dialog, boolean agreed) {
		dialog.agreed = agreed;
	}

	/** The consignment term's title, id and agreement state, as the policy list gives them. */
	public static void a(NPPushSettingDialog dialog, String termTitle) {
		dialog.lastMessage = termTitle;
	}

	public static String B(NPPushSettingDialog dialog) {
		return dialog.lastMessage;
	}

	public static void b(NPPushSettingDialog dialog, int termId) {
		// The value passed as termId is kept in resultCode and returned by E.
		dialog.resultCode = termId;
	}

	public static int E(NPPushSettingDialog dialog) {
		return dialog.resultCode;
	}

	public static void c(NPPushSettingDialog dialog, int termsAgree) {
		// The value stored here is what submitPushPolicy sends as isTermsAgree.
		dialog.termsAgreeState = termsAgree;
	}

	public static int s(NPPushSettingDialog dialog) {
		return dialog.termsAgreeState;
	}

	public static ImageView b(NPPushSettingDialog dialog) {
		// b and getWhiteIcon both return the push toggle; m returns the phone toggle.
		return dialog.pushToggleImage;
	}

	public static ImageView getWhiteIcon(NPPushSettingDialog dialog) {
		return dialog.pushToggleImage;
	}

	public static ImageView m(NPPushSettingDialog dialog) {
		return dialog.phoneToggleImage;
	}

	public static LinearLayout N(NPPushSettingDialog dialog) {
		// N returns the push setting row and O the phone setting row.
		return dialog.pushSettingLayout;
	}

	public static LinearLayout O(NPPushSettingDialog dialog) {
		return dialog.phoneSettingLayout;
	}

	public static NPListener d(NPPushSettingDialog dialog) {
		return dialog.resultListener;
	}

	public static NPListener getResultListener(NPPushSettingDialog dialog) {
		return dialog.resultListener;
	}

	public static NPListener q(NPPushSettingDialog dialog) {
		// q returns the push policy listener and u the phone policy listener, both created with
		// the dialog.
		return dialog.pushPolicyListener;
	}

	public static NPListener u(NPPushSettingDialog dialog) {
		return dialog.phonePolicyListener;
	}

	public static NXToyLocaleManager e(NPPushSettingDialog dialog) {
		return dialog.localeManager;
	}

	public static NXToyLocaleManager getLocaleManager(NPPushSettingDialog dialog) {
		return dialog.localeManager;
	}

	public static NXToyCommonPreferenceController l(NPPushSettingDialog dialog) {
		return dialog.preferenceController;
	}

	public static NPAccount r(NPPushSettingDialog dialog) {
		return dialog.accountManager;
	}

	public static NPLoadingDialog w(NPPushSettingDialog dialog) {
		// w and M return the same loading dialog held by NPDialogBase.
		return dialog.progressDialog;
	}

	public static NPLoadingDialog M(NPPushSettingDialog dialog) {
		return dialog.progressDialog;
	}

	// The activity the dialog belongs to, under each name its listeners use.

	public static Activity n(NPPushSettingDialog dialog) {
		// Every accessor from here to the end returns the same activity field of NPDialogBase.
		return dialog.activity;
	}

	public static Activity o(NPPushSettingDialog dialog) {
		return dialog.activity;
	}

	public static Activity x(NPPushSettingDialog dialog) {
		return dialog.activity;
	}

	public static Activity y(NPPushSettingDialog dialog) {
		return dialog.activity;
	}

	public static Activity z(NPPushSettingDialog dialog) {
		return dialog.activity;
	}

	public static Activity A(NPPushSettingDialog dialog) {
		return dialog.activity;
	}

	public static Activity C(NPPushSettingDialog dialog) {
		return dialog.activity;
	}

	public static Activity F(NPPushSettingDialog dialog) {
		return dialog.activity;
	}

	public static Activity G(NPPushSettingDialog dialog) {
		return dialog.activity;
	}

	public static Activity I(NPPushSettingDialog dialog) {
		return dialog.activity;
	}

	public static Activity J(NPPushSettingDialog dialog) {
		return dialog.activity;
	}

	public static Activity K(NPPushSettingDialog dialog) {
		return dialog.activity;
	}

	public static Activity L(NPPushSettingDialog dialog) {
		return dialog.activity;
	}

	public static Activity P(NPPushSettingDialog dialog) {
		return dialog.activity;
	}

	public static Activity Q(NPPushSettingDialog dialog) {
		return dialog.activity;
	}

	public static Activity getBackActivity(NPPushSettingDialog dialog) {
		return dialog.activity;
	}

	public static Activity getButtonActivity(NPPushSettingDialog dialog) {
		return dialog.activity;
	}

	public static Activity getPhoneActivity(NPPushSettingDialog dialog) {
		return dialog.activity;
	}

	public static Activity getCheckActivity(NPPushSettingDialog dialog) {
		return dialog.activity;
	}

	public static Activity getPushActivity(NPPushSettingDialog dialog) {
		return dialog.activity;
	}

	public static Activity getTitleActivity(NPPushSettingDialog dialog) {
		return dialog.activity;
	}
}
