/*
 * Gives each of 683 names its own distinct int constant, so code elsewhere can use a field instead
 * of a bare number. Each field is public static final with a literal value, which makes it a
 * compile-time constant: a caller copies the value into its own class file when it is compiled.
 * The fields are in ascending name order, and their values rise by one per field in that order,
 * from 0x7f0c0000 to 0x7f0c02aa. Nothing here reads or changes the fields, and the private
 * constructor means no instance is ever made.
 */
package com.brireno.drfun;

/**
 * Being final with only a private constructor, the class can't be subclassed or instantiated and
 * works only as a namespace for constants. Each field is a constant variable, so the Java language
 * resolves a reference such as R$layout.home at compile time. Reading a field therefore does not
 * even initialize this class.
 */
public final class R$layout {
  /**
   * This is the lowest value, and its low 16 bits are zero. As a result, the low half of every
   * later field equals the number of names that sort before it. Names that start with an
   * underscore come first, because the underscore character (0x5F) sorts below every lowercase
   * letter.
   */
  public static final int _xpopup_adapter_text = 0x7f0c0000;
  
  /**
   * This value is exactly one above the previous field. _xpopup_adapter_text sorts ahead of this
   * name because it is a prefix of it, and a string sorts before any longer string that begins
   * with it. The same rule later places abc_screen_simple before
   * abc_screen_simple_overlay_action_mode.
   */
  public static final int _xpopup_adapter_text_match = 0x7f0c0001;
  
  public static final int _xpopup_attach_impl_list = 0x7f0c0002;
  
  public static final int _xpopup_attach_popup_view = 0x7f0c0003;
  
  public static final int _xpopup_bottom_impl_list = 0x7f0c0004;
  
  public static final int _xpopup_bottom_popup_view = 0x7f0c0005;
  
  public static final int _xpopup_center_impl_confirm = 0x7f0c0006;
  
  public static final int _xpopup_center_impl_list = 0x7f0c0007;
  
  public static final int _xpopup_center_impl_loading = 0x7f0c0008;
  
  public static final int _xpopup_center_popup_view = 0x7f0c0009;
  
  /**
   * The low half is 0x0a, which is ten: ten names sort before this one. They are the _xpopup
   * entries from _xpopup_adapter_text through _xpopup_center_popup_view, which take 0x00 through
   * 0x09.
   */
  public static final int _xpopup_divider = 0x7f0c000a;
  
  public static final int _xpopup_drawer_popup_view = 0x7f0c000b;
  
  public static final int _xpopup_fullscreen_popup_view = 0x7f0c000c;
  
  public static final int _xpopup_image_viewer_popup_view = 0x7f0c000d;
  
  /**
   * This name and _xpopup_partshadow_popup_view on the next field differ by one underscore, and
   * they are two separate constants, 0x7f0c000e and 0x7f0c000f. The underscore version comes first
   * because '_' sorts below 's'. Mixing up the two spellings silently yields the neighbouring
   * value, not a compile error.
   */
  public static final int _xpopup_part_shadow_popup_view = 0x7f0c000e;
  
  public static final int _xpopup_partshadow_popup_view = 0x7f0c000f;
  
  /**
   * This is the first name that starts with a letter, and its value ends in 0x10, which is
   * sixteen. That matches the sixteen underscore-prefixed names above it, which take 0x00 through
   * 0x0f.
   */
  public static final int abc_action_bar_title_item = 0x7f0c0010;
  
  public static final int abc_action_bar_up_container = 0x7f0c0011;
  
  public static final int abc_action_menu_item_layout = 0x7f0c0012;
  
  public static final int abc_action_menu_layout = 0x7f0c0013;
  
  public static final int abc_action_mode_bar = 0x7f0c0014;
  
  /**
   * abc_action_mode_close_item_material follows abc_action_mode_bar because 'c' sorts below... no,
   * 'b' sorts below 'c' at the first differing character. Its value is one higher, 0x7f0c0015
   * against 0x7f0c0014, as the one-step rule requires.
   */
  public static final int abc_action_mode_close_item_material = 0x7f0c0015;
  
  public static final int abc_activity_chooser_view = 0x7f0c0016;
  
  public static final int abc_activity_chooser_view_list_item = 0x7f0c0017;
  
  public static final int abc_alert_dialog_button_bar_material = 0x7f0c0018;
  
  public static final int abc_alert_dialog_material = 0x7f0c0019;
  
  public static final int abc_alert_dialog_title_material = 0x7f0c001a;
  
  public static final int abc_cascading_menu_item_layout = 0x7f0c001b;
  
  public static final int abc_dialog_title_material = 0x7f0c001c;
  
  public static final int abc_expanded_menu_layout = 0x7f0c001d;
  
  public static final int abc_list_menu_item_checkbox = 0x7f0c001e;
  
  public static final int abc_list_menu_item_icon = 0x7f0c001f;
  
  public static final int abc_list_menu_item_layout = 0x7f0c0020;
  
  public static final int abc_list_menu_item_radio = 0x7f0c0021;
  
  public static final int abc_popup_menu_header_item_layout = 0x7f0c0022;
  
  public static final int abc_popup_menu_item_layout = 0x7f0c0023;
  
  public static final int abc_screen_content_include = 0x7f0c0024;
  
  /**
   * abc_screen_simple comes straight after abc_screen_content_include, since 's' follows 'c'. Its
   * longer sibling on the next field stays adjacent because of the prefix rule. Their values,
   * 0x7f0c0025 and 0x7f0c0026, differ by exactly one.
   */
  public static final int abc_screen_simple = 0x7f0c0025;
  
  public static final int abc_screen_simple_overlay_action_mode = 0x7f0c0026;
  
  public static final int abc_screen_toolbar = 0x7f0c0027;
  
  public static final int abc_search_dropdown_item_icons_2line = 0x7f0c0028;
  
  public static final int abc_search_view = 0x7f0c0029;
  
  public static final int abc_select_dialog_material = 0x7f0c002a;
  
  public static final int abc_tooltip = 0x7f0c002b;
  
  /**
   * about falls between the abc_ and abs__ groups because, at the third character, 'o' lies
   * between 'c' and 's'. Its low half, 0x2c, is 44, and that is the number of names that sort
   * before it.
   */
  public static final int about = 0x7f0c002c;
  
  /**
   * The double underscore is part of each abs__ name as written. These are separate fields from
   * abc_ names with similar endings. For example, abs__action_mode_bar is 0x7f0c0033 while
   * abc_action_mode_bar is 0x7f0c0014, so using one where the other is meant gives a different
   * value.
   */
  public static final int abs__action_bar_home = 0x7f0c002d;
  
  public static final int abs__action_bar_tab = 0x7f0c002e;
  
  public static final int abs__action_bar_tab_bar_view = 0x7f0c002f;
  
  public static final int abs__action_bar_title_item = 0x7f0c0030;
  
  public static final int abs__action_menu_item_layout = 0x7f0c0031;
  
  public static final int abs__action_menu_layout = 0x7f0c0032;
  
  public static final int abs__action_mode_bar = 0x7f0c0033;
  
  public static final int abs__action_mode_close_item = 0x7f0c0034;
  
  public static final int abs__activity_chooser_view = 0x7f0c0035;
  
  public static final int abs__activity_chooser_view_list_item = 0x7f0c0036;
  
  public static final int abs__list_menu_item_checkbox = 0x7f0c0037;
  
