package kr.co.callalin.toy.android.ui.etc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
import android.widget.NumberPicker;

import com.callalin.npaccount.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NPDatePickerDialogTest {

    @Test
    public void confirmHandsTheChosenYearAndMonthToTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] chosen = new int[2];
        NPDatePickerDialog dialog = new NPDatePickerDialog(activity, new NPDatePickerDialog.NXToyDatePickerDialogListener() {
            @Override
            public void onClickConfirmButton(int year, int month) {
                chosen[0] = year;
                chosen[1] = month;
            }

            @Override
            public void onClickCancelButton() {
            }
        });
        dialog.show();

        Calendar today = GregorianCalendar.getInstance();
        NumberPicker years = dialog.findViewById(R.id.number_pciker_year);
        assertEquals(today.get(Calendar.YEAR) - 1, years.getMaxValue());
        years.setValue(today.get(Calendar.YEAR) - 30);
        Button ok = dialog.findViewById(R.id.number_picker_ok_btn);
        assertEquals("Confirm", ok.getText().toString());
        assertEquals("Cancel", activity.getString(2131230892));
        assertTrue(dialog.isShowing());

        ok.performClick();

        assertEquals(today.get(Calendar.YEAR) - 30, chosen[0]);
        assertEquals(today.get(Calendar.MONTH) + 1, chosen[1]);
        assertFalse(dialog.isShowing());
    }
}
