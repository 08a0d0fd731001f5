/*
 * Shows a single message under the add-device title, with back and close buttons. initView sets
 * the title, keeps the message view and sends back and close clicks to one NXClickListener built
 * with this view, and setMessage then fills in the text. The back and close callbacks given from
 * outside are only stored and returned by the static getters.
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

import unnamed.AccountMenuMessageClickListener;

public class NXPAccountMenuMessageView extends NXPLinearLayout implements NXPAccountMenuOnClickListener {

    private TextView messageView;
    private View.OnClickListener backClickListener;
    private View.OnClickListener closeClickListener;

    private NXClickListener buttonClickListener = new AccountMenuMessageClickListener(this);

    public static View.OnClickListener getCloseClickListener(NXPAccountMenuMessageView view) {
        return view.closeClickListener;
    }

    public static View.OnClickListener getBackClickListener(NXPAccountMenuMessageView view) {
        return view.backClickListener;
    }

    public NXPAccountMenuMessageView(Context context) {
        super(context);
    }

    public NXPAccountMenuMessageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {
        NXToyLocaleManager localeManager = NXToyLocaleManager.getInstance();

        TextView title = (TextView) findViewById(R.id.title);

        if (null != title)
            title.setText(localeManager.getString(R.string.npres_account_menu_add_device_btn));

        // Stays null if the id is missing, in which case setMessage does nothing.
        messageView = (TextView) findViewById(R.id.account_menu_message_text_btn_desc);

        // 뒤로가기 버튼
        View backbtn = findViewById(R.id.backBtn);

        if (null != backbtn)
            backbtn.setOnClickListener(buttonClickListener);

        // 닫기 버튼
        View closebtn = findViewById(R.id.closeBtn);

        if (null != closebtn)
            closebtn.setOnClickListener(buttonClickListener);
    }

    /**
     * Has no effect before initView runs, because messageView is still null then.
     */
    public void setMessage(String message) {
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    /**
     * 뷰에 백클릭 이벤트를 연결한다.
     */
    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // Kept as the back action instead of being registered on the layout itself.
        this.backClickListener = onClickListener;
    }

    /**
     * 뷰에 닫기 클릭 이벤트를 연결한다.
     */
    @Override
    public void setCloseButtonClickListener(View.OnClickListener onClickListener) {
        this.closeClickListener = onClickListener;
    }
}
