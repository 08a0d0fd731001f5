/*
 * Runnable that calls addSessionPartnerParameterI on the given ActivityHandler with the captured
 * key and value, so the call happens on whichever thread later runs it.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;

public class SessionPartnerParameterTask implements Runnable {
    final ActivityHandler handler;
    final String key;
    final String value;

    public SessionPartnerParameterTask(ActivityHandler handler, String key, String value) {
        this.handler = handler;
        this.key = key;
        this.value = value;
    }


    @Override
    public void run() {
        handler.addSessionPartnerParameterI(key, value);
    }
}
