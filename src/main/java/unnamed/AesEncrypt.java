/*
 * Encrypts byte arrays with AES-128 by handing the key supplied at construction and the input to
 * NXCrypto's static encryptWithAES128.
 */
package unnamed;

import com.callalin.core.util.NXCrypto.NXCrypto;
import com.callalin.core.util.NXCrypto.interfaces.NXToyEncrypt;

public class AesEncrypt implements NXToyEncrypt {

  final NXCrypto crypto;
  final byte[] key;

  public AesEncrypt(NXCrypto crypto, byte[] key) {
    this.crypto = crypto;
    this.key = key;
  }

  @Override
  public byte[] encrypt(byte[] data) {
    return NXCrypto.encryptWithAES128(key, data);
  }
}
