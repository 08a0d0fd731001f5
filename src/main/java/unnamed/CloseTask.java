/*
 * Runnable that tears down a WebViewControl's popup window and web view through the control's
 * static accessors.
 */
package unnamed;

import android.widget.PopupWindow;

import kr.co.calratra.WebViewControl;

/**
 * Closes the control's window and releases its web view.
 */
public class CloseTask implements Runnable {
    final WebViewControl control;

    public CloseTask(WebViewControl control) {
        this.control = control;
    }

    @Override
    public void run() {
        PopupWindow popupWindow = WebViewControl.getPopupWindow(this.control);
        if (popupWindow != null) {
            // The window is dismissed and then the field is cleared, so a second run skips it
            // instead of dismissing the same window again.
            popupWindow.dismiss();
            WebViewControl.setPopupWindow(this.control, null);
        }
        if (WebViewControl.getWebView(this.control) != null) {
            // destroy is called before the reference is cleared, and only when a web view is set.
            WebViewControl.getWebView(this.control).destroy();
            WebViewControl.setWebView(this.control, null);
        }
    }
}
