/*
 * Keys for the localized messages that NXNetworkUtil.getLocaleText returns.
 */
package com.callalin.core.util;

public enum NXNetworkUtil$ResourceId {
    request_failed,
    check_network,
    invalid_args_error,
    idpw_error,
}
