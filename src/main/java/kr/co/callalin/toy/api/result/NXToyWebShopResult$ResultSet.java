/*
 * Web-shop payload, holding a meta string and the owner reference.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyWebShopResult$ResultSet extends NXClassInfo {
    public String meta;
    final NXToyWebShopResult outer;

    public NXToyWebShopResult$ResultSet(NXToyWebShopResult result) {
        this.outer = result;
    }
}
