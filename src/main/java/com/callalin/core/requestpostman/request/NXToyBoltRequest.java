/*
 * Builds requests for one API backend. The constructor picks a base URL from the current server
 * environment and sets both crypto types to NONE. setMessageBody turns a map into JSON and
 * encrypts it with encryptType, using the session npsn as the key argument. setRequestHeader
 * collects header fields from the session and the common preferences. Both methods read the
 * session from NXToySessionManager when they are called, so a session must be present and
 * encryptType should be set before either runs.
 */
package com.callalin.core.requestpostman.request;

import com.callalin.core.log.NXLog;
import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyServerURL;
import com.callalin.core.session.NXToySessionManager;
import com.callalin.core.session.model.NXToySession;
import com.callalin.core.util.NXByteUtil;
import com.callalin.core.util.NXCrypto.NXCrypto;
import com.callalin.core.util.NXJsonUtil;

import java.util.HashMap;
import java.util.Map;

public class NXToyBoltRequest extends NXToyRequest{

    // Live
    private static final String LIVE_SERVER_URL = "https://m-api.example";

    // Alpha
    private static final String ALPHA_SERVER_URL = "https://alpha-m-api.example";

    // Test
    private static final String DEV_SERVER_URL = "https://mt-api.example";

    // Constants for property key : Request Header
    private static final String NPSN_KEY = "npsn";
    private static final String NPPARAMS_KEY = "npparams";
    private static final String SDK_VER_KEY = "sdkVer";
    private static final String OS_KEY = "os";
    private static final String SERVICE_ID_KEY = "svcID";
    private static final String NP_TOKEN_KEY = "npToken";
    private static final String ACCEPT_LANGUAGE_KEY = "acceptLanguage";
    private static final String ACCEPT_COUNTRY_KEY = "acceptCountry";
    private static final String UUID_KEY = "uuid";
    private static final String UUID2_KEY = "uuid2";
    private static final String CHARSET_KEY = "charset";

    private static final String UTF8_CHARSET = "utf-8";

    private static final String GAID_KEY = "gaid";

    /**
     * Key passed to the HMAC-SHA256 call that hashes a non-empty advertising ID in
     * setRequestHeader.
     */
    private static final String HMAC_KEY = "HMAC_KEY_PLACEHOLDER";

    // Crypto Type
    public NXToyCryptoType encryptType;
    public NXToyCryptoType decryptType;

    public NXToyBoltRequest(){
        // Only these three environments set a base URL; any other value leaves requestURI unset,
        // so later paths have no base to append to.
        switch (NXToyServerURL.getServerEnvironments()){
            case Live:
                setURIWithoutPath(LIVE_SERVER_URL);
                break;
            case Alpha:
                setURIWithoutPath(ALPHA_SERVER_URL);
                break;
            case Development:
                setURIWithoutPath(DEV_SERVER_URL);
                break;
        }

        // Both types default to no encryption, so call the setters before building the body or
        // header if encryption is needed.
        encryptType = NXToyCryptoType.NONE;
        decryptType = NXToyCryptoType.NONE;
    }

    /**
     * Set Message Body
     * Encrypt message body
     *
     * @param MessageBody
     */
    public void setMessageBody(Map<String, Object> MessageBody) {
        NXCrypto crypto = new NXCrypto();
        new NXJsonUtil();
        // The JSON is turned into bytes with the platform default charset, encrypted with
        // encryptType keyed by the session npsn, and the encrypted bytes become the raw body.
        super.setMessageBody(crypto.encrypt(NXJsonUtil.toJsonString(MessageBody).getBytes(), encryptType,
                                            NXToySessionManager.getInstance().getSession().getNpsn()));
    }

    public NXToyCryptoType getDecryptType(){ return decryptType; }

    /**
     * Set Encrypt Type
     * @param cryptoType
     */
    public void setEncryptType(NXToyCryptoType cryptoType){ encryptType = cryptoType; }

    /**
     * Set Decrypt Type
     * @param cryptoType
     */
    public void setDecryptType(NXToyCryptoType cryptoType){ decryptType = cryptoType; }

    /**
     * Set Request Header
     */
    public void setRequestHeader(){

        NXToySession session = NXToySessionManager.getInstance().getSession();
        Map<String, Object> updatedMessageHeader = new HashMap<>();

        NXToyCommonPreferenceController preferenceController = NXToyCommonPreferenceController.getInstance();

        // npsn is sent unencrypted as a decimal string (npsn 12345 gives "12345"), while the same
        // number keys the npparams encryption below.
        updatedMessageHeader.put(NPSN_KEY, Long.toString(session.getNpsn()));

        // Create parameters to be added in encrypted data.
        HashMap<String, Object> npparamsMap = new HashMap<>();
        npparamsMap.put(SDK_VER_KEY, "1.3.48");
        npparamsMap.put(OS_KEY, preferenceController.getOs());
        npparamsMap.put(SERVICE_ID_KEY, NXToySessionManager.getInstance().getSession().getServiceId());
        npparamsMap.put(NP_TOKEN_KEY, session.getNptoken());

        // At first, need convert map object to json string format
        String convertedParameters = NXJsonUtil.toJsonString(npparamsMap);

        // Encryption by given type
        try{
            // If encryption or hex conversion throws, the npparams key is left out and the rest of
            // the header is still built.
            updatedMessageHeader.put(NPPARAMS_KEY, NXByteUtil.bytesToHexString(new NXCrypto().encrypt(convertedParameters.getBytes(), encryptType, session.getNpsn())));
        }catch ( Exception e){
            NXLog.error("Catch exception. message is " + e.getMessage());
            e.printStackTrace();
        }

        // Global sessions send the full locale. Otherwise only the part before '_' is sent, except
        // for Chinese. For example, "ko_KR" gives "ko" and "zh_TW" stays "zh_TW", while a locale
        // with no '_' such as "en" is sent whole.
        if(session.isGlobal()){
            updatedMessageHeader.put(ACCEPT_LANGUAGE_KEY, preferenceController.getLocale());
        }else{
            String locale = preferenceController.getLocale();
            String[] languages = locale.split("_");
            updatedMessageHeader.put(ACCEPT_LANGUAGE_KEY, (languages[0].equals("zh") ? locale : languages[0]));
        }

        updatedMessageHeader.put(ACCEPT_COUNTRY_KEY, preferenceController.getCountry());
        updatedMessageHeader.put(UUID_KEY, preferenceController.getUUID());
        updatedMessageHeader.put(UUID2_KEY, preferenceController.getUUID2());
        updatedMessageHeader.put(CHARSET_KEY, UTF8_CHARSET);

        // An empty ID is sent as the empty string. A non-empty ID is replaced by its HMAC-SHA256
        // hex digest, but if hashing throws, the value read here is sent unchanged.
        String advertisingID = preferenceController.getAdvertisingId();

        if(!advertisingID.isEmpty()){
            try{
                advertisingID = NXCrypto.encodeHmacSha256ToHexString(HMAC_KEY, advertisingID);
            }catch (Exception e){
                NXLog.error("Catch exception. message is " + e.getMessage());
                e.printStackTrace();
            }
        }

        updatedMessageHeader.put(GAID_KEY, advertisingID);

        NXLog.debug("Set message header : \n" + updatedMessageHeader);
        // Entries are merged into the base header map, so keys set by an earlier call are
        // overwritten.
        super.putMessageHeader(updatedMessageHeader);
    }
}
