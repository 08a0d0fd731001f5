/*
 * Passes the achievement id and step count, kept from construction, to
 * setStepsAchievementImmediate, along with the activity and listener that NPAForUnreal holds when
 * run is called.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Sets an achievement's steps and waits for the answer. Posted by NPAForUnreal to the UI thread;
 * the result goes to its listener.
 */
public class SetStepsAchievementImmediateTask implements Runnable {
    final String achievementId;
    final int step;

    public SetStepsAchievementImmediateTask(String achievementId, int step) {
        this.achievementId = achievementId;
        this.step = step;
    }

    @Override
    public void run() {
        NPAForUnreal.npaInstance().setStepsAchievementImmediate(NPAForUnreal.getActivity(), achievementId, step, NPAForUnreal.getListener());
    }
}
