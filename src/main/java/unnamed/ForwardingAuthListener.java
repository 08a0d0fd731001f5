/*
 * Wraps another NPAuthListener and passes each onResult call to it unchanged, with the same code,
 * message and bundle. Callers can hand this object to anything that expects an NPAuthListener.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.android.NPNexonCom;

import kr.co.callalin.android.sns.NPAuthListener;

public class ForwardingAuthListener implements NPAuthListener {
    final NPNexonCom nexonCom;
    final NPAuthListener delegate;

    public ForwardingAuthListener(NPNexonCom nexonCom, NPAuthListener delegate) {
        this.nexonCom = nexonCom;
        this.delegate = delegate;
    }

    public void onResult(int code, String message, Bundle bundle) {
        this.delegate.onResult(code, message, bundle);
    }
}
