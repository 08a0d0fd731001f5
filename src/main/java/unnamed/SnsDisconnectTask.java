/*
 * Keeps only the SNS type; the activity and listener are fetched from NPAForUnreal at run time and
 * handed to snsDisConnect with that type.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Unlinks an SNS from the account. Posted by NPAForUnreal to the UI thread; the result goes to its
 * listener.
 */
public class SnsDisconnectTask implements Runnable {
    final int type;

    public SnsDisconnectTask(int type) {
        this.type = type;
    }

    @Override
    public void run() {
        NPAForUnreal.npaInstance().snsDisConnect(NPAForUnreal.getActivity(), type, NPAForUnreal.getListener());
    }
}
