/*
 * Builds a lookup table indexed by NXToyLoginType ordinal that turns sixteen login types into
 * switch case numbers 1 through 16, filled once during class initialization.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyLoginType;

// Maps login type ordinals to switch case indices.
public class LoginTypeSwitchMap5 {
  /**
   * One slot per enum constant; the case numbers follow the order of the assignments below, not
   * the enum's declaration order, and any constant not assigned stays 0 and matches no case.
   */
  public static final int[] $SwitchMap$com$nexon$core$requestpostman$constants$NXToyLoginType = new int[NXToyLoginType.values().length];

  static {
    // The try around each assignment means a constant missing from the enum at runtime throws
    // NoSuchFieldError, which is swallowed; that slot stays 0 and the remaining assignments still
    // run.
    try {
      $SwitchMap$com$nexon$core$requestpostman$constants$NXToyLoginType[NXToyLoginType.LoginTypeFaceBook.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$nexon$core$requestpostman$constants$NXToyLoginType[NXToyLoginType.LoginTypeGoogle.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$nexon$core$requestpostman$constants$NXToyLoginType[NXToyLoginType.LoginTypeGuest.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$nexon$core$requestpostman$constants$NXToyLoginType[NXToyLoginType.LoginTypeNXCom.ordinal()] = 4;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$nexon$core$requestpostman$constants$NXToyLoginType[NXToyLoginType.LoginTypeKakao.ordinal()] = 5;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      // Example: table[LoginTypeEmail.ordinal()] yields 6 wherever LoginTypeEmail sits in the
      // enum, so the switch jumps to its sixth case.
      $SwitchMap$com$nexon$core$requestpostman$constants$NXToyLoginType[NXToyLoginType.LoginTypeEmail.ordinal()] = 6;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$nexon$core$requestpostman$constants$NXToyLoginType[NXToyLoginType.LoginTypeTwitter.ordinal()] = 7;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$nexon$core$requestpostman$constants$NXToyLoginType[NXToyLoginType.LoginTypeNaverChannel.ordinal()] = 8;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$nexon$core$requestpostman$constants$NXToyLoginType[NXToyLoginType.LoginTypeNaver.ordinal()] = 9;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$nexon$core$requestpostman$constants$NXToyLoginType[NXToyLoginType.LoginTypeNXOneId.ordinal()] = 10;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$nexon$core$requestpostman$constants$NXToyLoginType[NXToyLoginType.LoginTypeMapleId.ordinal()] = 11;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$nexon$core$requestpostman$constants$NXToyLoginType[NXToyLoginType.LoginTypePlayPark.ordinal()] = 12;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$nexon$core$requestpostman$constants$NXToyLoginType[NXToyLoginType.LoginTypeNXNet.ordinal()] = 13;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$nexon$core$requestpostman$constants$NXToyLoginType[NXToyLoginType.LoginTypeDaumChannel.ordinal()] = 14;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$nexon$core$requestpostman$constants$NXToyLoginType[NXToyLoginType.LoginTypeGameCenter.ordinal()] = 15;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      // The last mapped value is 16; adding a login type to the enum without a line here leaves
      // its slot at 0, so it falls to the default branch.
      $SwitchMap$com$nexon$core$requestpostman$constants$NXToyLoginType[NXToyLoginType.LoginTypeLegoId.ordinal()] = 16;
    } catch (NoSuchFieldError ignored) {
    }
  }
}
