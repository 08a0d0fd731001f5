/*
 * Builds a ready-to-send request object for each NXToyRequestType. createRequest first assembles a
 * NXToyRequestTools bundle of crypt, network, platform info and JSON result maker, then picks the
 * request class for the type and passes it the session, type and tools. makeCrypt chooses the
 * crypt: some types get an AES key derived from the session npsn, most others an AES crypt over
 * the fixed hex key, and a few a keyed or plain crypt. The network depends on whether the session
 * is global. No state is kept between calls, and every request gets its own tools.
 */
package kr.co.callalin.toy.app;

import java.util.Locale;

import kr.co.callalin.mdev.crypt.NXCrypto;
import kr.co.callalin.mdev.util.NXByteUtil;
import kr.co.callalin.toy.api.request.NXToyAgreeTermsRequest;
import kr.co.callalin.toy.api.request.NXToyCheckEmailAccountRegisteredRequest;
import kr.co.callalin.toy.api.request.NXToyCheckPaidGoogleAccountRequest;
import kr.co.callalin.toy.api.request.NXToyCreateMGTokenForGcidRequest;
import kr.co.callalin.toy.api.request.NXToyCreateMGTokenRequest;
import kr.co.callalin.toy.api.request.NXToyCreateTokenRequest;
import kr.co.callalin.toy.api.request.NXToyEmailAccountResetPasswordRequest;
import kr.co.callalin.toy.api.request.NXToyEmailAccountSignUpRequest;
import kr.co.callalin.toy.api.request.NXToyEncryptForJoinNXKWithGPlus;
import kr.co.callalin.toy.api.request.NXToyEncryptForNXKRealNameAuthentication;
import kr.co.callalin.toy.api.request.NXToyEnterRequest;
import kr.co.callalin.toy.api.request.NXToyGetBannerListRequest;
import kr.co.callalin.toy.api.request.NXToyGetClientIDRequest;
import kr.co.callalin.toy.api.request.NXToyGetCountryRequest;
import kr.co.callalin.toy.api.request.NXToyGetCustomerServiceInfoRequest;
import kr.co.callalin.toy.api.request.NXToyGetEmailUserInfoRequest;
import kr.co.callalin.toy.api.request.NXToyGetGameInfoRequest;
import kr.co.callalin.toy.api.request.NXToyGetInitDataRequest;
import kr.co.callalin.toy.api.request.NXToyGetMigrationInfoRequest;
import kr.co.callalin.toy.api.request.NXToyGetNPSNsRequest;
import kr.co.callalin.toy.api.request.NXToyGetNexonSNRequest;
import kr.co.callalin.toy.api.request.NXToyGetNpsnRequest;
import kr.co.callalin.toy.api.request.NXToyGetPlateInfoRequest;
import kr.co.callalin.toy.api.request.NXToyGetPolicyRequest;
import kr.co.callalin.toy.api.request.NXToyGetPromotionRequest;
import kr.co.callalin.toy.api.request.NXToyGetSvcInfoRequest;
import kr.co.callalin.toy.api.request.NXToyGetTermsListRequest;
import kr.co.callalin.toy.api.request.NXToyGetTermsRequest;
import kr.co.callalin.toy.api.request.NXToyGetUserInfoRequest;
import kr.co.callalin.toy.api.request.NXToyIncrBannerClickCountRequest;
import kr.co.callalin.toy.api.request.NXToyIsNewGCIDRequest;
import kr.co.callalin.toy.api.request.NXToyLinkGCIDToNPSNRequest;
import kr.co.callalin.toy.api.request.NXToyLinkMemIDToNPSNRequest;
import kr.co.callalin.toy.api.request.NXToyLinkPaidGoogleAccount;
import kr.co.callalin.toy.api.request.NXToyLoginRequest;
import kr.co.callalin.toy.api.request.NXToyLoginWithGCIDRequest;
import kr.co.callalin.toy.api.request.NXToyLogoutRequest;
import kr.co.callalin.toy.api.request.NXToyMigrationForGcidRequest;
import kr.co.callalin.toy.api.request.NXToyMigrationRequest;
import kr.co.callalin.toy.api.request.NXToyOffPushRequest;
import kr.co.callalin.toy.api.request.NXToyOnPushRequest;
import kr.co.callalin.toy.api.request.NXToyPutCouponRequest;
import kr.co.callalin.toy.api.request.NXToyRecoverUserRequest;
import kr.co.callalin.toy.api.request.NXToyRecoverUserWithGcidRequest;
import kr.co.callalin.toy.api.request.NXToyRegisterPushRequest;
import kr.co.callalin.toy.api.request.NXToyRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.request.NXToyUnlinkMemIDToNPSNRequest;
import kr.co.callalin.toy.api.request.NXToyUnregisterPushRequest;
import kr.co.callalin.toy.api.request.NXToyUnregisterRequest;
import kr.co.callalin.toy.api.request.NXToyValidateMGTokenRequest;
import kr.co.callalin.toy.api.request.NXToyValidatePolicyRequest;
import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.request.tools.crypt.NXToyAesCrypt;
import kr.co.callalin.toy.api.request.tools.crypt.NXToyCrypt;
import kr.co.callalin.toy.api.request.tools.net.NXToyAwsHttpNetwork;
import kr.co.callalin.toy.api.request.tools.net.NXToyHttpNetwork;
import kr.co.callalin.toy.api.request.tools.net.NXToyKorHttpNetwork;
import kr.co.callalin.toy.api.request.tools.net.logger.NXToyNetworkLogger;
import kr.co.callalin.toy.api.request.tools.platforminfo.NXToyPlatformInfo;
import kr.co.callalin.toy.api.request.tools.result.NXToyJsonResultMaker;
import kr.co.callalin.toy.session.NXToySession;

