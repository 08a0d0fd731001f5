/*
 * Runnable that calls update() on the control's popup window.
 */
package unnamed;

import android.widget.PopupWindow;

import kr.co.calratra.WebViewControl;

/**
 * Lays the control's window out again at its current place and size, once it is showing.
 */
public class RefreshTask implements Runnable {
    final WebViewControl control;

    public RefreshTask(WebViewControl control) {
        this.control = control;
    }

    @Override
    public void run() {
        // With no popup window the task does nothing. The no-argument update() reapplies the
        // window's current settings.
        PopupWindow popupWindow = WebViewControl.getPopupWindow(this.control);
        if (popupWindow != null) {
            popupWindow.update();
        }
    }
}
