/*
 * Decrypts byte arrays with AES-128 by handing the key supplied at construction and the input to
 * NXCrypto's static decryptWithAES128.
 */
package unnamed;

import com.callalin.core.util.NXCrypto.NXCrypto;
import com.callalin.core.util.NXCrypto.interfaces.NXToyDecrypt;

public class AesDecrypt implements NXToyDecrypt{

  final NXCrypto crypto;
  final byte[] key;

  public AesDecrypt(NXCrypto crypto, byte[] key) {
    this.crypto = crypto;
    this.key = key;
  }

  @Override
  public byte[] decrypt(byte[] data) {
    return NXCrypto.decryptWithAES128(key, data);
  }
}
