package kr.co.callalin.npaccount.auth.result.model;

/**
 * All fields are package-private, with float or int defaults of zero until set.
 */
public class NXToyGooglePlayerStats {
    float ratio;
    float accuracy;
    int rank;
    float score;
    int level;
    int count;
    float speed;
    float power;
    float defense;
    float luck;

    public NXToyGooglePlayerStats() {
    }
}
