/*
 * Runnable that makes one blocking HTTP POST of a body that is already built, and only logs how it
 * went.
 */
package unnamed;

import android.util.Log;

import com.callalin.core.requestpostman.constants.NXToyServerURL;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts one funnel or NX log, already in its form body ("json=<json>"), to the log collector; the
 * log sender runs it on a thread of its own and does not wait for the answer.
 */
public class JsonSendTask implements Runnable {
	private static final String TAG = "JsonSendTask";
	private static final String LOG_URL = "https://log-collector.example/nxlog";

	/** The log sender that made this task. */
	final Object sender;
	final String body;

	public JsonSendTask(Object sender, String body) {
		this.sender = sender;
		this.body = body;
	}

	@Override
	public void run() {
		// Declared outside the try so that the finally block can disconnect it whatever fails.
		HttpURLConnection connection = null;
		try {
			// The fixed address goes through NXToyServerURL.route before the connection opens.
			connection = (HttpURLConnection) new URL(NXToyServerURL.route(LOG_URL)).openConnection();
			connection.setRequestMethod("POST");
			// HttpURLConnection sends a request body only when output is enabled.
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			// The body is written as-is in UTF-8, so it must already be form-encoded. The stream
			// is closed before the response is read.
			try (OutputStream out = connection.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
			Log.d(TAG, "log sent: HTTP " + connection.getResponseCode());
		} catch (Exception e) {
			// Any failure, such as a bad URL or a network error, is logged and dropped; nothing
			// retries.
			Log.e(TAG, "log not sent: " + e);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
