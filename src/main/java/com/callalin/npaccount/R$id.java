/*
 * Declares named int constants, one number per name, for other code to read by field name instead
 * of writing the numbers out. The class has no methods and no per-instance state; its whole
 * contract is the mapping from each field name to its number. Every field is a static final int
 * with a literal initializer, which makes it a compile-time constant. javac copies that literal
 * into each class that reads it, so a changed value reaches those classes only when they are
 * recompiled. The language attaches no meaning to the order of the fields or to the blank-line
 * groups.
 */
package com.callalin.npaccount;

/**
 * $ is a legal identifier character, so R$id is an ordinary top-level class and source code names
 * it exactly as written. Its binary name equals the one javac gives a nested class id inside a
 * class R in this package, so the two cannot both be compiled here. With no declared constructor
 * it gets an implicit public no-argument constructor, but an instance holds nothing because every
 * member is static.
 */
public final class R$id
{
	/**
	 * This field comes first only because uppercase letters sort before lowercase in code-point
	 * order. From here through webview the fields are ordered by name that way, while their
	 * numbers are not: account_menu is 2131623963 but account_menu_backBtn is 2131623975.
	 */
	public static final int LEGOSDKWebViewWrapper = 2131624005;
	/**
	 * Each constant can serve as a case label in a switch because it is a constant variable. If
	 * two fields here held the same number, a switch listing both would stop compiling and an
	 * equality test could not tell them apart, so a new field needs a number no other field in the
	 * class uses.
	 */
	public static final int account_menu = 2131623963;
	public static final int account_menu_backBtn = 2131623975;
	public static final int account_menu_back_img = 2131623976;
	public static final int account_menu_background = 2131623973;
	public static final int account_menu_closeBtn = 2131623978;
	public static final int account_menu_close_img = 2131623979;
	public static final int account_menu_current_login_type = 2131623964;
	public static final int account_menu_desc = 2131623965;
	public static final int account_menu_etc = 2131623969;
	public static final int account_menu_etc_link_account_btn = 2131623970;
	public static final int account_menu_gcid = 2131623966;
	public static final int account_menu_gcid_link_account_btn = 2131623968;
	public static final int account_menu_link_account_desc = 2131623971;
	public static final int account_menu_link_other_device_btn = 2131623967;
	/**
	 * The four code fields a to d hold the consecutive numbers 2131623981 to 2131623984. They sit
	 * between the desc field at 2131623980 and the btn field at 2131623985. Any code that steps
	 * from one to the next by adding 1 depends on that run staying unbroken, and nothing here
	 * enforces it.
	 */
	public static final int account_menu_link_other_device_code_a = 2131623981;
	public static final int account_menu_link_other_device_code_b = 2131623982;
	public static final int account_menu_link_other_device_code_btn = 2131623985;
	public static final int account_menu_link_other_device_code_c = 2131623983;
	public static final int account_menu_link_other_device_code_d = 2131623984;
	public static final int account_menu_link_other_device_code_desc = 2131623980;
	public static final int account_menu_login_icon = 2131623972;
	public static final int account_menu_message_btn = 2131623990;
	public static final int account_menu_message_text = 2131623986;
	public static final int account_menu_message_text_btn = 2131623988;
	public static final int account_menu_message_text_btn_desc = 2131623989;
	public static final int account_menu_message_text_desc = 2131623987;
	public static final int account_menu_receive_code_link_other_device = 2131623992;
	public static final int account_menu_receive_code_link_other_device_desc = 2131623991;
	public static final int account_menu_select_android_link_other_device_btn = 2131623998;
	public static final int account_menu_select_ios_link_other_device_btn = 2131623999;
	public static final int account_menu_select_link_other_device_code_btn = 2131623994;
	public static final int account_menu_select_link_other_device_code_desc = 2131623993;
	public static final int account_menu_select_os_link_other_device_desc = 2131623997;
	public static final int account_menu_select_receive_code_link_other_device_btn = 2131623996;
	public static final int account_menu_select_receive_code_link_other_device_desc = 2131623995;
	public static final int account_menu_titleText = 2131623977;
	public static final int account_menu_top_container = 2131623962;
	/**
	 * The three action_ fields hold 2131624245 to 2131624247, the highest numbers in the class.
	 */
	public static final int action_browserBack = 2131624245;
	public static final int action_close = 2131624246;
	public static final int action_settings = 2131624247;
	public static final int ad_info_consignment_agree = 2131624010;
	public static final int ad_info_consignment_disagree = 2131624009;
	public static final int ad_info_consignment_terms_list = 2131624008;
	public static final int ageRating = 2131624052;
	public static final int ageRatingMenu = 2131624050;
	public static final int agree_terms_close_btn = 2131624170;
	public static final int alert_message = 2131624182;
	public static final int backBtn = 2131624025;
	public static final int bottomContainer_btn_double = 2131624069;
	public static final int bottomContainer_btn_single = 2131624067;
	public static final int btContinue = 2131624146;
	public static final int btGoBack = 2131624221;
	public static final int btLogin = 2131624128;
	public static final int btResetPasswd = 2131624219;
	public static final int btSignUp = 2131624129;
	public static final int btnBack = 2131624032;
	public static final int btnClose = 2131624031;
	public static final int btnConfirm = 2131624224;
	public static final int btnNo = 2131624226;
	public static final int btnYes = 2131624225;
	public static final int clear_btn = 2131624124;
	public static final int closeBtn = 2131624027;
	public static final int companyName = 2131624048;
	public static final int companyNameMenu = 2131624046;
	public static final int companyNo = 2131624056;
	public static final int companyNoMenu = 2131624054;
	public static final int contentLayout = 2131624203;
	public static final int customServiceItemList = 2131624059;
	public static final int customerServiceItems = 2131624033;
	public static final int customerServiceItemsPortrait = 2131624034;
	public static final int customerservice_end_btn = 2131624037;
	public static final int customerservice_table = 2131624040;
	public static final int dataRestoreCodeLoginBtn = 2131624077;
	/**
	 * dataRestoreInputCodeA to D take 2131624073 to 2131624076 in letter order, with
	 * dataRestoreCodeLoginBtn next at 2131624077. As with the account menu code fields, only the
	 * literals written here keep that run intact.
	 */
	public static final int dataRestoreInputCodeA = 2131624073;
	public static final int dataRestoreInputCodeB = 2131624074;
	public static final int dataRestoreInputCodeC = 2131624075;
	public static final int dataRestoreInputCodeD = 2131624076;
	public static final int descCode = 2131624063;
	public static final int doubleBtn_first = 2131624070;
	public static final int doubleBtn_second = 2131624071;
	public static final int edit_text_container = 2131624122;
	public static final int emailBackBtn = 2131624126;
	public static final int email_set_on_off = 2131624217;
	public static final int email_set_text = 2131624218;
	public static final int emailset_layout = 2131624216;
	public static final int errorText = 2131624066;
	public static final int etBirthDay = 2131624223;
	public static final int etEmailInput = 2131624145;
	public static final int etPasswordInput = 2131624127;
	public static final int forgot_btn = 2131624142;
	public static final int gameGrbInfo = 2131624038;
	public static final int getnexonsn_close_btn = 2131624137;
	public static final int getnexonsn_title = 2131624132;
	/**
	 * grbLine1 to grbLine9 step by 2, from 2131624041 to 2131624057. The numbers between them
	 * belong to serviceTitleMenu 2131624042, serviceTitle 2131624044, companyNameMenu 2131624046
	 * and the rest of that set, up to tel at 2131624058. A formula such as 2131624041 + 2 * (n -
	 * 1) gives grbLine n, for example 2131624057 for n = 9, but only while all nine fields keep
	 * these values.
	 */
	public static final int grbLine1 = 2131624041;
	public static final int grbLine2 = 2131624043;
	public static final int grbLine3 = 2131624045;
	public static final int grbLine4 = 2131624047;
	public static final int grbLine5 = 2131624049;
	public static final int grbLine6 = 2131624051;
	public static final int grbLine7 = 2131624053;
	public static final int grbLine8 = 2131624055;
	public static final int grbLine9 = 2131624057;
	public static final int imgAgeRating = 2131624039;
	public static final int ivNXToast = 2131624183;
	public static final int login_select_scrollview = 2131624120;
	public static final int login_text = 2131624244;
	public static final int login_type_icon = 2131624243;
	public static final int mgToken = 2131624064;
	public static final int midContainer = 2131624062;
	public static final int night_push_set_on_off = 2131624211;
	public static final int night_push_set_text = 2131624212;
	public static final int night_pushset_layout = 2131624210;
	public static final int npbanner_close_iv = 2131624017;
	public static final int npbanner_go_ll = 2131624013;
	public static final int npbanner_go_text_tv = 2131624014;
	public static final int npbanner_progress_bar = 2131624012;
	public static final int npbanner_toggle_ll = 2131624015;
	public static final int npbanner_toggle_status_ll = 2131624016;
	public static final int npbanner_webview = 2131624011;
	public static final int npcommon_progress_bar = 2131624030;
	public static final int npcommon_webview = 2131624029;
	public static final int npendingbanner_custom_btn = 2131624109;
	public static final int npendingbanner_endgame_btn = 2131624110;
	public static final int npendingbanner_go_text_tv = 2131624111;
	public static final int npendingbanner_img = 2131624108;
	public static final int nplogin_box = 2131624131;
	public static final int nplogin_id = 2131624133;
	public static final int nplogin_join_btn = 2131624140;
	public static final int nplogin_login_btn = 2131624135;
	public static final int nplogin_pw = 2131624134;
	public static final int nplogin_recovery_btn = 2131624139;
	public static final int nplogin_searchidpw_btn = 2131624136;
	public static final int nplogin_title = 2131624138;
	public static final int npshare_band = 2131624163;
	public static final int npshare_band_btn = 2131624162;
	public static final int npshare_close_btn = 2131624154;
	public static final int npshare_email = 2131624167;
	public static final int npshare_email_btn = 2131624166;
	public static final int npshare_facebook = 2131624157;
	public static final int npshare_facebook_btn = 2131624156;
	public static final int npshare_line = 2131624161;
	public static final int npshare_line_btn = 2131624160;
	public static final int npshare_sms = 2131624165;
	public static final int npshare_sms_btn = 2131624164;
	public static final int npshare_title = 2131624155;
	public static final int npshare_twitter = 2131624159;
	public static final int npshare_twitter_btn = 2131624158;
	public static final int npterm_description = 2131624178;
	public static final int npterms_agree_all = 2131624172;
	public static final int npterms_agree_and_start = 2131624173;
	public static final int npterms_agree_checkbox = 2131624174;
	public static final int npterms_item_checkbox = 2131624175;
	public static final int npterms_item_title = 2131624176;
	public static final int npterms_item_view = 2131624177;
	public static final int npterms_terms = 2131624171;
	public static final int npterms_title = 2131624169;
	public static final int npterms_view_close = 2131624179;
	public static final int nptermview_content = 2131624181;
	public static final int nptermview_title = 2131624180;
	/**
	 * number_pciker_year is 2131624079 and number_pciker_month is 2131624080, so year is the lower
	 * number even though month is declared first.
	 */
	public static final int number_pciker_month = 2131624080;
	public static final int number_pciker_year = 2131624079;
	public static final int number_picker_cancel_btn = 2131624082;
	public static final int number_picker_ok_btn = 2131624081;
	public static final int nxcom_login_close_btn = 2131624141;
	public static final int nxcom_signup_close_btn = 2131624190;
	public static final int nxcom_web_close_btn = 2131624188;
	public static final int nxjoin_gplus_description = 2131624194;
	public static final int nxjoin_select_email_btn = 2131624192;
	public static final int nxjoin_select_gplus_btn = 2131624193;
	public static final int nxjoin_title = 2131624191;
	public static final int nxjoin_web_title = 2131624187;
	public static final int personal_info_consignment_agree = 2131624197;
	public static final int personal_info_consignment_contents = 2131624195;
	public static final int personal_info_consignment_disagree = 2131624196;
	public static final int personal_info_consignment_title = 2131624007;
	public static final int phone_number_collection_policy_confirm = 2131624201;
	public static final int phone_number_collection_policy_msg = 2131624199;
	public static final int phone_number_collection_policy_msg_bottom = 2131624200;
	public static final int phone_number_collection_policy_msg_top = 2131624198;
	public static final int phone_set_on_off = 2131624214;
	public static final int phone_set_text = 2131624215;
	public static final int phoneset_layout = 2131624213;
	public static final int plate_item = 2131624206;
	public static final int plate_item_left = 2131624204;
	public static final int plate_item_right = 2131624205;
	public static final int plate_terms = 2131624202;
	public static final int push_set_on_off = 2131624208;
	public static final int push_set_text = 2131624209;
	public static final int pushset_layout = 2131624207;
	public static final int serviceTitle = 2131624044;
	public static final int serviceTitleMenu = 2131624042;
	public static final int singleBtn = 2131624068;
	public static final int tel = 2131624058;
	public static final int terms_layout = 2131624168;
	public static final int title = 2131624026;
	public static final int title_background = 2131623974;
	public static final int topContainer = 2131624061;
	public static final int tvDesc = 2131624222;
	public static final int tvEmail = 2131624125;
	public static final int tvFirstTerm = 2131624230;
	public static final int tvItemName = 2131624228;
	public static final int tvItemPrice = 2131624229;
	public static final int tvMainMessage = 2131624220;
	public static final int tvMessageArea = 2131624119;
	public static final int tvNXToast = 2131624184;
	public static final int tvSecondTerm = 2131624231;
	public static final int tvTermsPolicy = 2131624130;
	public static final int tvWebtitle = 2131624117;
	public static final int webViewContainer = 2131624028;
	public static final int webview = 2131624189;

