package kr.co.callalin.toy.android.ui.etc;

/**
 * Callback for NPDatePickerDialog buttons.
 */
public interface NPDatePickerDialog$NXToyDatePickerDialogListener {

	/**
	 * inputMonth is 1 to 12, not zero-based.
	 */
	public void onClickConfirmButton(int inputYear, int inputMonth);
	public void onClickCancelButton();

}
