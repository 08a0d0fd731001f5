/*
 * A Gson strategy that drops single fields by their modifiers and declared type, but never whole
 * classes.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import java.lang.reflect.Modifier;

/**
 * Leaves out of the JSON the reference a result set keeps to the result that holds it (a non-public
 * final field of a result type), so a result converts without running in circles.
 */
public class ResultOwnerExclusion implements ExclusionStrategy {

    @Override
    public boolean shouldSkipField(FieldAttributes field) {
        // A field is skipped only when all three hold: it is not public, it is final, and its type
        // is NXToyResult or a subtype; a public or non-final result field is still written.
        return !field.hasModifier(Modifier.PUBLIC) && field.hasModifier(Modifier.FINAL)
                && NXToyResult.class.isAssignableFrom(field.getDeclaredClass());
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        // Returning false keeps every class.
        return false;
    }
}
