/*
 * Lets the user pick a year and a month on two NumberPicker wheels and reports the choice through
 * NXPDatePcikerListener. initView bounds and seeds both wheels from the current calendar, colors
 * their text black, and wires the confirm and close buttons to one shared click listener. That
 * listener sends the wheels' current values to onConfirm for the confirm button and calls onCancel
 * for any other view it is attached to. Nothing is reported while no listener is set.
 */
package kr.co.callalin.toy.android.ui.etc.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.callalin.npaccount.R;

import java.lang.reflect.Field;
import java.util.Calendar;

import kr.co.callalin.mdev.android.view.NXPLinearLayout;
import kr.co.callalin.mdev.android.view.listener.NXClickListener;

public class NXPDatePickerView extends NXPLinearLayout {
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NXPDatePcikerListener datePickerListener;
    /**
     * One listener serves both buttons and tells them apart by view id.
     */
    private NXClickListener clickListener = new NXClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() ==  R.id.number_picker_ok_btn) {

                if (getDatePickerListener() != null) {
                    // The month arrives as 1 to 12, not the zero-based Calendar value, because the
                    // wheel was seeded with 1-based months.
                    getDatePickerListener().onConfirm(getYearPicker().getValue(), getMonthPicker().getValue());
                }
            } else {
                if (getDatePickerListener() != null) {
                    getDatePickerListener().onCancel();
                }
            }
        }

    };

    public NXPDatePickerView(Context context) {
        super(context);
    }

    public NXPDatePickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NXPDatePickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        Calendar cal = Calendar.getInstance();
        int nCurYear = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so it is shifted by one when the month wheel is seeded.
        int nCurMonth = cal.get(Calendar.MONTH);

        yearPicker = (NumberPicker) findViewById(R.id.number_pciker_year);
        if (yearPicker != null) {
            // With current year Y, the wheel runs from Y-150 to Y-1 and opens on Y-21, so the
            // current year itself cannot be chosen.
            yearPicker.setMaxValue(nCurYear - 1);
            yearPicker.setMinValue(nCurYear - 150);
            yearPicker.setValue(nCurYear - 21);
            // With wrapping off, scrolling past the oldest year does not jump to the newest.
            yearPicker.setWrapSelectorWheel(false);
            setPickerTextColor(yearPicker, Color.BLACK);
        }

        monthPicker = (NumberPicker) findViewById(R.id.number_pciker_month);
        if (monthPicker != null) {
            monthPicker.setMinValue(1);
            monthPicker.setMaxValue(12);
            // For example, when Calendar.MONTH reads 2 the wheel opens on 3.
            monthPicker.setValue(nCurMonth + 1);
            monthPicker.setWrapSelectorWheel(false);
            setPickerTextColor(monthPicker, Color.BLACK);
        }

        View confirmButton = findViewById(R.id.number_picker_ok_btn);
        if (confirmButton != null) {
            confirmButton.setOnClickListener(clickListener);
        }

        View closeButton = findViewById(R.id.closeBtn);
        if (closeButton != null) {
            closeButton.setOnClickListener(clickListener);
        }

        View backView = findViewById(R.id.backBtn);
        if (backView != null) {
            // INVISIBLE hides the back button but keeps its space in the layout, unlike GONE.
            backView.setVisibility(INVISIBLE);
        }

    }

    /**
     * For each EditText child, sets both the wheel paint and that text to the given color, then
     * redraws the picker.
     */
    private void setPickerTextColor(NumberPicker picker, int color) {
        final int count = picker.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = picker.getChildAt(i);

            if (child instanceof EditText) {
                try {
                    // NumberPicker has no public API for the wheel paint, so it is reached by reflection
                    Field selectorWheelPaintField = picker.getClass().getDeclaredField("mSelectorWheelPaint");
                    selectorWheelPaintField.setAccessible(true);
                    ((Paint) selectorWheelPaintField.get(picker)).setColor(color);
                    ((EditText) child).setTextColor(color);
                    picker.invalidate();
                } catch (Exception e) {
                }
            }
        }
    }

    private NXPDatePcikerListener getDatePickerListener() {
        return datePickerListener;
    }

    public void setOnDatePickerListener(NXPDatePcikerListener datePickerListener) {
        this.datePickerListener = datePickerListener;
    }

    private NumberPicker getYearPicker() {
        return yearPicker;
    }

    private NumberPicker getMonthPicker() {
        return monthPicker;
    }

    /**
     * onConfirm receives the chosen year and a month from 1 to 12; onCancel carries no values.
     */
    public interface NXPDatePcikerListener {
        void onConfirm(int year, int month);

        void onCancel();
    }

}
