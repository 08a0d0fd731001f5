/*
 * Reads the app's manifest meta-data to set up and start signal logging for the given activity. A
 * meta-data flag that defaults to true can switch it off entirely. Otherwise the service id, game
 * id, API key, bundled JSON config, environment and log level are gathered into NxSignalOptions.
 * If neither the id, key and config set nor the id and game id pair is complete, the wrapper is
 * disabled and start is skipped. Exceptions are caught and logged rather than thrown.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.lanlevel.nxsignal.NxActivityManager;
import com.lanlevel.nxsignal.NxSignal;
import com.lanlevel.nxsignal.NxSignalOptions;

import java.io.InputStream;

import kr.co.callalin.npaccount.stats.NPMapWrapper;
import kr.co.callalin.utility.StringUtil;

public final class SignalLoggingStartTask implements Runnable {

    final Activity activity;

    public SignalLoggingStartTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            PackageManager pm = activity.getPackageManager();
            String pkgName = activity.getPackageName();
            ApplicationInfo appInfo = pm.getApplicationInfo(
                    pkgName, PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none, and the getBoolean call below then
            // throws into the outer catch.
            Bundle bundle = appInfo.metaData;

            NPMapWrapper.setEnabled(bundle.getBoolean("com.callalin.platform.MapEnable", true));

            if (NPMapWrapper.isDisabled()) {
                return;
            }

            NxSignalOptions options = new NxSignalOptions();

            String applicationServiceKey = bundle.getString("com.callalin.platform.ServiceKey");

            int splitByDotIdLen = 0;

            String serviceId = null;
            if (StringUtil.isNotNull(applicationServiceKey)) {
                // The service key is dot-separated: "a.b.c" splits into 3 parts, giving service id
                // "a" here and game id "c" below.
                splitByDotIdLen = applicationServiceKey.split("\\.").length;

                if (splitByDotIdLen > 0)
                    serviceId = applicationServiceKey.split("\\.")[0];
            }

            // Falls back to the NPAServiceID meta-data with its "NPA_" prefix removed, so
            // "NPA_123" becomes "123". If that key is absent, replace throws, the error is logged,
            // and serviceId stays null.
            if(StringUtil.isNull(serviceId)){
                try {
                    String serviceIdStr = bundle.getString("NPAServiceID");
                    serviceIdStr = serviceIdStr.replace("NPA_", "");
                    serviceId = serviceIdStr;
                } catch (Exception e) {
                    e.printStackTrace();
                    NPMapWrapper.log("In loggingStart , exception: " + e.toString());
                }
            }

            String gameId = null;
            if(StringUtil.isNotNull(applicationServiceKey)){
                splitByDotIdLen = applicationServiceKey.split("\\.").length;
                // A game id needs at least three parts, so "a.b" yields none.
                if (splitByDotIdLen > 2)
                    gameId = applicationServiceKey.split("\\.")[2];
            }

            String application_key = bundle.getString("NPAccountMapApiKey");



            String config = null;
            try {
                // The config comes from a bundled asset; if the file is missing, config stays null
                // and the first option branch cannot be taken.
                InputStream fileStream = activity.getAssets().open("toy/map/map-api-config.json");
                config = StringUtil.fileToString(fileStream);
            } catch (Exception e) {
                e.printStackTrace();
                NPMapWrapper.log("In loggingStart , exception: " + e.toString());
            }

            // When both sets are available the key and config branch wins, so the game id is not
            // set.
            if (serviceId != null && application_key != null && config != null) {
                options.setService_id(serviceId);
                options.setConfig(config);
            }
            else if (serviceId != null && gameId != null) {
                options.setService_id(serviceId);
                options.setGame_id(gameId);
            }
            else {
                // Disabling here makes the final isEnabled check skip start, although the options
                // below are still filled in.
                NPMapWrapper.setEnabled(false);
            }

            // Any value other than stage or dev, including an empty or absent one, falls back to
            // prod.
            String environment = bundle.getString("com.callalin.platform.MapEnvironment", "");
            if (environment.equals("prod"))
            {
                options.setEnvironment("prod");
            }
            else if (environment.equals("stage"))
            {
                options.setEnvironment("stage");
            }
            else if (environment.equals("dev"))
            {
                options.setEnvironment("dev");
            }
            else {
                options.setEnvironment("prod");
            }

            String logLevel = bundle.getString("com.callalin.platform.MapLogLevel");
            // Console output is switched on only when a log level is configured.
            if (StringUtil.isNotNull(logLevel))
            {
                options.setLogLevel(logLevel);
                options.setOutputLoggingToConsole(true);
            }
            else {
                options.setOutputLoggingToConsole(false);
            }

            options.setAutoTrackLaunchEvents(true);

            // After start, the activity is reported to the activity manager through
            // onResumeUpdate.
            if (NPMapWrapper.isEnabled()) {
                NxSignal.start(activity, application_key, options);
                NxActivityManager.getInstance().onResumeUpdate(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            NPMapWrapper.log("In loggingStart , exception: " + e.toString());
        }
    }
}