  public static final int abs__list_menu_item_icon = 0x7f0c0038;
  
  public static final int abs__list_menu_item_layout = 0x7f0c0039;
  
  public static final int abs__list_menu_item_radio = 0x7f0c003a;
  
  public static final int abs__popup_menu_item_layout = 0x7f0c003b;
  
  public static final int abs__screen_action_bar = 0x7f0c003c;
  
  public static final int abs__screen_action_bar_overlay = 0x7f0c003d;
  
  public static final int abs__screen_simple = 0x7f0c003e;
  
  public static final int abs__screen_simple_overlay_action_mode = 0x7f0c003f;
  
  public static final int abs__search_dropdown_item_icons_2line = 0x7f0c0040;
  
  public static final int abs__search_view = 0x7f0c0041;
  
  public static final int abs__simple_dropdown_hint = 0x7f0c0042;
  
  /**
   * action_search_bar is 0x43, which is 67, and it sorts ahead of the activity_ group. Both share
   * the prefix "acti", and after it 'o' sorts below 'v'.
   */
  public static final int action_search_bar = 0x7f0c0043;
  
  /**
   * activity_account opens the activity_ group at 0x44, which is 68, one above action_search_bar.
   * Each later activity_ name adds one, up to activity_wx_pay_entry at 0x62.
   */
  public static final int activity_account = 0x7f0c0044;
  
  public static final int activity_beta_active_alert = 0x7f0c0045;
  
  public static final int activity_boundless_play = 0x7f0c0046;
  
  public static final int activity_capture = 0x7f0c0047;
  
  public static final int activity_common_webview = 0x7f0c0048;
  
  public static final int activity_crop_photo = 0x7f0c0049;
  
  public static final int activity_day_night = 0x7f0c004a;
  
  public static final int activity_display_preference = 0x7f0c004b;
  
  public static final int activity_endisable_service = 0x7f0c004c;
  
  public static final int activity_favorite_comment = 0x7f0c004d;
  
  public static final int activity_imageview = 0x7f0c004e;
  
  public static final int activity_load_play_info_new = 0x7f0c004f;
  
  public static final int activity_message_detail_list = 0x7f0c0050;
  
  public static final int activity_my_favorite_detail = 0x7f0c0051;
  
  public static final int activity_notification = 0x7f0c0052;
  
  public static final int activity_pager_video = 0x7f0c0053;
  
  public static final int activity_pk_setting = 0x7f0c0054;
  
  public static final int activity_play_game_loading = 0x7f0c0055;
  
  public static final int activity_play_game_waiting = 0x7f0c0056;
  
  public static final int activity_privacy = 0x7f0c0057;
  
  public static final int activity_profile_topic_list = 0x7f0c0058;
  
  /**
   * The word activity appears twice in activity_question_audit_activity as written. A reference
   * must spell it exactly so, since a name that differs by one character does not compile.
   */
  public static final int activity_question_audit_activity = 0x7f0c0059;
  
  public static final int activity_reward_video = 0x7f0c005a;
  
  public static final int activity_screen_share = 0x7f0c005b;
  
  public static final int activity_system_share = 0x7f0c005c;
  
  public static final int activity_teenage_mode = 0x7f0c005d;
  
  public static final int activity_topic_category = 0x7f0c005e;
  
  public static final int activity_topic_detail_info = 0x7f0c005f;
  
  public static final int activity_topic_search = 0x7f0c0060;
  
  public static final int activity_verify_and_reset = 0x7f0c0061;
  
  public static final int activity_wx_pay_entry = 0x7f0c0062;
  
  /**
   * add_one_fragment_layout follows the activity_ group because "ad" is compared with "ac" at the
   * second character and 'd' sorts higher. Its value is 0x63, which is 99.
   */
  public static final int add_one_fragment_layout = 0x7f0c0063;
  
  public static final int all_share_dialog = 0x7f0c0064;
  
  public static final int anythink_myoffer_activity_ad = 0x7f0c0065;
  
  public static final int anythink_myoffer_banner_ad_layout_300x250 = 0x7f0c0066;
  
  public static final int anythink_myoffer_banner_ad_layout_320x50 = 0x7f0c0067;
  
  public static final int anythink_myoffer_banner_ad_layout_320x90 = 0x7f0c0068;
  
  public static final int anythink_myoffer_banner_ad_layout_728x90 = 0x7f0c0069;
  
  public static final int anythink_myoffer_banner_ad_layout_pure_picture = 0x7f0c006a;
  
  public static final int anythink_myoffer_bottom_banner = 0x7f0c006b;
  
  public static final int anythink_myoffer_splash_ad_land_layout = 0x7f0c006c;
  
  public static final int anythink_myoffer_splash_ad_layout = 0x7f0c006d;
  
  public static final int anythink_privace_policy_layout = 0x7f0c006e;
  
  public static final int arrow_refresh_header = 0x7f0c006f;
  
  public static final int authsdk_dialog_layout = 0x7f0c0070;
  
  public static final int authsdk_loading_dialog_layout = 0x7f0c0071;
  
  public static final int award = 0x7f0c0072;
  
  public static final int award_list = 0x7f0c0073;
  
  public static final int award_list_item = 0x7f0c0074;
  
  /**
   * banner is 0x75, or 117, and banner_view follows it at 0x76. By the prefix rule, a bare name
   * always sits just before any name that extends it with a suffix, as long as no name in between
   * starts with it.
   */
  public static final int banner = 0x7f0c0075;
  
  public static final int banner_view = 0x7f0c0076;
  
  public static final int bottom_share_popup = 0x7f0c0077;
  
  public static final int bottom_sheet_edit_popup = 0x7f0c0078;
  
  public static final int bottom_sheet_pick_popup = 0x7f0c0079;
  
  public static final int bottom_sheet_select_popup = 0x7f0c007a;
  
  public static final int center_frame = 0x7f0c007b;
  
  public static final int center_frame_content = 0x7f0c007c;
  
  public static final int challenge_item = 0x7f0c007d;
  
  /**
   * challenge_item_dropdown_6buttons sorts ahead of challenge_item_dropdown_cancel because the
   * digit '6' (0x36) is below every lowercase letter. Digits are compared as characters, not by
   * numeric value.
   */
  public static final int challenge_item_dropdown_6buttons = 0x7f0c007e;
  
  public static final int challenge_item_dropdown_cancel = 0x7f0c007f;
  
  public static final int challenge_item_dropdown_income = 0x7f0c0080;
  
  public static final int challenge_item_dropdown_nudge = 0x7f0c0081;
  
  public static final int challenge_item_dropdown_unviewed_result = 0x7f0c0082;
  
  public static final int challenge_topic_list_item = 0x7f0c0083;
  
  /**
   * chat is 0x84, or 132. The four chat_item_ names that follow take 0x85 through 0x88, in the
   * order from, other, rich_info, to.
   */
  public static final int chat = 0x7f0c0084;
  
  public static final int chat_item_from = 0x7f0c0085;
  
  public static final int chat_item_other = 0x7f0c0086;
  
  public static final int chat_item_rich_info = 0x7f0c0087;
  
  public static final int chat_item_to = 0x7f0c0088;
  
  public static final int colorful_titled_list_layout = 0x7f0c0089;
  
  public static final int comment_explain_list = 0x7f0c008a;
  
  public static final int common_action_bar = 0x7f0c008b;
  
  public static final int common_date_picker = 0x7f0c008c;
  
  public static final int common_favorite_header = 0x7f0c008d;
  