	/**
	 * The 26 fields from here to right hold 2131623936 through 2131623961, each of those numbers
	 * exactly once, and these are the lowest values in the class. Their short names such as top,
	 * left, dark and none are class-wide, since Java allows a field name only once per class.
	 */
	public static final int adjust_height = 2131623936;
	public static final int adjust_width = 2131623937;
	public static final int auto = 2131623942;
	public static final int automatic = 2131623945;
	public static final int never_display = 2131623947;
	public static final int display_always = 2131623946;
	public static final int dark = 2131623943;
	public static final int light = 2131623944;
	public static final int none = 2131623938;
	public static final int icon_only = 2131623939;
	public static final int standard = 2131623940;
	public static final int wide = 2131623941;
	public static final int large = 2131623948;
	public static final int small = 2131623950;
	public static final int normal = 2131623949;
	public static final int page = 2131623952;
	public static final int inline = 2131623957;
	public static final int open_graph = 2131623951;
	public static final int unknown = 2131623953;
	public static final int button = 2131623955;
	public static final int box_count = 2131623954;
	public static final int top = 2131623958;
	public static final int bottom = 2131623956;
	public static final int center = 2131623959;
	public static final int left = 2131623960;
	public static final int right = 2131623961;

	/**
	 * scrollView through btnCalcDone hold 2131624000 to 2131624004, and progressBarWaitSpinner
	 * holds 2131624006. The 2131624005 between them belongs to LEGOSDKWebViewWrapper at the top of
	 * the class, so a number for a new field here must be checked against the whole class, not
	 * just this group.
	 */
	public static final int scrollView = 2131624000;
	public static final int imageView = 2131624001;
	public static final int lblCalculationString = 2131624002;
	public static final int txtanswerInput = 2131624003;
	public static final int btnCalcDone = 2131624004;
	public static final int progressBarWaitSpinner = 2131624006;
	