import unnamed.NXToyDefaultRequest;
import unnamed.NXToyKeyedCrypt;
import unnamed.NXToyPlainCrypt;

public class NXToyRequestFactory {
    /**
     * Hex text that NXByteUtil.HexStringToBytes decodes on each call that needs it, both for the
     * keyed crypt and for the fixed-key AES crypt in makeCrypt.
     */
    private final static String cryptKeyHex = "YOUR_CRYPT_KEY_HEX";

    /**
     * Assembles the per-request tools in a fixed order: crypt first, then network, platform info
     * and result maker, then build. It reads the session twice, through makeCrypt for npsn-keyed
     * types and through isGlobal for every type, so a null session throws here. Every exception
     * propagates to createRequest, which catches it.
     */
    private static NXToyRequestTools createRequestTools(NXToyRequestType type, NXToySession session, NXToyNetworkLogger logger) throws Exception {
        NXToyRequestTools.Builder builder = new NXToyRequestTools.Builder();

        // makeCrypt can return null, both for types it lists nowhere and when deriving the npsn
        // key fails, and that null is handed to the builder unchanged.
        builder.setCrypt(makeCrypt(type, session));

        NXToyHttpNetwork network;
		// A global session gets NXToyAwsHttpNetwork and any other gets NXToyKorHttpNetwork; each
		// is constructed with the request type.
		if(session.isGlobal()){
			network = new NXToyAwsHttpNetwork(type);
		}else {
			network = new NXToyKorHttpNetwork(type);
		}
        // The logger may be null, because the two-argument createRequest passes null down to here.
        network.setNetworkLogger(logger);
        builder.setNetwork(network);

        builder.setPlatformInfo(NXToyPlatformInfo.getDefaultPlatformInfo());
        builder.setResultMaker(new NXToyJsonResultMaker(type));

        NXToyRequestTools requestTools = builder.build();

        return requestTools;
    }

    public static NXToyRequest createRequest(NXToyRequestType type) {
    	
        return null;
    }

    /**
     * Convenience overload with no network logger; the null is forwarded down to the network's
     * setNetworkLogger.
     */
    public static NXToyRequest createRequest(NXToyRequestType type, NXToySession session) {
        return createRequest(type, session, null);
    }