  public static final int common_tab_layout = 0x7f0c008e;
  
  public static final int common_toast = 0x7f0c008f;
  
  public static final int common_upgrade_dialog = 0x7f0c0090;
  
  public static final int component_big_avatar_left_view = 0x7f0c0091;
  
  public static final int component_big_avatar_right_view = 0x7f0c0092;
  
  public static final int component_link_item = 0x7f0c0093;
  
  public static final int component_small_avatar_left_view = 0x7f0c0094;
  
  public static final int component_small_avatar_right_view = 0x7f0c0095;
  
  public static final int component_syn_option = 0x7f0c0096;
  
  public static final int component_user_level_icon = 0x7f0c0097;
  
  public static final int contribute_button = 0x7f0c0098;
  
  public static final int contribution = 0x7f0c0099;
  
  public static final int contribution_detail = 0x7f0c009a;
  
  public static final int contribution_list = 0x7f0c009b;
  
  public static final int contribution_main_layout = 0x7f0c009c;
  
  public static final int contribution_question_count_title_layout = 0x7f0c009d;
  
  public static final int contribution_question_list_layout = 0x7f0c009e;
  
  public static final int contribution_subject_item = 0x7f0c009f;
  
  public static final int count_down_progressbar = 0x7f0c00a0;
  
  /**
   * count_down_scroe_bar is spelled as shown, and any reference has to match that spelling. It
   * follows count_down_progressbar because 'p' sorts below 's'.
   */
  public static final int count_down_scroe_bar = 0x7f0c00a1;
  
  public static final int cp_activity_city_list = 0x7f0c00a2;
  
  public static final int cp_item_city_listview = 0x7f0c00a3;
  
  public static final int cp_item_hot_city_gridview = 0x7f0c00a4;
  
  public static final int cp_item_search_result_listview = 0x7f0c00a5;
  
  public static final int cp_view_hot_city = 0x7f0c00a6;
  
  public static final int cp_view_locate_city = 0x7f0c00a7;
  
  public static final int create_magazine_activity = 0x7f0c00a8;
  
  public static final int create_magazine_detail_activity = 0x7f0c00a9;
  
  public static final int create_magazine_topic_activity = 0x7f0c00aa;
  
  public static final int create_question = 0x7f0c00ab;
  
  public static final int create_question_bottom_recorder_dialog_layout = 0x7f0c00ac;
  
  public static final int create_question_topic = 0x7f0c00ad;
  
  public static final int create_question_topic_item = 0x7f0c00ae;
  
  public static final int create_reply_activity = 0x7f0c00af;
  
  public static final int custom_dialog = 0x7f0c00b0;
  
  public static final int custom_facerelativelayout = 0x7f0c00b1;
  
  public static final int custom_popup_invite = 0x7f0c00b2;
  
  public static final int custom_sign_popup = 0x7f0c00b3;
  
  public static final int custom_sign_reward_popup = 0x7f0c00b4;
  
  public static final int day_game = 0x7f0c00b5;
  
  /**
   * design_bottom_navigation_item is 0xb6, or 182, and it sits before the dialog_ group. The
   * reason is that "de" sorts below "di" at the second character.
   */
  public static final int design_bottom_navigation_item = 0x7f0c00b6;
  
  public static final int design_bottom_sheet_dialog = 0x7f0c00b7;
  
  public static final int design_layout_snackbar = 0x7f0c00b8;
  
  public static final int design_layout_snackbar_include = 0x7f0c00b9;
  
  public static final int design_layout_tab_icon = 0x7f0c00ba;
  
  public static final int design_layout_tab_text = 0x7f0c00bb;
  
  public static final int design_menu_item_action_area = 0x7f0c00bc;
  
  public static final int design_navigation_item = 0x7f0c00bd;
  
  public static final int design_navigation_item_header = 0x7f0c00be;
  
  public static final int design_navigation_item_separator = 0x7f0c00bf;
  
  public static final int design_navigation_item_subheader = 0x7f0c00c0;
  
  public static final int design_navigation_menu = 0x7f0c00c1;
  
  public static final int design_navigation_menu_item = 0x7f0c00c2;
  
  public static final int design_text_input_end_icon = 0x7f0c00c3;
  
  public static final int design_text_input_start_icon = 0x7f0c00c4;
  
  public static final int dialog_achievement_medal_fragment = 0x7f0c00c5;
  
  public static final int dialog_carry_tip = 0x7f0c00c6;
  
  public static final int dialog_comment = 0x7f0c00c7;
  
  public static final int dialog_copy_content = 0x7f0c00c8;
  
  public static final int dialog_cur_login_tip = 0x7f0c00c9;
  
  public static final int dialog_fragment_begin_game = 0x7f0c00ca;
  
  public static final int dialog_fragment_challenge_notify = 0x7f0c00cb;
  
  /**
   * dialog_fragment_confirm is 0xcc, or 204. Its fellow dialog_fragment_ names run from 0xca,
   * dialog_fragment_begin_game, to 0xd5, dialog_fragment_sys_notify.
   */
  public static final int dialog_fragment_confirm = 0x7f0c00cc;
  
  public static final int dialog_fragment_create_question_succeed = 0x7f0c00cd;
  
  public static final int dialog_fragment_first = 0x7f0c00ce;
  
  public static final int dialog_fragment_game_mode = 0x7f0c00cf;
  
  public static final int dialog_fragment_input = 0x7f0c00d0;
  
  public static final int dialog_fragment_notify = 0x7f0c00d1;
  
  public static final int dialog_fragment_share = 0x7f0c00d2;
  
  public static final int dialog_fragment_share_to_weixin = 0x7f0c00d3;
  
  public static final int dialog_fragment_surrender = 0x7f0c00d4;
  
  public static final int dialog_fragment_sys_notify = 0x7f0c00d5;
  
  public static final int dialog_new_link_tip = 0x7f0c00d6;
  
  public static final int dialog_normal = 0x7f0c00d7;
  
  public static final int dialog_normal_list_item = 0x7f0c00d8;
  
  public static final int dialog_play_game_waiting = 0x7f0c00d9;
  
  public static final int dialog_play_result_share_tip = 0x7f0c00da;
  
  public static final int dialog_welcome_notice = 0x7f0c00db;
  
  public static final int discuss = 0x7f0c00dc;
  
  public static final int discuss_create = 0x7f0c00dd;
  
  public static final int discuss_detail_layout = 0x7f0c00de;
  
  public static final int discuss_group_list_item_layout = 0x7f0c00df;
  
  public static final int discuss_list_more_dialog_layout = 0x7f0c00e0;
  
  public static final int discuss_reply_item = 0x7f0c00e1;
  
  public static final int discuss_subject_item = 0x7f0c00e2;
  
  /**
   * dr_fun_controller, at 0xe3 (227), sits between the discuss_ group and
   * edit_pic_and_text_image_layout. The reason is that 'i' < 'r' at the second character and 'd' <
   * 'e' at the first.
   */
  public static final int dr_fun_controller = 0x7f0c00e3;
  
  public static final int edit_pic_and_text_image_layout = 0x7f0c00e4;
  
  public static final int edit_pic_text_dialog = 0x7f0c00e5;
  
  public static final int expert_rank_action_bar = 0x7f0c00e6;
  
  public static final int favorite_activity = 0x7f0c00e7;
  
  public static final int favorite_comment_reply_item = 0x7f0c00e8;
  
