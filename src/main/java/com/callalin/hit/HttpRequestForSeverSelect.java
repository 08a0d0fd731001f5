/*
 * Runs one blocking HTTP GET on its own thread to fetch the client's zone, then reports through
 * the callback. The base URL goes through NXToyServerURL.route, and the region name comes from
 * EHITRegionType. The answer is the trimmed response body, or empty on any failure.
 */
package com.callalin.hit;

import android.util.Log;

import com.callalin.core.requestpostman.constants.NXToyServerURL;
import com.evrivel.ue4.EHITRegionType;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the game's server-select host, on its own thread, which zone this client's region plays
 * in, and hands the answer (or "" when there is none) to the callback.
 */
public class HttpRequestForSeverSelect extends Thread
{
	private static final String SERVER_SELECT_URL = "https://serverselect.example";

	public interface HTTPRequestReceived
	{
		void callback(String zone);
	}

	private final HTTPRequestReceived received;

	public HttpRequestForSeverSelect(HTTPRequestReceived received)
	{
		this.received = received;
	}

	@Override
	public void run()
	{
		// Stays empty unless the server answers 200 and the body is read to its end.
		String zone = "";
		try
		{
			URL url = new URL(NXToyServerURL.route(SERVER_SELECT_URL) + "/serverselect/zone?region=" + EHITRegionType.GetHitRegion().name());
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			// Each timeout is ten seconds, so a connect and a read can together wait up to about
			// twenty seconds.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
			{
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				for (int n; (n = in.read(buffer)) > 0; )
				{
					body.write(buffer, 0, n);
				}
				in.close();
				// Trimming drops surrounding whitespace, so a body of abc followed by a newline
				// gives abc.
				zone = body.toString("UTF-8").trim();
			}
			connection.disconnect();
		}
		catch (Exception e)
		{
			Log.w("UE4", "[ServerSelect] request failed: " + e);
		}
		// Runs on this worker thread, not the caller's, after both a success and a caught failure.
		received.callback(zone);
	}
}
