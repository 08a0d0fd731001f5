/*
 * Captures the achievement id at construction; run hands it to unlockAchievementImmediate with the
 * activity and listener that NPAForUnreal holds when the task runs.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Unlocks an achievement and waits for the answer. Posted by NPAForUnreal to the UI thread; the
 * result goes to its listener.
 */
public class UnlockAchievementImmediateTask implements Runnable {
    final String achievementId;

    public UnlockAchievementImmediateTask(String achievementId) {
        this.achievementId = achievementId;
    }

    @Override
    public void run() {
        NPAForUnreal.npaInstance().unlockAchievementImmediate(NPAForUnreal.getActivity(), achievementId, NPAForUnreal.getListener());
    }
}
