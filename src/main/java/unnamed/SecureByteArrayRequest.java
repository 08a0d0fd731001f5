/*
 * Volley byte-array request backed by a wrapped request object. getHeaders logs the wrapped
 * message header map and returns it converted by the postman's convertHeaders, and getBody returns
 * the wrapped request's message body. Its shown behavior matches ByteArrayRequest apart from the
 * wording of the debug log line.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.requestpostman.request.NXToyByteArrayRequest;
import com.callalin.core.requestpostman.request.NXToyRequest;

import java.util.Map;

public class SecureByteArrayRequest extends NXToyByteArrayRequest {

    final NXToyRequestPostman postman;
    final NXToyRequest request;

    public SecureByteArrayRequest(NXToyRequestPostman postman, int method, String url,
                                  Listener<byte[]> listener, ErrorListener errorListener,
                                  NXToyRequest request) {
        super(method, url, listener, errorListener);
        this.postman = postman;
        this.request = request;
    }

    /**
     * Let message header contents set to request header.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map messageHeader = request.getMessageHeader();
        // A null header map throws NullPointerException here, before any conversion.
        NXLog.debug("Set request header : \n" + messageHeader.toString());
        return NXToyRequestPostman.convertHeaders(postman, messageHeader);
    }

    @Override
    public byte[] getBody() {
        return request.getMessageBody();
    }
}
