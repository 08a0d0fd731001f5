/*
 * Handles the reply to an MG-token request made for data backup: on success it opens the data
 * backup dialog for the given user with the returned token and hands that dialog the caller's
 * listener, so the final backup outcome reaches the caller through the dialog.
 */
package unnamed;

import android.app.Activity;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.auth.result.NXToyCreateMGTokenResult;
import kr.co.callalin.toy.android.ui.backup.NPDataBackupDialog;
import kr.co.callalin.toy.listener.NPListener;

public class BackupDialogRequestListener implements NXToyRequestListener {
    final NPAccount account;
    final Activity activity;
    final String userId;
    final NPListener listener;

    public BackupDialogRequestListener(NPAccount account, Activity activity, String userId, NPListener listener) {
        this.account = account;
        this.activity = activity;
        this.userId = userId;
        this.listener = listener;
    }

    @Override
    public void onComplete(NXToyResult result) {
        if (result.errorCode == NXToyErrorCode.SUCCESS.getCode()) {
            // Only a successful reply is cast, since that result carries the mgToken the dialog
            // needs.
            NXToyCreateMGTokenResult createMGTokenResult = (NXToyCreateMGTokenResult) result;

            //데이터 백업 다이얼로그 표시
            NPDataBackupDialog dialog = NPDataBackupDialog.newInstance(activity, userId, createMGTokenResult.result.mgToken);
            dialog.setResultListener(listener);
            dialog.showDialog(activity, "NPDataBackupDialog");
        } else {
            // Any non-success result is forwarded unchanged, or dropped if there is no listener.
            if (listener != null) {
                listener.onResult(result);
            }
        }
    }
}
