/*
 * Holds the list of auth connection statuses for an NXAuthConnectionStatusListResult, together
 * with a back reference to the result that created it.
 */
package kr.co.callalin.npaccount.sns.result;

import java.util.List;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.npaccount.sns.result.model.NXAuthConnectionStatus;

public class NXAuthConnectionStatusListResult$ResultSet extends NXClassInfo
{
    public List<NXAuthConnectionStatus> list;
    final NXAuthConnectionStatusListResult parent;

    public NXAuthConnectionStatusListResult$ResultSet(NXAuthConnectionStatusListResult result)
    {
        parent = result;
    }
}
