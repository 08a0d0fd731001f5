/*
 * Volley byte-array request that takes its headers and body from a wrapped request object.
 * getHeaders reads the message header map, logs it, and hands it with the postman to
 * convertHeaders for the returned map. getBody returns the wrapped request's message body.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.requestpostman.request.NXToyByteArrayRequest;
import com.callalin.core.requestpostman.request.NXToyRequest;

import java.util.Map;

public class ByteArrayRequest extends NXToyByteArrayRequest {
    final NXToyRequestPostman postman;
    final NXToyRequest request;

    public ByteArrayRequest(NXToyRequestPostman postman, int method, String url,
                            Listener<byte[]> listener, ErrorListener errorListener,
                            NXToyRequest request) {
        super(method, url, listener, errorListener);
        this.postman = postman;
        this.request = request;
    }

    /**
     * 요청 시 request header contents를 채운다.
     */
    @Override
    public Map<String, String> getHeaders() {

        Map messageHeader = request.getMessageHeader();
        // A null header map would fail here with a NullPointerException before any conversion.
        NXLog.debug("Request header : \n" + messageHeader.toString());
        return NXToyRequestPostman.convertHeaders(postman, messageHeader);
    }

    @Override
    public byte[] getBody() {

        return request.getMessageBody();
    }
}
