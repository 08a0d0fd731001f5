/*
 * Gson type token for ArrayList<Integer>: subclassing TypeToken keeps that generic type at run
 * time, and the constructor also stores the given preference controller.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.callalin.core.preference.NXToyCommonPreferenceController;

import java.util.ArrayList;

public class IntegerListTypeToken4 extends TypeToken<ArrayList<Integer>> {
    final NXToyCommonPreferenceController controller;

    public IntegerListTypeToken4(NXToyCommonPreferenceController controller) {
        super();
        this.controller = controller;
    }
}
