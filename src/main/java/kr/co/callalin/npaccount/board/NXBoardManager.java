/*
 * Keeps one lazily created instance for the process and opens pages in a full-screen dialog.
 */
package kr.co.callalin.npaccount.board;

import android.app.Activity;
import android.content.Context;

import kr.co.callalin.toy.android.ui.board.NPWebDialogFullScreen;

/**
 * Opens the SDK's web pages (boards). One instance for the process.
 */
public class NXBoardManager {

    private static NXBoardManager instance;

    /**
     * Synchronized, so two threads calling at the same time still create a single instance; every
     * later call returns that instance.
     */
    public static synchronized NXBoardManager getInstance(Context context) {
        if (instance == null) {
            instance = new NXBoardManager();
        }
        return instance;
    }

    /**
     * Shows a page full screen, without a title bar (a close button and, once the page has
     * history, a back button).
     */
    public void showWebNotitle(Activity activity, String url) {
        // A new dialog is built on every call and shown under NPWebDialogFullScreen.TAG.
        NPWebDialogFullScreen.newInstance(activity, url).showDialog(activity, NPWebDialogFullScreen.TAG);
    }
}
