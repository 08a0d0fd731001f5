/*
 * Keeps only the achievement id; run passes it to unlockAchievement along with the activity and
 * listener NPAForUnreal holds at run time.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Unlocks an achievement. Posted by NPAForUnreal to the UI thread; the result goes to its
 * listener.
 */
public class UnlockAchievementTask implements Runnable {
    final String achievementId;

    public UnlockAchievementTask(String achievementId) {
        this.achievementId = achievementId;
    }

    @Override
    public void run() {
        NPAForUnreal.npaInstance().unlockAchievement(NPAForUnreal.getActivity(), achievementId, NPAForUnreal.getListener());
    }
}
