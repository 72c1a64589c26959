/*
 * Holds the integer ids that the Android resource system gives to the app's string resources, one
 * public static final int per resource name. Other classes pass a name-checked constant to calls
 * such as Context.getString instead of a bare number. Every value shares the upper half 0x7f12,
 * where 0x7f is the package byte and 0x12 is the type byte these strings use; only the low 16 bits
 * change, as the entry index. The names run in ASCII order and their entry indices climb by
 * exactly one from 0x0000 to 0x06c9 with no gaps, which gives 1738 constants. There is no state,
 * no method and no instance: the private constructor leaves static reads as the only way in.
 */
package com.brireno.drfun;

/**
 * Declared final and given only a private constructor, the class can be neither subclassed nor
 * instantiated, so it serves purely as a namespace for the ids. Every field is a constant variable
 * in the Java sense, so a read such as R$string.app_name is folded into the calling class at
 * compile time and never triggers initialization of R$string at run time. For the same reason, a
 * caller compiled against one set of values keeps those numbers until it is itself recompiled, so
 * callers must be rebuilt together with this class whenever its values change.
 */
public final class R$string {
  /**
   * First entry: the low 16 bits are 0x0000, so this is index 0 in the string type. Any id here
   * decodes the same way: value >>> 24 gives the package byte 0x7f (127), (value >> 16) & 0xff
   * gives the type byte 0x12 (18), and value & 0xffff gives the entry. In decimal this value is
   * 2131886080. Every later constant in the class exceeds it by exactly its entry index, so
   * subtracting 0x7f120000 from any field yields its zero-based position in the list.
   */
  public static final int UMAppUpdate = 0x7f120000;

  /**
   * Index 1, one above the first constant and decimal 2131886081. Because the step between
   * neighbours is always one, a field's zero-based position in the class and its entry index are
   * the same number. Counting fields from the top therefore gives the low 16 bits without any hex
   * arithmetic.
   */
  public static final int UMBreak_Network = 0x7f120001;

  /**
   * The top byte 0x7f keeps bit 31 clear, so every id in the class is a positive int. The largest,
   * 0x7f1206c9 at the end of the class, is 2131887817, well under Integer.MAX_VALUE (2147483647).
   * No value here turns negative when it is stored, compared or sorted as a signed int.
   */
  public static final int UMDialog_InstallAPK = 0x7f120002;

  /**
   * Names that begin with an uppercase letter come first because ASCII puts 'A' to 'Z' (0x41 to
   * 0x5A) before 'a' to 'z' (0x61 to 0x7A). Within that run, characters are compared one at a
   * time: here 'G' (0x47) follows the 'D' (0x44) of the previous name after the shared two-letter
   * start, so this entry is 0x0003.
   */
  public static final int UMGprsCondition = 0x7f120003;

  public static final int UMIgnore = 0x7f120004;

  public static final int UMNewVersion = 0x7f120005;

  public static final int UMNotNow = 0x7f120006;

  /**
   * Entry 7, decimal 2131886087. This name and the next share the first three characters, and the
   * fourth decides the order: 'a' (0x61) sorts before 'o' (0x6F). So this field takes index 7 and
   * the following one takes index 8, whatever their texts hold.
   */
  public static final int UMTargetSize = 0x7f120007;

  public static final int UMToast_IsUpdating = 0x7f120008;

  public static final int UMUpdateContent = 0x7f120009;

  public static final int UMUpdateNow = 0x7f12000a;

  public static final int UMUpdateSize = 0x7f12000b;

  /**
   * Entry 0x000c (12) closes the thirteen names that start with an uppercase letter, which hold
   * indices 0 through 12. The next constant opens the lowercase names at index 13. A name added
   * later with an uppercase first letter would sort into this leading run.
   */
  public static final int UMUpdateTitle = 0x7f12000c;

  /**
   * First lowercase name, at entry 0x000d = 13 and decimal 2131886093. It sorts after every
   * uppercase-initial name because 'a' (0x61) is above every uppercase letter. It opens a run of
   * twenty-seven names with the same four-character prefix, which spans entries 13 through 39.
   */
  public static final int abc_action_bar_home_description = 0x7f12000d;

  public static final int abc_action_bar_up_description = 0x7f12000e;

  public static final int abc_action_menu_overflow_description = 0x7f12000f;

  public static final int abc_action_mode_done = 0x7f120010;

  public static final int abc_activity_chooser_view_see_all = 0x7f120011;

  public static final int abc_activitychooserview_choose_application = 0x7f120012;

  /**
   * Entry 0x13 = 19. The neighbour that ends in _on follows at 0x14 because, after the shared
   * prefix ending in "o", 'f' (0x66) sorts before 'n' (0x6E). Adjacent indices follow spelling,
   * not meaning, so code must not derive one id from another by adding or subtracting one.
   */
  public static final int abc_capital_off = 0x7f120013;

  public static final int abc_capital_on = 0x7f120014;

  public static final int abc_menu_alt_shortcut_label = 0x7f120015;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f120016;

  public static final int abc_menu_delete_shortcut_label = 0x7f120017;

  public static final int abc_menu_enter_shortcut_label = 0x7f120018;

  public static final int abc_menu_function_shortcut_label = 0x7f120019;

  public static final int abc_menu_meta_shortcut_label = 0x7f12001a;

  public static final int abc_menu_shift_shortcut_label = 0x7f12001b;

  public static final int abc_menu_space_shortcut_label = 0x7f12001c;

  public static final int abc_menu_sym_shortcut_label = 0x7f12001d;

  public static final int abc_prepend_shortcut_label = 0x7f12001e;

  /**
   * Entry 0x1f = 31. The names that continue with "view" come right after it at 32 through 36.
   * This one sorts first for two reasons: it has an underscore where they have 'v' (0x5F against
   * 0x76), and in any case a name that is a prefix of another sorts before it.
   */
  public static final int abc_search_hint = 0x7f12001f;

  public static final int abc_searchview_description_clear = 0x7f120020;

  public static final int abc_searchview_description_query = 0x7f120021;

  public static final int abc_searchview_description_search = 0x7f120022;

  public static final int abc_searchview_description_submit = 0x7f120023;

  public static final int abc_searchview_description_voice = 0x7f120024;

  public static final int abc_shareactionprovider_share_with = 0x7f120025;

  public static final int abc_shareactionprovider_share_with_application = 0x7f120026;

  /**
   * Entry 0x27 = 39, the last of the twenty-seven names that share this prefix (13 through 39).
   * The next name differs at its third character, 'c' against 'o', which is why it follows at 40.
   */
  public static final int abc_toolbar_collapse_description = 0x7f120027;

  /**
   * Entry 0x28 = 40, decimal 2131886120. It comes after the previous prefix group because 'o'
   * (0x6F) is above 'c' (0x63) at the third character. It also precedes every longer name that
   * begins with the same five letters plus an underscore, because a prefix always sorts first.
   */
  public static final int about = 0x7f120028;

  public static final int about_email_subtitle = 0x7f120029;

  public static final int about_email_title = 0x7f12002a;

  public static final int about_feedback_qq_group = 0x7f12002b;

  public static final int about_offical_qq = 0x7f12002c;

  public static final int about_post_protocol_title = 0x7f12002d;

  public static final int about_privacy_title = 0x7f12002e;

  public static final int about_protocol_title = 0x7f12002f;

  public static final int about_tel_subtitle = 0x7f120030;

  public static final int about_tel_title = 0x7f120031;

  public static final int about_text_copy = 0x7f120032;

  public static final int about_wechat_subtitle = 0x7f120033;

  public static final int about_wechat_title = 0x7f120034;

  public static final int about_weibo_subtitle = 0x7f120035;

  /**
   * Entry 0x36 = 54 closes the fifteen names that start with these five letters, which hold
   * indices 40 through 54 inclusive (0x36 - 0x28 + 1 = 15).
   */
  public static final int about_weibo_title = 0x7f120036;

  /**
   * Entry 0x37 = 55 starts thirteen names with a double underscore after three letters; they run
   * to 0x43 = 67. They follow the previous group because 's' (0x73) is above 'o' (0x6F) at the
   * third character. The doubled underscore only matters within the group, where every name shares
   * it.
   */
  public static final int abs__action_bar_home_description = 0x7f120037;

  public static final int abs__action_bar_up_description = 0x7f120038;

  public static final int abs__action_menu_overflow_description = 0x7f120039;

  public static final int abs__action_mode_done = 0x7f12003a;

  public static final int abs__activity_chooser_view_see_all = 0x7f12003b;

  public static final int abs__activitychooserview_choose_application = 0x7f12003c;

  public static final int abs__searchview_description_clear = 0x7f12003d;

  public static final int abs__searchview_description_query = 0x7f12003e;

  public static final int abs__searchview_description_search = 0x7f12003f;

  public static final int abs__searchview_description_submit = 0x7f120040;

  public static final int abs__searchview_description_voice = 0x7f120041;

  public static final int abs__shareactionprovider_share_with = 0x7f120042;

  public static final int abs__shareactionprovider_share_with_application = 0x7f120043;

  /**
   * Entry 0x44 = 68, decimal 2131886148. Ids carry no text, only a slot number, so code that needs
   * the displayed words must resolve this int through a Context or Resources object at run time.
   * It cannot reason about the int's value.
   */
  public static final int accept = 0x7f120044;

  public static final int account_change_phone_code_get_title = 0x7f120045;

  public static final int account_change_phone_code_hint = 0x7f120046;

  public static final int account_change_phone_hint = 0x7f120047;

  public static final int account_change_phone_input_hint = 0x7f120048;

  public static final int account_change_phone_success_hint = 0x7f120049;

  public static final int account_change_phone_title = 0x7f12004a;

  public static final int account_mobile = 0x7f12004b;

  public static final int account_not_register = 0x7f12004c;

  public static final int account_other = 0x7f12004d;

  public static final int account_password_new_confirm_hint = 0x7f12004e;

  public static final int account_password_new_hint = 0x7f12004f;

  public static final int account_password_new_input_hint = 0x7f120050;

  public static final int account_password_old_hint = 0x7f120051;

  public static final int account_password_old_input_hint = 0x7f120052;

  public static final int account_password_title = 0x7f120053;

  public static final int account_phone_code_expired = 0x7f120054;

  public static final int account_phone_code_get = 0x7f120055;

  public static final int account_phone_code_hint = 0x7f120056;

  public static final int account_phone_code_title = 0x7f120057;

  public static final int account_unbind_confirm = 0x7f120058;

  public static final int account_unbind_qq = 0x7f120059;

  public static final int account_unbind_wechat = 0x7f12005a;

  public static final int account_unbind_weibo = 0x7f12005b;

  public static final int account_verify_code = 0x7f12005c;

  public static final int account_verify_code_hint = 0x7f12005d;

  public static final int account_verify_code_retry = 0x7f12005e;

  public static final int account_verify_code_title = 0x7f12005f;

  /**
   * Entry 0x60 = 96, one past 0x5f on the line above. Crossing a hex digit boundary in the low
   * half never touches the 0x7f12 upper half, so masks and shifts used to decode ids stay valid
   * for every field here.
   */
  public static final int achievement = 0x7f120060;

  public static final int achrivement_of_friend = 0x7f120061;

  public static final int action_failed = 0x7f120062;

  public static final int action_settings = 0x7f120063;

  public static final int action_success = 0x7f120064;

  public static final int activity_share_post_title = 0x7f120065;

  public static final int add_friend = 0x7f120066;

  public static final int add_to_clipboard_hint = 0x7f120067;

  public static final int admin_system_judge_title = 0x7f120068;

  public static final int agree_friend_request = 0x7f120069;

  public static final int agreen = 0x7f12006a;

  public static final int agreened = 0x7f12006b;

  public static final int all_topic = 0x7f12006c;

  public static final int alliance_success = 0x7f12006d;

  public static final int anythink_basead_click_empty = 0x7f12006e;

  public static final int anythink_basead_click_fail = 0x7f12006f;

  public static final int anythink_myoffer_splash_skip_text = 0x7f120070;

  public static final int app_default = 0x7f120071;

  /**
   * Entry 0x72 = 114. A call such as context.getString(R$string.app_name) passes 2131886194 to the
   * resource system, which returns the text chosen for the device's current configuration, such as
   * its locale. The same int can therefore yield different words on different devices.
   */
  public static final int app_name = 0x7f120072;

  public static final int app_slogan = 0x7f120073;

  public static final int appbar_scrolling_view_behavior = 0x7f120074;

  public static final int apply_admin = 0x7f120075;

  public static final int authsdk_app_name = 0x7f120076;

  public static final int award = 0x7f120077;

  public static final int award_beginner = 0x7f120078;

  public static final int award_daily = 0x7f120079;

  public static final int award_disable = 0x7f12007a;

  public static final int award_my_coin = 0x7f12007b;

  public static final int award_ready = 0x7f12007c;

  public static final int award_receive = 0x7f12007d;

  public static final int award_received = 0x7f12007e;

  public static final int award_received_succeed = 0x7f12007f;

  public static final int award_rule = 0x7f120080;

  public static final int award_unfinished = 0x7f120081;

  /**
   * Entry 0x82 = 130. Like every field here it is a compile-time constant, so the literal
   * 2131886210 is what ends up in the bytecode of any class that reads it. Searching compiled
   * callers for the field name will not find that usage.
   */
  public static final int back = 0x7f120082;

  public static final int beginner = 0x7f120083;

  public static final int bg_music = 0x7f120084;

  public static final int big_pic_save_prompt = 0x7f120085;

  public static final int bind_phone_number = 0x7f120086;

  public static final int bind_weibo = 0x7f120087;

  public static final int birthday = 0x7f120088;

  public static final int black_list_empty_hint = 0x7f120089;

  public static final int block_list = 0x7f12008a;

  public static final int block_list_remove = 0x7f12008b;

  public static final int block_popup_black_list = 0x7f12008c;

  public static final int block_popup_uid_format = 0x7f12008d;

  public static final int block_remove = 0x7f12008e;

  public static final int block_remove_hint = 0x7f12008f;

  public static final int bottom_share_pic = 0x7f120090;

  public static final int bottom_share_popup_title = 0x7f120091;

  public static final int bottom_share_qq = 0x7f120092;

  public static final int bottom_share_wechat = 0x7f120093;

  public static final int bottom_share_weibo = 0x7f120094;

  public static final int bottom_sheet_behavior = 0x7f120095;

  public static final int boundless_game_quit_tip = 0x7f120096;

  public static final int busy = 0x7f120097;

  public static final int buy = 0x7f120098;

  public static final int can_not_send_empty_message = 0x7f120099;

  /**
   * Entry 0x9a = 154. Each name gets its own id even when two names look alike, so this field and
   * the one with a longer name at 0xbf (191) are different ints. Comparing ids says nothing about
   * whether the two strings read the same.
   */
  public static final int cancel = 0x7f12009a;

  public static final int cancel_exit = 0x7f12009b;

  public static final int challenge = 0x7f12009c;

  public static final int challenge_all = 0x7f12009d;

  public static final int challenge_book = 0x7f12009e;

  public static final int challenge_chat = 0x7f12009f;

  public static final int challenge_dialog_content = 0x7f1200a0;

  public static final int challenge_friend = 0x7f1200a1;

  public static final int challenge_not_start = 0x7f1200a2;

  public static final int challenge_result = 0x7f1200a3;

  public static final int challenge_weixin_friend = 0x7f1200a4;

  public static final int challenge_weixin_friend_title = 0x7f1200a5;

  public static final int challenge_with_me = 0x7f1200a6;

  /**
   * Entry 0xa7 = 167. The trailing '2' (0x32) sorts below '_' (0x5F), so this name lands between
   * the shorter name it extends (166) and the name that continues with an underscore instead
   * (168).
   */
  public static final int challenge_with_me2 = 0x7f1200a7;

  public static final int challenge_with_me_weibo = 0x7f1200a8;

  public static final int change_password = 0x7f1200a9;

  public static final int channel_first_launch_360 = 0x7f1200aa;

