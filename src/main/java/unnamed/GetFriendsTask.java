/*
 * Runnable that asks the shared NPAForUnreal instance for one page of friends for a client
 * application id.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Reads the user's friends. Posted by NPAForUnreal to the UI thread; the result goes to its
 * listener.
 */
public class GetFriendsTask implements Runnable {
    final int limit;
    final int page;
    final String clientApplicationId;

    public GetFriendsTask(int limit, int page, String clientApplicationId) {
        this.limit = limit;
        this.page = page;
        this.clientApplicationId = clientApplicationId;
    }

    /**
     * The constructor takes limit before page, but getFriends receives page before limit. The
     * activity and listener are read from NPAForUnreal at run time.
     */
    @Override
    public void run() {
        NPAForUnreal.npaInstance().getFriends(NPAForUnreal.getActivity(), page, limit, clientApplicationId, NPAForUnreal.getListener());
    }
}
