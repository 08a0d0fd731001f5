// Stand-in for the support library's ArrayMap (support-v4 is served only as an AAR): a HashMap.
package android.support.v4.util;

import java.util.HashMap;

public class ArrayMap<K, V> extends HashMap<K, V> {
}
