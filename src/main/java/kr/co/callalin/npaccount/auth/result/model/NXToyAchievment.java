/*
 * Plain holder of one achievement. The step fields belong to type 1 achievements, and state is an
 * int flag.
 */
package kr.co.callalin.npaccount.auth.result.model;

/**
 * One of the player's achievements, as the game center's plugin lists them (NPGoogleGameAchievement):
 * type 1 is incremental, with its steps; state 0 is unlocked.
 */
public class NXToyAchievment {
    public String achievementID;
    public String name;
    public int type;
    public int state;
    public int currentSteps;
    public int totalSteps;
}
