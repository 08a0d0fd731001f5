/*
 * Sends one error report to the API server as a JSON POST, and is meant to run on a worker thread.
 * The constructor captures the message, code, server URL, app id and environment. run calls
 * sendError, which asks buildPayload for a JSON body that also carries the SDK version and device
 * details read from singletons. It then posts that body as UTF-8 to the server URL plus
 * "api/error". The response code is read but not used, and every failure is only logged.
 */
package com.lanlevel.nxsignal.networking;

import android.util.Log;

import com.lanlevel.nxsignal.NxActivityManager;
import com.lanlevel.nxsignal.utils.NxDeviceInfo;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/*
* A thread runnable for sending an error request
* */
public class NxErrorRequest implements Runnable
{
    private static final String LOG_TAG = NxErrorRequest.class.getSimpleName();

    private int code;
    private String message;
    private String apiServerUrl;
    private String environment;
    private String appId;

    public NxErrorRequest(String message, int code, String apiserverurl, String appId, String env)
    {
        this.message = message;
        this.code = code;
        this.apiServerUrl = apiserverurl;
        this.appId = appId;
        this.environment = env;
    }

    /**
     * If a put throws JSONException, the keys added before it stay, and that partial object is
     * still returned.
     */
    private String buildPayload(String errorMessage, int code, String appId, String env)
    {
        String payload = new String();
        JSONObject errorRequestBody = new JSONObject();

        try {
            errorRequestBody.put("nxa", appId);
            errorRequestBody.put("env", env);
            errorRequestBody.put("message", errorMessage);
            errorRequestBody.put("code", code);
            errorRequestBody.put("sdk_version", NxActivityManager.getInstance().getSDKVersion());
            errorRequestBody.put("device_make", NxDeviceInfo.getInstance().getDeviceMake());
            errorRequestBody.put("device_model", NxDeviceInfo.getInstance().getDeviceModel());
            errorRequestBody.put("device_name", NxDeviceInfo.getInstance().getDeviceName());
            errorRequestBody.put("os_platform", NxDeviceInfo.getInstance().getOSPlatform());
            errorRequestBody.put("os_name", NxDeviceInfo.getInstance().getOSName());
        }
        catch (JSONException jsonError) {
            Log.e("LanleVel", "[makePayload] JSONException occurred " + jsonError.getLocalizedMessage());
        }

        return errorRequestBody.toString();
    }

    @Override
    public void run() {
        sendError();
    }

    public void sendError()
    {
        String errorMessage = message;
        int errorCode = code;
        HttpURLConnection connection = null;
        OutputStream outputStream;

        String payloadJson = buildPayload(errorMessage, errorCode, appId, environment);
        String apiUrl = apiServerUrl + "api/error";

        try {
            URL url = new URL(apiUrl);
            //Open connection
            connection = (HttpURLConnection) url.openConnection();

            connection.setRequestMethod("POST");
            connection.setDoInput(true);
            connection.setDoOutput(true);

            // Post the data
            outputStream = connection.getOutputStream();

            // Write body to output
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
            writer.write(payloadJson);
            writer.flush();
            writer.close();

            outputStream.close();
            // Reading the response code makes HttpURLConnection finish the exchange; the value
            // itself is discarded.
            connection.getResponseCode();
        }
        catch(IOException io) {
            // Also covers a malformed URL, since MalformedURLException is an IOException; nothing
            // is passed back to the caller.
            Log.e("LanleVel", "[sendError] IOException occurred with error http request " + apiServerUrl + " " + io.getLocalizedMessage());
        }
        catch(Exception e) {
            // Any other exception is logged the same way, so the worker thread ends without
            // throwing.
            Log.e("LanleVel", "[sendError] Exception occurred with error http request " + apiServerUrl + " " + e.getLocalizedMessage());
        }
    }
}
