/*
 * Keeps the mode int and passes it unchanged to setPushAgreement, with the activity and listener
 * read from NPAForUnreal at run time.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Sets the push agreement. Posted by NPAForUnreal to the UI thread; the result goes to its
 * listener.
 */
public class SetPushAgreementTask implements Runnable {
    final int mode;

    public SetPushAgreementTask(int mode) {
        this.mode = mode;
    }

    @Override
    public void run() {
        NPAForUnreal.npaInstance().setPushAgreement(NPAForUnreal.getActivity(), mode, NPAForUnreal.getListener());
    }
}
