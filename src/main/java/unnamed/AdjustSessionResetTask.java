/*
 * Wraps a single call to the given ActivityHandler's resetSessionCallbackParametersI in a
 * Runnable, so the caller decides which thread runs it.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;

public class AdjustSessionResetTask implements Runnable {
    final ActivityHandler handler;

    public AdjustSessionResetTask(ActivityHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.resetSessionCallbackParametersI();
    }
}
