/*
 * Payload of an NXAuthResult: an integer type and a name, linked back to its owning result.
 */
package kr.co.callalin.npaccount.sns.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXAuthResult$ResultSet extends NXClassInfo
{
    public int type;
    public String name;
    final NXAuthResult parent;

    public NXAuthResult$ResultSet(NXAuthResult result)
    {
        parent = result;
    }
}
