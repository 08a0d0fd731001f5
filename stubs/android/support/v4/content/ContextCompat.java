// Stand-in for the support library's ContextCompat (support-v4 is served only as an AAR): a
// drawable by id, from the platform's own call.
package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat {

    /**
     * Below Android 5.0 the support library reads it through Resources; this always calls
     * Context.getDrawable.
     */
    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