    /**
     * Returns null only when building the tools throws. Otherwise it always returns a request,
     * since unmatched types fall back to NXToyDefaultRequest. Many types share one request class
     * and differ only by the type passed to its constructor; for example, GetNpsnWithFB and
     * GetNpsnWithGuest both become NXToyGetNpsnRequest.
     */
    public static NXToyRequest createRequest(NXToyRequestType type, NXToySession session, NXToyNetworkLogger logger) {
        NXToyRequest request = null;
        NXToyRequestTools tools;

        // Tools are built before the switch, so a null type already fails with
        // NullPointerException inside makeCrypt's switch. It is then caught below and never
        // reaches the switch here.
        try {
            tools = createRequestTools(type, session, logger);
        } catch (Exception e) {
            e.printStackTrace();
            // request is still null here, so callers get null for any failure while building
            // tools. The stack trace is printed and nothing else is reported.
            return request;
        }

        switch (type){
            case GetTerms:
                request = new NXToyGetTermsRequest(session, type, tools);
                break;
            case AgreeTerms:
                request = new NXToyAgreeTermsRequest(session, type, tools);
                break;
            case Logout:
                request = new NXToyLogoutRequest(session, type, tools);
                break;
            // Every GetNpsn variant maps to the same class; the only difference this factory makes
            // between them is the type passed along.
            case GetNPSN:
            case GetNpsnWithTwitter:
            case GetNpsnWithEmail:
            case GetNpsnWithDaumChannel:
            case GetNpsnWithNaverChannel:
			case GetNpsnWithNaver:
            case GetNpsnWithGPlus:
			case GetNpsnWithFB:
            case GetNpsnWithGuest:
			case GetNpsnWithNX:
			case GetNpsnWithNXOneId:
                request = new NXToyGetNpsnRequest(session, type, tools);
                break;
            case UnregisterSVC:
                request = new NXToyUnregisterRequest(session, type, tools);
                break;
            case GetUserInfo:
                request = new NXToyGetUserInfoRequest(session, type, tools);
                break;
            case CreateNPToken:
                request = new NXToyCreateTokenRequest(session, type, tools);
                break;
            case RegisterPush:
                request = new NXToyRegisterPushRequest(session, type, tools);
                break;
            case UnregisterPush:
                request = new NXToyUnregisterPushRequest(session, type, tools);
                break;
            case GetSvcInfo:
                request = new NXToyGetSvcInfoRequest(session, type, tools);
                break;
            case EncryptForJoinNXKWithGPlus:
                request = new NXToyEncryptForJoinNXKWithGPlus(session, type, tools);
                break;
            case EncryptForNXKRealNameAuthentication:
                request = new NXToyEncryptForNXKRealNameAuthentication(session, type, tools);
                break;
            case GetBannerList:
                request = new NXToyGetBannerListRequest(session, type, tools);
                break;
            case GetNexonSN:
                request = new NXToyGetNexonSNRequest(session, type, tools);
                break;
            case GetInitData:
                request = new NXToyGetInitDataRequest(session, type, tools);
                break;
            case PutCouponPin:
                request = new NXToyPutCouponRequest(session, type, tools);
                break;
            case IncrBannerClickCount:
                request = new NXToyIncrBannerClickCountRequest(session, type, tools);
                break;
            case GetSvcInfoForCS:
                request = new NXToyGetCustomerServiceInfoRequest(session, type, tools);
                break;

            // The four SNS connect types share the link request, and the four disconnect types
            // below share the unlink request, each keeping its own type.
            case SNSConnectWithFacebook:
            case SNSConnectWithTwitter:
            case SNSConnectWithGPlus:
            case SNSConnect:
                request = new NXToyLinkMemIDToNPSNRequest(session, type, tools);
                break;
            case SNSDisconnectWithFacebook:
            case SNSDisconnectWithTwitter:
            case SNSDisconnectWithGPlus:
            case SNSDisconnect:
                request = new NXToyUnlinkMemIDToNPSNRequest(session, type, tools);
                break;
            case RecoverUser:
                request = new NXToyRecoverUserRequest(session, type, tools);
                break;

			case RecoverUserWithGcid:
				request = new NXToyRecoverUserWithGcidRequest(session, type, tools);
				break;

			case LinkGCIDToNPSN:
				request = new NXToyLinkGCIDToNPSNRequest(session, type, tools);
				break;

			case LinkPaidGoogleAccount:
				request = new NXToyLinkPaidGoogleAccount(session, type, tools);
				break;	
			
			case CheckPaidGoogleAccount:
				request = new NXToyCheckPaidGoogleAccountRequest(session, type, tools);
				break;                
            case CheckEmailAccountRegistered:
                request = new NXToyCheckEmailAccountRegisteredRequest(session, type, tools);
                break;
            case EmailAccountSignUp:
                request = new NXToyEmailAccountSignUpRequest(session, type, tools);
                break;

            case EmailAccountResetPassword:
                request = new NXToyEmailAccountResetPasswordRequest(session, type, tools);
                break;

            case GetClientID:
                request = new NXToyGetClientIDRequest(session, type, tools);
                break;
            case GetPlateInfo:
                request = new NXToyGetPlateInfoRequest(session, type, tools);
                break;
            case GetTermsList:
                request = new NXToyGetTermsListRequest(session, type, tools);
                break;
            case GetGameInfo:
                request = new NXToyGetGameInfoRequest(session, type, tools);
                break;
            case GetNPSNs:
                request = new NXToyGetNPSNsRequest(session, type, tools);
                break;
            case GetCountry:
                request = new NXToyGetCountryRequest(session, type, tools);
                break;
            case GetEmailUserInfo:
                request = new NXToyGetEmailUserInfoRequest(session, type, tools);
                break;
            case CreateMGToken:
                request = new NXToyCreateMGTokenRequest(session, type, tools);
                break;
            case CreateMGTokenForGcid:
                request = new NXToyCreateMGTokenForGcidRequest(session, type, tools);
                break;
            // These login types all build NXToyLoginRequest, and so do LoginWithGuest,
            // LoginWithGoogleSignIn and LoginWithKakao further down. LoginWithGCID is the only
            // login type with its own class.
            case LoginWithTwitter:
            case LoginWithEmail:
            case LoginWithDaumChannel:
            case LoginWithNaverChannel:
            case LoginWithNaver:
            case LoginWithFB:
            case Login:
            case LoginWithNX:
            case LoginWithNXOneId:
			case LoginWithMapleId:
			case LoginWithPlayPark:
			case LoginWithNXNet:
			case LoginWithLegoId:
                request = new NXToyLoginRequest(session, type, tools);
                break;
            case LoginWithGCID:
                request = new NXToyLoginWithGCIDRequest(session, type, tools);
                break;
            // Built the same way as the login group above; the separate cases change nothing in
            // the result.
            case LoginWithGuest:
            case LoginWithGoogleSignIn:
				request = new NXToyLoginRequest(session, type, tools);
				break;
			case LoginWithKakao:
			{
				request = new NXToyLoginRequest(session, type, tools);
				break;
			}
            // Both MG token validation types share one class, unlike token creation, where
            // CreateMGTokenForGcid has its own.
            case ValidateMGToken:
            case ValidateMGTokenForGcid:
                request = new NXToyValidateMGTokenRequest(session, type, tools);
                break;
            case GetMigrationInfo:
                request = new NXToyGetMigrationInfoRequest(session, type, tools);
                break;
            case Migration:
                request = new NXToyMigrationRequest(session, type, tools);
                break;
            case MigrationForGcid:
                request = new NXToyMigrationForGcidRequest(session, type, tools);
                break;
            case EnterToy:
                request = new NXToyEnterRequest(session, type, tools);
                break;
            case OnPush:
				request = new NXToyOnPushRequest(session, type, tools);
            	break;
            case OffPush:
            	request = new NXToyOffPushRequest(session, type, tools);
            	break;
            case GetPolicy:
                request = new NXToyGetPolicyRequest(session, type, tools);
                break;
            case ValidatePolicy:
                request = new NXToyValidatePolicyRequest(session, type, tools);
                break;
            case GetPromotion:
                request = new NXToyGetPromotionRequest(session, type, tools);
                break;
            case IsNewGCID:
                request = new NXToyIsNewGCIDRequest(session, type, tools);
                break;
        }

        // Fallback for every type without a case above, so a successful tools build never yields
        // null.
        if(request == null) {
            request = new NXToyDefaultRequest(session, type, tools);
        }

        return request;
    }

