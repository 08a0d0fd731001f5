/*
 * Runnable that passes an achievement constant to loadAchievementData on the shared NPAForUnreal
 * instance.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Loads the achievements' data. Posted by NPAForUnreal to the UI thread; the result goes to its
 * listener.
 */
public class LoadAchievementDataTask implements Runnable {
    final int achievementConstants;

    public LoadAchievementDataTask(int achievementConstants) {
        this.achievementConstants = achievementConstants;
    }

    /**
     * The constant is fixed when the task is built. The activity and listener are read from
     * NPAForUnreal at run time.
     */
    @Override
    public void run() {
        NPAForUnreal.npaInstance().loadAchievementData(NPAForUnreal.getActivity(), achievementConstants, NPAForUnreal.getListener());
    }
}
