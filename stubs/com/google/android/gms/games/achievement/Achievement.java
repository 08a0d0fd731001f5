// Stand-in for Play Games' Achievement: one achievement as the signed-in player has it. Type 0 is
// standard, 1 incremental; state 0 is unlocked, 1 revealed.
package com.google.android.gms.games.achievement;

public class Achievement {
    public static final int TYPE_STANDARD = 0;
    public static final int TYPE_INCREMENTAL = 1;
    public static final int STATE_UNLOCKED = 0;
    public static final int STATE_REVEALED = 1;

    private final String achievementId;
    private final String name;
    private final int state;
    private final int currentSteps;
    private final int totalSteps;

    public Achievement(String achievementId, String name, boolean unlocked, int currentSteps, int totalSteps) {
        this.achievementId = achievementId;
        this.name = name;
        // This stub never gives STATE_HIDDEN, the state Play Games uses for an achievement not yet
        // revealed to the player.
        this.state = unlocked ? STATE_UNLOCKED : STATE_REVEALED;
        this.currentSteps = currentSteps;
        this.totalSteps = totalSteps;
    }

    public String getAchievementId() {
        return achievementId;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return totalSteps > 0 ? TYPE_INCREMENTAL : TYPE_STANDARD;
    }

    public int getState() {
        return state;
    }

    public int getCurrentSteps() {
        return currentSteps;
    }

    public int getTotalSteps() {
        return totalSteps;
    }

    @Override
    public String toString() {
        return achievementId + " (" + name + "): " + (state == STATE_UNLOCKED ? "unlocked"
                : getType() == TYPE_INCREMENTAL ? currentSteps + "/" + totalSteps : "locked");
    }
}
