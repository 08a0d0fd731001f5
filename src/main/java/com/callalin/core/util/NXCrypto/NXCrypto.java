/*
 * Chooses a cipher per request by NXToyCryptoType and exposes the AES-128 and HMAC-SHA256
 * primitives. encrypt and decrypt build a fresh strategy object on every call and pass this
 * instance into it. The NPSN kind also gets a per-user key, which npsnKey computes from the number
 * alone, so both directions derive the same key from the same npsn. The static helpers hold no
 * state and wrap every checked crypto exception in IllegalStateException.
 */
package com.callalin.core.util.NXCrypto;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.util.NXByteUtil;
import com.callalin.core.util.NXCrypto.interfaces.NXToyDecrypt;
import com.callalin.core.util.NXCrypto.interfaces.NXToyEncrypt;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import unnamed.AesDecrypt;
import unnamed.AesEncrypt;
import unnamed.DefaultAesDecrypt;
import unnamed.DefaultAesEncrypt;
import unnamed.PassThroughDecrypt;
import unnamed.PassThroughEncrypt;

/**
 * The crypto of the toy requests: NONE passes data through, COMMON uses the fixed key, NPSN a key
 * derived from the session's npsn. AES-128 fits its key to 16 bytes.
 */
public class NXCrypto {

    public byte[] encrypt(byte[] data, NXToyCryptoType type, long npsn) {
        NXToyEncrypt encrypt;
        // A null type throws NullPointerException at the switch; NONE and any unlisted kind fall
        // to the pass-through default.
        switch (type) {
            case COMMON:
                encrypt = new DefaultAesEncrypt(this);
                break;
            case NPSN:
                // The key is recomputed on each call, at the cost of one AES block encryption.
                encrypt = new AesEncrypt(this, npsnKey(npsn));
                break;
            default:
                encrypt = new PassThroughEncrypt(this);
                break;
        }
        return encrypt.encrypt(data);
    }

    public byte[] decrypt(byte[] data, NXToyCryptoType type, long npsn) {
        NXToyDecrypt decrypt;
        // Must mirror encrypt's choice; with NPSN, the same npsn must be passed, or the derived
        // key differs.
        switch (type) {
            case COMMON:
                decrypt = new DefaultAesDecrypt(this);
                break;
            case NPSN:
                decrypt = new AesDecrypt(this, npsnKey(npsn));
                break;
            default:
                decrypt = new PassThroughDecrypt(this);
                break;
        }
        return decrypt.decrypt(data);
    }

    /**
     * The fixed key, in hex: the setting "toy.commonKey" (a system property) holds the key that
     * this SDK shares with its server; unset, the given value stands.
     */
    public static String commonKey(String keyHex) {
        // Read on every call, not cached, so changing the property affects later calls.
        return System.getProperty("toy.commonKey", keyHex);
    }

    /**
     * The npsn zero-padded to 19 digits: its last 15 digits encrypted with its last 16 as the key.
     */
    private static byte[] npsnKey(long npsn) {
        // For example, npsn 1234567890123 becomes "0000001234567890123"; the key is
        // "0001234567890123" (16 digits) and the data "001234567890123" (15), so the result is one
        // 16-byte block.
        String npsnStr = String.format(Locale.ENGLISH, "%019d", npsn);
        return encryptWithAES128(npsnStr.substring(3).getBytes(), npsnStr.substring(4).getBytes());
    }

    public static byte[] encryptWithAES128(byte[] key, byte[] data) {
        return aes128(Cipher.ENCRYPT_MODE, key, data);
    }

    public static byte[] decryptWithAES128(byte[] key, byte[] data) {
        return aes128(Cipher.DECRYPT_MODE, key, data);
    }

    private static byte[] aes128(int mode, byte[] key, byte[] data) {
        try {
            // PKCS5 padding rounds the output up to the next multiple of 16 bytes: 15 input bytes
            // give 16, and 16 give 32.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // Arrays.copyOf pads a shorter key with zero bytes and cuts a longer one, so a 15-byte
            // key gets one zero byte appended.
            cipher.init(mode, new SecretKeySpec(Arrays.copyOf(key, 16), "AES"));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            // Bad padding while decrypting is a GeneralSecurityException too, so callers see it as
            // an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    public static String encodeHmacSha256ToHexString(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // Key and data both become bytes in the platform charset; the 32-byte digest is
            // returned as the hex text NXByteUtil makes of it.
            mac.init(new SecretKeySpec(key.getBytes(), "HmacSHA256"));
            return NXByteUtil.bytesToHexString(mac.doFinal(data.getBytes()));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
