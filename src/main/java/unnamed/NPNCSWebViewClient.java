/*
 * Web view client for NPNCSDialog that keeps the base NPWebViewClient behaviour unchanged.
 */
package unnamed;

import kr.co.callalin.toy.android.ui.board.NPNCSDialog;
import kr.co.callalin.toy.android.ui.board.NPWebDialogBase;

/**
 * Web view client of the 1:1 inquiry (NPNCSDialog): the web dialogs' own (progress, back button, links
 * of other schemes to the system, load errors).
 */
public class NPNCSWebViewClient extends NPWebDialogBase.NPWebViewClient {
    final NPNCSDialog dialog;

    /**
     * The same dialog goes to the base client and to the typed field, so code here can use
     * NPNCSDialog members without a cast.
     */
    public NPNCSWebViewClient(NPNCSDialog dialog) {
        super(dialog);
        this.dialog = dialog;
    }
}
