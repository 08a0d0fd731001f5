/*
 * Runnable with no state that calls getSnsTokenList on the shared NPAForUnreal instance.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Reads the tokens of the linked SNS. Posted by NPAForUnreal to the UI thread; the result goes to
 * its listener.
 */
public class GetSnsTokenListTask implements Runnable {
    public GetSnsTokenListTask() {
    }

    /**
     * The activity and listener are looked up in NPAForUnreal each time the task runs.
     */
    @Override
    public void run() {
        NPAForUnreal.npaInstance().getSnsTokenList(NPAForUnreal.getActivity(), NPAForUnreal.getListener());
    }
}
