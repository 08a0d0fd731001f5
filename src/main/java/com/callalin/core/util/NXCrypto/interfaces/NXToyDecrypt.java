/*
 * One decryption strategy; NXCrypto picks an implementation per crypto type.
 */
package com.callalin.core.util.NXCrypto.interfaces;

public interface NXToyDecrypt {

    byte[] decrypt(byte[] data);
}
