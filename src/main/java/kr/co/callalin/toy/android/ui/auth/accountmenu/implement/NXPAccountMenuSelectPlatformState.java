/*
 * Shows the platform-selection screen and holds the step that asks the server for a migration
 * token. createView wires clicks to a listener that is given this state, the dialog and both
 * contexts. createMGToken shows a progress spinner and posts a token-creation request whose
 * callback also receives the spinner and the dialog. Back returns to a fresh link screen.
 */
package kr.co.callalin.toy.android.ui.auth.accountmenu.implement;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.view.NXProgressDialog;
import kr.co.callalin.npaccount.auth.request.NXToyCreateMGTokenForGcidRequest;
import kr.co.callalin.toy.android.ui.auth.accountmenu.NXPAccountMenuDialog;
import kr.co.callalin.toy.android.ui.auth.accountmenu.interfaces.NXPAccountMenuState;
import kr.co.callalin.toy.android.ui.auth.accountmenu.view.NXPAccountMenuSelectPlatformView;

import unnamed.SelectPlatformClickListener;
import unnamed.CreateMGTokenCallback;

public class NXPAccountMenuSelectPlatformState implements NXPAccountMenuState {

    private NXPAccountMenuSelectPlatformView selectPlatformView;

    @Override
    public View createView(NXPAccountMenuDialog dialog) {
        Activity activity = dialog.getActivity();
        Context applicationContext = activity.getApplicationContext();
        LayoutInflater inflater = (LayoutInflater) applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        selectPlatformView = (NXPAccountMenuSelectPlatformView) inflater.inflate(R.layout.nxp_account_menu_select_platform, null);

        selectPlatformView.setOnClickListener(new SelectPlatformClickListener(this, dialog, applicationContext, activity));

        return selectPlatformView;
    }

    @Override
    public void setCloseButtonClickListener(View.OnClickListener listener) {
        selectPlatformView.setCloseButtonClickListener(listener);
    }

    @Override
    public void onBackPressed(NXPAccountMenuDialog dialog) {
        changeToLinkState(dialog);
    }

    private void changeToLinkState(NXPAccountMenuDialog dialog) {
        dialog.changeState(new NXPAccountMenuLinkState());
    }

    //MG 토큰을 생성하는 API를 호출함
    private void createMGToken(NXPAccountMenuDialog dialog, Activity activity) {
        // The spinner is handed to the callback so the response handling has it; nothing in this
        // method dismisses it.
        NXProgressDialog progressDialog = new NXProgressDialog(activity);

        CreateMGTokenCallback resultListener = new CreateMGTokenCallback(this, activity, progressDialog, dialog);

        // Shown before the request is posted, so it is already visible even if the response comes
        // back quickly.
        progressDialog.show();

        NXToyCreateMGTokenForGcidRequest createMGTokenForGcidRequest = new NXToyCreateMGTokenForGcidRequest();
        NXToyRequestPostman.getInstance().postRequest(createMGTokenForGcidRequest, resultListener);
    }
}
