/*
 * Takes no arguments; run reads the activity and listener from NPAForUnreal at that moment and
 * calls showAchievement.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Shows the achievements. Posted by NPAForUnreal to the UI thread; the result goes to its
 * listener.
 */
public class ShowAchievementTask implements Runnable {
    public ShowAchievementTask() {
    }

    @Override
    public void run() {
        NPAForUnreal.npaInstance().showAchievement(NPAForUnreal.getActivity(), NPAForUnreal.getListener());
    }
}
