/*
 * Drains the worker's request queue on the thread that runs it. Each poll takes the next request,
 * sends it synchronously and logs its URI with the error code and text. Once a poll finds the
 * queue empty, the worker's running flag is cleared.
 */
package unnamed;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.requestpostman.request.NXToyRequest;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.worker.NPWork;

/**
 * The worker's thread: sends the queued requests one after another until the queue is empty,
 * then marks the worker as not running.
 */
public class WorkLoop implements Runnable {
    final NPWork work;

    public WorkLoop(NPWork work) {
        this.work = work;
    }

    @Override
    public void run() {
        NXToyRequest request;
        while ((request = this.work.requestQueue.poll()) != null) {
            NXToyResult result = NXToyRequestPostman.getInstance().postSyncRequest(request);
            // A null result is logged as null rather than failing on its fields, and the loop goes
            // on to the next request.
            NXLog.debug("NPWork " + request.getRequestURI() + " : " + (result == null ? null : result.errorCode + " " + result.errorText));
        }
        // Set only after the loop ends, so running stays true the whole time requests are still
        // being sent.
        this.work.running.set(false);
    }
}
