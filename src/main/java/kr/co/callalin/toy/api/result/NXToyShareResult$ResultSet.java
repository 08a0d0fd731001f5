/*
 * Share payload, holding the post id and a reference to its owner.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyShareResult$ResultSet extends NXClassInfo {
    public String postId;
    final NXToyShareResult outer;

    public NXToyShareResult$ResultSet(NXToyShareResult result) {
        this.outer = result;
    }
}