  public static final int character_counter_content_description = 0x7f1200ab;

  public static final int character_counter_overflowed_content_description = 0x7f1200ac;

  /**
   * Entry 0xad = 173. Whether a string holds format specifiers is decided in the resource file,
   * not here. When it does, Context.getString(int, Object...) applies String.format rules to the
   * arguments given after this id.
   */
  public static final int character_counter_pattern = 0x7f1200ad;

  public static final int chat = 0x7f1200ae;

  public static final int chat_error_tip1 = 0x7f1200af;

  public static final int chat_name_xiaoqu = 0x7f1200b0;

  public static final int check_question = 0x7f1200b1;

  public static final int chip_text = 0x7f1200b2;

  public static final int city = 0x7f1200b3;

  public static final int clear_text_end_icon_content_description = 0x7f1200b4;

  public static final int code_verifed = 0x7f1200b5;

  public static final int code_verifing = 0x7f1200b6;

  public static final int comment = 0x7f1200b7;

  public static final int comment_and_like = 0x7f1200b8;

  public static final int comment_your_share = 0x7f1200b9;

  public static final int common_add_post = 0x7f1200ba;

  public static final int common_add_question = 0x7f1200bb;

  public static final int common_apply = 0x7f1200bc;

  public static final int common_back = 0x7f1200bd;

  /**
   * Entry 0xbe = 190. All these fields are compile-time constants with distinct values, so any of
   * them may serve as case labels in one Java switch. The one-step spacing guarantees that no two
   * labels from this class collide.
   */
  public static final int common_btn_left = 0x7f1200be;

  public static final int common_cancel = 0x7f1200bf;

  public static final int common_check_question = 0x7f1200c0;

  public static final int common_collect = 0x7f1200c1;

  public static final int common_comment = 0x7f1200c2;

  public static final int common_construction = 0x7f1200c3;

  public static final int common_copy_content = 0x7f1200c4;

  public static final int common_copy_succeed = 0x7f1200c5;

  public static final int common_delete = 0x7f1200c6;

  public static final int common_draw_in = 0x7f1200c7;

  public static final int common_expand_all = 0x7f1200c8;

  public static final int common_finish = 0x7f1200c9;

  public static final int common_follow = 0x7f1200ca;

  public static final int common_function_is_coming_soon = 0x7f1200cb;

  public static final int common_input_comment = 0x7f1200cc;

  public static final int common_input_explain = 0x7f1200cd;

  /**
   * Entry 0xce = 206, decimal 2131886286. Looking up an id that is absent from the resource table
   * packaged with the app makes Resources.getString throw Resources.NotFoundException. The ints
   * here are only meaningful alongside the table built with them.
   */
  public static final int common_jump_url_format = 0x7f1200ce;

  public static final int common_like = 0x7f1200cf;

  public static final int common_offline = 0x7f1200d0;

  /**
   * Entry 0xd1 = 209. Since 0 is never used here (the lowest value is 0x7f120000), code can keep 0
   * as a "no string" marker in its own fields without clashing with any constant in this class.
   */
  public static final int common_ok = 0x7f1200d1;

  public static final int common_picture = 0x7f1200d2;

  public static final int common_publish = 0x7f1200d3;

  public static final int common_question = 0x7f1200d4;

  public static final int common_reply = 0x7f1200d5;

  public static final int common_report = 0x7f1200d6;

  public static final int common_rule = 0x7f1200d7;

  public static final int common_save = 0x7f1200d8;

  public static final int common_search_by_baidu = 0x7f1200d9;

  public static final int common_selected = 0x7f1200da;

  public static final int common_send = 0x7f1200db;

  public static final int common_share = 0x7f1200dc;

  public static final int common_tip_delete_succeed = 0x7f1200dd;

  public static final int common_try_again = 0x7f1200de;

  public static final int common_unlike = 0x7f1200df;

  public static final int common_update = 0x7f1200e0;

  public static final int common_upgrade_confirm = 0x7f1200e1;

  public static final int common_upgrade_title = 0x7f1200e2;

  public static final int common_voice = 0x7f1200e3;

  public static final int community_delete_dynamatics = 0x7f1200e4;

  public static final int community_exit = 0x7f1200e5;

  public static final int community_new_join = 0x7f1200e6;

  public static final int competition_again = 0x7f1200e7;

  /**
   * Entry 0xe8 = 232. Names sharing a prefix are always contiguous under this ordering, so a
   * prefix group can be described by its first and last index. Its size is last minus first plus
   * one.
   */
  public static final int competition_over = 0x7f1200e8;

  public static final int complete_award = 0x7f1200e9;

  public static final int component_link_view_title_default = 0x7f1200ea;

  public static final int confirm = 0x7f1200eb;

  public static final int connect_to_weibo = 0x7f1200ec;

  public static final int connect_to_weibo_failed = 0x7f1200ed;

  public static final int connect_to_weibo_success = 0x7f1200ee;

  public static final int connect_to_weibo_tips = 0x7f1200ef;

  public static final int contribution = 0x7f1200f0;

  /**
   * Entry 0xf1 = 241, decimal 2131886321. This name begins a group that shares its long prefix,
   * and it sorts first among them because 'a' (0x61) is the lowest letter its followers could
   * start with after that prefix.
   */
  public static final int contribution_already_selected_question_title = 0x7f1200f1;

  public static final int contribution_bottom_recorder_dialog_left_btn = 0x7f1200f2;

  public static final int contribution_bottom_recorder_dialog_right_btn = 0x7f1200f3;

  public static final int contribution_bottom_recorder_dialog_time_tip_recording = 0x7f1200f4;

  public static final int contribution_bottom_recorder_dialog_tip_1 = 0x7f1200f5;

  public static final int contribution_bottom_recorder_dialog_tip_2 = 0x7f1200f6;

  public static final int contribution_bottom_recorder_dialog_tip_click_start_recorder = 0x7f1200f7;

  public static final int contribution_bottom_recorder_dialog_tip_recorder_fail = 0x7f1200f8;

  public static final int contribution_bottom_recorder_dialog_tip_recording = 0x7f1200f9;

  public static final int contribution_create_question_submit = 0x7f1200fa;

  public static final int contribution_question = 0x7f1200fb;

  public static final int contribution_question_comment_text = 0x7f1200fc;

  public static final int contribution_question_count_null = 0x7f1200fd;

  public static final int contribution_question_good_text = 0x7f1200fe;

  /**
   * Entry 0xff = 255, the largest index that fits in a single byte. The next field needs the third
   * hex digit, but the 16-bit entry field has room for 65536 indices, so nothing beyond the low
   * half changes.
   */
  public static final int contribution_question_pass_text = 0x7f1200ff;

  /**
   * Entry 0x100 = 256, decimal 2131886336. The carry from 0xff stays inside the low 16 bits, so
   * (value >> 16) & 0xff is still 0x12 here and for every later field up to the last.
   */
  public static final int contribution_question_reply_count_people = 0x7f120100;

  public static final int contribution_question_reply_successed = 0x7f120101;

  public static final int contribution_question_status_not_audit = 0x7f120102;

  public static final int contribution_question_status_not_through = 0x7f120103;

  public static final int contribution_question_status_off_line = 0x7f120104;

  public static final int contribution_question_status_on_line = 0x7f120105;

  public static final int contribution_question_title_all = 0x7f120106;

  public static final int contribution_question_title_not_audit = 0x7f120107;

  public static final int contribution_question_title_not_through = 0x7f120108;

  public static final int contribution_question_title_on_line = 0x7f120109;

  public static final int contribution_question_ungood_text = 0x7f12010a;

  public static final int contribution_question_unpass_text = 0x7f12010b;

  public static final int contribution_rank = 0x7f12010c;

  public static final int contribution_right_bar_battle_btn = 0x7f12010d;

  public static final int contribution_right_bar_create_question_btn = 0x7f12010e;

  public static final int contribution_selected_question_title = 0x7f12010f;

  public static final int contribution_selected_seven_question = 0x7f120110;

  public static final int contribution_share_battle_question_content = 0x7f120111;

  public static final int contribution_share_battle_title = 0x7f120112;

  /**
   * Entry 0x113 = 275, the first of four names whose suffixes run 1 to 4 over indices 275 to 278.
   * Character order, not numeric order, decides this placement. With single-digit suffixes the two
   * orders agree, so the indices ascend with the digits.
   */
  public static final int contribution_tab_1 = 0x7f120113;

  public static final int contribution_tab_2 = 0x7f120114;

  public static final int contribution_tab_3 = 0x7f120115;

  public static final int contribution_tab_4 = 0x7f120116;

  public static final int contribution_title = 0x7f120117;

  public static final int contribution_title_bar_left_btn = 0x7f120118;

  public static final int copy = 0x7f120119;

  public static final int crash_info = 0x7f12011a;

  public static final int create_discuss = 0x7f12011b;

  public static final int create_new_discuss_subject = 0x7f12011c;

  public static final int create_question = 0x7f12011d;

  /**
   * Entry 0x11e = 286. The doubled underscore puts this name right after the bare name it extends
   * (285) and before names that continue with a single underscore and a letter, since '_' (0x5F)
   * sorts below 'a' (0x61).
   */
  public static final int create_question__media_recorder_not_be_empty = 0x7f12011e;

  public static final int create_question_answer_can_not_be_empty = 0x7f12011f;

  public static final int create_question_answer_error_tip1 = 0x7f120120;

  public static final int create_question_check_duplicate = 0x7f120121;

  public static final int create_question_et_content = 0x7f120122;

  public static final int create_question_explain_hint = 0x7f120123;

  public static final int create_question_from_picture = 0x7f120124;

  public static final int create_question_item_correct_hint = 0x7f120125;

  public static final int create_question_item_wrong_hint = 0x7f120126;

  public static final int create_question_not_focused_hint = 0x7f120127;

  public static final int create_question_question_name_can_not_be_empty = 0x7f120128;

  public static final int create_question_succeed_dialog_tip1 = 0x7f120129;

  public static final int create_question_succeed_dialog_tip2 = 0x7f12012a;

  public static final int create_question_text_1 = 0x7f12012b;

  public static final int create_question_text_2 = 0x7f12012c;

  public static final int create_question_text_3 = 0x7f12012d;

  public static final int create_question_text_4 = 0x7f12012e;

  /**
   * Entry 0x12f = 303. The next field extends this name with an underscore and more text, so it
   * sorts right after, at 304. A prefix and its extensions usually sit next to each other unless a
   * name with a lower next character comes between them.
   */
  public static final int create_question_title = 0x7f12012f;

  public static final int create_question_title_pics_format = 0x7f120130;

  public static final int create_question_title_repost = 0x7f120131;

  public static final int create_question_title_sound_format = 0x7f120132;

  public static final int create_question_title_video_format = 0x7f120133;

  public static final int create_question_topic_first = 0x7f120134;

  public static final int create_reply_hint = 0x7f120135;

  public static final int crop_view_tab_1 = 0x7f120136;

  public static final int crop_view_tab_2 = 0x7f120137;

  public static final int crop_view_tab_3 = 0x7f120138;

  public static final int custom_invite_popup_action_text = 0x7f120139;

  public static final int custom_invite_popup_content_text = 0x7f12013a;

  /**
   * Entry 0x13b = 315, decimal 2131886395. Each id is a plain int, so storing it in a view tag,
   * bundle or list costs no more than any other int. It must still be resolved through resources
   * before display.
   */
  public static final int daily_sign_btn_text = 0x7f12013b;

  public static final int date_picker_view_day = 0x7f12013c;

  public static final int date_picker_view_month = 0x7f12013d;

  public static final int date_picker_view_year = 0x7f12013e;

  /**
   * Entry 0x13f = 319, the first of three names that differ only in their last word and run to
   * 321. Their order follows the first letters of those words: 'd' before 'n' before 's'.
   */
  public static final int day_night_option_day = 0x7f12013f;

  public static final int day_night_option_night = 0x7f120140;

  public static final int day_night_option_system = 0x7f120141;

  public static final int daygame_before_ranking = 0x7f120142;

  public static final int daygame_create_game = 0x7f120143;

  public static final int daygame_current_ranking = 0x7f120144;

  public static final int daygame_dialog_cancel = 0x7f120145;

  public static final int daygame_dialog_go = 0x7f120146;

  public static final int daygame_dialog_tips = 0x7f120147;

  public static final int daygame_dialog_title = 0x7f120148;

  public static final int daygame_game_over = 0x7f120149;

  public static final int daygame_game_ranking = 0x7f12014a;

  public static final int daygame_game_score = 0x7f12014b;

  public static final int daygame_my_ranking = 0x7f12014c;

  public static final int daygame_nexttime = 0x7f12014d;

  public static final int daygame_ongoing = 0x7f12014e;

  public static final int daygame_role = 0x7f12014f;

  public static final int daygame_role_detail = 0x7f120150;

  public static final int daygame_role_pack_up = 0x7f120151;

  public static final int daygame_title = 0x7f120152;

  public static final int daygame_tonight = 0x7f120153;

  public static final int daygame_upcoming = 0x7f120154;

  /**
   * Entry 0x155 = 341 (256 + 80 + 5). Two names that share this word as a prefix follow at 342 and
   * 343, before the next distinct first word begins at 344.
   */
  public static final int delete = 0x7f120155;

  public static final int delete_reason_empty_hint = 0x7f120156;

  public static final int delete_succeed = 0x7f120157;

  /**
   * Entry 0x158 = 344. The neighbour that appends '2' follows at 345 because a prefix sorts before
   * its extension. Both names are distinct ids whatever their texts hold.
   */
  public static final int dialog_chat_get_message_history_error = 0x7f120158;

  public static final int dialog_chat_get_message_history_error2 = 0x7f120159;

  public static final int dialog_chat_send_message_error = 0x7f12015a;

  public static final int dialog_create_question_selected_type_content = 0x7f12015b;

  public static final int dialog_create_question_selected_type_left = 0x7f12015c;

  public static final int dialog_create_question_selected_type_right = 0x7f12015d;

  public static final int dialog_create_question_selected_type_title = 0x7f12015e;

  public static final int dialog_create_question_success_content = 0x7f12015f;

  public static final int dialog_create_question_success_left_btn = 0x7f120160;

  public static final int dialog_create_question_success_right_btn = 0x7f120161;

  public static final int dialog_create_question_success_title = 0x7f120162;

  /**
   * Entry 0x163 = 355. Reading this field in source is the normal way to reach the string.
   * Hard-coding 2131886435 instead would skip the compiler's check that the name exists, while the
   * result in bytecode would be the same.
   */
  public static final int discuss = 0x7f120163;

  public static final int discuss_request_admin_btn = 0x7f120164;

  public static final int discuss_text_cancle = 0x7f120165;

  public static final int discuss_text_clean_highlight = 0x7f120166;

  public static final int discuss_text_clean_top = 0x7f120167;

  public static final int discuss_text_delete = 0x7f120168;

  public static final int discuss_text_highlight = 0x7f120169;

  public static final int discuss_text_report = 0x7f12016a;

  public static final int discuss_text_top = 0x7f12016b;

  public static final int discuss_type_title1 = 0x7f12016c;

  public static final int discuss_type_title2 = 0x7f12016d;

  public static final int discuss_type_title3 = 0x7f12016e;

  public static final int discussion_title = 0x7f12016f;

  public static final int discussions = 0x7f120170;

  public static final int display_preference_video_none_title = 0x7f120171;

  public static final int display_preference_video_title = 0x7f120172;

  public static final int display_preference_video_wifi_cellular_title = 0x7f120173;

  public static final int display_preference_video_wifi_title = 0x7f120174;

  public static final int disscuss_admin_application = 0x7f120175;

  public static final int disscuss_admin_application_submited = 0x7f120176;

  public static final int disscuss_admin_application_tips = 0x7f120177;

  public static final int do_not_disturb_hint = 0x7f120178;

  public static final int doaward = 0x7f120179;

  public static final int done = 0x7f12017a;

  public static final int dynamic_state = 0x7f12017b;

