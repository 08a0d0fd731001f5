/*
 * Callback that receives the new checked state of the banner's checkbox.
 */
package kr.co.callalin.toy.android.ui.banner.view;

public interface NXPBannerView$NXPBannerCheckBoxChangeListener {
    void onChangeCheckBox(boolean checked);
}
