/*
 * Collects a 16-character code typed across four 4-character fields, sends it to the server for
 * validation, and can then request a migration using that code with the session's GC id. onCreate
 * inflates the layout, then initViews gives every field the shared filters and text watcher, then
 * setOnClickListener hooks the last field's key events and the confirm button. validateCode stores
 * the combined code in the code field, and requestGcidMigration reads that field, so validateCode
 * must run first. Results arrive through listener and runnable objects that reach this class's
 * private members through the static accessor methods.
 */
package kr.co.callalin.toy.android.ui.auth.accountmenu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.auth.request.NXToyMigrationForGcidRequest;
import kr.co.callalin.npaccount.auth.request.NXToyValidateMGTokenRequest;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.AlphanumericInputFilter;
import unnamed.ConfirmMessageRunnable;
import unnamed.CodeTextWatcher;
import unnamed.EnterKeyListener;
import unnamed.SubmitClickListener;
import unnamed.CodeConfirmResultListener;
import unnamed.RequestCompleteListener;
import unnamed.LinkCheckDialogRunnable;
import unnamed.ConfirmCodeResultListener;
import unnamed.GcidMigrationRequestListener;

public class NPAccountConfirmCodeDialog extends NPAccountMenuDialogBase{


	private TextView descView;
	private EditText inputFirst;
	private EditText inputSecond;
	private EditText inputThird;
	private EditText inputFourth;
	private Button confirmButton;
	private String code;
	/**
	 * Equals four parts of CODE_PART_LENGTH: 4 × 4 = 16.
	 */
	private static final int CODE_LENGTH = 16;
	private static final int CODE_PART_LENGTH = 4;
	/**
	 * All four fields share this one array. Each field is capped at four characters and
	 * upper-cased before the third filter runs.
	 */
	private InputFilter[] filters = new InputFilter[] {
			new InputFilter.LengthFilter(CODE_PART_LENGTH),
			new InputFilter.AllCaps(),
			new AlphanumericInputFilter(this)
		};

	/**
	 * All four fields share this one watcher instance. TextWatcher callbacks carry no reference to
	 * the field that changed.
	 */
	private TextWatcher textWatcher = new CodeTextWatcher(this);

	/**
	 * These static accessors let the separate listener and runnable classes built below read
	 * fields and call private methods of a given dialog.
	 */
	public static String getInputCode(NPAccountConfirmCodeDialog dialog) {
		return dialog.readInputCode();
	}

	public static void triggerGetStringResId(NPAccountConfirmCodeDialog dialog, String msgCode) {
		dialog.getStringResId(msgCode);
	}

	public static Button getConfirmButton(NPAccountConfirmCodeDialog dialog) {
		return dialog.confirmButton;
	}

	public static EditText getInputSecond(NPAccountConfirmCodeDialog dialog) {
		return dialog.inputSecond;
	}

	public static EditText getInputThird(NPAccountConfirmCodeDialog dialog) {
		return dialog.inputThird;
	}

	public static EditText getInputFourth(NPAccountConfirmCodeDialog dialog) {
		return dialog.inputFourth;
	}

	public static void triggerValidateCode(NPAccountConfirmCodeDialog dialog) {
		dialog.validateCode();
	}

	public static void triggerShowInvalidCode(NPAccountConfirmCodeDialog dialog) {
		dialog.showInvalidCode();
	}

	public static void triggerRequestGcidMigration(NPAccountConfirmCodeDialog dialog) {
		dialog.requestGcidMigration();
	}

	public NPAccountConfirmCodeDialog(Activity activity, NPListener listener)
	{
		super(activity, listener);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.account_menu_link_other_device_code);
		setFrame();

