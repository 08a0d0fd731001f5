/*
 * Mirrors the arguments of Activity.onRequestPermissionsResult, so permissions and grantResults
 * line up index by index.
 */
package kr.co.callalin.npaccount.listener;

/**
 * What a runtime permission request answers: the request's code, the permissions asked for and
 * one grant result (PackageManager.PERMISSION_*) per permission.
 */
public interface NPRuntimePermissionListener {

    void onResult(int requestCode, String[] permissions, int[] grantResults);
}