  public static final int email = 0x7f12017c;

  /**
   * Entry 0x17d = 381, decimal 2131886461. Not one field in the class depends on another, so the
   * order of declarations has no effect on initialization. Each is a constant with no initializer
   * code.
   */
  public static final int error = 0x7f12017d;

  public static final int error_icon_content_description = 0x7f12017e;

  public static final int expert_rank_sub_tab_1 = 0x7f12017f;

  public static final int expert_rank_sub_tab_2 = 0x7f120180;

  public static final int expert_rank_sub_tab_3 = 0x7f120181;

  public static final int expert_rank_tab_1 = 0x7f120182;

  public static final int expert_rank_tab_2 = 0x7f120183;

  public static final int expert_rank_tab_3 = 0x7f120184;

  public static final int expert_toolbar_tips = 0x7f120185;

  public static final int exposed_dropdown_menu_content_description = 0x7f120186;

  public static final int fab_transformation_scrim_behavior = 0x7f120187;

  /**
   * Entry 0x188 = 392. The class holds only int constants. Code that needs a collection of ids,
   * for example an array of tab titles, has to build it elsewhere from individual fields.
   */
  public static final int fab_transformation_sheet_behavior = 0x7f120188;

  public static final int fans = 0x7f120189;

  public static final int favorite_add_success = 0x7f12018a;

  public static final int favorite_colloct_success = 0x7f12018b;

  public static final int favorite_create = 0x7f12018c;

  /**
   * Entry 0x18d = 397, the first of nine names with single-digit suffixes 1 through 9 that end at
   * 0x195 = 405. Nine consecutive ids make 405 - 397 + 1 = 9.
   */
  public static final int favorite_create_tip1 = 0x7f12018d;

  public static final int favorite_create_tip2 = 0x7f12018e;

  public static final int favorite_create_tip3 = 0x7f12018f;

  public static final int favorite_create_tip4 = 0x7f120190;

  public static final int favorite_create_tip5 = 0x7f120191;

  public static final int favorite_create_tip6 = 0x7f120192;

  public static final int favorite_create_tip7 = 0x7f120193;

  public static final int favorite_create_tip8 = 0x7f120194;

  public static final int favorite_create_tip9 = 0x7f120195;

  public static final int favorite_create_title = 0x7f120196;

  public static final int favorite_del_failure = 0x7f120197;

  public static final int favorite_del_success = 0x7f120198;

  public static final int favorite_detail_btn_follow = 0x7f120199;

  public static final int favorite_detail_btn_unfollow = 0x7f12019a;

  public static final int favorite_detail_dialog_tip_follow_succeed = 0x7f12019b;

  public static final int favorite_detail_dialog_tip_unfollow_succeed = 0x7f12019c;

  public static final int favorite_detail_feed_count = 0x7f12019d;

  public static final int favorite_detail_feed_count2 = 0x7f12019e;

  public static final int favorite_detail_follow_count = 0x7f12019f;

  public static final int favorite_detail_reply_count = 0x7f1201a0;

  public static final int favorite_detail_switch_1 = 0x7f1201a1;

  public static final int favorite_detail_switch_2 = 0x7f1201a2;

  public static final int favorite_detail_switch_3 = 0x7f1201a3;

  public static final int favorite_detail_tip1 = 0x7f1201a4;

  public static final int favorite_dialog_btn_create = 0x7f1201a5;

  public static final int favorite_dialog_error = 0x7f1201a6;

  public static final int favorite_dialog_list_item_count = 0x7f1201a7;

  public static final int favorite_dialog_list_item_default_subtitle = 0x7f1201a8;

  public static final int favorite_dialog_list_item_default_title = 0x7f1201a9;

  public static final int favorite_dialog_list_item_private = 0x7f1201aa;

  public static final int favorite_dialog_tip1 = 0x7f1201ab;

  public static final int favorite_dialog_tip2 = 0x7f1201ac;

  public static final int favorite_dialog_title = 0x7f1201ad;

  public static final int favorite_dialog_title_var = 0x7f1201ae;

  public static final int favorite_fragment_count = 0x7f1201af;

  public static final int favorite_fragment_feed_all = 0x7f1201b0;

  public static final int favorite_fragment_feed_count = 0x7f1201b1;

  public static final int favorite_fragment_follow_title = 0x7f1201b2;

  public static final int favorite_fragment_my_title = 0x7f1201b3;

  public static final int favorite_fragment_switch_1 = 0x7f1201b4;

  public static final int favorite_fragment_switch_2 = 0x7f1201b5;

  /**
   * Entry 0x1b6 = 438 (256 + 176 + 6). Neighbouring groups are separated only by sort order, so
   * the index jump between two names never carries extra meaning beyond how many names lie between
   * them.
   */
  public static final int favorite_name = 0x7f1201b6;

  public static final int favorite_option_dialog_delete = 0x7f1201b7;

  public static final int favorite_option_dialog_delete_tip = 0x7f1201b8;

  public static final int favorite_option_dialog_edit = 0x7f1201b9;

  public static final int favorite_option_dialog_share = 0x7f1201ba;

  public static final int favorite_share_title = 0x7f1201bb;

  public static final int favorite_switch_1 = 0x7f1201bc;

  public static final int favorite_switch_2 = 0x7f1201bd;

  public static final int favorite_topic = 0x7f1201be;

  public static final int favour_operation = 0x7f1201bf;

  /**
   * Entry 0x1c0 = 448, decimal 2131886528. The group of names sharing this short prefix is
   * contiguous here and ends just before the prefix that shares only its first letter.
   */
  public static final int fb_all_category = 0x7f1201c0;

  public static final int fb_all_topic = 0x7f1201c1;

  public static final int fb_content = 0x7f1201c2;

  public static final int fb_contribution_url = 0x7f1201c3;

  public static final int fb_create_topic = 0x7f1201c4;

  public static final int fb_pc_contribution = 0x7f1201c5;

  public static final int fb_question = 0x7f1201c6;

  public static final int fb_question_correct = 0x7f1201c7;

  public static final int fb_question_detail_hint = 0x7f1201c8;

  public static final int fb_question_wrong = 0x7f1201c9;

  public static final int fb_success = 0x7f1201ca;

  public static final int fb_title = 0x7f1201cb;

  public static final int fb_topic = 0x7f1201cc;

  public static final int fb_topic1 = 0x7f1201cd;

  public static final int fb_topic2 = 0x7f1201ce;

  public static final int feed_back_contact_info_wechat = 0x7f1201cf;

  public static final int feed_back_contact_info_weibo = 0x7f1201d0;

  public static final int feed_back_first_tip_action = 0x7f1201d1;

  public static final int feed_back_first_tip_content = 0x7f1201d2;

  public static final int feed_back_first_tip_title = 0x7f1201d3;

  public static final int feed_back_second_tip_action = 0x7f1201d4;

  public static final int feed_back_second_tip_content = 0x7f1201d5;

  public static final int feed_back_second_tip_title = 0x7f1201d6;

  public static final int feed_bottom_relation_title = 0x7f1201d7;

  public static final int feed_bottom_toolbar_action_create_question = 0x7f1201d8;

  public static final int feed_bottom_toolbar_action_create_reply = 0x7f1201d9;

  /**
   * Entry 0x1da = 474. The names written with an underscore after the same four letters sit above
   * this one (463 through 473), because '_' (0x5F) sorts below 'b' (0x62) at the fifth character.
   */
  public static final int feedback = 0x7f1201da;

  public static final int feedback_content = 0x7f1201db;

  public static final int feedback_no_content_tips = 0x7f1201dc;

  public static final int feedback_tips = 0x7f1201dd;

  public static final int feedback_title = 0x7f1201de;

  public static final int fight_till_end_record_format = 0x7f1201df;

  public static final int fight_till_end_record_title = 0x7f1201e0;

  public static final int fight_till_end_start = 0x7f1201e1;

  public static final int fight_till_end_title = 0x7f1201e2;

  public static final int fill_comment = 0x7f1201e3;

  public static final int fill_in_content = 0x7f1201e4;

  public static final int fill_in_title = 0x7f1201e5;

  public static final int fill_your_name = 0x7f1201e6;

  public static final int find_all_fans = 0x7f1201e7;

  public static final int follow_cancel = 0x7f1201e8;

  public static final int follow_friend = 0x7f1201e9;

  public static final int follower = 0x7f1201ea;

  public static final int forget_password = 0x7f1201eb;

  /**
   * Entry 0x1ec = 492. The name itself is only an identifier. How many arguments the text takes,
   * if any, is set by the resource file, and mismatched arguments are handled by String.format
   * rules when the text is formatted.
   */
  public static final int format_2_args = 0x7f1201ec;

  public static final int fragment_notification_title = 0x7f1201ed;

  public static final int fragment_pk_title = 0x7f1201ee;

  public static final int friend = 0x7f1201ef;

  public static final int friend_card_favorite_view_t1 = 0x7f1201f0;

  public static final int friend_card_favorite_view_t2 = 0x7f1201f1;

  public static final int friend_card_favorite_view_t3 = 0x7f1201f2;

  public static final int friend_disconnect = 0x7f1201f3;

  public static final int friend_note = 0x7f1201f4;

  public static final int friend_note_hint = 0x7f1201f5;

  public static final int friend_of_contribute = 0x7f1201f6;

  public static final int friend_of_friend = 0x7f1201f7;

  public static final int friends_activity_title = 0x7f1201f8;

  public static final int friends_at_weibo = 0x7f1201f9;

  public static final int friends_find_friends = 0x7f1201fa;

  public static final int friends_in_contact_contactlist = 0x7f1201fb;

  public static final int friends_in_contact_nodata = 0x7f1201fc;

  public static final int friends_in_contact_others = 0x7f1201fd;

  public static final int friends_in_contact_start = 0x7f1201fe;

  public static final int friends_in_contact_title = 0x7f1201ff;

  /**
   * Entry 0x200 = 512, another carry point in the low half (0x1ff + 1), decimal 2131886592. As
   * with 0x100, only the entry bits change.
   */
  public static final int friends_in_other_invite_qq = 0x7f120200;

  public static final int friends_in_other_invite_qzone = 0x7f120201;

  public static final int friends_in_other_invite_title = 0x7f120202;

  public static final int friends_in_other_invite_wechat = 0x7f120203;

  public static final int friends_in_other_invite_wechat_timeline = 0x7f120204;

  public static final int friends_my_friends = 0x7f120205;

  public static final int friends_new_friends = 0x7f120206;

  public static final int friends_not_find_friends = 0x7f120207;

  public static final int friends_search_friends = 0x7f120208;

  public static final int friends_search_hint = 0x7f120209;

  /**
   * Entry 0x20a = 522. A single word that is a prefix of many later names sorts ahead of all of
   * them, so this bare name opens a long run of names that extend it with underscores.
   */
  public static final int game = 0x7f12020a;

  public static final int game_challenge_message = 0x7f12020b;

  public static final int game_exit_tip1 = 0x7f12020c;

  public static final int game_exit_tip2 = 0x7f12020d;

  public static final int game_load_play_bottom_btn_tip1 = 0x7f12020e;

  public static final int game_load_play_bottom_btn_tip2 = 0x7f12020f;

  public static final int game_load_play_bottom_btn_tip3 = 0x7f120210;

  public static final int game_load_play_error_tip = 0x7f120211;

  /**
   * Entry 0x212 = 530, the first of eight suffixed names that end at 0x219 = 537. The suffixes 1
   * to 8 are single digits, so the ids increase with the suffix.
   */
  public static final int game_load_play_waiting_tip1 = 0x7f120212;

  public static final int game_load_play_waiting_tip2 = 0x7f120213;

  public static final int game_load_play_waiting_tip3 = 0x7f120214;

  public static final int game_load_play_waiting_tip4 = 0x7f120215;

  public static final int game_load_play_waiting_tip5 = 0x7f120216;

  public static final int game_load_play_waiting_tip6 = 0x7f120217;

  public static final int game_load_play_waiting_tip7 = 0x7f120218;

  public static final int game_load_play_waiting_tip8 = 0x7f120219;

  public static final int game_match_message = 0x7f12021a;

  public static final int game_mode_dialog_content_tip1 = 0x7f12021b;

  public static final int game_mode_dialog_content_tip2 = 0x7f12021c;

  public static final int game_mode_dialog_gender_tip1 = 0x7f12021d;

  public static final int game_mode_dialog_gender_tip2 = 0x7f12021e;

  public static final int game_mode_dialog_gender_tip3 = 0x7f12021f;

  public static final int game_mode_dialog_time_tip1 = 0x7f120220;

  public static final int game_mode_dialog_time_tip2 = 0x7f120221;

  public static final int game_mode_dialog_time_tip3 = 0x7f120222;

  public static final int game_mode_dialog_time_tip4 = 0x7f120223;

  public static final int game_mode_dialog_tip1 = 0x7f120224;

  public static final int game_mode_dialog_tip2 = 0x7f120225;

  public static final int game_mode_dialog_title = 0x7f120226;

  public static final int game_mode_search = 0x7f120227;

  public static final int game_mode_start_game = 0x7f120228;

  public static final int game_mode_tip1 = 0x7f120229;

  public static final int game_mode_tip2 = 0x7f12022a;

  public static final int game_mode_tip3 = 0x7f12022b;

  public static final int game_mode_tip4 = 0x7f12022c;

  public static final int game_mode_tip5 = 0x7f12022d;

  public static final int game_mode_tip6 = 0x7f12022e;

  public static final int game_mode_tip7 = 0x7f12022f;

  public static final int game_play_error_tip1 = 0x7f120230;

  public static final int game_play_question_count_tip1 = 0x7f120231;

  public static final int game_play_question_count_tip2 = 0x7f120232;

  public static final int game_play_upload_error_tip1 = 0x7f120233;

  public static final int game_result_share_tip1 = 0x7f120234;

  public static final int game_result_share_tip2 = 0x7f120235;

  public static final int game_result_share_tip3 = 0x7f120236;

  public static final int game_result_share_tip4 = 0x7f120237;

  public static final int game_result_share_tip5 = 0x7f120238;

  public static final int game_result_share_tip6 = 0x7f120239;

  public static final int game_result_share_tip7 = 0x7f12023a;

  public static final int game_result_share_title = 0x7f12023b;

  public static final int game_result_tip1 = 0x7f12023c;

  public static final int game_result_tip2 = 0x7f12023d;

  public static final int game_result_video_ad_title = 0x7f12023e;

  public static final int game_result_video_ad_title_empty = 0x7f12023f;

  /**
   * Entry 0x240 = 576, decimal 2131886656. Subtracting the base 0x7f120000 gives back the field's
   * position: this is the 577th field, counting from 1.
   */
  public static final int game_score = 0x7f120240;

  public static final int game_waiting_tip1 = 0x7f120241;

  public static final int game_waiting_tip2 = 0x7f120242;

  public static final int game_waiting_tip3 = 0x7f120243;

  public static final int guide_question_title2 = 0x7f120244;

  public static final int guide_question_title3 = 0x7f120245;

  public static final int guide_question_title4 = 0x7f120246;

  public static final int hall = 0x7f120247;

  /**
   * Entry 0x248 = 584, decimal 2131886664.
   */
  public static final int he = 0x7f120248;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f120249;

  public static final int highlight = 0x7f12024a;

  public static final int highlight_cancel = 0x7f12024b;

  public static final int highlight_cancel_succeed = 0x7f12024c;

  public static final int highlight_succeed = 0x7f12024d;

  public static final int history = 0x7f12024e;

  /**
   * Entry 0x24f = 591, the first of twenty-nine names sharing this three-letter prefix and
   * underscore, which run to 0x26b = 619. They sit between names beginning "hi" and "ho" because
   * 'm' falls between 'i' and 'o'.
   */
  public static final int hms_abort = 0x7f12024f;

  public static final int hms_abort_message = 0x7f120250;

  public static final int hms_base_vmall = 0x7f120251;

  public static final int hms_bindfaildlg_message = 0x7f120252;

