package kr.co.callalin.android.sns.google;

import java.util.List;

//업적 데이터 구조체
public class NPGoogleGame$NPGPlusAcheivementResult {
    /**
     * Holds the loaded achievement list for one result.
     */
    public List<NPGoogleGameAchievement> acheivements;
    /**
     * Reference to the owning plugin that produced this result.
     */
    final NPGoogleGame game;

    public NPGoogleGame$NPGPlusAcheivementResult(NPGoogleGame game) {
        this.game = game;
    }
}
