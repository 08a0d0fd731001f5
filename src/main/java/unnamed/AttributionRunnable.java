/*
 * Keeps a handler and an attribution response so that ActivityHandler.a can be called with both
 * later, on whatever thread or queue runs this Runnable.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.AttributionResponseData;

public class AttributionRunnable implements Runnable {
    final ActivityHandler handler;
    final AttributionResponseData data;

    public AttributionRunnable(ActivityHandler handler, AttributionResponseData data){
        this.handler = handler;
        this.data = data;
    }

    @Override
    public void run(){
        ActivityHandler.a(this.handler, this.data);
    }
}
