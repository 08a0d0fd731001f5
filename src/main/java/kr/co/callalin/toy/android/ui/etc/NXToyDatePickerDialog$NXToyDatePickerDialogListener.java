package kr.co.callalin.toy.android.ui.etc;

/**
 * 연령 확인 받을 때 setting할 이벤트.
 */
public interface NXToyDatePickerDialog$NXToyDatePickerDialogListener {
	/**
	 * Receives the selected year and a month in the range 1 to 12.
	 */
	void onClickConfirmButton(int year, int month);
	void onClickCancelButton();
}
