/*
 * Holds the outcome of a request tagged LoadCurrentPlayerScore, keeping one NXToyLeaderboardScore
 * in its ResultSet.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.auth.result.model.NXToyLeaderboardScore;

public class NXToyLeaderboardScoreResult extends NXToyResult {

    public class ResultSet extends NXClassInfo {
        public NXToyLeaderboardScore score;
    }

    public ResultSet result = new ResultSet();

    public NXToyLeaderboardScoreResult(int state, String errorCode, String errorMessage)
    {
        // The tag is LoadCurrentPlayerScore, so this result is stamped with that request's value
        // rather than one named after the class.
        super(state, errorCode, errorMessage, NXToyRequestTag.LoadCurrentPlayerScore.getValue());
    }

    public NXToyLeaderboardScoreResult() {
        // Defaults to state 0 with an empty code and message.
        this(0, "", "");
    }

    public NXToyLeaderboardScoreResult(int state, String errorCode) {
        this(state, errorCode, "");
    }
}
