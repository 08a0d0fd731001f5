/*
 * Sends a migration info query with a current version number and a stored version and type. set
 * fills these fields, and onPreExec copies them into the request parameters.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyMigrationInfoResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyGetMigrationInfoRequest extends NXToyRequest {
	
	private long currentVersion;
	private String storedVersion;
	private String storedType;

	public NXToyGetMigrationInfoRequest(NXToySession kNXToySession,
			NXToyRequestType kNXToyRequestAPIType, NXToyRequestTools t) {
		super(kNXToySession, kNXToyRequestAPIType, t);
	}

	@Override
	protected Class getResultClass() {
		return NXToyMigrationInfoResult.class;
	}

	@Override
	public boolean onPreExec() {

		addParam("current", currentVersion);
		addParam("stored", storedVersion);
		addParam("storedType", storedType);

		return true;
	}
	
	/**
	 * Call this before onPreExec runs; otherwise current is sent as 0 and both strings are sent as
	 * null.
	 */
	public void set(long currentVersion, String storedVersion, String storedType) {
		
		this.currentVersion = currentVersion;
		this.storedVersion = storedVersion;
		this.storedType = storedType;
	}
}
