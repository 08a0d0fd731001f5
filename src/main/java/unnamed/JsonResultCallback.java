/*
 * Completes a bolts task with a JSON array that page script passes in as a string.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import bolts.Task;

import org.json.JSONArray;
import org.json.JSONException;

class JsonResultCallback {
    final WebViewBridge bridge;
    final Task.TaskCompletionSource taskSource;

    JsonResultCallback(WebViewBridge parent, Task.TaskCompletionSource source) {
        this.bridge = parent;
        this.taskSource = source;
    }

    /**
     * Callable from JavaScript. Text that does not parse fails the task with the JSONException,
     * and try-set calls made after completion are ignored.
     */
    @JavascriptInterface
    public void onResult(String str) {
        try {
            this.taskSource.trySetResult(new JSONArray(str));
        } catch (JSONException e) {
            this.taskSource.trySetError(e);
        }
    }
}
