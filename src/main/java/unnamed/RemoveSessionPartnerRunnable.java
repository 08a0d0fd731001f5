package unnamed;

import com.adjust.sdk.ActivityHandler;

// Removes a session partner parameter through the Adjust activity handler
public class RemoveSessionPartnerRunnable implements Runnable {
    /**
     * Handler that owns the partner parameters; run() acts on it directly, with no thread switch
     * of its own.
     */
    final ActivityHandler handler;
    final String parameterKey;

    public RemoveSessionPartnerRunnable(ActivityHandler handler, String paramName) {
        this.handler = handler;
        this.parameterKey = paramName;
    }

    /**
     * Removes the single parameter named by parameterKey.
     */
    public void run() {
        handler.removeSessionPartnerParameterI(parameterKey);
    }
}
