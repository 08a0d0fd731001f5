/*
 * Collects the four collaborators that NXToyRequestTools needs through chained setters, each of
 * which returns this builder. The setters can be called in any order and more than once; the last
 * value wins. The build method refuses to construct the tools until all four are present.
 */
package kr.co.callalin.toy.api.request.tools;

import kr.co.callalin.toy.api.request.tools.crypt.NXToyCrypt;
import kr.co.callalin.toy.api.request.tools.net.NXToyNetwork;
import kr.co.callalin.toy.api.request.tools.platforminfo.NXToyPlatformInfo;
import kr.co.callalin.toy.api.request.tools.result.NXToyResultMaker;

public class NXToyRequestTools$Builder {
        private NXToyCrypt crypt;
        private NXToyNetwork network;
        private NXToyPlatformInfo platformInfo;
        private NXToyResultMaker resultMaker;

        /**
         * Checks network, platform info, crypt and result maker in that order, and throws a plain
         * Exception naming the first one still null. A builder missing both network and crypt
         * therefore reports only the network. Only when all four checks pass is the
         * package-private constructor called.
         */
        public NXToyRequestTools build() throws Exception {
            if (network == null)
                throw new Exception("need NXToyNetwork");
            if (platformInfo == null)
                throw new Exception("need NXToyPlatformInfo");
            if (crypt == null)
                throw new Exception("need NXToyCrypt");
            if (resultMaker == null)
                throw new Exception("need NXToyResultMaker");

            return new NXToyRequestTools(network, platformInfo, crypt, resultMaker);
        }

        /**
         * None of the setters checks for null. Passing null clears the field, so a later build
         * throws.
         */
        public NXToyRequestTools$Builder setCrypt(NXToyCrypt crypt) {
            this.crypt = crypt;
            return this;
        }

        public NXToyRequestTools$Builder setNetwork(NXToyNetwork network) {
            this.network = network;
            return this;
        }

        public NXToyRequestTools$Builder setPlatformInfo(NXToyPlatformInfo platformInfo) {
            this.platformInfo = platformInfo;
            return this;
        }

        public NXToyRequestTools$Builder setResultMaker(NXToyResultMaker resultMaker) {
            this.resultMaker = resultMaker;
            return this;
        }

    }
