/*
 * Converts between login sources and the integer login type values that each constant carries.
 * getLoginTypeFromType turns a request tag into such a value, and getLoginTypeFromTypeCode does
 * the same for a separate type-code numbering. isValidLoginType checks a raw int by first
 * resolving it to a constant through searchLoginTypeBigON. Unknown numbers resolve to
 * LoginTypeNotLogined (-1), but an unmatched request tag falls back to the guest value 9999
 * instead.
 */
package com.callalin.core.requestpostman.constants;

/**
 * LoginType Enum
 */
public enum NXToyLoginType
{
    /**
     * -1 is the only negative value and is what failed numeric lookups return, so it can't be told
     * apart from a lookup that really passed -1.
     */
    LoginTypeNotLogined(-1),
    /**
     * 0 is declared, but isValidLoginType has no case for it, so a resolved 0 is reported invalid.
     */
    LoginTypeDefault(0),

    LoginTypeNXCom(1),
    LoginTypeNaverChannel(3),
    LoginTypeEmail(4),
    LoginTypeDaumChannel(5),
    LoginTypeNXOneId(6),
    LoginTypeMapleId(7),
    LoginTypeNXNet(8),

    LoginTypeFaceBook(101),
    LoginTypeTwitter(102),
    LoginTypeGoogle(103),
    LoginTypeNaver(104),
    LoginTypeLegoId(106),
    LoginTypeKakao(9001),
    LoginTypePlayPark(9002),

    LoginTypeGameCenter(9998),
    LoginTypeGuest(9999)
    ;

    /**
     * Every constant's value is distinct, so the linear search can match at most one constant.
     */
    private int value;

    NXToyLoginType(int value){
        this.value = value;
    }

    public int getValue(){
        return value;
    }

    /**
     * Each listed login tag maps to the login type it signs in with, e.g. LoginWithFB gives 101. A
     * null tag throws NullPointerException from the enum switch.
     */
    public static int getLoginTypeFromType(NXToyRequestTag type){
        switch(type){
            case LoginWithFB:
                return LoginTypeFaceBook.getValue();
            case LoginWithGoogleSignIn:
                return LoginTypeGoogle.getValue();
            case LoginWithGuest:
                return LoginTypeGuest.getValue();
            case LoginWithNX:
                return LoginTypeNXCom.getValue();
            case LoginWithKakao:
                return LoginTypeKakao.getValue();
            case LoginWithEmail:
                return LoginTypeEmail.getValue();
            case LoginWithTwitter:
                return LoginTypeTwitter.getValue();
            case LoginWithNaverChannel:
                return LoginTypeNaverChannel.getValue();
            case LoginWithNaver:
                return LoginTypeNaver.getValue();
            case LoginWithNXOneId:
                return LoginTypeNXOneId.getValue();
            case LoginWithMapleId:
                return LoginTypeMapleId.getValue();
            case LoginWithPlayPark:
                return LoginTypePlayPark.getValue();
            case LoginWithNXNet:
                return LoginTypeNXNet.getValue();
            case LoginWithDaumChannel:
                return LoginTypeDaumChannel.getValue();
            case LoginWithGameCenter:
                return LoginTypeGameCenter.getValue();
            case LoginWithLegoId:
                return LoginTypeLegoId.getValue();
        }
        // Any tag without a case, including tags that aren't logins, ends here and gives 9999, the
        // same result as LoginWithGuest.
        return LoginTypeGuest.getValue();
    }

    /**
     * Translates LoginWithNX's type code 0 and the 9985–9999 range into login type values. This
     * numbering is separate from the enum's own values. For example, 9997 gives Google (103) and
     * 9998 gives FaceBook (101), not GameCenter. Any other input, including 9998's own GameCenter
     * value used as a type code, gives -1.
     */
    public static int getLoginTypeFromTypeCode(int typeCode)
    {
        switch(typeCode){
            case 0:
                return LoginTypeNXCom.getValue();
            case 9985:
                return LoginTypeGameCenter.getValue();
            case 9986:
                return LoginTypeLegoId.getValue();
            case 9987:
                return LoginTypeNXNet.getValue();
            case 9988:
                return LoginTypePlayPark.getValue();
            case 9989:
                return LoginTypeMapleId.getValue();
            case 9990:
                return LoginTypeNXOneId.getValue();
            case 9991:
                return LoginTypeNaver.getValue();
            case 9992:
                return LoginTypeTwitter.getValue();
            case 9993:
                return LoginTypeEmail.getValue();
            case 9994:
                return LoginTypeDaumChannel.getValue();
            case 9995:
                return LoginTypeNaverChannel.getValue();
            case 9996:
                return LoginTypeKakao.getValue();
            case 9997:
                return LoginTypeGoogle.getValue();
            case 9998:
                return LoginTypeFaceBook.getValue();
            case 9999:
                return LoginTypeGuest.getValue();
            default:
                return LoginTypeNotLogined.getValue();
        }
    }

    /**
     * Resolves the number to a constant before switching, so undeclared numbers become
     * LoginTypeNotLogined and give false. For example, 2 resolves to NotLogined and gives false, 0
     * resolves to LoginTypeDefault and gives false, and 9001 gives true.
     */
    public static boolean isValidLoginType(int loginType)
    {
        switch (searchLoginTypeBigON(loginType))
        {
            case LoginTypeNXCom:
            case LoginTypeNaverChannel:
            case LoginTypeEmail:
            case LoginTypeDaumChannel:
            case LoginTypeNXOneId:
            case LoginTypeMapleId:
            case LoginTypeNXNet:

            case LoginTypeFaceBook:
            case LoginTypeTwitter:
            case LoginTypeGoogle:
            case LoginTypeNaver:
            case LoginTypeLegoId:
            case LoginTypeKakao:
            case LoginTypePlayPark:

            case LoginTypeGameCenter:

            case LoginTypeGuest:
                return true;
        }
        // Reached only for LoginTypeNotLogined and LoginTypeDefault, the two constants without a
        // case above.
        return false;
    }

    /**
     * Plain equality with the stored value, used by searchLoginTypeBigON to match a raw number.
     */
    public boolean Compare(int type) {
        return value == type;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose value equals the
     * argument. An unknown number such as 105 falls through to LoginTypeNotLogined.
     */
    public static NXToyLoginType searchLoginTypeBigON(int value){
        NXToyLoginType[] data = values();
        for (int i = 0; i < data.length; ++i)
            if (data[i].Compare(value)) return data[i];
        return LoginTypeNotLogined;
    }
}
