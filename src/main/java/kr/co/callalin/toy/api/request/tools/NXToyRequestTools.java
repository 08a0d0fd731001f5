/*
 * Holds the network, platform info, crypt and result maker as one bundle that request code reads
 * through getters. It has no setters, so the references it was built with stay in place.
 */
package kr.co.callalin.toy.api.request.tools;

import kr.co.callalin.toy.api.request.tools.crypt.NXToyCrypt;
import kr.co.callalin.toy.api.request.tools.net.NXToyNetwork;
import kr.co.callalin.toy.api.request.tools.platforminfo.NXToyPlatformInfo;
import kr.co.callalin.toy.api.request.tools.result.NXToyResultMaker;

public class NXToyRequestTools {

    private NXToyCrypt crypt;

    private NXToyNetwork network;

    private NXToyPlatformInfo platformInfo;

    private NXToyResultMaker resultMaker;

    /**
     * The constructor is package-private, so code outside this package must go through
     * NXToyRequestTools$Builder, whose build guarantees that all four arguments are non-null.
     */
    NXToyRequestTools(NXToyNetwork network, NXToyPlatformInfo platformInfo, NXToyCrypt crypt, NXToyResultMaker resultMaker) {
        this.network = network;
        this.platformInfo = platformInfo;
        this.crypt = crypt;
        this.resultMaker = resultMaker;
    }

    public NXToyCrypt getCrypt() {
        return crypt;
    }

    public NXToyNetwork getNetwork() {
        return network;
    }

    public NXToyPlatformInfo getPlatformInfo() {
        return platformInfo;
    }

    public NXToyResultMaker getResultMaker() {
        return resultMaker;
    }

}
