/*
 * Builds, once at class load, a lookup from each NXToyErrorCode ordinal to a case number for
 * switching on network errors. The array has one slot per enum constant. The five listed codes get
 * 1 to 5, and every other code stays 0.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;

/**
 * Switch table mapping network-related NXToyErrorCode values to case indices.
 */
public class NetworkErrorCodeMapper {
	public static final int[] $SwitchMap$com$nexon$core$requestpostman$constants$NXToyErrorCode = new int[NXToyErrorCode.values().length];

	static {
		// Each assignment has its own NoSuchFieldError guard. A constant missing from the enum at
		// run time leaves its slot at 0 without stopping the remaining assignments.
		try {
			$SwitchMap$com$nexon$core$requestpostman$constants$NXToyErrorCode[NXToyErrorCode.INVALID_NETWORK.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$requestpostman$constants$NXToyErrorCode[NXToyErrorCode.NETWORK_CANCELED.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$requestpostman$constants$NXToyErrorCode[NXToyErrorCode.NETWORK_CONNECTION_LOST.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$requestpostman$constants$NXToyErrorCode[NXToyErrorCode.NETWORK_TIMEOUT.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nexon$core$requestpostman$constants$NXToyErrorCode[NXToyErrorCode.NETWORK_UNAVAILABLE.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
	}
}
