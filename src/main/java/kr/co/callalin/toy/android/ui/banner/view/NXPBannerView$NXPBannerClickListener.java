/*
 * Callback that receives a banner key and a click type when a banner is tapped.
 */
package kr.co.callalin.toy.android.ui.banner.view;

public interface NXPBannerView$NXPBannerClickListener {
    void onClick(int key, int type);
}
