/*
 * The URL kept at construction is the only argument. The activity and listener come from
 * NPAForUnreal when run is called, so they reflect that moment.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Shows the help center page. Posted by NPAForUnreal to the UI thread; the result goes to its
 * listener.
 */
public class ShowHelpCenterTask implements Runnable {
    final String helpcenterUrl;

    public ShowHelpCenterTask(String helpcenterUrl) {
        this.helpcenterUrl = helpcenterUrl;
    }

    @Override
    public void run() {
        NPAForUnreal.npaInstance().showHelpCenter(NPAForUnreal.getActivity(), helpcenterUrl, NPAForUnreal.getListener());
    }
}