    /**
     * Picks the crypt by type from four groups: AES keyed from the session npsn, a keyed crypt
     * over the fixed hex key, a plain crypt, and AES over the fixed hex key. Types listed in no
     * case get null, and so do npsn-key failures. Only the npsn group reads the session.
     */
    protected static NXToyCrypt makeCrypt(NXToyRequestType type, NXToySession session) {
        NXToyCrypt crypt = null;

        switch(type) {
            // Each case here falls through to the shared block at the end of the group, so adding
            // a type to this list is enough to give it the npsn-derived key.
            case AgreeTerms:
            case Logout:
            case GetUserInfo:
            case UnregisterSVC:

            case CreateNPToken:
            case EncryptForNXKRealNameAuthentication:
            case PutCouponPin:

            case GetNPSNs:

            case CreateMGToken:
            case CreateMGTokenForGcid:

            case SNSConnectWithFacebook:
            case SNSConnectWithTwitter:
            case SNSConnectWithGPlus:
            case SNSConnect:

            case SNSDisconnectWithFacebook:
            case SNSDisconnectWithTwitter:
            case SNSDisconnectWithGPlus:
            case SNSDisconnect:

            //Google Paid Account Manage API
		    case LinkPaidGoogleAccount:
                
            case CheckPaidGoogleAccount:
				
            case OnPush:
        	case OffPush:
                case GetPolicy:
                case ValidatePolicy:
			case LinkGCIDToNPSN:
            {
                // AES key derived from the zero-padded session npsn
                long npsn = session.getNpsn();
                // Zero-pads the npsn to 19 digits, the width of Long.MAX_VALUE, so for
                // non-negative values the substrings below always have fixed lengths. For example,
                // npsn 12345 gives "0000000000000012345". substring(4) then yields the
                // 15-character "000000000012345" and substring(3) the 16-character
                // "0000000000012345".
                String npsnStr = String.format(Locale.ENGLISH, "%019d", npsn);

                // The two strings overlap: key is iv with one extra leading digit, so both depend
                // on the same low digits of the npsn.
                String iv = npsnStr.substring(4);
                String key = npsnStr.substring(3);

                byte[] cryptKey = null;

                try {
                    // The 16-character key string and the bytes of the 15-character iv string go
                    // to NXCrypto.encryptWithAES128. The returned bytes, not the key string
                    // itself, become the AES key for NXToyAesCrypt. The iv holds only ASCII
                    // digits, so getBytes gives the same bytes under any ASCII-compatible default
                    // charset.
                    cryptKey = NXCrypto.encryptWithAES128(key, iv.getBytes());
                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure, the break leaves crypt null and createRequestTools still builds
                    // tools with it; the exception is only printed.
                    break;
                }

                crypt = new NXToyAesCrypt(cryptKey);
                break;
            }

            // These four use NXToyKeyedCrypt over the decoded fixed hex key, not the AES crypt
            // that the last group builds from the same key.
            case GetTerms:
            case GetInitData:
            case IncrBannerClickCount:
            case EnterToy:
				crypt = new NXToyKeyedCrypt(NXByteUtil.HexStringToBytes(cryptKeyHex));
				break;

			// GetEmailUserInfo alone gets NXToyPlainCrypt, which takes no key.
			case GetEmailUserInfo:
				crypt = new NXToyPlainCrypt();
				break;
            
            // Encrypted with the fixed key
            case EncryptForJoinNXKWithGPlus:
            case GetNexonSN:
            case GetBannerList:
            case RegisterPush:
            case UnregisterPush:
            case GetSvcInfo:
            case GetSvcInfoForCS:
            case RecoverUser:
            case RecoverUserWithGcid:
            case CheckEmailAccountRegistered:
            case EmailAccountSignUp:
            case EmailAccountResetPassword:
            case GetClientID:
            case GetPlateInfo:
            case GetTermsList:
            case GetGameInfo:
            case GetCountry:

            case GetMigrationInfo:
            case Migration:
            case MigrationForGcid:

            case ValidateMGToken:
            case ValidateMGTokenForGcid:

            // No case in this group reads the session, so the crypt chosen for these types does
            // not depend on the session.
            case GetNPSN:
            case GetNpsnWithTwitter:
            case GetNpsnWithEmail:
            case GetNpsnWithDaumChannel:
            case GetNpsnWithNaverChannel:
			case GetNpsnWithNaver:
            case GetNpsnWithGPlus:
			case GetNpsnWithFB:
            case GetNpsnWithGuest:
			case GetNpsnWithNX:
			case GetNpsnWithNXOneId:

            case LoginWithTwitter:
            case LoginWithEmail:
            case LoginWithDaumChannel:
            case LoginWithNaverChannel:
            case LoginWithNaver:
            case LoginWithFB:
            case Login:
            case LoginWithNX:
            case LoginWithNXOneId:
			case LoginWithMapleId:
			case LoginWithPlayPark:
			case LoginWithNXNet:
			case LoginWithLegoId:
			case LoginWithGoogleSignIn:
			case LoginWithKakao:
            case LoginWithGCID:
            case LoginWithGuest:
            case GetPromotion:
            case IsNewGCID:
            {
                // HexStringToBytes is called again and a new NXToyAesCrypt is made on every
                // request; no crypt instance is cached between requests.
                crypt = new NXToyAesCrypt(NXByteUtil.HexStringToBytes(cryptKeyHex));
                break;
            }
        }

        return crypt;
    }
}
