/*
 * Shows a generated migration code as four space-separated blocks of four characters, under a
 * localized title and description. initView fills in the fixed texts, keeps the code view and
 * wires back and close to one NXClickListener built with this view. setMigrationCode formats and
 * displays the code. The back and close callbacks passed in from outside are only stored and read
 * through the static getters.
 */
package kr.co.callalin.toy.android.ui.auth.accountmenu.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.view.NXPLinearLayout;
import kr.co.callalin.mdev.android.view.listener.NXClickListener;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.toy.android.ui.auth.accountmenu.interfaces.NXPAccountMenuOnClickListener;

import unnamed.AccountMenuGenerateCodeClickListener;

public class NXPAccountMenuGenerateCodeView extends NXPLinearLayout implements NXPAccountMenuOnClickListener {

    private TextView receiveCodeView;
    private TextView linkOtherDeviceDescView;
    private View.OnClickListener backClickListener;
    private View.OnClickListener closeClickListener;

    private NXClickListener buttonClickListener = new AccountMenuGenerateCodeClickListener(this);

    public static View.OnClickListener getCloseClickListener(NXPAccountMenuGenerateCodeView view) {
        return view.closeClickListener;
    }

    public static View.OnClickListener getBackClickListener(NXPAccountMenuGenerateCodeView view) {
        return view.backClickListener;
    }

    public NXPAccountMenuGenerateCodeView(Context context) {
        super(context);
    }

    public NXPAccountMenuGenerateCodeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {
        NXToyLocaleManager localeManager = NXToyLocaleManager.getInstance(getContext());
        TextView title = (TextView) findViewById(R.id.title);

        if (null != title)
            title.setText(localeManager.getString(R.string.npres_account_menu_add_device_btn));

        linkOtherDeviceDescView = (TextView) findViewById(R.id.account_menu_receive_code_link_other_device_desc);
        if (linkOtherDeviceDescView != null) {
            linkOtherDeviceDescView.setText(localeManager.getString(R.string.npres_account_menu_link_other_device_code_desc));
        }

        // Kept for setMigrationCode; if the id is missing it stays null and the code is never
        // shown.
        receiveCodeView = (TextView) findViewById(R.id.account_menu_receive_code_link_other_device);

        // 뒤로가기 버튼
        View backbtn = findViewById(R.id.backBtn);

        if (null != backbtn)
            backbtn.setOnClickListener(buttonClickListener);

        // 닫기 버튼
        View closebtn = findViewById(R.id.closeBtn);

        if (null != closebtn)
            closebtn.setOnClickListener(buttonClickListener);
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // Keeps the callback as the back action only; the layout itself gets no click listener.
        this.backClickListener = onClickListener;
    }

    @Override
    public void setCloseButtonClickListener(View.OnClickListener onClickListener) {
        this.closeClickListener = onClickListener;
    }

    /**
     * Needs at least 16 characters: a shorter string makes substring throw
     * StringIndexOutOfBoundsException, a null argument throws NullPointerException, and characters
     * past the sixteenth are dropped.
     */
    public void setMigrationCode(String migrationCode) {
        // 예시: 1111 4444 4444 7777
        StringBuffer sb = new StringBuffer();
        // "ABCDEFGHIJKLMNOP" is split into "ABCD", "EFGH", "IJKL" and "MNOP" and shown as "ABCD
        // EFGH IJKL MNOP".
        sb.append(migrationCode.substring(0, 4)); // starting from 0 (inclusive) to 4 (exclusive).
        sb.append(" ");
        sb.append(migrationCode.substring(4, 8));
        sb.append(" ");
        sb.append(migrationCode.substring(8, 12));
        sb.append(" ");
        sb.append(migrationCode.substring(12, 16));

        // The code is formatted even when the view is missing, so short input throws either way.
        if (receiveCodeView != null)
            receiveCodeView.setText(sb.toString());
    }
}
