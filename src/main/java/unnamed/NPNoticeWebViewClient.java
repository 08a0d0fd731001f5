/*
 * Web view client for NPNoticeDialog that keeps the base NPWebViewClient behaviour unchanged.
 */
package unnamed;

import kr.co.callalin.toy.android.ui.board.NPNoticeDialog;
import kr.co.callalin.toy.android.ui.board.NPWebDialogBase;

/**
 * Web view client of the notice board (NPNoticeDialog): the web dialogs' own (progress, back button, links
 * of other schemes to the system, load errors).
 */
public class NPNoticeWebViewClient extends NPWebDialogBase.NPWebViewClient {
    final NPNoticeDialog dialog;

    /**
     * The same dialog goes to the base client and to the typed field, so code here can use
     * NPNoticeDialog members without a cast.
     */
    public NPNoticeWebViewClient(NPNoticeDialog dialog) {
        super(dialog);
        this.dialog = dialog;
    }
}
