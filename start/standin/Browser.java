// Plays what Robolectric's WebView leaves out: loading pages. For each web view on a shown dialog
// (or on a screen given) that was told to load a new http(s) URL, it fetches the page and follows
// its redirects (HTTP and meta refresh), telling the view's client each page that starts and
// finishes, and keeps the cookies in the app's cookie store, as a browser does (asking the client
// first whether it takes over each address it is sent on to), or the error when a page's host
// can't be reached; a URL of another scheme is left to the client (the app's callback). The
// player types into a page's forms and clicks its buttons (which send the form) and links.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.shadows.ShadowDialog;

/**
 * All state is static and kept in weak maps keyed by web view, so a view the app drops takes its
 * pages, typed values and send marks with it.
 */
public class Browser {

    /**
     * Takes the URL of the first meta refresh; the delay in seconds is matched but ignored, so the
     * page is followed at once.
     */
    private static final Pattern REFRESH = Pattern.compile("http-equiv=\"refresh\" content=\"\\d+;\\s*url=([^\"]+)\"", Pattern.CASE_INSENSITIVE);
    /**
     * Non-greedy with DOTALL so each form ends at its own closing tag across lines; group 1 holds
     * the form tag's attributes, group 2 its body.
     */
    private static final Pattern FORM = Pattern.compile("<form([^>]*)>(.*?)</form>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern INPUT = Pattern.compile("<input([^>]*)>", Pattern.CASE_INSENSITIVE);
    private static final Pattern BUTTON = Pattern.compile("<button[^>]*>(.*?)</button>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    /**
     * The \b keeps tags such as <abbr> from counting as links; group 1 holds the attributes, group
     * 2 the link text, inner tags included.
     */
    private static final Pattern LINK = Pattern.compile("<a\\b([^>]*)>(.*?)</a>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    /**
     * The URL each view was last loaded from here; a view is loaded again only when its last
     * loaded URL changes.
     */
    private static final Map<WebView, String> loaded = new WeakHashMap<>();
    /** The page each web view shows (its address and its HTML), and what the player typed into its forms. */
    private static final Map<WebView, String[]> pages = new WeakHashMap<>();
    /**
     * Field name to typed text, per view; it is dropped whenever a new page is kept, so values
     * never carry over to another page.
     */
    private static final Map<WebView, Map<String, String>> typed = new WeakHashMap<>();
    /** The web views whose page a form's send brought. */
    private static final Map<WebView, Boolean> sent = new WeakHashMap<>();

    /**
     * Loads what the web views of the shown dialogs were last told to load, once each; true when
     * it loaded something.
     */
    public static boolean browse() throws IOException {
        boolean browsed = false;
        // Walks a copy, so clients that show or dismiss dialogs during a load don't change the
        // list being walked.
        for (Dialog dialog : new ArrayList<>(ShadowDialog.getShownDialogs())) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                // The |= rather than || makes every dialog get visited even after one has loaded
                // something.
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
        boolean browsed = false;
        for (WebView web : Host.views(view, WebView.class, new ArrayList<>())) {
            browsed |= load(web);
        }
        return browsed;
    }

    private static boolean load(WebView view) throws IOException {
        String url = shadowOf(view).getLastLoadedUrl();
        // Redirects and page events all go through the client, so a view without one is left
        // unloaded and tried again on a later call.
        if (url == null || url.equals(loaded.get(view)) || shadowOf(view).getWebViewClient() == null) {
            return false;
        }
        // Recorded before navigating, so a page that fails or that the client takes over is still
        // not fetched again.
        loaded.put(view, url);
        navigate(view, url, null, false);
        return true;
    }

    /**
     * Goes to the address, posting the form's body when one is given (a link the player clicked
     * is asked about first, as each redirect is), and keeps the page that it ends on.
     */
    private static void navigate(WebView view, String url, String form, boolean clicked) throws IOException {
        WebViewClient client = shadowOf(view).getWebViewClient();
        // Every navigation clears the send mark; submit sets it again only when a new page was
        // kept.
        sent.remove(view);
        // At most 10 requests per navigation, redirects and refreshes counted together; a longer
        // chain stops without an error.
        for (int hops = 0; url != null && hops < 10; hops++) {
            // The first address of a load or a form send is not offered to the client, only a
            // clicked link's and every later hop's; when the client takes one over, nothing more
            // is fetched.
            if ((hops > 0 || clicked) && client.shouldOverrideUrlLoading(view, url)) {
                break;
            }
            client.onPageStarted(view, url, null);
            if (!url.startsWith("http")) {
                break;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Redirects are followed here by hand, so each hop can be offered to the client and
            // its cookies stored.
            connection.setInstanceFollowRedirects(false);
            String cookies = CookieManager.getInstance().getCookie(url);
            if (cookies != null) {
                connection.setRequestProperty("Cookie", cookies);
            }
            int status;
            try {
                if (form != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
                    // The body goes with the first request only; the next hop after a redirect is
                    // a GET without it.
                    form = null;
                }
                status = connection.getResponseCode();
            } catch (IOException unreachable) {
                // An unknown host is reported as a host lookup error; any other I/O failure while
                // sending or reading the status is reported as a connect error, and nothing is
                // kept.
                int error = unreachable instanceof UnknownHostException ? WebViewClient.ERROR_HOST_LOOKUP : WebViewClient.ERROR_CONNECT;
                client.onReceivedError(view, error, unreachable.toString(), url);
                break;
            }
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                // Header names may come in any case; the status line's entry has a null key, which
                // equalsIgnoreCase treats as no match.
                for (String cookie : "Set-Cookie".equalsIgnoreCase(header.getKey()) ? header.getValue() : List.<String>of()) {
                    CookieManager.getInstance().setCookie(url, cookie);
                }
            }
            // Any 3xx goes on to its Location header; one without it makes url null, which ends
            // the loop with no page kept.
            if (status / 100 == 3) {
                url = connection.getHeaderField("Location");
                continue;
            }
            String page;
            // Bodies of 4xx and 5xx come from the error stream, which may be null, so an error
            // page is still kept, as an empty page when there is no body.
            try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                page = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            client.onPageFinished(view, url);
            pages.put(view, new String[]{url, page});
            typed.remove(view);
            // A meta refresh becomes the next hop, counted against the same 10; its URL is used as
            // written, not resolved against the page.
            Matcher refresh = REFRESH.matcher(page);
            url = refresh.find() ? refresh.group(1) : null;
        }
    }

    /**
     * Types into a field of a form on a page that a web view of the screen shows: the field named
     * (its placeholder or its name), else the first empty one; false when no page has one.
     */
    static boolean type(View screen, String text, String name) {
        for (WebView view : Host.views(screen, WebView.class, new ArrayList<>())) {
            String[] page = pages.get(view);
            // The map is made even when the view has no page, so typing into it later still has
            // somewhere to go.
            Map<String, String> values = typed.computeIfAbsent(view, key -> new HashMap<>());
            for (Matcher input = INPUT.matcher(page == null ? "" : page[1]); input.find(); ) {
                String field = attribute(input.group(1), "name");
                String type = String.valueOf(attribute(input.group(1), "type"));
                // A field counts as empty when nothing was typed into it yet and its value
                // attribute is missing (String.valueOf gives "null") or blank.
                boolean empty = !values.containsKey(field) && String.valueOf(attribute(input.group(1), "value")).matches("null|");
                // Hidden, submit, checkbox and radio inputs never take text; an input without a
                // type does. With a name, the first input whose placeholder or name equals it wins
                // even if it holds text; without one, the first empty input wins.
                if (field != null && !type.matches("hidden|submit|checkbox|radio") && (name == null ? empty
                        : name.equals(attribute(input.group(1), "placeholder")) || name.equals(field))) {
                    values.put(field, text);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Clicks a button (which sends its form with what was typed) or a link of a page that a web
     * view of the screen shows; false when no page shows the text.
     */
    public static boolean click(View screen, String text) throws IOException {
        for (WebView view : Host.views(screen, WebView.class, new ArrayList<>())) {
            String[] page = pages.get(view);
            // Only buttons inside a form are matched, and every form of a page is tried before any
            // of its links.
            for (Matcher form = FORM.matcher(page == null ? "" : page[1]); form.find(); ) {
                Matcher button = BUTTON.matcher(form.group(2));
                while (button.find()) {
                    // Button text is compared after stripping inner tags and trimming, so
                    // <button><b> Send </b></button> matches "Send".
                    if (text.equals(button.group(1).replaceAll("<[^>]*>", "").trim())) {
                        submit(view, page[0], form.group(1), form.group(2));
                        return true;
                    }
                }
            }
            for (Matcher link = LINK.matcher(page == null ? "" : page[1]); link.find(); ) {
                if (text.equals(link.group(2).replaceAll("<[^>]*>", "").trim())) {
                    // The href is resolved against the page's address, so relative links work;
                    // clicked is true, so the client is asked about it first.
                    navigate(view, URI.create(page[0]).resolve(attribute(link.group(1), "href")).toString(), null, true);
                    return true;
                }
            }
        }
        return false;
    }

    /** Sends the form, its fields with what the player typed, to its action (GET or POST). */
    private static void submit(WebView view, String url, String form, String fields) throws IOException {
        StringBuilder body = new StringBuilder();
        Map<String, String> values = typed.getOrDefault(view, Map.of());
        for (Matcher input = INPUT.matcher(fields); input.find(); ) {
            String name = attribute(input.group(1), "name");
            // Inputs without a name are never sent; checkboxes and radios are sent only when their
            // tag contains "checked".
            if (name != null && (!String.valueOf(attribute(input.group(1), "type")).matches("checkbox|radio") || input.group(1).contains("checked"))) {
                // A typed value wins over the value attribute; a missing value attribute gives an
                // empty value.
                String value = values.getOrDefault(name, String.valueOf(attribute(input.group(1), "value")).replace("null", ""));
                // Pairs are URL-encoded and joined with &: fields user and pw typed "a b" and "x"
                // give user=a+b&pw=x.
                body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(name, StandardCharsets.UTF_8))
                        .append('=').append(URLEncoder.encode(value, StandardCharsets.UTF_8));
            }
        }
        // The action is resolved against the page's address; a form with no action goes back to
        // the page's own address.
        String action = new URL(new URL(url), String.valueOf(attribute(form, "action")).replace("null", "")).toString();
        String[] before = pages.get(view);
        // Only method="post", in any case, posts; any other method, or none, is a GET whose query
        // replaces the action's own.
        if ("post".equalsIgnoreCase(attribute(form, "method"))) {
            navigate(view, action, body.toString(), false);
        } else {
            navigate(view, action.replaceAll("\\?.*", "") + "?" + body, null, false);
        }
        // Compared by identity: navigate puts a new array for every page it keeps, so a different
        // reference means a page arrived, even one with the same HTML.
        if (pages.get(view) != before) {
            sent.put(view, true);
        }
    }

    /** The HTML of the page that a form's send brought to the web view; null when none did. */
    static String sentPage(WebView view) {
        // Null unless the view's last navigation was a form send that kept a page.
        return sent.containsKey(view) && pages.containsKey(view) ? pages.get(view)[1] : null;
    }

    /** An attribute's value in a tag, its entities read; null when the tag has none. */
    private static String attribute(String tag, String name) {
        // The \b keeps "type" from matching inside "datatype"; only double-quoted values are
        // found. &amp; is replaced last, so "&amp;lt;" reads as "&lt;" rather than "<".
        Matcher value = Pattern.compile("\\b" + name + "=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE).matcher(tag);
        return !value.find() ? null : value.group(1).replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&#39;", "'").replace("&amp;", "&");
    }
}
