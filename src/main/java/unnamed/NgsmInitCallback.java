/*
 * Ngsm init callback that does not read the NgsmResult and delivers the enter result held from
 * NgsmInitListener to the listener of the owning EnterToyResultListener.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.ngsm.Ngsm;
import com.callalin.ngsm.NgsmResult;

class NgsmInitCallback implements Ngsm.OnInitListener {
    final NgsmInitListener outer;
    final NXToyResult result;

    NgsmInitCallback(NgsmInitListener outer, NXToyResult result) {
        this.outer = outer;
        this.result = result;
    }


    @Override
    public void onInit(NgsmResult ngsmResult) {
        outer.outer.listener.onResult(result);
    }
}