  public static final int feed_share_list_item_layout = 0x7f0c00e9;
  
  public static final int feedback_activity = 0x7f0c00ea;
  
  public static final int follow_main_layout = 0x7f0c00eb;
  
  public static final int fragment_account_change_phone = 0x7f0c00ec;
  
  public static final int fragment_account_password = 0x7f0c00ed;
  
  public static final int fragment_account_phone_code = 0x7f0c00ee;
  
  public static final int fragment_account_verify_code = 0x7f0c00ef;
  
  public static final int fragment_activity = 0x7f0c00f0;
  
  public static final int fragment_common_webview = 0x7f0c00f1;
  
  public static final int fragment_container = 0x7f0c00f2;
  
  public static final int fragment_display_preference = 0x7f0c00f3;
  
  public static final int fragment_do_not_disturb = 0x7f0c00f4;
  
  public static final int fragment_message_challenge_list = 0x7f0c00f5;
  
  public static final int fragment_message_detail_list = 0x7f0c00f6;
  
  public static final int fragment_notification = 0x7f0c00f7;
  
  public static final int fragment_password_verify = 0x7f0c00f8;
  
  /**
   * fragment_pk is 0xf9, or 249, and it comes before fragment_privacy. After the shared
   * "fragment_p", 'k' sorts below 'r'.
   */
  public static final int fragment_pk = 0x7f0c00f9;
  
  public static final int fragment_privacy = 0x7f0c00fa;
  
  public static final int fragment_privacy_black_list = 0x7f0c00fb;
  
  public static final int fragment_privacy_moment_block = 0x7f0c00fc;
  
  public static final int fragment_privacy_set = 0x7f0c00fd;
  
  public static final int fragment_screen_share_basic = 0x7f0c00fe;
  
  public static final int fragment_screen_share_game_rank = 0x7f0c00ff;
  
  /**
   * fragment_screen_share_game_result is the first value whose low half needs three hex digits,
   * 0x100, or 256. Counting continues past 0xff into 0x100 without changing the shared upper half
   * 0x7f0c.
   */
  public static final int fragment_screen_share_game_result = 0x7f0c0100;
  
  public static final int fragment_screen_share_post = 0x7f0c0101;
  
  public static final int fragment_screen_share_user = 0x7f0c0102;
  
  public static final int fragment_search_all = 0x7f0c0103;
  
  public static final int fragment_teenage_mode_confirm = 0x7f0c0104;
  
  public static final int fragment_teenage_mode_switch = 0x7f0c0105;
  
  public static final int fragment_topic_search = 0x7f0c0106;
  
  public static final int fragment_video_preference = 0x7f0c0107;
  
  public static final int friend_feed_card = 0x7f0c0108;
  
  public static final int friend_feed_card_bottom_view = 0x7f0c0109;
  
  public static final int friend_feed_card_content_view = 0x7f0c010a;
  
  public static final int friend_feed_card_head_view = 0x7f0c010b;
  
  public static final int friend_feed_card_levelup_view = 0x7f0c010c;
  
  public static final int friend_feed_card_link_view = 0x7f0c010d;
  
  public static final int friend_feed_card_photo_view = 0x7f0c010e;
  
  public static final int friend_feed_card_question_view = 0x7f0c010f;
  
  public static final int friend_feed_content_fragment = 0x7f0c0110;
  
  public static final int friend_list_game_item = 0x7f0c0111;
  
  public static final int friends_at_weibo = 0x7f0c0112;
  
  public static final int friends_at_weibo_empty_view = 0x7f0c0113;
  
  public static final int friends_at_weibo_title = 0x7f0c0114;
  
  public static final int friends_contact_list_item = 0x7f0c0115;
  
  public static final int friends_in_contact = 0x7f0c0116;
  
  public static final int friends_in_contact_header = 0x7f0c0117;
  
  public static final int friends_in_other = 0x7f0c0118;
  
  public static final int friends_list_item = 0x7f0c0119;
  
  public static final int friends_weibo_list_item = 0x7f0c011a;
  
  public static final int game_mode_activity = 0x7f0c011b;
  
  public static final int game_mode_grid_user_item = 0x7f0c011c;
  
  public static final int game_ranking_item = 0x7f0c011d;
  
  public static final int game_result_fragment_activity = 0x7f0c011e;
  
  public static final int grid_single_image = 0x7f0c011f;
  
  public static final int guide_voice_layout = 0x7f0c0120;
  
  public static final int guide_voice_page_four_layout = 0x7f0c0121;
  
  public static final int guide_voice_page_one_layout = 0x7f0c0122;
  
  public static final int guide_voice_page_three_layout = 0x7f0c0123;
  
  public static final int guide_voice_page_two_layout = 0x7f0c0124;
  
  /**
   * gusture_image and gusture_image_list are spelled as shown, and references must match that
   * spelling. The list variant comes one step later, at 0x126, by the prefix rule.
   */
  public static final int gusture_image = 0x7f0c0125;
  
  public static final int gusture_image_list = 0x7f0c0126;
  
  /**
   * hall is 0x127, or 295. home, at 0x12d (301), comes six entries later, after hall_item,
   * header_bar, header_bar_switch_buttons, history and hms_download_progress.
   */
  public static final int hall = 0x7f0c0127;
  
  public static final int hall_item = 0x7f0c0128;
  
  public static final int header_bar = 0x7f0c0129;
  
  public static final int header_bar_switch_buttons = 0x7f0c012a;
  
  public static final int history = 0x7f0c012b;
  
  public static final int hms_download_progress = 0x7f0c012c;
  
  public static final int home = 0x7f0c012d;
  
  public static final int home_all_topic = 0x7f0c012e;
  
  public static final int home_all_topic_btn = 0x7f0c012f;
  
  public static final int home_challenge_list = 0x7f0c0130;
  
  public static final int home_fragment = 0x7f0c0131;
  
  public static final int home_grid_topic_item = 0x7f0c0132;
  
  public static final int home_hot_topic = 0x7f0c0133;
  
  public static final int home_pick = 0x7f0c0134;
  
  public static final int home_topic_grid_view = 0x7f0c0135;
  
  public static final int home_topic_view_pager = 0x7f0c0136;
  
  public static final int hot_topic_list = 0x7f0c0137;
  
  public static final int interest_selected_activity = 0x7f0c0138;
  
  public static final int interest_selected_item = 0x7f0c0139;
  
  public static final int interest_selected_viewgroup = 0x7f0c013a;
  
  public static final int interest_tips_activity = 0x7f0c013b;
  
  public static final int item_face = 0x7f0c013c;
  
  public static final int item_video_error_view = 0x7f0c013d;
  
  public static final int item_video_gesture_control_view = 0x7f0c013e;
  
  /**
   * juyouqu_dialog is the only name starting with 'j'. It sits at 0x13f between
   * item_video_gesture_control_view and latest_challenge_item.
   */
  public static final int juyouqu_dialog = 0x7f0c013f;
  
  public static final int latest_challenge_item = 0x7f0c0140;
  
  public static final int latest_challenge_layout = 0x7f0c0141;
  
  public static final int layout_date_picker_view = 0x7f0c0142;
  
  public static final int layout_float_video_controller = 0x7f0c0143;
  
  public static final int legal_and_police_view = 0x7f0c0144;
  
  /**
   * level_cirlce_progressbar is spelled as shown. It follows legal_and_police_view because, after
   * "le", 'g' sorts below 'v'.
   */
  public static final int level_cirlce_progressbar = 0x7f0c0145;
  
