/*
 * Mutable holder for the outcome of a permission check: whether a rationale is needed and which
 * permissions were denied. It starts with no rationale and an empty, modifiable list. The getter
 * returns that same list, so changes made through it change this state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kr.co.callalin.mdev.android.permission.NXRuntimePermissionManager;

public class PermissionState {
    final NXRuntimePermissionManager permissionManager;
    public boolean rationaleNeeded;
    public List<String> deniedPermissions;

    public PermissionState(NXRuntimePermissionManager manager) {
        super();
        this.permissionManager = manager;
        this.rationaleNeeded = false;
        this.deniedPermissions = new ArrayList<>();
    }

    public boolean getRationaleNeeded() {
        return this.rationaleNeeded;
    }

    public void setRationaleNeeded(boolean needed) {
        this.rationaleNeeded = needed;
    }

    public List<String> getDeniedPermissions() {
        return this.deniedPermissions;
    }
}
