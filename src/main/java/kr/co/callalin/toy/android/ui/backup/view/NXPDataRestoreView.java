/*
 * Form for entering a restore code across four boxes. Each box accepts up to four characters,
 * which are uppercased and filtered against an ASCII letter-and-digit pattern. When a box reaches
 * four characters, focus moves to the next box that is not yet full. Moving past the last box
 * enables the restore button. Shortening any box disables the button and hides the error text. The
 * close and restore buttons share one click listener built with this view. initView creates the
 * box list, so it must run before setInputFilters or getMigrationCode.
 */
package kr.co.callalin.toy.android.ui.backup.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.callalin.core.log.ToyLog;
import com.callalin.npaccount.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kr.co.callalin.mdev.android.view.NXPLinearLayout;
import kr.co.callalin.mdev.android.view.listener.NXClickListener;
import kr.co.callalin.toy.android.ui.common.NXPEditText;
import kr.co.callalin.toy.android.ui.common.NXPEditText$NXPTextWatcher;
import kr.co.callalin.toy.android.ui.util.NXPPatternFilter;
import kr.co.callalin.utility.StringUtil;

import unnamed.NXPDataRestoreViewButtonClickListener;

public class NXPDataRestoreView extends NXPLinearLayout implements NXPEditText$NXPTextWatcher {

    /**
     * Limit for each box and the test for a full box. With four boxes, the code is up to 16
     * characters.
     */
    private static final int MIGRATION_CODE_LENGTH = 4;

    private TextView titleTextView;
    private TextView descriptionTextView;
    private TextView errorDescriptionView;

    private List<NXPEditText> migrationCodeEditTexts;
    /**
     * This order sets which box gets first focus, the order focus moves in, and the order text is
     * joined in getMigrationCode.
     */
    private List<Integer> migrationCodeEditTextIds =
            Arrays.asList(R.id.migrationCodeEditText1,
                    R.id.migrationCodeEditText2,
                    R.id.migrationCodeEditText3,
                    R.id.migrationCodeEditText4);

    private Button restoreButton;

    private View.OnClickListener closeButtonClickListener;
    private NXPDataRestoreView$RestoreButtonClickListener restoreButtonClickListener;

    /**
     * One instance is created with the field, before initView, and is attached to both the close
     * and restore buttons.
     */
    private NXClickListener buttonClickListener = new NXPDataRestoreViewButtonClickListener(this);

    public NXPDataRestoreView(Context context) {
        super(context);
    }

    public NXPDataRestoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NXPDataRestoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {

        migrationCodeEditTexts = new ArrayList<>();

        View backButton = findViewById(R.id.backBtn);
        if (backButton != null) {
            backButton.setVisibility(View.INVISIBLE);
        }

        View closeButton = findViewById(R.id.closeBtn);
        if (closeButton != null) {
            closeButton.setOnClickListener(buttonClickListener);
        }

        restoreButton = (Button) findViewById(R.id.dataRestoreCodeLoginBtn);
        if (restoreButton != null) {
            restoreButton.setOnClickListener(buttonClickListener);
        }

        titleTextView = (TextView) findViewById(R.id.title);
        descriptionTextView = (TextView) findViewById(R.id.descCode);

        // Filters run in order: cut to four characters, uppercase, then the pattern. Typing "ab1"
        // is stored as "AB1". All boxes share this one array.
        InputFilter[] migrationCodeInputFilters = new InputFilter[] {
                new InputFilter.LengthFilter(MIGRATION_CODE_LENGTH),
                new InputFilter.AllCaps(),
                new NXPPatternFilter("^[a-zA-Z0-9]+$"),
        };

        for (int editTextIndex = 0; editTextIndex<migrationCodeEditTextIds.size(); editTextIndex++) {

            int editTextId = migrationCodeEditTextIds.get(editTextIndex);
            NXPEditText editText = (NXPEditText) findViewById(editTextId);
            if (editText == null) {
                ToyLog.d("mgToken TextView not found.");
                // A missing box is logged and left out of the list. The code then has fewer parts,
                // and the last box found counts as the end.
                continue;
            }

            editText.setFilters(migrationCodeInputFilters);
            editText.setTextWatcher(this);
            migrationCodeEditTexts.add(editText);

            // Only the box for the first id asks for focus. If that box is missing, no box is
            // focused.
            if (editTextIndex == 0) {
                editText.requestFocus();
            }
        }

        errorDescriptionView = (TextView) findViewById(R.id.dataRestoreErrorDescription);
    }

