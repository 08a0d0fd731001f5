package unnamed;

import com.callalin.core.util.NXCrypto.NXCrypto;
import com.callalin.core.util.NXCrypto.interfaces.NXToyDecrypt;

/**
 * Leaves data unchanged; the crypto field is kept but never read.
 */
public class PassThroughDecrypt implements NXToyDecrypt {

  final NXCrypto crypto;

  public PassThroughDecrypt(NXCrypto crypto) {
    this.crypto = crypto;
  }

  @Override
  public byte[] decrypt(byte[] data) {
    // Returns the same array reference, not a copy.
    return data;
  }
}
