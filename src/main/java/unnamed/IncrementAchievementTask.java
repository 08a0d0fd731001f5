/*
 * Runnable that passes an achievement id and a step to incrementAchievement on the shared
 * NPAForUnreal instance.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Increments an achievement. Posted by NPAForUnreal to the UI thread; the result goes to its
 * listener.
 */
public class IncrementAchievementTask implements Runnable {
    final String achievementId;
    final int step;

    public IncrementAchievementTask(String achievementId, int step) {
        this.achievementId = achievementId;
        this.step = step;
    }

    /**
     * The id and step are fixed at construction. The activity and listener are read when the task
     * runs.
     */
    @Override
    public void run() {
        NPAForUnreal.npaInstance().incrementAchievement(NPAForUnreal.getActivity(), achievementId, step, NPAForUnreal.getListener());
    }
}
