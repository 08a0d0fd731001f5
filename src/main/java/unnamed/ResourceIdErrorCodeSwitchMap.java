/*
 * Builds two ordinal-indexed lookup tables during class initialization: one turning four
 * NXNetworkUtil$ResourceId values into cases 1 to 4, the other turning eight NXToyErrorCode values
 * into cases 1 to 8.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.util.NXNetworkUtil$ResourceId;

// Maps resource id and error code ordinals to switch case indices.
public class ResourceIdErrorCodeSwitchMap {
  public static final int[] $SwitchMap$com$nexon$core$util$NXNetworkUtil$ResourceId = new int[NXNetworkUtil$ResourceId.values().length];
  /**
   * Declared final without an initializer, so it must be assigned exactly once in the static
   * block, which happens before any of its slots are written.
   */
  public static final int[] $SwitchMap$com$nexon$core$requestpostman$constants$NXToyErrorCode;

  static {
    // Each mapping is guarded separately; a NoSuchFieldError for a constant no longer in the enum
    // leaves that slot at 0 and lets the rest of the table fill.
    try {
      $SwitchMap$com$nexon$core$util$NXNetworkUtil$ResourceId[NXNetworkUtil$ResourceId.request_failed.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$nexon$core$util$NXNetworkUtil$ResourceId[NXNetworkUtil$ResourceId.check_network.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$nexon$core$util$NXNetworkUtil$ResourceId[NXNetworkUtil$ResourceId.invalid_args_error.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$nexon$core$util$NXNetworkUtil$ResourceId[NXNetworkUtil$ResourceId.idpw_error.ordinal()] = 4;
    } catch (NoSuchFieldError ignored) {
    }
    // Created here rather than at declaration; it has to exist before the writes below, which
    // would otherwise throw a NullPointerException and abort initialization.
    $SwitchMap$com$nexon$core$requestpostman$constants$NXToyErrorCode = new int[NXToyErrorCode.values().length];
    try {
      // The three parse errors take cases 1, 2 and 3, so a switch can group them by value
      // regardless of their ordinals.
      $SwitchMap$com$nexon$core$requestpostman$constants$NXToyErrorCode[NXToyErrorCode.PARSE_ERR1.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$nexon$core$requestpostman$constants$NXToyErrorCode[NXToyErrorCode.PARSE_ERR2.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$nexon$core$requestpostman$constants$NXToyErrorCode[NXToyErrorCode.PARSE_ERR3.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$nexon$core$requestpostman$constants$NXToyErrorCode[NXToyErrorCode.INVALID_NETWORK.ordinal()] = 4;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$nexon$core$requestpostman$constants$NXToyErrorCode[NXToyErrorCode.NETWORK_TIMEOUT.ordinal()] = 5;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$nexon$core$requestpostman$constants$NXToyErrorCode[NXToyErrorCode.NETWORK_UNAVAILABLE.ordinal()] = 6;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$nexon$core$requestpostman$constants$NXToyErrorCode[NXToyErrorCode.NETWORK_CONNECTION_LOST.ordinal()] = 7;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      // Example: table[INVALID_ARGS.ordinal()] returns 8, while any error code not listed returns
      // 0 and reaches only a default branch.
      $SwitchMap$com$nexon$core$requestpostman$constants$NXToyErrorCode[NXToyErrorCode.INVALID_ARGS.ordinal()] = 8;
    } catch (NoSuchFieldError ignored) {
    }
  }
}
