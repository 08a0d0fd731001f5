/*
 * Volley error callback that turns a failed request into a result through the postman's
 * convertVolleyError, given the error and the original request, and passes that result to the
 * request listener's onComplete.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.request.NXToyRequest;
import com.callalin.core.requestpostman.result.NXToyResult;

public class ErrorResponseListener implements ErrorListener {

    final NXToyRequestPostman postman;
    final NXToyRequest request;
    final NXToyRequestListener listener;

    public ErrorResponseListener(NXToyRequestPostman postman, NXToyRequest request, NXToyRequestListener listener) {
        this.postman = postman;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NXToyResult result = NXToyRequestPostman.convertVolleyError(postman, error, request);
        // The listener may be null; the error is then still converted, but the result is dropped.
        if (listener != null) {
            listener.onComplete(result);
        }
    }

}
