/*
 * Holds int constants that give each listed name a fixed 32-bit number in the Android resource
 * identifier layout 0xPPTTEEEE. Every value here has package byte 0x7f in the top eight bits, type
 * byte 0x09 in the next eight, and an entry index in the low 16 bits. Names run in plain
 * character-code order, so capitals come before lowercase and an underscore (0x5F) sorts after
 * digits and capitals but before lowercase letters. Entry indexes rise by one per line in that
 * order. Nothing runs at run time: callers read the fields directly, and because each is a static
 * final int set by a constant expression, Java fixes its number into every class that uses it when
 * that class is compiled.
 */
package com.brireno.drfun;

/**
 * The class declares no fields other than constants, no methods and no constructor, so Java gives
 * it an implicit public no-argument constructor. Being final, it cannot be subclassed. All useful
 * access is through the static fields, as in R$id.action, with no instance ever needed.
 */
public final class R$id {
  /**
   * Entry index 0, so the value equals the base 0x7f090000, or 2131296256 in decimal. It comes
   * first because 'A' (0x41) is the lowest leading character in the list. Every later value is
   * this base plus its entry index, and each stays below 0x80000000, so no value is negative as a
   * Java int.
   */
  public static final int ALT = 0x7f090000;
  /**
   * BOTTOM_END (entry 1) comes before BallBeat (entry 3) because the order compares character
   * codes, not letters regardless of case. At the second character, 'O' (0x4F) is lower than 'a'
   * (0x61), so every all-capital name that starts with B sorts ahead of the mixed-case ones.
   */
  public static final int BOTTOM_END = 0x7f090001;
  public static final int BOTTOM_START = 0x7f090002;
  /**
   * Mixed-case names starting with "Ball" take entries 3 through 0x14 (20), a run of 18 values.
   * Within the run, the suffixes order by character code. For example, BallPulse (entry 9)
   * precedes BallPulseRise (0x0a) because a name that is a prefix of another sorts first.
   */
  public static final int BallBeat = 0x7f090003;
  public static final int BallClipRotate = 0x7f090004;
  /**
   * BallClipRotateMultiple (entry 5) comes before BallClipRotatePulse (entry 6) because 'M' (0x4D)
   * is lower than 'P' (0x50). Both of those come after BallClipRotate (entry 4), which is their
   * common prefix.
   */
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
   * CTRL gets entry 0x15 (21), right after the last Ball name, because 'B' < 'C'. The next line,
   * ChangePhoneFragment (0x16), follows it because at the second character 'T' (0x54) is lower
   * than 'h' (0x68).
   */
  public static final int CTRL = 0x7f090015;
  public static final int ChangePhoneFragment = 0x7f090016;
  public static final int CubeTransition = 0x7f090017;
  public static final int DisplayPreferenceFragment = 0x7f090018;
  public static final int DoNotDisturbFragment = 0x7f090019;
  /**
   * FUNCTION (entry 0x1a, 26) comes before FaceRelativeLayout (0x1b) because 'U' (0x55) < 'a'
   * (0x61) at the second character. The same capital-first rule places IDCardNo at entry 0x1c.
   */
  public static final int FUNCTION = 0x7f09001a;
  public static final int FaceRelativeLayout = 0x7f09001b;
  public static final int IDCardNo = 0x7f09001c;
  /**
   * LineScale is entry 0x1d (29). The LineScale family continues through LineScalePulseOutRapid at
   * 0x20 (32). LineScalePulseOut precedes LineScalePulseOutRapid because it is that name's prefix.
   */
  public static final int LineScale = 0x7f09001d;
  public static final int LineScaleParty = 0x7f09001e;
  public static final int LineScalePulseOut = 0x7f09001f;
  public static final int LineScalePulseOutRapid = 0x7f090020;
  public static final int LineSpinFadeLoader = 0x7f090021;
  /**
   * META takes entry 0x22 (34) and NO_DEBUG takes 0x23. NotificationFragment then comes at 0x24,
   * because at the second character 'O' (0x4F) is lower than 'o' (0x6F). That is the
   * capital-before-lowercase rule again.
   */
  public static final int META = 0x7f090022;
  public static final int NO_DEBUG = 0x7f090023;
  public static final int NotificationFragment = 0x7f090024;
  /**
   * PKSettingFragment (entry 0x25) comes ahead of Pacman (0x26) since 'K' (0x4B) < 'a' (0x61). The
   * five names after Pacman that start with "Pass", "Phone" and "Priv" follow by ordinary
   * lowercase comparison.
   */
  public static final int PKSettingFragment = 0x7f090025;
  public static final int Pacman = 0x7f090026;
  public static final int PasswordFragment = 0x7f090027;
  public static final int PasswordVerifyFragment = 0x7f090028;
  public static final int PhoneCodeFragment = 0x7f090029;
  public static final int PrivacyBlackListFragment = 0x7f09002a;
  public static final int PrivacyFragment = 0x7f09002b;
  public static final int PrivacySetFragment = 0x7f09002c;
  /**
   * SHIFT (0x2d) comes before SHOW_ALL (0x2e) because "SHI" < "SHO". The three SHOW_ names then
   * order by their suffixes: ALL, PATH, PROGRESS. Among the two that start with P, 'A' < 'R'
   * decides.
   */
  public static final int SHIFT = 0x7f09002d;
  public static final int SHOW_ALL = 0x7f09002e;
  public static final int SHOW_PATH = 0x7f09002f;
  public static final int SHOW_PROGRESS = 0x7f090030;
  public static final int SYM = 0x7f090031;
  /**
   * SemiCircleSpin (0x32, 50) follows SYM (0x31) because 'Y' (0x59) < 'e' (0x65). SquareSpin comes
   * next because 'e' < 'q'.
   */
  public static final int SemiCircleSpin = 0x7f090032;
  public static final int SquareSpin = 0x7f090033;
  /**
   * TOP_END and TOP_START (0x34, 0x35) come before TeenageConfirmFragment (0x36) because 'O' <
   * 'e'. TriangleSkewSpin (0x38) comes after both Teenage names because 'e' < 'r'.
   */
  public static final int TOP_END = 0x7f090034;
  public static final int TOP_START = 0x7f090035;
  public static final int TeenageConfirmFragment = 0x7f090036;
  public static final int TeenageSwitchFragment = 0x7f090037;
  public static final int TriangleSkewSpin = 0x7f090038;
  public static final int VerifyCodeFragment = 0x7f090039;
  /**
   * The last name that starts with a capital, at entry 0x3a (58). Entries 0 through 58 are the 59
   * names that begin with an uppercase letter; every lowercase-initial name gets a higher index.
   */
  public static final int VideoPreferenceFragment = 0x7f09003a;
  /**
   * The first lowercase-initial name, at entry 0x3b (59). In decimal the value is 2131296256 + 59
   * = 2131296315. From here the line offset from ALT still matches the entry index exactly: this
   * line is 59 lines after ALT.
   */
  public static final int about_iv_logo = 0x7f09003b;
  public static final int about_iv_logo_title = 0x7f09003c;
  /**
   * The about_lyt_ names (entries 0x3d to 0x43) and the about_tv_ names (0x46 to 0x4e) are split
   * by about_post_protocol. That is because 'l' < 'p' < 't' at the character after "about_".
   */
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
  /**
   * about_tv_policy_tips (0x47) precedes about_tv_policy_tips_en (0x48) because the shorter name
   * is a prefix of the longer. Two names that differ only by a suffix always hold different
   * numbers, so choosing between them matters wherever a value is compared.
   */
  public static final int about_tv_policy_tips = 0x7f090047;
  public static final int about_tv_policy_tips_en = 0x7f090048;
  public static final int about_tv_privacy = 0x7f090049;
  public static final int about_tv_protocol = 0x7f09004a;
  public static final int about_tv_tel = 0x7f09004b;
  public static final int about_tv_version = 0x7f09004c;
  public static final int about_tv_wechat = 0x7f09004d;
  public static final int about_tv_weibo = 0x7f09004e;
  /**
   * abs__ names have a double underscore and start at entry 0x4f (79). They come after every
   * about_ name because "abo" < "abs" ('o' < 's'). abs__action_bar here (0x7f09004f) and
   * action_bar further down (0x7f0900bd) are separate ints 110 apart, and the compiler accepts
   * either wherever an int is expected.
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
  /**
   * abs__default_activity_button (0x5c) and abs__expand_activities_button (0x5d) are adjacent
   * because 'd' < 'e'. Each abs__ name keeps its own entry, and none reuses another name's number.
   */
  public static final int abs__default_activity_button = 0x7f09005c;
  public static final int abs__expand_activities_button = 0x7f09005d;
  public static final int abs__home = 0x7f09005e;
  public static final int abs__icon = 0x7f09005f;
  public static final int abs__image = 0x7f090060;
  public static final int abs__imageButton = 0x7f090061;
  public static final int abs__list_item = 0x7f090062;
  /**
   * abs__progress_circular is entry 0x63 (99). The similar progress_circular much later is entry
   * 0x779 (1913). The two differ by 1814, so a lookup that uses one cannot match a value set under
   * the other.
   */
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
  /**
   * abs__up is the last abs__ entry at 0x75 (117). accelerate (0x76) follows because "abs" < "acc"
   * ('b' < 'c').
   */
  public static final int abs__up = 0x7f090075;
  public static final int accelerate = 0x7f090076;
  public static final int accept_btn = 0x7f090077;
  /**
   * accessibility_action_clickable_span (0x78) precedes every accessibility_custom_action_ name
   * because 'a' < 'c' after "accessibility_".
   */
  public static final int accessibility_action_clickable_span = 0x7f090078;
  /**
   * The 32 names accessibility_custom_action_0 through _31 fill entries 0x79 to 0x98 (121 to 152),
   * since 0x98 - 0x79 = 31. They follow text order, not numeric order: "_0", "_1", "_10" … "_19",
   * "_2", "_20" … "_29", "_3", "_30", "_31", "_4" … "_9".
   */
  public static final int accessibility_custom_action_0 = 0x7f090079;
  public static final int accessibility_custom_action_1 = 0x7f09007a;
  /**
   * accessibility_custom_action_10 is entry 0x7b (123), ahead of _2 at 0x85 (133). That is because
   * the character after "_1" is '0' and "_1" < "_2" is decided at that same position. Code that
   * steps through the suffixes 0..31 by adding one to a value would land on the wrong names.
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
   * accessibility_custom_action_2 sits at 0x85 (133), exactly 12 entries after _1 at 0x7a (122 +
   * 11 = 133, counting _1 itself). The gap holds the ten two-digit names _10 to _19.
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
  /**
   * accessibility_custom_action_30 and _31 (0x91, 0x92) are the only two-digit names that begin
   * with 3, so _4 follows directly at 0x93.
   */
  public static final int accessibility_custom_action_30 = 0x7f090091;
  public static final int accessibility_custom_action_31 = 0x7f090092;
  public static final int accessibility_custom_action_4 = 0x7f090093;
  public static final int accessibility_custom_action_5 = 0x7f090094;
  public static final int accessibility_custom_action_6 = 0x7f090095;
  public static final int accessibility_custom_action_7 = 0x7f090096;
  public static final int accessibility_custom_action_8 = 0x7f090097;
  /**
   * accessibility_custom_action_9 is the last of the 32 at 0x98 (152). account_change_phone then
   * takes 0x99, since "acce" < "acco" ('e' < 'o').
   */
  public static final int accessibility_custom_action_9 = 0x7f090098;
  /**
   * account_change_phone (0x99, 153) precedes account_change_phone_code_get (0x9a) as its prefix.
   * It also precedes account_change_phone_hint (0x9c) because "code" < "hint" ('c' < 'h').
   */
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
  /**
   * account_password_set (0xa5) follows account_password_old_hint (0xa4) because 'o' < 's'.
   * account_phone_code_expired (0xa6) comes next because "pa" < "ph".
   */
  public static final int account_password_set = 0x7f0900a5;
  public static final int account_phone_code_expired = 0x7f0900a6;
  public static final int account_phone_code_get = 0x7f0900a7;
  public static final int account_phone_code_mobile = 0x7f0900a8;
  public static final int account_verify_code = 0x7f0900a9;
  public static final int account_verify_code_hint = 0x7f0900aa;
  public static final int account_verify_code_input = 0x7f0900ab;
  public static final int account_verify_code_retry = 0x7f0900ac;
  /**
   * action is entry 0xad (173). Splitting the value: 0x7f0900ad >>> 24 gives 0x7f, (0x7f0900ad >>>
   * 16) & 0xff gives 0x09, and 0x7f0900ad & 0xffff gives 0xad. The same three operations take
   * apart every value in this class.
   */
  public static final int action = 0x7f0900ad;
  /**
   * action0 (0xae) comes before action_ChangePhoneFragment_to_PasswordFragment (0xaf) because '0'
   * (0x30) is lower than '_' (0x5F). The twelve names from here to 0xba keep the capital letter
   * after "action_", so they all precede action_appeal.
   */
  public static final int action0 = 0x7f0900ae;
  public static final int action_ChangePhoneFragment_to_PasswordFragment = 0x7f0900af;
  public static final int action_DisplayPreferenceFragment_to_VideoPreferenceFragment = 0x7f0900b0;
  public static final int action_NotificationFragment_to_DoNotDisturbFragment = 0x7f0900b1;
  public static final int action_PasswordVerifyFragment_to_PasswordFragment = 0x7f0900b2;
  public static final int action_PasswordVerifyFragment_to_PhoneCodeFragment = 0x7f0900b3;
  public static final int action_PhoneCodeFragment_to_ChangePhoneFragment = 0x7f0900b4;
  /**
   * action_PhoneCodeFragment_to_VerifyCodeFragment (0xb5) follows
   * action_PhoneCodeFragment_to_ChangePhoneFragment (0xb4) because 'C' < 'V' after "_to_". Where
   * names share a long prefix, only the first differing character sets the order.
   */
  public static final int action_PhoneCodeFragment_to_VerifyCodeFragment = 0x7f0900b5;
  public static final int action_PrivacyFragment_to_PrivacyBlackListFragment = 0x7f0900b6;
  public static final int action_PrivacyFragment_to_PrivacySetFragment = 0x7f0900b7;
  public static final int action_TeenageSwitchFragment_to_TeenageConfirmFragment = 0x7f0900b8;
  public static final int action_VerifyCodeFragment_to_ChangePhoneFragment = 0x7f0900b9;
  public static final int action_VerifyCodeFragment_to_PasswordFragment = 0x7f0900ba;
  /**
   * action_appeal (0xbb, 187) comes after action_VerifyCodeFragment_to_PasswordFragment (0xba)
   * because 'V' (0x56) is lower than 'a' (0x61). Every lowercase suffix after "action_" therefore
   * gets a higher index than every capitalised one.
   */
  public static final int action_appeal = 0x7f0900bb;
  public static final int action_appeal_divide = 0x7f0900bc;
  /**
   * action_bar is entry 0xbd (189). It is a different number from abs__action_bar (0x4f, 79) and
   * from action_bar_container (0xc1). The suffix names action_bar_activity_content through
   * action_bar_title fill 0xbe to 0xc6.
   */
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
  /**
   * action_mode_bar (0xd0) and action_mode_bar_stub (0xd1) are a prefix pair, as are the abs__
   * versions at 0x56 and 0x57. The two families are 122 entries apart (0xd0 - 0x56 = 0x7a).
   */
  public static final int action_mode_bar = 0x7f0900d0;
  public static final int action_mode_bar_stub = 0x7f0900d1;
  public static final int action_mode_close_button = 0x7f0900d2;
  public static final int action_reedit = 0x7f0900d3;
  public static final int action_reedit_divide = 0x7f0900d4;
  public static final int action_remove_from_magazine = 0x7f0900d5;
  public static final int action_remove_from_magazine_divide = 0x7f0900d6;
  public static final int action_settings = 0x7f0900d7;
  public static final int action_text = 0x7f0900d8;
  /**
   * actions (0xd9, 217) comes after action_text (0xd8) because '_' (0x5F) is lower than 's'
   * (0x73). A name with an underscore after a shared stem sorts ahead of one that continues with a
   * letter.
   */
  public static final int actions = 0x7f0900d9;
  public static final int activity_chooser_view_content = 0x7f0900da;
  /**
   * add is entry 0xdb (219). add_feed_ll through add_topic_tv follow it at 0xdc to 0xe2 because a
   * bare stem sorts before any extension of it.
   */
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
  /**
   * all (0xe7) precedes all_send_layout and all_topic_title, and those two precede
   * allsize_textview (0xea). The reason is '_' (0x5F) < 's' (0x73) at the fourth character.
   */
  public static final int all = 0x7f0900e7;
  public static final int all_send_layout = 0x7f0900e8;
  public static final int all_topic_title = 0x7f0900e9;
  public static final int allsize_textview = 0x7f0900ea;
  public static final int always = 0x7f0900eb;
  public static final int alwaysScroll = 0x7f0900ec;
  public static final int animateToEnd = 0x7f0900ed;
  public static final int animateToStart = 0x7f0900ee;
  public static final int animation = 0x7f0900ef;
  public static final int announcement_tv = 0x7f0900f0;
  /**
   * answer1 through answer4 each carry five names (bare, _tv, _tv_share, _tv_textonly,
   * _tv_textonly_share). That gives 20 entries from 0xf1 to 0x104 (241 to 260). _tv_share sorts
   * before _tv_textonly because 's' < 't'.
   */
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
  /**
   * answer_content (0x105) follows answer4_tv_textonly_share (0x104) because the digit '4' (0x34)
   * is lower than '_' (0x5F). That puts all numbered answer names ahead of the underscore ones.
   */
  public static final int answer_content = 0x7f090105;
  public static final int answer_content_share = 0x7f090106;
  public static final int answer_correct_et = 0x7f090107;
  public static final int answer_wrong1_et = 0x7f090108;
  public static final int answer_wrong2_et = 0x7f090109;
  public static final int answer_wrong3_et = 0x7f09010a;
  /**
   * anyRtl (0x10b) precedes every anythink_ name because 'R' (0x52) is lower than 't' (0x74).
   */
  public static final int anyRtl = 0x7f09010b;
  /**
   * The anythink_ names occupy 45 consecutive entries, 0x10c to 0x138 (268 to 312); 0x138 - 0x10c
   * = 44, plus one for the first. Inside the run, anythink_myoffer_ names precede anythink_policy_
   * ones since 'm' < 'p'.
   */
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
  /**
   * asConfigured (0x13c) comes before assessor_check_answer (0x13d) because 'C' (0x43) is lower
   * than 's' (0x73) at the third character.
   */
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
  /**
   * The authsdk_ names span 14 entries, 0x147 to 0x154 (327 to 340). auto (0x155) follows them
   * because "auth" < "auto" ('h' < 'o').
   */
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
  /**
   * auto (0x155, 341) precedes autoComplete, autoCompleteToEnd and autoCompleteToStart as their
   * common prefix. Among the last two, 'E' < 'S' decides.
   */
  public static final int auto = 0x7f090155;
  public static final int autoComplete = 0x7f090156;
  public static final int autoCompleteToEnd = 0x7f090157;
  public static final int autoCompleteToStart = 0x7f090158;
  /**
   * avatar is entry 0x159 (345). The avatar_ names run to avatar_view at 0x160, and average_score
   * (0x161) follows because "ava" < "ave".
   */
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
  /**
   * award_lyt_ names (0x166 to 0x16a) come after award_list_ names because 'i' < 'y' at the
   * seventh character. award_my_coin (0x16b) follows since 'l' < 'm'.
   */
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
  /**
   * bankCardNo (0x170) precedes banner_iv (0x171) because at the fourth character 'k' (0x6B) is
   * lower than 'n' (0x6E).
   */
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
  /**
   * black_list (0x183) and black_list_empty (0x184) come before every block_ name because "bla" <
   * "blo".
   */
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
  /**
   * blocking (0x18e) follows block_popup_uid (0x18d) because '_' (0x5F) is lower than 'i' (0x69)
   * after "block". blocksDescendants (0x18f) comes next since 'i' < 's'.
   */
  public static final int blocking = 0x7f09018e;
  public static final int blocksDescendants = 0x7f09018f;
  public static final int both = 0x7f090190;
  /**
   * bottom (0x191, 401) is followed by bottomPopupContainer (0x192), then bottom_btn_ll (0x193).
   * The reason is 'P' (0x50) < '_' (0x5F): a capital after a stem sorts ahead of an underscore.
   */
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
  /**
   * The six bottom_share_ names run 0x1a0 to 0x1a5. bottom_share_wechat (0x1a3) precedes
   * bottom_share_wechat_friend (0x1a4) as its prefix, and bottom_share_weibo (0x1a5) follows
   * because "wec" < "wei".
   */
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
  /**
   * bounce (0x1aa) comes after bottom_view (0x1a9) because at the third character 't' < 'u'.
   */
  public static final int bounce = 0x7f0901aa;
  public static final int boundless_layout = 0x7f0901ab;
  public static final int boundless_medal_icon = 0x7f0901ac;
  public static final int btn = 0x7f0901ad;
  public static final int btn_action = 0x7f0901ae;
  public static final int btn_close = 0x7f0901af;
  /**
   * btn_face is entry 0x1b0 (432). That matches its distance of 432 lines from ALT, so entries 0
   * to 432 rise by exactly one per line with no index reused.
   */
  public static final int btn_face = 0x7f0901b0;


