/*
 * Shows a themed dialog fragment whose whole content is a year-and-month picker view. newInstance
 * stores a theme in the fragment arguments, onCreateView inflates the picker, and the picker's
 * confirm and cancel events go to a DatePickerDialogListener built around this dialog. A caller's
 * own listener is kept in a field set by setDatePickerListener and read back through the static
 * getDatePickerListener.
 */
package kr.co.callalin.toy.android.ui.etc;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callalin.npaccount.R;

import kr.co.callalin.toy.android.ui.NPDialogBase;
import kr.co.callalin.toy.android.ui.etc.view.NXPDatePickerView;
import kr.co.callalin.toy.android.ui.etc.view.NXPDatePickerView.NXPDatePcikerListener;

import unnamed.DatePickerDialogListener;

public class NXPDatePickerDialog extends NPDialogBase {
    public static final String TAG = NXPDatePickerDialog.class.getSimpleName();
    private NXPDatePcikerListener datePickerListener;

    public static NXPDatePickerDialog newInstance(Activity mActivity) {
        NXPDatePickerDialog datePickerDialog = new NXPDatePickerDialog();

        Bundle args = new Bundle();
        // The theme id from getToyDefaultTheme is stored under the "android:theme" key, so the
        // arguments carry it with the fragment.
        args.putInt("android:theme", getToyDefaultTheme(mActivity));

        datePickerDialog.setArguments(args);
        return datePickerDialog;
    }

    /**
     * The empty body means the base class's back handling never runs while this dialog is shown.
     */
    @Override
    public void onBackPressed() {
        // back key disable
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);
        // When the base class yields no dialog, the fragment dismisses itself rather than stay
        // open with nothing to show.
        if (d == null) {
            dismiss();
            return null;
        }

        return d;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createContentView();
    }

    private View createContentView() {
        // The cast requires the layout's root element to be an NXPDatePickerView; the null root
        // means no parent layout params are applied here.
        NXPDatePickerView datePickerView = (NXPDatePickerView) View.inflate(getActivity(), R.layout.nxp_date_picker_view, null);
        datePickerView.setOnDatePickerListener(new DatePickerDialogListener(this));
        return datePickerView;
    }

    public void setDatePickerListener(NXPDatePcikerListener datePickerListener) {
        this.datePickerListener = datePickerListener;
    }

    /**
     * Static, so code holding only the dialog can read its listener; it returns null until
     * setDatePickerListener has run.
     */
    public static NXPDatePcikerListener getDatePickerListener(NXPDatePickerDialog dialog) {
        return dialog.datePickerListener;
    }

}
