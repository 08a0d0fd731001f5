package kr.co.callalin.mdev.android.view;

public interface NXEditText$NPTextChangedListener {
	/**
	 * Parameters mirror TextWatcher.onTextChanged: count characters starting at start replaced
	 * before old ones.
	 */
	void onTextChanged(CharSequence text, int start, int before, int count);
}
