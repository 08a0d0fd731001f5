/*
 * Carries a GetFriends response: NXToyResult keeps the state and error fields, while the nested
 * ResultSet holds the friend and invite lists.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.model.NXToyUserInfo;

import java.util.List;

public class NXToyFriendsResult extends NXToyResult {

    /**
     * A non-static inner class, so each instance is bound to the enclosing result that builds it.
     */
    public class ResultSet extends NXClassInfo {
        public List<NXToyUserInfo> friends;
        public List<NXToyUserInfo> invites;
        /**
         * An int rather than a boolean; it stays 0 until a response fills it.
         */
        public int hasNext;
    }

    public ResultSet result = new ResultSet();

    public NXToyFriendsResult(int state, String errorCode, String errorMessage)
    {
        super(state, errorCode, errorMessage, NXToyRequestTag.GetFriends.getValue());
    }

    public NXToyFriendsResult() {
        this(0, "", "");
    }

    public NXToyFriendsResult(int state, String errorCode) {
        this(state, errorCode, "");
    }
}
