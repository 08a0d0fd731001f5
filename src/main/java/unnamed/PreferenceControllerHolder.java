/*
 * Keeps one preference controller, created when the class initializes; every getController call
 * returns that same instance.
 */
package unnamed;

import com.callalin.core.preference.NXToyCommonPreferenceController;

public class PreferenceControllerHolder {
    private static final NXToyCommonPreferenceController controller = new NXToyCommonPreferenceController();

    private PreferenceControllerHolder() {
    }

    public static NXToyCommonPreferenceController getController() {
        return controller;
    }
}
