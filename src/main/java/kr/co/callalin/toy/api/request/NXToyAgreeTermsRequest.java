/*
 * Sends the user's term agreements and, on success, stores the returned token in the session. set
 * copies the terms into the "terms" parameter before execution, and onPostExec updates the session
 * before passing the result on to the base class.
 */
package kr.co.callalin.toy.api.request;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyAgreeTermResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.model.NXToyTerm;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyAgreeTermsRequest extends NXToyRequest
{
	public NXToyAgreeTermsRequest(NXToySession inSession, NXToyRequestType inType, NXToyRequestTools inTools)
	{
		super(inSession, inType, inTools);
	}

	@Override
	protected Class getResultClass()
	{
		return NXToyAgreeTermResult.class;
	}
	
	@Override
	public void onPostExec(NXToyResult outResult)
	{
		NXToyAgreeTermResult result = (NXToyAgreeTermResult)outResult;
		// Only error code 0 carries a token; on any other code the session keeps its previous
		// token.
		if(result.errorCode == 0)
			toySession.setNPToken(result.result.npToken);
		super.onPostExec(result);
	}
	
	@Override
	public boolean onPreExec()
	{
		return true;
	}

	public void set(List<NXToyTerm> inTerms)
	{
		// Builds new terms holding only termID and isAgree, with contents and title blanked, so
		// the text of each term is not sent; an empty list yields an empty "terms" parameter.
		List<NXToyTerm> temp = new ArrayList<NXToyTerm>();
        Iterator<NXToyTerm> it = inTerms.iterator();
        while(it.hasNext() == true)
        {
            NXToyTerm term = it.next();
            
            NXToyTerm copyTerm = new NXToyTerm();
            copyTerm.termID = term.termID;
            copyTerm.isAgree = term.isAgree;
            copyTerm.contents = "";
            copyTerm.title = "";
            
            temp.add(copyTerm);
        }
        addParam("terms", temp);
	}
}
