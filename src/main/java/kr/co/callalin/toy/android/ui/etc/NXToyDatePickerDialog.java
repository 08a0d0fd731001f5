/*
 * A title-less dialog with two NumberPickers that reports the chosen year and month to a listener.
 * Years range from 1850 to 2300 and start at twenty-one years before the current year. Months
 * range from 1 to 12 and start at the current month. The dialog cannot be cancelled, so only its
 * two buttons close it; each button calls the listener, if one is set, and then dismisses.
 */
package kr.co.callalin.toy.android.ui.etc;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;

import com.callalin.npaccount.R;

import java.util.Calendar;

public class NXToyDatePickerDialog extends Dialog implements
		View.OnClickListener {

	private NumberPicker yearPicker;
	private NumberPicker monthPicker;
	/**
	 * May be null; every call on it is guarded.
	 */
	private NXToyDatePickerDialog$NXToyDatePickerDialogListener mListener;

	public NXToyDatePickerDialog(Context context, NXToyDatePickerDialog$NXToyDatePickerDialogListener listener) {
		super(context);
		mListener = listener;
		initialize();
	}

	private void initialize() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.date_picker_dialog);

		final Calendar calendar = Calendar.getInstance();
		int currentYear = calendar.get(Calendar.YEAR);
		int currentMonth = calendar.get(Calendar.MONTH);

		yearPicker = findViewById(R.id.number_pciker_year);
		yearPicker.setMaxValue(2300);
		yearPicker.setMinValue(1850);
		yearPicker.setValue(currentYear - 21);

		monthPicker = findViewById(R.id.number_pciker_month);
		monthPicker.setMinValue(1);
		monthPicker.setMaxValue(12);
		// Calendar.MONTH counts from 0, so January (0) is preset as 1 to fit the 1–12 range.
		monthPicker.setValue(currentMonth + 1);

		findViewById(R.id.number_picker_ok_btn).setOnClickListener(
				NXToyDatePickerDialog.this);
		findViewById(R.id.number_picker_cancel_btn).setOnClickListener(
				NXToyDatePickerDialog.this);
		
		// The back key and outside touches do not close it, so only the buttons end the dialog.
		setCancelable(false);
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		if (id == R.id.number_picker_cancel_btn) {
			if (mListener != null) {
				mListener.onClickCancelButton();
			}
			dismiss();
		} else if (id == R.id.number_picker_ok_btn) {
			if (mListener != null) {
				// The month is passed 1-based, straight from the picker.
				mListener.onClickConfirmButton(yearPicker.getValue(), monthPicker.getValue());
			}
			dismiss();
		}
	}

	@Override
	public void show() {
		super.show();
	}
}
