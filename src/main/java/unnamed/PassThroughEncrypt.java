package unnamed;

import com.callalin.core.util.NXCrypto.NXCrypto;
import com.callalin.core.util.NXCrypto.interfaces.NXToyEncrypt;

/**
 * Leaves data unchanged; the crypto field is kept but never read.
 */
public class PassThroughEncrypt implements NXToyEncrypt {

  final NXCrypto crypto;

  public PassThroughEncrypt(NXCrypto crypto) {
    this.crypto = crypto;
  }

  @Override
  public byte[] encrypt(byte[] data) {
    // Returns the same array reference, not a copy.
    return data;
  }
}
