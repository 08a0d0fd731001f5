/*
 * Holds the status and createdAt strings of an on-push response, with a link to its owning result.
 */
package kr.co.callalin.npaccount.push.result.v1;

import com.callalin.core.requestpostman.result.NXClassInfo;

public class NXToyOnPushResult$ResultSet extends NXClassInfo {
    public String status;
    public String createdAt;

    final NXToyOnPushResult owner;

    public NXToyOnPushResult$ResultSet(NXToyOnPushResult o) {
        super();
        owner = o;
    }
}
