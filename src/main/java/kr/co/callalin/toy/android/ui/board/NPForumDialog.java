/*
 * Shows a full-screen forum, either the forum list or one forum chosen by id, through the page
 * server's session-authenticated /auth redirect. The id is kept in the arguments and read back in
 * initContent, where -1 means no specific forum. getURL appends the id to the redirect path when
 * one is set.
 */
package kr.co.callalin.toy.android.ui.board;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.webkit.WebViewClient;

import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.constants.NXToyServerURL;
import com.callalin.core.session.NXToySessionManager;
import com.callalin.core.session.model.NXToySession;

import unnamed.NPForumWebViewClient;

public class NPForumDialog extends NPWebDialogFullScreen {
    public static final String TAG = "NPForumDialog";

    private static final String FORUM_ID_KEY = "forumId";
    private int forumId;
    private String forumUrl;

    public static NPForumDialog newInstance(Activity activity, int forumId) {
        NPForumDialog forumDialog = new NPForumDialog();
        Bundle arguments = new Bundle();
        arguments.putInt("android:theme", getToyDefaultTheme(activity));
        arguments.putInt(FORUM_ID_KEY, forumId);
        forumDialog.setArguments(arguments);
        return forumDialog;
    }

    @Override
    public void initContent(Dialog con) {
        // -1 is both the default for a missing argument and the marker for no specific forum, so a
        // caller that passes -1 gets the general forum.
        forumId = getArguments().getInt(FORUM_ID_KEY, -1);

        super.initContent(con);

        if (forumId != -1) {
            forumUrl = NXToyServerURL.getPageServerURL() + "/forum" + "/" + forumId;
        } else {
            forumUrl = NXToyServerURL.getPageServerURL() + "/forum";
        }
    }

    @Override
    protected String getURL() {
        NXToySession session = NXToySessionManager.getInstance().getSession();
        String npsn = "" + session.getNpsn();
        String nptoken = session.getNptoken();
        String svcId = NXToyCommonPreferenceController.getInstance().getServiceClientId();

        // The numeric npsn is made text by string concatenation above; the query carries client
        // id, npsn and token.
        StringBuilder sb = new StringBuilder();
        sb.append(NXToyServerURL.getPageServerURL());
        sb.append("/auth?");
        sb.append("client_id=").append(svcId);
        sb.append("&npsn=").append(npsn);
        sb.append("&np_token=").append(nptoken);
        sb.append("&redirect_uri=/forum");
        // With forumId 7 the redirect becomes redirect_uri=/forum/7; with -1 it stays
        // redirect_uri=/forum.
        if (forumId != -1) {
            sb.append("/").append(forumId);
        }

        return sb.toString();
    }

    @Override
    public WebViewClient getWebViewClient() {
        return new NPForumWebViewClient(this);
    }

    @Override
    public void loadURL(String url) {
        currentWebView.loadUrl(url, getToyHeader());
    }
}
