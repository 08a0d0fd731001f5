/*
 * Shows a titled web page whose address is the caller's URL plus device details and question
 * answers taken from a JSON parameter string. initContent runs the parent setup and then initUrl,
 * which stores the result in fullUrl. getURL only returns that stored value, so before initContent
 * it is the empty string. uploadImage turns a picked image URI into a file and hands it to a
 * FileUploadTask.
 */
package kr.co.callalin.toy.android.ui.board;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.callalin.core.util.NXStringUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import kr.co.callalin.mdev.android.util.NXFileUtil;

import unnamed.FileUploadTask;
import unnamed.NPNCSWebViewClient;

public class NPNCSDialog extends NPWebDialogTitleBar {
    public static final String TAG = "NPNCSDialog";

    private static final String JSON_PARAMS_KEY = "jsonParams";

    /**
     * Empty until initUrl runs.
     */
    private String fullUrl = "";

    public static NPNCSDialog newInstance(Activity activity, String title, String url,
            String jsonParams) {
        NPNCSDialog npDialog = new NPNCSDialog();
        Bundle arguments = new Bundle();
        arguments.putInt("android:theme", getToyDefaultTheme(activity));
        arguments.putString("title", title);
        arguments.putString("url", url);
        arguments.putString(JSON_PARAMS_KEY, jsonParams);
        npDialog.setArguments(arguments);
        return npDialog;
    }

    public void initUrl() {
        String jsonParams = getArguments().getString(JSON_PARAMS_KEY);

        StringBuilder url = new StringBuilder();
        url.append(getArguments().getString("url", ""));

        // Each parameter starts with & and no ? is added, so the parameters are appended straight
        // after whatever the stored url already ends with.
        if (NXStringUtil.isNotNull(jsonParams)) {
            final String PARAM_SEPARATOR = "&";
            String OS = "Android+";

            final String PARAM_QUESTION_INFOS = "questionInfos";

            final String PARAM_P1 = "P1";
            final String PARAM_P2 = "P2";

            Gson gson = new Gson();
            // Gson reads the string as a map, and questionInfos is taken as a list whose elements
            // are cast to String below, so every answer must be a JSON string.
            Map<String, Object> map = gson.fromJson(jsonParams, Map.class);
            List questionList = (List) map.get(PARAM_QUESTION_INFOS);

            // P1 is the device model, and P2 joins Android+OS with the release, for example
            // P2=Android+OS13.
            url.append(PARAM_SEPARATOR).append(PARAM_P1).append("=").append(Build.MODEL);
            url.append(PARAM_SEPARATOR).append(PARAM_P2).append("=").append(OS).append("OS")
                    .append(Build.VERSION.RELEASE);

            // question answers follow as P3, P4, ...
            if (questionList != null) {
                for (int i = 0; i < questionList.size(); i++) {
                    url.append(PARAM_SEPARATOR);
                    // Answers are numbered from 3 and URL-encoded as UTF-8, so a list of two
                    // answers gives P3 and P4. If encoding fails, the parameter is left with no
                    // value.
                    url.append("P").append(i + 3).append("=");
                    try {
                        url.append(URLEncoder.encode((String) questionList.get(i), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        fullUrl = url.toString();

    }

    @Override
    public void initContent(Dialog con) {
        super.initContent(con);
        initUrl();
    }

    @Override
    public String getURL() {
        return fullUrl;
    }

    protected void uploadImage(Uri imgUri) {
        // Converts the URI to a file through NXFileUtil using the host activity, then starts one
        // upload task for it.
        File imgFile = NXFileUtil.uriToFile(activity, imgUri);
        FileUploadTask uploadTask = new FileUploadTask(this, imgFile);
        uploadTask.execute();
    }

    @Override
    public WebViewClient getWebViewClient() {
        return new NPNCSWebViewClient(this);
    }

}
