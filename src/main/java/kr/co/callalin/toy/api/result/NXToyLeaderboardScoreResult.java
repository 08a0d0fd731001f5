/*
 * Holds a leaderboard score response, with one NXToyLeaderboardScore object inside the nested
 * ResultSet and the constructors forwarding status, code and message to NXToyResult.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyLeaderboardScore;

public class NXToyLeaderboardScoreResult extends NXToyResult {
    /**
     * A non-static inner class, so every ResultSet belongs to the result object that creates it,
     * which the field below does with its own enclosing instance.
     */
    public class ResultSet extends NXClassInfo {
        /**
         * Null until something assigns it.
         */
        public NXToyLeaderboardScore score;
    }

    public NXToyLeaderboardScoreResult.ResultSet result = new NXToyLeaderboardScoreResult.ResultSet();

    public NXToyLeaderboardScoreResult() {
        super();
    }
    public NXToyLeaderboardScoreResult(int statusCode, String code) {
        super(statusCode, code);
    }
    public NXToyLeaderboardScoreResult(int statusCode, String code, String message) {
        super(statusCode, code, message);
    }
}