  public static final int link_share_webview_activity_layout = 0x7f0c0146;
  
  public static final int link_share_webview_layout = 0x7f0c0147;
  
  public static final int link_tip_dialog = 0x7f0c0148;
  
  public static final int list_item_pager_video = 0x7f0c0149;
  
  public static final int list_item_play_controller = 0x7f0c014a;
  
  public static final int list_item_plus_topic = 0x7f0c014b;
  
  public static final int list_loading_view = 0x7f0c014c;
  
  public static final int list_question_report_item = 0x7f0c014d;
  
  public static final int list_video_controller = 0x7f0c014e;
  
  /**
   * loading_dialog is 0x14f, or 335. The names loading_play_info, loading_vs and
   * loading_vs_fragment follow it in turn, the last extending loading_vs by the prefix rule.
   */
  public static final int loading_dialog = 0x7f0c014f;
  
  public static final int loading_play_info = 0x7f0c0150;
  
  public static final int loading_vs = 0x7f0c0151;
  
  public static final int loading_vs_fragment = 0x7f0c0152;
  
  public static final int login_fragment = 0x7f0c0153;
  
  public static final int love_game = 0x7f0c0154;
  
  public static final int magazine_activity_fragment = 0x7f0c0155;
  
  public static final int magazine_collect_layout = 0x7f0c0156;
  
  public static final int magazine_collect_list_item = 0x7f0c0157;
  
  public static final int magazine_detail_header_info_layout = 0x7f0c0158;
  
  public static final int magazine_detail_layout = 0x7f0c0159;
  
  /**
   * main_activity is 0x15a, or 346. It precedes main_plus_activity because 'a' sorts below 'p',
   * and main_sidemenu_right then follows as 's' comes after 'p'.
   */
  public static final int main_activity = 0x7f0c015a;
  
  public static final int main_plus_activity = 0x7f0c015b;
  
  public static final int main_sidemenu_right = 0x7f0c015c;
  
  public static final int main_slidemenu_new_layout = 0x7f0c015d;
  
  public static final int master_edition_activity = 0x7f0c015e;
  
  public static final int master_edition_fragment = 0x7f0c015f;
  
  public static final int match_loading_item = 0x7f0c0160;
  
  /**
   * message is 0x161, or 353, and its suffixed names run on from 0x162. Because the bare name is a
   * prefix of all of them, it comes first.
   */
  public static final int message = 0x7f0c0161;
  
  public static final int message_challenge_list_item = 0x7f0c0162;
  
  public static final int message_conversation_list_item = 0x7f0c0163;
  
  public static final int message_detail_list = 0x7f0c0164;
  
  public static final int message_detail_list_item = 0x7f0c0165;
  
  public static final int message_list_item = 0x7f0c0166;
  
  public static final int message_list_msg_item = 0x7f0c0167;
  
  public static final int message_list_sim_item = 0x7f0c0168;
  
  public static final int message_notice_item = 0x7f0c0169;
  
  public static final int message_notice_vs_layout = 0x7f0c016a;
  
  public static final int message_notification = 0x7f0c016b;
  
  public static final int message_topic_header_layout = 0x7f0c016c;
  
  public static final int mobads_cutom_notification_layout = 0x7f0c016d;
  
  public static final int moment_block_item = 0x7f0c016e;
  
  public static final int move_number_children_view = 0x7f0c016f;
  
  public static final int move_number_layout = 0x7f0c0170;
  
  /**
   * mtrl_alert_dialog is 0x171, or 369, and opens the mtrl_ group, which ends at
   * mtrl_picker_text_input_date_range, 0x18c. The group lands after move_number_layout because 'o'
   * sorts below 't' at the second character.
   */
  public static final int mtrl_alert_dialog = 0x7f0c0171;
  
  public static final int mtrl_alert_dialog_actions = 0x7f0c0172;
  
  public static final int mtrl_alert_dialog_title = 0x7f0c0173;
  
  public static final int mtrl_alert_select_dialog_item = 0x7f0c0174;
  
  public static final int mtrl_alert_select_dialog_multichoice = 0x7f0c0175;
  
  public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0c0176;
  
  public static final int mtrl_calendar_day = 0x7f0c0177;
  
  public static final int mtrl_calendar_day_of_week = 0x7f0c0178;
  
  public static final int mtrl_calendar_days_of_week = 0x7f0c0179;
  
  public static final int mtrl_calendar_horizontal = 0x7f0c017a;
  
  public static final int mtrl_calendar_month = 0x7f0c017b;
  
  public static final int mtrl_calendar_month_labeled = 0x7f0c017c;
  
  public static final int mtrl_calendar_month_navigation = 0x7f0c017d;
  
  public static final int mtrl_calendar_months = 0x7f0c017e;
  
  public static final int mtrl_calendar_vertical = 0x7f0c017f;
  
  public static final int mtrl_calendar_year = 0x7f0c0180;
  
  public static final int mtrl_layout_snackbar = 0x7f0c0181;
  
  public static final int mtrl_layout_snackbar_include = 0x7f0c0182;
  
  public static final int mtrl_picker_actions = 0x7f0c0183;
  
  public static final int mtrl_picker_dialog = 0x7f0c0184;
  
  public static final int mtrl_picker_fullscreen = 0x7f0c0185;
  
  public static final int mtrl_picker_header_dialog = 0x7f0c0186;
  
  public static final int mtrl_picker_header_fullscreen = 0x7f0c0187;
  
  public static final int mtrl_picker_header_selection_text = 0x7f0c0188;
  
  public static final int mtrl_picker_header_title_text = 0x7f0c0189;
  
  public static final int mtrl_picker_header_toggle = 0x7f0c018a;
  
  public static final int mtrl_picker_text_input_date = 0x7f0c018b;
  
  public static final int mtrl_picker_text_input_date_range = 0x7f0c018c;
  
  /**
   * multi_floder_item_layout is spelled as shown. It sorts before multi_photo_item_layout because
   * 'f' sorts below 'p'.
   */
  public static final int multi_floder_item_layout = 0x7f0c018d;
  
  public static final int multi_photo_item_layout = 0x7f0c018e;
  
  public static final int multi_pic_item = 0x7f0c018f;
  
  public static final int multi_picture_activity_layout = 0x7f0c0190;
  
  public static final int music_question_layout = 0x7f0c0191;
  
  public static final int new_friends_activity_fragment = 0x7f0c0192;
  
  public static final int normal_question_layout = 0x7f0c0193;
  
  /**
   * notification_action is 0x194, or 404. It comes before notification_action_tombstone by the
   * prefix rule and before notification_media_action because 'a' sorts below 'm'.
   */
  public static final int notification_action = 0x7f0c0194;
  
  public static final int notification_action_tombstone = 0x7f0c0195;
  
  public static final int notification_media_action = 0x7f0c0196;
  
  public static final int notification_media_cancel_action = 0x7f0c0197;
  
  public static final int notification_template_big_media = 0x7f0c0198;
  
  public static final int notification_template_big_media_custom = 0x7f0c0199;
  
  public static final int notification_template_big_media_narrow = 0x7f0c019a;
  
  public static final int notification_template_big_media_narrow_custom = 0x7f0c019b;
  
  public static final int notification_template_custom_big = 0x7f0c019c;
  
  public static final int notification_template_icon_group = 0x7f0c019d;
  
  public static final int notification_template_lines_media = 0x7f0c019e;
  