    /**
     * explain_link_ll is entry 0x373 (883); in decimal the value is 2131296256 + 883 = 2131297139.
     * From this line to ll, the entry index again rises by one per line: 464 lines later, ll holds
     * 0x543, and 0x543 - 0x373 = 0x1d0 = 464.
     */
    public static final int explain_link_ll = 0x7f090373;
    public static final int explain_ll = 0x7f090374;
    public static final int explain_more_tv = 0x7f090375;
    public static final int explain_ti = 0x7f090376;
    public static final int explain_tip_ll = 0x7f090377;
    public static final int explain_title_tv = 0x7f090378;
    /**
     * fade (0x379, 889) follows explain_title_tv (0x378) because 'e' < 'f'. fail_percent (0x37a)
     * then follows since "fad" < "fai".
     */
    public static final int fade = 0x7f090379;
    public static final int fail_percent = 0x7f09037a;
    public static final int favorite_container = 0x7f09037b;
    public static final int favorite_panel = 0x7f09037c;
    public static final int favorite_ti = 0x7f09037d;
    public static final int favorite_title_tv = 0x7f09037e;
    /**
     * favour_icon (0x37f) comes after the four favorite_ names because "favor" < "favou" ('r' <
     * 'u'). Note that favorite_ti and favorite_title_tv are distinct names 1 apart.
     */
    public static final int favour_icon = 0x7f09037f;
    public static final int feed_back_first_tip_action = 0x7f090380;
    public static final int feed_back_first_tip_container = 0x7f090381;
    public static final int feed_back_second_tip_action = 0x7f090382;
    public static final int feed_back_second_tip_container = 0x7f090383;
    public static final int feed_bottom_relation_container = 0x7f090384;
    public static final int feed_bottom_relation_question_title = 0x7f090385;
    public static final int feed_bottom_relation_title = 0x7f090386;
    public static final int feed_list = 0x7f090387;
    /**
     * feedback_btn (0x388) follows feed_list (0x387) because '_' (0x5F) sorts below 'b' (0x62).
     * Every feed_ name therefore precedes every feedback name.
     */
    public static final int feedback_btn = 0x7f090388;
    public static final int female_rb = 0x7f090389;
    public static final int fight_random_btn = 0x7f09038a;
    public static final int fight_real_rb = 0x7f09038b;
    public static final int fight_robot_rb = 0x7f09038c;
    public static final int fight_till_end_btn = 0x7f09038d;
    public static final int fight_till_end_record = 0x7f09038e;
    public static final int fight_till_end_record_title = 0x7f09038f;
    /**
     * fill (0x390) precedes fill_horizontal and fill_vertical, and all three precede filled
     * (0x393). The deciding comparison is '_' (0x5F) < 'e' (0x65).
     */
    public static final int fill = 0x7f090390;
    public static final int fill_horizontal = 0x7f090391;
    public static final int fill_vertical = 0x7f090392;
    public static final int filled = 0x7f090393;
    public static final int find_people_topic_image = 0x7f090394;
    public static final int find_people_topic_name = 0x7f090395;
    /**
     * firstStrong (0x396) precedes first_auditor_tip (0x397) because 'S' (0x53) is lower than '_'
     * (0x5F).
     */
    public static final int firstStrong = 0x7f090396;
    public static final int first_auditor_tip = 0x7f090397;
    /**
     * The fit names run fitBottomStart (0x398) through fitXY (0x39d) in capital-letter order B, C,
     * E, S, T, X. fixed (0x39e) follows all of them because "fit" < "fix".
     */
    public static final int fitBottomStart = 0x7f090398;
    public static final int fitCenter = 0x7f090399;
    public static final int fitEnd = 0x7f09039a;
    public static final int fitStart = 0x7f09039b;
    public static final int fitToContents = 0x7f09039c;
    public static final int fitXY = 0x7f09039d;
    public static final int fixed = 0x7f09039e;
    public static final int fl_inner = 0x7f09039f;
    public static final int flip = 0x7f0903a0;
    public static final int floating = 0x7f0903a1;
    public static final int floder_frist_image_iv = 0x7f0903a2;
    public static final int floder_layout = 0x7f0903a3;
    public static final int floder_listview = 0x7f0903a4;
    public static final int floder_name_tv = 0x7f0903a5;
    public static final int focusCrop = 0x7f0903a6;
    public static final int follow_btn = 0x7f0903a7;
    public static final int follow_count_tv = 0x7f0903a8;
    public static final int follow_fragment_viewpager = 0x7f0903a9;
    public static final int follower_count_tv = 0x7f0903aa;
    public static final int following_count_tv = 0x7f0903ab;
    public static final int forever = 0x7f0903ac;
    /**
     * fragment (0x3ad, 941) precedes fragment_container (0x3ae), fragment_container_view_tag
     * (0x3af) and fragment_layout (0x3b0). Among the longer names, "container" and
     * "container_view_tag" are a prefix pair, and both sort before "layout" since 'c' < 'l'.
     */
    public static final int fragment = 0x7f0903ad;
    public static final int fragment_container = 0x7f0903ae;
    public static final int fragment_container_view_tag = 0x7f0903af;
    public static final int fragment_layout = 0x7f0903b0;
    public static final int frame_layout = 0x7f0903b1;
    public static final int friend_avatar = 0x7f0903b2;
    public static final int friend_came_from = 0x7f0903b3;
    public static final int friend_contact_listview = 0x7f0903b4;
    public static final int friend_dada_listview = 0x7f0903b5;
    public static final int friend_dada_view = 0x7f0903b6;
    public static final int friend_divide_line = 0x7f0903b7;
    public static final int friend_feed_bottom_view = 0x7f0903b8;
    public static final int friend_feed_card_content_view = 0x7f0903b9;
    public static final int friend_feed_card_head_view = 0x7f0903ba;
    public static final int friend_feed_card_repost_content_view = 0x7f0903bb;
    public static final int friend_feed_item = 0x7f0903bc;
    public static final int friend_feed_levelup_view = 0x7f0903bd;
    public static final int friend_feed_link_view = 0x7f0903be;
    public static final int friend_feed_photo_view = 0x7f0903bf;
    public static final int friend_feed_question_view = 0x7f0903c0;
    public static final int friend_feed_top_divide = 0x7f0903c1;
    public static final int friend_head_riv = 0x7f0903c2;
    public static final int friend_head_riv_share = 0x7f0903c3;
    public static final int friend_info_rl = 0x7f0903c4;
    public static final int friend_info_rl_share = 0x7f0903c5;
    /**
     * The friend_invite_ names come in groups of three: a bare name, then _btn, then _icon. The qq
     * group holds 0x3c6 to 0x3c8 and the qzone group 0x3c9 to 0x3cb, since "qq" < "qz". The wechat
     * and wechattimeline groups follow at 0x3cd to 0x3d2.
     */
    public static final int friend_invite_qq = 0x7f0903c6;
    public static final int friend_invite_qq_btn = 0x7f0903c7;
    public static final int friend_invite_qq_icon = 0x7f0903c8;
    public static final int friend_invite_qzone = 0x7f0903c9;
    public static final int friend_invite_qzone_btn = 0x7f0903ca;
    public static final int friend_invite_qzone_icon = 0x7f0903cb;
    public static final int friend_invite_title = 0x7f0903cc;
    public static final int friend_invite_wechat = 0x7f0903cd;
    public static final int friend_invite_wechat_btn = 0x7f0903ce;
    public static final int friend_invite_wechat_icon = 0x7f0903cf;
    public static final int friend_invite_wechattimeline = 0x7f0903d0;
    public static final int friend_invite_wechattimeline_btn = 0x7f0903d1;
    public static final int friend_invite_wechattimeline_icon = 0x7f0903d2;
    public static final int friend_item = 0x7f0903d3;
    public static final int friend_layout = 0x7f0903d4;
    public static final int friend_level = 0x7f0903d5;
    public static final int friend_level_chart = 0x7f0903d6;
    public static final int friend_level_tv = 0x7f0903d7;
    public static final int friend_level_tv_share = 0x7f0903d8;
    public static final int friend_listview = 0x7f0903d9;
    public static final int friend_mobile = 0x7f0903da;
    public static final int friend_name = 0x7f0903db;
    public static final int friend_name_tv = 0x7f0903dc;
    public static final int friend_name_tv_share = 0x7f0903dd;
    public static final int friend_nodata_tv = 0x7f0903de;
    public static final int friend_nodata_view = 0x7f0903df;
    public static final int friend_operate = 0x7f0903e0;
    public static final int friend_operate1 = 0x7f0903e1;
    public static final int friend_operate2 = 0x7f0903e2;
    public static final int friend_operate_view = 0x7f0903e3;
    public static final int friend_pattern_view = 0x7f0903e4;
    public static final int friend_pb_searching = 0x7f0903e5;
    public static final int friend_progressbar = 0x7f0903e6;
    public static final int friend_progressbar_layout = 0x7f0903e7;
    public static final int friend_progressbar_tips = 0x7f0903e8;
    public static final int friend_root_view = 0x7f0903e9;
    public static final int friend_score_progressbar = 0x7f0903ea;
    public static final int friend_score_progressbar_share = 0x7f0903eb;
    public static final int friend_score_tv = 0x7f0903ec;
    public static final int friend_score_tv_share = 0x7f0903ed;
    public static final int friend_search_et = 0x7f0903ee;
    public static final int friend_search_layout = 0x7f0903ef;
    public static final int friend_search_panel_ll = 0x7f0903f0;
    public static final int friend_start_contact_btn = 0x7f0903f1;
    public static final int friend_start_contact_layout = 0x7f0903f2;
    public static final int friend_v_divider = 0x7f0903f3;
    /**
     * friends_at_weibo_btn_bind (0x3f4) follows friend_v_divider (0x3f3) because "friend_" <
     * "friends" ('_' 0x5F < 's' 0x73).
     */
    public static final int friends_at_weibo_btn_bind = 0x7f0903f4;
    public static final int friends_at_weibo_lv_list = 0x7f0903f5;
    public static final int friends_at_weibo_lyt_empty_view = 0x7f0903f6;
    public static final int friends_at_weibo_pb_loading = 0x7f0903f7;
    public static final int friends_at_weibo_tv_tips = 0x7f0903f8;
    public static final int friends_avatar = 0x7f0903f9;
    /**
     * fullPopupContainer (0x3fa) precedes fullscreen (0x3fb) because 'P' (0x50) is lower than 's'
     * (0x73).
     */
    public static final int fullPopupContainer = 0x7f0903fa;
    public static final int fullscreen = 0x7f0903fb;
    public static final int game_ranking_divide = 0x7f0903fc;
    public static final int game_ranking_item_ranking = 0x7f0903fd;
    public static final int game_ranking_item_ranking_iv = 0x7f0903fe;
    public static final int game_ranking_user_name = 0x7f0903ff;
    public static final int game_ranking_user_score = 0x7f090400;
    public static final int game_result_tip_tv = 0x7f090401;
    public static final int game_title_view = 0x7f090402;
    public static final int gender_rg = 0x7f090403;
    public static final int ghost_view = 0x7f090404;
    public static final int ghost_view_holder = 0x7f090405;
    public static final int gif = 0x7f090406;
    public static final int gif_icon = 0x7f090407;
    public static final int gif_image = 0x7f090408;
    public static final int gone = 0x7f090409;
    public static final int goon_btn = 0x7f09040a;
    public static final int graph = 0x7f09040b;
    public static final int graph_wrap = 0x7f09040c;
    public static final int gravity = 0x7f09040d;
    public static final int grid_image = 0x7f09040e;
    public static final int grid_image_item = 0x7f09040f;
    public static final int grid_item_view = 0x7f090410;
    public static final int gridview = 0x7f090411;
    public static final int gridview_hot_city = 0x7f090412;
    public static final int gridview_item_des_tv = 0x7f090413;
    public static final int gridview_item_name_tv = 0x7f090414;
    public static final int group_divider = 0x7f090415;
    public static final int grouping = 0x7f090416;
    public static final int groups = 0x7f090417;
    public static final int guide_content_viewpage = 0x7f090418;
    public static final int guide_rb_page1 = 0x7f090419;
    public static final int guide_rb_page2 = 0x7f09041a;
    public static final int guide_rb_page3 = 0x7f09041b;
    public static final int guide_rb_page4 = 0x7f09041c;
    public static final int guide_rg_point = 0x7f09041d;
    /**
     * The hall_item_ names fill 0x41e to 0x42c (15 entries). hall_lv_challenge_list (0x42d)
     * follows them because "hall_i" < "hall_l".
     */
    public static final int hall_item_iv_challenge = 0x7f09041e;
    public static final int hall_item_iv_from_avatar = 0x7f09041f;
    public static final int hall_item_iv_to_avatar = 0x7f090420;
    public static final int hall_item_iv_vs_icon = 0x7f090421;
    public static final int hall_item_lyt_from_info = 0x7f090422;
    public static final int hall_item_lyt_secondary_info = 0x7f090423;
    public static final int hall_item_lyt_to_info = 0x7f090424;
    public static final int hall_item_tv_from_name = 0x7f090425;
    public static final int hall_item_tv_from_score = 0x7f090426;
    public static final int hall_item_tv_time = 0x7f090427;
    public static final int hall_item_tv_to_name = 0x7f090428;
    public static final int hall_item_tv_to_score = 0x7f090429;
    public static final int hall_item_tv_topic_name = 0x7f09042a;
    public static final int hall_item_v_divider = 0x7f09042b;
    public static final int hall_item_visible_region = 0x7f09042c;
    public static final int hall_lv_challenge_list = 0x7f09042d;
    public static final int hardware = 0x7f09042e;
    public static final int head_center_title_tv = 0x7f09042f;
    public static final int head_friend_iv = 0x7f090430;
    public static final int head_layout = 0x7f090431;
    public static final int head_left_cancel_tv = 0x7f090432;
    public static final int head_name_tv = 0x7f090433;
    public static final int head_right_next_tv = 0x7f090434;
    public static final int head_right_search_tv = 0x7f090435;
    public static final int head_tv = 0x7f090436;
    public static final int head_view = 0x7f090437;
    public static final int head_view_ll = 0x7f090438;
    /**
     * header_bar_btn_left (0x439) comes after head_view_ll (0x438) because at the fifth character
     * '_' (0x5F) is lower than 'e' (0x65). So every head_ name precedes every header_ name.
     */
    public static final int header_bar_btn_left = 0x7f090439;
    public static final int header_bar_btn_left_button = 0x7f09043a;
    public static final int header_bar_btn_right = 0x7f09043b;
    public static final int header_bar_btn_right_button = 0x7f09043c;
    public static final int header_bar_layout = 0x7f09043d;
    public static final int header_bar_lyt_content = 0x7f09043e;
    public static final int header_bar_pb_loading = 0x7f09043f;
    public static final int header_bar_tv_title = 0x7f090440;
    public static final int header_content = 0x7f090441;
    public static final int header_line_v = 0x7f090442;
    public static final int header_panel = 0x7f090443;
    public static final int header_rl = 0x7f090444;
    public static final int header_view = 0x7f090445;
    /**
     * hide_bar_view and hide_tab_v (0x446, 0x447) precede hideable (0x448) since '_' (0x5F) < 'a'
     * (0x61).
     */
    public static final int hide_bar_view = 0x7f090446;
    public static final int hide_tab_v = 0x7f090447;
    public static final int hideable = 0x7f090448;
    public static final int high = 0x7f090449;
    public static final int his_topic_rv = 0x7f09044a;
    public static final int his_topic_tv = 0x7f09044b;
    public static final int his_topic_view = 0x7f09044c;
    public static final int history_lv_challenge_empty_iv = 0x7f09044d;
    public static final int history_lv_challenge_empty_topics_btn = 0x7f09044e;
    public static final int history_lv_challenge_empty_tv1 = 0x7f09044f;
    public static final int history_lv_challenge_empty_tv2 = 0x7f090450;
    public static final int history_lv_challenge_list = 0x7f090451;
    public static final int history_lv_challenge_lyt_empty = 0x7f090452;
    public static final int hms_message_text = 0x7f090453;
    public static final int hms_progress_bar = 0x7f090454;
    public static final int hms_progress_text = 0x7f090455;
    /**
     * home (0x456) precedes homeAsUp (0x457), which precedes home_all_topic_btn (0x458), because
     * 'A' (0x41) < '_' (0x5F). The home_ names then run to home_tv_all_topic_title at 0x477, and
     * honorRequest (0x478) follows because "hom" < "hon".
     */
    public static final int home = 0x7f090456;
    public static final int homeAsUp = 0x7f090457;
    public static final int home_all_topic_btn = 0x7f090458;
    public static final int home_challenge_list_ll_unviewed_result = 0x7f090459;
    public static final int home_challenge_list_ll_your_turn = 0x7f09045a;
    public static final int home_challenge_list_lyt = 0x7f09045b;
    public static final int home_challenge_list_lyt_unviewed = 0x7f09045c;
    public static final int home_challenge_list_lyt_your_turn = 0x7f09045d;
    public static final int home_challenge_list_tv_unviewed_title = 0x7f09045e;
    public static final int home_challenge_list_tv_your_turn_title = 0x7f09045f;
    public static final int home_fb_content = 0x7f090460;
    public static final int home_friends_activity_content = 0x7f090461;
    public static final int home_hot_topic_lyt_topics = 0x7f090462;
    public static final int home_hot_topic_tv_title = 0x7f090463;
    public static final int home_ll_all_topic_topics = 0x7f090464;
    public static final int home_lyt_all_category = 0x7f090465;
    public static final int home_lyt_all_topic = 0x7f090466;
    public static final int home_lyt_banner = 0x7f090467;
    public static final int home_lyt_challenge = 0x7f090468;
    public static final int home_lyt_challenge_unviewed = 0x7f090469;
    public static final int home_lyt_custom = 0x7f09046a;
    public static final int home_lyt_pick = 0x7f09046b;
    public static final int home_lyt_recent_played = 0x7f09046c;
    public static final int home_lyt_scroll_container = 0x7f09046d;
    public static final int home_navibar = 0x7f09046e;
    public static final int home_pick_btn_view_all = 0x7f09046f;
    public static final int home_pick_listlayout_ll_topics = 0x7f090470;
    public static final int home_pick_radiogroup = 0x7f090471;
    public static final int home_pick_rb_left = 0x7f090472;
    public static final int home_pick_rb_mid = 0x7f090473;
    public static final int home_pick_rb_right = 0x7f090474;
    public static final int home_pick_rb_sound = 0x7f090475;
    public static final int home_pick_title = 0x7f090476;
    /**
     * home_tv_all_topic_title is entry 0x477 (1143), which is 260 lines after explain_link_ll:
     * 0x373 + 0x104 = 0x477. This confirms the one-per-line rise inside this run.
     */
    public static final int home_tv_all_topic_title = 0x7f090477;
    public static final int honorRequest = 0x7f090478;
    public static final int horizontal = 0x7f090479;
    public static final int horizontal_ll = 0x7f09047a;
    public static final int hot_topic_listview = 0x7f09047b;
    public static final int huan = 0x7f09047c;
    /**
     * icon is entry 0x47d (1149). icon_group, icon_iv and icon_sv follow, and ifContentScrolls
     * (0x481) comes after them because "ic" < "if".
     */
    public static final int icon = 0x7f09047d;
    public static final int icon_group = 0x7f09047e;
    public static final int icon_iv = 0x7f09047f;
    public static final int icon_sv = 0x7f090480;
    public static final int ifContentScrolls = 0x7f090481;
    public static final int ifRoom = 0x7f090482;
    public static final int ignore = 0x7f090483;
    public static final int ignoreRequest = 0x7f090484;
    /**
     * image (0x485) precedes image1 (0x486), and image5 (0x489) precedes image_cut (0x48a). The
     * reason is that digits (0x31 to 0x35) sort below '_' (0x5F).
     */
    public static final int image = 0x7f090485;
    public static final int image1 = 0x7f090486;
    public static final int image3 = 0x7f090487;
    public static final int image4 = 0x7f090488;
    public static final int image5 = 0x7f090489;
    public static final int image_cut = 0x7f09048a;
    public static final int image_layout = 0x7f09048b;
    public static final int image_view = 0x7f09048c;
    public static final int img_register_type1 = 0x7f09048d;
    public static final int img_register_type2 = 0x7f09048e;
    public static final int img_start1 = 0x7f09048f;
    public static final int img_start_logo = 0x7f090490;
    public static final int indicator = 0x7f090491;
    public static final int info = 0x7f090492;
    public static final int inherit = 0x7f090493;
    public static final int input_collection_iv = 0x7f090494;
    public static final int input_comment_tv = 0x7f090495;
    public static final int input_explain_tv = 0x7f090496;
    public static final int input_image = 0x7f090497;
    public static final int input_image_rl = 0x7f090498;
    public static final int input_voice_ll = 0x7f090499;
    public static final int insideInset = 0x7f09049a;
    public static final int insideOverlay = 0x7f09049b;
    public static final int interest_grid = 0x7f09049c;
    public static final int into_dada = 0x7f09049d;
    public static final int introduce_tv = 0x7f09049e;
    public static final int invisible = 0x7f09049f;
    public static final int invite_action = 0x7f0904a0;
    public static final int invite_avatar = 0x7f0904a1;
    public static final int invite_close = 0x7f0904a2;
    public static final int invite_content = 0x7f0904a3;
    public static final int invite_nick = 0x7f0904a4;
    public static final int italic = 0x7f0904a5;
    public static final int item = 0x7f0904a6;
    public static final int item_desc = 0x7f0904a7;
    public static final int item_gridview = 0x7f0904a8;
    public static final int item_iv_face = 0x7f0904a9;
    public static final int item_ll = 0x7f0904aa;
    public static final int item_panel_ll = 0x7f0904ab;
    public static final int item_panel_rl = 0x7f0904ac;
    public static final int item_title_name_tv = 0x7f0904ad;
    public static final int item_title_number_tv = 0x7f0904ae;
    public static final int item_topic_container = 0x7f0904af;
    public static final int item_topic_icon = 0x7f0904b0;
    public static final int item_topic_name = 0x7f0904b1;
    public static final int item_touch_helper_previous_elevation = 0x7f0904b2;
    /**
     * The item_video_ names span 0x4b3 to 0x4e2, which is 48 entries (0x2f + 1).
     * item_video_controller (0x4ba) is followed by its eight longer forms before item_video_cover
     * (0x4c3), because "contr" < "cove" ('n' < 'v').
     */
    public static final int item_video_avatar = 0x7f0904b3;
    public static final int item_video_back = 0x7f0904b4;
    public static final int item_video_comment = 0x7f0904b5;
    public static final int item_video_comment_container = 0x7f0904b6;
    public static final int item_video_comment_count = 0x7f0904b7;
    public static final int item_video_container = 0x7f0904b8;
    public static final int item_video_content = 0x7f0904b9;
    public static final int item_video_controller = 0x7f0904ba;
    public static final int item_video_controller_bottom_progress = 0x7f0904bb;
    public static final int item_video_controller_container = 0x7f0904bc;
    public static final int item_video_controller_duration = 0x7f0904bd;
    public static final int item_video_controller_orientation = 0x7f0904be;
    public static final int item_video_controller_play = 0x7f0904bf;
    public static final int item_video_controller_played = 0x7f0904c0;
    public static final int item_video_controller_progress = 0x7f0904c1;
    public static final int item_video_controller_volume = 0x7f0904c2;
    public static final int item_video_cover = 0x7f0904c3;
    public static final int item_video_error = 0x7f0904c4;
    public static final int item_video_expired_container = 0x7f0904c5;
    public static final int item_video_expired_title = 0x7f0904c6;
    public static final int item_video_favorite = 0x7f0904c7;
    public static final int item_video_favorite_container = 0x7f0904c8;
    public static final int item_video_favorite_count = 0x7f0904c9;
    public static final int item_video_float_window = 0x7f0904ca;
    public static final int item_video_footer = 0x7f0904cb;
    public static final int item_video_footer_tag_container = 0x7f0904cc;
    public static final int item_video_header = 0x7f0904cd;
    public static final int item_video_header_grade = 0x7f0904ce;
    public static final int item_video_header_level = 0x7f0904cf;
    public static final int item_video_header_name = 0x7f0904d0;
    public static final int item_video_header_tag_collection = 0x7f0904d1;
    public static final int item_video_header_tag_container = 0x7f0904d2;
    public static final int item_video_header_tag_topic = 0x7f0904d3;
    public static final int item_video_header_time = 0x7f0904d4;
    public static final int item_video_like = 0x7f0904d5;
    public static final int item_video_like_container = 0x7f0904d6;
    public static final int item_video_like_count = 0x7f0904d7;
    public static final int item_video_loading = 0x7f0904d8;
    public static final int item_video_question = 0x7f0904d9;
    public static final int item_video_screenshot_question = 0x7f0904da;
    public static final int item_video_share = 0x7f0904db;
    public static final int item_video_share_container = 0x7f0904dc;
    public static final int item_video_share_count = 0x7f0904dd;
    public static final int item_video_tag_collection = 0x7f0904de;
    public static final int item_video_tag_topic = 0x7f0904df;
    public static final int item_video_unlike = 0x7f0904e0;
    public static final int item_video_unlike_container = 0x7f0904e1;
    public static final int item_video_unlike_count = 0x7f0904e2;
    /**
     * ivHeaderArrow (0x4e3) precedes iv_app_icon (0x4e4) because 'H' (0x48) is lower than '_'
     * (0x5F).
     */
    public static final int ivHeaderArrow = 0x7f0904e3;
    public static final int iv_app_icon = 0x7f0904e4;
    public static final int iv_close = 0x7f0904e5;
    public static final int iv_detail_back = 0x7f0904e6;
    public static final int iv_icon = 0x7f0904e7;
    public static final int iv_image = 0x7f0904e8;
    public static final int iv_magnager_set = 0x7f0904e9;
    public static final int iv_master_item_head = 0x7f0904ea;
    public static final int iv_master_item_type = 0x7f0904eb;
    public static final int iv_player_item_head = 0x7f0904ec;
    public static final int iv_player_item_type = 0x7f0904ed;
    public static final int iv_privacy_back = 0x7f0904ee;
    public static final int iv_topic_detail_header_looking = 0x7f0904ef;
    public static final int jumpToEnd = 0x7f0904f0;
    public static final int jumpToStart = 0x7f0904f1;
    public static final int king_iv = 0x7f0904f2;
    public static final int labeled = 0x7f0904f3;
    public static final int largeLabel = 0x7f0904f4;
    public static final int last_ti = 0x7f0904f5;
    public static final int latest_challenge_view = 0x7f0904f6;
    public static final int layout = 0x7f0904f7;
    public static final int layout_locate = 0x7f0904f8;
    public static final int layout_top = 0x7f0904f9;
    public static final int left = 0x7f0904fa;
    public static final int left_container = 0x7f0904fb;
    public static final int left_icon = 0x7f0904fc;
    public static final int left_level_iv = 0x7f0904fd;
    public static final int left_name_tv = 0x7f0904fe;
    public static final int left_score_tv = 0x7f0904ff;
    public static final int left_user_avatar_iv = 0x7f090500;
    public static final int left_user_rl = 0x7f090501;
    public static final int legal_tv = 0x7f090502;
    public static final int level_count = 0x7f090503;
    public static final int level_icon = 0x7f090504;
    public static final int level_medal_url_sdv = 0x7f090505;
    public static final int level_name = 0x7f090506;
    public static final int level_num = 0x7f090507;
    public static final int level_recycle_view = 0x7f090508;
    public static final int level_tips = 0x7f090509;
    public static final int level_tv = 0x7f09050a;
    public static final int like_count_tv = 0x7f09050b;
    public static final int like_layout = 0x7f09050c;
    public static final int line = 0x7f09050d;
    public static final int line1 = 0x7f09050e;
    public static final int line3 = 0x7f09050f;
    public static final int line_v = 0x7f090510;
    public static final int linear = 0x7f090511;
    public static final int linearLayout = 0x7f090512;
    public static final int linearLayout2 = 0x7f090513;
    public static final int linearLayout5 = 0x7f090514;
    public static final int linkText = 0x7f090515;
    public static final int link_close_iv = 0x7f090516;
    public static final int link_content_ll = 0x7f090517;
    public static final int link_cut_tips = 0x7f090518;
    public static final int link_fragment = 0x7f090519;
    public static final int link_gap_v = 0x7f09051a;
    public static final int link_icon_container = 0x7f09051b;
    public static final int link_icon_iv = 0x7f09051c;
    /**
     * link_item_clv (0x51d) and link_item_clv2 (0x51e) are a prefix pair one entry apart.
     * link_titleM (0x527) and link_titleV (0x528) follow link_title (0x526) with 'M' < 'V'.
     */
    public static final int link_item_clv = 0x7f09051d;
    public static final int link_item_clv2 = 0x7f09051e;
    public static final int link_item_rl = 0x7f09051f;
    public static final int link_movie = 0x7f090520;
    public static final int link_music = 0x7f090521;
    public static final int link_music_header = 0x7f090522;
    public static final int link_name_tv = 0x7f090523;
    public static final int link_tip_dialog_all = 0x7f090524;
    public static final int link_tip_dialog_close = 0x7f090525;
    public static final int link_title = 0x7f090526;
    public static final int link_titleM = 0x7f090527;
    public static final int link_titleV = 0x7f090528;
    public static final int link_web_content_layout = 0x7f090529;
    public static final int list = 0x7f09052a;
    public static final int listMode = 0x7f09052b;
    public static final int list_category = 0x7f09052c;
    public static final int list_item = 0x7f09052d;
    public static final int list_item_look_more_tv = 0x7f09052e;
    public static final int list_item_title_name_tv = 0x7f09052f;
    public static final int list_item_video_action_container = 0x7f090530;
    public static final int list_item_video_controller_bottom_progress = 0x7f090531;
    public static final int list_item_video_controller_duration = 0x7f090532;
    public static final int list_item_video_controller_play = 0x7f090533;
    public static final int list_item_video_controller_volume = 0x7f090534;
    public static final int list_item_video_question = 0x7f090535;
    public static final int list_item_video_screenshot_question = 0x7f090536;
    public static final int list_loading_pb_loading = 0x7f090537;
    public static final int list_topics = 0x7f090538;
    public static final int list_video_controller_cover = 0x7f090539;
    public static final int list_video_controller_duration = 0x7f09053a;
    public static final int list_video_controller_loading = 0x7f09053b;
    public static final int list_video_controller_play = 0x7f09053c;
    public static final int list_view = 0x7f09053d;
    /**
     * list_view_tab_item_1 to _3 (0x53e to 0x540) precede list_view_tab_switch_tl (0x541) because
     * 'i' < 's' after "list_view_tab_".
     */
    public static final int list_view_tab_item_1 = 0x7f09053e;
    public static final int list_view_tab_item_2 = 0x7f09053f;
    public static final int list_view_tab_item_3 = 0x7f090540;
    public static final int list_view_tab_switch_tl = 0x7f090541;
    public static final int listview_all_city = 0x7f090542;
    /**
     * ll is entry 0x543 (1347). The next value, ll_all_plus_fragment at 0x544, continues the count
     * by one, since the bare stem sorts before its underscore extensions.
     */
    public static final int ll = 0x7f090543;


