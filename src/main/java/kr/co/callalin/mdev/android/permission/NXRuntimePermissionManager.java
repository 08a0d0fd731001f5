/*
 * Runs runtime permission requests as a process-wide singleton. request drops the permissions
 * already granted and answers at once when none are left. Otherwise it records a PendingRequest
 * under the request code, then asks the system directly or shows an alert first. The answer
 * returns through onRequestPermissionsResult, which the Activity must call, or through the
 * activity-result callback registered for the settings route; either way the pending entry is
 * removed and its listener gets results aligned to the caller's original array. pendingRequests
 * and permanentlyDenied are shared state, each guarded by its own lock.
 */
package kr.co.callalin.mdev.android.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import com.callalin.core.log.NXLog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kr.co.callalin.mdev.android.activity.NPActivityResultManager;

import unnamed.MessageDialogRunnable;
import unnamed.OpenAppSettingsClickListener;
import unnamed.PermissionRequestClickListener;
import unnamed.PermissionState;

/**
 * <pre>
 * 런타임 권한 관리자
 * Checks and requests runtime permissions through the Activity and hands each result to the
 * listener registered under its request code. The Activity forwards its permission results to
 * onRequestPermissionsResult.
 * </pre>
 */
public class NXRuntimePermissionManager {

    /**
     * Receives the result of a request as one object.
     */
    public interface NXRuntimePermissionResultListener {

        void onResult(NXRuntimePermissionResult result);
    }

    /**
     * Result of one request. It succeeds only when every asked permission was granted.
     */
    public static class NXRuntimePermissionResult {

        /**
         * Kept in the caller's permission order; empty after an interrupted request, which
         * isSuccess reports as failure.
         */
        private final int[] grantResults;

        public NXRuntimePermissionResult(int[] grantResults) {
            this.grantResults = grantResults;
        }

        public boolean isSuccess() {
            // Example: {GRANTED, DENIED} gives false, {GRANTED, GRANTED} gives true, and a request
            // answered before any prompt because everything was already granted also gives true.
            return isGrantsAllPermission(grantResults);
        }
    }

    /**
     * Passes the arrays of a result on as a NXRuntimePermissionResult.
     */
    private static class ResultListenerAdapter implements NXRuntimePermissionListener {

        /**
         * May be null; onResult then does nothing.
         */
        private final NXRuntimePermissionResultListener listener;

        ResultListenerAdapter(NXRuntimePermissionResultListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResult(int requestCode, String[] permissions, int[] grantResults) {
            if (listener != null) {
                // The request code and permission names are dropped here; only the grants reach
                // the listener.
                listener.onResult(new NXRuntimePermissionResult(grantResults));
            }
        }
    }

    /**
     * A request waiting for its result: the caller's permissions and listener.
     */
    private static class PendingRequest {

        /**
         * The caller's full array, including permissions already granted; results are reported
         * against this, not against the shorter array sent to the system.
         */
        final String[] permissions;
        final NXRuntimePermissionListener listener;

        PendingRequest(String[] permissions, NXRuntimePermissionListener listener) {
            this.permissions = permissions;
            this.listener = listener;
        }
    }

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile NXRuntimePermissionManager instance = null;

    /**
     * One pending request per request code; a new request under the same code replaces it.
     */
    private final Map<Integer, PendingRequest> pendingRequests = new HashMap<Integer, PendingRequest>();

    /**
     * Permissions denied with "don't ask again" in this process: the system shows no prompt for
     * them any more, so only the app's settings page can grant them.
     */
    private final Set<String> permanentlyDenied = new HashSet<String>();

    private NXRuntimePermissionManager() {
    }

