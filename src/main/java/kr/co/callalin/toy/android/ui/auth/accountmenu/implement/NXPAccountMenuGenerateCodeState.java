/*
 * Shows a migration code that was produced earlier and passed in through the constructor.
 * createView puts the code on the inflated view and wires clicks to a listener built with this
 * state and the dialog. Back moves to a fresh platform-selection screen rather than to whatever
 * screen came before.
 */
package kr.co.callalin.toy.android.ui.auth.accountmenu.implement;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.callalin.npaccount.R;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NXPAccountMenuDialog;
import kr.co.callalin.toy.android.ui.auth.accountmenu.interfaces.NXPAccountMenuState;
import kr.co.callalin.toy.android.ui.auth.accountmenu.view.NXPAccountMenuGenerateCodeView;

import unnamed.GenerateCodeClickListener;

public class NXPAccountMenuGenerateCodeState implements NXPAccountMenuState {
    /**
     * Kept from construction, so every createView on this instance shows the same code, including
     * a rebuild after the state is reused.
     */
    String migrationCode;
    NXPAccountMenuGenerateCodeView generateCodeView;

    public NXPAccountMenuGenerateCodeState(String migrationCode) {
        this.migrationCode = migrationCode;
    }

    @Override
    public View createView(NXPAccountMenuDialog dialog) {
        Activity activity = dialog.getActivity();
        Context applicationContext = activity.getApplicationContext();
        LayoutInflater inflater = (LayoutInflater) applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with the application context and no parent view, because the dialog's
        // changeState installs the returned view as its whole content.
        generateCodeView = (NXPAccountMenuGenerateCodeView) inflater.inflate(R.layout.nxp_account_menu_generate_code, null);

        generateCodeView.setMigrationCode(migrationCode);
        generateCodeView.setOnClickListener(new GenerateCodeClickListener(this, dialog));

        return generateCodeView;
    }

    @Override
    public void setCloseButtonClickListener(View.OnClickListener listener) {
        generateCodeView.setCloseButtonClickListener(listener);
    }

    @Override
    public void onBackPressed(NXPAccountMenuDialog dialog) {
        changeToSelectPlatformState(dialog);
    }

    // 이전 상태로 이동함
    private void changeToSelectPlatformState(NXPAccountMenuDialog dialog) {
        dialog.changeState(new NXPAccountMenuSelectPlatformState());
    }
}