  public static final int hms_bindfaildlg_title = 0x7f120253;

  public static final int hms_cancel = 0x7f120254;

  public static final int hms_check_failure = 0x7f120255;

  public static final int hms_check_no_update = 0x7f120256;

  public static final int hms_checking = 0x7f120257;

  public static final int hms_confirm = 0x7f120258;

  public static final int hms_download_failure = 0x7f120259;

  public static final int hms_download_no_space = 0x7f12025a;

  public static final int hms_download_retry = 0x7f12025b;

  public static final int hms_downloading = 0x7f12025c;

  public static final int hms_downloading_loading = 0x7f12025d;

  public static final int hms_downloading_new = 0x7f12025e;

  public static final int hms_gamebox_name = 0x7f12025f;

  public static final int hms_install = 0x7f120260;

  public static final int hms_install_message = 0x7f120261;

  public static final int hms_push_channel = 0x7f120262;

  public static final int hms_push_google = 0x7f120263;

  public static final int hms_push_vmall = 0x7f120264;

  public static final int hms_retry = 0x7f120265;

  public static final int hms_update = 0x7f120266;

  public static final int hms_update_continue = 0x7f120267;

  public static final int hms_update_message = 0x7f120268;

  public static final int hms_update_message_new = 0x7f120269;

  public static final int hms_update_nettype = 0x7f12026a;

  public static final int hms_update_title = 0x7f12026b;

  /**
   * Entry 0x26c = 620. This group starts directly after the previous prefix run ends at 619, since
   * "hom" sorts above "hms" at the second character: 'o' (0x6F) against 'm' (0x6D).
   */
  public static final int home_fragment_friends_title = 0x7f12026c;

  public static final int home_fragment_magazine_title = 0x7f12026d;

  public static final int home_fragment_topic_title = 0x7f12026e;

  public static final int home_page = 0x7f12026f;

  public static final int home_pick = 0x7f120270;

  public static final int home_pick_hot_category = 0x7f120271;

  public static final int home_pick_sound_category = 0x7f120272;

  public static final int home_pick_staff_category = 0x7f120273;

  public static final int home_pick_update_category = 0x7f120274;

  public static final int hot_topic = 0x7f120275;

  public static final int hours_ago = 0x7f120276;

  public static final int i_disconnect = 0x7f120277;

  public static final int icon_content_description = 0x7f120278;

  public static final int input_is_empty = 0x7f120279;

  public static final int invite_text = 0x7f12027a;

  public static final int invite_text2 = 0x7f12027b;

  public static final int is_latest_version = 0x7f12027c;

  public static final int item_all_title = 0x7f12027d;

  public static final int item_video_player_error_hint = 0x7f12027e;

  public static final int item_video_question_text = 0x7f12027f;

  public static final int item_video_screenshot_question_text = 0x7f120280;

  public static final int item_video_time_format_text = 0x7f120281;

  public static final int item_view_role_description = 0x7f120282;

  /**
   * Entry 0x283 = 643 (512 + 128 + 3). No field is reserved or skipped, so the gap between any two
   * ids equals the number of names between them plus one.
   */
  public static final int just_now = 0x7f120283;

  public static final int label_account_activity = 0x7f120284;

  public static final int label_change_phone_fragment = 0x7f120285;

  public static final int label_password_fragment = 0x7f120286;

  public static final int label_phone_code_fragment = 0x7f120287;

  public static final int label_setting_activity = 0x7f120288;

  public static final int label_teenage_confirm_fragment = 0x7f120289;

  public static final int label_teenage_switch_fragment = 0x7f12028a;

  public static final int label_verify_code_fragment = 0x7f12028b;

  /**
   * Entry 0x28c = 652, decimal 2131886732. Constants are final, so no code can reassign them. Only
   * a rebuild of this class can change a value.
   */
  public static final int level = 0x7f12028c;

  public static final int license_copy_rights = 0x7f12028d;

  public static final int license_copy_rights_en = 0x7f12028e;

  public static final int like_your_share = 0x7f12028f;

  public static final int link_click_tip = 0x7f120290;

  public static final int list_loading = 0x7f120291;

  public static final int list_loading_done = 0x7f120292;

  public static final int list_loading_nomore = 0x7f120293;

  public static final int load_more = 0x7f120294;

  public static final int load_paly_info_challeng_refuse_hint = 0x7f120295;

  public static final int load_pic_from_internet_error_hint = 0x7f120296;

  public static final int loading_came_from = 0x7f120297;

  public static final int loading_play_info_challenge_bottom_tips = 0x7f120298;

  public static final int loading_play_info_challenge_bottom_tips_2 = 0x7f120299;

  public static final int loading_play_info_challenge_wait_friends = 0x7f12029a;

  public static final int loading_play_info_challenge_your_friends = 0x7f12029b;

  public static final int loading_play_info_fail_cancel_challenge = 0x7f12029c;

  public static final int loading_play_info_fail_title = 0x7f12029d;

  public static final int loading_play_info_fail_to_download_question = 0x7f12029e;

  public static final int loading_play_info_match_default_name = 0x7f12029f;

  public static final int loading_play_info_match_friends = 0x7f1202a0;

  public static final int loading_play_info_match_opposite_sex_friends = 0x7f1202a1;

  public static final int loading_play_info_match_outter_info = 0x7f1202a2;

  public static final int loading_play_info_match_outter_name = 0x7f1202a3;

  public static final int loading_play_info_match_wait_fate = 0x7f1202a4;

  public static final int loading_play_info_random_name = 0x7f1202a5;

  public static final int loading_play_info_re_match_friends = 0x7f1202a6;

  public static final int loading_play_info_start_now = 0x7f1202a7;

  public static final int loading_pls_wait = 0x7f1202a8;

  /**
   * Entry 0x2a9 = 681. The bare word sorts before its many underscore-extended variants that
   * follow from 682 on, because a prefix always comes first.
   */
  public static final int login = 0x7f1202a9;

  public static final int login_by_mobile = 0x7f1202aa;

  public static final int login_is_canceled = 0x7f1202ab;

  public static final int login_on_other_device = 0x7f1202ac;

  public static final int login_qq_failed_tips = 0x7f1202ad;

  public static final int login_switch_1 = 0x7f1202ae;

  public static final int login_switch_2 = 0x7f1202af;

  public static final int login_tip1 = 0x7f1202b0;

  public static final int login_tip2 = 0x7f1202b1;

  public static final int login_tip3 = 0x7f1202b2;

  public static final int login_tip4 = 0x7f1202b3;

  public static final int login_with_password = 0x7f1202b4;

  public static final int login_with_phone = 0x7f1202b5;

  public static final int login_with_qq = 0x7f1202b6;

  public static final int login_with_wechat = 0x7f1202b7;

  public static final int login_with_weibo = 0x7f1202b8;

  public static final int logout = 0x7f1202b9;

  /**
   * Entry 0x2ba = 698. It follows the names that extend the word at 681 because the shared two
   * letters continue with 'o' here and with 'g' there, and 'o' is higher.
   */
  public static final int looking_for_rival = 0x7f1202ba;

  public static final int love_game_again = 0x7f1202bb;

  public static final int love_status = 0x7f1202bc;

  public static final int magazine_detail_btn_edit = 0x7f1202bd;

  public static final int magazine_detail_btn_follow = 0x7f1202be;

  public static final int magazine_detail_btn_unfolow = 0x7f1202bf;

  public static final int magazine_info_headbar_left_btn_txt = 0x7f1202c0;

  public static final int main_activity_add = 0x7f1202c1;

  public static final int main_activity_discover = 0x7f1202c2;

  public static final int main_activity_fight = 0x7f1202c3;

  public static final int main_activity_game = 0x7f1202c4;

  public static final int main_activity_home = 0x7f1202c5;

  public static final int main_activity_me = 0x7f1202c6;

  public static final int main_activity_msg = 0x7f1202c7;

  public static final int main_focus_tab_0 = 0x7f1202c8;

  public static final int main_focus_tab_1 = 0x7f1202c9;

  public static final int main_focus_tab_2 = 0x7f1202ca;

  public static final int main_focus_tab_3 = 0x7f1202cb;

  public static final int main_square_tab_0 = 0x7f1202cc;

  public static final int main_square_tab_1 = 0x7f1202cd;

  public static final int main_square_tab_2 = 0x7f1202ce;

  /**
   * Entry 0x2cf = 719 (512 + 192 + 15), decimal 2131886799. Its neighbours are determined purely
   * by spelling, so it sits between the groups whose names start just below and just above it.
   */
  public static final int married = 0x7f1202cf;

  public static final int matching_weibo_friends = 0x7f1202d0;

  public static final int material_slider_range_end = 0x7f1202d1;

  public static final int material_slider_range_start = 0x7f1202d2;

  public static final int media_expired_music_text = 0x7f1202d3;

  public static final int media_expired_video_text = 0x7f1202d4;

  public static final int media_retry_video_text = 0x7f1202d5;

  public static final int media_vanished_video_text = 0x7f1202d6;

  /**
   * Entry 0x2d7 = 727. A bare word sorts before names that extend it with an underscore, so the
   * names beginning with this word plus '_' follow from 728.
   */
  public static final int message = 0x7f1202d7;

  public static final int message_delete_conversation_failed = 0x7f1202d8;

  public static final int message_delete_conversation_tip = 0x7f1202d9;

  public static final int message_media_type_image = 0x7f1202da;

  public static final int message_media_type_sound = 0x7f1202db;

  public static final int message_media_type_video = 0x7f1202dc;

  public static final int message_notice_vs_tip1 = 0x7f1202dd;

  public static final int message_notice_vs_tip2 = 0x7f1202de;

  public static final int message_notice_vs_tip3 = 0x7f1202df;

  public static final int message_notice_vs_tip4 = 0x7f1202e0;

  public static final int message_reply_list_title = 0x7f1202e1;

  public static final int message_reply_succeed = 0x7f1202e2;

  public static final int message_start_chat = 0x7f1202e3;

  public static final int message_tab_1 = 0x7f1202e4;

  public static final int message_tab_2 = 0x7f1202e5;

  public static final int message_tab_3 = 0x7f1202e6;

  public static final int message_tab_4 = 0x7f1202e7;

  public static final int message_title_comment = 0x7f1202e8;

  public static final int message_title_favour = 0x7f1202e9;

  public static final int message_title_notification = 0x7f1202ea;

  public static final int message_voice_duration_text = 0x7f1202eb;

  public static final int minutes_ago = 0x7f1202ec;

  public static final int mobile = 0x7f1202ed;

  public static final int moment_block_add_hint = 0x7f1202ee;

  public static final int moment_block_empty_hint = 0x7f1202ef;

  public static final int moment_block_hint = 0x7f1202f0;

  public static final int month = 0x7f1202f1;

  /**
   * Entry 0x2f2 = 754, the first of thirty-five names sharing this prefix, which end at 0x314 =
   * 788. The count is 788 - 754 + 1 = 35.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f1202f2;

  public static final int mtrl_chip_close_icon_content_description = 0x7f1202f3;

  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f1202f4;

  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1202f5;

  public static final int mtrl_picker_a11y_next_month = 0x7f1202f6;

  public static final int mtrl_picker_a11y_prev_month = 0x7f1202f7;

  public static final int mtrl_picker_announce_current_selection = 0x7f1202f8;

  public static final int mtrl_picker_cancel = 0x7f1202f9;

  public static final int mtrl_picker_confirm = 0x7f1202fa;

  public static final int mtrl_picker_date_header_selected = 0x7f1202fb;

  public static final int mtrl_picker_date_header_title = 0x7f1202fc;

  public static final int mtrl_picker_date_header_unselected = 0x7f1202fd;

  public static final int mtrl_picker_day_of_week_column_header = 0x7f1202fe;

  public static final int mtrl_picker_invalid_format = 0x7f1202ff;

  /**
   * Entry 0x300 = 768 (3 × 256), decimal 2131886848, another carry point in the low half that
   * leaves the upper 0x7f12 untouched.
   */
  public static final int mtrl_picker_invalid_format_example = 0x7f120300;

  public static final int mtrl_picker_invalid_format_use = 0x7f120301;

  public static final int mtrl_picker_invalid_range = 0x7f120302;

  public static final int mtrl_picker_navigate_to_year_description = 0x7f120303;

  public static final int mtrl_picker_out_of_range = 0x7f120304;

  public static final int mtrl_picker_range_header_only_end_selected = 0x7f120305;

  public static final int mtrl_picker_range_header_only_start_selected = 0x7f120306;

  public static final int mtrl_picker_range_header_selected = 0x7f120307;

  public static final int mtrl_picker_range_header_title = 0x7f120308;

  public static final int mtrl_picker_range_header_unselected = 0x7f120309;

  public static final int mtrl_picker_save = 0x7f12030a;

  public static final int mtrl_picker_text_input_date_hint = 0x7f12030b;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f12030c;

  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f12030d;

  public static final int mtrl_picker_text_input_day_abbr = 0x7f12030e;

  public static final int mtrl_picker_text_input_month_abbr = 0x7f12030f;

  public static final int mtrl_picker_text_input_year_abbr = 0x7f120310;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f120311;

  public static final int mtrl_picker_toggle_to_day_selection = 0x7f120312;

  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f120313;

  /**
   * Entry 0x314 = 788, the last of the thirty-five names that began at 754. The next name starts
   * with the same letter and a higher second character, 'u' after 't'.
   */
  public static final int mtrl_picker_toggle_to_year_selection = 0x7f120314;

  public static final int music_cache_clear_and_exit = 0x7f120315;

  public static final int music_cache_exit = 0x7f120316;

  public static final int music_cache_out_of_size = 0x7f120317;

  public static final int my_comment_title = 0x7f120318;

  public static final int my_discuss_subjects = 0x7f120319;

  public static final int my_profile = 0x7f12031a;

  public static final int my_reply_subjects = 0x7f12031b;

  public static final int name_not_allow_empty = 0x7f12031c;

  public static final int nav_app_bar_navigate_up_description = 0x7f12031d;

  public static final int nav_app_bar_open_drawer_description = 0x7f12031e;

  /**
   * Entry 0x31f = 799. Any code that compares a stored id with these fields must use ints from the
   * same build of this class. Because the values are inlined, a mismatch between builds shows up
   * only as different numbers, never as a compile error.
   */
  public static final int network_error = 0x7f12031f;

  public static final int new_category_tips = 0x7f120320;

  public static final int new_create_room = 0x7f120321;

  public static final int new_discussion = 0x7f120322;

  public static final int new_friends = 0x7f120323;

  public static final int new_join_room_can_chat_now = 0x7f120324;

  public static final int new_password = 0x7f120325;

  public static final int new_topic_tips = 0x7f120326;

  public static final int next_game = 0x7f120327;

  public static final int next_step = 0x7f120328;

  public static final int nick_name = 0x7f120329;

  public static final int no_data = 0x7f12032a;

  /**
   * Entry 0x32b = 811, decimal 2131886891. Names starting "no_" sort before words like "notice"
   * and "notification" because '_' (0x5F) is below 't' (0x74) at the third character.
   */
  public static final int no_network_connection = 0x7f12032b;

  public static final int no_new_fans = 0x7f12032c;

  public static final int no_search_result = 0x7f12032d;

  public static final int notice = 0x7f12032e;

  /**
   * Entry 0x32f = 815. This bare word is followed by its underscore-extended names. The shorter
   * word at 848 comes only after all of them, because after the shared five letters 'i' (0x69)
   * sorts below 'y' (0x79).
   */
  public static final int notification = 0x7f12032f;

  public static final int notification_break_even = 0x7f120330;

  public static final int notification_challenge_accept = 0x7f120331;

  public static final int notification_challenge_refuse = 0x7f120332;

  public static final int notification_challenge_replay = 0x7f120333;

  public static final int notification_challenge_result = 0x7f120334;

  public static final int notification_challenge_status_no_finish = 0x7f120335;

  public static final int notification_challenge_status_no_see = 0x7f120336;

