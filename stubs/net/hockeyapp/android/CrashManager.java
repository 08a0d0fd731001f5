// Stand-in for HockeyApp's crash reporting (a crash-report service, not rebuilt): once registered it
// saves the stack trace of an uncaught exception as a ".stacktrace" file in the app's files folder;
// at registration, saved reports are "sent" (written to the Android log, then deleted) when the
// listener uploads automatically, and are kept otherwise.
package net.hockeyapp.android;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.UUID;

public class CrashManager {

    private static final String TAG = "HockeyApp";
    private static boolean handlerInstalled;

    public static synchronized void register(Context context, String appIdentifier, CrashManagerListener listener) {
        final File folder = context.getFilesDir();
        File[] reports = folder.listFiles((dir, name) -> name.endsWith(".stacktrace"));
        // Reports are logged and deleted, never uploaded, and without auto upload they are kept
        // silently; HockeyApp sends them to its server, or otherwise asks the user in a dialog
        // first.
        if (reports != null && reports.length > 0 && listener != null && listener.shouldAutoUploadCrashes()) {
            for (File report : reports) {
                Log.i(TAG, appIdentifier + " sends crash report " + report.getName());
                report.delete();
            }
        }
        if (!handlerInstalled) {
            handlerInstalled = true;
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
                try (PrintStream out = new PrintStream(new FileOutputStream(new File(folder, UUID.randomUUID() + ".stacktrace")))) {
                    error.printStackTrace(out);
                } catch (IOException e) {
                    Log.e(TAG, "crash report not saved: " + e);
                }
                if (previous != null) {
                    previous.uncaughtException(thread, error);
                }
            });
        }
    }
}
