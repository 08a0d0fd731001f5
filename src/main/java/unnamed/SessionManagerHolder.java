/*
 * Holds one NXToySessionManager, created at class initialization; the private constructor blocks
 * instances, and every getSessionManager call returns that same object.
 */
package unnamed;

import com.callalin.core.session.NXToySessionManager;

public class SessionManagerHolder {
  private static final NXToySessionManager sessionManager = new NXToySessionManager();

  private SessionManagerHolder() {
  }

  public static NXToySessionManager getSessionManager() {
    return sessionManager;
  }
}
