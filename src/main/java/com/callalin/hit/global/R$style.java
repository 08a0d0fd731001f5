/*
 * Holds integer IDs for the app's Android style and theme resources, one public constant per
 * style. Code passes these IDs where a style is expected, such as Activity.setTheme or a dialog or
 * view constructor that takes a theme. The class has no methods or state beyond the constants, and
 * no constant refers to another.
 */
package com.callalin.hit.global;

/**
 * Only static constants live here, so callers read the fields directly and never need an instance.
 */
public final class R$style {
    /**
     * The fields are compile-time constants, so Java copies their values into any class that reads
     * them; changing a value here takes effect there only after that class is recompiled too.
     */
    public static final int AppBaseTheme = 2131361823;
    public static final int AppTheme = 2131361822;
    public static final int BannerDialog = 2131361814;
    public static final int ButtonBackground = 2131361839;
    public static final int ButtonBar = 2131361834;
    public static final int ButtonBarButton = 2131361835;
    /**
     * An underscore in a field name stands for a dot in the style's resource name, following
     * Android's rule for turning resource names into field names.
     */
    public static final int Dialog_Fullscreen = 2131361840;
    public static final int FullscreenActionBarStyle = 2131361832;
    public static final int FullscreenTheme = 2131361833;
    public static final int HTActivityTheme = 2131361842;
    public static final int HTLoadingSpinDialog = 2131361841;
    /**
     * Each button style in the Blue and White, Large and Small set has a MessengerButtonText style
     * of the same suffix for its label.
     */
    public static final int MessengerButton = 2131361792;
    public static final int MessengerButtonText = 2131361799;
    public static final int MessengerButtonText_Blue = 2131361800;
    public static final int MessengerButtonText_Blue_Large = 2131361801;
    public static final int MessengerButtonText_Blue_Small = 2131361802;
    public static final int MessengerButtonText_White = 2131361803;
    public static final int MessengerButtonText_White_Large = 2131361804;
    public static final int MessengerButtonText_White_Small = 2131361805;
    public static final int MessengerButton_Blue = 2131361793;
    public static final int MessengerButton_Blue_Large = 2131361794;
    public static final int MessengerButton_Blue_Small = 2131361795;
    public static final int MessengerButton_White = 2131361796;
    public static final int MessengerButton_White_Large = 2131361797;
    public static final int MessengerButton_White_Small = 2131361798;
    public static final int NotificationText = 2131361836;
    public static final int NotificationTextSecondary = 2131361843;
    public static final int NotificationTextShadow = 2131361837;
    public static final int NotificationTitle = 2131361838;
    /**
     * ToyTheme variants combine Light, Translucent, NoTitleBar and Fullscreen options, so a screen
     * picks the ID whose name matches the window look it needs.
     */
    public static final int ToyDialogTheme = 2131361816;
    public static final int ToyDialogThemeFullScreen = 2131361815;
    public static final int ToyTheme = 2131361827;
    public static final int ToyTheme_Light = 2131361819;
    public static final int ToyTheme_NoTitleBar = 2131361826;
    public static final int ToyTheme_NoTitleBar_Fullscreen = 2131361818;
    public static final int ToyTheme_Translucent = 2131361817;
    public static final int ToyTheme_Translucent_NoTitleBar = 2131361821;
    public static final int ToyTheme_Translucent_NoTitleBar_Fullscreen = 2131361813;
    /**
     * Lower-case names follow the resource names as written, and are used the same way as the
     * capitalised theme IDs above.
     */
    public static final int account_menu_btn_style = 2131361829;
    public static final int account_menu_common_text_style = 2131361830;
    public static final int account_menu_edit_text_style = 2131361831;
    /**
     * These com_facebook styles are the defaults that the like, send, share and login views of
     * that library look up by ID.
     */
    public static final int com_facebook_button = 2131361807;
    public static final int com_facebook_button_like = 2131361808;
    public static final int com_facebook_button_send = 2131361811;
    public static final int com_facebook_button_share = 2131361812;
    public static final int com_facebook_loginview_default_style = 2131361809;
    public static final int com_facebook_loginview_silver_style = 2131361810;
    public static final int common_btn_style = 2131361825;
    public static final int common_edittext_style = 2131361820;
    public static final int customerservice_landscape_game_info_contain_layout_style = 2131361828;
    public static final int restore_btn_style = 2131361824;
    public static final int tooltip_bubble_text = 2131361806;
}
