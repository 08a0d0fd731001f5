/*
 * Builds the account-menu screen where the user picks the other device's platform. initView fills
 * a title, an Android button, an iOS button and a description with strings from
 * NXToyLocaleManager. It routes clicks on both buttons, plus back and close, to the single
 * AccountMenuClickListener created in each constructor. Listeners that callers pass to
 * setOnClickListener and setCloseButtonClickListener are only stored, and other code reads them
 * back through the static getters. Every lookup is null-checked, so a layout without one of these
 * ids leaves that part unset instead of throwing.
 */
package kr.co.callalin.toy.android.ui.auth.accountmenu.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.view.NXPLinearLayout;
import kr.co.callalin.mdev.android.view.listener.NXClickListener;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.toy.android.ui.auth.accountmenu.interfaces.NXPAccountMenuOnClickListener;

import unnamed.AccountMenuClickListener;

public class NXPAccountMenuSelectPlatformView extends NXPLinearLayout implements NXPAccountMenuOnClickListener {
    /**
     * One shared click handler for every control wired in initView; it is built in the
     * constructors, so it already exists when initView attaches it.
     */
    private NXClickListener nxClickListener;
    private OnClickListener closeButtonClickListener;

    private OnClickListener clickListener;

    public NXPAccountMenuSelectPlatformView(Context context) {
        super(context);
        this.nxClickListener = new AccountMenuClickListener(this);

    }

    public NXPAccountMenuSelectPlatformView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.nxClickListener = new AccountMenuClickListener(this);
    }

    @Override
    public void initView() {
        // Labels are looked up through NXToyLocaleManager by resource id, so whatever text the
        // layout XML holds for these views is overwritten here.
        NXToyLocaleManager nxToyLocaleManager = NXToyLocaleManager.getInstance(getContext());

        TextView title = findViewById(R.id.title);
        if (title != null) {
            title.setText(nxToyLocaleManager.getString(R.string.npres_account_menu_add_device_btn));
        }

        Button androidBtn = findViewById(R.id.account_menu_select_android_link_other_device_btn);
        if (androidBtn != null) {
            androidBtn.setText(nxToyLocaleManager.getString(R.string.npres_account_menu_link_other_device_os_android));
            androidBtn.setOnClickListener(nxClickListener);
        }

        Button iOSBtn = findViewById(R.id.account_menu_select_ios_link_other_device_btn);
        if (iOSBtn != null) {
            iOSBtn.setText(nxToyLocaleManager.getString(R.string.npres_account_menu_link_other_device_os_ios));
            iOSBtn.setOnClickListener(nxClickListener);
        }

        TextView descTv = findViewById(R.id.account_menu_select_os_link_other_device_desc);
        if (descTv != null) {
            descTv.setText(nxToyLocaleManager.getString(R.string.npres_account_menu_link_other_device_os_select_desc));
        }

        //back btn
        View backBtn = findViewById(R.id.backBtn);
        if (backBtn != null) {
            backBtn.setOnClickListener(nxClickListener);
        }

        //close btn
        View closeBtn = findViewById(R.id.closeBtn);
        if (closeBtn != null) {
            closeBtn.setOnClickListener(nxClickListener);
        }
    }

    /**
     * Overrides View's own registration without calling super: the listener is kept in a field and
     * never attached to this view, so tapping the view itself does not invoke it.
     */
    @Override
    public void setOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Static accessor taking the instance; it returns null until setOnClickListener has been
     * called on that view.
     */
    public static OnClickListener getClickListener(NXPAccountMenuSelectPlatformView view) {
        return view.clickListener;
    }


    /**
     * Only stores the listener; the close button itself is wired to nxClickListener in initView,
     * not to this listener.
     */
    @Override
    public void setCloseButtonClickListener(OnClickListener closeButtonClickListener) {
        this.closeButtonClickListener = closeButtonClickListener;
    }

    public static OnClickListener getCloseButtonClickListener(NXPAccountMenuSelectPlatformView view) {
        return view.closeButtonClickListener;
    }
}
