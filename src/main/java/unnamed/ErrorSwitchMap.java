/*
 * Two lookup tables, filled once when the class initializes, that map an enum constant's ordinal
 * to a fixed case number. The first covers four error-text resource ids (1 to 4) and the second
 * eight error codes (1 to 8). Code switching on these enums can index a table with ordinal() and
 * switch on the stored number.
 */
package unnamed;

import com.callalin.core.error.NXToyErrorText;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;

public class ErrorSwitchMap {
    /**
     * Sized to the enum's constant count, so every ordinal is a valid index; constants not listed
     * keep 0, which matches no numbered case.
     */
    public static final int[] $SwitchMap$com$nexon$core$error$NXToyErrorText$ResourceId = new int[NXToyErrorText.ResourceId.values().length];
    /**
     * Blank final, assigned in the static block only after the first table's entries are set.
     */
    public static final int[] $SwitchMap$com$nexon$core$requestpostman$constants$NXToyErrorCode;

    static {
        try {
            // NoSuchFieldError arises if the enum loaded at run time lacks this constant; catching
            // it skips just this entry, so class initialization and the other entries still go
            // through.
            $SwitchMap$com$nexon$core$error$NXToyErrorText$ResourceId[NXToyErrorText.ResourceId.request_failed.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nexon$core$error$NXToyErrorText$ResourceId[NXToyErrorText.ResourceId.check_network.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nexon$core$error$NXToyErrorText$ResourceId[NXToyErrorText.ResourceId.invalid_args_error.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nexon$core$error$NXToyErrorText$ResourceId[NXToyErrorText.ResourceId.idpw_error.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$nexon$core$requestpostman$constants$NXToyErrorCode = new int[NXToyErrorCode.values().length];
        try {
            $SwitchMap$com$nexon$core$requestpostman$constants$NXToyErrorCode[NXToyErrorCode.PARSE_ERR1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // For example, if PARSE_ERR2 has ordinal 5, slot 5 holds 2 and a switch on that value
            // takes case 2.
            $SwitchMap$com$nexon$core$requestpostman$constants$NXToyErrorCode[NXToyErrorCode.PARSE_ERR2.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nexon$core$requestpostman$constants$NXToyErrorCode[NXToyErrorCode.PARSE_ERR3.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nexon$core$requestpostman$constants$NXToyErrorCode[NXToyErrorCode.INVALID_NETWORK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nexon$core$requestpostman$constants$NXToyErrorCode[NXToyErrorCode.NETWORK_TIMEOUT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nexon$core$requestpostman$constants$NXToyErrorCode[NXToyErrorCode.NETWORK_UNAVAILABLE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nexon$core$requestpostman$constants$NXToyErrorCode[NXToyErrorCode.NETWORK_CONNECTION_LOST.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nexon$core$requestpostman$constants$NXToyErrorCode[NXToyErrorCode.INVALID_ARGS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