	/**
	 * The seven com_facebook_ fields are declared in ascending numeric order, 2131624018 to
	 * 2131624024, unlike the name-sorted fields above.
	 */
	public static final int com_facebook_fragment_container = 2131624018;
	public static final int com_facebook_login_activity_progress_bar = 2131624019;
	public static final int com_facebook_body_frame = 2131624020;
	public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131624021;
	public static final int com_facebook_button_xout = 2131624022;
	public static final int com_facebook_tooltip_bubble_view_text_body = 2131624023;
	public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131624024;
	
	/**
	 * These six fields stand outside the name-sorted run although their numbers fall among its
	 * values. customerservice_layout, at 2131624035, is declared after customerservice_title, at
	 * 2131624036.
	 */
	public static final int customerservice_title = 2131624036;
	public static final int customerservice_layout = 2131624035;
	public static final int layout_data_backup = 2131624060;
	public static final int layout_data_message = 2131624065;
	public static final int layout_data_restore = 2131624072;
	public static final int picker_layout = 2131624078;

	/**
	 * Declaration order here does not follow the numbers: loginLayout is 2131624116, while
	 * nplogin_layout, declared later, is 2131624106.
	 */
	public static final int loginLayout = 2131624116;
	public static final int messenger_send_button = 2131624118;
	public static final int progressLayout = 2131624121;
	public static final int common_edit_text = 2131624123;
	public static final int nplogin_layout = 2131624106;
	public static final int npendingbanner = 2131624107;
	public static final int nphelpcenter_webview = 2131624112;
	/**
	 * The five button fields from nplogin_nxcom_btn to nplogin_guest_btn run from 2131624148 to
	 * 2131624152, and nplogin_loading comes next at 2131624153.
	 */
	public static final int nplogin_nxcom_btn = 2131624148;
	public static final int nplogin_fb_btn = 2131624149;
	public static final int nplogin_gplus_btn = 2131624150;
	public static final int nplogin_naverchanneling_btn = 2131624151;
	public static final int nplogin_guest_btn = 2131624152;
	public static final int nplogin_loading = 2131624153;

	/**
	 * rootLayout at 2131624143 and ivLoginIcon at 2131624144 fall between forgot_btn at 2131624142
	 * and etEmailInput at 2131624145 from the sorted fields.
	 */
	public static final int rootLayout = 2131624143;

	public static final int ivLoginIcon = 2131624144;
	public static final int nplogin_acc_select = 2131624147;

	/**
	 * npglobalcs_end_btn and npglobalcs_back_btn take 2131624185 and 2131624186, between tvNXToast
	 * at 2131624184 and nxjoin_web_title at 2131624187.
	 */
	public static final int npglobalcs_end_btn = 2131624185;
	public static final int npglobalcs_back_btn = 2131624186;

	/**
	 * llItemInfo at 2131624227 is followed by tvItemName at 2131624228 and tvItemPrice at
	 * 2131624229 from the sorted fields.
	 */
	public static final int llItemInfo = 2131624227;

	/**
	 * These four fields run from 2131624239 to 2131624242 in declaration order, just below
	 * login_type_icon at 2131624243.
	 */
	public static final int toast_type_userinfo_a = 2131624239;
	public static final int toast_type_a_login_icon = 2131624240;
	public static final int toast_type_a_login_text = 2131624241;
	public static final int userinfo = 2131624242;
}
