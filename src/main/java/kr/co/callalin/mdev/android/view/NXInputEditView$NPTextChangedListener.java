/*
 * Callback that NXInputEditView stores through setListener, taking the same arguments as
 * TextWatcher's onTextChanged.
 */
package kr.co.callalin.mdev.android.view;

public abstract interface NXInputEditView$NPTextChangedListener
{
	public abstract void onTextChanged(CharSequence text, int start, int before, int count);
}
