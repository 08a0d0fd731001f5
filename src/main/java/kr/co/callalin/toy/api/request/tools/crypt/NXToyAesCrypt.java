/*
 * Implements NXToyCrypt with AES-128 through NXCrypto. The single key given at construction is
 * used for both encrypt and decrypt.
 */
package kr.co.callalin.toy.api.request.tools.crypt;

import kr.co.callalin.mdev.crypt.NXCrypto;

public class NXToyAesCrypt implements NXToyCrypt {
    byte[] key;

    public NXToyAesCrypt(byte[] key){
        this.key = key;
    }

    @Override
    public byte[] decrypt(byte[] encryptedByte) {
        return NXCrypto.decryptWithAES128(key, encryptedByte);
    }

    @Override
    public byte[] encrypt(byte[] byteArray) {
        return NXCrypto.encryptWithAES128(key, byteArray);
    }
}
