/*
 * Full-screen web dialog whose layout has a back button and a close button. newInstance packs the
 * theme and URL into the arguments. initContent binds the layout's views, and getURL reads the URL
 * back for the base class to load.
 */
package kr.co.callalin.toy.android.ui.board;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;

import com.callalin.npaccount.R;

public class NPWebDialogFullScreen extends NPWebDialogBase {
    public static final String TAG = "NPWebDialogFullScreen";

    public static NPWebDialogFullScreen newInstance(Activity context, String url) {
        NPWebDialogFullScreen webDialog = new NPWebDialogFullScreen();
        Bundle args = new Bundle();

        // The theme is stored under the android:theme argument key.
        args.putInt("android:theme", getToyDefaultTheme(context));
        args.putString(KEY_URL, url);
        webDialog.setArguments(args);

        return webDialog;
    }

    @Override
    public void initContent(Dialog dialog) {
        dialog.setContentView(R.layout.commonweb);

        webViewContainer = dialog.findViewById(R.id.webViewContainer);
        currentWebView = dialog.findViewById(R.id.npcommon_webview);
        backButton = (Button)dialog.findViewById(R.id.btnBack);
        closeButton = (Button)dialog.findViewById(R.id.btnClose);
        progressBar = dialog.findViewById(R.id.npcommon_progress_bar);
    }

    @Override
    protected String getURL() {
        // A missing URL argument gives an empty string rather than null.
        return getArguments().getString(KEY_URL, "");
    }

}