  public static final int notification_challenge_title = 0x7f120337;

  public static final int notification_challenge_to_you = 0x7f120338;

  public static final int notification_chat_content = 0x7f120339;

  public static final int notification_chat_title = 0x7f12033a;

  public static final int notification_collect_magazine = 0x7f12033b;

  public static final int notification_collect_question = 0x7f12033c;

  public static final int notification_comment_title = 0x7f12033d;

  public static final int notification_defeat_you = 0x7f12033e;

  public static final int notification_do_not_disturb_end_default = 0x7f12033f;

  public static final int notification_do_not_disturb_end_title = 0x7f120340;

  public static final int notification_do_not_disturb_start_default = 0x7f120341;

  public static final int notification_do_not_disturb_start_title = 0x7f120342;

  public static final int notification_do_not_disturb_subtitle = 0x7f120343;

  public static final int notification_do_not_disturb_title = 0x7f120344;

  public static final int notification_fans_title = 0x7f120345;

  public static final int notification_favorite_title = 0x7f120346;

  public static final int notification_following_title = 0x7f120347;

  public static final int notification_like_title = 0x7f120348;

  public static final int notification_lose_out_to_you = 0x7f120349;

  public static final int notification_mention_title = 0x7f12034a;

  public static final int notification_official_title = 0x7f12034b;

  public static final int notification_section_interact_title = 0x7f12034c;

  public static final int notification_section_message_title = 0x7f12034d;

  public static final int notification_strangers_title = 0x7f12034e;

  public static final int notification_switch_title = 0x7f12034f;

  /**
   * Entry 0x350 = 848 (768 + 80). It lies after every name extending the word at 815, for the
   * reason given there, and opens its own small group of extensions at 849 through 852.
   */
  public static final int notify = 0x7f120350;

  public static final int notify_again = 0x7f120351;

  public static final int notify_challenge = 0x7f120352;

  public static final int notify_chat = 0x7f120353;

  public static final int notify_friend = 0x7f120354;

  public static final int offline_reason_empty_hint = 0x7f120355;

  public static final int operation_failed = 0x7f120356;

  public static final int operation_succeed = 0x7f120357;

  public static final int options = 0x7f120358;

  public static final int partner_title_baidu = 0x7f120359;

  public static final int password = 0x7f12035a;

  public static final int password_change_hint = 0x7f12035b;

  public static final int password_new_proper_hint = 0x7f12035c;

  public static final int password_not_allow_empty = 0x7f12035d;

  public static final int password_old_proper_hint = 0x7f12035e;

  public static final int password_set_hint = 0x7f12035f;

  public static final int password_toggle_content_description = 0x7f120360;

  public static final int password_too_short = 0x7f120361;

  public static final int password_verify_by_password = 0x7f120362;

  public static final int password_verify_by_phone = 0x7f120363;

  /**
   * Entry 0x364 = 868, the last entry of the first half. 1738 constants split into indices 0 to
   * 868 and 869 to 1737, 869 names each, so the next field begins the second half.
   */
  public static final int path_password_eye = 0x7f120364;

  public static final int path_password_eye_mask_strike_through = 0x7f120365;

  public static final int path_password_eye_mask_visible = 0x7f120366;

  public static final int path_password_strike_through = 0x7f120367;

  public static final int phone_code_send_error_hint = 0x7f120368;

  public static final int phone_code_send_hint = 0x7f120369;

  public static final int pk_switch_sound_title = 0x7f12036a;

  public static final int pk_switch_vibration_title = 0x7f12036b;

  /**
   * Entry 0x36c = 876, decimal 2131886956. Negative or out-of-range ids can never come from this
   * class, because every field lies between 0x7f120000 and 0x7f1206c9.
   */
  public static final int play_like = 0x7f12036c;

  public static final int play_not_like = 0x7f12036d;

  public static final int play_now = 0x7f12036e;

  public static final int play_result = 0x7f12036f;

  public static final int play_result_competition_ranking_tips = 0x7f120370;

  public static final int play_result_competition_ranking_title = 0x7f120371;

  public static final int play_result_finish_game = 0x7f120372;

  public static final int play_result_friend_waitting = 0x7f120373;

  public static final int play_result_history = 0x7f120374;

  public static final int play_result_love_friend = 0x7f120375;

  public static final int play_result_love_waitting = 0x7f120376;

  public static final int play_result_ranking_tips = 0x7f120377;

  public static final int play_result_rule_confirm = 0x7f120378;

  public static final int play_result_rule_content = 0x7f120379;

  public static final int play_result_rule_title = 0x7f12037a;

  public static final int play_result_share_qq = 0x7f12037b;

  public static final int play_result_share_qq_zone = 0x7f12037c;

  public static final int play_result_share_sina_weibo = 0x7f12037d;

  public static final int play_result_share_tip = 0x7f12037e;

  public static final int play_result_share_tips = 0x7f12037f;

  public static final int play_result_share_title = 0x7f120380;

  public static final int play_round_ready = 0x7f120381;

  public static final int play_round_tips = 0x7f120382;

  public static final int play_with_gender = 0x7f120383;

  public static final int play_with_gender_tips = 0x7f120384;

  public static final int please_user_your_real_name = 0x7f120385;

  public static final int post_dynamics = 0x7f120386;

  public static final int post_message_carry_tip = 0x7f120387;

  public static final int post_message_error_tip1 = 0x7f120388;

  public static final int post_message_found_new_link = 0x7f120389;

  public static final int post_message_recording_tip = 0x7f12038a;

  public static final int post_message_title = 0x7f12038b;

  public static final int post_new_picture = 0x7f12038c;

  public static final int post_new_video = 0x7f12038d;

  public static final int post_new_voice = 0x7f12038e;

  public static final int post_origin_operate_text = 0x7f12038f;

  public static final int power_up = 0x7f120390;

  public static final int press_again_exit_play = 0x7f120391;

  /**
   * Entry 0x392 = 914. The name just above it shares the words before the last underscore and
   * continues with 'e' instead of 't', which places it one slot lower.
   */
  public static final int press_again_to_exit = 0x7f120392;

  public static final int privacy_and_protocol_confirm = 0x7f120393;

  public static final int privacy_and_protocol_content = 0x7f120394;

  public static final int privacy_and_protocol_title = 0x7f120395;

  public static final int privacy_challenge = 0x7f120396;

  public static final int privacy_chat = 0x7f120397;

  public static final int privacy_friends = 0x7f120398;

  public static final int privacy_mode = 0x7f120399;

  public static final int privacy_mode_blacklist_hint = 0x7f12039a;

  public static final int privacy_mode_blacklist_title = 0x7f12039b;

  public static final int privacy_mode_chanllenge_title = 0x7f12039c;

  public static final int privacy_mode_comment_title = 0x7f12039d;

  public static final int privacy_mode_message_title = 0x7f12039e;

  public static final int privacy_mode_moment_block_subtitle = 0x7f12039f;

  public static final int privacy_mode_moment_block_title = 0x7f1203a0;

  public static final int privacy_mode_search_with_phone_subtitle = 0x7f1203a1;

  public static final int privacy_mode_search_with_phone_title = 0x7f1203a2;

  public static final int privacy_more_des = 0x7f1203a3;

  public static final int privacy_set_all = 0x7f1203a4;

  public static final int privacy_set_follower = 0x7f1203a5;

  public static final int privacy_set_following = 0x7f1203a6;

  public static final int privacy_set_none = 0x7f1203a7;

  public static final int privacy_set_none_challenge_hint = 0x7f1203a8;

  public static final int privacy_set_none_comment_hint = 0x7f1203a9;

  public static final int privacy_set_none_message_hint = 0x7f1203aa;

  public static final int privacy_tips = 0x7f1203ab;

  /**
   * Entry 0x3ac = 940 (768 + 160 + 12). It opens a long prefix group in which names with more
   * words follow those with fewer only where the character comparison puts them there, not by word
   * count.
   */
  public static final int profile_add_magazine_add = 0x7f1203ac;

  public static final int profile_add_magazine_cover = 0x7f1203ad;

  public static final int profile_add_magazine_des = 0x7f1203ae;

  public static final int profile_add_magazine_detail_category_empty_tips = 0x7f1203af;

  public static final int profile_add_magazine_detail_cover_empty_tips = 0x7f1203b0;

  public static final int profile_add_magazine_detail_des = 0x7f1203b1;

  public static final int profile_add_magazine_detail_des_empty_tips = 0x7f1203b2;

  public static final int profile_add_magazine_detail_des_error_tips = 0x7f1203b3;

  public static final int profile_add_magazine_detail_des_hint = 0x7f1203b4;

  public static final int profile_add_magazine_detail_des_tips = 0x7f1203b5;

  public static final int profile_add_magazine_detail_done = 0x7f1203b6;

  public static final int profile_add_magazine_detail_name = 0x7f1203b7;

  public static final int profile_add_magazine_detail_name_empty_tips = 0x7f1203b8;

  public static final int profile_add_magazine_detail_name_error_tips = 0x7f1203b9;

  public static final int profile_add_magazine_detail_name_tips = 0x7f1203ba;

  public static final int profile_add_magazine_name = 0x7f1203bb;

  public static final int profile_add_magazine_success = 0x7f1203bc;

  public static final int profile_add_magazine_topic_title = 0x7f1203bd;

  public static final int profile_add_magazine_type = 0x7f1203be;

  public static final int profile_analysis_name = 0x7f1203bf;

  public static final int profile_average_score = 0x7f1203c0;

  public static final int profile_average_time = 0x7f1203c1;

  public static final int profile_birth_formatter = 0x7f1203c2;

  public static final int profile_btn_add = 0x7f1203c3;

  public static final int profile_btn_challenge = 0x7f1203c4;

  public static final int profile_btn_chat = 0x7f1203c5;

  public static final int profile_btn_edit = 0x7f1203c6;

  public static final int profile_btn_location_empty = 0x7f1203c7;

  public static final int profile_btn_put_in_blacklist = 0x7f1203c8;

  public static final int profile_btn_put_out_blacklist = 0x7f1203c9;

  public static final int profile_btn_signature_empty = 0x7f1203ca;

  public static final int profile_center_edit = 0x7f1203cb;

  public static final int profile_center_follow_1 = 0x7f1203cc;

  public static final int profile_center_follow_2 = 0x7f1203cd;

  public static final int profile_center_tab_1 = 0x7f1203ce;

  public static final int profile_center_tab_2 = 0x7f1203cf;

  public static final int profile_center_tab_3 = 0x7f1203d0;

  public static final int profile_center_tab_4 = 0x7f1203d1;

  public static final int profile_center_tab_5 = 0x7f1203d2;

  public static final int profile_center_tip1 = 0x7f1203d3;

  public static final int profile_center_tip_1 = 0x7f1203d4;

  public static final int profile_center_tip_2 = 0x7f1203d5;

  public static final int profile_challenge = 0x7f1203d6;

  public static final int profile_challenge_history = 0x7f1203d7;

  public static final int profile_contribution_title = 0x7f1203d8;

  public static final int profile_contributions_null = 0x7f1203d9;

  public static final int profile_create_magazine_btn = 0x7f1203da;

  public static final int profile_dada_number = 0x7f1203db;

  public static final int profile_delete_magazine_btn_txt = 0x7f1203dc;

  public static final int profile_delete_magazine_success = 0x7f1203dd;

  public static final int profile_draws = 0x7f1203de;

  public static final int profile_edit_bio_hint = 0x7f1203df;

  public static final int profile_edit_magazine_btn_txt = 0x7f1203e0;

  public static final int profile_edit_nick_hint = 0x7f1203e1;

  public static final int profile_edit_nickname_length_hint = 0x7f1203e2;

  public static final int profile_edit_wall = 0x7f1203e3;

  public static final int profile_feed_name = 0x7f1203e4;

  public static final int profile_focus_favorite = 0x7f1203e5;

  public static final int profile_focus_user = 0x7f1203e6;

  public static final int profile_fragment_like_collection = 0x7f1203e7;

  public static final int profile_fragment_my_achievement = 0x7f1203e8;

  public static final int profile_fragment_my_explain = 0x7f1203e9;

  public static final int profile_fragment_my_favorite = 0x7f1203ea;

  public static final int profile_fragment_my_magazine = 0x7f1203eb;

  public static final int profile_fragment_my_question = 0x7f1203ec;

  public static final int profile_fragment_my_score = 0x7f1203ed;

  public static final int profile_fragment_wrong_collection = 0x7f1203ee;

  public static final int profile_grade_intro_title = 0x7f1203ef;

  public static final int profile_history_name = 0x7f1203f0;

  public static final int profile_intro = 0x7f1203f1;

  public static final int profile_intro_none = 0x7f1203f2;

  public static final int profile_intro_tips = 0x7f1203f3;

  public static final int profile_invite_hint_text = 0x7f1203f4;

  public static final int profile_invite_name = 0x7f1203f5;

  public static final int profile_like_name = 0x7f1203f6;

  public static final int profile_location_formatter = 0x7f1203f7;

  public static final int profile_losses = 0x7f1203f8;

  public static final int profile_magaizne_question_count_txt = 0x7f1203f9;

  public static final int profile_magazineinfo = 0x7f1203fa;

  public static final int profile_match_name = 0x7f1203fb;

  public static final int profile_mission_name = 0x7f1203fc;

  public static final int profile_my_fans = 0x7f1203fd;

  public static final int profile_new_fans = 0x7f1203fe;

  public static final int profile_no_magazine = 0x7f1203ff;

  /**
   * Entry 0x400 = 1024, decimal 2131887104. Here the entry reaches four hex digits' worth of low
   * half for the first time in value, still far below the 16-bit limit of 65535.
   */
  public static final int profile_no_question = 0x7f120400;

  public static final int profile_null_question = 0x7f120401;

  public static final int profile_other = 0x7f120402;

  public static final int profile_post_name = 0x7f120403;

  public static final int profile_question_name = 0x7f120404;

  public static final int profile_score = 0x7f120405;

  public static final int profile_search_hint = 0x7f120406;

  public static final int profile_setting = 0x7f120407;

  public static final int profile_share_magazine_btn_txt = 0x7f120408;

  public static final int profile_shop_name = 0x7f120409;

  public static final int profile_study_title = 0x7f12040a;

  public static final int profile_time_second = 0x7f12040b;

  public static final int profile_title = 0x7f12040c;

  public static final int profile_title_description = 0x7f12040d;

  public static final int profile_title_magazine = 0x7f12040e;

  public static final int profile_title_question = 0x7f12040f;

  public static final int profile_title_score = 0x7f120410;

  public static final int profile_topic_detail = 0x7f120411;

  public static final int profile_update_magazine_right_btn_txt = 0x7f120412;

  public static final int profile_update_magazine_success = 0x7f120413;

  public static final int profile_win_rate_hide_subtitle = 0x7f120414;

  public static final int profile_win_rate_hide_title = 0x7f120415;

  public static final int profile_wins = 0x7f120416;

  public static final int profile_wrong_name = 0x7f120417;

  public static final int protocol_check_tip = 0x7f120418;

  /**
   * Entry 0x419 = 1049. A reference from Java code must name the class as written, R$string, since
   * that is its declared name here. The compiler resolves the constant to 2131887129 at each use.
   */
  public static final int ptr_last_updated = 0x7f120419;

  public static final int ptr_pull_to_refresh = 0x7f12041a;

  public static final int ptr_refreshing = 0x7f12041b;

  public static final int ptr_release_to_refresh = 0x7f12041c;

  public static final int pull_to_refresh_from_bottom_pull_label = 0x7f12041d;

  public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f12041e;

  public static final int pull_to_refresh_from_bottom_release_label = 0x7f12041f;

  public static final int pull_to_refresh_pull_label = 0x7f120420;

  public static final int pull_to_refresh_refreshing_label = 0x7f120421;

  public static final int pull_to_refresh_release_label = 0x7f120422;

  public static final int push_add_friend = 0x7f120423;

  public static final int push_cat_body = 0x7f120424;

