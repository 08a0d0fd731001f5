/*
 * Holds the status and createdAt strings of an off-push response, with a link to its owning
 * result.
 */
package kr.co.callalin.npaccount.push.result.v1;

import com.callalin.core.requestpostman.result.NXClassInfo;

public class NXToyOffPushResult$ResultSet extends NXClassInfo {
    public String status;
    public String createdAt;

    final NXToyOffPushResult owner;

    public NXToyOffPushResult$ResultSet(NXToyOffPushResult o) {
        super();
        owner = o;
    }
}
