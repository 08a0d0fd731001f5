/*
 * Encryption counterpart that NXCrypto.encrypt selects and calls once per call.
 */
package com.callalin.core.util.NXCrypto.interfaces;

public interface NXToyEncrypt {

    byte[] encrypt(byte[] data);
}
