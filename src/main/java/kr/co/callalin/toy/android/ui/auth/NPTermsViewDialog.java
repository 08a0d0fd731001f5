/*
 * Shows one term's title and content full screen with a close button; newInstance stores the
 * theme, title and content in the arguments, and onCreateDialog reads them back into the views.
 */
package kr.co.callalin.toy.android.ui.auth;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.toy.android.ui.NPDialogBase;

import unnamed.ViewDismissClickListener;

/***
 * this class is showing terms content
 */

public class NPTermsViewDialog extends NPDialogBase {

    public static final String TAG = "NPTermsViewDialog";
    private static final String KEY_TERMS_TITLE = "termsTitle";
    private static final String KEY_TERMS_CONTENT = "termsContent";

    public static NPTermsViewDialog newInstance(Activity activity, String title, String content) {
        NPTermsViewDialog fragment = new NPTermsViewDialog();
        Bundle arguments = new Bundle();
        arguments.putInt("android:theme", NPDialogBase.getToyDefaultTheme(activity));
        // Title and content are shown exactly as passed; only the description label is taken from
        // the locale manager.
        arguments.putString(KEY_TERMS_TITLE, title);
        arguments.putString(KEY_TERMS_CONTENT, content);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // When the base class yields no dialog, the fragment closes itself and returns null before
        // touching any views.
        if (dialog == null) {
            this.dismiss();
            return null;
        }

        dialog.setContentView(R.layout.npterms_view);
        // Set after setContentView so the window fills the screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        NXToyLocaleManager localeManager = NXToyLocaleManager.getInstance();
        TextView categoryName = (TextView) dialog.findViewById(R.id.npterm_description);
        TextView title = (TextView) dialog.findViewById(R.id.nptermview_title);
        TextView content = (TextView) dialog.findViewById(R.id.nptermview_content);
        Button closeButton = (Button) dialog.findViewById(R.id.npterms_view_close);

        // Assumes the fragment came from newInstance; without arguments this Bundle is null.
        Bundle arguments = getArguments();
        String termsTitle = arguments.getString(KEY_TERMS_TITLE);
        String termsContent = arguments.getString(KEY_TERMS_CONTENT);

        categoryName.setText(localeManager.getString(R.string.nptermsview_description));
        title.setText(termsTitle);
        content.setText(termsContent);
        // ViewDismissClickListener receives the fragment so the close button can act on it.
        closeButton.setOnClickListener(new ViewDismissClickListener(this));

        return dialog;
    }

}
