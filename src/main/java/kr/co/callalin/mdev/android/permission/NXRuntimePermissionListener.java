/*
 * Callback through which NXRuntimePermissionManager reports each request, with results aligned to
 * the caller's permission array.
 */
package kr.co.callalin.mdev.android.permission;

/**
 * Receives the result of a runtime permission request, in the form the Activity gets it: one
 * grant result per permission, empty when the request was interrupted.
 */
public interface NXRuntimePermissionListener {

    void onResult(int requestCode, String[] permissions, int[] grantResults);
}