    /**
     * Replaces the default filter array on every box found by initView.
     */
    public void setInputFilters(InputFilter[] inputFilters) {

        for (EditText editText : migrationCodeEditTexts) {
            editText.setFilters(inputFilters);
        }
    }

    /**
     * Joins box texts in list order with no separator. Boxes "AB12", "CD34", "" and "" give
     * "AB12CD34".
     */
    public String getMigrationCode() {

        StringBuilder migrationCode = new StringBuilder();
        for (EditText editText : migrationCodeEditTexts) {
            migrationCode.append(editText.getText());
        }

        return migrationCode.toString();
    }

    public void setOnCloseButtonClickListener(View.OnClickListener closeClickListener) {
        this.closeButtonClickListener = closeClickListener;
    }

    public void setOnRestoreButtonClickListener(NXPDataRestoreView$RestoreButtonClickListener restoreClickListener) {
        this.restoreButtonClickListener = restoreClickListener;
    }

    public void setTitle(CharSequence title) {
        if (titleTextView != null) {
            titleTextView.setText(title);
        }
    }

    public void setDescriptionText(CharSequence description) {

        if (descriptionTextView != null) {
            descriptionTextView.setText(description);
        }
    }

    public void setRestoreButtonText(CharSequence restoreButtonText) {

        if (restoreButton != null) {
            restoreButton.setText(restoreButtonText);
        }
    }

    public void setRestoreButtonEnabled(boolean enabled) {

        if (restoreButton != null) {
            restoreButton.setEnabled(enabled);
        }
    }

    public void displayErrorText(String errorText) {

        if (StringUtil.isNull(errorText)) {
            // Text that StringUtil.isNull flags is ignored, and the error view keeps its current
            // state.
            return;
        }

        if (errorDescriptionView != null) {

            // The view is made visible first, so the new message is not set on a hidden view.
            setErrorDescriptionVisibility(View.VISIBLE);
            errorDescriptionView.setText(errorText);
        }
    }

    public void setErrorDescriptionVisibility(int visibility) {

        if (errorDescriptionView != null) {
            errorDescriptionView.setVisibility(visibility);
        }
    }

    /**
     * Moves focus forward from the given box and skips boxes that are already full by calling
     * itself. Example: box 1 fills while box 2 holds four characters and box 3 holds two. The call
     * recurses past box 2 and focuses box 3 with the caret at position 2.
     */
    private void focusNextMigrationCodeEditText(View view) {

        int currentEditTextIndex = migrationCodeEditTexts.indexOf(view);
        ToyLog.d("current TextView index:" + currentEditTextIndex);

        if (currentEditTextIndex == -1) {
            // The view is not one of the code boxes, so focus is left alone.
            return;
        }

        int nextEditTextIndex = currentEditTextIndex + 1;

        if (nextEditTextIndex < migrationCodeEditTexts.size()) {

            try {

                NXPEditText editText = migrationCodeEditTexts.get(nextEditTextIndex);
                if (editText.getText().length() == MIGRATION_CODE_LENGTH) {
                    focusNextMigrationCodeEditText(editText);
                } else {
                    editText.requestFocus();
                    // Puts the caret after any existing text, so typing continues instead of
                    // inserting at the start.
                    editText.setSelection(editText.getText().length());
                }

            } catch (IndexOutOfBoundsException indexOutOfBoundsException) {
                ToyLog.e("exception:" + indexOutOfBoundsException.toString());
            }
        } else {
            // Reached when the current box and every box after it are full.
            setRestoreButtonEnabled(true);
        }
    }

    @Override
    public void beforeTextChanged(View view, CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(View view, CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Only this callback acts. The before and on-change callbacks are empty.
     */
    @Override
    public void afterTextChanged(View view, Editable editable) {

        if (view instanceof TextView) {

            TextView editText = (TextView) view;

            // Any box falling below four characters, for example after a deletion, turns the
            // restore button off again. It also clears an earlier error message.
            if (editText.getText().length() < MIGRATION_CODE_LENGTH) {
                setRestoreButtonEnabled(false);
                setErrorDescriptionVisibility(View.GONE);
            } else {
                // A full box moves focus forward. If every later box is full, this also enables
                // restore.
                focusNextMigrationCodeEditText(view);
            }

        }
    }
}