  public static final int push_cat_head = 0x7f120425;

  public static final int push_chanllege = 0x7f120426;

  public static final int push_chanllege_tips_when_playing = 0x7f120427;

  /**
   * Entry 0x428 = 1064, the first of five names that end at 1068. The five names sharing the same
   * start but with a different next word follow at 1069 to 1073, because 'i' (0x69) sorts below
   * 'n' (0x6E).
   */
  public static final int push_channel_id_challenge = 0x7f120428;

  public static final int push_channel_id_chat = 0x7f120429;

  public static final int push_channel_id_mention = 0x7f12042a;

  public static final int push_channel_id_normal = 0x7f12042b;

  public static final int push_channel_id_official = 0x7f12042c;

  public static final int push_channel_name_challenge = 0x7f12042d;

  public static final int push_channel_name_chat = 0x7f12042e;

  public static final int push_channel_name_mention = 0x7f12042f;

  public static final int push_channel_name_normal = 0x7f120430;

  public static final int push_channel_name_official = 0x7f120431;

  public static final int push_type_add_friend = 0x7f120432;

  public static final int push_type_add_group = 0x7f120433;

  public static final int push_type_add_group_agrren = 0x7f120434;

  public static final int push_type_add_poterest = 0x7f120435;

  public static final int push_type_comment_poterest = 0x7f120436;

  public static final int push_type_friend_agrren = 0x7f120437;

  public static final int push_type_friend_group_code = 0x7f120438;

  public static final int push_type_friend_invite_code = 0x7f120439;

  public static final int push_type_group_invite_code = 0x7f12043a;

  public static final int push_type_group_message = 0x7f12043b;

  public static final int push_type_invite_group = 0x7f12043c;

  public static final int push_type_like_poterest = 0x7f12043d;

  public static final int push_type_user_message = 0x7f12043e;

  /**
   * Entry 0x43f = 1087. It precedes the long group that begins at 1088 because both share "que"
   * and then 'd' (0x64) sorts below 's' (0x73).
   */
  public static final int queding = 0x7f12043f;

  /**
   * Entry 0x440 = 1088 (1024 + 64), decimal 2131887168. It starts the largest single-word prefix
   * group in this stretch, whose members stay contiguous until the first name with a different
   * first word.
   */
  public static final int question_action_appeal = 0x7f120440;

  public static final int question_action_cancel = 0x7f120441;

  public static final int question_action_delete = 0x7f120442;

  public static final int question_action_reedit = 0x7f120443;

  public static final int question_action_remove_from_magazine = 0x7f120444;

  public static final int question_audit_level_not_enough = 0x7f120445;

  public static final int question_audit_level_tips = 0x7f120446;

  public static final int question_audit_no_new_question = 0x7f120447;

  public static final int question_audit_reward_gold = 0x7f120448;

  public static final int question_audit_rule = 0x7f120449;

  public static final int question_audit_see_later = 0x7f12044a;

  public static final int question_card_des_link = 0x7f12044b;

  public static final int question_card_des_title = 0x7f12044c;

  public static final int question_card_empty_des_layout_tips = 0x7f12044d;

  public static final int question_card_empty_des_write = 0x7f12044e;

  public static final int question_card_has_play_count_tips = 0x7f12044f;

  public static final int question_check_answer = 0x7f120450;

  public static final int question_check_duplicate = 0x7f120451;

  public static final int question_comment_count = 0x7f120452;

  public static final int question_comment_tips = 0x7f120453;

  public static final int question_complaint_title1 = 0x7f120454;

  public static final int question_contributor_analysis = 0x7f120455;

  public static final int question_contributor_delete = 0x7f120456;

  public static final int question_contributor_reedit = 0x7f120457;

  public static final int question_delete_success = 0x7f120458;

  public static final int question_detail_comment_switch1 = 0x7f120459;

  public static final int question_detail_comment_switch2 = 0x7f12045a;

  public static final int question_detail_comment_switch3 = 0x7f12045b;

  public static final int question_detail_comment_switch4 = 0x7f12045c;

  public static final int question_detail_explain_more = 0x7f12045d;

  public static final int question_detail_report_edit_hint = 0x7f12045e;

  public static final int question_detail_report_title1 = 0x7f12045f;

  public static final int question_detail_title1 = 0x7f120460;

  public static final int question_detail_title2 = 0x7f120461;

  public static final int question_detail_toolbar_fovour = 0x7f120462;

  public static final int question_examine_ignore = 0x7f120463;

  public static final int question_examine_pass = 0x7f120464;

  public static final int question_examine_refuse = 0x7f120465;

  public static final int question_explain = 0x7f120466;

  public static final int question_explain_content_tips = 0x7f120467;

  public static final int question_explain_count = 0x7f120468;

  public static final int question_explain_list_coin = 0x7f120469;

  public static final int question_explain_list_no_tips = 0x7f12046a;

  public static final int question_explain_tips = 0x7f12046b;

  public static final int question_get_failed = 0x7f12046c;

  public static final int question_list_bad_txt = 0x7f12046d;

  public static final int question_list_good_txt = 0x7f12046e;

  public static final int question_list_new_txt = 0x7f12046f;

  public static final int question_provider = 0x7f120470;

  public static final int question_provider_tip1 = 0x7f120471;

  public static final int question_provider_tip2 = 0x7f120472;

  public static final int question_refuse_reason_common_title = 0x7f120473;

  public static final int question_refuse_tips = 0x7f120474;

  public static final int question_reply_content_tips = 0x7f120475;

  public static final int question_search = 0x7f120476;

  public static final int question_search_hint = 0x7f120477;

  public static final int question_search_no_more = 0x7f120478;

  public static final int question_search_no_result = 0x7f120479;

  public static final int question_search_title = 0x7f12047a;

  public static final int question_share_cancel = 0x7f12047b;

  public static final int question_share_copylink = 0x7f12047c;

  public static final int question_share_copylink_success = 0x7f12047d;

  public static final int question_share_offline = 0x7f12047e;

  public static final int question_share_offline_confirm = 0x7f12047f;

  public static final int question_share_qq = 0x7f120480;

  public static final int question_share_qzone = 0x7f120481;

  public static final int question_share_report = 0x7f120482;

  public static final int question_share_send_report = 0x7f120483;

  public static final int question_share_timeline = 0x7f120484;

  public static final int question_share_title = 0x7f120485;

  public static final int question_share_wechat = 0x7f120486;

  public static final int question_share_weibo = 0x7f120487;

  public static final int question_status_audit_confirm = 0x7f120488;

  public static final int question_status_checked = 0x7f120489;

  public static final int question_status_pending = 0x7f12048a;

  public static final int question_status_rejected = 0x7f12048b;

  public static final int question_tool_bar_complain_format = 0x7f12048c;

  /**
   * Entry 0x48d = 1165, the first of the names that add an underscore to these four letters; they
   * run to 1183. The bare word extended with "ing" comes after all of them, at 1184.
   */
  public static final int rank_alltime = 0x7f12048d;

  public static final int rank_first_title = 0x7f12048e;

  public static final int rank_no_ranked = 0x7f12048f;

  public static final int rank_rank_by_level = 0x7f120490;

  public static final int rank_rank_by_score = 0x7f120491;

  public static final int rank_second_title = 0x7f120492;

  public static final int rank_share_no_my_rank = 0x7f120493;

  public static final int rank_share_text = 0x7f120494;

  public static final int rank_share_text_4_weibo = 0x7f120495;

  public static final int rank_share_title = 0x7f120496;

  public static final int rank_third_title = 0x7f120497;

  public static final int rank_thisweek = 0x7f120498;

  public static final int rank_title = 0x7f120499;

  public static final int rank_today_by_level = 0x7f12049a;

  public static final int rank_today_by_score = 0x7f12049b;

  public static final int rank_today_city = 0x7f12049c;

  public static final int rank_total_by_level = 0x7f12049d;

  public static final int rank_total_by_score = 0x7f12049e;

  public static final int rank_your_position = 0x7f12049f;

  /**
   * Entry 0x4a0 = 1184. The underscore-extended names sit above it (1165 through 1183) because '_'
   * (0x5F) is lower than 'i' (0x69), the character where the names first differ.
   */
  public static final int ranking = 0x7f1204a0;

  public static final int real_name = 0x7f1204a1;

  public static final int real_name_tips = 0x7f1204a2;

  public static final int recent_played = 0x7f1204a3;

  public static final int recommend = 0x7f1204a4;

  public static final int recommend_discuss_subjects = 0x7f1204a5;

  public static final int record_state_error_hint = 0x7f1204a6;

  public static final int refer_question_tips = 0x7f1204a7;

  public static final int reference_toolbar_select_title = 0x7f1204a8;

  public static final int refresh_header_hint_done = 0x7f1204a9;

  public static final int refresh_header_hint_loading = 0x7f1204aa;

  public static final int refresh_header_hint_normal = 0x7f1204ab;

  public static final int refresh_header_hint_release = 0x7f1204ac;

  public static final int refuse = 0x7f1204ad;

  /**
   * Entry 0x4ae = 1198 (1024 + 160 + 14). The bare word sorts ahead of its extensions, which
   * follow from 1199 onward.
   */
  public static final int register = 0x7f1204ae;

  public static final int register_code = 0x7f1204af;

  public static final int register_code_too_short_tips = 0x7f1204b0;

  public static final int register_code_verify_error = 0x7f1204b1;

  public static final int register_code_waitting = 0x7f1204b2;

  public static final int register_contact_tips = 0x7f1204b3;

  public static final int register_count_down_tip = 0x7f1204b4;

  public static final int register_email_verify_error = 0x7f1204b5;

  public static final int register_email_verify_failed = 0x7f1204b6;

  public static final int register_input_code = 0x7f1204b7;

  public static final int register_mobile_too_short_tips = 0x7f1204b8;

  public static final int register_mobile_verify_error = 0x7f1204b9;

  public static final int register_now = 0x7f1204ba;

  public static final int register_tips = 0x7f1204bb;

  public static final int register_with_others = 0x7f1204bc;

  public static final int registering = 0x7f1204bd;

  public static final int rematch = 0x7f1204be;

  public static final int reply = 0x7f1204bf;

  public static final int report_other_reason = 0x7f1204c0;

  public static final int report_question_hint = 0x7f1204c1;

  public static final int report_question_wrong = 0x7f1204c2;

  public static final int report_question_wrong_title = 0x7f1204c3;

  public static final int report_reason_empty_hint = 0x7f1204c4;

  public static final int report_success = 0x7f1204c5;

  public static final int report_type_error_answer = 0x7f1204c6;

  public static final int report_type_illegal = 0x7f1204c7;

  public static final int report_type_notmatch = 0x7f1204c8;

  public static final int report_type_other = 0x7f1204c9;

  public static final int report_type_repeat = 0x7f1204ca;

  public static final int report_type_unclear = 0x7f1204cb;

  public static final int req_time_out = 0x7f1204cc;

  public static final int request_failure = 0x7f1204cd;

  public static final int reset_password = 0x7f1204ce;

  public static final int reset_password_succeed = 0x7f1204cf;

  public static final int response_error = 0x7f1204d0;

  public static final int reward_video_ad_empty = 0x7f1204d1;

  public static final int reward_video_ad_error = 0x7f1204d2;

  /**
   * Entry 0x4d3 = 1235, decimal 2131887315. It sits just after the last name of the "re..." run
   * because 's' is above 'r'. All names starting with 's' lie between here and the first 't' name.
   */
  public static final int save = 0x7f1204d3;

  public static final int save_to_gallery_title = 0x7f1204d4;

  public static final int save_to_magzine = 0x7f1204d5;

  public static final int school = 0x7f1204d6;

  public static final int screen_share_data_format = 0x7f1204d7;

  public static final int screen_share_game_rank_content_format = 0x7f1204d8;

  public static final int screen_share_game_rank_title = 0x7f1204d9;

  public static final int screen_share_game_result_content_format = 0x7f1204da;

  public static final int screen_share_game_result_title = 0x7f1204db;

  public static final int screen_share_save_pic_error_hint = 0x7f1204dc;

  public static final int screen_share_save_pic_hint = 0x7f1204dd;

  public static final int screen_share_user_content_format = 0x7f1204de;

  public static final int screen_share_user_post_title = 0x7f1204df;

  public static final int screen_share_user_question_title = 0x7f1204e0;

  public static final int screen_share_user_title = 0x7f1204e1;

  public static final int screen_share_user_topic_favorite_title = 0x7f1204e2;

  public static final int screen_share_user_topic_title = 0x7f1204e3;

  public static final int screenshot_question_time_hint = 0x7f1204e4;

  public static final int sdcard_not_exists_no_photos = 0x7f1204e5;

  public static final int search_all_hint = 0x7f1204e6;

  public static final int search_all_tab_0 = 0x7f1204e7;

  public static final int search_all_tab_1 = 0x7f1204e8;

  public static final int search_all_tab_2 = 0x7f1204e9;

  public static final int search_all_tab_3 = 0x7f1204ea;

  public static final int search_all_tab_4 = 0x7f1204eb;

  public static final int search_all_tab_5 = 0x7f1204ec;

  public static final int search_all_tip_1 = 0x7f1204ed;

  public static final int search_city_hint = 0x7f1204ee;

  public static final int search_menu_title = 0x7f1204ef;

  public static final int search_result = 0x7f1204f0;

  public static final int search_room_hint = 0x7f1204f1;

  public static final int search_topic = 0x7f1204f2;

  public static final int search_topic_hint = 0x7f1204f3;

  public static final int search_topic_hint2 = 0x7f1204f4;

  public static final int search_topic_no_selected = 0x7f1204f5;

  public static final int search_topic_tip_1 = 0x7f1204f6;

  public static final int search_topic_tip_2 = 0x7f1204f7;

  public static final int search_topic_tip_3 = 0x7f1204f8;

  public static final int search_topic_tip_4 = 0x7f1204f9;

  public static final int search_topic_tip_5 = 0x7f1204fa;

  public static final int search_topic_tip_6 = 0x7f1204fb;

  public static final int search_user_focus_type_0 = 0x7f1204fc;

  public static final int search_user_focus_type_1 = 0x7f1204fd;

  public static final int search_user_focus_type_2 = 0x7f1204fe;

  public static final int search_user_focus_type_3 = 0x7f1204ff;

  /**
   * Entry 0x500 = 1280 (5 × 256), the fifth carry point. It falls inside a run of names with
   * numbered suffixes 0 to 5, and that run is unaffected by the hex boundary.
   */
  public static final int search_user_focus_type_4 = 0x7f120500;

  public static final int search_user_focus_type_5 = 0x7f120501;

  public static final int searching_weibo_friends = 0x7f120502;

  public static final int select_from_gallery = 0x7f120503;

  public static final int select_interest_topics = 0x7f120504;

  public static final int select_multi_photo_head_left_cancel_btn_txt = 0x7f120505;

  public static final int select_multi_photo_head_right_next_btn_txt = 0x7f120506;

  public static final int select_multi_photo_max_floder_txt = 0x7f120507;

  public static final int select_one_collect_first = 0x7f120508;

  public static final int select_topic_error_tip1 = 0x7f120509;

  public static final int select_topic_his_topic = 0x7f12050a;

  public static final int select_topic_in_common = 0x7f12050b;

  public static final int select_topic_select_all_topic = 0x7f12050c;

  public static final int select_topic_selected_topics = 0x7f12050d;

  public static final int select_topic_someone_topic = 0x7f12050e;

  public static final int select_topic_yours_topic = 0x7f12050f;

  /**
   * Entry 0x510 = 1296. A bare word again precedes its extensions, which begin at 1297. The longer
   * single words starting with the same four letters come after every underscore-extended name.
   */
  public static final int send = 0x7f120510;

  public static final int send_challenge_book_to_weixin = 0x7f120511;

  public static final int send_code_hint = 0x7f120512;

  public static final int send_content_syn_to_favorite = 0x7f120513;

  public static final int send_content_syn_to_favorite_2 = 0x7f120514;

