/*
 * Builds the first screen of the account menu, which shows the current login type. Because it is
 * the first screen, back does not go to another state; it cancels the whole menu through
 * dismissDialog, which reports a cancel result.
 */
package kr.co.callalin.toy.android.ui.auth.accountmenu.implement;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.android.ui.auth.accountmenu.NXPAccountMenuDialog;
import kr.co.callalin.toy.android.ui.auth.accountmenu.interfaces.NXPAccountMenuState;
import kr.co.callalin.toy.android.ui.auth.accountmenu.view.NXPAccountMenuInitialView;

import unnamed.InitialViewClickListener;

public class NXPAccountMenuInitialState implements NXPAccountMenuState {

    private NXPAccountMenuInitialView initialView;

    @Override
    public View createView(NXPAccountMenuDialog dialog) {
        Activity activity = dialog.getActivity();
        LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initialView = (NXPAccountMenuInitialView) inflater.inflate(R.layout.nxp_account_menu_inital, null);

        // The back button is hidden with INVISIBLE rather than GONE, so it keeps its layout space
        // and the header does not shift on this first screen.
        View backBtn = initialView.findViewById(R.id.backBtn);

        // 첫번째 뷰는 뒤로 버튼이 출력되서는 안됨
        backBtn.setVisibility(View.INVISIBLE);

        NPAccount account = NPAccount.getInstance(activity);
        // The login type is read each time the view is built, so coming back here from another
        // screen shows the current value.
        initialView.setLoginType(account.getLoginType());

        initialView.setOnClickListener(new InitialViewClickListener(this, dialog));

        return initialView;
    }

    @Override
    public void setCloseButtonClickListener(View.OnClickListener listener) {
        initialView.setCloseButtonClickListener(listener);
    }

    @Override
    public void onBackPressed(NXPAccountMenuDialog dialog) {
        dialog.dismissDialog();
    }
}
