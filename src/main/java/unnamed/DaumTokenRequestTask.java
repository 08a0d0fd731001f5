/*
 * Checks a stored Daum session by sending a GET to the given URL with the saved cookie and
 * inspecting where the request finally lands. If the final URL is on the Daum login host, the
 * listener gets code 90702. Otherwise the part after redirect_uri= is turned into a URI and handed
 * to handleUrlScheme. A non-200 response gives 90710, and any exception gives 90709 with its
 * message.
 */
package unnamed;

import android.net.Uri;

import com.callalin.core.log.NXLog;

import java.net.HttpURLConnection;
import java.net.URL;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.daum.NPDaum;

public class DaumTokenRequestTask implements Runnable {

	final NPDaum daum;

	final String url;

	final String cookie;

	final NPAuthListener listener;

	public DaumTokenRequestTask(NPDaum daum, String url, String cookie, NPAuthListener listener) {
		this.daum = daum;
		this.url = url;
		this.cookie = cookie;
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			URL serverUrl = new URL(this.url);
			HttpURLConnection conn = (HttpURLConnection) serverUrl.openConnection();
			conn.setReadTimeout(30000);
			conn.setConnectTimeout(30000);
			conn.setRequestMethod("GET");
			conn.setRequestProperty("Cookie", this.cookie);
			conn.connect();

			int responseCode = conn.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				// getURL on the connection reflects any redirects that HttpURLConnection followed,
				// so this is the landing page rather than the requested one.
				String resultUrl = conn.getURL().toString();
				NXLog.debug("resultUrl:" + resultUrl);
				// landing on the login page means the session token is no longer valid
				if (resultUrl.startsWith("https://logins.daum.net")) {
					listener
							.onResult(90702, "daum token expired",
									null);
				} else {
					// For example, ...&redirect_uri=daum-x#access_token=t becomes
					// daum-x?access_token=t. If redirect_uri= is absent, indexing split[1] throws,
					// and the catch reports 90709.
					String[] split = resultUrl.split("redirect_uri=");
					String replace = split[1].replace("#", "?");
					this.daum.handleUrlScheme(Uri.parse(replace), listener);
				}
			} else {
				listener.onResult(90710, "Request failed. Please check your network settings",
						null);
			}
		} catch (Exception e) {
			listener.onResult(90709, e.getMessage(), null);
		}
	}

}