        /**
         * ll_all_plus_fragment is entry 0x544 (1348). From here to position, entries again rise
         * one per line: position is 443 lines later at 0x6ff, and 0x6ff - 0x544 = 0x1bb = 443.
         */
        public static final int ll_all_plus_fragment = 0x7f090544;
        public static final int ll_download = 0x7f090545;
        public static final int ll_facechoose = 0x7f090546;
        public static final int ll_game_search = 0x7f090547;
        public static final int ll_head_part1 = 0x7f090548;
        public static final int ll_looking = 0x7f090549;
        public static final int ll_plus_close = 0x7f09054a;
        public static final int ll_start = 0x7f09054b;
        public static final int ll_super_man_list = 0x7f09054c;
        public static final int ll_topic_player_manager = 0x7f09054d;
        /**
         * llayout (0x54e) comes after ll_topic_player_manager (0x54d) because '_' (0x5F) is lower
         * than 'a' (0x61) at the third character.
         */
        public static final int llayout = 0x7f09054e;
        public static final int load_play_fail_tv = 0x7f09054f;
        public static final int loading = 0x7f090550;
        public static final int loading_avatar_bottom = 0x7f090551;
        public static final int loading_avatar_top = 0x7f090552;
        public static final int loading_header = 0x7f090553;
        public static final int loading_layout = 0x7f090554;
        public static final int loading_play_info_random_avatar_cover = 0x7f090555;
        public static final int loading_play_info_v_avatar_cover = 0x7f090556;
        public static final int loading_random_avatar_riv = 0x7f090557;
        public static final int loading_vs_v_inner = 0x7f090558;
        public static final int loading_vs_v_outer = 0x7f090559;
        public static final int local_pic = 0x7f09055a;
        public static final int local_voice_action = 0x7f09055b;
        public static final int local_voice_author_avatar = 0x7f09055c;
        public static final int local_voice_bg = 0x7f09055d;
        public static final int local_voice_image = 0x7f09055e;
        public static final int local_voice_ll = 0x7f09055f;
        public static final int locale = 0x7f090560;
        public static final int log_view = 0x7f090561;
        public static final int login_bottom_ll = 0x7f090562;
        public static final int login_fragment_et_mobile = 0x7f090563;
        public static final int login_fragment_et_password = 0x7f090564;
        public static final int login_tv_forget_password = 0x7f090565;
        public static final int login_with_mobile = 0x7f090566;
        public static final int login_with_mobile_ll = 0x7f090567;
        public static final int login_with_one_click = 0x7f090568;
        public static final int login_with_phone_num = 0x7f090569;
        public static final int login_with_phone_num_text = 0x7f09056a;
        public static final int login_with_qq = 0x7f09056b;
        public static final int login_with_wechat = 0x7f09056c;
        public static final int login_with_weibo = 0x7f09056d;
        public static final int love_count_tv = 0x7f09056e;
        public static final int love_game_btn_start = 0x7f09056f;
        public static final int love_game_tv_desc = 0x7f090570;
        public static final int love_game_tv_title = 0x7f090571;
        public static final int low = 0x7f090572;
        public static final int ltr = 0x7f090573;
        public static final int lv_topic_player = 0x7f090574;
        public static final int lv_topic_player_all = 0x7f090575;
        /**
         * magaizne_question_count_tv (0x576, 1398) sorts before magazine_add_view (0x577) because
         * "magai" < "magaz" ('i' < 'z'). It is a different constant from
         * magazine_question_count_tv (0x586, 1414), and the two values are 16 apart.
         */
        public static final int magaizne_question_count_tv = 0x7f090576;
        public static final int magazine_add_view = 0x7f090577;
        public static final int magazine_dashboard_img_iv = 0x7f090578;
        public static final int magazine_des = 0x7f090579;
        public static final int magazine_des_tv = 0x7f09057a;
        public static final int magazine_edit_btn = 0x7f09057b;
        public static final int magazine_follow_btn = 0x7f09057c;
        public static final int magazine_follow_count_tv = 0x7f09057d;
        public static final int magazine_frameview = 0x7f09057e;
        public static final int magazine_info_description_tv = 0x7f09057f;
        public static final int magazine_info_img_iv = 0x7f090580;
        public static final int magazine_info_name_tv = 0x7f090581;
        public static final int magazine_listlayout = 0x7f090582;
        public static final int magazine_listview = 0x7f090583;
        public static final int magazine_name = 0x7f090584;
        public static final int magazine_name_tv = 0x7f090585;
        /**
         * magazine_question_count_tv is entry 0x586. It is easy to mix up with
         * magaizne_question_count_tv at 0x576, since both are plain ints and either compiles
         * wherever an int is expected.
         */
        public static final int magazine_question_count_tv = 0x7f090586;
        public static final int magazine_unfollow_btn = 0x7f090587;
        public static final int magazine_user_header_icon_iv = 0x7f090588;
        public static final int magazine_user_icon_iv = 0x7f090589;
        public static final int magazine_user_name_tv = 0x7f09058a;
        /**
         * magazine_view (0x58b), magazine_view1 and magazine_view2 are in prefix-then-digit order.
         * main_activity_bottom_tab_layout (0x58e) follows them because "mag" < "mai".
         */
        public static final int magazine_view = 0x7f09058b;
        public static final int magazine_view1 = 0x7f09058c;
        public static final int magazine_view2 = 0x7f09058d;
        public static final int main_activity_bottom_tab_layout = 0x7f09058e;
        public static final int main_activity_discover_tab = 0x7f09058f;
        public static final int main_activity_game_tab = 0x7f090590;
        public static final int main_activity_home_tab = 0x7f090591;
        public static final int main_activity_me_tab = 0x7f090592;
        public static final int main_activity_msg_tab = 0x7f090593;
        public static final int main_activity_pager = 0x7f090594;
        public static final int main_layout = 0x7f090595;
        /**
         * The main_sidemenu_ names fill 0x596 to 0x5b2, which is 29 entries.
         * main_sidemenu_tv_setting (0x5b0) precedes main_sidemenu_tv_settings (0x5b1) as its
         * prefix, so the two differ by one.
         */
        public static final int main_sidemenu_btn_coin = 0x7f090596;
        public static final int main_sidemenu_iv_avatar = 0x7f090597;
        public static final int main_sidemenu_layout_award = 0x7f090598;
        public static final int main_sidemenu_layout_chat = 0x7f090599;
        public static final int main_sidemenu_layout_contribution = 0x7f09059a;
        public static final int main_sidemenu_layout_discuss = 0x7f09059b;
        public static final int main_sidemenu_layout_friend = 0x7f09059c;
        public static final int main_sidemenu_layout_game = 0x7f09059d;
        public static final int main_sidemenu_layout_home = 0x7f09059e;
        public static final int main_sidemenu_layout_setting = 0x7f09059f;
        public static final int main_sidemenu_layout_topic = 0x7f0905a0;
        public static final int main_sidemenu_relativelayout_profile = 0x7f0905a1;
        public static final int main_sidemenu_tv_award = 0x7f0905a2;
        public static final int main_sidemenu_tv_award_count = 0x7f0905a3;
        public static final int main_sidemenu_tv_chat = 0x7f0905a4;
        public static final int main_sidemenu_tv_chat_count = 0x7f0905a5;
        public static final int main_sidemenu_tv_contribution = 0x7f0905a6;
        public static final int main_sidemenu_tv_discuss = 0x7f0905a7;
        public static final int main_sidemenu_tv_discuss_count = 0x7f0905a8;
        public static final int main_sidemenu_tv_friend = 0x7f0905a9;
        public static final int main_sidemenu_tv_friend_dynamic_state = 0x7f0905aa;
        public static final int main_sidemenu_tv_game = 0x7f0905ab;
        public static final int main_sidemenu_tv_home = 0x7f0905ac;
        public static final int main_sidemenu_tv_home_count = 0x7f0905ad;
        public static final int main_sidemenu_tv_level = 0x7f0905ae;
        public static final int main_sidemenu_tv_name = 0x7f0905af;
        public static final int main_sidemenu_tv_setting = 0x7f0905b0;
        public static final int main_sidemenu_tv_settings = 0x7f0905b1;
        public static final int main_sidemenu_tv_topic = 0x7f0905b2;
        public static final int male_rb = 0x7f0905b3;
        public static final int manualOnly = 0x7f0905b4;
        public static final int margin = 0x7f0905b5;
        public static final int masked = 0x7f0905b6;
        public static final int match_cancel = 0x7f0905b7;
        public static final int match_fail_cancel = 0x7f0905b8;
        public static final int match_fail_layout = 0x7f0905b9;
        public static final int match_friends_tips = 0x7f0905ba;
        public static final int match_layout = 0x7f0905bb;
        public static final int me_tab_badge = 0x7f0905bc;
        public static final int medal_complete_done = 0x7f0905bd;
        public static final int medal_complete_percent = 0x7f0905be;
        public static final int medal_description = 0x7f0905bf;
        public static final int medal_image = 0x7f0905c0;
        public static final int medal_progress_bar = 0x7f0905c1;
        public static final int medal_share = 0x7f0905c2;
        public static final int medal_title = 0x7f0905c3;
        public static final int media_actions = 0x7f0905c4;
        public static final int menu_left_tv = 0x7f0905c5;
        public static final int menu_mid_tv = 0x7f0905c6;
        public static final int menu_right_tv = 0x7f0905c7;
        /**
         * message is entry 0x5c8 (1480). The message_detail_list names (0x5c9 to 0x5da) come
         * before the message_list_ names (0x5db to 0x5e4) since 'd' < 'l'.
         */
        public static final int message = 0x7f0905c8;
        public static final int message_detail_list = 0x7f0905c9;
        public static final int message_detail_list_item_avatar = 0x7f0905ca;
        public static final int message_detail_list_item_challenge_detail = 0x7f0905cb;
        public static final int message_detail_list_item_detail = 0x7f0905cc;
        public static final int message_detail_list_item_icon = 0x7f0905cd;
        public static final int message_detail_list_item_left_operation = 0x7f0905ce;
        public static final int message_detail_list_item_name = 0x7f0905cf;
        public static final int message_detail_list_item_operation = 0x7f0905d0;
        public static final int message_detail_list_item_right_operation = 0x7f0905d1;
        public static final int message_detail_list_item_status = 0x7f0905d2;
        public static final int message_detail_list_item_time = 0x7f0905d3;
        public static final int message_detail_list_item_title = 0x7f0905d4;
        public static final int message_detail_list_item_title_layout = 0x7f0905d5;
        public static final int message_detail_list_item_topic = 0x7f0905d6;
        public static final int message_detail_list_item_vs_myname = 0x7f0905d7;
        public static final int message_detail_list_item_vs_score = 0x7f0905d8;
        public static final int message_detail_list_item_vs_title = 0x7f0905d9;
        public static final int message_detail_list_item_vs_username = 0x7f0905da;
        public static final int message_list_item_badge = 0x7f0905db;
        public static final int message_list_item_content = 0x7f0905dc;
        public static final int message_list_item_count = 0x7f0905dd;
        public static final int message_list_item_detail = 0x7f0905de;
        public static final int message_list_item_icon = 0x7f0905df;
        public static final int message_list_item_iv_user_avatar = 0x7f0905e0;
        public static final int message_list_item_name = 0x7f0905e1;
        public static final int message_list_item_next_icon = 0x7f0905e2;
        public static final int message_list_item_time = 0x7f0905e3;
        public static final int message_list_item_title = 0x7f0905e4;
        public static final int message_lv_msg_list = 0x7f0905e5;
        public static final int message_lv_notification_list = 0x7f0905e6;
        public static final int message_navibar = 0x7f0905e7;
        public static final int message_notice_vs_info_panel = 0x7f0905e8;
        public static final int message_notice_vs_panel = 0x7f0905e9;
        public static final int message_notice_vs_rivals_ll = 0x7f0905ea;
        public static final int message_notice_vs_tip1_tv = 0x7f0905eb;
        public static final int message_notice_vs_tip2_tv = 0x7f0905ec;
        public static final int message_notice_vs_tip3_tv = 0x7f0905ed;
        public static final int message_tv = 0x7f0905ee;
        public static final int middle = 0x7f0905ef;
        public static final int mini = 0x7f0905f0;
        public static final int month = 0x7f0905f1;
        public static final int month_grid = 0x7f0905f2;
        public static final int month_navigation_bar = 0x7f0905f3;
        public static final int month_navigation_fragment_toggle = 0x7f0905f4;
        public static final int month_navigation_next = 0x7f0905f5;
        public static final int month_navigation_previous = 0x7f0905f6;
        public static final int month_title = 0x7f0905f7;
        public static final int more = 0x7f0905f8;
        public static final int more_1_tv = 0x7f0905f9;
        public static final int more_2_tv = 0x7f0905fa;
        public static final int more_3_tv = 0x7f0905fb;
        public static final int more_4_tv = 0x7f0905fc;
        public static final int more_5_tv = 0x7f0905fd;
        public static final int more_iv = 0x7f0905fe;
        public static final int most_focus_ti = 0x7f0905ff;
        public static final int motion_base = 0x7f090600;
        public static final int move_children_round_inside_iv = 0x7f090601;
        public static final int move_children_round_outside_iv = 0x7f090602;
        public static final int move_layout = 0x7f090603;
        public static final int msg_option_delete = 0x7f090604;
        public static final int msg_tab_badge = 0x7f090605;
        /**
         * The mtrl_ names fill 21 entries, 0x606 to 0x61a (1542 to 1562). mtrl_calendar_ names
         * come first because 'a' in "cal" is below 'a'-starting "card"? No: "cal" < "car" because
         * 'l' < 'r'.
         */
        public static final int mtrl_calendar_day_selector_frame = 0x7f090606;
        public static final int mtrl_calendar_days_of_week = 0x7f090607;
        public static final int mtrl_calendar_frame = 0x7f090608;
        public static final int mtrl_calendar_main_pane = 0x7f090609;
        public static final int mtrl_calendar_months = 0x7f09060a;
        public static final int mtrl_calendar_selection_frame = 0x7f09060b;
        public static final int mtrl_calendar_text_input_frame = 0x7f09060c;
        public static final int mtrl_calendar_year_selector_frame = 0x7f09060d;
        public static final int mtrl_card_checked_layer_id = 0x7f09060e;
        public static final int mtrl_child_content_container = 0x7f09060f;
        public static final int mtrl_internal_children_alpha_tag = 0x7f090610;
        public static final int mtrl_motion_snapshot_view = 0x7f090611;
        public static final int mtrl_picker_fullscreen = 0x7f090612;
        public static final int mtrl_picker_header = 0x7f090613;
        public static final int mtrl_picker_header_selection_text = 0x7f090614;
        public static final int mtrl_picker_header_title_and_selection = 0x7f090615;
        public static final int mtrl_picker_header_toggle = 0x7f090616;
        public static final int mtrl_picker_text_input_date = 0x7f090617;
        public static final int mtrl_picker_text_input_range_end = 0x7f090618;
        public static final int mtrl_picker_text_input_range_start = 0x7f090619;
        public static final int mtrl_picker_title_text = 0x7f09061a;
        public static final int multipleChoice = 0x7f09061b;
        public static final int multipleChoiceModal = 0x7f09061c;
        public static final int multiply = 0x7f09061d;
        public static final int music_question_layout = 0x7f09061e;
        public static final int music_view = 0x7f09061f;
        /**
         * my_avatar_iv begins the my_ names at 0x620. myrank_avatar_rl (0x634) comes after
         * my_score_tv_share (0x633) because '_' (0x5F) is lower than 'r' (0x72).
         */
        public static final int my_avatar_iv = 0x7f090620;
        public static final int my_coins_tv = 0x7f090621;
        public static final int my_head_riv = 0x7f090622;
        public static final int my_head_riv_share = 0x7f090623;
        public static final int my_info_ll = 0x7f090624;
        public static final int my_info_rl = 0x7f090625;
        public static final int my_info_rl_share = 0x7f090626;
        public static final int my_king_iv = 0x7f090627;
        public static final int my_level_info_panel = 0x7f090628;
        public static final int my_level_tv = 0x7f090629;
        public static final int my_level_tv_share = 0x7f09062a;
        public static final int my_name_tv = 0x7f09062b;
        public static final int my_name_tv_share = 0x7f09062c;
        public static final int my_panel_rl = 0x7f09062d;
        public static final int my_profile_fans_count = 0x7f09062e;
        public static final int my_profile_follower_count = 0x7f09062f;
        public static final int my_profile_ftopic_count = 0x7f090630;
        public static final int my_rank_rl = 0x7f090631;
        public static final int my_score_tv = 0x7f090632;
        public static final int my_score_tv_share = 0x7f090633;
        public static final int myrank_avatar_rl = 0x7f090634;
        public static final int myrank_tip_tv = 0x7f090635;
        public static final int name = 0x7f090636;
        public static final int name_count_tv = 0x7f090637;
        public static final int name_et = 0x7f090638;
        public static final int name_iv = 0x7f090639;
        public static final int name_layout = 0x7f09063a;
        public static final int name_textview = 0x7f09063b;
        public static final int name_tv = 0x7f09063c;
        public static final int nav_controller_view_tag = 0x7f09063d;
        public static final int nav_graph_display_preference_xml = 0x7f09063e;
        public static final int nav_graph_notification_xml = 0x7f09063f;
        public static final int nav_graph_privacy_mode_xml = 0x7f090640;
        public static final int nav_graph_teenage_mode = 0x7f090641;
        public static final int nav_graph_verify_xml = 0x7f090642;
        public static final int nav_host_fragment_container = 0x7f090643;
        public static final int navibar = 0x7f090644;
        public static final int navigation_header_container = 0x7f090645;
        public static final int need_count_tv = 0x7f090646;
        public static final int never = 0x7f090647;
        public static final int new_friend_count_tv = 0x7f090648;
        public static final int nick_name = 0x7f090649;
        /**
         * no is entry 0x64a (1610). no1_, no2_ and no3_ names follow in digit order, five or six
         * per group: no1 has six, including no1_avatar_king, and no2 and no3 have five each.
         */
        public static final int no = 0x7f09064a;
        public static final int no1_avatar_iv = 0x7f09064b;
        public static final int no1_avatar_king = 0x7f09064c;
        public static final int no1_level_icon = 0x7f09064d;
        public static final int no1_ll = 0x7f09064e;
        public static final int no1_nickname_tv = 0x7f09064f;
        public static final int no1_score_tv = 0x7f090650;
        public static final int no2_avatar_iv = 0x7f090651;
        public static final int no2_level_icon = 0x7f090652;
        public static final int no2_ll = 0x7f090653;
        public static final int no2_nickname_tv = 0x7f090654;
        public static final int no2_score_tv = 0x7f090655;
        public static final int no3_avatar_iv = 0x7f090656;
        public static final int no3_level_icon = 0x7f090657;
        public static final int no3_ll = 0x7f090658;
        public static final int no3_nickname_tv = 0x7f090659;
        public static final int no3_score_tv = 0x7f09065a;
        /**
         * noScroll (0x65b) follows no3_score_tv (0x65a) because '3' (0x33) < 'S' (0x53).
         * no_search_result_tv (0x65c) then follows because 'S' (0x53) < '_' (0x5F).
         */
        public static final int noScroll = 0x7f09065b;
        public static final int no_search_result_tv = 0x7f09065c;
        public static final int no_topic_ll = 0x7f09065d;
        public static final int no_topic_tv = 0x7f09065e;
        /**
         * none (0x65f) comes after no_topic_tv (0x65e) because '_' (0x5F) < 'n' (0x6E). none_rb
         * (0x660) follows as its extension.
         */
        public static final int none = 0x7f09065f;
        public static final int none_rb = 0x7f090660;
        public static final int normal = 0x7f090661;
        public static final int normal_question_layout = 0x7f090662;
        public static final int notification_background = 0x7f090663;
        public static final int notification_bar_image = 0x7f090664;
        public static final int notification_container = 0x7f090665;
        public static final int notification_do_not_disturb = 0x7f090666;
        public static final int notification_large_icon1 = 0x7f090667;
        public static final int notification_large_icon2 = 0x7f090668;
        public static final int notification_main_column = 0x7f090669;
        public static final int notification_main_column_container = 0x7f09066a;
        /**
         * notification_switch (0x66b) precedes its nine suffixed forms, which run from _challenge
         * to _strangers (0x66c to 0x674) in letter order.
         */
        public static final int notification_switch = 0x7f09066b;
        public static final int notification_switch_challenge = 0x7f09066c;
        public static final int notification_switch_comment = 0x7f09066d;
        public static final int notification_switch_fans = 0x7f09066e;
        public static final int notification_switch_favorite = 0x7f09066f;
        public static final int notification_switch_following = 0x7f090670;
        public static final int notification_switch_like = 0x7f090671;
        public static final int notification_switch_mention = 0x7f090672;
        public static final int notification_switch_official = 0x7f090673;
        public static final int notification_switch_strangers = 0x7f090674;
        public static final int notification_text = 0x7f090675;
        public static final int notification_title = 0x7f090676;
        public static final int notify_content_tv = 0x7f090677;
        public static final int notify_title_tv = 0x7f090678;
        public static final int null_white_layout = 0x7f090679;
        public static final int number = 0x7f09067a;
        public static final int number_icon_iv = 0x7f09067b;
        public static final int number_text_tv = 0x7f09067c;
        public static final int off = 0x7f09067d;
        public static final int ok_btn = 0x7f09067e;
        public static final int on = 0x7f09067f;
        public static final int option_panel = 0x7f090680;
        public static final int option_tv = 0x7f090681;
        public static final int option_view_rl = 0x7f090682;
        public static final int others_list_view_ll = 0x7f090683;
        public static final int outline = 0x7f090684;
        public static final int outsideInset = 0x7f090685;
        public static final int outsideOverlay = 0x7f090686;
        public static final int owner_avatar = 0x7f090687;
        public static final int owner_nickname = 0x7f090688;
        /**
         * packed (0x689) and pager (0x68a) order by 'c' < 'g'. panel_2_line_v (0x68b) precedes
         * panel_ll (0x68c) because the digit '2' is lower than 'l'.
         */
        public static final int packed = 0x7f090689;
        public static final int pager = 0x7f09068a;
        public static final int panel_2_line_v = 0x7f09068b;
        public static final int panel_ll = 0x7f09068c;
        public static final int parallax = 0x7f09068d;
        public static final int parent = 0x7f09068e;
        public static final int parentPanel = 0x7f09068f;
        public static final int parentRelative = 0x7f090690;
        public static final int parent_matrix = 0x7f090691;
        public static final int password_btn = 0x7f090692;
        public static final int password_toggle = 0x7f090693;
        public static final int password_verify_phone = 0x7f090694;
        public static final int password_verify_pwd = 0x7f090695;
        public static final int path = 0x7f090696;
        public static final int pathRelative = 0x7f090697;
        public static final int peekHeight = 0x7f090698;
        public static final int percent = 0x7f090699;
        public static final int permission_list = 0x7f09069a;
        public static final int phone = 0x7f09069b;
        public static final int photoViewContainer = 0x7f09069c;
        public static final int photo_gridview = 0x7f09069d;
        public static final int photo_view = 0x7f09069e;
        public static final int pic = 0x7f09069f;
        public static final int pic_count = 0x7f0906a0;
        public static final int pic_m = 0x7f0906a1;
        public static final int pic_question_layout = 0x7f0906a2;
        public static final int pic_tag_iv = 0x7f0906a3;
        public static final int pic_v = 0x7f0906a4;
        public static final int pickey_sdv = 0x7f0906a5;
        public static final int picture_gridview = 0x7f0906a6;
        public static final int pin = 0x7f0906a7;
        public static final int pip_controller_container = 0x7f0906a8;
        public static final int pk_switch_sound = 0x7f0906a9;
        public static final int pk_switch_vibration = 0x7f0906aa;
        public static final int place_view = 0x7f0906ab;
        public static final int placeholder = 0x7f0906ac;
        public static final int placeholderView = 0x7f0906ad;
        public static final int play_answer_list = 0x7f0906ae;
        public static final int play_btn = 0x7f0906af;
        public static final int play_duration = 0x7f0906b0;
        public static final int play_m = 0x7f0906b1;
        /**
         * The play_result_ names run from play_result_btn_chat at 0x6b2 to
         * play_result_tv_win_award_value at 0x6ef, which is 62 entries. play_result_btn_ names
         * precede play_result_competition_ names since 'b' < 'c'.
         */
        public static final int play_result_btn_chat = 0x7f0906b2;
        public static final int play_result_btn_discuss = 0x7f0906b3;
        public static final int play_result_btn_next_game = 0x7f0906b4;
        public static final int play_result_btn_play_ad_ll = 0x7f0906b5;
        public static final int play_result_btn_play_ad_title = 0x7f0906b6;
        public static final int play_result_btn_play_share_ll = 0x7f0906b7;
        public static final int play_result_btn_ranking = 0x7f0906b8;
        public static final int play_result_btn_replay = 0x7f0906b9;
        public static final int play_result_btn_share_qq = 0x7f0906ba;
        public static final int play_result_btn_share_qq_zone = 0x7f0906bb;
        public static final int play_result_btn_share_result = 0x7f0906bc;
        public static final int play_result_btn_share_sina_weibo = 0x7f0906bd;
        public static final int play_result_btn_share_weixin = 0x7f0906be;
        public static final int play_result_btn_share_weixin_timeline = 0x7f0906bf;
        public static final int play_result_competition_btn_chat = 0x7f0906c0;
        public static final int play_result_competition_btn_replay = 0x7f0906c1;
        public static final int play_result_container = 0x7f0906c2;
        public static final int play_result_content = 0x7f0906c3;
        public static final int play_result_iv_my_avatar = 0x7f0906c4;
        public static final int play_result_iv_my_king = 0x7f0906c5;
        public static final int play_result_iv_my_level = 0x7f0906c6;
        public static final int play_result_iv_opponent_avatar = 0x7f0906c7;
        public static final int play_result_iv_opponent_king = 0x7f0906c8;
        public static final int play_result_iv_opponent_level = 0x7f0906c9;
        public static final int play_result_iv_vs_flag = 0x7f0906ca;
        public static final int play_result_lyt_mine_complete_award = 0x7f0906cb;
        public static final int play_result_lyt_mine_game_score = 0x7f0906cc;
        public static final int play_result_lyt_mine_total_score = 0x7f0906cd;
        public static final int play_result_lyt_mine_win_award = 0x7f0906ce;
        public static final int play_result_lyt_opponent_total_score = 0x7f0906cf;
        public static final int play_result_lyt_power_up = 0x7f0906d0;
        public static final int play_result_lyt_share_area = 0x7f0906d1;
        public static final int play_result_ranking_tips = 0x7f0906d2;
        public static final int play_result_scroll = 0x7f0906d3;
        public static final int play_result_snap = 0x7f0906d4;
        public static final int play_result_snap_share = 0x7f0906d5;
        public static final int play_result_status = 0x7f0906d6;
        /**
         * play_result_tablerow_btns1 to btns5 take five consecutive entries, 0x6d7 to 0x6db. The
         * digit suffixes here are single characters, so text order and number order agree.
         */
        public static final int play_result_tablerow_btns1 = 0x7f0906d7;
        public static final int play_result_tablerow_btns2 = 0x7f0906d8;
        public static final int play_result_tablerow_btns3 = 0x7f0906d9;
        public static final int play_result_tablerow_btns4 = 0x7f0906da;
        public static final int play_result_tablerow_btns5 = 0x7f0906db;
        public static final int play_result_title_lyt = 0x7f0906dc;
        public static final int play_result_tv_award_rule = 0x7f0906dd;
        public static final int play_result_tv_complete_award = 0x7f0906de;
        public static final int play_result_tv_complete_award_value = 0x7f0906df;
        public static final int play_result_tv_game_score = 0x7f0906e0;
        public static final int play_result_tv_game_score_value = 0x7f0906e1;
        public static final int play_result_tv_my_name = 0x7f0906e2;
        public static final int play_result_tv_opponent_name = 0x7f0906e3;
        public static final int play_result_tv_opponent_total_score = 0x7f0906e4;
        public static final int play_result_tv_opponent_total_score_value = 0x7f0906e5;
        public static final int play_result_tv_power_up = 0x7f0906e6;
        public static final int play_result_tv_power_up_value = 0x7f0906e7;
        public static final int play_result_tv_replay = 0x7f0906e8;
        public static final int play_result_tv_share_tips = 0x7f0906e9;
        public static final int play_result_tv_share_title = 0x7f0906ea;
        public static final int play_result_tv_title = 0x7f0906eb;
        public static final int play_result_tv_total_score = 0x7f0906ec;
        public static final int play_result_tv_total_score_value = 0x7f0906ed;
        public static final int play_result_tv_win_award = 0x7f0906ee;
        public static final int play_result_tv_win_award_value = 0x7f0906ef;
        public static final int play_sound_btn = 0x7f0906f0;
        public static final int play_time = 0x7f0906f1;
        public static final int play_v = 0x7f0906f2;
        public static final int playcount_tv = 0x7f0906f3;
        public static final int player_vs_panel = 0x7f0906f4;
        public static final int pns_nav_return = 0x7f0906f5;
        public static final int pns_nav_title = 0x7f0906f6;
        public static final int pns_optional_layer_container = 0x7f0906f7;
        public static final int pns_protocol_checkbox = 0x7f0906f8;
        public static final int pns_protocol_textview = 0x7f0906f9;
        public static final int point_layout = 0x7f0906fa;
        public static final int pointer_iv = 0x7f0906fb;
        public static final int police_tv = 0x7f0906fc;
        public static final int pop_good = 0x7f0906fd;
        public static final int pop_ungood = 0x7f0906fe;
        /**
         * position is entry 0x6ff (1791). The next line carries the entry into the third hex
         * digit: 0x6ff + 1 = 0x700.
         */
        public static final int position = 0x7f0906ff;


