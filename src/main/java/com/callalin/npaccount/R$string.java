/*
 * Maps string keys to integer resource IDs, with 340 public static final int constants and nothing
 * else. Calling code passes one of these numbers to Android APIs such as Context.getString(int) or
 * TextView.setText(int). Those calls look the text up in the packaged resource table for the
 * current configuration. The class keeps no state and needs no call order. Its one rule is that
 * each number must equal the ID that the resource table gives the entry of the same name.
 */
package com.callalin.npaccount;

/**
 * Every field is a compile-time constant, so javac copies its number into each class that reads
 * it. Editing a value here has no effect on already-compiled callers until they are rebuilt. Even
 * then, the new value must still match the resource table, or lookups fail at run time.
 */
public final class R$string {
    /**
     * Fields are ordered by name, not by value. This one is 2131231031, while the next, agerating,
     * is 2131230809, so a field's neighbours say nothing about its number. Each value is a plain
     * int, so the compiler also accepts a layout or colour ID, or any other int, where a string ID
     * is expected.
     */
    public static final int action_settings = 2131231031;
    public static final int agerating = 2131230809;
    public static final int alert = 2131230785;
    /**
     * A call like getString(R$string.app_name) resolves 2131231006 against the running package's
     * resources. If the packaged table has no entry with that number, Resources.getString throws
     * Resources.NotFoundException instead of returning null.
     */
    public static final int app_name = 2131231006;
    /**
     * The sixteen com_facebook_ keys take values from 2131230738 to 2131230753, interleaved out of
     * order with their names. For example, like_button_not_liked is 2131230738 and
     * like_button_liked is one above it at 2131230739.
     */
    public static final int com_facebook_image_download_unknown_error = 2131230751;
    public static final int com_facebook_internet_permission_error_message = 2131230749;
    public static final int com_facebook_internet_permission_error_title = 2131230748;
    public static final int com_facebook_like_button_liked = 2131230739;
    public static final int com_facebook_like_button_not_liked = 2131230738;
    public static final int com_facebook_loading = 2131230747;
    public static final int com_facebook_loginview_cancel_action = 2131230746;
    public static final int com_facebook_loginview_log_in_button = 2131230741;
    public static final int com_facebook_loginview_log_in_button_long = 2131230742;
    public static final int com_facebook_loginview_log_out_action = 2131230745;
    public static final int com_facebook_loginview_log_out_button = 2131230740;
    public static final int com_facebook_loginview_logged_in_as = 2131230743;
    public static final int com_facebook_loginview_logged_in_using_facebook = 2131230744;
    public static final int com_facebook_send_button_text = 2131230753;
    public static final int com_facebook_share_button_text = 2131230752;
    public static final int com_facebook_tooltip_default = 2131230750;
    /**
     * The common_google_play_services_ keys occupy 2131230720 through 2131230733. unknown_issue is
     * declared eighth in this run but holds the lowest value in the whole class, 2131230720.
     */
    public static final int common_google_play_services_enable_button = 2131230721;
    public static final int common_google_play_services_enable_text = 2131230722;
    public static final int common_google_play_services_enable_title = 2131230723;
    public static final int common_google_play_services_install_button = 2131230724;
    public static final int common_google_play_services_install_text = 2131230725;
    public static final int common_google_play_services_install_title = 2131230726;
    public static final int common_google_play_services_notification_ticker = 2131230727;
    public static final int common_google_play_services_unknown_issue = 2131230720;
    public static final int common_google_play_services_unsupported_text = 2131230728;
    public static final int common_google_play_services_update_button = 2131230729;
    public static final int common_google_play_services_update_text = 2131230730;
    public static final int common_google_play_services_update_title = 2131230731;
    public static final int common_google_play_services_updating_text = 2131230732;
    public static final int common_google_play_services_wear_update_text = 2131230733;
    /**
     * These three common_ entries and messenger_send_button_text continue the same block at
     * 2131230734 to 2131230737, directly above the common_google_play_services_ values.
     */
    public static final int common_open_on_phone = 2131230734;
    public static final int common_signin_button_text = 2131230735;
    public static final int common_signin_button_text_long = 2131230736;
    public static final int companyname = 2131230808;
    public static final int companyno = 2131230810;
    public static final int confirm = 2131230796;
    public static final int dont_show_today = 2131230812;
    /**
     * dummy_button, dummy_content and hello_world hold 2131231032, 2131231033 and 2131231034, the
     * three values just above action_settings at 2131231031.
     */
    public static final int dummy_button = 2131231032;
    public static final int dummy_content = 2131231033;
    public static final int hello_world = 2131231034;
    public static final int messenger_send_button_text = 2131230737;
    public static final int need_terms_agree = 2131230777;
    /**
     * no is 2131230787, and yes, at the end of the class, is 2131230786. Both are ints of the same
     * type, so swapping them at a call site swaps the captions without any compile error.
     */
    public static final int no = 2131230787;
    /**
     * The six np_btn_ keys span 2131230828 to 2131230833. login is 2131230829 and signup is
     * 2131230830, though signup is declared after reset_password.
     */
    public static final int np_btn_continue = 2131230828;
    public static final int np_btn_forgot = 2131230831;
    public static final int np_btn_go_back = 2131230833;
    public static final int np_btn_login = 2131230829;
    public static final int np_btn_reset_password = 2131230832;
    public static final int np_btn_signup = 2131230830;
    /**
     * The np_email_ entries range from 2131230817 (input_email_hint) to 2131230841
     * (reset_password_title). The four titles sit at 2131230838 to 2131230841, above every
     * warning, message and hint value in this group.
     */
    public static final int np_email_login_check_email_format_warning_msg = 2131230821;
    public static final int np_email_login_check_password_msg = 2131230820;
    public static final int np_email_login_create_password_hint = 2131230818;
    public static final int np_email_login_create_password_input_hint = 2131230837;
    public static final int np_email_login_email_input_hint = 2131230835;
    public static final int np_email_login_email_not_exist = 2131230822;
    public static final int np_email_login_email_title = 2131230839;
    public static final int np_email_login_input_email_hint = 2131230817;
    public static final int np_email_login_input_email_msg = 2131230819;
    public static final int np_email_login_password_input_hint = 2131230836;
    public static final int np_email_login_password_length_warning_msg = 2131230823;
    public static final int np_email_login_title = 2131230838;
    public static final int np_email_reset_check_email_format_warning_msg = 2131230826;
    public static final int np_email_reset_check_email_not_register_warning_msg = 2131230827;
    public static final int np_email_reset_password_title = 2131230841;
    public static final int np_email_reset_success_msg = 2131230824;
    public static final int np_email_reset_success_sub_msg = 2131230825;
    public static final int np_email_sign_up_title = 2131230840;
    /**
     * np_login_guide_msg and np_login_select_account_type_msg are adjacent at 2131230815 and
     * 2131230816. np_login_terms_and_policy jumps to 2131230834, between the np_btn_ and np_email_
     * hint values.
     */
    public static final int np_login_guide_msg = 2131230815;
    public static final int np_login_select_account_type_msg = 2131230816;
    public static final int np_login_terms_and_policy = 2131230834;
    public static final int npcoupon_reg_cancel_btn = 2131230795;
    public static final int npcoupon_reg_confirm_btn = 2131230794;
    public static final int npcoupon_reg_description = 2131230792;
    public static final int npcoupon_reg_error_desc = 2131230797;
    public static final int npcoupon_reg_hint = 2131230793;
    public static final int npendingbanner_btn_landurl = 2131230791;
    public static final int npendingbanner_btn_text = 2131230790;
    public static final int npendingbanner_img_landurl = 2131230789;
    public static final int nphelpcenter = 2131230811;
    /**
     * The nplogin_ keys fall into separate numeric runs. The button and field labels from here to
     * nplogin_select_desc use 2131230754 to 2131230771. The login_text_msg_ and type_ keys sit far
     * higher, and naverchanneling_btn stands apart from all of them.
     */
    public static final int nplogin_daumchanneling_btn = 2131230767;
    public static final int nplogin_fb_btn = 2131230765;
    public static final int nplogin_gplus_btn = 2131230766;
    public static final int nplogin_guest_btn = 2131230768;
    public static final int nplogin_id_hint = 2131230755;
    public static final int nplogin_join_btn = 2131230758;
    public static final int nplogin_login = 2131230754;
    public static final int nplogin_login_btn = 2131230757;
    /**
     * The eleven nplogin_login_text_msg_ values fill 2131230858 through 2131230868 with no gap.
     * header takes the lowest, 2131230858, and guest the highest, 2131230868.
     */
    public static final int nplogin_login_text_msg_daum = 2131230865;
    public static final int nplogin_login_text_msg_email = 2131230860;
    public static final int nplogin_login_text_msg_facebook = 2131230861;
    public static final int nplogin_login_text_msg_gamecenter = 2131230866;
    public static final int nplogin_login_text_msg_google = 2131230862;
    public static final int nplogin_login_text_msg_guest = 2131230868;
    public static final int nplogin_login_text_msg_header = 2131230858;
    public static final int nplogin_login_text_msg_lego = 2131230867;
    public static final int nplogin_login_text_msg_naver = 2131230864;
    public static final int nplogin_login_text_msg_nxcom = 2131230859;
    public static final int nplogin_login_text_msg_twitter = 2131230863;
    /**
     * The other channeling-style buttons sit at 2131230765 to 2131230768, but this one is
     * 2131230936. That places it between npres_restore_fail_email_migration_error (2131230935) and
     * npres_channeling_agree_btn (2131230937).
     */
    public static final int nplogin_naverchanneling_btn = 2131230936;
    public static final int nplogin_need_id = 2131230770;
    public static final int nplogin_need_pw = 2131230771;
    public static final int nplogin_nxcom_btn = 2131230764;
    public static final int nplogin_pw_hint = 2131230756;
    public static final int nplogin_searchid_btn = 2131230761;
    public static final int nplogin_searchidpw_btn = 2131230759;
    public static final int nplogin_searchidpw_close_btn = 2131230763;
    public static final int nplogin_searchidpw_desc = 2131230760;
    public static final int nplogin_searchpw_btn = 2131230762;
    public static final int nplogin_select_desc = 2131230769;
    /**
     * The sixteen nplogin_type_ values cover 2131230842 through 2131230857, each used once.
     * facebook_btn starts the run at 2131230842 and notlogined_btn ends it at 2131230857, directly
     * below the login_text_msg_ run.
     */
    public static final int nplogin_type_daum_btn = 2131230852;
    public static final int nplogin_type_default_btn = 2131230856;
    public static final int nplogin_type_email_btn = 2131230847;
    public static final int nplogin_type_facebook_btn = 2131230842;
    public static final int nplogin_type_gamecenter_btn = 2131230848;
    public static final int nplogin_type_gamecenter_btn2 = 2131230849;
    public static final int nplogin_type_gplus_btn = 2131230843;
    public static final int nplogin_type_guest_btn = 2131230851;
    public static final int nplogin_type_kakao_btn = 2131230853;
    public static final int nplogin_type_lego_btn = 2131230850;
    public static final int nplogin_type_mapleid_btn = 2131230854;
    public static final int nplogin_type_naver_btn = 2131230846;
    public static final int nplogin_type_nexon_btn = 2131230845;
    public static final int nplogin_type_notlogined_btn = 2131230857;
    public static final int nplogin_type_playpark_btn = 2131230855;
    public static final int nplogin_type_twitter_btn = 2131230844;
    /**
     * The twenty-one npres_account_menu_ keys span 2131230954 to 2131230974 in no particular
     * declaration order. desc is the lowest and desc_login_success the highest.
     */
    public static final int npres_account_menu_add_device_btn = 2131230971;
    public static final int npres_account_menu_change_account_btn = 2131230972;
    public static final int npres_account_menu_desc = 2131230954;
    public static final int npres_account_menu_desc_guset = 2131230955;
    public static final int npres_account_menu_desc_login_success = 2131230974;
    public static final int npres_account_menu_link_account_btn = 2131230973;
    public static final int npres_account_menu_link_account_common = 2131230966;
    public static final int npres_account_menu_link_account_guest = 2131230965;
    public static final int npres_account_menu_link_other_device = 2131230957;
    public static final int npres_account_menu_link_other_device_code_desc = 2131230960;
    public static final int npres_account_menu_link_other_device_desc = 2131230956;
    public static final int npres_account_menu_link_other_device_os_android = 2131230970;
    public static final int npres_account_menu_link_other_device_os_ios = 2131230969;
    public static final int npres_account_menu_link_other_device_os_select_desc = 2131230967;
    public static final int npres_account_menu_link_other_device_os_select_fail = 2131230968;
    public static final int npres_account_menu_receive_link_other_device_check_desc = 2131230962;
    public static final int npres_account_menu_receive_link_other_device_code_desc = 2131230961;
    public static final int npres_account_menu_receive_link_other_device_fail_already_add = 2131230963;
    public static final int npres_account_menu_receive_link_other_device_fail_other_os = 2131230964;
    public static final int npres_account_menu_receive_other_device = 2131230959;
    public static final int npres_account_menu_receive_other_device_desc = 2131230958;
    public static final int npres_advertisement_receiption_setting_title = 2131230938;
    /**
     * npres_alert (2131230891) and alert (2131230785) are distinct IDs, so they name two separate
     * resources that can hold different text.
     */
    public static final int npres_alert = 2131230891;
    public static final int npres_already_login = 2131230869;
    /**
     * Backup keys use 2131230921 to 2131230927 and restore keys 2131230928 to 2131230935.
     * data_backup_title, data_restore_title, npres_restore, npres_reboot and npres_input_code_hint
     * fill 2131230916 to 2131230920 just below them.
     */
    public static final int npres_backup_description_code = 2131230922;
    public static final int npres_backup_description_email = 2131230923;
    public static final int npres_backup_fail_email_using = 2131230925;
    public static final int npres_backup_fail_login_user = 2131230926;
    public static final int npres_backup_fail_not_guest = 2131230927;
    public static final int npres_backup_restore_email_login = 2131230921;
    public static final int npres_backup_success_email = 2131230924;
    public static final int npres_banner_not_registered = 2131230881;
    public static final int npres_cancel = 2131230892;
    public static final int npres_channeling_agree_btn = 2131230937;
    public static final int npres_check_network = 2131230877;
    public static final int npres_data_backup_title = 2131230916;
    public static final int npres_data_restore_title = 2131230917;
    /**
     * The six npres_daumchn_ keys occupy 2131230900 to 2131230905. invalid_auth_request is the
     * lowest and token_expired the highest.
     */
    public static final int npres_daumchn_access_denied = 2131230902;
    public static final int npres_daumchn_invalid_auth_request = 2131230900;
    public static final int npres_daumchn_invalid_scope = 2131230904;
    public static final int npres_daumchn_token_expired = 2131230905;
    public static final int npres_daumchn_unauth_client = 2131230901;
    public static final int npres_daumchn_unsupported_response_type = 2131230903;
    public static final int npres_dont_connect_with_guest = 2131230915;
    public static final int npres_dont_disconnect_logined_sns = 2131230912;
    /**
     * npres_email_ keys use 2131231023 and 2131231025 to 2131231027. The gap at 2131231024 belongs
     * to npterms_extra_agree_title, declared much further down.
     */
    public static final int npres_email_can_not_activated_reception = 2131231025;
    public static final int npres_email_receive_off = 2131231027;
    public static final int npres_email_receive_on = 2131231026;
    public static final int npres_email_receive_on_off_setting_title = 2131231023;
    public static final int npres_facebook_get_write_perm_failed = 2131230896;
    public static final int npres_facebook_session_closed_during_feed = 2131230897;
    public static final int npres_failed_get_google_account = 2131230889;
    public static final int npres_fbappid_or_hashkey_invalid = 2131230883;
    public static final int npres_fbsession_error = 2131230882;
    public static final int npres_fbunknown_error = 2131230884;
    public static final int npres_gamecenter_not_connected_how_to_login = 2131230976;
    public static final int npres_gcid_change_player_message = 2131230982;
    public static final int npres_get_friend_failed = 2131230906;
    public static final int npres_get_promotion_info_fail = 2131230953;
    public static final int npres_get_userinfo_fail = 2131230913;
    public static final int npres_gplus_disconnected = 2131230907;
    /**
     * The seven npres_grbfield_ keys run 2131230994 to 2131231000, rising by one per line in
     * declaration order. The five npres_grbrating_ keys continue straight on at 2131231001 to
     * 2131231005.
     */
    public static final int npres_grbfield_crime = 2131230994;
    public static final int npres_grbfield_drug = 2131230995;
    public static final int npres_grbfield_gambling = 2131230996;
    public static final int npres_grbfield_horror = 2131230997;
    public static final int npres_grbfield_language = 2131230998;
    public static final int npres_grbfield_sexuality = 2131230999;
    public static final int npres_grbfield_violence = 2131231000;
    /**
     * The 12, 15 and 18 in these names are part of each key and cannot be turned into an ID. The
     * matching values are 2131231001, 2131231002 and 2131231003, so callers must read the field
     * itself.
     */
    public static final int npres_grbrating_12 = 2131231001;
    public static final int npres_grbrating_15 = 2131231002;
    public static final int npres_grbrating_18 = 2131231003;
    public static final int npres_grbrating_all = 2131231004;
    public static final int npres_grbrating_test = 2131231005;
    public static final int npres_guest_login_alert = 2131230975;
    public static final int npres_idpw_error = 2131230876;
    public static final int npres_input_code_hint = 2131230920;
    public static final int npres_invalid_args_error = 2131230875;
    public static final int npres_link = 2131230893;
    public static final int npres_link_google_account = 2131230890;
    public static final int npres_load_achievement_data_fail = 2131230911;
    public static final int npres_logincancel = 2131230872;
    public static final int npres_loginfailed = 2131230871;
    public static final int npres_loginsuccess = 2131230870;
    public static final int npres_mismatch_friend_size = 2131230908;
    public static final int npres_naverchn_login_failed = 2131230887;
    public static final int npres_naverchn_refresh_token_failed = 2131230888;
    public static final int npres_need_daum_client_info = 2131230899;
    public static final int npres_need_input_email = 2131230873;
    public static final int npres_need_input_nickname = 2131230874;
    public static final int npres_need_naver_client_info = 2131230886;
    public static final int npres_need_refresh_gplus_token = 2131230879;
    /**
     * The four npres_night_push_ keys hold 2131231019 to 2131231022, in reverse of their
     * declaration order. receive_off, declared first, has the highest value, and terms_message,
     * declared last, has the lowest.
     */
    public static final int npres_night_push_receive_off = 2131231022;
    public static final int npres_night_push_receive_on = 2131231021;
    public static final int npres_night_push_receive_on_off_setting_title = 2131231020;
    public static final int npres_night_push_terms_message = 2131231019;
    public static final int npres_not_logined_nexon_com = 2131230895;
    /**
     * The six npres_phone_collect_ keys fill 2131230944 to 2131230949. on_off_setting is
     * 2131230944, and off_working, declared second, is the top of the run.
     */
    public static final int npres_phone_collect_off_success = 2131230948;
    public static final int npres_phone_collect_off_working = 2131230949;
    public static final int npres_phone_collect_on_off_msg = 2131230945;
    public static final int npres_phone_collect_on_off_setting = 2131230944;
    public static final int npres_phone_collect_on_success = 2131230946;
    public static final int npres_phone_collect_on_working = 2131230947;
    /**
     * The three npres_phone_number_collection_policy_ keys are 2131231013, 2131231014 and
     * 2131231012, in declared order. msg_top, declared last, has the lowest of the three values.
     */
    public static final int npres_phone_number_collection_policy_msg = 2131231013;
    public static final int npres_phone_number_collection_policy_msg_bottom = 2131231014;
    public static final int npres_phone_number_collection_policy_msg_top = 2131231012;
    public static final int npres_phone_number_not_using_msg = 2131231028;
    public static final int npres_plusclient_loading = 2131230880;
    public static final int npres_policy_terms_not_using_msg = 2131231029;
    public static final int npres_privacy_information_consigment_agree_btn = 2131231016;
    public static final int npres_privacy_information_consigment_contents_view_btn = 2131231018;
    public static final int npres_privacy_information_consigment_disagree_btn = 2131231017;
    public static final int npres_privacy_information_consigment_msg = 2131231015;
    public static final int npres_push_receive_off = 2131230941;
    public static final int npres_push_receive_on = 2131230940;
    public static final int npres_push_receive_on_off_setting = 2131230939;
    public static final int npres_push_sms_error = 2131230942;
    public static final int npres_put_coupon_user_canceled = 2131230898;
    public static final int npres_read_fail_naver_client_info = 2131230885;
    public static final int npres_reboot = 2131230919;
    public static final int npres_refresh_token_failed = 2131231007;
    public static final int npres_request_failed = 2131230878;
    public static final int npres_resolve_using_npsn = 2131230910;
    public static final int npres_restore = 2131230918;
    public static final int npres_restore_description_code = 2131230928;
    public static final int npres_restore_description_email = 2131230929;
    public static final int npres_restore_fail_code = 2131230933;
    public static final int npres_restore_fail_email_migration_error = 2131230935;
    public static final int npres_restore_fail_email_not_signup = 2131230934;
    public static final int npres_restore_fail_login_user = 2131230930;
    public static final int npres_restore_restore = 2131230931;
    public static final int npres_restore_restore_success = 2131230932;
    public static final int npres_runtime_permission_denied_common_msg = 2131230952;
    public static final int npres_runtime_permission_denied_msg = 2131230951;
    /**
     * The nine runtime-permission group keys rise by one per line, from calendar at 2131230983 to
     * storage at 2131230991. An offset from calendar reaches the others only while the resource
     * table keeps this order, whereas reading each field by name does not depend on it.
     */
    public static final int npres_runtime_permission_group_calendar = 2131230983;
    public static final int npres_runtime_permission_group_camera = 2131230984;
    public static final int npres_runtime_permission_group_contacts = 2131230985;
    public static final int npres_runtime_permission_group_location = 2131230986;
    public static final int npres_runtime_permission_group_microphone = 2131230987;
    public static final int npres_runtime_permission_group_phone = 2131230988;
    public static final int npres_runtime_permission_group_sensors = 2131230989;
    public static final int npres_runtime_permission_group_sms = 2131230990;
    public static final int npres_runtime_permission_group_storage = 2131230991;
    public static final int npres_runtime_permission_message_after = 2131230992;
    public static final int npres_runtime_permission_message_before = 2131230993;
    public static final int npres_runtime_permission_warning_msg = 2131230950;
    /**
     * This key is 2131231030, well away from the other npres_runtime_permission_ values, which
     * stop at 2131230993.
     */
    public static final int npres_runtime_sms_permission_message_before = 2131231030;
    public static final int npres_term_cancel_confirm_msg = 2131230943;
    public static final int npres_twitter_disconnected = 2131230909;
    public static final int npres_user_cancle_link_google_account = 2131230894;
    public static final int npres_user_game_service_logout = 2131230914;
    /**
     * The npres_withdrawal_ keys run from cancel at 2131230977 to recover_cancel_message at
     * 2131230981. npres_gcid_change_player_message follows at 2131230982.
     */
    public static final int npres_withdrawal_cancel = 2131230977;
    public static final int npres_withdrawal_recover = 2131230978;
    public static final int npres_withdrawal_recover_cancel_message = 2131230981;
    public static final int npres_withdrawal_recover_message = 2131230979;
    public static final int npres_withdrawal_recover_message_then_guest_logout = 2131230980;
    /**
     * The nine npshare_ keys fill 2131230798 to 2131230806. text is the lowest and email the
     * highest.
     */
    public static final int npshare_band = 2131230803;
    public static final int npshare_email = 2131230806;
    public static final int npshare_facebook = 2131230802;
    public static final int npshare_kakaostory = 2131230799;
    public static final int npshare_kakaotalk = 2131230800;
    public static final int npshare_line = 2131230804;
    public static final int npshare_sms = 2131230805;
    public static final int npshare_text = 2131230798;
    public static final int npshare_twitter = 2131230801;
    /**
     * npterms_ values come from two distant runs. agree_btn, disagree_btn, terms_header and
     * term_view_btn use 2131230772 to 2131230775, while agree_all_and_start_btn, start_btn,
     * required, optional and extra_agree_title sit above 2131231007.
     */
    public static final int npterms_agree_all_and_start_btn = 2131231008;
    public static final int npterms_agree_btn = 2131230773;
    public static final int npterms_disagree_btn = 2131230774;
    public static final int npterms_extra_agree_title = 2131231024;
    public static final int npterms_optional = 2131231011;
    public static final int npterms_required = 2131231010;
    public static final int npterms_start_btn = 2131231009;
    public static final int npterms_terms_header = 2131230772;
    public static final int npterms_term_view_btn = 2131230775;
    public static final int nptermsview_description = 2131230776;
    /**
     * nxauth2_text (2131230788) and the nxjoin_ keys (2131230779 to 2131230784) fall in the low
     * range. nxlogin_recover_btn is 2131230814.
     */
    public static final int nxauth2_text = 2131230788;
    public static final int nxjoin_description = 2131230780;
    public static final int nxjoin_email_btn = 2131230781;
    public static final int nxjoin_gplus_btn = 2131230782;
    public static final int nxjoin_gplus_description = 2131230783;
    public static final int nxjoin_gplus_read_userinfo_fail = 2131230784;
    public static final int nxjoin_title = 2131230779;
    public static final int nxlogin_recover_btn = 2131230814;
    public static final int parental_gate_checkmark = 2131231035;
    public static final int parentalgate_image = 2131231036;
    /**
     * The twenty-one privacy_ keys rise by exactly one per line, from csCZ at 2131231037 to zhCN
     * at 2131231057. Android picks a translated value per ID from resource qualifiers, so the
     * device locale does not choose among these separate IDs. Any choice between them happens in
     * calling code.
     */
    public static final int privacy_csCZ = 2131231037;
    public static final int privacy_daDK = 2131231038;
    public static final int privacy_deDE = 2131231039;
    public static final int privacy_enGB = 2131231040;
    public static final int privacy_enUS = 2131231041;
    public static final int privacy_esAR = 2131231042;
    public static final int privacy_esES = 2131231043;
    public static final int privacy_fiFI = 2131231044;
    public static final int privacy_frBE = 2131231045;
    public static final int privacy_frFR = 2131231046;
    public static final int privacy_huHU = 2131231047;
    public static final int privacy_itIT = 2131231048;
    public static final int privacy_jaJP = 2131231049;
    public static final int privacy_koKR = 2131231050;
    public static final int privacy_nbNO = 2131231051;
    public static final int privacy_nlBE = 2131231052;
    public static final int privacy_nlNL = 2131231053;
    public static final int privacy_plPL = 2131231054;
    public static final int privacy_ruRU = 2131231055;
    public static final int privacy_svSE = 2131231056;
    public static final int privacy_zhCN = 2131231057;
    public static final int progress_loading = 2131230778;
    public static final int quit_game = 2131230813;
    /**
     * servicename, companyname, agerating, companyno, nphelpcenter, dont_show_today and quit_game
     * hold the consecutive values 2131230807 to 2131230813. Their declarations are scattered
     * through the class by name.
     */
    public static final int servicename = 2131230807;
    /**
     * These two hold the highest values in the class, 2131231058 and 2131231059. IDs come from the
     * resource table, so a key added only to this class would have no text behind it, and lookups
     * with it would throw.
     */
    public static final int title_activity_legosdkparentale_gate = 2131231058;
    public static final int title_activity_legosdkweb_view = 2131231059;
    public static final int yes = 2131230786;
}
