/*
 * Keeps a game id and a user id and passes them in that order to showSettlementFund, with the
 * activity and listener read from NPAForUnreal when run is called.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Shows the settlement fund page. Posted by NPAForUnreal to the UI thread; the result goes to its
 * listener.
 */
public class ShowSettlementFundTask implements Runnable {
    final String gameId;
    final String userId;

    public ShowSettlementFundTask(String gameId, String userId) {
        this.gameId = gameId;
        this.userId = userId;
    }

    @Override
    public void run() {
        NPAForUnreal.npaInstance().showSettlementFund(NPAForUnreal.getActivity(), gameId, userId, NPAForUnreal.getListener());
    }
}
