/*
 * Payload holding a list of terms and a reference to the result that owns it.
 */
package kr.co.callalin.toy.api.result;

import java.util.List;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyTerm;

public class NXToyTermResult$ResultSet extends NXClassInfo {
    public List<NXToyTerm> terms;
    final NXToyTermResult outer;

    public NXToyTermResult$ResultSet(NXToyTermResult result) {
        this.outer = result;
    }
}
