/*
 * A titleless dialog with two number pickers for a birth year and month, opened on the current
 * month. OK passes the picked year and 1-based month to the listener, and Cancel calls the
 * listener's cancel method; both then dismiss. The listener may be null.
 */
package kr.co.callalin.toy.android.ui.etc;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;

import com.callalin.npaccount.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class NPDatePickerDialog extends Dialog implements View.OnClickListener {



	private NumberPicker yearPicker;
	private NumberPicker monthPicker;
	
	private NPDatePickerDialog.NXToyDatePickerDialogListener listener;
	
	public NPDatePickerDialog(Context context, NPDatePickerDialog.NXToyDatePickerDialogListener listener) {
		super(context);
		this.listener = listener;
		initPickers();
	}
	
	private void initPickers(){
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.date_picker_dialog);
		
		Calendar today = GregorianCalendar.getInstance();
		
		int year = today.get(Calendar.YEAR);
		int month = today.get(Calendar.MONTH);
		
		yearPicker = (NumberPicker) findViewById(R.id.number_pciker_year);
		// The range ends at last year and starts 150 years back. The default is the current year
		// minus 21, and the wheel does not wrap past either end.
		yearPicker.setMaxValue(year-1);
		yearPicker.setMinValue(year-150);
		yearPicker.setValue(year-21);
		yearPicker.setWrapSelectorWheel(false);

		monthPicker = (NumberPicker) findViewById(R.id.number_pciker_month);
		monthPicker.setMinValue(1);
		monthPicker.setMaxValue(12);
		// Calendar.MONTH counts from 0, so adding 1 maps it onto the picker's 1 to 12 range; in
		// March MONTH is 2 and the picker shows 3.
		monthPicker.setValue(month + 1);
		monthPicker.setWrapSelectorWheel(false);
		
		findViewById(R.id.number_picker_ok_btn).setOnClickListener(this);
		findViewById(R.id.number_picker_cancel_btn).setOnClickListener(this);

		// Not cancelable, so the back key does nothing and only the two buttons close it.
		setCancelable(false);
	}
	
	@Override
	public void show() {
		super.show();
	}
	
	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		
		if(viewId == R.id.number_picker_cancel_btn){
			if(listener != null){
				listener.onClickCancelButton();
			}
			

			dismiss();
		}
		else if(viewId == R.id.number_picker_ok_btn){
			
			
			if(listener != null){
				listener.onClickConfirmButton(yearPicker.getValue(), monthPicker.getValue());
			}
			
			dismiss();
		}
		
	}

	@Override
	public void dismiss() {
		super.dismiss();
		

	}
	
	

    public interface NXToyDatePickerDialogListener {

    	public void onClickConfirmButton(int inputYear, int inputMonth);
    	public void onClickCancelButton();

    }
}
