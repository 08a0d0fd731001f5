/*
 * Builds its own table indexed by NXToyServerURL.ServerEnvironments ordinal, with the same mapping
 * as ServerEnvironmentSwitchMap: Live to 1, Alpha to 2, Development to 3.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyServerURL;

// Maps server environment ordinals to switch case indices.
public class ServerEnvironmentSwitchMapAlt {
  /**
   * Sized to the number of environments; an environment not assigned below keeps 0 and matches no
   * case.
   */
  public static final int[] $SwitchMap$com$nexon$core$requestpostman$constants$NXToyServerURL$ServerEnvironments = new int[NXToyServerURL.ServerEnvironments.values().length];

  static {
    // A NoSuchFieldError for a missing constant is caught per entry, leaving only that slot at 0.
    try {
      $SwitchMap$com$nexon$core$requestpostman$constants$NXToyServerURL$ServerEnvironments[NXToyServerURL.ServerEnvironments.Live.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$nexon$core$requestpostman$constants$NXToyServerURL$ServerEnvironments[NXToyServerURL.ServerEnvironments.Alpha.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$nexon$core$requestpostman$constants$NXToyServerURL$ServerEnvironments[NXToyServerURL.ServerEnvironments.Development.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {
    }
  }
}
