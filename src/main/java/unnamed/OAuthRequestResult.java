/*
 * Mutable holder for an OAuth request's HTTP status code and response body, set by direct field
 * assignment; toString prints both and quotes the body.
 */
package unnamed;

import net.daum.mf.oauth.impl.OAuthRequestAsyncTask;

public class OAuthRequestResult {
	public int statusCode;
	public String contentString;
	final OAuthRequestAsyncTask task;

	public OAuthRequestResult(OAuthRequestAsyncTask task) {
		super();
		this.task = task;
	}

	@Override
	public String toString() {
		return "OAuthRequestResult{" +
				"statusCode=" + statusCode +
				", contentString='" + contentString + '\'' +
				'}';
	}
}
