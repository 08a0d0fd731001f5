/*
 * Keeps one loading spinner in static fields that every caller shares with the show and hide
 * tasks. show posts ShowLoadingBarTask on the activity's UI thread, and dismiss posts
 * HideLoadingBarTask to the main looper, so dismiss needs no activity. a(Activity) builds the
 * overlay and records its layout and window. The bar it returns is only kept once it is passed to
 * a(ProgressBar), and the getters and setters give the tasks that state.
 */
package com.callalin.platform.store.internal;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import unnamed.HideLoadingBarTask;
import unnamed.ShowLoadingBarTask;

/**
 * The spinner over the activity while a payment runs: ShowLoadingBarTask makes and shows it
 * (touches to the window are blocked meanwhile), HideLoadingBarTask takes it away.
 */
public class LoadingProgressBar {
    private static ProgressBar progressBar;
    private static Window window;
    private static RelativeLayout layout;

    public static void show(Activity activity) {
        activity.runOnUiThread(new ShowLoadingBarTask(activity));
    }

    public static void dismiss() {
        // Both paths reach the main thread's queue, so when both are called from a background
        // thread, a dismiss issued after a show runs after it.
        new Handler(Looper.getMainLooper()).post(new HideLoadingBarTask());
    }

    /** Makes the spinner, centred in a layout over the activity's content. */
    public static ProgressBar a(Activity activity) {
        ProgressBar bar = new ProgressBar(activity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout = new RelativeLayout(activity);
        layout.addView(bar, params);
        // MATCH_PARENT makes the layout cover the whole content area, on top of the views already
        // there, so the bar centres on the screen's content.
        activity.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        window = activity.getWindow();
        // The bar is returned, not stored: a() returns it only after the caller passes it to
        // a(ProgressBar).
        return bar;
    }

    public static ProgressBar a() {
        return progressBar;
    }

    public static void a(ProgressBar bar) {
        progressBar = bar;
    }

    public static Window b() {
        return window;
    }

    public static void a(Window value) {
        window = value;
    }

    public static RelativeLayout c() {
        return layout;
    }

    public static void a(RelativeLayout value) {
        layout = value;
    }
}
