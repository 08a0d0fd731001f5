/*
 * Runnable that asks the shared NPAForUnreal instance for SNS user info of one type.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Reads the user's info on an SNS. Posted by NPAForUnreal to the UI thread; the result goes to its
 * listener.
 */
public class GetSnsUserInfoTask implements Runnable {
    final int type;

    public GetSnsUserInfoTask(int type) {
        this.type = type;
    }

    /**
     * The type is passed on unchanged. The activity and listener are read from NPAForUnreal only
     * at run time.
     */
    @Override
    public void run() {
        NPAForUnreal.npaInstance().getSnsUserInfo(NPAForUnreal.getActivity(), type, NPAForUnreal.getListener());
    }
}
