/*
 * Dialog button handler that ignores which button was pressed and dismisses the owner held by the
 * given web view client, not the DialogInterface passed to onClick.
 */
package unnamed;

import android.content.DialogInterface;

import kr.co.callalin.toy.android.ui.board.NPWebDialogBase;

public class ErrorDialogClickListener implements DialogInterface.OnClickListener {
    final NPWebDialogBase.NPWebViewClient webViewClient;

    public ErrorDialogClickListener(NPWebDialogBase.NPWebViewClient webViewClient) {
        super();
        this.webViewClient = webViewClient;
    }

    @Override
    public void onClick(DialogInterface _dialog, int which) {
        this.webViewClient.owner.dismiss();
    }
}
