/*
 * Shows a full-screen page for a group code. The address comes from a fixed URL template, is
 * passed through NXToyServerURL.route, and is loaded with the shared toy headers.
 */
package kr.co.callalin.toy.android.ui.board;

import android.app.Activity;
import android.os.Bundle;

import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.constants.NXToyServerURL;
import com.callalin.core.util.NXStringUtil;

public class NPShowTodayDialog extends NPWebDialogFullScreen {
    public static final String TAG = "NPShowTodayDialog";

    private static final String GROUP_CODE_KEY = "groupCode";
    /**
     * %s takes the service client id and %d the group code: client id abc and group 3 give
     * ...client_id=abc&gruopCode=3 before routing.
     */
    private static final String TODAY_URL_FORMAT = "https://m.vendor.example/today?client_id=%s&gruopCode=%d";

    public static NPShowTodayDialog newInstance(Activity activity, int groupCode) {
        NPShowTodayDialog showTodayDialog = new NPShowTodayDialog();
        Bundle arguments = new Bundle();
        arguments.putInt("android:theme", getToyDefaultTheme(activity));
        arguments.putInt(GROUP_CODE_KEY, groupCode);
        showTodayDialog.setArguments(arguments);
        return showTodayDialog;
    }

    @Override
    public String getURL() {
        // A missing group code reads as 0.
        int groupCodee = getArguments().getInt(GROUP_CODE_KEY, 0);
        String svcId = "";
        // A null client id becomes the empty string. When NXStringUtil.isNotNull rejects the id,
        // getURL returns "" instead of a page address.
        if (NXToyCommonPreferenceController.getInstance().getServiceClientId() != null) {
            svcId = NXToyCommonPreferenceController.getInstance().getServiceClientId();
        }
        if (NXStringUtil.isNotNull(svcId)) {
            return NXToyServerURL.route(String
                    .format(TODAY_URL_FORMAT, svcId, groupCodee));
        } else {
            return "";
        }
    }

    @Override
    public void loadURL(String url) {
        currentWebView.loadUrl(url, getToyHeader());
    }
}
