/*
 * Subclasses Gson's TypeToken so that the full generic type ArrayMap<String, Object> is captured
 * for deserialization; it also holds a serializer reference.
 */
package unnamed;

import android.support.v4.util.ArrayMap;

import com.google.gson.reflect.TypeToken;
import com.callalin.core.util.NXJsonUtil$JSONObjectSerializer;

public class JsonObjectMapTypeToken extends TypeToken<ArrayMap<String, Object>> {
  final NXJsonUtil$JSONObjectSerializer serializer;

  public JsonObjectMapTypeToken(NXJsonUtil$JSONObjectSerializer serializer) {
    this.serializer = serializer;
  }
}
