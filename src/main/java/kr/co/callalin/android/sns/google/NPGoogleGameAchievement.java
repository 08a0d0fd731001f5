/*
 * Public-field holder for one achievement, with no code that checks type, state or the steps, so
 * they hold whatever values the sender put in.
 */
package kr.co.callalin.android.sns.google;

/**
 * One achievement of the signed-in player as the game-center plugin hands it on (as JSON, inside
 * NPGoogleGame.NPGPlusAcheivementResult): the steps are set only for incremental achievements
 * (type 1).
 */
public class NPGoogleGameAchievement {
    public String achievementID;
    public String name;
    public int type;
    public int state;
    public int currentSteps;
    public int totalSteps;
}
