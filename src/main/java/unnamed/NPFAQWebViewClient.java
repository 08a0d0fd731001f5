/*
 * Web view client for NPFAQDialog that keeps the base NPWebViewClient behaviour unchanged.
 */
package unnamed;

import kr.co.callalin.toy.android.ui.board.NPFAQDialog;
import kr.co.callalin.toy.android.ui.board.NPWebDialogBase;

/**
 * Web view client of the FAQ board (NPFAQDialog): the web dialogs' own (progress, back button, links
 * of other schemes to the system, load errors).
 */
public class NPFAQWebViewClient extends NPWebDialogBase.NPWebViewClient {
    final NPFAQDialog dialog;

    /**
     * The same dialog goes to the base client and to the typed field, so code here can use
     * NPFAQDialog members without a cast.
     */
    public NPFAQWebViewClient(NPFAQDialog dialog) {
        super(dialog);
        this.dialog = dialog;
    }
}
