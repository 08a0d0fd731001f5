/*
 * Forwards an attribution change: calls onAttributionChanged on the h field of o(handler), passing
 * it p(handler).
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;

public class AttributionChangedRunnable implements Runnable {
    final ActivityHandler handler;

    public AttributionChangedRunnable(ActivityHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        ActivityHandler.o(this.handler).h.onAttributionChanged(ActivityHandler.p(this.handler));
    }
}
