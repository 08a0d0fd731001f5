/*
 * Completes the forward deferred by NgsmCheckListener, passing the original result to its listener
 * whatever the NGSM run reports.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.ngsm.Ngsm;
import com.callalin.ngsm.NgsmResult;

// NGSM run callback
class NgsmRunCallback implements Ngsm.OnRunListener {
    final NgsmCheckListener outer;
    final NXToyResult result;

    NgsmRunCallback(NgsmCheckListener outer, NXToyResult result) {
        this.outer = outer;
        this.result = result;
    }

    public void onRun(NgsmResult ngsmResult) {
        outer.listener.onResult(result);
    }
}
