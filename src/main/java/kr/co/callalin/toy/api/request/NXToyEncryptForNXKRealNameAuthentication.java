/*
 * Declares only that the server answer is parsed as NXToyNXKEncryptResult; it adds no parameters
 * or headers of its own.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyNXKEncryptResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyEncryptForNXKRealNameAuthentication extends NXToyRequest
{
    public NXToyEncryptForNXKRealNameAuthentication(NXToySession inSession, NXToyRequestType inType, NXToyRequestTools inTools){
        super(inSession, inType, inTools);
    }

    @Override
    protected Class getResultClass()
    {
        return NXToyNXKEncryptResult.class;
    }
}
