// Plays what Robolectric's WebView leaves out: loading pages. For each web view on a shown dialog
// (or on a screen given) that was told to load a new http(s) URL, it fetches the page and follows
// its redirects (HTTP and meta refresh), telling the view's client each page that starts and
// finishes, and keeps the cookies in the app's cookie store, as a browser does (asking the client
// first whether it takes over each address it is sent on to), or the error when a page's host
// can't be reached; a URL of another scheme is left to the client (the app's callback).
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.shadows.ShadowDialog;

public class Browser {

    private static final Pattern REFRESH = Pattern.compile("http-equiv=\"refresh\" content=\"\\d+;\\s*url=([^\"]+)\"", Pattern.CASE_INSENSITIVE);
    private static final Map<WebView, String> loaded = new WeakHashMap<>();

    /**
     * Loads what the web views of the shown dialogs were last told to load, once each; true when
     * it loaded something.
     */
    public static boolean browse() throws IOException {
        boolean browsed = false;
        for (Dialog dialog : new ArrayList<>(ShadowDialog.getShownDialogs())) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                browsed |= visit(dialog.getWindow().getDecorView());
            }
        }
        return browsed;
    }

    /** The same, for the shown dialogs and the given screens (e.g. activities' windows). */
    public static boolean browse(View... screens) throws IOException {
        boolean browsed = browse();
        for (View screen : screens) {
            browsed |= visit(screen);
        }
        return browsed;
    }

    private static boolean visit(View view) throws IOException {
        boolean browsed = view instanceof WebView && load((WebView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                browsed |= visit(((ViewGroup) view).getChildAt(i));
            }
        }
        return browsed;
    }

    private static boolean load(WebView view) throws IOException {
        String url = shadowOf(view).getLastLoadedUrl();
        WebViewClient client = shadowOf(view).getWebViewClient();
        if (url == null || url.equals(loaded.get(view)) || client == null) {
            return false;
        }
        loaded.put(view, url);
        for (int hops = 0; url != null && hops < 10; hops++) {
            if (hops > 0 && client.shouldOverrideUrlLoading(view, url)) {
                break;
            }
            client.onPageStarted(view, url, null);
            if (!url.startsWith("http")) {
                break;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setInstanceFollowRedirects(false);
            String cookies = CookieManager.getInstance().getCookie(url);
            if (cookies != null) {
                connection.setRequestProperty("Cookie", cookies);
            }
            int status;
            try {
                status = connection.getResponseCode();
            } catch (IOException unreachable) {
                int error = unreachable instanceof UnknownHostException ? WebViewClient.ERROR_HOST_LOOKUP : WebViewClient.ERROR_CONNECT;
                client.onReceivedError(view, error, unreachable.toString(), url);
                break;
            }
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                for (String cookie : "Set-Cookie".equalsIgnoreCase(header.getKey()) ? header.getValue() : List.<String>of()) {
                    CookieManager.getInstance().setCookie(url, cookie);
                }
            }
            if (status / 100 == 3) {
                url = connection.getHeaderField("Location");
                continue;
            }
            String page;
            try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                page = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            client.onPageFinished(view, url);
            Matcher refresh = REFRESH.matcher(page);
            url = refresh.find() ? refresh.group(1) : null;
        }
        return true;
    }
}
