/*
 * Stores the achievement id and step count at construction, then passes them with the activity and
 * listener that NPAForUnreal holds at run time to setStepsAchievement.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Sets an achievement's steps. Posted by NPAForUnreal to the UI thread; the result goes to its
 * listener.
 */
public class SetStepsAchievementTask implements Runnable {
    final String achievementId;
    final int step;

    public SetStepsAchievementTask(String achievementId, int step) {
        this.achievementId = achievementId;
        this.step = step;
    }

    @Override
    public void run() {
        NPAForUnreal.npaInstance().setStepsAchievement(NPAForUnreal.getActivity(), achievementId, step, NPAForUnreal.getListener());
    }
}
