/*
 * Wraps an inflated EditText, its container and a clear button inside a RelativeLayout, and
 * forwards most calls to the inner EditText. onFinishInflate looks the children up by id, hides
 * the clear button and attaches a ClearTextClickListener and a ClearButtonTextWatcher, both of
 * which receive this view. Because the children are found only there, every forwarding method
 * needs inflation to have finished first. Background changes go to the container instead of this
 * layout.
 */
package kr.co.callalin.mdev.android.view;

import android.content.Context;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalin.npaccount.R;

import unnamed.ClearButtonTextWatcher;
import unnamed.ClearTextClickListener;

/**
 * 에디트 텍스트 처리 공통 클래스.
 *
 */
public class NXEditText extends RelativeLayout {

	private RelativeLayout container;
	public EditText editText;
	private Button clearButton;
	Context context;
	public NXEditText.NPTextChangedListener textChangedListener = null;

	/**
	 * The watcher is built at field initialization with this, before onFinishInflate has assigned
	 * editText or clearButton.
	 */
	TextWatcher textWatcher = new ClearButtonTextWatcher(this);

	public static Button getClearButton(NXEditText nxEditText) {
		return nxEditText.clearButton;
	}

	/**
	 * The only constructor takes attributes, so the view is made by layout inflation. The saved
	 * context serves the soft-keyboard methods.
	 */
	public NXEditText(Context context, AttributeSet attr){
		super(context,attr);
		this.context = context;
	}
	
	@Override
	protected void onFinishInflate() {

		// All three ids must be among the inflated children; if clear_btn is missing, clearButton
		// stays null and the visibility call below throws.
		container = (RelativeLayout)findViewById(R.id.edit_text_container);
		editText = (EditText) findViewById(R.id.common_edit_text);
		clearButton = (Button) findViewById(R.id.clear_btn);

		clearButton.setVisibility(GONE);
		clearButton.setOnClickListener(new ClearTextClickListener(this));
		editText.addTextChangedListener(textWatcher);

		super.onFinishInflate();
	}

	/**
	 * Text Change
	 * @param listener
	 */
	public void setListener(NXEditText.NPTextChangedListener listener){
		textChangedListener = listener;
	}

	/**
	 * key listener
	 * @param listener
	 */
	public void setKeyListener(OnKeyListener listener){
		editText.setOnKeyListener(listener);
	}

	/**
	 * editor action listener
	 * @param listener
	 */
	public void setEditorActionListener(TextView.OnEditorActionListener listener){
		editText.setOnEditorActionListener(listener);
	}

	/**
	 * edit text get
	 * @return
	 */
	public String getText(){
		return editText.getText().toString();
	}

	/**
	 * edit text set
	 * @param text
	 */
	public void setText(CharSequence text){
		editText.setText(text);
	}

	/**
	 * edit text focus
	 */
	public void setFocus(){
		editText.requestFocus();
	}

	/**
	 * edit text input type
	 * @param type
	 */
	public void setInputType(int type){
		editText.setInputType(type);
	}

	/**
	 * edit text hint
	 * @param hint
	 */
	public void setHint(String hint){
		editText.setHint(hint);
	}

	/**
	 * edit text setTransformationMethod
	 */
	public void setTransformationMethod(){
		// This always installs password masking; there is no argument to turn it off.
		editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
	}

	/**
	 * edit text set IME Option
	 * @param option
	 */
	public void setImeOption(int option){
		editText.setImeOptions(option);
	}

	/**
	 * edit text set cursor position
	 * @param index
	 */
	public void setSelection(int index){
		// The index must lie between 0 and the current text length, or EditText throws
		// IndexOutOfBoundsException.
		editText.setSelection(index);
	}

	/**
	 * edit text set hint color
	 * @param color
	 */
	public void setTextColorHint(int color){
		editText.setHintTextColor(color);
	}

	/**
	 * 컨테이너 배경 변경, 기존 패딩 유지
	 * @param resId
	 */
	@Override
	public void setBackgroundResource(int resId) {
		// A new background drawable can replace the view's padding with its own, so the four
		// values are saved first and restored after the change.
		int paddingBottom = container.getPaddingBottom();
		int paddingTop = container.getPaddingTop();
		int paddingRight = container.getPaddingRight();
		int paddingLeft = container.getPaddingLeft();
		
		container.setBackgroundResource(resId);
		container.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
	}

	/**
	 * The padding getters report the inner EditText's padding instead of this layout's own.
	 */
	@Override
	public int getPaddingLeft(){
		return editText.getPaddingLeft();
	}

	@Override
	public int getPaddingRight(){
		return editText.getPaddingRight();
	}

	@Override
	public int getPaddingTop(){
		return editText.getPaddingTop();
	}

	@Override
	public int getPaddingBottom(){
		return editText.getPaddingBottom();
	}
	
 	/**
     * 소프트 키보드 보여줌
     */
    public void showSoftKeyBoard(){
    	InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
    	imm.showSoftInput(editText, 0); 
    }
    
    /**
     * 소프트 키보드 감춤
     */
    public void hideSoftKeyBoard(){
    	InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
    	imm.hideSoftInputFromWindow(editText.getWindowToken(), 0); 
    }

    /**
     * Its parameters match TextWatcher.onTextChanged. The listener is stored in the public
     * textChangedListener field.
     */
    public interface NPTextChangedListener {
    	void onTextChanged(CharSequence text, int start, int before, int count);
    }
}
