/*
 * A ScrollView whose scrolling can be switched off with setScrollEnabled, starting enabled from
 * every constructor. When it is off, it neither intercepts touches from its children nor accepts a
 * gesture's first touch, so the children still get the events.
 */
package kr.co.callalin.toy.android.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class NPScrollView extends ScrollView {

	public NPScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public NPScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public NPScrollView(Context context) {
		super(context);
		init();
	}

	private boolean scrollEnabled;
	public void setScrollEnabled(boolean enabled){
		scrollEnabled = enabled;
	}
	
	private void init(){
		setScrollEnabled(true);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Refusing ACTION_DOWN means this view is not the gesture's target, so later moves of that
		// gesture are not delivered here.
		if(ev.getAction() == MotionEvent.ACTION_DOWN){
			if(scrollEnabled){
				return super.onTouchEvent(ev);
			}else{
				return false;
			}
		}else{
			return super.onTouchEvent(ev);
		}
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(scrollEnabled){
			return super.onInterceptTouchEvent(ev);
		}else{
			return false;
		}
	}

}
