/*
 * Dialog whose back key is handed to a dialog fragment's onBackPressed instead of the platform
 * default. Because of this, the dialog does not cancel itself on back and the fragment decides
 * what happens.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import kr.co.callalin.mdev.android.view.dialog.NPDialogFragment;

public class FragmentBackDialog extends Dialog {
    final NPDialogFragment fragment;
    final NPDialogFragment dialogFragment;
    
    public FragmentBackDialog(NPDialogFragment fragment, Context context, int themeResId, NPDialogFragment dialogFragment) {
        super(context, themeResId);
        this.fragment = fragment;
        this.dialogFragment = dialogFragment;
    }
    
    @Override
    public void onBackPressed() {
        this.dialogFragment.onBackPressed();
    }
}
