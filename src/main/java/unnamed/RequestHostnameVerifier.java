/*
 * Hostname verifier built with an NXHttpURLRequest that passes every check straight to
 * HttpsURLConnection's default verifier, so its answers match the platform default.
 */
package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import kr.co.callalin.mdev.network.NXHttpURLRequest;

public class RequestHostnameVerifier implements HostnameVerifier {
    final NXHttpURLRequest request;
    
    public RequestHostnameVerifier(NXHttpURLRequest request) {
        this.request = request;
    }
    
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
