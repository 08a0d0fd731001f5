/*
 * Captures the generic type ArrayList<Integer> so Gson can deserialize JSON into it.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class IntegerListTypeToken3 extends TypeToken<ArrayList<Integer>>{
}
