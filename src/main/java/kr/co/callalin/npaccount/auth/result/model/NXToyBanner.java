/*
 * Holds a banner with two independent click targets: landType, landURL and landInfo serve the
 * button, while imgLandType, imgLandURL and imgLandInfo serve the image.
 */
package kr.co.callalin.npaccount.auth.result.model;

import com.callalin.core.requestpostman.result.NXClassInfo;

/**
 * A banner: its image, its button, and where a click on either lands (a land type with its URL
 * or its info for the game).
 */
public class NXToyBanner extends NXClassInfo {
    public int sn;
    public String imgURL;
    public String buttonText;
    public int landType;
    public String landURL;
    public String landInfo;
    public int imgLandType;
    public String imgLandURL;
    public String imgLandInfo;
}
