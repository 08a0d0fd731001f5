/*
 * Keys that select which localized error message NXToyErrorText returns.
 */
package kr.co.callalin.toy.api.request.error;

public enum NXToyErrorText$ResourceId {
        request_failed,
        check_network,
        invalid_args_error,
        idpw_error
    }