  public static final int notification_template_media = 0x7f0c019f;
  
  public static final int notification_template_media_custom = 0x7f0c01a0;
  
  public static final int notification_template_part_chronometer = 0x7f0c01a1;
  
  public static final int notification_template_part_time = 0x7f0c01a2;
  
  public static final int pic_question_layout = 0x7f0c01a3;
  
  public static final int play_choose_topic_item = 0x7f0c01a4;
  
  public static final int play_coins_view = 0x7f0c01a5;
  
  public static final int play_options_view = 0x7f0c01a6;
  
  public static final int play_question_layout = 0x7f0c01a7;
  
  /**
   * play_result is 0x1a8, or 424. The ten play_result_ names that follow take 0x1a9 through 0x1b2,
   * so play_result_title_view ends at 434.
   */
  public static final int play_result = 0x7f0c01a8;
  
  public static final int play_result_btn_view = 0x7f0c01a9;
  
  public static final int play_result_competition_view = 0x7f0c01aa;
  
  public static final int play_result_level_rl_view = 0x7f0c01ab;
  
  public static final int play_result_lyt_share_view = 0x7f0c01ac;
  
  public static final int play_result_question_playback = 0x7f0c01ad;
  
  public static final int play_result_rule_popup = 0x7f0c01ae;
  
  public static final int play_result_score_view = 0x7f0c01af;
  
  public static final int play_result_share = 0x7f0c01b0;
  
  public static final int play_result_snap = 0x7f0c01b1;
  
  public static final int play_result_title_view = 0x7f0c01b2;
  
  public static final int play_top_title_view = 0x7f0c01b3;
  
  public static final int plus_fragment = 0x7f0c01b4;
  
  public static final int poster_upload_option_dialog = 0x7f0c01b5;
  
  /**
   * profile is 0x1b6, or 438. It is followed by the profile_ names and then progressbar_test at
   * 0x1d0, since "prof" sorts below "prog".
   */
  public static final int profile = 0x7f0c01b6;
  
  public static final int profile_center_activity = 0x7f0c01b7;
  
  public static final int profile_center_alert_dialog = 0x7f0c01b8;
  
  public static final int profile_center_block = 0x7f0c01b9;
  
  public static final int profile_center_header_view = 0x7f0c01ba;
  
  public static final int profile_center_topic_item = 0x7f0c01bb;
  
  public static final int profile_doctor_rv_item = 0x7f0c01bc;
  
  public static final int profile_favorite_fragment = 0x7f0c01bd;
  
  public static final int profile_home_header_view = 0x7f0c01be;
  
  public static final int profile_home_like_topic_item = 0x7f0c01bf;
  
  public static final int profile_home_view = 0x7f0c01c0;
  
  public static final int profile_layout = 0x7f0c01c1;
  
  public static final int profile_level_item_layout = 0x7f0c01c2;
  
  public static final int profile_level_list_item = 0x7f0c01c3;
  
  public static final int profile_level_rv_item = 0x7f0c01c4;
  
  public static final int profile_magazine_empty_view = 0x7f0c01c5;
  
  public static final int profile_magazine_list_item = 0x7f0c01c6;
  
  public static final int profile_my_favorite_list_item = 0x7f0c01c7;
  
  public static final int profile_others_rv_item = 0x7f0c01c8;
  
  public static final int profile_question_empty_view = 0x7f0c01c9;
  
  public static final int profile_question_fragment = 0x7f0c01ca;
  
  public static final int profile_ringchart = 0x7f0c01cb;
  
  public static final int profile_ringchart_small = 0x7f0c01cc;
  
  public static final int profile_score_item = 0x7f0c01cd;
  
  public static final int profile_score_view = 0x7f0c01ce;
  
  public static final int profile_userinfo = 0x7f0c01cf;
  
  public static final int progressbar_test = 0x7f0c01d0;
  
  public static final int ptr_header = 0x7f0c01d1;
  
  public static final int pull_to_refresh_header_horizontal = 0x7f0c01d2;
  
  public static final int pull_to_refresh_header_vertical = 0x7f0c01d3;
  
  public static final int push_expandable_big_image_notification = 0x7f0c01d4;
  
  public static final int push_expandable_big_text_notification = 0x7f0c01d5;
  
  public static final int push_pure_pic_notification = 0x7f0c01d6;
  
  /**
   * quesiton_reply_item is spelled as shown. It sorts ahead of every question_ name because, at
   * the fifth character, 'i' sorts below 't'.
   */
  public static final int quesiton_reply_item = 0x7f0c01d7;
  
  public static final int question_action_alert_dialog = 0x7f0c01d8;
  
  public static final int question_audit_error = 0x7f0c01d9;
  
  /**
   * question_card is 0x1da, or 474. question_card_layout follows at 0x1db by the prefix rule.
   */
  public static final int question_card = 0x7f0c01da;
  
  public static final int question_card_layout = 0x7f0c01db;
  
  public static final int question_detail = 0x7f0c01dc;
  
  public static final int question_detail_not_pass_reason_list_item = 0x7f0c01dd;
  
  public static final int question_detail_toolbar_assessor = 0x7f0c01de;
  
  public static final int question_detail_toolbar_contributor_online = 0x7f0c01df;
  
  public static final int question_detail_toolbar_contributor_pending = 0x7f0c01e0;
  
  public static final int question_detail_toolbar_empty = 0x7f0c01e1;
  
  public static final int question_detail_toolbar_expert = 0x7f0c01e2;
  
  public static final int question_detail_toolbar_input = 0x7f0c01e3;
  
  public static final int question_explain_item = 0x7f0c01e4;
  
  public static final int question_good_ungood_layout = 0x7f0c01e5;
  
  public static final int question_info_layout = 0x7f0c01e6;
  
  public static final int question_reply_activity = 0x7f0c01e7;
  
  public static final int question_reply_menu = 0x7f0c01e8;
  
  public static final int question_report_activity = 0x7f0c01e9;
  
  public static final int question_search = 0x7f0c01ea;
  
  public static final int question_search_history = 0x7f0c01eb;
  
  public static final int question_share_alert_dialog = 0x7f0c01ec;
  
  /**
   * rank is 0x1ed, or 493. The bare name comes before rank_list_header and
   * rank_list_header_4_share, whose digit suffix does not change their place after
   * rank_list_header.
   */
  public static final int rank = 0x7f0c01ed;
  
  public static final int rank_list_header = 0x7f0c01ee;
  
  public static final int rank_list_header_4_share = 0x7f0c01ef;
  
  public static final int rank_list_item = 0x7f0c01f0;
  
  public static final int rank_today_item = 0x7f0c01f1;
  
  public static final int rank_today_layout = 0x7f0c01f2;
  
  public static final int recommend = 0x7f0c01f3;
  
  public static final int recommend_fragment = 0x7f0c01f4;
  
  public static final int recommend_list_item = 0x7f0c01f5;
  
  public static final int reference = 0x7f0c01f6;
  
  public static final int register_basic = 0x7f0c01f7;
  
  public static final int register_verify = 0x7f0c01f8;
  
  public static final int right_frame_menu = 0x7f0c01f9;
  
  public static final int right_menu_fragment = 0x7f0c01fa;
  
  public static final int search_bar = 0x7f0c01fb;
  
  public static final int search_friend_activity = 0x7f0c01fc;
  
  public static final int search_loading_layout = 0x7f0c01fd;
  
