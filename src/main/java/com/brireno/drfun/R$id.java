package com.brireno.drfun;

/**
 * Generated table of view id constants, one per name, ordered by name. Each value follows the
 * Android resource id layout 0xPPTTEEEE: package byte 0x7f, type byte 0x09 for every entry in this
 * class, then a 16-bit entry index. The fields are static final int literals, so javac copies the
 * number into every class that reads them. Any class that reads them must be recompiled against
 * the same table, or it keeps the old number. Because they are constant expressions, they can also
 * be used as case labels in a switch.
 */
public final class R$id {
  /**
   * The first entry has index 0x0000, so its id is 0x7f090000 plus 0. The package byte 0x7f is
   * below 0x80, so the sign bit is clear and every id here is a positive int. No value here is 0,
   * which Android's resource lookups return for a name they cannot find.
   */
  public static final int ALT = 0x7f090000;
  public static final int BOTTOM_END = 0x7f090001;
  public static final int BOTTOM_START = 0x7f090002;
  public static final int BallBeat = 0x7f090003;
  public static final int BallClipRotate = 0x7f090004;
  public static final int BallClipRotateMultiple = 0x7f090005;
  public static final int BallClipRotatePulse = 0x7f090006;
  public static final int BallGridBeat = 0x7f090007;
  public static final int BallGridPulse = 0x7f090008;
  public static final int BallPulse = 0x7f090009;
  public static final int BallPulseRise = 0x7f09000a;
  public static final int BallPulseSync = 0x7f09000b;
  public static final int BallRotate = 0x7f09000c;
  public static final int BallScale = 0x7f09000d;
  public static final int BallScaleMultiple = 0x7f09000e;
  public static final int BallScaleRipple = 0x7f09000f;
  public static final int BallScaleRippleMultiple = 0x7f090010;
  public static final int BallSpinFadeLoader = 0x7f090011;
  public static final int BallTrianglePath = 0x7f090012;
  public static final int BallZigZag = 0x7f090013;
  public static final int BallZigZagDeflect = 0x7f090014;
  /**
   * Names are sorted by plain character code, not by dictionary order. "BallZigZagDeflect" comes
   * before "CTRL" because 'B' is below 'C'. "CTRL" then comes before "ChangePhoneFragment" because
   * 'T' (0x54) is below 'h' (0x68). The entry index rises by one per name in that order.
   */
  public static final int CTRL = 0x7f090015;
  public static final int ChangePhoneFragment = 0x7f090016;
  public static final int CubeTransition = 0x7f090017;
  public static final int DisplayPreferenceFragment = 0x7f090018;
  public static final int DoNotDisturbFragment = 0x7f090019;
  public static final int FUNCTION = 0x7f09001a;
  public static final int FaceRelativeLayout = 0x7f09001b;
  public static final int IDCardNo = 0x7f09001c;
  public static final int LineScale = 0x7f09001d;
  public static final int LineScaleParty = 0x7f09001e;
  public static final int LineScalePulseOut = 0x7f09001f;
  public static final int LineScalePulseOutRapid = 0x7f090020;
  public static final int LineSpinFadeLoader = 0x7f090021;
  public static final int META = 0x7f090022;
  public static final int NO_DEBUG = 0x7f090023;
  public static final int NotificationFragment = 0x7f090024;
  public static final int PKSettingFragment = 0x7f090025;
  public static final int Pacman = 0x7f090026;
  public static final int PasswordFragment = 0x7f090027;
  public static final int PasswordVerifyFragment = 0x7f090028;
  public static final int PhoneCodeFragment = 0x7f090029;
  public static final int PrivacyBlackListFragment = 0x7f09002a;
  public static final int PrivacyFragment = 0x7f09002b;
  public static final int PrivacySetFragment = 0x7f09002c;
  public static final int SHIFT = 0x7f09002d;
  public static final int SHOW_ALL = 0x7f09002e;
  public static final int SHOW_PATH = 0x7f09002f;
  public static final int SHOW_PROGRESS = 0x7f090030;
  public static final int SYM = 0x7f090031;
  public static final int SemiCircleSpin = 0x7f090032;
  public static final int SquareSpin = 0x7f090033;
  public static final int TOP_END = 0x7f090034;
  public static final int TOP_START = 0x7f090035;
  public static final int TeenageConfirmFragment = 0x7f090036;
  public static final int TeenageSwitchFragment = 0x7f090037;
  public static final int TriangleSkewSpin = 0x7f090038;
  public static final int VerifyCodeFragment = 0x7f090039;
  public static final int VideoPreferenceFragment = 0x7f09003a;
  /**
   * Every name starting with an uppercase letter sorts ahead of every lowercase one, so the
   * lowercase run starts here. It continues from the previous entry without a gap: 0x7f09003a + 1
   * = 0x7f09003b.
   */
  public static final int about_iv_logo = 0x7f09003b;
  public static final int about_iv_logo_title = 0x7f09003c;
  public static final int about_lyt_email = 0x7f09003d;
  public static final int about_lyt_privacy = 0x7f09003e;
  public static final int about_lyt_protocol = 0x7f09003f;
  public static final int about_lyt_tel = 0x7f090040;
  public static final int about_lyt_version_check = 0x7f090041;
  public static final int about_lyt_wechat = 0x7f090042;
  public static final int about_lyt_weibo = 0x7f090043;
  public static final int about_post_protocol = 0x7f090044;
  public static final int about_post_protocol_container = 0x7f090045;
  public static final int about_tv_email = 0x7f090046;
  public static final int about_tv_policy_tips = 0x7f090047;
  public static final int about_tv_policy_tips_en = 0x7f090048;
  public static final int about_tv_privacy = 0x7f090049;
  public static final int about_tv_protocol = 0x7f09004a;
  public static final int about_tv_tel = 0x7f09004b;
  public static final int about_tv_version = 0x7f09004c;
  public static final int about_tv_wechat = 0x7f09004d;
  public static final int about_tv_weibo = 0x7f09004e;
  /**
   * "abs__" sorts after "about_" because the second letters compare 'b' (0x62) before 'o' (0x6f).
   * It is the third letter that decides nothing here: "ab" already places both groups after
   * "about" only once 'o' versus 's' is compared.
   */
  public static final int abs__action_bar = 0x7f09004f;
  public static final int abs__action_bar_container = 0x7f090050;
  public static final int abs__action_bar_subtitle = 0x7f090051;
  public static final int abs__action_bar_title = 0x7f090052;
  public static final int abs__action_context_bar = 0x7f090053;
  public static final int abs__action_menu_divider = 0x7f090054;
  public static final int abs__action_menu_presenter = 0x7f090055;
  public static final int abs__action_mode_bar = 0x7f090056;
  public static final int abs__action_mode_bar_stub = 0x7f090057;
  public static final int abs__action_mode_close_button = 0x7f090058;
  public static final int abs__activity_chooser_view_content = 0x7f090059;
  public static final int abs__checkbox = 0x7f09005a;
  public static final int abs__content = 0x7f09005b;
  public static final int abs__default_activity_button = 0x7f09005c;
  public static final int abs__expand_activities_button = 0x7f09005d;
  public static final int abs__home = 0x7f09005e;
  public static final int abs__icon = 0x7f09005f;
  public static final int abs__image = 0x7f090060;
  public static final int abs__imageButton = 0x7f090061;
  public static final int abs__list_item = 0x7f090062;
  public static final int abs__progress_circular = 0x7f090063;
  public static final int abs__progress_horizontal = 0x7f090064;
  public static final int abs__radio = 0x7f090065;
  public static final int abs__search_badge = 0x7f090066;
  public static final int abs__search_bar = 0x7f090067;
  public static final int abs__search_button = 0x7f090068;
  public static final int abs__search_close_btn = 0x7f090069;
  public static final int abs__search_edit_frame = 0x7f09006a;
  public static final int abs__search_go_btn = 0x7f09006b;
  public static final int abs__search_mag_icon = 0x7f09006c;
  public static final int abs__search_plate = 0x7f09006d;
  public static final int abs__search_src_text = 0x7f09006e;
  public static final int abs__search_voice_btn = 0x7f09006f;
  public static final int abs__shortcut = 0x7f090070;
  public static final int abs__split_action_bar = 0x7f090071;
  public static final int abs__submit_area = 0x7f090072;
  public static final int abs__textButton = 0x7f090073;
  public static final int abs__title = 0x7f090074;
  public static final int abs__up = 0x7f090075;
  public static final int accelerate = 0x7f090076;
  public static final int accept_btn = 0x7f090077;
  public static final int accessibility_action_clickable_span = 0x7f090078;
  public static final int accessibility_custom_action_0 = 0x7f090079;
  public static final int accessibility_custom_action_1 = 0x7f09007a;
  /**
   * Numeric suffixes are compared as text, so "_10" through "_19" sit between "_1" and "_2". That
   * makes accessibility_custom_action_2 0x7f090085, not 0x7f09007b. Code must not compute one of
   * these ids from another by adding an offset.
   */
  public static final int accessibility_custom_action_10 = 0x7f09007b;
  public static final int accessibility_custom_action_11 = 0x7f09007c;
  public static final int accessibility_custom_action_12 = 0x7f09007d;
  public static final int accessibility_custom_action_13 = 0x7f09007e;
  public static final int accessibility_custom_action_14 = 0x7f09007f;
  public static final int accessibility_custom_action_15 = 0x7f090080;
  public static final int accessibility_custom_action_16 = 0x7f090081;
  public static final int accessibility_custom_action_17 = 0x7f090082;
  public static final int accessibility_custom_action_18 = 0x7f090083;
  public static final int accessibility_custom_action_19 = 0x7f090084;
  /**
   * Index 0x85 for suffix 2 versus 0x79 for suffix 0 shows the gap the text ordering creates: 0x85
   * - 0x79 = 12 entries, not 2.
   */
  public static final int accessibility_custom_action_2 = 0x7f090085;
  public static final int accessibility_custom_action_20 = 0x7f090086;
  public static final int accessibility_custom_action_21 = 0x7f090087;
  public static final int accessibility_custom_action_22 = 0x7f090088;
  public static final int accessibility_custom_action_23 = 0x7f090089;
  public static final int accessibility_custom_action_24 = 0x7f09008a;
  public static final int accessibility_custom_action_25 = 0x7f09008b;
  public static final int accessibility_custom_action_26 = 0x7f09008c;
  public static final int accessibility_custom_action_27 = 0x7f09008d;
  public static final int accessibility_custom_action_28 = 0x7f09008e;
  public static final int accessibility_custom_action_29 = 0x7f09008f;
  public static final int accessibility_custom_action_3 = 0x7f090090;
  public static final int accessibility_custom_action_30 = 0x7f090091;
  public static final int accessibility_custom_action_31 = 0x7f090092;
  public static final int accessibility_custom_action_4 = 0x7f090093;
  public static final int accessibility_custom_action_5 = 0x7f090094;
  public static final int accessibility_custom_action_6 = 0x7f090095;
  public static final int accessibility_custom_action_7 = 0x7f090096;
  public static final int accessibility_custom_action_8 = 0x7f090097;
  public static final int accessibility_custom_action_9 = 0x7f090098;
  public static final int account_change_phone = 0x7f090099;
  public static final int account_change_phone_code_get = 0x7f09009a;
  public static final int account_change_phone_code_input = 0x7f09009b;
  public static final int account_change_phone_hint = 0x7f09009c;
  public static final int account_change_phone_input = 0x7f09009d;
  public static final int account_container = 0x7f09009e;
  public static final int account_password_new = 0x7f09009f;
  public static final int account_password_new_confirm = 0x7f0900a0;
  public static final int account_password_new_hint = 0x7f0900a1;
  public static final int account_password_old = 0x7f0900a2;
  public static final int account_password_old_container = 0x7f0900a3;
  public static final int account_password_old_hint = 0x7f0900a4;
  public static final int account_password_set = 0x7f0900a5;
  public static final int account_phone_code_expired = 0x7f0900a6;
  public static final int account_phone_code_get = 0x7f0900a7;
  public static final int account_phone_code_mobile = 0x7f0900a8;
  public static final int account_verify_code = 0x7f0900a9;
  public static final int account_verify_code_hint = 0x7f0900aa;
  public static final int account_verify_code_input = 0x7f0900ab;
  public static final int account_verify_code_retry = 0x7f0900ac;
  public static final int action = 0x7f0900ad;
  /**
   * A name that is a prefix of another sorts first, so "action" (0x7f0900ad) precedes "action0"
   * (0x7f0900ae), which precedes the "action_" names.
   */
  public static final int action0 = 0x7f0900ae;
  /**
   * These ids are ordinary entries in the same sequence as view ids. Nothing in the value marks
   * them as a different kind, and they must stay distinct from every other field here.
   */
  public static final int action_ChangePhoneFragment_to_PasswordFragment = 0x7f0900af;
  public static final int action_DisplayPreferenceFragment_to_VideoPreferenceFragment = 0x7f0900b0;
  public static final int action_NotificationFragment_to_DoNotDisturbFragment = 0x7f0900b1;
  public static final int action_PasswordVerifyFragment_to_PasswordFragment = 0x7f0900b2;
  public static final int action_PasswordVerifyFragment_to_PhoneCodeFragment = 0x7f0900b3;
  public static final int action_PhoneCodeFragment_to_ChangePhoneFragment = 0x7f0900b4;
  public static final int action_PhoneCodeFragment_to_VerifyCodeFragment = 0x7f0900b5;
  public static final int action_PrivacyFragment_to_PrivacyBlackListFragment = 0x7f0900b6;
  public static final int action_PrivacyFragment_to_PrivacySetFragment = 0x7f0900b7;
  public static final int action_TeenageSwitchFragment_to_TeenageConfirmFragment = 0x7f0900b8;
  public static final int action_VerifyCodeFragment_to_ChangePhoneFragment = 0x7f0900b9;
  public static final int action_VerifyCodeFragment_to_PasswordFragment = 0x7f0900ba;
  public static final int action_appeal = 0x7f0900bb;
  public static final int action_appeal_divide = 0x7f0900bc;
  public static final int action_bar = 0x7f0900bd;
  public static final int action_bar_activity_content = 0x7f0900be;
  public static final int action_bar_back = 0x7f0900bf;
  public static final int action_bar_city = 0x7f0900c0;
  public static final int action_bar_container = 0x7f0900c1;
  public static final int action_bar_root = 0x7f0900c2;
  public static final int action_bar_spinner = 0x7f0900c3;
  public static final int action_bar_subtitle = 0x7f0900c4;
  public static final int action_bar_tab_switch_tl = 0x7f0900c5;
  public static final int action_bar_title = 0x7f0900c6;
  public static final int action_blacklist = 0x7f0900c7;
  public static final int action_cancel = 0x7f0900c8;
  public static final int action_container = 0x7f0900c9;
  public static final int action_context_bar = 0x7f0900ca;
  public static final int action_delete = 0x7f0900cb;
  public static final int action_divider = 0x7f0900cc;
  public static final int action_image = 0x7f0900cd;
  public static final int action_menu_divider = 0x7f0900ce;
  public static final int action_menu_presenter = 0x7f0900cf;
  public static final int action_mode_bar = 0x7f0900d0;
  public static final int action_mode_bar_stub = 0x7f0900d1;
  public static final int action_mode_close_button = 0x7f0900d2;
  public static final int action_reedit = 0x7f0900d3;
  public static final int action_reedit_divide = 0x7f0900d4;
  public static final int action_remove_from_magazine = 0x7f0900d5;
  public static final int action_remove_from_magazine_divide = 0x7f0900d6;
  public static final int action_settings = 0x7f0900d7;
  public static final int action_text = 0x7f0900d8;
  public static final int actions = 0x7f0900d9;
  public static final int activity_chooser_view_content = 0x7f0900da;
  public static final int add = 0x7f0900db;
  public static final int add_feed_ll = 0x7f0900dc;
  public static final int add_link_tv = 0x7f0900dd;
  public static final int add_post_tv = 0x7f0900de;
  public static final int add_question_tv = 0x7f0900df;
  public static final int add_topic_iv = 0x7f0900e0;
  public static final int add_topic_rl = 0x7f0900e1;
  public static final int add_topic_tv = 0x7f0900e2;
  public static final int advance_iv = 0x7f0900e3;
  public static final int afterDescendants = 0x7f0900e4;
  public static final int alertTitle = 0x7f0900e5;
  public static final int aligned = 0x7f0900e6;
  public static final int all = 0x7f0900e7;
  public static final int all_send_layout = 0x7f0900e8;
  public static final int all_topic_title = 0x7f0900e9;
  public static final int allsize_textview = 0x7f0900ea;
  /**
   * Names that read like attribute keywords, such as "always" or "auto", are ids like any other
   * here. They get the next free index in name order.
   */
  public static final int always = 0x7f0900eb;
  public static final int alwaysScroll = 0x7f0900ec;
  public static final int animateToEnd = 0x7f0900ed;
  public static final int animateToStart = 0x7f0900ee;
  public static final int animation = 0x7f0900ef;
  public static final int announcement_tv = 0x7f0900f0;
  public static final int answer1 = 0x7f0900f1;
  public static final int answer1_tv = 0x7f0900f2;
  public static final int answer1_tv_share = 0x7f0900f3;
  public static final int answer1_tv_textonly = 0x7f0900f4;
  public static final int answer1_tv_textonly_share = 0x7f0900f5;
  public static final int answer2 = 0x7f0900f6;
  public static final int answer2_tv = 0x7f0900f7;
  public static final int answer2_tv_share = 0x7f0900f8;
  public static final int answer2_tv_textonly = 0x7f0900f9;
  public static final int answer2_tv_textonly_share = 0x7f0900fa;
  public static final int answer3 = 0x7f0900fb;
  public static final int answer3_tv = 0x7f0900fc;
  public static final int answer3_tv_share = 0x7f0900fd;
  public static final int answer3_tv_textonly = 0x7f0900fe;
  public static final int answer3_tv_textonly_share = 0x7f0900ff;
  public static final int answer4 = 0x7f090100;
  public static final int answer4_tv = 0x7f090101;
  public static final int answer4_tv_share = 0x7f090102;
  public static final int answer4_tv_textonly = 0x7f090103;
  public static final int answer4_tv_textonly_share = 0x7f090104;
  public static final int answer_content = 0x7f090105;
  public static final int answer_content_share = 0x7f090106;
  public static final int answer_correct_et = 0x7f090107;
  public static final int answer_wrong1_et = 0x7f090108;
  public static final int answer_wrong2_et = 0x7f090109;
  public static final int answer_wrong3_et = 0x7f09010a;
  public static final int anyRtl = 0x7f09010b;
  public static final int anythink_gdpr_btn_area = 0x7f09010c;
  public static final int anythink_myoffer_banner_ad_install_btn = 0x7f09010d;
  public static final int anythink_myoffer_banner_ad_text = 0x7f09010e;
  public static final int anythink_myoffer_banner_ad_title = 0x7f09010f;
  public static final int anythink_myoffer_banner_close = 0x7f090110;
  public static final int anythink_myoffer_banner_desc = 0x7f090111;
  public static final int anythink_myoffer_banner_icon = 0x7f090112;
  public static final int anythink_myoffer_banner_main_image = 0x7f090113;
  public static final int anythink_myoffer_banner_root = 0x7f090114;
  public static final int anythink_myoffer_banner_self_ad_logo = 0x7f090115;
  public static final int anythink_myoffer_banner_view_id = 0x7f090116;
  public static final int anythink_myoffer_bg_blur_id = 0x7f090117;
  public static final int anythink_myoffer_btn_banner_cta = 0x7f090118;
  public static final int anythink_myoffer_btn_close_id = 0x7f090119;
  public static final int anythink_myoffer_btn_mute_id = 0x7f09011a;
  public static final int anythink_myoffer_count_down_view_id = 0x7f09011b;
  public static final int anythink_myoffer_end_card_id = 0x7f09011c;
  public static final int anythink_myoffer_full_screen_view_id = 0x7f09011d;
  public static final int anythink_myoffer_iv_banner_icon = 0x7f09011e;
  public static final int anythink_myoffer_iv_logo = 0x7f09011f;
  public static final int anythink_myoffer_loading_id = 0x7f090120;
  public static final int anythink_myoffer_main_image_id = 0x7f090121;
  public static final int anythink_myoffer_player_view_id = 0x7f090122;
  public static final int anythink_myoffer_rating_view = 0x7f090123;
  public static final int anythink_myoffer_rl_root = 0x7f090124;
  public static final int anythink_myoffer_splash_ad_content_image_area = 0x7f090125;
  public static final int anythink_myoffer_splash_ad_install_btn = 0x7f090126;
  public static final int anythink_myoffer_splash_ad_logo = 0x7f090127;
  public static final int anythink_myoffer_splash_ad_title = 0x7f090128;
  public static final int anythink_myoffer_splash_bg = 0x7f090129;
  public static final int anythink_myoffer_splash_bottom_area = 0x7f09012a;
  public static final int anythink_myoffer_splash_desc = 0x7f09012b;
  public static final int anythink_myoffer_splash_icon = 0x7f09012c;
  public static final int anythink_myoffer_splash_root = 0x7f09012d;
  public static final int anythink_myoffer_splash_self_ad_logo = 0x7f09012e;
  public static final int anythink_myoffer_splash_skip = 0x7f09012f;
  public static final int anythink_myoffer_tv_banner_desc = 0x7f090130;
  public static final int anythink_myoffer_tv_banner_title = 0x7f090131;
  public static final int anythink_policy_agree_view = 0x7f090132;
  public static final int anythink_policy_content_view = 0x7f090133;
  public static final int anythink_policy_loading_view = 0x7f090134;
  public static final int anythink_policy_reject_view = 0x7f090135;
  public static final int anythink_policy_webview_area = 0x7f090136;
  public static final int anythink_tips = 0x7f090137;
  public static final int anythink_tips_area = 0x7f090138;
  public static final int app_bar = 0x7f090139;
  public static final int apply_tv = 0x7f09013a;
  public static final int appsize_textview = 0x7f09013b;
  public static final int asConfigured = 0x7f09013c;
  public static final int assessor_check_answer = 0x7f09013d;
  public static final int assessor_check_duplicate = 0x7f09013e;
  public static final int async = 0x7f09013f;
  public static final int attachPopupContainer = 0x7f090140;
  public static final int audit_count_tv = 0x7f090141;
  public static final int audit_error_detail = 0x7f090142;
  public static final int audit_error_image = 0x7f090143;
  public static final int audit_error_tips = 0x7f090144;
  public static final int auditor_panel_ll = 0x7f090145;
  public static final int auditor_recycler_view = 0x7f090146;
  public static final int authsdk_back_btn = 0x7f090147;
  public static final int authsdk_checkbox_view = 0x7f090148;
  public static final int authsdk_iv_loading = 0x7f090149;
  public static final int authsdk_login_view = 0x7f09014a;
  public static final int authsdk_logorl_view = 0x7f09014b;
  public static final int authsdk_nologobg_view = 0x7f09014c;
  public static final int authsdk_number_view = 0x7f09014d;
  public static final int authsdk_progressBar = 0x7f09014e;
  public static final int authsdk_protocol_view = 0x7f09014f;
  public static final int authsdk_switch_view = 0x7f090150;
  public static final int authsdk_title_rl = 0x7f090151;
  public static final int authsdk_title_tv = 0x7f090152;
  public static final int authsdk_title_view = 0x7f090153;
  public static final int authsdk_webview = 0x7f090154;
  public static final int auto = 0x7f090155;
  public static final int autoComplete = 0x7f090156;
  public static final int autoCompleteToEnd = 0x7f090157;
  public static final int autoCompleteToStart = 0x7f090158;
  public static final int avatar = 0x7f090159;
  public static final int avatar_and_crown_view = 0x7f09015a;
  public static final int avatar_border = 0x7f09015b;
  public static final int avatar_crown_iv = 0x7f09015c;
  public static final int avatar_iv = 0x7f09015d;
  public static final int avatar_rl = 0x7f09015e;
  public static final int avatar_scarf = 0x7f09015f;
  public static final int avatar_view = 0x7f090160;
  public static final int average_score = 0x7f090161;
  public static final int average_time = 0x7f090162;
  public static final int award_list_listview = 0x7f090163;
  public static final int award_list_lyt = 0x7f090164;
  public static final int award_list_title = 0x7f090165;
  public static final int award_lyt_beginner = 0x7f090166;
  public static final int award_lyt_daily = 0x7f090167;
  public static final int award_lyt_scroll_container = 0x7f090168;
  public static final int award_lyt_special = 0x7f090169;
  public static final int award_lyt_timelimit = 0x7f09016a;
  public static final int award_my_coin = 0x7f09016b;
  public static final int award_my_coin_tv_tip = 0x7f09016c;
  public static final int back_null = 0x7f09016d;
  public static final int back_tv = 0x7f09016e;
  public static final int baidu_search_tv = 0x7f09016f;
  public static final int bankCardNo = 0x7f090170;
  public static final int banner_iv = 0x7f090171;
  public static final int barrier = 0x7f090172;
  public static final int baseline = 0x7f090173;
  public static final int beforeDescendants = 0x7f090174;
  public static final int beginOnFirstDraw = 0x7f090175;
  public static final int beginning = 0x7f090176;
  public static final int best_des_content = 0x7f090177;
  public static final int best_des_good = 0x7f090178;
  public static final int best_des_home_link = 0x7f090179;
  public static final int best_des_link = 0x7f09017a;
  public static final int best_des_link_layout = 0x7f09017b;
  public static final int best_des_user_avatar = 0x7f09017c;
  public static final int best_des_user_nickname = 0x7f09017d;
  public static final int bg_big = 0x7f09017e;
  public static final int bg_cover_view = 0x7f09017f;
  public static final int bg_my_panel_iv = 0x7f090180;
  public static final int bg_rival_panel_iv = 0x7f090181;
  public static final int bg_small = 0x7f090182;
  public static final int black_list = 0x7f090183;
  public static final int black_list_empty = 0x7f090184;
  public static final int block_empty = 0x7f090185;
  public static final int block_list = 0x7f090186;
  public static final int block_popup_black_list = 0x7f090187;
  public static final int block_popup_cancel = 0x7f090188;
  public static final int block_popup_copy = 0x7f090189;
  public static final int block_popup_moment_block = 0x7f09018a;
  public static final int block_popup_report = 0x7f09018b;
  public static final int block_popup_share = 0x7f09018c;
  public static final int block_popup_uid = 0x7f09018d;
  public static final int blocking = 0x7f09018e;
  public static final int blocksDescendants = 0x7f09018f;
  public static final int both = 0x7f090190;
  public static final int bottom = 0x7f090191;
  public static final int bottomPopupContainer = 0x7f090192;
  public static final int bottom_btn_ll = 0x7f090193;
  public static final int bottom_cancel_btn = 0x7f090194;
  public static final int bottom_iv = 0x7f090195;
  public static final int bottom_layout = 0x7f090196;
  public static final int bottom_login_ll = 0x7f090197;
  public static final int bottom_menu_ll = 0x7f090198;
  public static final int bottom_panel = 0x7f090199;
  public static final int bottom_panel_ll = 0x7f09019a;
  public static final int bottom_panel_topic_container = 0x7f09019b;
  public static final int bottom_panel_topic_icon = 0x7f09019c;
  public static final int bottom_panel_topic_name = 0x7f09019d;
  public static final int bottom_play_btn = 0x7f09019e;
  public static final int bottom_rl = 0x7f09019f;
  public static final int bottom_share_list = 0x7f0901a0;
  public static final int bottom_share_pic = 0x7f0901a1;
  public static final int bottom_share_qq = 0x7f0901a2;
  public static final int bottom_share_wechat = 0x7f0901a3;
  public static final int bottom_share_wechat_friend = 0x7f0901a4;
  public static final int bottom_share_weibo = 0x7f0901a5;
  public static final int bottom_text_1 = 0x7f0901a6;
  public static final int bottom_text_2 = 0x7f0901a7;
  public static final int bottom_tip_tv = 0x7f0901a8;
  public static final int bottom_view = 0x7f0901a9;
  public static final int bounce = 0x7f0901aa;
  public static final int boundless_layout = 0x7f0901ab;
  public static final int boundless_medal_icon = 0x7f0901ac;
  public static final int btn = 0x7f0901ad;
  public static final int btn_action = 0x7f0901ae;
  public static final int btn_close = 0x7f0901af;
  /**
   * Last entry, index 0x01b0 = 432, so the table holds 433 consecutive ids from 0x7f090000 through
   * 0x7f0901b0. Adding or removing a name shifts the index of every later name. Every class that
   * reads these fields has to be rebuilt together with this one.
   */
  public static final int btn_face = 0x7f0901b0;
}