    /**
     * postLayout is entry 0x700 (1792), continuing from position because "posi" < "post" ('i' <
     * 't'). From here to the last line, the entry rises one per line: 441 lines on, 0x700 + 0x1b9
     * = 0x8b9.
     */
    public static final int postLayout = 0x7f090700;
    public static final int post_container = 0x7f090701;
    public static final int post_count_tv = 0x7f090702;
    public static final int post_panel = 0x7f090703;
    public static final int post_ti = 0x7f090704;
    public static final int poster_upload_option_dialog_btn_from_gallery = 0x7f090705;
    public static final int poster_upload_option_dialog_btn_take_picture = 0x7f090706;
    public static final int preview_view = 0x7f090707;
    /**
     * The privacy_mode_ names (0x708 to 0x70e) come before the privacy_set_ names (0x70f to 0x714)
     * because 'm' < 's'. privacy_webview (0x715) follows both.
     */
    public static final int privacy_mode_blacklist = 0x7f090708;
    public static final int privacy_mode_challenge = 0x7f090709;
    public static final int privacy_mode_comment = 0x7f09070a;
    public static final int privacy_mode_message = 0x7f09070b;
    public static final int privacy_mode_moment_block = 0x7f09070c;
    public static final int privacy_mode_search_with_phone = 0x7f09070d;
    public static final int privacy_mode_win_rate = 0x7f09070e;
    public static final int privacy_set_all = 0x7f09070f;
    public static final int privacy_set_follower = 0x7f090710;
    public static final int privacy_set_following = 0x7f090711;
    public static final int privacy_set_none = 0x7f090712;
    public static final int privacy_set_none_container = 0x7f090713;
    public static final int privacy_set_none_hint = 0x7f090714;
    public static final int privacy_webview = 0x7f090715;
    public static final int private_cb = 0x7f090716;
    public static final int private_content_panel = 0x7f090717;
    public static final int private_panel = 0x7f090718;
    public static final int pro_percent = 0x7f090719;
    public static final int profile_add_magazine_cover = 0x7f09071a;
    public static final int profile_btn_share = 0x7f09071b;
    public static final int profile_coin_count = 0x7f09071c;
    public static final int profile_coin_count_container = 0x7f09071d;
    public static final int profile_doc_empty1 = 0x7f09071e;
    public static final int profile_edit_bio_content = 0x7f09071f;
    public static final int profile_edit_hint = 0x7f090720;
    public static final int profile_edit_nick_content = 0x7f090721;
    public static final int profile_edit_save = 0x7f090722;
    public static final int profile_edit_school_content = 0x7f090723;
    public static final int profile_fans = 0x7f090724;
    public static final int profile_follower = 0x7f090725;
    public static final int profile_ftopic = 0x7f090726;
    public static final int profile_grade_intro = 0x7f090727;
    public static final int profile_header_empty_view = 0x7f090728;
    public static final int profile_home_achievement = 0x7f090729;
    public static final int profile_home_city = 0x7f09072a;
    public static final int profile_home_like_topic = 0x7f09072b;
    public static final int profile_home_school = 0x7f09072c;
    public static final int profile_invite_count_tv = 0x7f09072d;
    public static final int profile_invite_ll = 0x7f09072e;
    public static final int profile_jx_count_tv = 0x7f09072f;
    public static final int profile_jx_ll = 0x7f090730;
    public static final int profile_jy_ll = 0x7f090731;
    public static final int profile_layout_chartdraws = 0x7f090732;
    public static final int profile_layout_chartlosses = 0x7f090733;
    public static final int profile_layout_chartrank = 0x7f090734;
    public static final int profile_layout_chartscore = 0x7f090735;
    public static final int profile_layout_charttime = 0x7f090736;
    public static final int profile_layout_chartwin = 0x7f090737;
    public static final int profile_layout_favtopic_area = 0x7f090738;
    public static final int profile_layout_rank = 0x7f090739;
    public static final int profile_layout_scorearea = 0x7f09073a;
    public static final int profile_layout_sharearea = 0x7f09073b;
    public static final int profile_level_list_item_iv_icon = 0x7f09073c;
    public static final int profile_level_list_item_level_tips = 0x7f09073d;
    public static final int profile_level_list_item_tv_level = 0x7f09073e;
    public static final int profile_level_list_item_tv_title = 0x7f09073f;
    public static final int profile_like_ll = 0x7f090740;
    public static final int profile_listview_rank = 0x7f090741;
    public static final int profile_ls_ll = 0x7f090742;
    public static final int profile_match_ll = 0x7f090743;
    public static final int profile_pick_birth = 0x7f090744;
    public static final int profile_pick_location_city = 0x7f090745;
    public static final int profile_pick_location_container = 0x7f090746;
    public static final int profile_pick_location_province = 0x7f090747;
    public static final int profile_pick_save = 0x7f090748;
    public static final int profile_post_panel = 0x7f090749;
    public static final int profile_qr_iv = 0x7f09074a;
    public static final int profile_ringchart_layout = 0x7f09074b;
    public static final int profile_ringchart_layout_tvs = 0x7f09074c;
    public static final int profile_ringchart_tv1 = 0x7f09074d;
    public static final int profile_ringchart_tv2 = 0x7f09074e;
    public static final int profile_rw_ll = 0x7f09074f;
    public static final int profile_sc_count_tv = 0x7f090750;
    public static final int profile_sc_ll = 0x7f090751;
    public static final int profile_sd_ll = 0x7f090752;
    public static final int profile_search_et = 0x7f090753;
    public static final int profile_select_female = 0x7f090754;
    public static final int profile_select_male = 0x7f090755;
    public static final int profile_sz_iv = 0x7f090756;
    public static final int profile_theme_iv = 0x7f090757;
    public static final int profile_tm_count_tv = 0x7f090758;
    public static final int profile_tm_ll = 0x7f090759;
    public static final int profile_tv_ranknumber = 0x7f09075a;
    public static final int profile_tz_count_tv = 0x7f09075b;
    public static final int profile_tz_ll = 0x7f09075c;
    public static final int profile_userinfo = 0x7f09075d;
    public static final int profile_userinfo_btn_achrivement = 0x7f09075e;
    public static final int profile_userinfo_btn_block = 0x7f09075f;
    public static final int profile_userinfo_btn_challenge = 0x7f090760;
    public static final int profile_userinfo_btn_chat = 0x7f090761;
    public static final int profile_userinfo_btn_contribute = 0x7f090762;
    public static final int profile_userinfo_btn_follow = 0x7f090763;
    public static final int profile_userinfo_btn_friends = 0x7f090764;
    public static final int profile_userinfo_iv_avatar_bg = 0x7f090765;
    public static final int profile_userinfo_iv_gender = 0x7f090766;
    public static final int profile_userinfo_iv_head = 0x7f090767;
    public static final int profile_userinfo_iv_setting = 0x7f090768;
    public static final int profile_userinfo_layout_head = 0x7f090769;
    public static final int profile_userinfo_layout_headarea = 0x7f09076a;
    public static final int profile_userinfo_layout_otherbutton = 0x7f09076b;
    public static final int profile_userinfo_layout_otherbutton_up = 0x7f09076c;
    public static final int profile_userinfo_ll = 0x7f09076d;
    public static final int profile_userinfo_tv_dada_number = 0x7f09076e;
    public static final int profile_userinfo_tv_intro = 0x7f09076f;
    public static final int profile_userinfo_tv_school = 0x7f090770;
    public static final int profile_userinfo_tv_usercity = 0x7f090771;
    public static final int profile_userinfo_tv_userlevel = 0x7f090772;
    public static final int profile_userinfo_tv_username = 0x7f090773;
    public static final int profile_wrong_ll = 0x7f090774;
    /**
     * progress (0x775), progressBar (0x776), progressBar1 (0x777) and progress_bar (0x778) are
     * four separate numbers. The camel-case forms come first because 'B' (0x42) < '_' (0x5F).
     */
    public static final int progress = 0x7f090775;
    public static final int progressBar = 0x7f090776;
    public static final int progressBar1 = 0x7f090777;
    public static final int progress_bar = 0x7f090778;
    /**
     * progress_circular is entry 0x779 (1913). The same suffix under abs__ is entry 0x63, so the
     * two fields are not interchangeable even though their names differ only by a prefix.
     */
    public static final int progress_circular = 0x7f090779;
    public static final int progress_horizontal = 0x7f09077a;
    public static final int progress_ll = 0x7f09077b;
    public static final int progress_m = 0x7f09077c;
    public static final int progress_pb = 0x7f09077d;
    public static final int progress_v = 0x7f09077e;
    public static final int protocol_check = 0x7f09077f;
    public static final int ptr_id_header = 0x7f090780;
    public static final int ptr_id_image = 0x7f090781;
    public static final int ptr_id_last_updated = 0x7f090782;
    public static final int ptr_id_spinner = 0x7f090783;
    public static final int ptr_id_text = 0x7f090784;
    public static final int ptr_id_textwrapper = 0x7f090785;
    /**
     * The four pull names pullDownFromTop, pullFromEnd, pullFromStart and pullUpFromBottom (0x786
     * to 0x789) precede pull_to_refresh_image (0x78a). A capital after "pull" sorts below '_'.
     */
    public static final int pullDownFromTop = 0x7f090786;
    public static final int pullFromEnd = 0x7f090787;
    public static final int pullFromStart = 0x7f090788;
    public static final int pullUpFromBottom = 0x7f090789;
    public static final int pull_to_refresh_image = 0x7f09078a;
    public static final int pull_to_refresh_progress = 0x7f09078b;
    public static final int pull_to_refresh_sub_text = 0x7f09078c;
    public static final int pull_to_refresh_text = 0x7f09078d;
    public static final int pull_to_refresh_v_loading_circle = 0x7f09078e;
    public static final int push_big_bigtext_defaultView = 0x7f09078f;
    public static final int push_big_bigview_defaultView = 0x7f090790;
    public static final int push_big_defaultView = 0x7f090791;
    public static final int push_big_notification = 0x7f090792;
    public static final int push_big_notification_content = 0x7f090793;
    public static final int push_big_notification_date = 0x7f090794;
    public static final int push_big_notification_icon = 0x7f090795;
    public static final int push_big_notification_icon2 = 0x7f090796;
    public static final int push_big_notification_title = 0x7f090797;
    public static final int push_big_pic_default_Content = 0x7f090798;
    public static final int push_big_text_notification_area = 0x7f090799;
    public static final int push_pure_bigview_banner = 0x7f09079a;
    public static final int push_pure_bigview_expanded = 0x7f09079b;
    public static final int push_pure_close = 0x7f09079c;
    public static final int pv_view = 0x7f09079d;
    public static final int pw_first = 0x7f09079e;
    public static final int pw_second = 0x7f09079f;
    public static final int q_content = 0x7f0907a0;
    public static final int q_level_icon = 0x7f0907a1;
    /**
     * question_answer0 to question_answer3 (0x7a2 to 0x7a5) precede question_answer_layout (0x7a6)
     * because each digit sorts below '_'.
     */
    public static final int question_answer0 = 0x7f0907a2;
    public static final int question_answer1 = 0x7f0907a3;
    public static final int question_answer2 = 0x7f0907a4;
    public static final int question_answer3 = 0x7f0907a5;
    public static final int question_answer_layout = 0x7f0907a6;
    public static final int question_audit_container = 0x7f0907a7;
    public static final int question_audit_error = 0x7f0907a8;
    public static final int question_bad_btn = 0x7f0907a9;
    public static final int question_card_des_best_img = 0x7f0907aa;
    public static final int question_card_des_layout = 0x7f0907ab;
    public static final int question_card_des_title = 0x7f0907ac;
    public static final int question_card_empty_des_baidu = 0x7f0907ad;
    public static final int question_card_empty_des_layout = 0x7f0907ae;
    public static final int question_card_empty_des_write_des = 0x7f0907af;
    public static final int question_card_question_info_layout = 0x7f0907b0;
    public static final int question_card_toolbar_layout = 0x7f0907b1;
    public static final int question_card_toolbar_layout_separator = 0x7f0907b2;
    public static final int question_card_user_layout = 0x7f0907b3;
    public static final int question_check_bar = 0x7f0907b4;
    public static final int question_comment_list = 0x7f0907b5;
    public static final int question_comment_list_count_tips = 0x7f0907b6;
    public static final int question_comment_list_layout = 0x7f0907b7;
    public static final int question_comment_srollview = 0x7f0907b8;
    public static final int question_comment_tv = 0x7f0907b9;
    public static final int question_container = 0x7f0907ba;
    public static final int question_content_et = 0x7f0907bb;
    public static final int question_content_iv = 0x7f0907bc;
    public static final int question_create_time = 0x7f0907bd;
    public static final int question_currcent_type_btn = 0x7f0907be;
    public static final int question_detail_card = 0x7f0907bf;
    public static final int question_detail_et = 0x7f0907c0;
    public static final int question_detail_not_pass_avatar = 0x7f0907c1;
    public static final int question_detail_not_pass_reason_time = 0x7f0907c2;
    public static final int question_detail_not_pass_reason_txt = 0x7f0907c3;
    public static final int question_detail_not_pass_reason_username = 0x7f0907c4;
    public static final int question_detail_option_bar = 0x7f0907c5;
    public static final int question_devote_panel_ll = 0x7f0907c6;
    public static final int question_devote_tv = 0x7f0907c7;
    public static final int question_explain_best_img = 0x7f0907c8;
    public static final int question_explain_count_tips = 0x7f0907c9;
    public static final int question_explain_layout = 0x7f0907ca;
    public static final int question_explain_list = 0x7f0907cb;
    public static final int question_explain_list_count_tips = 0x7f0907cc;
    public static final int question_explain_list_layout = 0x7f0907cd;
    public static final int question_explain_tips_img = 0x7f0907ce;
    public static final int question_explain_tips_layout = 0x7f0907cf;
    public static final int question_good_and_pass_tv = 0x7f0907d0;
    public static final int question_good_btn = 0x7f0907d1;
    public static final int question_has_play_count = 0x7f0907d2;
    public static final int question_icon = 0x7f0907d3;
    public static final int question_image = 0x7f0907d4;
    public static final int question_iv = 0x7f0907d5;
    public static final int question_iv_share = 0x7f0907d6;
    public static final int question_level_up = 0x7f0907d7;
    public static final int question_list_type_layout = 0x7f0907d8;
    public static final int question_listlayout = 0x7f0907d9;
    public static final int question_medal_icon = 0x7f0907da;
    public static final int question_medal_url_sdv = 0x7f0907db;
    public static final int question_music = 0x7f0907dc;
    public static final int question_music_view = 0x7f0907dd;
    public static final int question_music_view_share = 0x7f0907de;
    public static final int question_new_btn = 0x7f0907df;
    public static final int question_panel = 0x7f0907e0;
    public static final int question_refuse_reason_common_title = 0x7f0907e1;
    public static final int question_refuse_reason_list = 0x7f0907e2;
    public static final int question_refuse_reason_list_count_tips = 0x7f0907e3;
    public static final int question_refuse_reason_list_layout = 0x7f0907e4;
    public static final int question_refuse_reason_list_not_pass_count = 0x7f0907e5;
    public static final int question_refuse_reason_list_pass_count = 0x7f0907e6;
    public static final int question_refuse_reason_list_tips = 0x7f0907e7;
    public static final int question_reply_count_tips = 0x7f0907e8;
    public static final int question_reply_edit_explain = 0x7f0907e9;
    public static final int question_reply_edit_reply = 0x7f0907ea;
    public static final int question_reply_flag_view = 0x7f0907eb;
    /**
     * question_reply_item (0x7ec) precedes its six extensions, _content through _zan (0x7ed to
     * 0x7f2). question_reply_layout (0x7f3) follows because "item" < "layout".
     */
    public static final int question_reply_item = 0x7f0907ec;
    public static final int question_reply_item_content = 0x7f0907ed;
    public static final int question_reply_item_head = 0x7f0907ee;
    public static final int question_reply_item_link = 0x7f0907ef;
    public static final int question_reply_item_nickname = 0x7f0907f0;
    public static final int question_reply_item_time = 0x7f0907f1;
    public static final int question_reply_item_zan = 0x7f0907f2;
    public static final int question_reply_layout = 0x7f0907f3;
    public static final int question_reply_list = 0x7f0907f4;
    public static final int question_reply_main = 0x7f0907f5;
    public static final int question_reply_menu_layout = 0x7f0907f6;
    /**
     * question_reply_scroll_view is entry 0x7f7, which is 247 lines after postLayout: 0x700 + 0xf7
     * = 0x7f7.
     */
    public static final int question_reply_scroll_view = 0x7f0907f7;
    public static final int question_report_item_check = 0x7f0907f8;
    public static final int question_report_item_title = 0x7f0907f9;
    public static final int question_status = 0x7f0907fa;
    public static final int question_status_layout = 0x7f0907fb;
    public static final int question_step_tv = 0x7f0907fc;
    public static final int question_subject_item_checkbox = 0x7f0907fd;
    public static final int question_subject_item_main_layout = 0x7f0907fe;
    public static final int question_ti = 0x7f0907ff;
    public static final int question_title = 0x7f090800;
    public static final int question_topic = 0x7f090801;
    public static final int question_topic_name = 0x7f090802;
    public static final int question_topic_view = 0x7f090803;
    public static final int question_tv = 0x7f090804;
    public static final int question_tv_share = 0x7f090805;
    public static final int question_ungood_and_unpass_tv = 0x7f090806;
    /**
     * questioncount_tv (0x807) comes after question_ungood_and_unpass_tv (0x806) because '_'
     * (0x5F) < 'c' (0x63). All question_ names therefore precede it.
     */
    public static final int questioncount_tv = 0x7f090807;
    public static final int quit = 0x7f090808;
    public static final int radio = 0x7f090809;
    public static final int random_header_panel_fl = 0x7f09080a;
    public static final int rank_iv_noranked = 0x7f09080b;
    public static final int rank_layout_norank = 0x7f09080c;
    public static final int rank_list_header_4_iv_logo = 0x7f09080d;
    public static final int rank_list_header_4_share_btn_share = 0x7f09080e;
    public static final int rank_list_header_4_share_lyt_color_region = 0x7f09080f;
    public static final int rank_list_header_4_share_tv_order_range = 0x7f090810;
    public static final int rank_list_header_4_share_tv_rank_title = 0x7f090811;
    public static final int rank_list_header_4_share_tv_tips = 0x7f090812;
    public static final int rank_list_header_4_share_tv_topic_name = 0x7f090813;
    public static final int rank_list_header_btn_share = 0x7f090814;
    public static final int rank_list_header_layout = 0x7f090815;
    public static final int rank_list_header_lyt_color_region = 0x7f090816;
    public static final int rank_list_header_tv_order_range = 0x7f090817;
    public static final int rank_list_header_tv_rank_title = 0x7f090818;
    public static final int rank_list_header_tv_tips = 0x7f090819;
    public static final int rank_list_header_tv_topic_name = 0x7f09081a;
    public static final int rank_list_item_iv_userhead = 0x7f09081b;
    public static final int rank_list_item_layout = 0x7f09081c;
    public static final int rank_list_item_tv_city = 0x7f09081d;
    public static final int rank_list_item_tv_level = 0x7f09081e;
    public static final int rank_list_item_tv_ranking = 0x7f09081f;
    public static final int rank_list_item_tv_school = 0x7f090820;
    public static final int rank_list_item_tv_username = 0x7f090821;
    public static final int rank_list_ll = 0x7f090822;
    public static final int rank_list_lyt_body = 0x7f090823;
    public static final int rank_list_lyt_snapshot = 0x7f090824;
    public static final int rank_listview = 0x7f090825;
    /**
     * The four rank_radiobutton_ names order by suffix (china, city, friend, school), with "ch" <
     * "ci" deciding the first pair. rank_radiogroup (0x82a) follows because 'b' < 'g'.
     */
    public static final int rank_radiobutton_china = 0x7f090826;
    public static final int rank_radiobutton_city = 0x7f090827;
    public static final int rank_radiobutton_friend = 0x7f090828;
    public static final int rank_radiobutton_school = 0x7f090829;
    public static final int rank_radiogroup = 0x7f09082a;
    public static final int rank_refresh_to_top_iv = 0x7f09082b;
    public static final int rank_refresh_to_top_layout = 0x7f09082c;
    public static final int rank_title_tv = 0x7f09082d;
    public static final int rank_today_view = 0x7f09082e;
    public static final int rank_tv = 0x7f09082f;
    public static final int rank_type_rl = 0x7f090830;
    public static final int rank_type_tv = 0x7f090831;
    public static final int ratio = 0x7f090832;
    /**
     * rb_0 to rb_3 take four consecutive entries, 0x833 to 0x836 (2099 to 2102). Their
     * single-digit suffixes keep text order equal to number order.
     */
    public static final int rb_0 = 0x7f090833;
    public static final int rb_1 = 0x7f090834;
    public static final int rb_2 = 0x7f090835;
    public static final int rb_3 = 0x7f090836;
    public static final int recommend_gv = 0x7f090837;
    public static final int recommend_top_title_search = 0x7f090838;
    public static final int recorder_btn = 0x7f090839;
    public static final int recorder_panel_rl = 0x7f09083a;
    public static final int recorder_time_tip_tv = 0x7f09083b;
    public static final int recorder_tip_text = 0x7f09083c;
    public static final int recorder_view = 0x7f09083d;
    public static final int rectangle = 0x7f09083e;
    public static final int rectangles = 0x7f09083f;
    public static final int recycle_view = 0x7f090840;
    public static final int recycle_view_hot = 0x7f090841;
    public static final int recycle_view_played = 0x7f090842;
    public static final int recycle_view_updated = 0x7f090843;
    public static final int recyclerView = 0x7f090844;
    public static final int recyclerview_banner = 0x7f090845;
    public static final int refer_tool_bar = 0x7f090846;
    public static final int refer_url_et = 0x7f090847;
    public static final int refer_web_back = 0x7f090848;
    public static final int refer_web_cancel = 0x7f090849;
    public static final int refer_web_done = 0x7f09084a;
    public static final int refer_web_next = 0x7f09084b;
    public static final int reference_btn = 0x7f09084c;
    public static final int refreshProgress = 0x7f09084d;
    public static final int refresh_iv = 0x7f09084e;
    public static final int refuse_btn = 0x7f09084f;
    public static final int register_btn_gender_female = 0x7f090850;
    public static final int register_btn_gender_male = 0x7f090851;
    public static final int register_btn_getcode = 0x7f090852;
    public static final int register_btn_submit = 0x7f090853;
    public static final int register_et_code = 0x7f090854;
    public static final int register_et_mobile = 0x7f090855;
    public static final int register_et_nick_name = 0x7f090856;
    public static final int register_iv_avatar = 0x7f090857;
    public static final int remind_count_tv = 0x7f090858;
    public static final int reply_1_tv = 0x7f090859;
    public static final int reply_2_tv = 0x7f09085a;
    public static final int reply_3_tv = 0x7f09085b;
    public static final int reply_btn_send = 0x7f09085c;
    public static final int reply_count_tv = 0x7f09085d;
    public static final int reply_list_view = 0x7f09085e;
    public static final int reply_ll = 0x7f09085f;
    public static final int reply_pics = 0x7f090860;
    public static final int reply_tv = 0x7f090861;
    public static final int report_other_reason_edit = 0x7f090862;
    public static final int report_type_list = 0x7f090863;
    public static final int repost_item_panel = 0x7f090864;
    public static final int resizeLayout = 0x7f090865;
    public static final int restart_preview = 0x7f090866;
    public static final int result_competition_ranking_tips = 0x7f090867;
    /**
     * result_competition_score10_tv is entry 0x868 (2152), ahead of score1_tv at 0x869. After
     * "score1", '0' (0x30) is lower than '_' (0x5F), so the two-digit name comes first and
     * score2_tv follows at 0x86a.
     */
    public static final int result_competition_score10_tv = 0x7f090868;
    public static final int result_competition_score1_tv = 0x7f090869;
    public static final int result_competition_score2_tv = 0x7f09086a;
    public static final int result_competition_score3_tv = 0x7f09086b;
    public static final int result_competition_score4_tv = 0x7f09086c;
    public static final int result_competition_score5_tv = 0x7f09086d;
    public static final int result_competition_score6_tv = 0x7f09086e;
    public static final int result_competition_score7_tv = 0x7f09086f;
    public static final int result_competition_score8_tv = 0x7f090870;
    /**
     * result_competition_score9_tv is 0x871 (2161), the last of the ten score names. The total
     * names follow at 0x872 and 0x873, since 't' sorts after every digit.
     */
    public static final int result_competition_score9_tv = 0x7f090871;
    public static final int result_competition_total_score_tv = 0x7f090872;
    public static final int result_competition_total_title_tv = 0x7f090873;
    public static final int result_text_tv = 0x7f090874;
    public static final int result_unit_tv = 0x7f090875;
    public static final int retreat_iv = 0x7f090876;
    public static final int return_scan_result = 0x7f090877;
    public static final int reveal_view = 0x7f090878;
    /**
     * reverseSawtooth (0x879) follows reveal_view (0x878) because "revea" < "rever" ('a' < 'r').
     */
    public static final int reverseSawtooth = 0x7f090879;
    public static final int reward_list_item_icon = 0x7f09087a;
    public static final int reward_list_item_line = 0x7f09087b;
    public static final int reward_list_item_name = 0x7f09087c;
    public static final int reward_list_item_processtext = 0x7f09087d;
    public static final int reward_list_item_progressbar = 0x7f09087e;
    public static final int reward_list_item_receive_btn = 0x7f09087f;
    /**
     * right is entry 0x880 (2176). Its eleven underscore extensions fill 0x881 to 0x889, and
     * rival_avatar_iv (0x88a) follows because "rig" < "riv".
     */
    public static final int right = 0x7f090880;
    public static final int right_container = 0x7f090881;
    public static final int right_icon = 0x7f090882;
    public static final int right_level_iv = 0x7f090883;
    public static final int right_menu = 0x7f090884;
    public static final int right_name_tv = 0x7f090885;
    public static final int right_score_tv = 0x7f090886;
    public static final int right_side = 0x7f090887;
    public static final int right_user_avatar_iv = 0x7f090888;
    public static final int right_user_rl = 0x7f090889;
    public static final int rival_avatar_iv = 0x7f09088a;
    public static final int rival_info_ll = 0x7f09088b;
    public static final int rival_king_iv = 0x7f09088c;
    public static final int rival_level_info_panel = 0x7f09088d;
    public static final int rival_name_tv = 0x7f09088e;
    public static final int rival_panel_rl = 0x7f09088f;
    public static final int rival_score_tv = 0x7f090890;
    public static final int rl_check_quesion = 0x7f090891;
    public static final int rl_input = 0x7f090892;
    public static final int rl_set_post = 0x7f090893;
    public static final int rl_set_quesion = 0x7f090894;
    public static final int rl_start_match = 0x7f090895;
    public static final int rl_topic_detail_head = 0x7f090896;
    public static final int root_layout = 0x7f090897;
    public static final int rotate = 0x7f090898;
    public static final int round = 0x7f090899;
    public static final int rounded = 0x7f09089a;
    public static final int row_index_key = 0x7f09089b;
    /**
     * rtl is entry 0x89c (2204). It precedes rule_ll (0x89d) because "rt" < "ru".
     */
    public static final int rtl = 0x7f09089c;
    public static final int rule_ll = 0x7f09089d;
    public static final int rvb_banner_image_view_id = 0x7f09089e;
    public static final int save_non_transition_alpha = 0x7f09089f;
    public static final int save_overlay_view = 0x7f0908a0;
    public static final int save_pic = 0x7f0908a1;
    public static final int sawtooth = 0x7f0908a2;
    public static final int scale = 0x7f0908a3;
    public static final int scarf_sdv = 0x7f0908a4;
    public static final int school_tv = 0x7f0908a5;
    public static final int score_bar_error = 0x7f0908a6;
    public static final int score_listlayout = 0x7f0908a7;
    public static final int score_ll = 0x7f0908a8;
    public static final int score_tv = 0x7f0908a9;
    /**
     * screen is entry 0x8aa (2218). The screen_share_ names that follow start at 0x8ac, after
     * screen_all_fl at 0x8ab, since 'a' < 's'.
     */
    public static final int screen = 0x7f0908aa;
    public static final int screen_all_fl = 0x7f0908ab;
    public static final int screen_share_container = 0x7f0908ac;
    public static final int screen_share_content = 0x7f0908ad;
    public static final int screen_share_favorite_topic_title = 0x7f0908ae;
    public static final int screen_share_hint = 0x7f0908af;
    public static final int screen_share_panel = 0x7f0908b0;
    public static final int screen_share_post_card = 0x7f0908b1;
    public static final int screen_share_post_count = 0x7f0908b2;
    public static final int screen_share_qr = 0x7f0908b3;
    public static final int screen_share_question_count = 0x7f0908b4;
    public static final int screen_share_topic_count = 0x7f0908b5;
    public static final int screen_share_topic_first_container = 0x7f0908b6;
    public static final int screen_share_topic_first_icon = 0x7f0908b7;
    public static final int screen_share_topic_first_title = 0x7f0908b8;
    /**
     * The last entry is 0x8b9 (2233), so its value is 2131296256 + 2233 = 2131298489. It is still
     * well below Integer.MAX_VALUE (2147483647), so no value in the class is negative. Its entry
     * index is the highest of all the fields.
     */
    public static final int screen_share_topic_fourth_container = 0x7f0908b9;
}
