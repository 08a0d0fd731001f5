/*
 * Builds a lookup table indexed by NXToyCryptoType ordinal, so a switch can branch on NONE, NPSN
 * and COMMON as cases 1, 2 and 3.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;

// Maps crypto type ordinals to switch case indices.
public class CryptoTypeSwitchMap {
  /**
   * Sized to the enum's constant count; any constant not set below keeps the default 0, which
   * matches no case.
   */
  public static final int[] $SwitchMap$com$nexon$core$requestpostman$constants$NXToyCryptoType = new int[NXToyCryptoType.values().length];

  static {
    // Each assignment has its own catch, so a constant absent from the enum at runtime only leaves
    // its slot at 0.
    try {
      $SwitchMap$com$nexon$core$requestpostman$constants$NXToyCryptoType[NXToyCryptoType.NONE.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$nexon$core$requestpostman$constants$NXToyCryptoType[NXToyCryptoType.NPSN.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$nexon$core$requestpostman$constants$NXToyCryptoType[NXToyCryptoType.COMMON.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {
    }
  }
}
