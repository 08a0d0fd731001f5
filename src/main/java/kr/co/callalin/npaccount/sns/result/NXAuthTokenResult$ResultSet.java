/*
 * Payload of an NXAuthTokenResult: a list of NXAuthToken entries plus a back reference to the
 * owning result.
 */
package kr.co.callalin.npaccount.sns.result;

import java.util.List;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.npaccount.sns.result.model.NXAuthToken;

public class NXAuthTokenResult$ResultSet extends NXClassInfo
{
    public List<NXAuthToken> list;
    final NXAuthTokenResult parent;

    public NXAuthTokenResult$ResultSet(NXAuthTokenResult result)
    {
        parent = result;
    }
}
