/*
 * Network logger that writes each event and each elapsed time to the debug log as two values
 * joined by a space: type connect and time 120 give "connect 120", with no unit added.
 */
package unnamed;

import com.callalin.core.log.NXLog;

import kr.co.callalin.toy.api.request.tools.net.NXToyHttpNetwork;
import kr.co.callalin.toy.api.request.tools.net.logger.NXToyNetworkLogger;

public class HttpNetworkLogger implements NXToyNetworkLogger {
        final NXToyHttpNetwork network;

        public HttpNetworkLogger(NXToyHttpNetwork network) {
            super();
            this.network = network;
        }

        @Override
        public void sendEvent(String key, String value) {
            NXLog.debug(key + " " + value);
        }

        @Override
        public void sendElapsedTime(String type, long time) {
            NXLog.debug(type+ " " + time);
        }
    }
