/*
 * Describes groups of custom view attributes. Each int[] lists the attribute resource IDs that a
 * view passes to Context.obtainStyledAttributes. Each Group_attr constant is the index, into that
 * array and into the TypedArray it returns, where that attribute's value sits. The arrays are
 * filled once, in the static initializer, when the class first loads.
 */
package com.callalin.hit.global;

public final class R$styleable {
    /**
     * Index constants are listed by name, so their values do not follow line order; only their
     * pairing with array positions matters.
     */
    public static final int[] ButtonBarContainerTheme;
    public static final int ButtonBarContainerTheme_metaButtonBarButtonStyle = 1;
    public static final int ButtonBarContainerTheme_metaButtonBarStyle = 0;
    public static final int[] LoadingImageView;
    /**
     * LoadingImageView_circleCrop is 2, so it reads the third entry, 2130771970. Reordering that
     * array without renumbering these constants would make each index read another attribute.
     */
    public static final int LoadingImageView_circleCrop = 2;
    public static final int LoadingImageView_imageAspectRatio = 1;
    public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    public static final int[] SignInButton;
    public static final int SignInButton_buttonSize = 0;
    public static final int SignInButton_colorScheme = 1;
    public static final int SignInButton_scopeUris = 2;
    public static final int[] com_facebook_like_view;
    /**
     * Indices 0 to 5 cover the six entries of com_facebook_like_view; for example,
     * com_facebook_style at 3 selects 2130771983.
     */
    public static final int com_facebook_like_view_com_facebook_auxiliary_view_position = 4;
    public static final int com_facebook_like_view_com_facebook_foreground_color = 0;
    public static final int com_facebook_like_view_com_facebook_horizontal_alignment = 5;
    public static final int com_facebook_like_view_com_facebook_object_id = 1;
    public static final int com_facebook_like_view_com_facebook_object_type = 2;
    public static final int com_facebook_like_view_com_facebook_style = 3;
    public static final int[] com_facebook_login_view;
    public static final int com_facebook_login_view_com_facebook_confirm_logout = 0;
    public static final int com_facebook_login_view_com_facebook_login_text = 1;
    public static final int com_facebook_login_view_com_facebook_logout_text = 2;
    public static final int com_facebook_login_view_com_facebook_tooltip_mode = 3;
    public static final int[] com_facebook_profile_picture_view;
    public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = 1;
    public static final int com_facebook_profile_picture_view_com_facebook_preset_size = 0;
    
    static {
        ButtonBarContainerTheme = new int[] {2130771986, 2130771987};
        LoadingImageView = new int[] {2130771968, 2130771969, 2130771970};
        SignInButton = new int[] {2130771971, 2130771972, 2130771973};
        com_facebook_like_view = new int[] {2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985};
        com_facebook_login_view = new int[] {2130771974, 2130771975, 2130771976, 2130771977};
        com_facebook_profile_picture_view = new int[] {2130771978, 2130771979};
    }
}