  public static final int send_content_syn_to_mypage = 0x7f120515;

  public static final int send_content_title = 0x7f120516;

  public static final int send_page_bottom_magzine_tip_txt = 0x7f120517;

  public static final int send_page_bottom_tip_txt = 0x7f120518;

  public static final int send_page_content_txt_hit = 0x7f120519;

  public static final int send_page_head_left_btn_txt = 0x7f12051a;

  public static final int send_page_head_right_btn_txt = 0x7f12051b;

  public static final int send_page_head_title_content_txt = 0x7f12051c;

  public static final int send_page_head_title_vote_txt = 0x7f12051d;

  public static final int send_page_is_uploading = 0x7f12051e;

  public static final int send_page_no_magazime_tip_txt = 0x7f12051f;

  public static final int send_page_no_photo_tip_txt = 0x7f120520;

  public static final int send_page_no_topic_tip_txt = 0x7f120521;

  public static final int send_post_add_link_edit_hint = 0x7f120522;

  public static final int send_post_add_link_hint = 0x7f120523;

  public static final int send_post_add_link_text = 0x7f120524;

  public static final int send_post_add_link_title = 0x7f120525;

  public static final int send_post_ugc_hint = 0x7f120526;

  public static final int set_top = 0x7f120527;

  public static final int set_top_cancel = 0x7f120528;

  public static final int set_top_cancel_succeed = 0x7f120529;

  public static final int set_top_succeed = 0x7f12052a;

  /**
   * Entry 0x52b = 1323. The fifty-five names that extend it with an underscore occupy 1324 through
   * 1378. The plural word comes only at 1379, because '_' (0x5F) sorts below 's' (0x73).
   */
  public static final int setting = 0x7f12052b;

  public static final int setting_account_change_phone_confirm = 0x7f12052c;

  public static final int setting_account_change_phone_hint = 0x7f12052d;

  public static final int setting_account_change_pwd = 0x7f12052e;

  public static final int setting_account_change_pwd_confirm = 0x7f12052f;

  public static final int setting_account_change_pwd_hint = 0x7f120530;

  public static final int setting_account_phone_title = 0x7f120531;

  public static final int setting_account_qq_title = 0x7f120532;

  public static final int setting_account_set_pwd = 0x7f120533;

  public static final int setting_account_title = 0x7f120534;

  public static final int setting_account_unbinded = 0x7f120535;

  public static final int setting_account_wechat_title = 0x7f120536;

  public static final int setting_account_weibo_title = 0x7f120537;

  public static final int setting_avatar = 0x7f120538;

  public static final int setting_cache_title = 0x7f120539;

  public static final int setting_changed_error_hint = 0x7f12053a;

  public static final int setting_changed_hint = 0x7f12053b;

  public static final int setting_clean_cache = 0x7f12053c;

  public static final int setting_clean_cache_dialog_content = 0x7f12053d;

  public static final int setting_cleaning_cache = 0x7f12053e;

  public static final int setting_correct_password = 0x7f12053f;

  public static final int setting_dada_title = 0x7f120540;

  public static final int setting_day_night_mode_system = 0x7f120541;

  public static final int setting_day_night_title = 0x7f120542;

  public static final int setting_display_preference_title = 0x7f120543;

  public static final int setting_feedback = 0x7f120544;

  public static final int setting_feedback_title = 0x7f120545;

  public static final int setting_female = 0x7f120546;

  public static final int setting_gender = 0x7f120547;

  public static final int setting_general = 0x7f120548;

  public static final int setting_get_code = 0x7f120549;

  public static final int setting_login = 0x7f12054a;

  public static final int setting_male = 0x7f12054b;

  public static final int setting_name = 0x7f12054c;

  public static final int setting_notification_title = 0x7f12054d;

  public static final int setting_pk_title = 0x7f12054e;

  public static final int setting_please_input_mobile = 0x7f12054f;

  public static final int setting_please_input_name = 0x7f120550;

  public static final int setting_please_input_new_password = 0x7f120551;

  public static final int setting_please_input_new_password_again = 0x7f120552;

  public static final int setting_please_input_verify_code = 0x7f120553;

  public static final int setting_privacy_title = 0x7f120554;

  public static final int setting_push = 0x7f120555;

  public static final int setting_reget_code = 0x7f120556;

  public static final int setting_reget_code_success = 0x7f120557;

  public static final int setting_reget_gender = 0x7f120558;

  public static final int setting_reget_love_status = 0x7f120559;

  public static final int setting_reget_name = 0x7f12055a;

  public static final int setting_reget_password = 0x7f12055b;

  public static final int setting_star_error_hint = 0x7f12055c;

  public static final int setting_star_title = 0x7f12055d;

  public static final int setting_success = 0x7f12055e;

  public static final int setting_teenage_mode_off = 0x7f12055f;

  public static final int setting_teenage_mode_on = 0x7f120560;

  public static final int setting_teenage_mode_title = 0x7f120561;

  public static final int setting_version_check = 0x7f120562;

  /**
   * Entry 0x563 = 1379, decimal 2131887459. It sits after all fifty-five underscore-extended names
   * of the word at 1323, for the reason given there.
   */
  public static final int settings = 0x7f120563;

  public static final int share = 0x7f120564;

  public static final int share_battle_question = 0x7f120565;

  public static final int share_error_hint = 0x7f120566;

  public static final int share_failed_by_no_snapshot = 0x7f120567;

  public static final int share_medal = 0x7f120568;

  public static final int share_music_title = 0x7f120569;

  public static final int share_picture_title = 0x7f12056a;

  public static final int share_pk_format = 0x7f12056b;

  public static final int share_question = 0x7f12056c;

  public static final int share_question_title = 0x7f12056d;

  public static final int share_rank_card_title = 0x7f12056e;

  public static final int share_rank_title = 0x7f12056f;

  public static final int share_result = 0x7f120570;

  public static final int share_result_bottom_tips = 0x7f120571;

  public static final int share_result_score_tips = 0x7f120572;

  public static final int share_result_to_weixin = 0x7f120573;

  public static final int share_result_to_weixin_timeline = 0x7f120574;

  public static final int share_user_format = 0x7f120575;

  public static final int share_video_title = 0x7f120576;

  public static final int share_wechat_friend = 0x7f120577;

  /**
   * Entry 0x578 = 1400 (1280 + 112 + 8). Short words are placed by the same character comparison
   * as long names, so this three-letter word falls between longer names on either side.
   */
  public static final int she = 0x7f120578;

  public static final int side_menu_get_award = 0x7f120579;

  public static final int sign_reward_coin_format = 0x7f12057a;

  public static final int sign_reward_confirm_text = 0x7f12057b;

  public static final int sign_reward_exp_format = 0x7f12057c;

  public static final int sign_title_format = 0x7f12057d;

  public static final int single = 0x7f12057e;

  public static final int single_click_event_key = 0x7f12057f;

  public static final int someone_cancel = 0x7f120580;

  public static final int someone_challenge_you = 0x7f120581;

  public static final int someone_lost_someone = 0x7f120582;

  public static final int someone_reject = 0x7f120583;

  public static final int someone_win_someone = 0x7f120584;

  public static final int sound_effect = 0x7f120585;

  public static final int square_daren_des = 0x7f120586;

  public static final int square_main_top_title_search_hit_text = 0x7f120587;

  public static final int square_topic_hot_topics_btn = 0x7f120588;

  public static final int square_topic_main_titile_text_1 = 0x7f120589;

  public static final int square_topic_main_titile_text_2 = 0x7f12058a;

  public static final int square_topic_recently_played_topics_btn = 0x7f12058b;

  public static final int square_topic_update_topics_btn = 0x7f12058c;

  public static final int start_text1 = 0x7f12058d;

  public static final int start_text2 = 0x7f12058e;

  public static final int start_text3 = 0x7f12058f;

  public static final int start_text4 = 0x7f120590;

  public static final int status_bar_notification_info_overflow = 0x7f120591;

  public static final int store = 0x7f120592;

  public static final int store_buy = 0x7f120593;

  public static final int store_buy_tip = 0x7f120594;

  public static final int store_buy_tip_exp = 0x7f120595;

  public static final int store_exp_explain = 0x7f120596;

  public static final int store_exp_title = 0x7f120597;

  public static final int store_is_coming_soon = 0x7f120598;

  /**
   * Entry 0x599 = 1433, the first of twenty-four camel-case names starting with these three
   * letters, which run to 0x5b0 = 1456. They follow the names starting "sto" because 'r' (0x72) is
   * above 'o' (0x6F), and they precede the name at 1457, since 't' sorts below 'u'.
   */
  public static final int strNetworkTipsCancelBtn = 0x7f120599;

  public static final int strNetworkTipsConfirmBtn = 0x7f12059a;

  public static final int strNetworkTipsMessage = 0x7f12059b;

  public static final int strNetworkTipsTitle = 0x7f12059c;

  public static final int strNotificationClickToContinue = 0x7f12059d;

  public static final int strNotificationClickToInstall = 0x7f12059e;

  public static final int strNotificationClickToRetry = 0x7f12059f;

  public static final int strNotificationClickToView = 0x7f1205a0;

  public static final int strNotificationDownloadError = 0x7f1205a1;

  public static final int strNotificationDownloadSucc = 0x7f1205a2;

  public static final int strNotificationDownloading = 0x7f1205a3;

  public static final int strNotificationHaveNewVersion = 0x7f1205a4;

  /**
   * Entry 0x5a5 = 1445. Inside camel-case names, an uppercase letter still compares by its ASCII
   * code. That is why the names with 'T' at the fourth character sit before those with 'U' (0x54
   * against 0x55).
   */
  public static final int strToastCheckUpgradeError = 0x7f1205a5;

  public static final int strToastCheckingUpgrade = 0x7f1205a6;

  public static final int strToastYourAreTheLatestVersion = 0x7f1205a7;

  public static final int strUpgradeDialogCancelBtn = 0x7f1205a8;

  public static final int strUpgradeDialogContinueBtn = 0x7f1205a9;

  public static final int strUpgradeDialogFeatureLabel = 0x7f1205aa;

  public static final int strUpgradeDialogFileSizeLabel = 0x7f1205ab;

  public static final int strUpgradeDialogInstallBtn = 0x7f1205ac;

  public static final int strUpgradeDialogRetryBtn = 0x7f1205ad;

  public static final int strUpgradeDialogUpdateTimeLabel = 0x7f1205ae;

  public static final int strUpgradeDialogUpgradeBtn = 0x7f1205af;

  public static final int strUpgradeDialogVersionLabel = 0x7f1205b0;

  /**
   * Entry 0x5b1 = 1457, decimal 2131887537, directly after the twenty-four camel-case names that
   * end at 1456.
   */
  public static final int subjects = 0x7f1205b1;

  public static final int submit = 0x7f1205b2;

  public static final int sure_exit = 0x7f1205b3;

  public static final int surrender_dialog_btn = 0x7f1205b4;

  public static final int surrender_dialog_content = 0x7f1205b5;

  public static final int surrender_dialog_notify_content = 0x7f1205b6;

  public static final int surrender_dialog_notify_title = 0x7f1205b7;

  public static final int surrender_dialog_title = 0x7f1205b8;

  public static final int system_default_channel = 0x7f1205b9;

  /**
   * Entry 0x5ba = 1466 (1280 + 176 + 10). The three names that share its prefix and differ only in
   * the last word run from 1466 to 1468, ordered 'h', 'm', 'p'.
   */
  public static final int tab_tile_home = 0x7f1205ba;

  public static final int tab_tile_message = 0x7f1205bb;

  public static final int tab_tile_profile = 0x7f1205bc;

  public static final int take_picture = 0x7f1205bd;

  public static final int teenage_mode_confirm_title_off = 0x7f1205be;

  public static final int teenage_mode_confirm_title_on = 0x7f1205bf;

  public static final int teenage_mode_switch_action_off = 0x7f1205c0;

  public static final int teenage_mode_switch_action_on = 0x7f1205c1;

  public static final int teenage_mode_switch_content_first = 0x7f1205c2;

  public static final int teenage_mode_switch_content_second = 0x7f1205c3;

  public static final int teenage_mode_switch_content_third = 0x7f1205c4;

  public static final int teenage_mode_switch_hint_off = 0x7f1205c5;

  public static final int teenage_mode_switch_hint_on = 0x7f1205c6;

  public static final int teenage_mode_switch_title_off = 0x7f1205c7;

  public static final int teenage_mode_switch_title_on = 0x7f1205c8;

  public static final int text_plus_bottom_panel_check_question = 0x7f1205c9;

  public static final int text_plus_bottom_panel_set_post = 0x7f1205ca;

  public static final int text_plus_bottom_panel_set_question = 0x7f1205cb;

  public static final int text_plus_bottom_panel_start_match = 0x7f1205cc;

  public static final int text_plus_error_tip1 = 0x7f1205cd;

  public static final int text_plus_error_tip2 = 0x7f1205ce;

  public static final int text_privacy_title = 0x7f1205cf;

  public static final int text_protocol_title = 0x7f1205d0;

  public static final int third_party_auth_cancel_hint = 0x7f1205d1;

  public static final int third_party_auth_denied_hint = 0x7f1205d2;

  public static final int third_party_auth_failed_hint = 0x7f1205d3;

  public static final int time_pick_format = 0x7f1205d4;

  public static final int today = 0x7f1205d5;

  public static final int topic = 0x7f1205d6;

  public static final int topic_all_title = 0x7f1205d7;

  public static final int topic_category_search_tip1 = 0x7f1205d8;

  public static final int topic_detail_dialog_tip1 = 0x7f1205d9;

  public static final int topic_detail_expert_contribution_rank = 0x7f1205da;

  public static final int topic_detail_expert_day_rank = 0x7f1205db;

  public static final int topic_detail_expert_rank_more = 0x7f1205dc;

  public static final int topic_detail_expert_total_rank = 0x7f1205dd;

  public static final int topic_detail_expert_unit_1 = 0x7f1205de;

  public static final int topic_detail_expert_unit_2 = 0x7f1205df;

  public static final int topic_detail_expert_unit_3 = 0x7f1205e0;

  public static final int topic_detail_follow_cancel = 0x7f1205e1;

  public static final int topic_detail_follow_ok = 0x7f1205e2;

  public static final int topic_detail_follow_tip_cancel_succeed = 0x7f1205e3;

  public static final int topic_detail_follow_tip_succeed = 0x7f1205e4;

  public static final int topic_detail_header_tip1 = 0x7f1205e5;

  public static final int topic_detail_header_tip2 = 0x7f1205e6;

  public static final int topic_detail_header_tip3 = 0x7f1205e7;

  public static final int topic_detail_header_tip4 = 0x7f1205e8;

  public static final int topic_detail_header_tip5 = 0x7f1205e9;

  public static final int topic_detail_header_tip6 = 0x7f1205ea;

  public static final int topic_detail_info_join_in = 0x7f1205eb;

  public static final int topic_detail_info_level1 = 0x7f1205ec;

  public static final int topic_detail_info_level2 = 0x7f1205ed;

  public static final int topic_detail_info_level3 = 0x7f1205ee;

  public static final int topic_detail_info_tip1 = 0x7f1205ef;

  public static final int topic_detail_info_tip2 = 0x7f1205f0;

  public static final int topic_detail_info_tip3 = 0x7f1205f1;

  public static final int topic_detail_info_title = 0x7f1205f2;

  public static final int topic_detail_search_hint = 0x7f1205f3;

  public static final int topic_detail_tab_1 = 0x7f1205f4;

  public static final int topic_detail_tab_2 = 0x7f1205f5;

  public static final int topic_detail_tab_3 = 0x7f1205f6;

  public static final int topic_hot_option_question = 0x7f1205f7;

  public static final int topic_hot_option_video = 0x7f1205f8;

  public static final int topic_option_panel_title = 0x7f1205f9;

  public static final int topic_transport_title = 0x7f1205fa;

  public static final int topic_ugc_title = 0x7f1205fb;

