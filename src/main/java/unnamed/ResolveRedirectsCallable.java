/*
 * Callable that opens a URI and follows HTTP 3xx redirects by hand. It then stores
 * WebViewAppLinkResolver.a applied to the final connection into the html capture, and that
 * connection's content type into contentType. Each hop sends the request header
 * Prefer-Html-Meta-Tags with the value "al". The call itself returns null; its results are only in
 * the two captures.
 */
package unnamed;

import android.net.Uri;

import bolts.Capture;
import bolts.WebViewAppLinkResolver;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.Callable;

public class ResolveRedirectsCallable implements Callable {
	final WebViewAppLinkResolver resolver;
	final Uri uri;
	final Capture html;
	final Capture contentType;
	
	public ResolveRedirectsCallable(WebViewAppLinkResolver resolver, Uri uri,
			Capture html, Capture contentType) {
		this.resolver = resolver;
		this.uri = uri;
		this.html = html;
		this.contentType = contentType;
	}

	@Override
	public Object call() throws IOException {
		return followRedirects();
	}
	
	public Void followRedirects() throws IOException {
		URLConnection connection = null;
        URL url = new URL(uri.toString());
        // Each pass opens the current URL. A status from 300 to 399 replaces url with the Location
        // header and disconnects. Any other status, or a non-HTTP connection, ends the loop and
        // leaves connection on the final response.
        while (url != null) {
            connection = url.openConnection();
            if (connection instanceof HttpURLConnection) {
                HttpURLConnection urlConnection = (HttpURLConnection) connection;
                // Automatic following is also on, so a 3xx status that reaches the check below is
                // one the connection did not follow by itself.
                urlConnection.setInstanceFollowRedirects(true);
            }
            connection.setRequestProperty("Prefer-Html-Meta-Tags", "al");
            connection.connect();
            if (connection instanceof HttpURLConnection) {
                HttpURLConnection urlConnection = (HttpURLConnection) connection;
                if (urlConnection.getResponseCode() >= 300 && urlConnection.getResponseCode() < 400) {
                    url = new URL(urlConnection.getHeaderField("Location"));
                    urlConnection.disconnect();
                } else {
                    url = null;
                }
            } else {
                url = null;
            }
        }
        try {
            html.set(WebViewAppLinkResolver.a(connection));
            contentType.set(connection.getContentType());
        } finally {
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        }
        return null;
	}

}
