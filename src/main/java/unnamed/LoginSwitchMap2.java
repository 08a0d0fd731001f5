/*
 * Two lookup tables, built once during class initialization, that map enum ordinals to fixed case
 * numbers: sixteen login-type constants get 1 to 16, and sixteen request-tag constants get 1 to
 * 16. Code switching on either enum can index the matching table with the constant's ordinal and
 * switch on the stored number, which stays the same whatever order the enums declare their
 * constants in. Each entry is set in its own try block, so a constant missing at run time leaves
 * only its own slot at 0.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;

/**
 * Holds only static tables; both are fully filled by the static block as part of class
 * initialization, before other code can read them.
 */
public class LoginSwitchMap2 {
    /**
     * One slot per login-type constant, so any ordinal is a valid index; slots of constants not
     * listed here stay 0, which no numbered case matches.
     */
    public static final int[] $SwitchMap$com$nexon$core$requestpostman$constants$NXToyLoginType = new int[NXToyLoginType.values().length];
    /**
     * Blank final that the static block allocates only after all sixteen login-type entries are
     * written, sized to the request-tag enum's constant count.
     */
    public static final int[] $SwitchMap$com$nexon$core$requestpostman$constants$NXToyRequestTag;

    static {
        // A NoSuchFieldError here means the enum loaded at run time has no such constant; the
        // empty catch skips this one entry instead of failing class initialization.
        try {
            $SwitchMap$com$nexon$core$requestpostman$constants$NXToyLoginType[NXToyLoginType.LoginTypeNXCom.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nexon$core$requestpostman$constants$NXToyLoginType[NXToyLoginType.LoginTypeNaverChannel.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nexon$core$requestpostman$constants$NXToyLoginType[NXToyLoginType.LoginTypeEmail.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nexon$core$requestpostman$constants$NXToyLoginType[NXToyLoginType.LoginTypeDaumChannel.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nexon$core$requestpostman$constants$NXToyLoginType[NXToyLoginType.LoginTypeNXOneId.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nexon$core$requestpostman$constants$NXToyLoginType[NXToyLoginType.LoginTypeMapleId.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nexon$core$requestpostman$constants$NXToyLoginType[NXToyLoginType.LoginTypeNXNet.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nexon$core$requestpostman$constants$NXToyLoginType[NXToyLoginType.LoginTypeFaceBook.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nexon$core$requestpostman$constants$NXToyLoginType[NXToyLoginType.LoginTypeTwitter.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nexon$core$requestpostman$constants$NXToyLoginType[NXToyLoginType.LoginTypeGoogle.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nexon$core$requestpostman$constants$NXToyLoginType[NXToyLoginType.LoginTypeNaver.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nexon$core$requestpostman$constants$NXToyLoginType[NXToyLoginType.LoginTypeLegoId.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nexon$core$requestpostman$constants$NXToyLoginType[NXToyLoginType.LoginTypeKakao.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nexon$core$requestpostman$constants$NXToyLoginType[NXToyLoginType.LoginTypePlayPark.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nexon$core$requestpostman$constants$NXToyLoginType[NXToyLoginType.LoginTypeGameCenter.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            // The guest login type gets 16: if its ordinal were 0, slot 0 would hold 16, and a
            // switch reading slot 0 would take case 16.
            $SwitchMap$com$nexon$core$requestpostman$constants$NXToyLoginType[NXToyLoginType.LoginTypeGuest.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        // This numbering is separate from the login-type table: the email request tag gets 6 and
        // the guest tag 3, while the email and guest login types got 3 and 16.
        $SwitchMap$com$nexon$core$requestpostman$constants$NXToyRequestTag = new int[NXToyRequestTag.values().length];
        // As in the first table, each assignment sits in its own try block, so a missing tag
        // constant leaves the entries before and after it intact.
        try {
            $SwitchMap$com$nexon$core$requestpostman$constants$NXToyRequestTag[NXToyRequestTag.LoginWithFB.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nexon$core$requestpostman$constants$NXToyRequestTag[NXToyRequestTag.LoginWithGoogleSignIn.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nexon$core$requestpostman$constants$NXToyRequestTag[NXToyRequestTag.LoginWithGuest.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nexon$core$requestpostman$constants$NXToyRequestTag[NXToyRequestTag.LoginWithNX.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nexon$core$requestpostman$constants$NXToyRequestTag[NXToyRequestTag.LoginWithKakao.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nexon$core$requestpostman$constants$NXToyRequestTag[NXToyRequestTag.LoginWithEmail.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nexon$core$requestpostman$constants$NXToyRequestTag[NXToyRequestTag.LoginWithTwitter.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nexon$core$requestpostman$constants$NXToyRequestTag[NXToyRequestTag.LoginWithNaverChannel.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nexon$core$requestpostman$constants$NXToyRequestTag[NXToyRequestTag.LoginWithNaver.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nexon$core$requestpostman$constants$NXToyRequestTag[NXToyRequestTag.LoginWithNXOneId.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nexon$core$requestpostman$constants$NXToyRequestTag[NXToyRequestTag.LoginWithMapleId.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nexon$core$requestpostman$constants$NXToyRequestTag[NXToyRequestTag.LoginWithPlayPark.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nexon$core$requestpostman$constants$NXToyRequestTag[NXToyRequestTag.LoginWithNXNet.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nexon$core$requestpostman$constants$NXToyRequestTag[NXToyRequestTag.LoginWithDaumChannel.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nexon$core$requestpostman$constants$NXToyRequestTag[NXToyRequestTag.LoginWithGameCenter.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            // Last entry: sixteen tags get case numbers 1 through 16, each number used once, and
            // any other tag in the enum keeps 0.
            $SwitchMap$com$nexon$core$requestpostman$constants$NXToyRequestTag[NXToyRequestTag.LoginWithLegoId.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
    }
}
