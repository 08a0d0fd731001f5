/*
 * Fetches a policy for a mobile network, identified by MCC and MNC, and for a policy type. The
 * setters fill the fields, and onPreExec sends all three.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyPolicyResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyGetPolicyRequest extends NXToyRequest {

	private int mcc;
	private int mnc;
	/**
	 * Meant to hold one of the TYPE_POLICY_ constants below; an unset type is sent as null, and
	 * unset mcc or mnc values are sent as 0.
	 */
	private String type;

	public static final String TYPE_POLICY_SIGNIN = "signin";
	public static final String TYPE_POLICY_SIGNUP = "signup";
	public static final String TYPE_POLICY_PURCHASE = "purchase";
	public static final String TYPE_POLICY_TERMS = "terms";

	public NXToyGetPolicyRequest(NXToySession kNXToySession,
			NXToyRequestType kNXToyRequestAPIType, NXToyRequestTools t) {
		super(kNXToySession, kNXToyRequestAPIType, t);
	}

	@Override
	protected Class getResultClass() {
		return NXToyPolicyResult.class;
	}

	@Override
	public boolean onPreExec() {

		addParam("mnc", mnc);
		addParam("mcc", mcc);
		addParam("type", type);

		return true;
	}

	public void setMcc(int mcc) {

		this.mcc = mcc;
	}

	public void setMnc(int mnc) {

		this.mnc = mnc;
	}

	public void setType(String type) {
		this.type = type;
	}

}
