/*
 * Web dialog with a title bar. newInstance stores the theme, title and URL as arguments.
 * initContent binds the layout and sets the title text, and getURL returns the URL argument for
 * the base class to load.
 */
package kr.co.callalin.toy.android.ui.board;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.callalin.npaccount.R;

public class NPWebDialogTitleBar extends NPWebDialogBase {
    public static final String TAG = "NPWebDialogTitleBar";

    public static NPWebDialogTitleBar newInstance(Activity context, String title, String url) {
        NPWebDialogTitleBar webDialog = new NPWebDialogTitleBar();
        Bundle args = new Bundle();

        args.putInt("android:theme", getToyDefaultTheme(context));
        args.putString(KEY_TITLE, title);
        args.putString(KEY_URL, url);
        webDialog.setArguments(args);

        return webDialog;
    }

    @Override
    public void initContent(Dialog dialog) {
        dialog.setContentView(R.layout.web);

        TextView tvWebtitle = ((TextView)dialog.findViewById(R.id.tvWebtitle));
        webViewContainer = dialog.findViewById(R.id.webViewContainer);
        currentWebView = dialog.findViewById(R.id.npcommon_webview);
        // No back button is bound here, so backButton stays null and the base class skips all
        // back-button handling.
        closeButton = (Button)dialog.findViewById(R.id.btnClose);
        progressBar = dialog.findViewById(R.id.npcommon_progress_bar);
        Bundle argument = getArguments();

        // A missing title argument shows as empty text.
        tvWebtitle.setText(argument.getString(KEY_TITLE, ""));
    }

    @Override
    protected String getURL() {
        return getArguments().getString(KEY_URL, "");
    }

}
