/*
 * Shows the push settings menu for a logged-in user, choosing one of two dialogs by the stored
 * policy API version.
 */
package kr.co.callalin.npaccount.push;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.NXToySessionManager;

import kr.co.callalin.npaccount.push.interfaces.NXPPushMenu;
import kr.co.callalin.npaccount.push.interfaces.NXPPushSetting;
import kr.co.callalin.toy.android.ui.baseplate.NXPAdInformationDialog;
import kr.co.callalin.toy.android.ui.baseplate.NXPPushSettingDialog;
import kr.co.callalin.toy.listener.NPListener;

public class NXPPushMenuImplV2 implements NXPPushMenu {
    @Override
    public void showMenu(@NonNull Activity activity, @NonNull NXPPushSetting setting, NXPPushMenuOption npPushMenuOption, NPListener listener) {
        // A session type of -1 means no login here: the listener, if any, gets result code 5001
        // and no dialog is shown.
        if(NXToySessionManager.getInstance().getSession().getType() == -1){
            NXToyResult npToyResult = new NXToyResult(5001, "Not loggined user.", "", NXToyRequestTag.ShowPushMenu.getValue());
            if(listener != null)
                listener.onResult(npToyResult);
            return;
        }

        // A null option becomes one with every label set to an empty string.
        if(npPushMenuOption == null )
            npPushMenuOption = new NXPPushMenuOption();

        // Policy API version 1 opens NXPPushSettingDialog; any other value, such as 2, opens
        // NXPAdInformationDialog. Both get the same listener and are shown with their class name
        // as the tag.
        if(NXToyCommonPreferenceController.getInstance().getPolicyApiVer() == 1){
            NXPPushSettingDialog dialog = NXPPushSettingDialog.newInstance(activity, npPushMenuOption);
            dialog.setResultListener(listener);
            dialog.showDialog(activity, "NXPPushSettingDialog");
        }
        else{
            NXPAdInformationDialog npAdInformationDialog = NXPAdInformationDialog.newInstance(activity, npPushMenuOption);
            npAdInformationDialog.setResultListener(listener);
            npAdInformationDialog.showDialog(activity, "NXPAdInformationDialog");
        }
    }
}
