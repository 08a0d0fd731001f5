/*
 * Shows a full-screen event page at a caller-supplied URL. newInstance stores the URL under "url"
 * in the arguments, and every load attaches session and locale headers built at that moment.
 */
package kr.co.callalin.toy.android.ui.board;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import com.callalin.core.session.NXToySessionManager;
import com.callalin.core.session.model.NXToySession;

import java.util.HashMap;
import java.util.Map;

import kr.co.callalin.npaccount.NPAccount;

public class NPEventWebDialog extends NPWebDialogFullScreen {
    public static final String TAG = "NPEventWebDialog";

    public static NPEventWebDialog newInstance(Activity activity, String url) {
        NPEventWebDialog csWebDialog = new NPEventWebDialog();
        Bundle arguments = new Bundle();
        arguments.putInt("android:theme", getToyDefaultTheme(activity));
        arguments.putString("url", url);
        csWebDialog.setArguments(arguments);
        return csWebDialog;
    }

    /**
     * Builds the x-toy-* headers from the current session and account on each call, so a reload
     * picks up the session's current token. The OS value joins "Android_" and the release, giving
     * for example Android_13.
     */
    private Map<String, String> showStoragePermissionMessage() {
        Map<String, String> header = new HashMap<String,String>();
        NPAccount tAccount = NPAccount.getInstance();
        NXToySession nxToySession = NXToySessionManager.getInstance().getSession();
        long npsn = nxToySession.getNpsn();
        String npcode = nxToySession.getNpaCode();
        String countryCode = tAccount.getCountry().getCountryCode();
        String localeCode = tAccount.getLocale().getLocaleCode();
        String tNptoken = nxToySession.getNptoken();
        header.put("x-toy-npsn", String.valueOf(npsn));
        header.put("x-toy-nptoken", tNptoken);
        header.put("x-toy-npacode", npcode);
        header.put("x-toy-country", countryCode);
        header.put("x-toy-language", localeCode);
        header.put("x-toy-os", "Android_" + Build.VERSION.RELEASE);
        return header;
    }

    @Override
    protected void loadURL(String url){
        // Sends these headers in place of the getToyHeader set that the other board dialogs pass
        // to loadUrl.
        currentWebView.loadUrl(url, showStoragePermissionMessage());
    }
}
