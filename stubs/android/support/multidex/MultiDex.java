// Stand-in for the support library's MultiDex (served only as an AAR): on this host every class
// is on one class path, so there is nothing to install.
package android.support.multidex;

import android.content.Context;

public final class MultiDex {

    /**
     * The library loads secondary dex files on platforms before Android 5.0; this body never does.
     */
    public static void install(Context context) {
    }
}
