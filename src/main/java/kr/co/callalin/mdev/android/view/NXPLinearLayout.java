/*
 * Base LinearLayout that calls the subclass's initView once the inflater has added every child
 * from XML. That call comes from onFinishInflate, which LayoutInflater invokes. A view built in
 * code with the one-argument constructor is not inflated, so initView never runs for it unless the
 * caller runs it.
 */
package kr.co.callalin.mdev.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout base for screen views inflated from a layout whose root is the subclass. Once the
 * children are inflated, initView runs, so subclasses look up their child views there and their
 * setters work as soon as inflate returns.
 */
public abstract class NXPLinearLayout extends LinearLayout {

	public NXPLinearLayout(Context context) {
		super(context);
	}

	public NXPLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NXPLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Runs after super so that all children exist when the subclass looks them up.
		initView();
	}

	/**
	 * Finds the child views and wires them; called once after inflation.
	 */
	public abstract void initView();
}
