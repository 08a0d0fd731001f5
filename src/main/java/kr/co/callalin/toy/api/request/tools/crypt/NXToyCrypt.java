/*
 * Byte-array encryption contract that NXToyRequestTools holds as its crypt.
 */
package kr.co.callalin.toy.api.request.tools.crypt;

public interface NXToyCrypt {

    byte[] decrypt(byte[] encryptedByte);

    byte[] encrypt(byte[] byteArray);
}
