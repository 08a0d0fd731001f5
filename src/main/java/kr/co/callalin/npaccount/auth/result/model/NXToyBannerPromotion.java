/*
 * Holds a placement's promotion. No field has a default, so pid stays null unless the answer sets
 * it.
 */
package kr.co.callalin.npaccount.auth.result.model;

import com.callalin.core.requestpostman.result.NXClassInfo;

/**
 * A promotion of a placement: its image, and what a click on it hands the game: the meta, and the
 * id of a product to buy (pid) when it sells one.
 */
public class NXToyBannerPromotion extends NXClassInfo {
    public String imgURL;
    public String meta;
    public String pid;
}
