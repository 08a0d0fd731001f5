/*
 * Encrypts with AES-128 using a key rebuilt on every call: a fixed string goes through
 * NXCrypto.commonKey and the result is converted by NXByteUtil.HexStringToBytes.
 */
package unnamed;

import com.callalin.core.util.NXByteUtil;
import com.callalin.core.util.NXCrypto.NXCrypto;
import com.callalin.core.util.NXCrypto.interfaces.NXToyEncrypt;

public class DefaultAesEncrypt implements NXToyEncrypt {

  final NXCrypto crypto;

  public DefaultAesEncrypt(NXCrypto crypto) {
    this.crypto = crypto;
  }

  @Override
  public byte[] encrypt(byte[] data) {
    return NXCrypto.encryptWithAES128(
        NXByteUtil.HexStringToBytes(NXCrypto.commonKey("REPLACE_WITH_AES128_KEY_HEX")), data);
  }
}
