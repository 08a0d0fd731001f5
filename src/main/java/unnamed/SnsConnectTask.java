/*
 * Holds the SNS type fixed at construction; run reads the activity and listener from NPAForUnreal
 * when it actually runs, not when the task is posted.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Links an SNS to the account. Posted by NPAForUnreal to the UI thread; the result goes to its
 * listener.
 */
public class SnsConnectTask implements Runnable {
    final int type;

    public SnsConnectTask(int type) {
        this.type = type;
    }

    @Override
    public void run() {
        NPAForUnreal.npaInstance().snsConnect(NPAForUnreal.getActivity(), type, NPAForUnreal.getListener());
    }
}
