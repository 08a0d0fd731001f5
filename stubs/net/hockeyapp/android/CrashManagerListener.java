// Stand-in for HockeyApp's crash manager callbacks (see CrashManager.java).
package net.hockeyapp.android;

public abstract class CrashManagerListener {

    /** Whether saved crash reports are sent without asking the user. */
    public boolean shouldAutoUploadCrashes() {
        return false;
    }
}
