/*
 * Shows a full-screen customer-support web page that is reached through the page server's
 * session-authenticated /auth redirect, and builds the JSON payloads its web view client asks for.
 * initContent stores the account singleton, the current session and the locale and country codes
 * before calling the parent, and getURL and the JSON builders read those fields. The static
 * accessors at the end give CsWebViewClient, created in getWebViewClient, access to the private
 * builders and to the storage-permission request.
 */
package kr.co.callalin.toy.android.ui.board;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebViewClient;

import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.constants.NXToyServerURL;
import com.callalin.core.session.NXToySessionManager;
import com.callalin.core.session.model.NXToySession;
import com.callalin.core.util.NXStringUtil;

import kr.co.callalin.mdev.android.permission.NXRuntimePermissionManager;
import kr.co.callalin.npaccount.NPAccount;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CsWebViewClient;
import unnamed.FilePermissionListener;

public class NPCSDialog extends NPWebDialogFullScreen {
    public static final String TAG = "NPCSDialog";

    /**
     * Bundle key for the caller's metadata JSON string; newInstance stores it and the device-info
     * payload reads it back.
     */
    private static final String META_DATA_KEY = "metaData";

    private String localeCode;
    private String countryCode;
    private NPAccount account;
    private NXToySession session;

    /**
     * Puts the theme resolved from the activity and the raw metadata string into the arguments, so
     * both are kept with the fragment; a null metaData is read back later as the empty default.
     */
    public static NPCSDialog newInstance(Activity activity, String metaData) {
        NPCSDialog csWebDialog = new NPCSDialog();
        Bundle arguments = new Bundle();
        arguments.putInt("android:theme", getToyDefaultTheme(activity));
        arguments.putString(META_DATA_KEY, metaData);
        csWebDialog.setArguments(arguments);
        return csWebDialog;
    }

    @Override
    public void initContent(Dialog con) {
        // The fields are filled before the parent call so they are already set when getURL or the
        // JSON builders read them.
        account = NPAccount.getInstance();
        session = NXToySessionManager.getInstance().getSession();
        localeCode = account.getLocale().getLocaleCode();
        countryCode = account.getCountry().getCountryCode();

        super.initContent(con);
    }

    @Override
    public String getURL() {
        // Concatenating with an empty string turns the numeric npsn into text; the URL carries
        // client id, npsn and token as query values and asks the server to redirect to /cc.
        String npsn = "" + session.getNpsn();
        String nptoken = session.getNptoken();
        String svcId = NXToyCommonPreferenceController.getInstance().getServiceClientId();
        return NXToyServerURL.getPageServerURL() + "/auth" + "?" + "client_id=" + svcId + "&npsn=" + npsn + "&np_token="
                + nptoken + "&redirect_uri=/cc";
    }

    @Override
    public WebViewClient getWebViewClient() {
        return new CsWebViewClient(this);
    }

    /**
     * Builds the device payload: language, country, the OS release prefixed with "Android ", the
     * device model, a fixed sdk string, and gameMetaInfo parsed from the stored metadata.
     */
    private String showStoragePermissionMessage() {
        JSONObject cusInfoObj = new JSONObject();
        String metaData = getArguments().getString(META_DATA_KEY, "");
        try {
            cusInfoObj.put("language", localeCode);
            cusInfoObj.put("country", countryCode);
            cusInfoObj.put("os", "Android " + Build.VERSION.RELEASE);
            cusInfoObj.put("device", Build.MODEL);
            cusInfoObj.put("sdk", "1.3.48");
            // When NXStringUtil.isNotNull rejects the metadata, gameMetaInfo is an empty object.
            // If the metadata is not valid JSON, the exception is printed and the keys already put
            // stay, so gameMetaInfo is then absent.
            if (NXStringUtil.isNotNull(metaData)) {
                cusInfoObj.put("gameMetaInfo", new JSONObject(metaData));
            } else {
                cusInfoObj.put("gameMetaInfo", new JSONObject());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cusInfoObj.toString();
    }

    private String buildEmailJson() {
        JSONObject cusInfoObj = new JSONObject();
        try {
            // Only email logins send the session account id as emailAddr; any other login type
            // sends an empty string, so the key is present either way.
            if (account.getLoginType() == NPAccount.LoginTypeEmail) {
                cusInfoObj.put("emailAddr", session.getAccountId());
            } else {
                cusInfoObj.put("emailAddr", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cusInfoObj.toString();
    }

    private String buildLocaleJson() {
        JSONObject localeObj = new JSONObject();
        try {
            localeObj.put("language", localeCode);
            localeObj.put("country", countryCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return localeObj.toString();
    }

    private void requestStoragePermission() {
        NXRuntimePermissionManager permissionManager = NXRuntimePermissionManager.getInstance();

        String[] permissionList = new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE };
        // The prompt is shown only when the manifest declares the permission, and the result
        // arrives through FilePermissionListener. Otherwise the inherited hasFilePermission flag
        // is set to false and no prompt is shown.
        if (permissionManager.isPermissionFromManifest(activity, permissionList[0])) {
            account.requestPermissions(activity, permissionList, 100002, null,
                    new FilePermissionListener(this, permissionManager));
        } else {
            hasFilePermission = false;
        }
    }

    @Override
    public void loadURL(String url) {
        currentWebView.loadUrl(url, getToyHeader());
    }

    // accessors of the web view client in unnamed
    public static String getMetaJson(NPCSDialog dialog) {
        return dialog.showStoragePermissionMessage();
    }

    public static String getLocaleJson(NPCSDialog dialog) {
        return dialog.buildLocaleJson();
    }

    public static String getEmailJson(NPCSDialog dialog) {
        return dialog.buildEmailJson();
    }

    public static void accessRequestStoragePermission(NPCSDialog dialog) {
        dialog.requestStoragePermission();
    }
}
