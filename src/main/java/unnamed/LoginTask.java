/*
 * Runnable that passes a login channel id to login on the shared NPAForUnreal instance.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Logs in through a channel (NXToyLoginType). Posted by NPAForUnreal to the UI thread; the result
 * goes to its listener.
 */
public class LoginTask implements Runnable {
    final int channelId;

    public LoginTask(int channelId) {
        this.channelId = channelId;
    }

    /**
     * The channel id is forwarded unchanged. The activity and listener are read at run time.
     */
    @Override
    public void run() {
        NPAForUnreal.npaInstance().login(NPAForUnreal.getActivity(), channelId, NPAForUnreal.getListener());
    }
}