		initViews();
		setOnClickListener();

	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
		// The link menu reopens only when no request is in flight. Otherwise the back press just
		// closes this dialog.
		if(isProcessing == false){
			new NPAccountMenuLinkDialog(mActivity, listener).show();
		}
	}

	@Override
	public void onBackBtnClick()
	{
		super.onBackBtnClick();
	}

	@Override
	public void onCloseBtnClick()
	{
		super.onCloseBtnClick();
	}

	private void initViews()
	{
		setTitle(localeManager.getString(R.string.npres_account_menu_add_device_btn));

		descView = (TextView)findViewById(R.id.account_menu_link_other_device_code_desc);

		confirmButton = (Button)findViewById(R.id.account_menu_link_other_device_code_btn);

		descView.setText(localeManager.getString(R.string.npres_account_menu_receive_link_other_device_code_desc));
		confirmButton.setText(localeManager.getString(R.string.confirm));

		inputFirst = (EditText)findViewById(R.id.account_menu_link_other_device_code_a);
		// This private IME hint asks the keyboard to start in English mode. The same setup is
		// repeated for each of the four fields.
		inputFirst.setPrivateImeOptions("defaultInputmode=english;");
		inputFirst.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		inputFirst.setSingleLine();
		inputFirst.setFilters(filters);
		inputFirst.addTextChangedListener(textWatcher);

		inputSecond = (EditText)findViewById(R.id.account_menu_link_other_device_code_b);
		inputSecond.setPrivateImeOptions("defaultInputmode=english;");
		inputSecond.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		inputSecond.setSingleLine();
		inputSecond.setFilters(filters);
		inputSecond.addTextChangedListener(textWatcher);

		inputThird = (EditText)findViewById(R.id.account_menu_link_other_device_code_c);
		inputThird.setPrivateImeOptions("defaultInputmode=english;");
		inputThird.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		inputThird.setSingleLine();
		inputThird.setFilters(filters);
		inputThird.addTextChangedListener(textWatcher);

		inputFourth = (EditText)findViewById(R.id.account_menu_link_other_device_code_d);
		inputFourth.setPrivateImeOptions("defaultInputmode=english;");
		inputFourth.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		inputFourth.setSingleLine();
		inputFourth.setFilters(filters);
		inputFourth.addTextChangedListener(textWatcher);

		if (NXStringUtil.isNotNull(textColor)) {
			descView.setTextColor(Color.parseColor(textColor));
		}

		if(NXStringUtil.isNotNull(btnTextColor))
		{
			confirmButton.setTextColor(Color.parseColor(btnTextColor));
		}

		setImage(confirmButton, BUTTON_IMG_NAME);
		// Multiplying the background by #ffaaaaaa scales each colour channel by 0xaa/0xff, about
		// 0.67, which darkens the button image.
		confirmButton.getBackground().setColorFilter(Color.parseColor("#ffaaaaaa"), PorterDuff.Mode.MULTIPLY);
	}

	protected void setOnClickListener()
	{
		super.setOnClickListener();

		// Only the fourth field gets the key listener, so key handling applies only once the last
		// part is focused.
		inputFourth.setOnKeyListener(new EnterKeyListener(this));
		confirmButton.setOnClickListener(new SubmitClickListener(this));
	}

	private void validateCode()
	{
		// The code is kept in a field because requestMigrationForGcid later sends this same value.
		code = readInputCode();

		// Nothing is sent and nothing is shown unless the code is exactly 16 characters after
		// spaces are removed. For example, 15 typed characters make this method return silently.
		if (NXStringUtil.isNotNull(code) && code.length() == CODE_LENGTH) {
			requestValidateMgToken(code, new CodeConfirmResultListener(this));
		}
	}

	private void requestValidateMgToken(String code, NPListener requestListener)
	{
		// The caller's listener is wrapped in a completion listener, which is what the postman
		// calls back.
		RequestCompleteListener completeListener = new RequestCompleteListener(this, requestListener);
		NXToyValidateMGTokenRequest migrationCodeConfirmRequest = new NXToyValidateMGTokenRequest(code);

		NXToyRequestPostman.getInstance().postRequest(migrationCodeConfirmRequest, completeListener);
	}

	private String readInputCode()
	{
		String r = inputFirst.getText().toString() 		+
				   inputSecond.getText().toString()	 	+
				   inputThird.getText().toString()		+
				   inputFourth.getText().toString();
		// The four parts are joined and then all spaces are removed. For example, "AB12" + "CD34"
		// + "EF56" + "GH78" gives a 16-character code.
		return r.replace(" ", "");
	}

	private void showInvalidCode()
	{
		// The dialog is built on the UI thread through runOnUiThread, so this method can be called
		// from a request callback.
		mActivity.runOnUiThread(new LinkCheckDialogRunnable(this));
	}

	private void requestGcidMigration()
	{
		if (NXStringUtil.isNotNull(code)) {
			requestMigrationForGcid(new ConfirmCodeResultListener(this));
		}
	}

	private void requestMigrationForGcid(NPListener requestListener)
	{
		GcidMigrationRequestListener completeListener = new GcidMigrationRequestListener(this, requestListener);
		// Pairs the code saved by validateCode with the GC id of the current session.
		NXToyMigrationForGcidRequest linkResolveRequest = new NXToyMigrationForGcidRequest(code, sessionManager.getSession().getGcId());

		NXToyRequestPostman.getInstance().postRequest(linkResolveRequest, completeListener);
	}

	private void getStringResId(String msgCode)
	{
		// Posts a ConfirmMessageRunnable with msgCode to the UI thread and returns nothing.
		mActivity.runOnUiThread(new ConfirmMessageRunnable(this, msgCode));
	}
}
