/*
 * Web view client for NPForumDialog that keeps the base NPWebViewClient behaviour unchanged.
 */
package unnamed;

import kr.co.callalin.toy.android.ui.board.NPForumDialog;
import kr.co.callalin.toy.android.ui.board.NPWebDialogBase;

/**
 * Web view client of the forum (NPForumDialog): the web dialogs' own (progress, back button, links
 * of other schemes to the system, load errors).
 */
public class NPForumWebViewClient extends NPWebDialogBase.NPWebViewClient {
    final NPForumDialog dialog;

    /**
     * The same dialog goes to the base client and to the typed field, so code here can use
     * NPForumDialog members without a cast.
     */
    public NPForumWebViewClient(NPForumDialog dialog) {
        super(dialog);
        this.dialog = dialog;
    }
}
