/*
 * Runnable that passes an achievement id and a step to incrementAchievementImmediate on the shared
 * NPAForUnreal instance.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Increments an achievement and waits for the answer. Posted by NPAForUnreal to the UI thread; the
 * result goes to its listener.
 */
public class IncrementAchievementImmediateTask implements Runnable {
    final String achievementId;
    final int step;

    public IncrementAchievementImmediateTask(String achievementId, int step) {
        this.achievementId = achievementId;
        this.step = step;
    }

    /**
     * The id and step are fixed at construction. The activity and listener are read from
     * NPAForUnreal when the task runs.
     */
    @Override
    public void run() {
        NPAForUnreal.npaInstance().incrementAchievementImmediate(NPAForUnreal.getActivity(), achievementId, step, NPAForUnreal.getListener());
    }
}
