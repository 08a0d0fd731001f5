/*
 * A Button whose look follows its enabled state: enabled uses btn_common_selector with white text,
 * and disabled uses btn84_dim with #c4c4c4 text. Every constructor applies the style from the XML
 * enabled attribute, which defaults to true. The setEnabled override reapplies the style,
 * replacing any background set elsewhere.
 */
package kr.co.callalin.mdev.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;

import com.callalin.npaccount.R;

/**
 * 버튼 스타일 동작 처리.
 *
 */
public class NXCommmonButton extends Button{

	public NXCommmonButton(Context context) {
		super(context);
		initEnableStyle(context, null);
	}

	public NXCommmonButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initEnableStyle(context, attrs);
	}

	public NXCommmonButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initEnableStyle(context, attrs);
	}

	private void initEnableStyle(Context context, AttributeSet attrs){
		boolean enabled = true;

		if (attrs != null) {
			// The attribute array has a single entry, so index 0 is android:enabled; a missing
			// attribute yields the default true.
			TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.enabled});
			enabled = ta.getBoolean(0, true);
		}

		setEnableStyle(enabled);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		setEnableStyle(enabled);
	}
	private void setEnableStyle(boolean enabled){
		if(enabled){
			setBackgroundResource(R.drawable.btn_common_selector);
			setTextColor(Color.parseColor("#ffffff"));
		}else{
			setBackgroundResource(R.drawable.btn84_dim);
			setTextColor(Color.parseColor("#c4c4c4"));
		}
	}
}