  /**
   * select_dialog_item_material is 0x1fe, or 510. The two entries after it reach 0x200 with
   * select_dialog_singlechoice_material, because the multichoice one takes 0x1ff.
   */
  public static final int select_dialog_item_material = 0x7f0c01fe;
  
  public static final int select_dialog_multichoice_material = 0x7f0c01ff;
  
  public static final int select_dialog_singlechoice_material = 0x7f0c0200;
  
  public static final int select_topic = 0x7f0c0201;
  
  public static final int send_content_activity = 0x7f0c0202;
  
  public static final int send_content_follower_topic_dialog_layout = 0x7f0c0203;
  
  /**
   * setting is 0x204, or 516. It comes before setting_entry, which in turn comes before its own
   * with_action and with_swtich extensions by the prefix rule.
   */
  public static final int setting = 0x7f0c0204;
  
  public static final int setting_entry = 0x7f0c0205;
  
  public static final int setting_entry_with_action = 0x7f0c0206;
  
  /**
   * setting_entry_with_swtich is spelled as shown. A reference to any other spelling will not
   * compile.
   */
  public static final int setting_entry_with_swtich = 0x7f0c0207;
  
  public static final int setting_profile = 0x7f0c0208;
  
  public static final int setting_profile_detail = 0x7f0c0209;
  
  public static final int sherlock_spinner_dropdown_item = 0x7f0c020a;
  
  public static final int sherlock_spinner_item = 0x7f0c020b;
  
  public static final int sign_card = 0x7f0c020c;
  
  public static final int sign_reward_tip = 0x7f0c020d;
  
  public static final int single_play_activity = 0x7f0c020e;
  
  public static final int slidingmenumain = 0x7f0c020f;
  
  /**
   * splash is 0x210, or 528. It sits between slidingmenumain and the square_ group, since 'l' <
   * 'p' < 'q' at the second character.
   */
  public static final int splash = 0x7f0c0210;
  
  public static final int square_expert_list_item_layout = 0x7f0c0211;
  
  public static final int square_magazine_list_item_layout = 0x7f0c0212;
  
  public static final int square_magazine_main_layout = 0x7f0c0213;
  
  public static final int square_main_layout = 0x7f0c0214;
  
  public static final int square_match_main_layout = 0x7f0c0215;
  
  public static final int square_picks_topic_gridview_item_layout = 0x7f0c0216;
  
  public static final int square_popular_topic_item = 0x7f0c0217;
  
  public static final int square_tab_layout = 0x7f0c0218;
  
  public static final int square_topic_gridview_item_layout = 0x7f0c0219;
  
  public static final int square_topic_header_layout = 0x7f0c021a;
  
  public static final int square_topic_list_item_layout = 0x7f0c021b;
  
  public static final int square_topic_main_layout = 0x7f0c021c;
  
  public static final int start_all_category = 0x7f0c021d;
  
  public static final int start_fragment = 0x7f0c021e;
  
  public static final int start_fragment_new = 0x7f0c021f;
  
  /**
   * store is 0x220, or 544, followed by store_activity and store_deposit_item at 0x221 and 0x222.
   */
  public static final int store = 0x7f0c0220;
  
  public static final int store_activity = 0x7f0c0221;
  
  public static final int store_deposit_item = 0x7f0c0222;
  
  public static final int support_simple_spinner_dropdown_item = 0x7f0c0223;
  
  /**
   * test_action_chip is 0x224, or 548. The test_ names run to test_toolbar_surface at 0x22c, and
   * the text_view_ names follow because 's' sorts below 'x'.
   */
  public static final int test_action_chip = 0x7f0c0224;
  
  public static final int test_chip_zero_corner_radius = 0x7f0c0225;
  
  public static final int test_design_checkbox = 0x7f0c0226;
  
  public static final int test_design_radiobutton = 0x7f0c0227;
  
  public static final int test_reflow_chipgroup = 0x7f0c0228;
  
  public static final int test_toolbar = 0x7f0c0229;
  
  public static final int test_toolbar_custom_background = 0x7f0c022a;
  
  public static final int test_toolbar_elevation = 0x7f0c022b;
  
  public static final int test_toolbar_surface = 0x7f0c022c;
  
  public static final int text_view_with_line_height_from_appearance = 0x7f0c022d;
  
  public static final int text_view_with_line_height_from_layout = 0x7f0c022e;
  
  public static final int text_view_with_line_height_from_style = 0x7f0c022f;
  
  public static final int text_view_with_theme_line_height = 0x7f0c0230;
  
  public static final int text_view_without_line_height = 0x7f0c0231;
  
  public static final int tics_layout = 0x7f0c0232;
  
  public static final int toast = 0x7f0c0233;
  
  public static final int toast_icon = 0x7f0c0234;
  
  public static final int topic_category_search_item = 0x7f0c0235;
  
  public static final int topic_detail_auditor_item = 0x7f0c0236;
  
  public static final int topic_detail_discuss_header_layout = 0x7f0c0237;
  
  public static final int topic_detail_discuss_layout = 0x7f0c0238;
  
  public static final int topic_detail_expert_layout = 0x7f0c0239;
  
  public static final int topic_detail_expert_list_item_content_layout = 0x7f0c023a;
  
  public static final int topic_detail_expert_list_item_title_layout = 0x7f0c023b;
  
  public static final int topic_detail_expert_new_layout = 0x7f0c023c;
  
  public static final int topic_detail_expert_rank_item = 0x7f0c023d;
  
  public static final int topic_detail_header_layout = 0x7f0c023e;
  
  public static final int topic_detail_info_auditor_item = 0x7f0c023f;
  
  public static final int topic_detail_layout = 0x7f0c0240;
  
  public static final int topic_detail_question_header_layout = 0x7f0c0241;
  
  public static final int topic_detail_question_layout = 0x7f0c0242;
  
  public static final int topic_expert_header = 0x7f0c0243;
  
  public static final int topic_favorite_list = 0x7f0c0244;
  
  /**
   * topic_item is 0x245, or 581. It sits after topic_favorite_list because 'f' sorts below 'i'.
   */
  public static final int topic_item = 0x7f0c0245;
  
  public static final int topic_list_layout = 0x7f0c0246;
  
  public static final int topic_main = 0x7f0c0247;
  
  public static final int topic_master_list_item_layout = 0x7f0c0248;
  
  public static final int topic_player_activity = 0x7f0c0249;
  
  public static final int topic_player_head = 0x7f0c024a;
  
  public static final int topic_player_item = 0x7f0c024b;
  
  public static final int topic_search_item = 0x7f0c024c;
  
  /**
   * tt_activity_full_video is 0x24d, or 589. The tt_ names follow every topic_ name because, at
   * the second character, 'o' sorts below 't'.
   */
  public static final int tt_activity_full_video = 0x7f0c024d;
  
  public static final int tt_activity_full_video_new_bar_3_style = 0x7f0c024e;
  
  public static final int tt_activity_full_video_newstyle = 0x7f0c024f;
  
  public static final int tt_activity_lite_web_layout = 0x7f0c0250;
  
  public static final int tt_activity_middle_page = 0x7f0c0251;
  
  public static final int tt_activity_reward_and_full_video_bar = 0x7f0c0252;
  
  public static final int tt_activity_reward_and_full_video_new_bar = 0x7f0c0253;
  
  public static final int tt_activity_reward_video_newstyle = 0x7f0c0254;
  
  public static final int tt_activity_rewardvideo = 0x7f0c0255;
  
