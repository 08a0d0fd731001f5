/*
 * Keeps one postman, created at class initialization and returned by every getPostman call.
 */
package unnamed;

import com.callalin.core.requestpostman.NXToyRequestPostman;

public class PostmanHolder {
    private static final NXToyRequestPostman postman = new NXToyRequestPostman();

    private PostmanHolder() {
    }

    public static NXToyRequestPostman getPostman() {
        return postman;
    }
}
