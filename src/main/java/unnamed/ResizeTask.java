/*
 * Carries a position and size, fixed when the task is made, to WebViewControl.resizeWindow, so the
 * change can be queued and applied on whichever thread runs the task.
 */
package unnamed;

import kr.co.calratra.WebViewControl;

/**
 * Shows the control's window at the given place and size, or moves it there.
 */
public class ResizeTask implements Runnable {
    final WebViewControl control;
    final int x;
    final int y;
    final int width;
    final int height;

    public ResizeTask(WebViewControl control, int x, int y, int width, int height) {
        this.control = control;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        WebViewControl.resizeWindow(this.control, this.x, this.y, this.width, this.height);
    }
}