  public static final int tt_activity_rewardvideo_new_bar_3_style = 0x7f0c0256;
  
  public static final int tt_activity_ttlandingpage = 0x7f0c0257;
  
  public static final int tt_activity_ttlandingpage_playable = 0x7f0c0258;
  
  public static final int tt_activity_video_scroll_landingpage = 0x7f0c0259;
  
  public static final int tt_activity_videolandingpage = 0x7f0c025a;
  
  public static final int tt_app_detail_dialog = 0x7f0c025b;
  
  public static final int tt_app_detail_full_dialog = 0x7f0c025c;
  
  public static final int tt_app_detail_full_dialog_list_head = 0x7f0c025d;
  
  public static final int tt_app_detail_listview_item = 0x7f0c025e;
  
  public static final int tt_app_privacy_dialog = 0x7f0c025f;
  
  public static final int tt_appdownloader_notification_layout = 0x7f0c0260;
  
  public static final int tt_backup_ad = 0x7f0c0261;
  
  public static final int tt_backup_ad1 = 0x7f0c0262;
  
  public static final int tt_backup_ad2 = 0x7f0c0263;
  
  public static final int tt_backup_banner_layout1 = 0x7f0c0264;
  
  public static final int tt_backup_banner_layout2 = 0x7f0c0265;
  
  public static final int tt_backup_banner_layout3 = 0x7f0c0266;
  
  public static final int tt_backup_draw = 0x7f0c0267;
  
  public static final int tt_backup_feed_horizontal = 0x7f0c0268;
  
  public static final int tt_backup_feed_img_group = 0x7f0c0269;
  
  public static final int tt_backup_feed_img_small = 0x7f0c026a;
  
  public static final int tt_backup_feed_vertical = 0x7f0c026b;
  
  public static final int tt_backup_feed_video = 0x7f0c026c;
  
  public static final int tt_backup_full_reward = 0x7f0c026d;
  
  public static final int tt_backup_insert_layout1 = 0x7f0c026e;
  
  public static final int tt_backup_insert_layout2 = 0x7f0c026f;
  
  public static final int tt_backup_insert_layout3 = 0x7f0c0270;
  
  public static final int tt_browser_download_layout = 0x7f0c0271;
  
  public static final int tt_browser_titlebar = 0x7f0c0272;
  
  public static final int tt_browser_titlebar_for_dark = 0x7f0c0273;
  
  public static final int tt_common_download_dialog = 0x7f0c0274;
  
  public static final int tt_custom_dailog_layout = 0x7f0c0275;
  
  public static final int tt_dialog_listview_item = 0x7f0c0276;
  
  public static final int tt_dislike_comment_layout = 0x7f0c0277;
  
  public static final int tt_dislike_dialog_layout = 0x7f0c0278;
  
  public static final int tt_dislike_dialog_layout1 = 0x7f0c0279;
  
  public static final int tt_dislike_dialog_layout2 = 0x7f0c027a;
  
  public static final int tt_dislike_flowlayout_tv = 0x7f0c027b;
  
  public static final int tt_insert_ad_layout = 0x7f0c027c;
  
  public static final int tt_install_dialog_layout = 0x7f0c027d;
  
  public static final int tt_native_video_ad_view = 0x7f0c027e;
  
  public static final int tt_native_video_img_cover_layout = 0x7f0c027f;
  
  public static final int tt_playable_loading_layout = 0x7f0c0280;
  
  public static final int tt_playable_view_layout = 0x7f0c0281;
  
  public static final int tt_splash_view = 0x7f0c0282;
  
  public static final int tt_top_full_1 = 0x7f0c0283;
  
  public static final int tt_top_reward_1 = 0x7f0c0284;
  
  public static final int tt_top_reward_dislike_2 = 0x7f0c0285;
  
  public static final int tt_video_ad_cover_layout = 0x7f0c0286;
  
  public static final int tt_video_detail_layout = 0x7f0c0287;
  
  public static final int tt_video_draw_btn_layout = 0x7f0c0288;
  
  public static final int tt_video_play_layout_for_live = 0x7f0c0289;
  
  public static final int tt_video_traffic_tip = 0x7f0c028a;
  
  public static final int tt_video_traffic_tips_layout = 0x7f0c028b;
  
  /**
   * The ttdownloader_ names come after every tt_ name. After "tt", the underscore (0x5F) sorts
   * below 'd' (0x64).
   */
  public static final int ttdownloader_activity_app_detail_info = 0x7f0c028c;
  
  public static final int ttdownloader_activity_app_privacy_policy = 0x7f0c028d;
  
  public static final int ttdownloader_dialog_appinfo = 0x7f0c028e;
  
  public static final int ttdownloader_dialog_select_operation = 0x7f0c028f;
  
  public static final int ttdownloader_item_permission = 0x7f0c0290;
  
  public static final int umeng_common_download_notification = 0x7f0c0291;
  
  public static final int umeng_fb_activity_contact = 0x7f0c0292;
  
  public static final int umeng_fb_activity_conversation = 0x7f0c0293;
  
  public static final int umeng_fb_list_header = 0x7f0c0294;
  
  public static final int umeng_fb_list_item = 0x7f0c0295;
  
  public static final int umeng_fb_new_reply_alert_dialog = 0x7f0c0296;
  
  public static final int umeng_update_dialog = 0x7f0c0297;
  
  public static final int upsdk_app_dl_progress_dialog = 0x7f0c0298;
  
  public static final int upsdk_ota_update_view = 0x7f0c0299;
  
  public static final int upush_bar_image_notification = 0x7f0c029a;
  
  public static final int upush_notification = 0x7f0c029b;
  
  /**
   * video_complete_view is 0x29c, or 668, and opens the names that start with 'v'.
   * video_play_activity follows at 0x29f.
   */
  public static final int video_complete_view = 0x7f0c029c;
  
  public static final int video_detail_controller = 0x7f0c029d;
  
  public static final int video_detail_gesture_control = 0x7f0c029e;
  
  public static final int video_play_activity = 0x7f0c029f;
  
  public static final int view_bottom_snackbar = 0x7f0c02a0;
  
  public static final int view_snackbar_layout_include = 0x7f0c02a1;
  
  public static final int view_top_snackbar = 0x7f0c02a2;
  
  public static final int vv = 0x7f0c02a3;
  
  public static final int web_manager_activity = 0x7f0c02a4;
  
  /**
   * webview is 0x2a5, or 677. It follows web_manager_activity because '_' sorts below 'v' after
   * the shared "web".
   */
  public static final int webview = 0x7f0c02a5;
  
  public static final int widget_pns_action_bar = 0x7f0c02a6;
  
  public static final int widget_pns_optional_viewgroup = 0x7f0c02a7;
  
  public static final int widget_pns_protocol = 0x7f0c02a8;
  
  /**
   * xlistview_footer is 0x2a9, or 681. It precedes xlistview_header because 'f' sorts below 'h'.
   */
  public static final int xlistview_footer = 0x7f0c02a9;
  
  /**
   * This is the last and highest value. Its low half, 0x2aa, is 682, so the class holds 683
   * constants, numbered from 0. A name sorting after this one would take 0x7f0c02ab under the same
   * one-step rule.
   */
  public static final int xlistview_header = 0x7f0c02aa;
  
  /**
   * The constructor is private and empty, so no instance of the class is ever made. All access
   * goes through the static fields.
   */
  private R$layout() {}
}
