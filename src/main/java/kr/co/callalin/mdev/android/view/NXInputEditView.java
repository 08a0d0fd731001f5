/*
 * Wraps an EditText, a clear button and a message TextView inside a container layout, and passes
 * most setup calls straight through to the EditText. initView looks up the child views by id,
 * hides the clear button, and attaches the clear-click listener and the shared text watcher. The
 * view fields stay null until initView has run, so every other method relies on it having been
 * called first. The padding getters report the inner EditText's padding, not this layout's.
 * getTextToBytes is the one reader that consumes the input: it empties the field as it reads it.
 */
package kr.co.callalin.mdev.android.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalin.core.util.NXByteUtil;
import com.callalin.npaccount.R;

import java.util.Arrays;

import kr.co.callalin.mdev.android.util.NXResourcesUtil;

import unnamed.InputEditClearClickListener;
import unnamed.InputEditTextWatcher;

public class NXInputEditView extends NXPRelativeLayout {

	private RelativeLayout editTextContainer;
	public EditText editText;
	private ImageButton clearButton;
	private TextView messageArea;

	/**
	 * Stays null until setListener is called; it is public, so other classes can also read or
	 * replace it directly.
	 */
	public NXInputEditView$NPTextChangedListener textChangedListener = null;
	/**
	 * Built when the object is created, but only starts receiving events once initView attaches it
	 * to the EditText.
	 */
	TextWatcher textWatcher = new InputEditTextWatcher(this);
	/**
	 * Kept from the constructor for the input-method service lookups and the drawable lookup in
	 * setEditable.
	 */
	Context context;

	/**
	 * Static accessor that lets code outside the class reach a given view's private clear button.
	 */
	public static ImageButton getClearButton(NXInputEditView view) {
		return view.clearButton;
	}

	public void setListener(NXInputEditView$NPTextChangedListener listener) {
		textChangedListener = listener;
	}

	@Override
	protected void initView() {
		editTextContainer = (RelativeLayout) findViewById(R.id.edit_text_container);
		editText = (EditText) findViewById(R.id.common_edit_text);
		clearButton = (ImageButton) findViewById(R.id.clear_btn);
		// Starts hidden; nothing in this class makes it visible again.
		clearButton.setVisibility(View.GONE);
		
		messageArea = (TextView) findViewById(R.id.tvMessageArea);

		clearButton.setOnClickListener(new InputEditClearClickListener(this));
		// Watchers added later through addTextChangedListener run alongside this one and do not
		// replace it.
		editText.addTextChangedListener(textWatcher);
	}

	public NXInputEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public void setKeyListener(View.OnKeyListener keyListener) {
		editText.setOnKeyListener(keyListener);
	}

	public void setEditorActionListener(TextView.OnEditorActionListener aListener) {
		editText.setOnEditorActionListener(aListener);
	}

	public String getText() {
		return editText.getText().toString();
	}

	// Copies the text out as bytes, then wipes both the field and the temporary char buffer.
	public byte[] getTextToBytes() {

		byte[] b = null;
		Editable e = editText.getText();
		// Sized to the exact text length, so an empty field gives an empty buffer and then an
		// empty byte array.
		char[] tmp = new char[e.length()];
		// Copies the characters straight out of the Editable, without building an intermediate
		// String.
		e.getChars(0, e.length(), tmp, 0);
		// A second call therefore returns an empty array, and attached text watchers see this
		// clear as an ordinary text change.
		e.clear();
		b = NXByteUtil.charArrayToBytes(tmp);
		// Only the char buffer is zeroed; the returned byte array belongs to the caller, who must
		// wipe it.
		Arrays.fill(tmp, '\0');
		return b;
	}

	public void setText(CharSequence text) {
		editText.setText(text);
	}

	public void clearText() {
		editText.getText().clear();
	}

	public void setFocus() {
		editText.requestFocus();
	}

	public void setInputType(int inputType) {
		editText.setInputType(inputType);
	}

	/**
	 * Same effect as setFilter below; both replace the whole filter set at once.
	 */
	public void setFilters(InputFilter filter[]) {
		editText.setFilters(filter);
	}

	public void setHint(String hint) {
		editText.setHint(hint);
	}

	/**
	 * Takes no argument and always turns on password masking; this class offers no way to turn it
	 * off again.
	 */
	public void setTransformationMethod() {
		editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
	}

	public void setImeOption(int option) {
		editText.setImeOptions(option);
	}

	public void setPrivateImeOptions(String option) {
		editText.setPrivateImeOptions(option);
	}

	public void setFilter(InputFilter[] filter) {
		editText.setFilters(filter);
	}

	public void setSelection(int index) {
		editText.setSelection(index);
	}

	public void setTextColorHint(int color) {
		editText.setHintTextColor(color);
	}

	@Override
	public void setBackgroundResource(int resId) {

		// The container's padding is saved first because applying a background resource can reset
		// a view's padding to the drawable's padding; it is restored right after, so the field
		// keeps its spacing.
		int nBottom = editTextContainer.getPaddingBottom();
		int nTop = editTextContainer.getPaddingTop();
		int nRight = editTextContainer.getPaddingRight();
		int nLeft = editTextContainer.getPaddingLeft();
		editTextContainer.setBackgroundResource(resId);
		editTextContainer.setPadding(nLeft, nTop, nRight, nBottom);
	}

	public void setErrorMessage(String message) {
		this.messageArea.setText(message);
	}

	/**
	 * The four padding getters report the EditText's padding, so callers asking this layout for
	 * its padding get the inner field's values.
	 */
	@Override
	public int getPaddingLeft() {
		return this.editText.getPaddingLeft();
	}

	@Override
	public int getPaddingRight() {
		return this.editText.getPaddingRight();
	}

	@Override
	public int getPaddingTop() {
		return this.editText.getPaddingTop();
	}

	@Override
	public int getPaddingBottom() {
		return this.editText.getPaddingBottom();
	}

	public void showSoftKeyBoard() {
		InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// A flag of 0 asks for the keyboard with no extra options; editText must be attached and
		// focusable for it to appear.
		inputMethodManager.showSoftInput(editText, 0);
	}

	public void hideSoftKeyBoard() {
		InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	public void addTextChangedListener(TextWatcher textWatcher) {
		editText.addTextChangedListener(textWatcher);
	}
	
	public void setMessageAreaTextViewVisibility(int visibility){
		this.messageArea.setVisibility(visibility);
	}

	/**
	 * Turns focus, touch focus and clicking on or off together, so a disabled field can neither be
	 * focused nor tapped.
	 */
	public void setEditable(boolean enabled) {
		editText.setFocusable(enabled);
		editText.setFocusableInTouchMode(enabled);
		editText.setClickable(enabled);

		clearButton.setClickable(enabled);
		clearButton.setBackground(NXResourcesUtil.getDrawableByResId(context, R.drawable.check));
	}
}