    public static NXRuntimePermissionManager getInstance() {
        if (instance == null) {
            synchronized (NXRuntimePermissionManager.class) {
                // Checked again inside the lock because two threads can pass the first check; only
                // the first to take the lock creates the manager.
                if (instance == null) {
                    instance = new NXRuntimePermissionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Whether the permission is granted to this app now.
     */
    public boolean checkGrantedPermission(Context context, String permission) {
        if (context == null || permission == null) {
            return false;
        }
        // Uses this process's pid and uid, so the answer is this app's own grant.
        return context.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Whether the app's manifest declares the permission (uses-permission). An undeclared one
     * is always denied by the system.
     */
    public boolean isPermissionFromManifest(Context context, String permission) {
        try {
            // GET_PERMISSIONS is what makes requestedPermissions filled in on the returned
            // PackageInfo.
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null when the manifest declares no permissions, which gives
            // false.
            if (info.requestedPermissions != null) {
                for (String requested : info.requestedPermissions) {
                    if (requested.equals(permission)) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            NXLog.error("isPermissionFromManifest : " + e.toString());
        }
        return false;
    }

    /**
     * True when there is at least one result and every result is granted; an empty array (an
     * interrupted request) or a partial grant counts as denied.
     */
    public static boolean isGrantsAllPermission(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Requests the permissions. Those already granted are not asked again; when all are granted
     * the listener hears so at once. A non-empty message is shown first and its OK button opens
     * the system prompt, or the app's settings page for permissions denied with "don't ask
     * again".
     *
     * @param message   explanation shown before the prompt; null or empty for none
     * @param listener  gets one grant result per permission of the given array
     */
    public void requestPermissions(Activity activity, String[] permissions, int requestCode,
            String message, NXRuntimePermissionListener listener) {
        // All three public forms end in request; they differ only in how the listener is wrapped
        // and whether a message is passed.
        request(activity, permissions, requestCode, message, listener);
    }

    /**
     * Same as the listener form, with the result given as one NXRuntimePermissionResult.
     */
    public void requestPermissions(Activity activity, String[] permissions, int requestCode,
            String message, NXRuntimePermissionResultListener listener) {
        request(activity, permissions, requestCode, message, new ResultListenerAdapter(listener));
    }

    /**
     * Opens the system prompt directly, with no message before it.
     */
    public void requestPermissionsWithoutExplanation(Activity activity, String[] permissions,
            int requestCode, NXRuntimePermissionListener listener) {
        request(activity, permissions, requestCode, null, listener);
    }

    /**
     * Shows a one-button alert with the message on the UI thread; the button runs the listener.
     */
    public void showPermissionAlert(Activity activity, String message,
            DialogInterface.OnClickListener listener) {
        // runOnUiThread lets callers be on any thread; when already on the UI thread the runnable
        // runs at once.
        activity.runOnUiThread(new MessageDialogRunnable(this, activity, message, listener));
    }

    /**
     * To be called from the Activity's onRequestPermissionsResult. A result under a code this
     * manager did not request is ignored. The listener gets the caller's whole permission array;
     * permissions that were granted before the prompt are reported granted.
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
            int[] grantResults) {
        // Null arrays become empty ones so the later steps need no null checks; a null grant array
        // is then handled as an interrupted request.
        if (permissions == null) {
            permissions = new String[0];
        }
        if (grantResults == null) {
            grantResults = new int[0];
        }
        // Runs before the pending lookup, so denials are remembered even for a code this manager
        // did not request; it pairs the system's two arrays position by position.
        rememberDenials(activity, permissions, grantResults);

        PendingRequest pending;
        synchronized (pendingRequests) {
            // Removed rather than read, so a second result under the same code finds nothing and
            // is dropped.
            pending = pendingRequests.remove(requestCode);
        }
        if (pending == null) {
            NXLog.debug("onRequestPermissionsResult : no request for code " + requestCode);
            return;
        }

        if (grantResults.length == 0) {
            // An interrupted request: passed on empty, which listeners take as denied.
            deliver(pending.listener, requestCode, pending.permissions, grantResults);
            return;
        }

        // Rebuilt by name because the system saw only the denied subset. Example: the caller asked
        // {CAMERA, RECORD_AUDIO} with CAMERA already granted; the system returns {RECORD_AUDIO}
        // with {DENIED}, so results become {GRANTED from the live check, DENIED}.
        int[] results = new int[pending.permissions.length];
        for (int i = 0; i < pending.permissions.length; i++) {
            // indexOf returns the first match, so a permission repeated in the caller's array gets
            // the same result at each position.
            int index = indexOf(permissions, pending.permissions[i]);
            // The bound guards against a permissions array longer than its grant array; a name the
            // system did not report falls back to the live check.
            if (index >= 0 && index < grantResults.length) {
                results[i] = grantResults[index];
            } else {
                results[i] = checkGrantedPermission(activity, pending.permissions[i])
                        ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            }
        }
        deliver(pending.listener, requestCode, pending.permissions, results);
    }

    /**
     * Accessor for PermissionRequestClickListener: the permissions of the map, in its order.
     */
    public static String[] toPermissionArray(NXRuntimePermissionManager manager,
            HashMap<String, Integer> permissions) {
        // Static and taking the manager as a parameter so the private permissionArrayOf can be
        // reached from outside.
        return manager.permissionArrayOf(permissions);
    }

    private String[] permissionArrayOf(Map<String, Integer> permissions) {
        if (permissions == null) {
            return new String[0];
        }
        // Key order follows the map; with the LinkedHashMap built in request that is the order of
        // the denied list.
        return permissions.keySet().toArray(new String[0]);
    }

    private void request(Activity activity, String[] permissions, int requestCode, String message,
            NXRuntimePermissionListener listener) {
        if (permissions == null) {
            // A null array becomes empty, which finds nothing denied and so delivers an empty
            // result at once; isGrantsAllPermission counts that as failure.
            permissions = new String[0];
        }
        PermissionState state = checkPermissionState(activity, permissions);
        List<String> denied = state.getDeniedPermissions();
        if (denied.isEmpty()) {
            // Every entry of the caller's array is reported granted, with no prompt and no pending
            // entry, and the listener runs on the calling thread before request returns.
            int[] results = new int[permissions.length];
            for (int i = 0; i < results.length; i++) {
                results[i] = PackageManager.PERMISSION_GRANTED;
            }
            deliver(listener, requestCode, permissions, results);
            return;
        }

        synchronized (pendingRequests) {
            // Stored before any prompt or alert because below API 23 the result can arrive at once
            // through requestFromSystem and must find its listener.
            pendingRequests.put(requestCode, new PendingRequest(permissions, listener));
        }

        // Permission name -> its position in the caller's array, in that order.
        HashMap<String, Integer> toAsk = new LinkedHashMap<String, Integer>();
        for (String permission : denied) {
            // A name repeated in the caller's array becomes one key holding its first position, so
            // each permission is asked only once.
            toAsk.put(permission, indexOf(permissions, permission));
        }

        // With no message the system is asked directly, even for permissions remembered as
        // permanently denied. The settings route needs both no rationale for any denied permission
        // and every asked permission in permanentlyDenied; one permission never refused before
        // keeps the PermissionRequestClickListener route.
        if (message == null || message.length() == 0) {
            requestFromSystem(activity, permissionArrayOf(toAsk), requestCode);
        } else if (!state.getRationaleNeeded() && isPermanentlyDenied(toAsk.keySet())) {
            // The system would deny without a prompt: the message leads to the settings page, and
            // the return from there is reported with the grants found then.
            watchSettingsReturn(activity, requestCode);
            // watchSettingsReturn has already registered the callback, so it is in place before
            // the alert can lead away from the Activity.
            showPermissionAlert(activity, message, new OpenAppSettingsClickListener(this, activity, requestCode));
        } else {
            // toAsk carries the names with their caller positions; the listener is already held by
            // the pending entry.
            showPermissionAlert(activity, message, new PermissionRequestClickListener(this, toAsk, activity, requestCode));
        }
    }

    /**
     * Which of the permissions are not granted, and whether the system advises a rationale for
     * any of them.
     */
    private PermissionState checkPermissionState(Activity activity, String[] permissions) {
        PermissionState state = new PermissionState(this);
        for (String permission : permissions) {
            if (checkGrantedPermission(activity, permission)) {
                continue;
            }
            state.getDeniedPermissions().add(permission);
            // shouldShowRequestPermissionRationale exists only from API 23, hence the version
            // check; one permission that needs a rationale sets the flag for the whole request.
            if (Build.VERSION.SDK_INT >= 23 && activity.shouldShowRequestPermissionRationale(permission)) {
                state.setRationaleNeeded(true);
            }
        }
        return state;
    }

    private void requestFromSystem(final Activity activity, final String[] permissions, final int requestCode) {
        // Activity.requestPermissions is called on the UI thread; its answer comes back through
        // the Activity's onRequestPermissionsResult, which must forward it here.
        activity.runOnUiThread(() -> {
            if (Build.VERSION.SDK_INT >= 23) {
                activity.requestPermissions(permissions, requestCode);
            } else {
                // Before Android 6 permissions are granted at install time: report the state.
                onRequestPermissionsResult(activity, requestCode, permissions, currentGrants(activity, permissions));
            }
        });
    }

    /**
     * The settings page returns under the request code: the grants are checked again then.
     */
    private void watchSettingsReturn(final Activity activity, final int requestCode) {
        // The callback reads the pending entry without removing it; onRequestPermissionsResult
        // then removes it and reports the live grants of the whole caller array.
        NPActivityResultManager.getInstance().registerActivityResultCallback(requestCode,
                (code, resultCode, data) -> {
                    String[] permissions;
                    synchronized (pendingRequests) {
                        PendingRequest pending = pendingRequests.get(code);
                        // Nothing pending means the request was already answered, so the return is
                        // ignored.
                        if (pending == null) {
                            return;
                        }
                        permissions = pending.permissions;
                    }
                    // Live grants are passed as if the system had sent them, so rememberDenials
                    // also clears permissions that were granted in settings.
                    onRequestPermissionsResult(activity, code, permissions, currentGrants(activity, permissions));
                });
    }

    private int[] currentGrants(Context context, String[] permissions) {
        // One result per permission; an empty permissions array yields an empty result, which
        // callers count as failure.
        int[] results = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            results[i] = checkGrantedPermission(context, permissions[i])
                    ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        return results;
    }

    private void rememberDenials(Activity activity, String[] permissions, int[] grantResults) {
        synchronized (permanentlyDenied) {
            // The loop stops at the shorter of the two arrays, so an empty grant array remembers
            // nothing.
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    permanentlyDenied.remove(permissions[i]);
                } else if (activity != null && Build.VERSION.SDK_INT >= 23
                        && !activity.shouldShowRequestPermissionRationale(permissions[i])) {
                    // From API 23, a denial with no rationale advised marks the permission as
                    // permanently denied; a later grant, including one found on return from
                    // settings, removes it again.
                    permanentlyDenied.add(permissions[i]);
                }
            }
        }
    }

    private boolean isPermanentlyDenied(Set<String> permissions) {
        synchronized (permanentlyDenied) {
            // containsAll is true for an empty set; request only calls this with at least one
            // denied permission.
            return permanentlyDenied.containsAll(permissions);
        }
    }

    /**
     * Linear search: the first match wins, and -1 means absent, which onRequestPermissionsResult
     * treats as not reported.
     */
    private static int indexOf(String[] permissions, String permission) {
        for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equals(permission)) {
                return i;
            }
        }
        return -1;
    }

    private static void deliver(NXRuntimePermissionListener listener, int requestCode,
            String[] permissions, int[] grantResults) {
        // With a null listener the request still runs, but no one hears its result.
        if (listener != null) {
            listener.onResult(requestCode, permissions, grantResults);
        }
    }
}
