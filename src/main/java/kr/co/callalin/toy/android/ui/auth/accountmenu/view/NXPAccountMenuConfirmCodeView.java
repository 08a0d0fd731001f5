/*
 * Collects a link code through four input boxes of four characters each, accepting only letters
 * and digits and forcing them to upper case. initView finds the boxes in codeInputIds order, gives
 * them one shared filter set, registers this view as their text watcher and focuses the first box.
 * afterTextChanged drives the flow: a box that is not full disables the confirm button and hides
 * the error text, while a full box moves focus forward through focusNextCodeInput, which enables
 * the button once it runs past the last box. getLinkCode joins the boxes for the caller, and
 * setErrorText shows a message under them. Back, close and confirm clicks all go to one
 * NXClickListener built with this view.
 */
package kr.co.callalin.toy.android.ui.auth.accountmenu.view;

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
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.toy.android.ui.auth.accountmenu.interfaces.NXPAccountMenuOnClickListener;
import kr.co.callalin.toy.android.ui.common.NXPEditText;
import kr.co.callalin.toy.android.ui.util.NXPPatternFilter;
import kr.co.callalin.utility.StringUtil;

import unnamed.AccountMenuConfirmCodeClickListener;

public class NXPAccountMenuConfirmCodeView extends NXPLinearLayout implements NXPAccountMenuOnClickListener, NXPEditText.NXPTextWatcher {
    /**
     * Characters per box; with four boxes a complete code is 16 characters.
     */
    private static final int CODE_LENGTH = 4;

    /**
     * The order of these ids sets the order of codeInputs, of focus movement and of the parts
     * joined by getLinkCode.
     */
    private List<Integer> codeInputIds = Arrays.asList(new Integer[]{
            R.id.account_menu_link_code1,
            R.id.account_menu_link_code2,
            R.id.account_menu_link_code3,
            R.id.account_menu_link_code4});
    /**
     * Holds only the boxes actually found in the layout and is rebuilt on each initView; it is
     * null until initView runs.
     */
    private List<NXPEditText> codeInputs;
    private TextView otherDeviceDescView;
    private TextView otherDeviceErrorView;
    private Button confirmButton;
    private View.OnClickListener backClickListener;
    private View.OnClickListener closeClickListener;

    private NXClickListener buttonClickListener = new AccountMenuConfirmCodeClickListener(this);

    public static View.OnClickListener getCloseClickListener(NXPAccountMenuConfirmCodeView view) {
        return view.closeClickListener;
    }

    public static View.OnClickListener getBackClickListener(NXPAccountMenuConfirmCodeView view) {
        return view.backClickListener;
    }

    public NXPAccountMenuConfirmCodeView(Context context) {
        super(context);
    }

    public NXPAccountMenuConfirmCodeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {
        NXToyLocaleManager localeManager = NXToyLocaleManager.getInstance(getContext());

        TextView title = (TextView) findViewById(R.id.title);

        if (null != title)
            title.setText(localeManager.getString(R.string.npres_account_menu_add_device_btn));

        otherDeviceDescView = (TextView) findViewById(R.id.account_menu_link_other_device_code_desc);
        if (otherDeviceDescView != null) {
            otherDeviceDescView.setText(localeManager.getString(R.string.npres_account_menu_receive_link_other_device_code_desc));
        }

        otherDeviceErrorView = (TextView) findViewById(R.id.account_menu_link_other_device_error_code);

        confirmButton = (Button) findViewById(R.id.account_menu_link_other_device_code_btn);
        if (confirmButton != null) {
            confirmButton.setText(localeManager.getString(R.string.confirm));
            confirmButton.setOnClickListener(this.buttonClickListener);
        }

        // 뒤로가기 버튼
        View backbtn = findViewById(R.id.backBtn);

        if (null != backbtn)
            backbtn.setOnClickListener(this.buttonClickListener);

        // 닫기 버튼
        View closebtn = findViewById(R.id.closeBtn);

        if (null != closebtn)
            closebtn.setOnClickListener(this.buttonClickListener);

        // One filter array is shared by all boxes: the pattern filter limits input to letters and
        // digits, LengthFilter caps each box at CODE_LENGTH, and AllCaps upper-cases what is
        // typed, so "ab1" becomes "AB1".
        InputFilter[] alphanumericFilters = new InputFilter[]{
                new NXPPatternFilter("^[a-zA-Z0-9]+$"),
                new InputFilter.LengthFilter(CODE_LENGTH),
                new InputFilter.AllCaps(),
        };
        codeInputs = new ArrayList<NXPEditText>();
        for (int i = 0; i < codeInputIds.size(); ++i) {
            NXPEditText editText = (NXPEditText) findViewById(codeInputIds.get(i));
            if (editText != null) {
                editText.setFilters(alphanumericFilters);
                editText.setTextWatcher(this);
                codeInputs.add(editText);
                // Focus goes to the first id in the list, and only if that box exists; if it is
                // missing, no box gets focus here.
                if (i == 0) {
                    editText.requestFocus();
                }
            } else {
                // A missing box is logged and skipped, so codeInputs and the joined code both get
                // shorter.
                ToyLog.d("linkCode TextView not found.");
            }
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // Stored only as the back callback; nothing is registered on the layout itself.
        this.backClickListener = onClickListener;
    }


    @Override
    public void setCloseButtonClickListener(View.OnClickListener onClickListener) {
        this.closeClickListener = onClickListener;
    }

    /**
     * Does nothing if the confirm button was not found or initView has not run yet.
     */
    public void setRestorelinkOtherDeviceButtonEnable(boolean enabled) {
        if (confirmButton != null)
            confirmButton.setEnabled(enabled);
    }

    /**
     * Joins the boxes in list order, so "AB12", "CD34", "EF56" and "GH78" give "AB12CD34EF56GH78";
     * empty boxes add nothing, so a partial entry yields a shorter string.
     */
    public String getLinkCode() {
        StringBuilder sb = new StringBuilder();
        for (EditText editText : codeInputs)
            sb.append(editText.getText());

        return sb.toString();
    }

    public void setErrorText(String errorDesc) {
        // Text that StringUtil.isNull reports as absent leaves the error view unchanged; otherwise
        // the view is made visible before its text is set.
        if (!StringUtil.isNull(errorDesc)) {
            if (otherDeviceErrorView != null) {
                setErrorDescriptionVisibility(View.VISIBLE);
                otherDeviceErrorView.setText(errorDesc);
            }
        }
    }

    public void setErrorDescriptionVisibility(int visibility) {
        if (otherDeviceErrorView != null) {
            otherDeviceErrorView.setVisibility(visibility);
        }
    }


    @Override
    public void beforeTextChanged(View view, CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(View view, CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(View view, Editable editable) {
        // Only TextViews are handled, because their text length decides the next step.
        if (!(view instanceof TextView))
            return;
        TextView tv = (TextView) view;
        // Checks only the box that changed, not the whole code: deleting one character from any
        // box disables confirm and hides any shown error.
        if (tv.getText().length() < CODE_LENGTH) {
            setRestorelinkOtherDeviceButtonEnable(false);
            setErrorDescriptionVisibility(View.GONE);
        } else {
            // A full box moves focus on; the confirm button is enabled only when the search runs
            // past the last box.
            focusNextCodeInput(view);
        }
    }

    private void focusNextCodeInput(View view) {
        // -1 means the view is not one of the code boxes, and then nothing happens.
        int currentIndex = codeInputs.indexOf(view);
        ToyLog.d("current TextView index:" + currentIndex);
        if (currentIndex != -1) {
            try {
                int nextIndex = currentIndex + 1;
                if (nextIndex < codeInputs.size()) {
                    NXPEditText nextCodeInput = codeInputs.get(nextIndex);
                    // A full next box is skipped by recursing from it, so filling box 1 while box
                    // 2 is full and box 3 is not moves focus to box 3.
                    if (nextCodeInput.getText().length() == CODE_LENGTH) {
                        // 다음 EditText가 이미 다 채워져 있으면 그 다음 EditText로 이동한다.
                        focusNextCodeInput(nextCodeInput);
                    } else {
                        nextCodeInput.requestFocus();
                        // Puts the cursor after any text already in the box.
                        nextCodeInput.setSelection(nextCodeInput.getText().length());
                    }
                } else {
                    // 마지막 EditText일때 버튼 활성화
                    setRestorelinkOtherDeviceButtonEnable(true);
                }
            } catch (IndexOutOfBoundsException e) {
                // Out-of-range lookups are only logged, leaving focus and button state as they
                // were.
                ToyLog.e("exception:" + e.toString());
            }
        }
    }
}