  /**
   * Entry 0x5fc = 1532. The single word that extends it without an underscore follows at 1533,
   * because a prefix sorts first. The names starting with two letters and an underscore come after
   * both at 1534.
   */
  public static final int total = 0x7f1205fc;

  public static final int totalscore = 0x7f1205fd;

  /**
   * Entry 0x5fe = 1534, the first of ninety-eight names sharing this prefix, which end at 0x65f =
   * 1631. It leads the group because digits (0x30 to 0x39) sort below every letter.
   */
  public static final int tt_00_00 = 0x7f1205fe;

  public static final int tt_ad = 0x7f1205ff;

  /**
   * Entry 0x600 = 1536 (6 × 256), decimal 2131887616, the last carry point into a new multiple of
   * 256 before the final entry at 1737.
   */
  public static final int tt_ad_logo_txt = 0x7f120600;

  public static final int tt_app_name = 0x7f120601;

  public static final int tt_app_privacy_dialog_title = 0x7f120602;

  public static final int tt_appdownloader_button_cancel_download = 0x7f120603;

  public static final int tt_appdownloader_button_queue_for_wifi = 0x7f120604;

  public static final int tt_appdownloader_button_start_now = 0x7f120605;

  public static final int tt_appdownloader_download_percent = 0x7f120606;

  public static final int tt_appdownloader_download_remaining = 0x7f120607;

  public static final int tt_appdownloader_download_unknown_title = 0x7f120608;

  public static final int tt_appdownloader_duration_hours = 0x7f120609;

  public static final int tt_appdownloader_duration_minutes = 0x7f12060a;

  public static final int tt_appdownloader_duration_seconds = 0x7f12060b;

  public static final int tt_appdownloader_jump_unknown_source = 0x7f12060c;

  public static final int tt_appdownloader_label_cancel = 0x7f12060d;

  public static final int tt_appdownloader_label_cancel_directly = 0x7f12060e;

  public static final int tt_appdownloader_label_ok = 0x7f12060f;

  public static final int tt_appdownloader_label_reserve_wifi = 0x7f120610;

  public static final int tt_appdownloader_notification_download = 0x7f120611;

  public static final int tt_appdownloader_notification_download_complete_open = 0x7f120612;

  public static final int tt_appdownloader_notification_download_complete_with_install = 0x7f120613;

  public static final int tt_appdownloader_notification_download_complete_without_install = 0x7f120614;

  public static final int tt_appdownloader_notification_download_continue = 0x7f120615;

  public static final int tt_appdownloader_notification_download_delete = 0x7f120616;

  public static final int tt_appdownloader_notification_download_failed = 0x7f120617;

  public static final int tt_appdownloader_notification_download_install = 0x7f120618;

  public static final int tt_appdownloader_notification_download_open = 0x7f120619;

  public static final int tt_appdownloader_notification_download_pause = 0x7f12061a;

  public static final int tt_appdownloader_notification_download_restart = 0x7f12061b;

  public static final int tt_appdownloader_notification_download_resume = 0x7f12061c;

  public static final int tt_appdownloader_notification_download_space_failed = 0x7f12061d;

  public static final int tt_appdownloader_notification_download_waiting_net = 0x7f12061e;

  public static final int tt_appdownloader_notification_download_waiting_wifi = 0x7f12061f;

  public static final int tt_appdownloader_notification_downloading = 0x7f120620;

  public static final int tt_appdownloader_notification_install_finished_open = 0x7f120621;

  public static final int tt_appdownloader_notification_insufficient_space_error = 0x7f120622;

  public static final int tt_appdownloader_notification_need_wifi_for_size = 0x7f120623;

  public static final int tt_appdownloader_notification_no_internet_error = 0x7f120624;

  public static final int tt_appdownloader_notification_no_wifi_and_in_net = 0x7f120625;

  public static final int tt_appdownloader_notification_paused_in_background = 0x7f120626;

  public static final int tt_appdownloader_notification_pausing = 0x7f120627;

  public static final int tt_appdownloader_notification_prepare = 0x7f120628;

  public static final int tt_appdownloader_notification_request_btn_no = 0x7f120629;

  public static final int tt_appdownloader_notification_request_btn_yes = 0x7f12062a;

  public static final int tt_appdownloader_notification_request_message = 0x7f12062b;

  public static final int tt_appdownloader_notification_request_title = 0x7f12062c;

  public static final int tt_appdownloader_notification_waiting_download_complete_handler = 0x7f12062d;

  public static final int tt_appdownloader_resume_in_wifi = 0x7f12062e;

  public static final int tt_appdownloader_tip = 0x7f12062f;

  public static final int tt_appdownloader_wifi_recommended_body = 0x7f120630;

  public static final int tt_appdownloader_wifi_recommended_title = 0x7f120631;

  public static final int tt_appdownloader_wifi_required_body = 0x7f120632;

  public static final int tt_appdownloader_wifi_required_title = 0x7f120633;

  public static final int tt_auto_play_cancel_text = 0x7f120634;

  public static final int tt_cancel = 0x7f120635;

  public static final int tt_comment_num = 0x7f120636;

  public static final int tt_comment_num_backup = 0x7f120637;

  public static final int tt_comment_score = 0x7f120638;

  public static final int tt_common_download_app_detail = 0x7f120639;

  public static final int tt_common_download_app_privacy = 0x7f12063a;

  public static final int tt_common_download_cancel = 0x7f12063b;

  public static final int tt_confirm_download = 0x7f12063c;

  public static final int tt_confirm_download_have_app_name = 0x7f12063d;

  public static final int tt_dislike_header_tv_back = 0x7f12063e;

  public static final int tt_dislike_header_tv_title = 0x7f12063f;

  public static final int tt_full_screen_skip_tx = 0x7f120640;

  public static final int tt_label_cancel = 0x7f120641;

  public static final int tt_label_ok = 0x7f120642;

  public static final int tt_no_network = 0x7f120643;

  public static final int tt_open_app_detail_developer = 0x7f120644;

  public static final int tt_open_app_detail_privacy = 0x7f120645;

  public static final int tt_open_app_detail_privacy_list = 0x7f120646;

  public static final int tt_open_app_name = 0x7f120647;

  public static final int tt_open_app_version = 0x7f120648;

  public static final int tt_open_landing_page_app_name = 0x7f120649;

  public static final int tt_permission_denied = 0x7f12064a;

  public static final int tt_playable_btn_play = 0x7f12064b;

  public static final int tt_request_permission_descript_external_storage = 0x7f12064c;

  public static final int tt_request_permission_descript_location = 0x7f12064d;

  public static final int tt_request_permission_descript_read_phone_state = 0x7f12064e;

  public static final int tt_reward_feedback = 0x7f12064f;

  public static final int tt_reward_screen_skip_tx = 0x7f120650;

  public static final int tt_splash_skip_tv_text = 0x7f120651;

  public static final int tt_tip = 0x7f120652;

  public static final int tt_unlike = 0x7f120653;

  /**
   * Entry 0x654 = 1620. The next two names extend it with "_M" and "_MB" at 1621 and 1622. Each is
   * a prefix of the one after it, so they line up in order of length.
   */
  public static final int tt_video_bytesize = 0x7f120654;

  public static final int tt_video_bytesize_M = 0x7f120655;

  public static final int tt_video_bytesize_MB = 0x7f120656;

  public static final int tt_video_continue_play = 0x7f120657;

  public static final int tt_video_dial_phone = 0x7f120658;

  public static final int tt_video_dial_replay = 0x7f120659;

  public static final int tt_video_download_apk = 0x7f12065a;

  public static final int tt_video_mobile_go_detail = 0x7f12065b;

  public static final int tt_video_retry_des_txt = 0x7f12065c;

  public static final int tt_video_without_wifi_tips = 0x7f12065d;

  public static final int tt_web_title_default = 0x7f12065e;

  public static final int tt_will_play = 0x7f12065f;

  public static final int type_in_email = 0x7f120660;

  public static final int type_in_password = 0x7f120661;

  public static final int type_in_user_name = 0x7f120662;

  /**
   * Entry 0x663 = 1635, the first of twenty-six names sharing this prefix, which end at 0x67c =
   * 1660. The name at 1661 differs at its second character, 'n' after 'm'.
   */
  public static final int umeng_common_action_cancel = 0x7f120663;

  public static final int umeng_common_action_continue = 0x7f120664;

  public static final int umeng_common_action_info_exist = 0x7f120665;

  public static final int umeng_common_action_pause = 0x7f120666;

  public static final int umeng_common_download_failed = 0x7f120667;

  public static final int umeng_common_download_finish = 0x7f120668;

  public static final int umeng_common_download_notification_prefix = 0x7f120669;

  public static final int umeng_common_info_interrupt = 0x7f12066a;

  public static final int umeng_common_network_break_alert = 0x7f12066b;

  public static final int umeng_common_patch_finish = 0x7f12066c;

  public static final int umeng_common_start_download_notification = 0x7f12066d;

  public static final int umeng_common_start_patch_notification = 0x7f12066e;

  public static final int umeng_fb_back = 0x7f12066f;

  public static final int umeng_fb_contact_info = 0x7f120670;

  public static final int umeng_fb_contact_info_hint = 0x7f120671;

  public static final int umeng_fb_contact_title = 0x7f120672;

  public static final int umeng_fb_contact_update_at = 0x7f120673;

  public static final int umeng_fb_notification_content_formatter_multiple_msg = 0x7f120674;

  public static final int umeng_fb_notification_content_formatter_single_msg = 0x7f120675;

  public static final int umeng_fb_notification_ticker_text = 0x7f120676;

  public static final int umeng_fb_reply_content_default = 0x7f120677;

  public static final int umeng_fb_reply_content_hint = 0x7f120678;

  public static final int umeng_fb_reply_date_default = 0x7f120679;

  public static final int umeng_fb_send = 0x7f12067a;

  public static final int umeng_fb_title = 0x7f12067b;

  public static final int umeng_notofocation_channel_name = 0x7f12067c;

  /**
   * Entry 0x67d = 1661, decimal 2131887741. It sits after the twenty-six-name group that ends at
   * 1660 and before the names starting "up", since 'n' sorts below 'p'.
   */
  public static final int un_save_content = 0x7f12067d;

  public static final int unviewed_result = 0x7f12067e;

  public static final int update_only_under_wifi = 0x7f12067f;

  public static final int update_room = 0x7f120680;

  public static final int upgrade = 0x7f120681;

  public static final int upload_failed = 0x7f120682;

  public static final int upload_picture = 0x7f120683;

  public static final int upload_success = 0x7f120684;

  public static final int upload_title_hit = 0x7f120685;

  public static final int upload_your_avatar = 0x7f120686;

  public static final int uploading = 0x7f120687;

  /**
   * Entry 0x688 = 1672 (1536 + 128 + 8), the first of twenty-five names sharing this prefix, which
   * end at 0x6a0 = 1696.
   */
  public static final int upsdk_app_dl_installing = 0x7f120688;

  public static final int upsdk_app_download_info_new = 0x7f120689;

  public static final int upsdk_app_download_installing = 0x7f12068a;

  public static final int upsdk_app_size = 0x7f12068b;

  public static final int upsdk_app_version = 0x7f12068c;

  public static final int upsdk_appstore_install = 0x7f12068d;

  public static final int upsdk_apptouch_store_url = 0x7f12068e;

  public static final int upsdk_cancel = 0x7f12068f;

  public static final int upsdk_checking_update_prompt = 0x7f120690;

  public static final int upsdk_choice_update = 0x7f120691;

  public static final int upsdk_connect_server_fail_prompt_toast = 0x7f120692;

  public static final int upsdk_detail = 0x7f120693;

  public static final int upsdk_getting_message_fail_prompt_toast = 0x7f120694;

  public static final int upsdk_no_available_network_prompt_toast = 0x7f120695;

  public static final int upsdk_ota_app_name = 0x7f120696;

  public static final int upsdk_ota_cancel = 0x7f120697;

  public static final int upsdk_ota_force_cancel_new = 0x7f120698;

  public static final int upsdk_ota_notify_updatebtn = 0x7f120699;

  public static final int upsdk_ota_title = 0x7f12069a;

  public static final int upsdk_storage_utils = 0x7f12069b;

  public static final int upsdk_store_url = 0x7f12069c;

  public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 0x7f12069d;

  public static final int upsdk_third_app_dl_install_failed = 0x7f12069e;

  public static final int upsdk_third_app_dl_sure_cancel_download = 0x7f12069f;

  public static final int upsdk_update_check_no_new_version = 0x7f1206a0;

  public static final int user_block_add_hint = 0x7f1206a1;

  public static final int user_caht_gag_tip = 0x7f1206a2;

  public static final int user_report_hint = 0x7f1206a3;

  /**
   * Entry 0x6a4 = 1700. Adding or removing any constant that sorts before this one would move its
   * index under this consecutive numbering. Code must therefore use the field name and never a
   * remembered number.
   */
  public static final int verfication = 0x7f1206a4;

  public static final int verify_code_error_hint = 0x7f1206a5;

  public static final int verify_code_hint = 0x7f1206a6;

  public static final int version_check = 0x7f1206a7;

  public static final int version_text = 0x7f1206a8;

  public static final int vibration = 0x7f1206a9;

  public static final int video_ad_forbidden_tip = 0x7f1206aa;

  public static final int video_auto_play_left = 0x7f1206ab;

  public static final int video_auto_play_right = 0x7f1206ac;

  public static final int video_auto_play_tip_content = 0x7f1206ad;

  public static final int view_all = 0x7f1206ae;

  public static final int vs_score = 0x7f1206af;

  public static final int weibo = 0x7f1206b0;

  public static final int weibo_autho_expired = 0x7f1206b1;

  public static final int weibo_invite = 0x7f1206b2;

  public static final int weibo_invite_title = 0x7f1206b3;

  public static final int weibo_not_binded = 0x7f1206b4;

  public static final int weixin_unsurport_tips = 0x7f1206b5;

  public static final int whole_country = 0x7f1206b6;

  public static final int whole_shcool = 0x7f1206b7;

  public static final int win_award = 0x7f1206b8;

  /**
   * Entry 0x6b9 = 1721, the first of six names sharing this prefix, which run to 1726. The next
   * prefix starts with 'x' as well but continues with 'p', so it follows at 1727.
   */
  public static final int xlistview_footer_hint_normal = 0x7f1206b9;

  public static final int xlistview_footer_hint_ready = 0x7f1206ba;

  public static final int xlistview_header_hint_loading = 0x7f1206bb;

  public static final int xlistview_header_hint_normal = 0x7f1206bc;

  public static final int xlistview_header_hint_ready = 0x7f1206bd;

  public static final int xlistview_header_last_time = 0x7f1206be;

  /**
   * Entry 0x6bf = 1727, the first of three names sharing this prefix, which run to 1729. Their
   * last words order 'c', 'o', 's'.
   */
  public static final int xpopup_cancel = 0x7f1206bf;

  public static final int xpopup_ok = 0x7f1206c0;

  public static final int xpopup_save = 0x7f1206c1;

  /**
   * Entry 0x6c2 = 1730, decimal 2131887810. The bare word precedes the six names that extend it
   * with an underscore, at 1731 through 1736.
   */
  public static final int you = 0x7f1206c2;

  public static final int you_challenge_someone = 0x7f1206c3;

  public static final int you_draw = 0x7f1206c4;

  public static final int you_draw_with_someone = 0x7f1206c5;

  public static final int you_lose = 0x7f1206c6;

  public static final int you_not_complete = 0x7f1206c7;

  public static final int you_win = 0x7f1206c8;

  /**
   * Last entry: 0x6c9 = 1737, decimal 2131887817, the largest id in the class. With the first at
   * 0, this gives 1738 fields. A constant whose name sorts after this one would be placed after it
   * under the same ordering.
   */
  public static final int zxing_bar_name = 0x7f1206c9;

  /**
   * Private and empty, so no code outside the class can create an instance. Nothing inside creates
   * one either, which leaves the static constants as the class's only use.
   */
  private R$string() {}
}
