/*
 * Maps 2306 drawable names to int constants, so other code can name a drawable instead of writing
 * its number; this is the int form Android resource lookups accept. The fields are declared in the
 * character-code order of their names. The values rise by one in that same order, from 0x7f080006
 * to 0x7f080907, so the field at zero-based position k holds 0x7f080006 + k. The class keeps no
 * state and runs no code: it is final and cannot be instantiated, so its only use is reading the
 * static fields. Each field is a constant variable, so Java copies its value into every class that
 * reads it when that class is compiled.
 */
package com.brireno.drfun;

/**
 * Final, and its only constructor is private, so callers read the static fields through the class
 * name and nothing else. The $ is an ordinary identifier character in Java, so this top-level
 * class is referred to by the full name R$drawable. Every value shares the upper half 0x7f08, and
 * only the lower 16 bits differ. In decimal the values run from 2131230726 to 2131233031. Both
 * ends stay below Integer.MAX_VALUE, 2147483647, so no value turns negative when it is printed or
 * compared as a signed int.
 */
public final class R$drawable {
  /**
   * Comes first because the leading underscore has character code 0x5F, below every lowercase
   * letter from 0x61 upward, so it sorts ahead of all names starting with a. It holds the lowest
   * value in the class, decimal 2131230726. No field here holds 0x7f080000 through 0x7f080005.
   * Being position zero, it anchors the position-to-value rule used by every field below.
   */
  public static final int _xpopup_shadow=0x7f080006;

  /**
   * Opens a run of 86 abc_ names that ends with abc_vector_test at 0x7f08005c, since 0x5c − 0x07 +
   * 1 = 86. abc_ sorts after _xpopup_shadow and before abs__ because its third character, c, is
   * below s. Adding or removing a name anywhere in this run would move every later value by one.
   * Any int kept from an earlier build would then point at a different entry.
   */
  public static final int abc_ab_share_pack_mtrl_alpha=0x7f080007;

  public static final int abc_action_bar_item_background_material=0x7f080008;

  public static final int abc_btn_borderless_material=0x7f080009;

  /**
   * When one name is a full prefix of another, the shorter sorts first. So abc_btn_check_material
   * takes 0x7f08000a and abc_btn_check_material_anim takes the next value, 0x7f08000b. The same
   * rule places each base name directly ahead of its suffixed variants throughout the class.
   */
  public static final int abc_btn_check_material=0x7f08000a;

  public static final int abc_btn_check_material_anim=0x7f08000b;

  public static final int abc_btn_check_to_on_mtrl_000=0x7f08000c;

  public static final int abc_btn_check_to_on_mtrl_015=0x7f08000d;

  public static final int abc_btn_colored_material=0x7f08000e;

  public static final int abc_btn_default_mtrl_shape=0x7f08000f;

  public static final int abc_btn_radio_material=0x7f080010;

  public static final int abc_btn_radio_material_anim=0x7f080011;

  public static final int abc_btn_radio_to_on_mtrl_000=0x7f080012;

  public static final int abc_btn_radio_to_on_mtrl_015=0x7f080013;

  /**
   * The trailing digits of this name and the next, 00001 and 00012, play no part in the values.
   * The two sit side by side at 0x7f080014 and 0x7f080015 only because no other name sorts between
   * them. A value therefore cannot be worked out from a numeric suffix and has to be read from its
   * own field.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001=0x7f080014;

  public static final int abc_btn_switch_to_on_mtrl_00012=0x7f080015;

  public static final int abc_cab_background_internal_bg=0x7f080016;

  public static final int abc_cab_background_top_material=0x7f080017;

  public static final int abc_cab_background_top_mtrl_alpha=0x7f080018;

  public static final int abc_control_background_material=0x7f080019;

  public static final int abc_dialog_material_background=0x7f08001a;

  public static final int abc_edit_text_material=0x7f08001b;

  public static final int abc_ic_ab_back_material=0x7f08001c;

  public static final int abc_ic_arrow_drop_right_black_24dp=0x7f08001d;

  public static final int abc_ic_clear_material=0x7f08001e;

  public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f08001f;

  public static final int abc_ic_go_search_api_material=0x7f080020;

  public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f080021;

  public static final int abc_ic_menu_cut_mtrl_alpha=0x7f080022;

  public static final int abc_ic_menu_overflow_material=0x7f080023;

  public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f080024;

  public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f080025;

  public static final int abc_ic_menu_share_mtrl_alpha=0x7f080026;

  public static final int abc_ic_search_api_material=0x7f080027;

  public static final int abc_ic_star_black_16dp=0x7f080028;

  public static final int abc_ic_star_black_36dp=0x7f080029;

  public static final int abc_ic_star_black_48dp=0x7f08002a;

  public static final int abc_ic_star_half_black_16dp=0x7f08002b;

  public static final int abc_ic_star_half_black_36dp=0x7f08002c;

  public static final int abc_ic_star_half_black_48dp=0x7f08002d;

  public static final int abc_ic_voice_search_api_material=0x7f08002e;

  public static final int abc_item_background_holo_dark=0x7f08002f;

  public static final int abc_item_background_holo_light=0x7f080030;

  public static final int abc_list_divider_material=0x7f080031;

  public static final int abc_list_divider_mtrl_alpha=0x7f080032;

  public static final int abc_list_focused_holo=0x7f080033;

  public static final int abc_list_longpressed_holo=0x7f080034;

  public static final int abc_list_pressed_holo_dark=0x7f080035;

  public static final int abc_list_pressed_holo_light=0x7f080036;

  public static final int abc_list_selector_background_transition_holo_dark=0x7f080037;

  public static final int abc_list_selector_background_transition_holo_light=0x7f080038;

  public static final int abc_list_selector_disabled_holo_dark=0x7f080039;

  public static final int abc_list_selector_disabled_holo_light=0x7f08003a;

  public static final int abc_list_selector_holo_dark=0x7f08003b;

  public static final int abc_list_selector_holo_light=0x7f08003c;

  public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f08003d;

  public static final int abc_popup_background_mtrl_mult=0x7f08003e;

  public static final int abc_ratingbar_indicator_material=0x7f08003f;

  public static final int abc_ratingbar_material=0x7f080040;

  public static final int abc_ratingbar_small_material=0x7f080041;

  public static final int abc_scrubber_control_off_mtrl_alpha=0x7f080042;

  public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f080043;

  public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f080044;

  public static final int abc_scrubber_primary_mtrl_alpha=0x7f080045;

  public static final int abc_scrubber_track_mtrl_alpha=0x7f080046;

  public static final int abc_seekbar_thumb_material=0x7f080047;

  public static final int abc_seekbar_tick_mark_material=0x7f080048;

  public static final int abc_seekbar_track_material=0x7f080049;

  public static final int abc_spinner_mtrl_am_alpha=0x7f08004a;

  public static final int abc_spinner_textfield_background_material=0x7f08004b;

  public static final int abc_switch_thumb_material=0x7f08004c;

  public static final int abc_switch_track_mtrl_alpha=0x7f08004d;

  public static final int abc_tab_indicator_material=0x7f08004e;

  public static final int abc_tab_indicator_mtrl_alpha=0x7f08004f;

  public static final int abc_text_cursor_material=0x7f080050;

  public static final int abc_text_select_handle_left_mtrl_dark=0x7f080051;

  public static final int abc_text_select_handle_left_mtrl_light=0x7f080052;

  public static final int abc_text_select_handle_middle_mtrl_dark=0x7f080053;

  public static final int abc_text_select_handle_middle_mtrl_light=0x7f080054;

  public static final int abc_text_select_handle_right_mtrl_dark=0x7f080055;

  public static final int abc_text_select_handle_right_mtrl_light=0x7f080056;

  public static final int abc_textfield_activated_mtrl_alpha=0x7f080057;

  public static final int abc_textfield_default_mtrl_alpha=0x7f080058;

  public static final int abc_textfield_search_activated_mtrl_alpha=0x7f080059;

  public static final int abc_textfield_search_default_mtrl_alpha=0x7f08005a;

  public static final int abc_textfield_search_material=0x7f08005b;

  public static final int abc_vector_test=0x7f08005c;

  /**
   * Starts the 111 abs__ names, which run from 0x7f08005d here to
   * abs__textfield_searchview_right_holo_light at 0x7f0800cb (0xcb − 0x5d + 1 = 111). The double
   * underscore is part of each name and sorts like any other character. No value is left unused
   * between the last abc_ entry at 0x7f08005c and this one.
   */
  public static final int abs__ab_bottom_solid_dark_holo=0x7f08005d;

  public static final int abs__ab_bottom_solid_inverse_holo=0x7f08005e;

  public static final int abs__ab_bottom_solid_light_holo=0x7f08005f;

  public static final int abs__ab_bottom_transparent_dark_holo=0x7f080060;

  public static final int abs__ab_bottom_transparent_light_holo=0x7f080061;

  public static final int abs__ab_share_pack_holo_dark=0x7f080062;

  public static final int abs__ab_share_pack_holo_light=0x7f080063;

  public static final int abs__ab_solid_dark_holo=0x7f080064;

  public static final int abs__ab_solid_light_holo=0x7f080065;

  public static final int abs__ab_solid_shadow_holo=0x7f080066;

  public static final int abs__ab_stacked_solid_dark_holo=0x7f080067;

  public static final int abs__ab_stacked_solid_light_holo=0x7f080068;

  public static final int abs__ab_stacked_transparent_dark_holo=0x7f080069;

  public static final int abs__ab_stacked_transparent_light_holo=0x7f08006a;

  public static final int abs__ab_transparent_dark_holo=0x7f08006b;

  public static final int abs__ab_transparent_light_holo=0x7f08006c;

  public static final int abs__activated_background_holo_dark=0x7f08006d;

  public static final int abs__activated_background_holo_light=0x7f08006e;

  public static final int abs__btn_cab_done_default_holo_dark=0x7f08006f;

  public static final int abs__btn_cab_done_default_holo_light=0x7f080070;

  public static final int abs__btn_cab_done_focused_holo_dark=0x7f080071;

  public static final int abs__btn_cab_done_focused_holo_light=0x7f080072;

  public static final int abs__btn_cab_done_holo_dark=0x7f080073;

  public static final int abs__btn_cab_done_holo_light=0x7f080074;

  public static final int abs__btn_cab_done_pressed_holo_dark=0x7f080075;

  public static final int abs__btn_cab_done_pressed_holo_light=0x7f080076;

  public static final int abs__cab_background_bottom_holo_dark=0x7f080077;

  public static final int abs__cab_background_bottom_holo_light=0x7f080078;

  public static final int abs__cab_background_top_holo_dark=0x7f080079;

  public static final int abs__cab_background_top_holo_light=0x7f08007a;

  /**
   * This pair shows dark and light variants sitting next to each other with dark first, because d
   * is below l. abs__ic_ab_back_holo_dark takes 0x7f08007b and its light twin 0x7f08007c. The same
   * dark-then-light order holds for every such pair in the abs__ run, such as the spinner and
   * textfield entries further down.
   */
  public static final int abs__ic_ab_back_holo_dark=0x7f08007b;

  public static final int abs__ic_ab_back_holo_light=0x7f08007c;

  public static final int abs__ic_cab_done_holo_dark=0x7f08007d;

  public static final int abs__ic_cab_done_holo_light=0x7f08007e;

  /**
   * abs__ic_clear takes 0x7f08007f, and its suffixed forms _disabled, _holo_light and _normal
   * follow at 0x80, 0x81 and 0x82. Their order comes from the first differing letters d, h and n,
   * not from any state order the suffixes may suggest.
   */
  public static final int abs__ic_clear=0x7f08007f;

  public static final int abs__ic_clear_disabled=0x7f080080;

  public static final int abs__ic_clear_holo_light=0x7f080081;

  public static final int abs__ic_clear_normal=0x7f080082;

  public static final int abs__ic_clear_search_api_disabled_holo_light=0x7f080083;

  public static final int abs__ic_clear_search_api_holo_light=0x7f080084;

  public static final int abs__ic_commit_search_api_holo_dark=0x7f080085;

  public static final int abs__ic_commit_search_api_holo_light=0x7f080086;

  public static final int abs__ic_go=0x7f080087;

  public static final int abs__ic_go_search_api_holo_light=0x7f080088;

  public static final int abs__ic_menu_moreoverflow_holo_dark=0x7f080089;

  public static final int abs__ic_menu_moreoverflow_holo_light=0x7f08008a;

  public static final int abs__ic_menu_moreoverflow_normal_holo_dark=0x7f08008b;

  public static final int abs__ic_menu_moreoverflow_normal_holo_light=0x7f08008c;

  public static final int abs__ic_menu_share_holo_dark=0x7f08008d;

  public static final int abs__ic_menu_share_holo_light=0x7f08008e;

  public static final int abs__ic_search=0x7f08008f;

  public static final int abs__ic_search_api_holo_light=0x7f080090;

  public static final int abs__ic_voice_search=0x7f080091;

  public static final int abs__ic_voice_search_api_holo_light=0x7f080092;

  public static final int abs__item_background_holo_dark=0x7f080093;

  public static final int abs__item_background_holo_light=0x7f080094;

  public static final int abs__list_activated_holo=0x7f080095;

  public static final int abs__list_divider_holo_dark=0x7f080096;

  public static final int abs__list_divider_holo_light=0x7f080097;

  public static final int abs__list_focused_holo=0x7f080098;

  public static final int abs__list_longpressed_holo=0x7f080099;

  public static final int abs__list_pressed_holo_dark=0x7f08009a;

  public static final int abs__list_pressed_holo_light=0x7f08009b;

  public static final int abs__list_selector_background_transition_holo_dark=0x7f08009c;

  public static final int abs__list_selector_background_transition_holo_light=0x7f08009d;

  public static final int abs__list_selector_disabled_holo_dark=0x7f08009e;

  public static final int abs__list_selector_disabled_holo_light=0x7f08009f;

  public static final int abs__list_selector_holo_dark=0x7f0800a0;

  public static final int abs__list_selector_holo_light=0x7f0800a1;

  public static final int abs__menu_dropdown_panel_holo_dark=0x7f0800a2;

  public static final int abs__menu_dropdown_panel_holo_light=0x7f0800a3;

  public static final int abs__progress_bg_holo_dark=0x7f0800a4;

  public static final int abs__progress_bg_holo_light=0x7f0800a5;

  public static final int abs__progress_horizontal_holo_dark=0x7f0800a6;

  public static final int abs__progress_horizontal_holo_light=0x7f0800a7;

  public static final int abs__progress_medium_holo=0x7f0800a8;

  public static final int abs__progress_primary_holo_dark=0x7f0800a9;

  public static final int abs__progress_primary_holo_light=0x7f0800aa;

  public static final int abs__progress_secondary_holo_dark=0x7f0800ab;

  public static final int abs__progress_secondary_holo_light=0x7f0800ac;

  public static final int abs__search_dropdown_dark=0x7f0800ad;

  public static final int abs__search_dropdown_light=0x7f0800ae;

  public static final int abs__spinner_48_inner_holo=0x7f0800af;

  public static final int abs__spinner_48_outer_holo=0x7f0800b0;

  public static final int abs__spinner_ab_default_holo_dark=0x7f0800b1;

  public static final int abs__spinner_ab_default_holo_light=0x7f0800b2;

  public static final int abs__spinner_ab_disabled_holo_dark=0x7f0800b3;

  public static final int abs__spinner_ab_disabled_holo_light=0x7f0800b4;

  public static final int abs__spinner_ab_focused_holo_dark=0x7f0800b5;

  public static final int abs__spinner_ab_focused_holo_light=0x7f0800b6;

  public static final int abs__spinner_ab_holo_dark=0x7f0800b7;

  public static final int abs__spinner_ab_holo_light=0x7f0800b8;

  public static final int abs__spinner_ab_pressed_holo_dark=0x7f0800b9;

  public static final int abs__spinner_ab_pressed_holo_light=0x7f0800ba;

  public static final int abs__tab_indicator_ab_holo=0x7f0800bb;

  public static final int abs__tab_selected_focused_holo=0x7f0800bc;

  public static final int abs__tab_selected_holo=0x7f0800bd;

  public static final int abs__tab_selected_pressed_holo=0x7f0800be;

  public static final int abs__tab_unselected_pressed_holo=0x7f0800bf;

  public static final int abs__textfield_search_default_holo_dark=0x7f0800c0;

  public static final int abs__textfield_search_default_holo_light=0x7f0800c1;

  public static final int abs__textfield_search_right_default_holo_dark=0x7f0800c2;

  public static final int abs__textfield_search_right_default_holo_light=0x7f0800c3;

  public static final int abs__textfield_search_right_selected_holo_dark=0x7f0800c4;

  public static final int abs__textfield_search_right_selected_holo_light=0x7f0800c5;

  public static final int abs__textfield_search_selected_holo_dark=0x7f0800c6;

  public static final int abs__textfield_search_selected_holo_light=0x7f0800c7;

  public static final int abs__textfield_searchview_holo_dark=0x7f0800c8;

  public static final int abs__textfield_searchview_holo_light=0x7f0800c9;

  public static final int abs__textfield_searchview_right_holo_dark=0x7f0800ca;

  public static final int abs__textfield_searchview_right_holo_light=0x7f0800cb;

  /**
   * Leaves the abs__ run behind because achievement differs from abs at the second character, and
   * c is above b. Its value, 0x7f0800cc, is one above the last abs__ value, 0x7f0800cb, so the
   * group boundary leaves no hole in the numbering.
   */
  public static final int achievement_item_medal_progressbar=0x7f0800cc;

  public static final int achievement_medal_progressbar=0x7f0800cd;

  public static final int add_tab_selector=0x7f0800ce;

  public static final int anim_list_music=0x7f0800cf;

  public static final int anim_list_music_from=0x7f0800d0;

  /**
   * The three answer_*_bg names sort as correct, normal, wrong by their letters c, n and w, and
   * take 0x7f0800d1, 0x7f0800d2 and 0x7f0800d3. Code that picks one of them by answer state must
   * name each field directly; stepping by one from a base works only while no new answer_ name
   * sorts in between.
   */
  public static final int answer_correct_bg=0x7f0800d1;

  public static final int answer_normal_bg=0x7f0800d2;

  public static final int answer_wrong_bg=0x7f0800d3;

  /**
   * Opens 25 anythink_ names spanning 0x7f0800d4 to 0x7f0800ec (0xec − 0xd4 + 1 = 25). They follow
   * the anim and answer names because all three share the letters an, and then y is above both i
   * and s.
   */
  public static final int anythink_browser_close_icon=0x7f0800d4;

  public static final int anythink_browser_left_icon=0x7f0800d5;

  public static final int anythink_browser_refresh_icon=0x7f0800d6;

  public static final int anythink_browser_right_icon=0x7f0800d7;

  public static final int anythink_browser_unleft_icon=0x7f0800d8;

  public static final int anythink_browser_unright_icon=0x7f0800d9;

  public static final int anythink_core_icon_close=0x7f0800da;

  public static final int anythink_core_loading=0x7f0800db;

  public static final int anythink_myoffer_bg_banner=0x7f0800dc;

  public static final int anythink_myoffer_bg_banner_ad_choice=0x7f0800dd;

  public static final int anythink_myoffer_bg_bottom_banner=0x7f0800de;

  public static final int anythink_myoffer_bg_btn_cta=0x7f0800df;

  public static final int anythink_myoffer_bg_btn_cta_banner=0x7f0800e0;

  public static final int anythink_myoffer_btn_close=0x7f0800e1;

  public static final int anythink_myoffer_btn_close_pressed=0x7f0800e2;

  public static final int anythink_myoffer_loading=0x7f0800e3;

  public static final int anythink_myoffer_splash_ad_bg=0x7f0800e4;

  public static final int anythink_myoffer_splash_btn=0x7f0800e5;

  public static final int anythink_myoffer_splash_land_bottom_bg=0x7f0800e6;

  public static final int anythink_myoffer_splash_skip_bg=0x7f0800e7;

  public static final int anythink_myoffer_splash_star=0x7f0800e8;

  public static final int anythink_myoffer_splash_star_gray=0x7f0800e9;

  public static final int anythink_myoffer_video_close=0x7f0800ea;

  public static final int anythink_myoffer_video_mute=0x7f0800eb;

  public static final int anythink_myoffer_video_no_mute=0x7f0800ec;

  public static final int arrow_battle_left=0x7f0800ed;

  public static final int arrow_battle_right=0x7f0800ee;

  public static final int arrow_battle_tran=0x7f0800ef;

  /**
   * Eight authsdk_ names fill 0x7f0800f0 through 0x7f0800f7. They sort after arrow_ because u is
   * above r at the second character, and before avatar_ because t is below v.
   */
  public static final int authsdk_bg_loading_dialog=0x7f0800f0;

  public static final int authsdk_checkbox_checked_bg=0x7f0800f1;

  public static final int authsdk_checkbox_uncheck_bg=0x7f0800f2;

  public static final int authsdk_dialog_login_btn_bg=0x7f0800f3;

  public static final int authsdk_dialog_shape_corner=0x7f0800f4;

  public static final int authsdk_load_dot_white=0x7f0800f5;

  public static final int authsdk_return_bg=0x7f0800f6;

  public static final int authsdk_waiting_icon=0x7f0800f7;

  /**
   * avatar_circle_1 through _6 take 0x7f0800f8 to 0x7f0800fd. Here the suffix and the value happen
   * to rise together, only because every suffix is a single digit. Once two-digit suffixes appear,
   * as in avatar_default_ below, the two orders part ways.
   */
  public static final int avatar_circle_1=0x7f0800f8;

  public static final int avatar_circle_2=0x7f0800f9;

  public static final int avatar_circle_3=0x7f0800fa;

  public static final int avatar_circle_4=0x7f0800fb;

  public static final int avatar_circle_5=0x7f0800fc;

  public static final int avatar_circle_6=0x7f0800fd;

  /**
   * Opens the 90 avatar_default_ names, from 0x7f0800fe here to avatar_default_96 at 0x7f080157
   * (0x157 − 0xfe + 1 = 90). The numbers are compared as text, character by character, so the
   * fields run 0, 1, 10 to 19, 2, 20 to 29 and so on, rather than in numeric order.
   */
  public static final int avatar_default_0=0x7f0800fe;

  public static final int avatar_default_1=0x7f0800ff;

  /**
   * Takes 0x7f080100, decimal 2131230976, the first value whose lower half needs three hex digits.
   * It comes right after avatar_default_1, since 1 is a prefix of 10, and ahead of
   * avatar_default_2, since 1 is below 2. That is why avatar_default_10 through _19 occupy the ten
   * values between them.
   */
  public static final int avatar_default_10=0x7f080100;

  public static final int avatar_default_11=0x7f080101;

  public static final int avatar_default_12=0x7f080102;

  public static final int avatar_default_13=0x7f080103;

  public static final int avatar_default_14=0x7f080104;

  public static final int avatar_default_15=0x7f080105;

  public static final int avatar_default_16=0x7f080106;

  public static final int avatar_default_17=0x7f080107;

  public static final int avatar_default_18=0x7f080108;

  public static final int avatar_default_19=0x7f080109;

  /**
   * avatar_default_2 holds 0x7f08010a, eleven above avatar_default_1 at 0x7f0800ff, because the
   * ten names avatar_default_10 to _19 lie between them. To get the constant for a given number,
   * look up the field by name; arithmetic on the digits would land on the wrong entry.
   */
  public static final int avatar_default_2=0x7f08010a;

  public static final int avatar_default_20=0x7f08010b;

  public static final int avatar_default_21=0x7f08010c;

  public static final int avatar_default_22=0x7f08010d;

  public static final int avatar_default_23=0x7f08010e;

  public static final int avatar_default_24=0x7f08010f;

  public static final int avatar_default_25=0x7f080110;

  public static final int avatar_default_26=0x7f080111;

  public static final int avatar_default_27=0x7f080112;

  public static final int avatar_default_28=0x7f080113;

  public static final int avatar_default_29=0x7f080114;

  public static final int avatar_default_3=0x7f080115;

  public static final int avatar_default_30=0x7f080116;

  public static final int avatar_default_31=0x7f080117;

  public static final int avatar_default_32=0x7f080118;

  public static final int avatar_default_33=0x7f080119;

  public static final int avatar_default_34=0x7f08011a;

  public static final int avatar_default_35=0x7f08011b;

  public static final int avatar_default_36=0x7f08011c;

  public static final int avatar_default_37=0x7f08011d;

  public static final int avatar_default_38=0x7f08011e;

  public static final int avatar_default_39=0x7f08011f;

  public static final int avatar_default_4=0x7f080120;

  public static final int avatar_default_40=0x7f080121;

  public static final int avatar_default_41=0x7f080122;

  public static final int avatar_default_42=0x7f080123;

  public static final int avatar_default_43=0x7f080124;

  public static final int avatar_default_44=0x7f080125;

  public static final int avatar_default_45=0x7f080126;

  public static final int avatar_default_46=0x7f080127;

  public static final int avatar_default_47=0x7f080128;

  public static final int avatar_default_48=0x7f080129;

  public static final int avatar_default_49=0x7f08012a;

  public static final int avatar_default_5=0x7f08012b;

  public static final int avatar_default_50=0x7f08012c;

  public static final int avatar_default_51=0x7f08012d;

  public static final int avatar_default_52=0x7f08012e;

  public static final int avatar_default_53=0x7f08012f;

  public static final int avatar_default_54=0x7f080130;

  public static final int avatar_default_55=0x7f080131;

  public static final int avatar_default_56=0x7f080132;

  public static final int avatar_default_57=0x7f080133;

  public static final int avatar_default_58=0x7f080134;

  public static final int avatar_default_59=0x7f080135;

  public static final int avatar_default_6=0x7f080136;

  /**
   * No names avatar_default_60 through _66 exist, yet avatar_default_67 follows avatar_default_6
   * at 0x7f080137 with no gap after 0x7f080136. The values stay contiguous wherever the numeric
   * suffixes skip. A reference to a missing number such as avatar_default_63 fails at compile
   * time, because no such field exists.
   */
  public static final int avatar_default_67=0x7f080137;

  public static final int avatar_default_68=0x7f080138;

  public static final int avatar_default_69=0x7f080139;

  public static final int avatar_default_7=0x7f08013a;

  public static final int avatar_default_70=0x7f08013b;

  public static final int avatar_default_71=0x7f08013c;

  public static final int avatar_default_72=0x7f08013d;

  public static final int avatar_default_73=0x7f08013e;

  public static final int avatar_default_74=0x7f08013f;

  public static final int avatar_default_75=0x7f080140;

  public static final int avatar_default_76=0x7f080141;

  public static final int avatar_default_77=0x7f080142;

  public static final int avatar_default_78=0x7f080143;

  public static final int avatar_default_79=0x7f080144;

  public static final int avatar_default_8=0x7f080145;

  public static final int avatar_default_80=0x7f080146;

  public static final int avatar_default_81=0x7f080147;

  public static final int avatar_default_82=0x7f080148;

  public static final int avatar_default_83=0x7f080149;

  public static final int avatar_default_84=0x7f08014a;

  public static final int avatar_default_85=0x7f08014b;

  public static final int avatar_default_86=0x7f08014c;

  public static final int avatar_default_87=0x7f08014d;

  public static final int avatar_default_88=0x7f08014e;

  public static final int avatar_default_89=0x7f08014f;

  public static final int avatar_default_9=0x7f080150;

  public static final int avatar_default_90=0x7f080151;

  public static final int avatar_default_91=0x7f080152;

  public static final int avatar_default_92=0x7f080153;

  public static final int avatar_default_93=0x7f080154;

  public static final int avatar_default_94=0x7f080155;

  public static final int avatar_default_95=0x7f080156;

  public static final int avatar_default_96=0x7f080157;

  /**
   * Follows the last avatar_default_ entry, avatar_default_96 at 0x7f080157, and takes 0x7f080158.
   * After the shared prefix avatar_, the letter f is above d.
   */
  public static final int avatar_fate_green=0x7f080158;

  public static final int avatar_outer_friend=0x7f080159;

  /**
   * avd_hide_password and avd_show_password take 0x7f08015a and 0x7f08015b. They follow every ava
   * name because d is above a at the third character, and hide precedes show because h is below s.
   */
  public static final int avd_hide_password=0x7f08015a;

  public static final int avd_show_password=0x7f08015b;

  public static final int banner_default=0x7f08015c;

  public static final int banner_indicator_dot_default=0x7f08015d;

  public static final int banner_indicator_dot_selected=0x7f08015e;

  public static final int bd_bg_square_round_corner_blue=0x7f08015f;

  public static final int bd_progress_bar_horizontal_blue=0x7f080160;

  public static final int best_comment_bg=0x7f080161;

  /**
   * Starts 318 bg_ names running from 0x7f080162 to bg_web_toolbar_text at 0x7f08029f (0x29f −
   * 0x162 + 1 = 318). It is the second-largest run here, after the 415 icon_ names. The group
   * sorts after best_comment_bg because g is above e at the second character.
   */
  public static final int bg_action_bar=0x7f080162;

  public static final int bg_add_magazine_cover=0x7f080163;

  public static final int bg_add_question_round=0x7f080164;

  /**
   * Each result state here comes as a base name followed by its _fate variant. lose and lose_fate
   * hold 0x7f080165 and 0x7f080166, no_result and no_result_fate hold 0x7f080167 and 0x7f080168,
   * and win and win_fate hold 0x7f080169 and 0x7f08016a. The base and variant for one state always
   * sit at adjacent values.
   */
  public static final int bg_avatar_lose=0x7f080165;

  public static final int bg_avatar_lose_fate=0x7f080166;

  public static final int bg_avatar_no_result=0x7f080167;

  public static final int bg_avatar_no_result_fate=0x7f080168;

  public static final int bg_avatar_win=0x7f080169;

  public static final int bg_avatar_win_fate=0x7f08016a;

  public static final int bg_award_bar=0x7f08016b;

  public static final int bg_award_barprogress=0x7f08016c;

  public static final int bg_block_popup_copy=0x7f08016d;

  public static final int bg_bottom_sheet_edit_popup=0x7f08016e;

  public static final int bg_box_tips=0x7f08016f;

  public static final int bg_box_tool=0x7f080170;

  public static final int bg_box_tool_triangle=0x7f080171;

  public static final int bg_btn_action_white=0x7f080172;

  public static final int bg_btn_alert=0x7f080173;

  public static final int bg_btn_alert_pressed=0x7f080174;

  public static final int bg_btn_answer=0x7f080175;

  public static final int bg_btn_baidu=0x7f080176;

  public static final int bg_btn_battle_select=0x7f080177;

  public static final int bg_btn_black_2_round=0x7f080178;

  public static final int bg_btn_black_round=0x7f080179;

  public static final int bg_btn_chat=0x7f08017a;

  public static final int bg_btn_edit_info=0x7f08017b;

  /**
   * The filter buttons form three triples, left, mid and right, each in the order normal, press,
   * selector: left uses 0x7f08017c to 0x7f08017e, mid 0x7f08017f to 0x7f080181, and right
   * 0x7f080182 to 0x7f080184. bg_btn_filter_selector then follows at 0x7f080185, because s is
   * above r.
   */
  public static final int bg_btn_filter_left_normal=0x7f08017c;

  public static final int bg_btn_filter_left_press=0x7f08017d;

  public static final int bg_btn_filter_left_selector=0x7f08017e;

  public static final int bg_btn_filter_mid_normal=0x7f08017f;

  public static final int bg_btn_filter_mid_press=0x7f080180;

  public static final int bg_btn_filter_mid_selector=0x7f080181;

  public static final int bg_btn_filter_right_normal=0x7f080182;

  public static final int bg_btn_filter_right_press=0x7f080183;

  public static final int bg_btn_filter_right_selector=0x7f080184;

  public static final int bg_btn_filter_selector=0x7f080185;

  public static final int bg_btn_follow_magazine=0x7f080186;

  public static final int bg_btn_friends_op1=0x7f080187;

  public static final int bg_btn_friends_op2=0x7f080188;

  public static final int bg_btn_game_end=0x7f080189;

  public static final int bg_btn_game_mode=0x7f08018a;

  public static final int bg_btn_game_mode2=0x7f08018b;

  public static final int bg_btn_gray_round=0x7f08018c;

  public static final int bg_btn_gray_round_small=0x7f08018d;

  public static final int bg_btn_gray_stroke_round=0x7f08018e;

  public static final int bg_btn_gray_sub_round=0x7f08018f;

  public static final int bg_btn_half_trans_round=0x7f080190;

  /**
   * bg_btn_orange_round and bg_btn_orange_round1 take 0x7f080191 and 0x7f080192. A suffix appended
   * straight onto a name, with no underscore, still follows the prefix rule, so the shorter name
   * comes first.
   */
  public static final int bg_btn_orange_round=0x7f080191;

  public static final int bg_btn_orange_round1=0x7f080192;

  public static final int bg_btn_profile_normal=0x7f080193;

  public static final int bg_btn_profile_press=0x7f080194;

  public static final int bg_btn_question_item_explain_link_round=0x7f080195;

  public static final int bg_btn_question_item_explain_round=0x7f080196;

  public static final int bg_btn_question_item_round=0x7f080197;

  public static final int bg_btn_settings_about=0x7f080198;

  public static final int bg_btn_share_cancal=0x7f080199;

  public static final int bg_btn_standard=0x7f08019a;

  public static final int bg_btn_standard_pressed=0x7f08019b;

  public static final int bg_btn_stroke_dashgap_gray_round=0x7f08019c;

  public static final int bg_btn_switch_topic=0x7f08019d;

  public static final int bg_btn_topic=0x7f08019e;

  public static final int bg_btn_topic_manager=0x7f08019f;

  public static final int bg_btn_unfollow_magazine=0x7f0801a0;

  public static final int bg_btn_white=0x7f0801a1;

  public static final int bg_btn_white_round=0x7f0801a2;

  public static final int bg_btn_write_des=0x7f0801a3;

  /**
   * The bg_button_ names follow every bg_btn_ name because at the fifth character t (0x74) is
   * below u (0x75). This one takes 0x7f0801a4. The digit-led names 1and5, 2and6, 3 and 4 precede
   * bg_button_pressed, since digits (0x30 to 0x39) sort below all lowercase letters.
   */
  public static final int bg_button_1and5=0x7f0801a4;

  public static final int bg_button_2and6=0x7f0801a5;

  public static final int bg_button_3=0x7f0801a6;

  public static final int bg_button_4=0x7f0801a7;

  public static final int bg_button_pressed=0x7f0801a8;

  public static final int bg_challenge_dialog=0x7f0801a9;

  public static final int bg_chartnumber_round=0x7f0801aa;

  public static final int bg_chat_bg_slice=0x7f0801ab;

  public static final int bg_chat_bubble_from=0x7f0801ac;

  public static final int bg_chat_bubble_to=0x7f0801ad;

  public static final int bg_chat_common_info=0x7f0801ae;

  public static final int bg_chat_from_cover=0x7f0801af;

  public static final int bg_chat_item_from_voice=0x7f0801b0;

  public static final int bg_chat_item_to_voice=0x7f0801b1;

  public static final int bg_chat_to_cover=0x7f0801b2;

  public static final int bg_chat_toolbar=0x7f0801b3;

  public static final int bg_chat_toolbar_edit_text=0x7f0801b4;

  public static final int bg_comment_operate=0x7f0801b5;

  public static final int bg_common_dash_gap=0x7f0801b6;

  public static final int bg_common_light_stroke_round=0x7f0801b7;

  /**
   * bg_common_round_1 through _7 take 0x7f0801b8 to 0x7f0801be, seven consecutive values. The
   * bg_common_stroke_round_ names that follow behave differently, as their suffixes skip a number.
   */
  public static final int bg_common_round_1=0x7f0801b8;

  public static final int bg_common_round_2=0x7f0801b9;

  public static final int bg_common_round_3=0x7f0801ba;

  public static final int bg_common_round_4=0x7f0801bb;

  public static final int bg_common_round_5=0x7f0801bc;

  public static final int bg_common_round_6=0x7f0801bd;

  public static final int bg_common_round_7=0x7f0801be;

  /**
   * The stroke-round suffixes here are 0, 1, 2, 3, 5 and 6, with 4 absent, yet their values run
   * without a break from 0x7f0801bf to 0x7f0801c4. So bg_common_stroke_round_5 holds 0x7f0801c3,
   * one above _3, not two. The suffix cannot be used to compute the constant.
   */
  public static final int bg_common_stroke_round_0=0x7f0801bf;

  public static final int bg_common_stroke_round_1=0x7f0801c0;

  public static final int bg_common_stroke_round_2=0x7f0801c1;

  public static final int bg_common_stroke_round_3=0x7f0801c2;

  public static final int bg_common_stroke_round_5=0x7f0801c3;

  public static final int bg_common_stroke_round_6=0x7f0801c4;

  public static final int bg_common_sub_round_1=0x7f0801c5;

  public static final int bg_common_toast=0x7f0801c6;

  public static final int bg_common_upgrade_cancel=0x7f0801c7;

  public static final int bg_common_upgrade_confirm=0x7f0801c8;

  public static final int bg_common_upgrade_container=0x7f0801c9;

  public static final int bg_content_item_round=0x7f0801ca;

  public static final int bg_create_question_succeed_dialog=0x7f0801cb;

  public static final int bg_crop_back=0x7f0801cc;

  public static final int bg_crop_back_normal=0x7f0801cd;

  public static final int bg_crop_back_press=0x7f0801ce;

  public static final int bg_crop_done=0x7f0801cf;

  public static final int bg_crop_done_normal=0x7f0801d0;

  public static final int bg_crop_done_press=0x7f0801d1;

  public static final int bg_crop_view_sub_round=0x7f0801d2;

  public static final int bg_custom_invite_popup=0x7f0801d3;

  public static final int bg_custom_invite_popup_title=0x7f0801d4;

  public static final int bg_dialog=0x7f0801d5;

  public static final int bg_dialog_box_green=0x7f0801d6;

  public static final int bg_dialog_btn=0x7f0801d7;

  public static final int bg_dialog_login_bind_round=0x7f0801d8;

  public static final int bg_discuss_list_item_shape=0x7f0801d9;

  public static final int bg_discuss_question_btn_progress_yellow_shape=0x7f0801da;

  public static final int bg_discuss_question_btn_shape=0x7f0801db;

  public static final int bg_edittext_square_main_top_search_shape=0x7f0801dc;

  public static final int bg_expert_daily_round=0x7f0801dd;

  public static final int bg_expert_daily_title=0x7f0801de;

  public static final int bg_favorite_detail_mask=0x7f0801df;

  public static final int bg_favorite_item_round=0x7f0801e0;

  public static final int bg_feed_bottom_action=0x7f0801e1;

  public static final int bg_feed_bottom_relation_question=0x7f0801e2;

  public static final int bg_feed_header_pic_round=0x7f0801e3;

  public static final int bg_feed_question_pic_round=0x7f0801e4;

  public static final int bg_game_search=0x7f0801e5;

  public static final int bg_head_edit=0x7f0801e6;

  public static final int bg_interest_selected=0x7f0801e7;

  public static final int bg_interest_selected_view_pic_round=0x7f0801e8;

  public static final int bg_interest_tips=0x7f0801e9;

  public static final int bg_item_down_round=0x7f0801ea;

  public static final int bg_item_repost_round=0x7f0801eb;

  public static final int bg_item_round=0x7f0801ec;

  public static final int bg_item_selected=0x7f0801ed;

  public static final int bg_item_sub_rhalf_round=0x7f0801ee;

  public static final int bg_item_sub_round=0x7f0801ef;

  public static final int bg_item_video_footer=0x7f0801f0;

  public static final int bg_item_video_header=0x7f0801f1;

  public static final int bg_item_video_question=0x7f0801f2;

  public static final int bg_item_video_tag=0x7f0801f3;

  public static final int bg_item_voice_round=0x7f0801f4;

  public static final int bg_line_pattern=0x7f0801f5;

  public static final int bg_link_icon_container=0x7f0801f6;

  public static final int bg_link_item_round=0x7f0801f7;

  public static final int bg_link_tips=0x7f0801f8;

  public static final int bg_list_item_video_question=0x7f0801f9;

  public static final int bg_load_bottom_continue=0x7f0801fa;

  public static final int bg_load_bottom_play=0x7f0801fb;

  public static final int bg_load_game_waiting=0x7f0801fc;

  public static final int bg_load_play_vs=0x7f0801fd;

  public static final int bg_login=0x7f0801fe;

  public static final int bg_login_follow=0x7f0801ff;

  /**
   * bg_login takes 0x7f0801fe and bg_login_follow 0x7f0801ff, so bg_login_tip_round lands on
   * 0x7f080200, decimal 2131231232. The base name again precedes its suffixed forms, and follow
   * precedes tip because f is below t.
   */
  public static final int bg_login_tip_round=0x7f080200;

  public static final int bg_magazine=0x7f080201;

  public static final int bg_magazine_dialog_center_create_btn=0x7f080202;

  public static final int bg_magazine_question_num=0x7f080203;

  public static final int bg_main_down_round=0x7f080204;

  public static final int bg_main_tab_line_round=0x7f080205;

  public static final int bg_main_tab_round=0x7f080206;

  public static final int bg_media_expired=0x7f080207;

  public static final int bg_menu_btn_1=0x7f080208;

  public static final int bg_menu_btn_2=0x7f080209;

  public static final int bg_menu_btn_3=0x7f08020a;

  public static final int bg_menu_btn_4=0x7f08020b;

  public static final int bg_menu_drawer_shadow=0x7f08020c;

  public static final int bg_message_challenge_list_item_sub_round=0x7f08020d;

  public static final int bg_message_list_unread=0x7f08020e;

  public static final int bg_message_notice_vs_round=0x7f08020f;

  public static final int bg_message_tip_blue_round=0x7f080210;

  public static final int bg_message_tip_green_round=0x7f080211;

  public static final int bg_message_tip_orange_round=0x7f080212;

  public static final int bg_message_tip_red_round=0x7f080213;

  public static final int bg_message_tip_yellow_round=0x7f080214;

  public static final int bg_my_bottom_down=0x7f080215;

  public static final int bg_my_bottom_top=0x7f080216;

  public static final int bg_my_gold=0x7f080217;

  public static final int bg_my_list_down=0x7f080218;

  public static final int bg_my_list_top=0x7f080219;

  public static final int bg_my_middle=0x7f08021a;

  public static final int bg_number_badge=0x7f08021b;

  /**
   * bg_pattern1 through bg_pattern3 take 0x7f08021c to 0x7f08021e, and bg_pattern_white follows at
   * 0x7f08021f. The underscore, 0x5F, sorts above the digits 0x31 to 0x33, so the digit-suffixed
   * names come first.
   */
  public static final int bg_pattern1=0x7f08021c;

  public static final int bg_pattern2=0x7f08021d;

  public static final int bg_pattern3=0x7f08021e;

  public static final int bg_pattern_white=0x7f08021f;

  public static final int bg_play_game_loading_my_mask=0x7f080220;

  public static final int bg_play_game_loading_rival_mask=0x7f080221;

  public static final int bg_play_gold=0x7f080222;

  public static final int bg_play_result_share_tip=0x7f080223;

  public static final int bg_play_round_tip=0x7f080224;

  public static final int bg_play_round_view=0x7f080225;

  public static final int bg_play_round_view_line=0x7f080226;

  public static final int bg_play_view_btn_answer=0x7f080227;

  /**
   * The answer buttons sort as answer, answer2, answer2_right, answer2_wrong, answer_right,
   * answer_wrong, at 0x7f080227 through 0x7f08022c. The digit 2 (0x32) is below the underscore
   * (0x5F), so every answer2 name comes before the answer_ names even though both extend the same
   * base.
   */
  public static final int bg_play_view_btn_answer2=0x7f080228;

  public static final int bg_play_view_btn_answer2_right=0x7f080229;

  public static final int bg_play_view_btn_answer2_wrong=0x7f08022a;

  public static final int bg_play_view_btn_answer_right=0x7f08022b;

  public static final int bg_play_view_btn_answer_wrong=0x7f08022c;

  public static final int bg_play_view_frame=0x7f08022d;

  public static final int bg_plus_bottom_panel=0x7f08022e;

  public static final int bg_plus_indicator_selected=0x7f08022f;

  public static final int bg_plus_indicator_unselected=0x7f080230;

  public static final int bg_plus_item_topic=0x7f080231;

  public static final int bg_post_message_edit_link_round=0x7f080232;

  public static final int bg_post_message_share_voice_round=0x7f080233;

  public static final int bg_profile_center_edittext=0x7f080234;

  public static final int bg_profile_center_edittext_bio=0x7f080235;

  public static final int bg_profile_center_follow=0x7f080236;

  public static final int bg_profile_center_followed=0x7f080237;

  public static final int bg_profile_center_tag=0x7f080238;

  public static final int bg_profile_center_win_rate=0x7f080239;

  public static final int bg_profile_coin=0x7f08023a;

  public static final int bg_profile_confirm_btn=0x7f08023b;

  public static final int bg_profile_grade_intro=0x7f08023c;

  public static final int bg_profile_head_round=0x7f08023d;

  public static final int bg_profile_item_round=0x7f08023e;

  public static final int bg_profile_level_item_round=0x7f08023f;

  public static final int bg_profile_mask=0x7f080240;

  public static final int bg_profile_mask_without_corner=0x7f080241;

  public static final int bg_profile_search=0x7f080242;

  public static final int bg_profile_separator=0x7f080243;

  public static final int bg_question_audit_btn=0x7f080244;

  public static final int bg_question_audit_list=0x7f080245;

  public static final int bg_question_info_bottom=0x7f080246;

  public static final int bg_question_status=0x7f080247;

  public static final int bg_red_tips=0x7f080248;

  public static final int bg_reference_search_toolbar=0x7f080249;

  public static final int bg_register_others=0x7f08024a;

  public static final int bg_result_again_play=0x7f08024b;

  public static final int bg_result_all_amount=0x7f08024c;

  public static final int bg_result_answer_amount=0x7f08024d;

  public static final int bg_result_high_score=0x7f08024e;

  /**
   * bg_result_item_round_1 to _4 take 0x7f08024f through 0x7f080252, four adjacent values. A
   * choice among them by index n from 1 to 4 maps to 0x7f08024e + n only while no new name sorts
   * inside this block.
   */
  public static final int bg_result_item_round_1=0x7f08024f;

  public static final int bg_result_item_round_2=0x7f080250;

  public static final int bg_result_item_round_3=0x7f080251;

  public static final int bg_result_item_round_4=0x7f080252;

  public static final int bg_result_level_reward=0x7f080253;

  public static final int bg_result_listview=0x7f080254;

  public static final int bg_result_multiple=0x7f080255;

  /**
   * Spelled tppe here, this name sorts before bg_result_round_type_org at 0x7f080257 and takes
   * 0x7f080256, because p (0x70) is below y (0x79). The name's spelling alone fixes its position;
   * renaming it would change which value it receives.
   */
  public static final int bg_result_round_tppe_red=0x7f080256;

  public static final int bg_result_round_type_org=0x7f080257;

  public static final int bg_result_round_type_white=0x7f080258;

  public static final int bg_result_share=0x7f080259;

  public static final int bg_rounded_corner=0x7f08025a;

  public static final int bg_screen_game_result=0x7f08025b;

  public static final int bg_screen_share_game_result_qr=0x7f08025c;

  public static final int bg_screen_share_post=0x7f08025d;

  public static final int bg_screen_share_separator=0x7f08025e;

  public static final int bg_screen_share_user=0x7f08025f;

  public static final int bg_screen_share_user_qr=0x7f080260;

  public static final int bg_send_post_add_link_edit=0x7f080261;

  public static final int bg_send_post_add_photo=0x7f080262;

  public static final int bg_send_post_carry_tip=0x7f080263;

  public static final int bg_send_post_ugc=0x7f080264;

  /**
   * The four setting-button shapes sort by letter as first, last, middle, single and take
   * 0x7f080265 through 0x7f080268. So bg_setting_btn_last sits below bg_setting_btn_middle in
   * value. Value order here does not follow the order of positions the words name.
   */
  public static final int bg_setting_btn_first=0x7f080265;

  public static final int bg_setting_btn_last=0x7f080266;

  public static final int bg_setting_btn_middle=0x7f080267;

  public static final int bg_setting_btn_single=0x7f080268;

  public static final int bg_setting_teenage_indicator=0x7f080269;

  public static final int bg_share_game_result_content_round=0x7f08026a;

  public static final int bg_share_game_result_topic=0x7f08026b;

  public static final int bg_sidebar_gold2=0x7f08026c;

  public static final int bg_sidebar_left_one=0x7f08026d;

  public static final int bg_sidebar_left_two=0x7f08026e;

  public static final int bg_sidebar_mid=0x7f08026f;

  public static final int bg_sidebar_right_one=0x7f080270;

  public static final int bg_sidebar_right_two=0x7f080271;

  public static final int bg_sign_btn=0x7f080272;

  public static final int bg_sign_card=0x7f080273;

  public static final int bg_sign_card_checked=0x7f080274;

  public static final int bg_sign_card_desc=0x7f080275;

  public static final int bg_sign_card_unchecked=0x7f080276;

  public static final int bg_sign_panel=0x7f080277;

  public static final int bg_sign_popup=0x7f080278;

  public static final int bg_sign_reward_countdown=0x7f080279;

  public static final int bg_sign_reward_popup=0x7f08027a;

  public static final int bg_sign_reward_title=0x7f08027b;

  public static final int bg_single_image_layout=0x7f08027c;

  public static final int bg_square_magazine_list_item_shape=0x7f08027d;

  public static final int bg_square_popular_item_white_round=0x7f08027e;

  public static final int bg_start_bottom=0x7f08027f;

  public static final int bg_store_coin=0x7f080280;

  public static final int bg_store_exp_footer_darkgrey=0x7f080281;

  public static final int bg_store_exp_footer_lightgrep=0x7f080282;

  public static final int bg_store_exp_footer_red=0x7f080283;

  public static final int bg_store_exp_header=0x7f080284;

  public static final int bg_switch_btn_bottom=0x7f080285;

  public static final int bg_switch_btn_frame=0x7f080286;

  public static final int bg_switch_btn_mask=0x7f080287;

  public static final int bg_switch_btn_pressed=0x7f080288;

  public static final int bg_switch_btn_unpressed=0x7f080289;

  public static final int bg_text=0x7f08028a;

  /**
   * The three bg_tile_pattern names take 0x7f08028b through 0x7f08028d. They sort after bg_text at
   * 0x7f08028a because i is above e at the fifth character.
   */
  public static final int bg_tile_pattern1=0x7f08028b;

  public static final int bg_tile_pattern2=0x7f08028c;

  public static final int bg_tile_pattern3=0x7f08028d;

  public static final int bg_tip_dialog=0x7f08028e;

  public static final int bg_tip_dialog_logo=0x7f08028f;

  public static final int bg_title=0x7f080290;

  public static final int bg_toast_icon_round=0x7f080291;

  public static final int bg_topic_btn=0x7f080292;

  public static final int bg_topic_detail_expert_center_btn_shape=0x7f080293;

  public static final int bg_topic_detail_menu_round=0x7f080294;

  public static final int bg_topic_drop_down=0x7f080295;

  public static final int bg_topic_expert=0x7f080296;

  public static final int bg_topic_expert_half_round=0x7f080297;

  public static final int bg_topic_expert_half_trans_round=0x7f080298;

  public static final int bg_topic_expert_sub_round=0x7f080299;

  public static final int bg_topic_new=0x7f08029a;

  public static final int bg_topic_update=0x7f08029b;

  public static final int bg_user_pattern1=0x7f08029c;

  public static final int bg_video_container=0x7f08029d;

  public static final int bg_web_toolbar=0x7f08029e;

  public static final int bg_web_toolbar_text=0x7f08029f;

  /**
   * The first name past the bg_ run takes 0x7f0802a0, one above bg_web_toolbar_text at 0x7f08029f.
   * bo sorts after bg because o is above g.
   */
  public static final int bottom_content_del_bg=0x7f0802a0;

  public static final int bottom_stroke_bg=0x7f0802a1;

  public static final int box_line=0x7f0802a2;

  /**
   * Starts 99 btn_ names, from 0x7f0802a3 here to btn_web_url at 0x7f080305 (0x305 − 0x2a3 + 1 =
   * 99). btn_ sorts after box_line because t is above o at the second character.
   */
  public static final int btn_add_friend=0x7f0802a3;

  public static final int btn_alert=0x7f0802a4;

  public static final int btn_answer=0x7f0802a5;

  public static final int btn_back=0x7f0802a6;

  public static final int btn_bg_award_gold=0x7f0802a7;

  public static final int btn_bg_award_gray=0x7f0802a8;

  public static final int btn_bg_contribution=0x7f0802a9;

  public static final int btn_bg_dark_purple=0x7f0802aa;

  public static final int btn_bg_discuss_boutipue_checked_selector=0x7f0802ab;

  public static final int btn_bg_discuss_pit_checked_selector=0x7f0802ac;

  public static final int btn_bg_discuss_rank_blue_point_checked_shape=0x7f0802ad;

  public static final int btn_bg_gender=0x7f0802ae;

  public static final int btn_bg_gender_normal=0x7f0802af;

  public static final int btn_bg_gender_pressed=0x7f0802b0;

  public static final int btn_bg_gray_normal=0x7f0802b1;

  public static final int btn_bg_gray_pressed=0x7f0802b2;

  public static final int btn_bg_green=0x7f0802b3;

  public static final int btn_bg_green_normal=0x7f0802b4;

  public static final int btn_bg_green_pressed=0x7f0802b5;

  public static final int btn_bg_home_viewall=0x7f0802b6;

  public static final int btn_bg_login=0x7f0802b7;

  public static final int btn_bg_login_phone=0x7f0802b8;

  public static final int btn_bg_login_sina=0x7f0802b9;

  public static final int btn_bg_magazineinfo_edit_shape=0x7f0802ba;

  public static final int btn_bg_register=0x7f0802bb;

  public static final int btn_bg_right_menu_award=0x7f0802bc;

  public static final int btn_bg_right_menu_chat=0x7f0802bd;

  public static final int btn_bg_right_menu_discuss=0x7f0802be;

  public static final int btn_bg_right_menu_home=0x7f0802bf;

  public static final int btn_bg_verified_success=0x7f0802c0;

  public static final int btn_bg_verifycode=0x7f0802c1;

  public static final int btn_bg_verifycode_disable=0x7f0802c2;

  public static final int btn_binding_orange=0x7f0802c3;

  public static final int btn_binding_purple=0x7f0802c4;

  public static final int btn_challenge_friend=0x7f0802c5;

  public static final int btn_change_password=0x7f0802c6;

  public static final int btn_chat_emotion_normal=0x7f0802c7;

  public static final int btn_chat_more_normal=0x7f0802c8;

  public static final int btn_chat_voice_normal=0x7f0802c9;

  /**
   * The four checkbox entries hold 0x7f0802ca to 0x7f0802cd in the order checked,
   * checked_to_unchecked, unchecked, unchecked_to_checked. Each state name directly precedes its
   * transition name, by the prefix rule.
   */
  public static final int btn_checkbox_checked_mtrl=0x7f0802ca;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=0x7f0802cb;

  public static final int btn_checkbox_unchecked_mtrl=0x7f0802cc;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=0x7f0802cd;

  public static final int btn_close_gray=0x7f0802ce;

  public static final int btn_create_question_recorder_dialog_left_shape=0x7f0802cf;

  public static final int btn_create_question_recorder_dialog_right_shape=0x7f0802d0;

  public static final int btn_dialog_close=0x7f0802d1;

  public static final int btn_discuss_application_admin=0x7f0802d2;

  public static final int btn_discuss_new_hot_selecter=0x7f0802d3;

  public static final int btn_discussicon_normal=0x7f0802d4;

  public static final int btn_discussicon_pressed=0x7f0802d5;

  public static final int btn_headerbar_back=0x7f0802d6;

  public static final int btn_headerbar_next=0x7f0802d7;

  public static final int btn_headerbar_next_green=0x7f0802d8;

  public static final int btn_headerbar_share=0x7f0802d9;

  public static final int btn_input_face=0x7f0802da;

  public static final int btn_input_hashtag=0x7f0802db;

  public static final int btn_input_mention=0x7f0802dc;

  public static final int btn_input_pic=0x7f0802dd;

  public static final int btn_into_dada=0x7f0802de;

  public static final int btn_invite_friend_gray=0x7f0802df;

  public static final int btn_invite_friend_yellow=0x7f0802e0;

  public static final int btn_invite_friend_yellow_border=0x7f0802e1;

  public static final int btn_link=0x7f0802e2;

  public static final int btn_login=0x7f0802e3;

  public static final int btn_open_camera=0x7f0802e4;

  public static final int btn_open_emoji=0x7f0802e5;

  public static final int btn_open_gallery=0x7f0802e6;

  public static final int btn_open_voice=0x7f0802e7;

  public static final int btn_query_repead=0x7f0802e8;

  /**
   * The radio entries follow the same shape as the checkbox group: off, off_to_on, on, on_to_off
   * at 0x7f0802e9 through 0x7f0802ec. off precedes on because f (0x66) is below n (0x6E).
   */
  public static final int btn_radio_off_mtrl=0x7f0802e9;

  public static final int btn_radio_off_to_on_mtrl_animation=0x7f0802ea;

  public static final int btn_radio_on_mtrl=0x7f0802eb;

  public static final int btn_radio_on_to_off_mtrl_animation=0x7f0802ec;

  /**
   * The two registered names precede btn_resgister_red at 0x7f0802ef because g is below s at the
   * sixth character. They take 0x7f0802ed and 0x7f0802ee. Spellings stand as written, and a change
   * to any of them could reorder this block.
   */
  public static final int btn_registered_red_normal=0x7f0802ed;

  public static final int btn_registered_red_pressed=0x7f0802ee;

  public static final int btn_resgister_red=0x7f0802ef;

  public static final int btn_select_blue=0x7f0802f0;

  public static final int btn_select_green=0x7f0802f1;

  public static final int btn_select_purple=0x7f0802f2;

  public static final int btn_serch_bg=0x7f0802f3;

  public static final int btn_share_qq=0x7f0802f4;

  public static final int btn_share_qzone=0x7f0802f5;

  public static final int btn_share_rank=0x7f0802f6;

  public static final int btn_share_wechat=0x7f0802f7;

  public static final int btn_share_wechat_timeline=0x7f0802f8;

  public static final int btn_share_weibo=0x7f0802f9;

  public static final int btn_standard=0x7f0802fa;

  public static final int btn_start_join=0x7f0802fb;

  public static final int btn_start_join_pressed=0x7f0802fc;

  public static final int btn_start_topic_normal=0x7f0802fd;

  public static final int btn_start_topic_press=0x7f0802fe;

  public static final int btn_submit_topic=0x7f0802ff;

  /**
   * Takes 0x7f080300, decimal 2131231488, right after btn_submit_topic at 0x7f0802ff.
   * btn_topic_detail_ names follow btn_submit because t is above s. The four topic_detail entries
   * hold 0x7f080300 through 0x7f080303.
   */
  public static final int btn_topic_detail_check_question=0x7f080300;

  public static final int btn_topic_detail_set_question=0x7f080301;

  public static final int btn_topic_detail_vs=0x7f080302;

  public static final int btn_topic_detail_vs_friend=0x7f080303;

  public static final int btn_unbind=0x7f080304;

  public static final int btn_web_url=0x7f080305;

  /**
   * Opens ten button_ names at 0x7f080306 through 0x7f08030f. They follow every btn_ name because
   * at the second character t is below u. button_answer_correct and button_answer_wrong take the
   * first two values, c before w.
   */
  public static final int button_answer_correct=0x7f080306;

  public static final int button_answer_wrong=0x7f080307;

  public static final int button_choose_question=0x7f080308;

  public static final int button_comfirm_recorder=0x7f080309;

  public static final int button_discovery_start=0x7f08030a;

  public static final int button_recorder=0x7f08030b;

  public static final int button_sound_recording=0x7f08030c;

  public static final int button_submit_green_enable=0x7f08030d;

  public static final int button_submit_yellow_enable=0x7f08030e;

  public static final int button_yellow_search=0x7f08030f;

  /**
   * Takes 0x7f080310, the first value after the button_ run ends at 0x7f08030f. Names starting
   * with c begin here.
   */
  public static final int cet_icon_delete=0x7f080310;

  public static final int challenge_rect_with_corners=0x7f080311;

  public static final int chat_bg_slice=0x7f080312;

  public static final int chat_from_bg=0x7f080313;

  public static final int chat_from_cover=0x7f080314;

  public static final int chat_to_bg=0x7f080315;

  public static final int chat_to_cover=0x7f080316;

  public static final int chat_toolbar_bg_bitmap=0x7f080317;

  public static final int chat_toolbar_edit_text=0x7f080318;

  public static final int circle_frame=0x7f080319;

  public static final int collect_magazine_bottom_shape=0x7f08031a;

  public static final int collect_magazine_top_shape=0x7f08031b;

  public static final int common_avatar_king_default=0x7f08031c;

  public static final int common_edit_cursor=0x7f08031d;

  public static final int common_send_succeed=0x7f08031e;

  /**
   * Twelve competition_ names span 0x7f08031f to 0x7f08032a. Inside them,
   * competition_ranking_frame1 and frame2 precede competition_ranking_frame_bottom1 and bottom2,
   * because the digits 1 and 2 are below the underscore.
   */
  public static final int competition_bg_zebra=0x7f08031f;

  public static final int competition_btn_gameover=0x7f080320;

  public static final int competition_btn_start=0x7f080321;

  public static final int competition_btn_upcoming=0x7f080322;

  public static final int competition_ranking_all=0x7f080323;

  public static final int competition_ranking_frame1=0x7f080324;

  public static final int competition_ranking_frame2=0x7f080325;

  public static final int competition_ranking_frame_bottom1=0x7f080326;

  public static final int competition_ranking_frame_bottom2=0x7f080327;

  public static final int competition_ranking_my=0x7f080328;

  public static final int competition_tab_selector=0x7f080329;

  public static final int competition_theme_title=0x7f08032a;

  public static final int content_detail_arrow_right=0x7f08032b;

  public static final int content_detail_check_answer_round=0x7f08032c;

  public static final int content_detail_check_duplicate_round=0x7f08032d;

  public static final int content_detail_topic_tag=0x7f08032e;

  public static final int content_detail_write=0x7f08032f;

  public static final int contribution_subject_item_topic_name_bg_shape=0x7f080330;

  public static final int correct_answer_progressbar=0x7f080331;

  /**
   * The eight countdown_bar_ names pair each base with a _my variant: bg and bg_my at 0x7f080332
   * and 0x7f080333, up to semi_bg at 0x7f080339. For any base here, its _my twin sits one value
   * above it.
   */
  public static final int countdown_bar_bg=0x7f080332;

  public static final int countdown_bar_bg_my=0x7f080333;

  public static final int countdown_bar_bg_progress=0x7f080334;

  public static final int countdown_bar_bg_progress_my=0x7f080335;

  public static final int countdown_bar_bg_secondaryprogress=0x7f080336;

  public static final int countdown_bar_bg_secondaryprogress_my=0x7f080337;

  public static final int countdown_bar_red_bg=0x7f080338;

  public static final int countdown_bar_semi_bg=0x7f080339;

  public static final int create_favorite_default_pic=0x7f08033a;

  public static final int crop_view_crop_icon=0x7f08033b;

  public static final int d1=0x7f08033c;

  public static final int d2=0x7f08033d;

  public static final int dada_shape_progressbar_mini=0x7f08033e;

  /**
   * Only default_avatar0, 5 and 7 exist, and they take three consecutive values, 0x7f08033f,
   * 0x7f080340 and 0x7f080341. The absent numbers leave no holes, so the suffix digit is not an
   * offset from default_avatar0.
   */
  public static final int default_avatar0=0x7f08033f;

  public static final int default_avatar5=0x7f080340;

  public static final int default_avatar7=0x7f080341;

  public static final int default_ptr_flip=0x7f080342;

  public static final int default_ptr_flip_bottom=0x7f080343;

  public static final int default_ptr_rotate=0x7f080344;

  /**
   * Six design_ names take 0x7f080345 through 0x7f08034a. design_ic_visibility and
   * design_ic_visibility_off sit next to each other at 0x7f080347 and 0x7f080348, by the prefix
   * rule.
   */
  public static final int design_bottom_navigation_item_background=0x7f080345;

  public static final int design_fab_background=0x7f080346;

  public static final int design_ic_visibility=0x7f080347;

  public static final int design_ic_visibility_off=0x7f080348;

  public static final int design_password_eye=0x7f080349;

  public static final int design_snackbar_background=0x7f08034a;

  public static final int dialog_box_bg=0x7f08034b;

  public static final int dialog_box_black=0x7f08034c;

  public static final int dialog_game_mode_bg_round=0x7f08034d;

  public static final int dialog_play_game_waiting_checkbox_selector=0x7f08034e;

  public static final int discover_tab_selector=0x7f08034f;

  public static final int discuss_create_btn_shape=0x7f080350;

  public static final int divider_actionbar_bottom=0x7f080351;

  public static final int edit_cursor_setting=0x7f080352;

  public static final int edit_cursor_shape=0x7f080353;

  public static final int edittext_cursor_drawable=0x7f080354;

  public static final int edittext_cursor_fd674e_drawable=0x7f080355;

  /**
   * Opens 157 emoji_ names, from 0x7f080356 here to emoji_99 at 0x7f0803f2 (0x3f2 − 0x356 + 1 =
   * 157), decimal 2131230720 + 854 here. As with avatar_default_, the numbers are ordered as text,
   * so a value cannot be found by adding the emoji number to a base.
   */
  public static final int emoji_1=0x7f080356;

  public static final int emoji_10=0x7f080357;

  /**
   * emoji_100 holds 0x7f080358, two above emoji_1 and just after emoji_10. The three-digit names
   * 100 to 109 all fall between emoji_10 and emoji_11, since each has emoji_10 as a prefix.
   */
  public static final int emoji_100=0x7f080358;

  public static final int emoji_101=0x7f080359;

  public static final int emoji_102=0x7f08035a;

  public static final int emoji_103=0x7f08035b;

  public static final int emoji_104=0x7f08035c;

  public static final int emoji_105=0x7f08035d;

  public static final int emoji_106=0x7f08035e;

  public static final int emoji_107=0x7f08035f;

  public static final int emoji_108=0x7f080360;

  public static final int emoji_109=0x7f080361;

  /**
   * emoji_11 takes 0x7f080362, twelve above emoji_1: emoji_10 and the ten names emoji_100 to
   * emoji_109 lie between them. The same pattern repeats for emoji_12 through emoji_15.
   */
  public static final int emoji_11=0x7f080362;

  public static final int emoji_110=0x7f080363;

  public static final int emoji_111=0x7f080364;

  public static final int emoji_112=0x7f080365;

  public static final int emoji_113=0x7f080366;

  public static final int emoji_114=0x7f080367;

  public static final int emoji_115=0x7f080368;

  public static final int emoji_116=0x7f080369;

  public static final int emoji_117=0x7f08036a;

  public static final int emoji_118=0x7f08036b;

  public static final int emoji_119=0x7f08036c;

  public static final int emoji_12=0x7f08036d;

  public static final int emoji_120=0x7f08036e;

  public static final int emoji_121=0x7f08036f;

  public static final int emoji_122=0x7f080370;

  public static final int emoji_123=0x7f080371;

  public static final int emoji_124=0x7f080372;

  public static final int emoji_125=0x7f080373;

  public static final int emoji_126=0x7f080374;

  public static final int emoji_127=0x7f080375;

  public static final int emoji_128=0x7f080376;

  public static final int emoji_129=0x7f080377;

  public static final int emoji_13=0x7f080378;

  public static final int emoji_130=0x7f080379;

  public static final int emoji_131=0x7f08037a;

  public static final int emoji_132=0x7f08037b;

  public static final int emoji_133=0x7f08037c;

  public static final int emoji_134=0x7f08037d;

  public static final int emoji_135=0x7f08037e;

  public static final int emoji_136=0x7f08037f;

  public static final int emoji_137=0x7f080380;

  public static final int emoji_138=0x7f080381;

  public static final int emoji_139=0x7f080382;

  public static final int emoji_14=0x7f080383;

  public static final int emoji_140=0x7f080384;

  public static final int emoji_141=0x7f080385;

  public static final int emoji_142=0x7f080386;

  public static final int emoji_143=0x7f080387;

  public static final int emoji_144=0x7f080388;

  public static final int emoji_145=0x7f080389;

  public static final int emoji_146=0x7f08038a;

  public static final int emoji_147=0x7f08038b;

  public static final int emoji_148=0x7f08038c;

  public static final int emoji_149=0x7f08038d;

  public static final int emoji_15=0x7f08038e;

  public static final int emoji_150=0x7f08038f;

  public static final int emoji_151=0x7f080390;

  public static final int emoji_152=0x7f080391;

  public static final int emoji_153=0x7f080392;

  public static final int emoji_154=0x7f080393;

  public static final int emoji_155=0x7f080394;

  public static final int emoji_156=0x7f080395;

  public static final int emoji_157=0x7f080396;

  public static final int emoji_16=0x7f080397;

  public static final int emoji_17=0x7f080398;

  public static final int emoji_18=0x7f080399;

  public static final int emoji_19=0x7f08039a;

  /**
   * emoji_2 sits at 0x7f08039b, 69 above emoji_1, because 68 names lie between them. These are
   * emoji_10 to emoji_15 with their three-digit followers (100 to 157, 58 names), plus emoji_16 to
   * emoji_19. A lookup table indexed by emoji number must therefore list each field by name.
   */
  public static final int emoji_2=0x7f08039b;

  public static final int emoji_20=0x7f08039c;

  public static final int emoji_21=0x7f08039d;

  public static final int emoji_22=0x7f08039e;

  public static final int emoji_23=0x7f08039f;

  public static final int emoji_24=0x7f0803a0;

  public static final int emoji_25=0x7f0803a1;

  public static final int emoji_26=0x7f0803a2;

  public static final int emoji_27=0x7f0803a3;

  public static final int emoji_28=0x7f0803a4;

  public static final int emoji_29=0x7f0803a5;

  public static final int emoji_3=0x7f0803a6;

  public static final int emoji_30=0x7f0803a7;

  public static final int emoji_31=0x7f0803a8;

  public static final int emoji_32=0x7f0803a9;

  public static final int emoji_33=0x7f0803aa;

  public static final int emoji_34=0x7f0803ab;

  public static final int emoji_35=0x7f0803ac;

  public static final int emoji_36=0x7f0803ad;

  public static final int emoji_37=0x7f0803ae;

  public static final int emoji_38=0x7f0803af;

  public static final int emoji_39=0x7f0803b0;

  public static final int emoji_4=0x7f0803b1;

  public static final int emoji_40=0x7f0803b2;

  public static final int emoji_41=0x7f0803b3;

  public static final int emoji_42=0x7f0803b4;

  public static final int emoji_43=0x7f0803b5;

  public static final int emoji_44=0x7f0803b6;

  public static final int emoji_45=0x7f0803b7;

  public static final int emoji_46=0x7f0803b8;

  public static final int emoji_47=0x7f0803b9;

  public static final int emoji_48=0x7f0803ba;

  public static final int emoji_49=0x7f0803bb;

  public static final int emoji_5=0x7f0803bc;

  public static final int emoji_50=0x7f0803bd;

  public static final int emoji_51=0x7f0803be;

  public static final int emoji_52=0x7f0803bf;

  public static final int emoji_53=0x7f0803c0;

  public static final int emoji_54=0x7f0803c1;

  public static final int emoji_55=0x7f0803c2;

  public static final int emoji_56=0x7f0803c3;

  public static final int emoji_57=0x7f0803c4;

  public static final int emoji_58=0x7f0803c5;

  public static final int emoji_59=0x7f0803c6;

  public static final int emoji_6=0x7f0803c7;

  public static final int emoji_60=0x7f0803c8;

  public static final int emoji_61=0x7f0803c9;

  public static final int emoji_62=0x7f0803ca;

  public static final int emoji_63=0x7f0803cb;

  public static final int emoji_64=0x7f0803cc;

  public static final int emoji_65=0x7f0803cd;

  public static final int emoji_66=0x7f0803ce;

  public static final int emoji_67=0x7f0803cf;

  public static final int emoji_68=0x7f0803d0;

  public static final int emoji_69=0x7f0803d1;

  public static final int emoji_7=0x7f0803d2;

  public static final int emoji_70=0x7f0803d3;

  public static final int emoji_71=0x7f0803d4;

  public static final int emoji_72=0x7f0803d5;

  public static final int emoji_73=0x7f0803d6;

  public static final int emoji_74=0x7f0803d7;

  public static final int emoji_75=0x7f0803d8;

  public static final int emoji_76=0x7f0803d9;

  public static final int emoji_77=0x7f0803da;

  public static final int emoji_78=0x7f0803db;

  public static final int emoji_79=0x7f0803dc;

  public static final int emoji_8=0x7f0803dd;

  public static final int emoji_80=0x7f0803de;

  public static final int emoji_81=0x7f0803df;

  public static final int emoji_82=0x7f0803e0;

  public static final int emoji_83=0x7f0803e1;

  public static final int emoji_84=0x7f0803e2;

  public static final int emoji_85=0x7f0803e3;

  public static final int emoji_86=0x7f0803e4;

  public static final int emoji_87=0x7f0803e5;

  public static final int emoji_88=0x7f0803e6;

  public static final int emoji_89=0x7f0803e7;

  /**
   * emoji_9 takes 0x7f0803e8, decimal 2131231720, and emoji_90 through emoji_99 follow it at
   * 0x7f0803e9 to 0x7f0803f2. No three-digit name starts with 9, so this tail has exactly eleven
   * entries.
   */
  public static final int emoji_9=0x7f0803e8;

  public static final int emoji_90=0x7f0803e9;

  public static final int emoji_91=0x7f0803ea;

  public static final int emoji_92=0x7f0803eb;

  public static final int emoji_93=0x7f0803ec;

  public static final int emoji_94=0x7f0803ed;

  public static final int emoji_95=0x7f0803ee;

  public static final int emoji_96=0x7f0803ef;

  public static final int emoji_97=0x7f0803f0;

  public static final int emoji_98=0x7f0803f1;

  public static final int emoji_99=0x7f0803f2;

  /**
   * The first f name takes 0x7f0803f3, one above emoji_99. face_del_ico_dafeult and
   * face_del_ico_pressed precede face_del_icon because the underscore (0x5F) is below n (0x6E).
   */
  public static final int face_del_ico_dafeult=0x7f0803f3;

  public static final int face_del_ico_pressed=0x7f0803f4;

  public static final int face_del_icon=0x7f0803f5;

  public static final int favorite_create_checkbox_selector=0x7f0803f6;

  public static final int favorite_create_cover_default=0x7f0803f7;

  public static final int favorite_create_topic_icon=0x7f0803f8;

  public static final int favorite_detail_comment=0x7f0803f9;

  public static final int favorite_detail_focus=0x7f0803fa;

  public static final int favorite_item_more=0x7f0803fb;

  public static final int favorite_love_count=0x7f0803fc;

  public static final int favorite_post_count=0x7f0803fd;

  public static final int favorite_share=0x7f0803fe;

  public static final int favorite_switch_1=0x7f0803ff;

  /**
   * favorite_switch_1_selected falls between favorite_switch_1 at 0x7f0803ff and
   * favorite_switch_2. It is longer than the first and differs from the second at 1 versus 2. It
   * takes 0x7f080400, decimal 2131231744, where the lower half reaches 0x400.
   */
  public static final int favorite_switch_1_selected=0x7f080400;

  public static final int favorite_switch_2=0x7f080401;

  public static final int favorite_topic_tag=0x7f080402;

  public static final int feed_video_cover_default=0x7f080403;

  public static final int flag_gender_female=0x7f080404;

  public static final int flag_gender_male=0x7f080405;

  public static final int flag_highlighted=0x7f080406;

  public static final int flag_pending_challenge=0x7f080407;

  public static final int flag_top=0x7f080408;

  public static final int flag_top_and_highlighted=0x7f080409;

  public static final int flag_topic_new=0x7f08040a;

  public static final int flag_topic_update=0x7f08040b;

  public static final int flag_unviewed=0x7f08040c;

  public static final int float_video_progress_loading=0x7f08040d;

  public static final int follow_rect_with_corners=0x7f08040e;

  public static final int frame_circle_love_game_gray=0x7f08040f;

  public static final int frame_circle_love_game_white=0x7f080410;

  public static final int friend_tab_item_contact=0x7f080411;

  public static final int friend_tab_item_data=0x7f080412;

  public static final int friend_tab_item_other=0x7f080413;

  public static final int friend_tab_item_weibo=0x7f080414;

  public static final int game_mode_arrow_down=0x7f080415;

  public static final int game_mode_dialog_default_pk=0x7f080416;

  /**
   * game_mode_dialog_radio_1 and game_mode_dialog_radio_1s take 0x7f080417 and 0x7f080418. The
   * trailing s is a plain extra character, so the prefix rule puts it second.
   */
  public static final int game_mode_dialog_radio_1=0x7f080417;

  public static final int game_mode_dialog_radio_1s=0x7f080418;

  public static final int game_mode_radio_group_bg=0x7f080419;

  public static final int game_tab_selector=0x7f08041a;

  public static final int game_time_bg=0x7f08041b;

  /**
   * Starts 27 gdt_ names spanning 0x7f08041c to 0x7f080436 (0x436 − 0x41c + 1 = 27). They come
   * right after game_time_bg at 0x7f08041b, since d is below e... after the shared g, a at the
   * second character is below d.
   */
  public static final int gdt_ic_back=0x7f08041c;

  public static final int gdt_ic_browse=0x7f08041d;

  public static final int gdt_ic_download=0x7f08041e;

  public static final int gdt_ic_enter_fullscreen=0x7f08041f;

  public static final int gdt_ic_exit_fullscreen=0x7f080420;

  public static final int gdt_ic_express_back_to_port=0x7f080421;

  public static final int gdt_ic_express_close=0x7f080422;

  public static final int gdt_ic_express_enter_fullscreen=0x7f080423;

  public static final int gdt_ic_express_pause=0x7f080424;

  public static final int gdt_ic_express_play=0x7f080425;

  public static final int gdt_ic_express_volume_off=0x7f080426;

  public static final int gdt_ic_express_volume_on=0x7f080427;

  public static final int gdt_ic_gesture_arrow_down=0x7f080428;

  public static final int gdt_ic_gesture_arrow_right=0x7f080429;

  public static final int gdt_ic_gesture_hand=0x7f08042a;

  public static final int gdt_ic_native_back=0x7f08042b;

  public static final int gdt_ic_native_download=0x7f08042c;

  public static final int gdt_ic_native_volume_off=0x7f08042d;

  public static final int gdt_ic_native_volume_on=0x7f08042e;

  public static final int gdt_ic_pause=0x7f08042f;

  public static final int gdt_ic_play=0x7f080430;

  public static final int gdt_ic_progress_thumb_normal=0x7f080431;

  public static final int gdt_ic_replay=0x7f080432;

  public static final int gdt_ic_seekbar_background=0x7f080433;

  public static final int gdt_ic_seekbar_progress=0x7f080434;

  public static final int gdt_ic_volume_off=0x7f080435;

  public static final int gdt_ic_volume_on=0x7f080436;

  public static final int get_award_bg=0x7f080437;

  public static final int green_circle_bg=0x7f080438;

  public static final int guide_bottom_wihte_point_selector=0x7f080439;

  public static final int guide_enter_btn_bg=0x7f08043a;

  public static final int guide_point_normal=0x7f08043b;

  public static final int guide_point_press=0x7f08043c;

  public static final int headerbar_tab_item_left=0x7f08043d;

  public static final int headerbar_tab_item_right=0x7f08043e;

  public static final int home_tab_selector=0x7f08043f;

  public static final int horizontal_tar=0x7f080440;

  /**
   * ib_face, ib_face_normal and ib_face_press take 0x7f080441 to 0x7f080443. They sort before the
   * ic_ names because b is below c at the second character.
   */
  public static final int ib_face=0x7f080441;

  public static final int ib_face_normal=0x7f080442;

  public static final int ib_face_press=0x7f080443;

  /**
   * Starts 189 ic_ names running from 0x7f080444 to ic_weixin_white at 0x7f080500 (0x500 − 0x444 +
   * 1 = 189). All of them precede every icon_ name, because the underscore in ic_ (0x5F) is below
   * the o in icon (0x6F).
   */
  public static final int ic_actionbar_close=0x7f080444;

  public static final int ic_actionbar_delete=0x7f080445;

  public static final int ic_add=0x7f080446;

  public static final int ic_add_note=0x7f080447;

  public static final int ic_avatar_love_game=0x7f080448;

  public static final int ic_avatar_love_game_no_border=0x7f080449;

  public static final int ic_avatar_outer_friend=0x7f08044a;

  public static final int ic_award=0x7f08044b;

  public static final int ic_battle_remove_bg=0x7f08044c;

  public static final int ic_battle_remove_pressed=0x7f08044d;

  public static final int ic_battle_start_vs=0x7f08044e;

  public static final int ic_battle_up_down_bg=0x7f08044f;

  public static final int ic_bilateral=0x7f080450;

  public static final int ic_btn_chat=0x7f080451;

  public static final int ic_camera=0x7f080452;

  public static final int ic_camera_green=0x7f080453;

  public static final int ic_category_default=0x7f080454;

  public static final int ic_category_default_white=0x7f080455;

  public static final int ic_challenge=0x7f080456;

  public static final int ic_challenge_all=0x7f080457;

  public static final int ic_chat_empty=0x7f080458;

  public static final int ic_chat_purple=0x7f080459;

  public static final int ic_chat_yellow=0x7f08045a;

  public static final int ic_clock=0x7f08045b;

  public static final int ic_connect_weibo=0x7f08045c;

  public static final int ic_contacts=0x7f08045d;

  public static final int ic_discuss=0x7f08045e;

  public static final int ic_discuss_new=0x7f08045f;

  public static final int ic_discuss_purple=0x7f080460;

  public static final int ic_done=0x7f080461;

  public static final int ic_down_arrow=0x7f080462;

  public static final int ic_editor_clear=0x7f080463;

  public static final int ic_friend_activity_add=0x7f080464;

  public static final int ic_friend_activity_vs=0x7f080465;

  public static final int ic_friend_contacts=0x7f080466;

  public static final int ic_friend_contacts_pressed=0x7f080467;

  public static final int ic_friend_dada=0x7f080468;

  public static final int ic_friend_dada_pressed=0x7f080469;

  public static final int ic_friend_default_avatar=0x7f08046a;

  public static final int ic_friend_other=0x7f08046b;

  public static final int ic_friend_other_pressed=0x7f08046c;

  public static final int ic_friend_weibo=0x7f08046d;

  public static final int ic_friend_weibo_pressed=0x7f08046e;

  public static final int ic_friend_weichat=0x7f08046f;

  public static final int ic_friend_weichat_pressed=0x7f080470;

  public static final int ic_gender_female=0x7f080471;

  public static final int ic_gender_male=0x7f080472;

  public static final int ic_get_camera=0x7f080473;

  public static final int ic_get_pic=0x7f080474;

  public static final int ic_gold_coin_big=0x7f080475;

  public static final int ic_gold_coin_gray=0x7f080476;

  public static final int ic_gold_coin_normal=0x7f080477;

  public static final int ic_gold_coin_yellow=0x7f080478;

  public static final int ic_gold_pray=0x7f080479;

  public static final int ic_gold_purple=0x7f08047a;

  public static final int ic_head_holder=0x7f08047b;

  public static final int ic_head_loading=0x7f08047c;

  public static final int ic_headerbar_button_left=0x7f08047d;

  public static final int ic_headerbar_button_left_pressed=0x7f08047e;

  public static final int ic_headerbar_button_right=0x7f08047f;

  public static final int ic_headerbar_button_right_pressed=0x7f080480;

  public static final int ic_history_empty=0x7f080481;

  public static final int ic_item_bg=0x7f080482;

  public static final int ic_item_bottom=0x7f080483;

  public static final int ic_item_remove_pray=0x7f080484;

  public static final int ic_item_remove_purple=0x7f080485;

  public static final int ic_item_top=0x7f080486;

  public static final int ic_list_item_check=0x7f080487;

  public static final int ic_list_item_check_small=0x7f080488;

  public static final int ic_load_play_love_loading=0x7f080489;

  public static final int ic_loading=0x7f08048a;

  public static final int ic_loading_fail=0x7f08048b;

  public static final int ic_loading_pk=0x7f08048c;

  public static final int ic_login_qq=0x7f08048d;

  public static final int ic_login_weibo=0x7f08048e;

  public static final int ic_menu=0x7f08048f;

  public static final int ic_message_notice=0x7f080490;

  public static final int ic_message_verfication=0x7f080491;

  public static final int ic_mobile_start=0x7f080492;

  public static final int ic_mtrl_checked_circle=0x7f080493;

  public static final int ic_mtrl_chip_checked_black=0x7f080494;

  public static final int ic_mtrl_chip_checked_circle=0x7f080495;

  public static final int ic_mtrl_chip_close_circle=0x7f080496;

  public static final int ic_new_topic=0x7f080497;

  /**
   * ic_no1 at 0x7f080498 is followed by ic_no1_big, then ic_no2 and ic_no3 at 0x7f08049a and
   * 0x7f08049b. The _big variant slots in between by the prefix rule, so ic_no2 is two above
   * ic_no1, not one.
   */
  public static final int ic_no1=0x7f080498;

  public static final int ic_no1_big=0x7f080499;

  public static final int ic_no2=0x7f08049a;

  public static final int ic_no3=0x7f08049b;

  public static final int ic_pen=0x7f08049c;

  public static final int ic_phone=0x7f08049d;

  public static final int ic_phone_love_game=0x7f08049e;

  public static final int ic_play_now=0x7f08049f;

  public static final int ic_play_result=0x7f0804a0;

  public static final int ic_plus=0x7f0804a1;

  public static final int ic_profile_block=0x7f0804a2;

  public static final int ic_profile_follow=0x7f0804a3;

  public static final int ic_profile_follow_cancel=0x7f0804a4;

  public static final int ic_profile_location=0x7f0804a5;

  public static final int ic_profile_school=0x7f0804a6;

  public static final int ic_profile_settings=0x7f0804a7;

  public static final int ic_qq=0x7f0804a8;

  public static final int ic_qq_white=0x7f0804a9;

  public static final int ic_qzone=0x7f0804aa;

  public static final int ic_qzone_white=0x7f0804ab;

  /**
   * ic_ranking at 0x7f0804ac leads eleven ranking names in which each place is followed by its
   * _pressed form: china, city, friend and school each occupy two adjacent values. noranked and
   * purple sit singly between friend_pressed and school.
   */
  public static final int ic_ranking=0x7f0804ac;

  public static final int ic_ranking_china=0x7f0804ad;

  public static final int ic_ranking_china_pressed=0x7f0804ae;

  public static final int ic_ranking_city=0x7f0804af;

  public static final int ic_ranking_city_pressed=0x7f0804b0;

  public static final int ic_ranking_friend=0x7f0804b1;

  public static final int ic_ranking_friend_pressed=0x7f0804b2;

  public static final int ic_ranking_noranked=0x7f0804b3;

  public static final int ic_ranking_purple=0x7f0804b4;

  public static final int ic_ranking_school=0x7f0804b5;

  public static final int ic_ranking_school_pressed=0x7f0804b6;

  public static final int ic_refill=0x7f0804b7;

  public static final int ic_reject=0x7f0804b8;

  public static final int ic_remove=0x7f0804b9;

  public static final int ic_report=0x7f0804ba;

  public static final int ic_report_purple=0x7f0804bb;

  public static final int ic_right_arrow=0x7f0804bc;

  public static final int ic_right_arrow_green=0x7f0804bd;

  public static final int ic_right_arrow_white=0x7f0804be;

  public static final int ic_search=0x7f0804bf;

  public static final int ic_setting=0x7f0804c0;

  public static final int ic_setting_password=0x7f0804c1;

  public static final int ic_setting_phone=0x7f0804c2;

  public static final int ic_setting_qq=0x7f0804c3;

  public static final int ic_setting_weibo=0x7f0804c4;

  public static final int ic_settings_change_password=0x7f0804c5;

  public static final int ic_settings_friendnotification=0x7f0804c6;

  public static final int ic_settings_mail=0x7f0804c7;

  public static final int ic_settings_music=0x7f0804c8;

  public static final int ic_settings_password=0x7f0804c9;

  public static final int ic_settings_privacy=0x7f0804ca;

  public static final int ic_settings_soundeffects=0x7f0804cb;

  public static final int ic_settings_vibration=0x7f0804cc;

  public static final int ic_share_green=0x7f0804cd;

  public static final int ic_share_purple=0x7f0804ce;

  public static final int ic_she_added_me=0x7f0804cf;

  public static final int ic_sidebar_achievement=0x7f0804d0;

  public static final int ic_sidebar_award=0x7f0804d1;

  public static final int ic_sidebar_competition=0x7f0804d2;

  /**
   * ic_sidebar_contributio and ic_sidebar_contributio_2x take 0x7f0804d3 and 0x7f0804d4. The names
   * stand as spelled; the shorter one sorts first by the prefix rule.
   */
  public static final int ic_sidebar_contributio=0x7f0804d3;

  public static final int ic_sidebar_contributio_2x=0x7f0804d4;

  public static final int ic_sidebar_discuss=0x7f0804d5;

  public static final int ic_sidebar_friends=0x7f0804d6;

  public static final int ic_sidebar_hall=0x7f0804d7;

  public static final int ic_sidebar_history=0x7f0804d8;

  public static final int ic_sidebar_home=0x7f0804d9;

  public static final int ic_sidebar_messages=0x7f0804da;

  public static final int ic_sidebar_reward=0x7f0804db;

  public static final int ic_sidebar_settings=0x7f0804dc;

  public static final int ic_sidebar_store=0x7f0804dd;

  public static final int ic_sidebar_topic=0x7f0804de;

  public static final int ic_single=0x7f0804df;

  public static final int ic_single_gray=0x7f0804e0;

  public static final int ic_single_text=0x7f0804e1;

  public static final int ic_smile=0x7f0804e2;

  public static final int ic_start_icon=0x7f0804e3;

  public static final int ic_stat_bd_notif_download=0x7f0804e4;

  /**
   * ic_store_coin, ic_store_coin_2x and ic_store_coin_3x take 0x7f0804e5 to 0x7f0804e7. The
   * ic_store_exp_x2, x3 and x4 names after them place the letter before the digit, yet still run
   * in digit order, at 0x7f0804e8 to 0x7f0804ea.
   */
  public static final int ic_store_coin=0x7f0804e5;

  public static final int ic_store_coin_2x=0x7f0804e6;

  public static final int ic_store_coin_3x=0x7f0804e7;

  public static final int ic_store_exp_x2=0x7f0804e8;

  public static final int ic_store_exp_x3=0x7f0804e9;

  public static final int ic_store_exp_x4=0x7f0804ea;

  public static final int ic_topic_tap_all=0x7f0804eb;

  public static final int ic_topic_tap_all_selected=0x7f0804ec;

  public static final int ic_topic_tap_hot=0x7f0804ed;

  public static final int ic_topic_tap_hot_selected=0x7f0804ee;

  public static final int ic_topic_tap_staff=0x7f0804ef;

  public static final int ic_topic_tap_staff_selected=0x7f0804f0;

  public static final int ic_topic_tap_update=0x7f0804f1;

  public static final int ic_topic_tap_update_selected=0x7f0804f2;

  public static final int ic_topics_all=0x7f0804f3;

  public static final int ic_topics_fav_all=0x7f0804f4;

  public static final int ic_vs_battle=0x7f0804f5;

  public static final int ic_vs_purplue_dark=0x7f0804f6;

  public static final int ic_vs_purpule=0x7f0804f7;

  public static final int ic_weibo_start=0x7f0804f8;

  public static final int ic_weibo_white=0x7f0804f9;

  public static final int ic_weichat=0x7f0804fa;

  public static final int ic_weichat_timeline=0x7f0804fb;

  public static final int ic_weixin=0x7f0804fc;

  public static final int ic_weixin_award=0x7f0804fd;

  public static final int ic_weixin_timeline=0x7f0804fe;

  public static final int ic_weixin_timeline_white=0x7f0804ff;

  /**
   * The last ic_ name lands on 0x7f080500, decimal 2131232000. ic_weixin_timeline_white just
   * before it holds 0x7f0804ff, and the timeline names precede this one because t is below w.
   */
  public static final int ic_weixin_white=0x7f080500;

  /**
   * Starts the largest run, 415 icon_ names, from 0x7f080501 here to icon_web_write_description at
   * 0x7f08069f (0x69f − 0x501 + 1 = 415). Any change inside this run shifts the values of the img_
   * to zxing_ names after it.
   */
  public static final int icon_account_phone_valid=0x7f080501;

  public static final int icon_account_pwd_delete=0x7f080502;

  public static final int icon_account_qq_invalid=0x7f080503;

  public static final int icon_account_qq_valid=0x7f080504;

  public static final int icon_account_wechat_invalid=0x7f080505;

  public static final int icon_account_wechat_valid=0x7f080506;

  public static final int icon_account_weibo_invalid=0x7f080507;

  public static final int icon_account_weibo_valid=0x7f080508;

  public static final int icon_add_question=0x7f080509;

  public static final int icon_answer_correct=0x7f08050a;

  public static final int icon_answer_wrong=0x7f08050b;

  public static final int icon_arrow_down=0x7f08050c;

  public static final int icon_arrow_people_more=0x7f08050d;

  public static final int icon_attachment_emoji=0x7f08050e;

  public static final int icon_attachment_link=0x7f08050f;

  public static final int icon_attachment_pic=0x7f080510;

  public static final int icon_attachment_pic_plus=0x7f080511;

  public static final int icon_battle_down=0x7f080512;

  public static final int icon_battle_down_pressed=0x7f080513;

  public static final int icon_battle_remove_coin=0x7f080514;

  public static final int icon_battle_remove_pressed_coin=0x7f080515;

  public static final int icon_battle_up=0x7f080516;

  public static final int icon_battle_up_pressed=0x7f080517;

  public static final int icon_best_explain_single=0x7f080518;

  public static final int icon_btn_add_follow=0x7f080519;

  public static final int icon_btn_cancel_follow=0x7f08051a;

  public static final int icon_btn_check_question=0x7f08051b;

  public static final int icon_btn_question_bank=0x7f08051c;

  public static final int icon_btn_set_question=0x7f08051d;

  public static final int icon_btn_set_question_yellow=0x7f08051e;

  public static final int icon_btn_start_join=0x7f08051f;

  public static final int icon_btn_toplist=0x7f080520;

  public static final int icon_btn_vs=0x7f080521;

  public static final int icon_btn_vs_friend=0x7f080522;

  public static final int icon_checked_text_mark=0x7f080523;

  public static final int icon_choose=0x7f080524;

  public static final int icon_choose_question=0x7f080525;

  public static final int icon_choose_question_battle=0x7f080526;

  public static final int icon_collected_count=0x7f080527;

  /**
   * icon_comment_good and icon_comment_gooded hold 0x7f080528 and 0x7f080529. Only the added ed
   * tells them apart, and the shorter one sorts first.
   */
  public static final int icon_comment_good=0x7f080528;

  public static final int icon_comment_gooded=0x7f080529;

  public static final int icon_comment_noexplain=0x7f08052a;

  public static final int icon_common_back=0x7f08052b;

  public static final int icon_competition_countdown=0x7f08052c;

  public static final int icon_competition_no1=0x7f08052d;

  public static final int icon_competition_no2=0x7f08052e;

  public static final int icon_competition_no3=0x7f08052f;

  public static final int icon_componnet_link_delete=0x7f080530;

  public static final int icon_connect_contacts=0x7f080531;

  public static final int icon_connect_weibo=0x7f080532;

  public static final int icon_content_collection=0x7f080533;

  public static final int icon_content_collection_ed=0x7f080534;

  public static final int icon_content_collection_praised=0x7f080535;

  public static final int icon_content_collection_selector=0x7f080536;

  public static final int icon_content_comment=0x7f080537;

  public static final int icon_content_comment_praise=0x7f080538;

  public static final int icon_content_comment_praised=0x7f080539;

  public static final int icon_content_edit=0x7f08053a;

  public static final int icon_content_explain=0x7f08053b;

  public static final int icon_content_more=0x7f08053c;

  public static final int icon_content_page_add_photo=0x7f08053d;

  public static final int icon_content_play=0x7f08053e;

  public static final int icon_content_praise_normal=0x7f08053f;

  public static final int icon_content_praise_selector=0x7f080540;

  public static final int icon_content_praised=0x7f080541;

  public static final int icon_content_share=0x7f080542;

  public static final int icon_content_step_normal=0x7f080543;

  public static final int icon_content_step_selector=0x7f080544;

  public static final int icon_content_stepped=0x7f080545;

  public static final int icon_contributions_the_topic=0x7f080546;

  public static final int icon_create_question_photo=0x7f080547;

  public static final int icon_create_question_search=0x7f080548;

  public static final int icon_create_question_voice=0x7f080549;

  public static final int icon_discuss_create_btn=0x7f08054a;

  public static final int icon_discuss_new_topics=0x7f08054b;

  public static final int icon_discuss_tag_essence=0x7f08054c;

  public static final int icon_discuss_tag_top=0x7f08054d;

  public static final int icon_discuss_toolbar_comment=0x7f08054e;

  public static final int icon_discuss_toolbar_good=0x7f08054f;

  public static final int icon_discuss_toolbar_share=0x7f080550;

  public static final int icon_discuss_toolbar_ungood=0x7f080551;

  public static final int icon_discussion_boutique_normal=0x7f080552;

  public static final int icon_discussion_boutique_pressed=0x7f080553;

  public static final int icon_discussion_pit_normal=0x7f080554;

  public static final int icon_discussion_pit_pressed=0x7f080555;

  public static final int icon_expert_rank_arrow_down=0x7f080556;

  public static final int icon_favorite_all=0x7f080557;

  public static final int icon_feed_bottom_relation_question=0x7f080558;

  public static final int icon_fighting_delete=0x7f080559;

  public static final int icon_fighting_dividing_line=0x7f08055a;

  public static final int icon_fighting_flag=0x7f08055b;

  public static final int icon_fighting_recording=0x7f08055c;

  public static final int icon_fighting_time=0x7f08055d;

  public static final int icon_fighting_total_score=0x7f08055e;

  public static final int icon_float_video_close=0x7f08055f;

  public static final int icon_follow_magazine=0x7f080560;

  public static final int icon_following_all=0x7f080561;

  public static final int icon_friend_add=0x7f080562;

  public static final int icon_friend_address_book=0x7f080563;

  public static final int icon_friend_circle=0x7f080564;

  public static final int icon_friend_fans=0x7f080565;

  public static final int icon_friend_qq=0x7f080566;

  public static final int icon_friend_qzone=0x7f080567;

  public static final int icon_friend_weibo=0x7f080568;

  public static final int icon_friend_weixin=0x7f080569;

  public static final int icon_game_result_bs_tip=0x7f08056a;

  public static final int icon_game_result_history_tip=0x7f08056b;

  public static final int icon_game_share=0x7f08056c;

  public static final int icon_gif=0x7f08056d;

  public static final int icon_hot=0x7f08056e;

  public static final int icon_icon_ranking_no1=0x7f08056f;

  public static final int icon_icon_ranking_no2=0x7f080570;

  public static final int icon_icon_ranking_no3=0x7f080571;

  public static final int icon_info_comment=0x7f080572;

  public static final int icon_info_good=0x7f080573;

  public static final int icon_info_pass=0x7f080574;

  public static final int icon_info_ungood=0x7f080575;

  public static final int icon_info_unpass=0x7f080576;

  public static final int icon_interest_add=0x7f080577;

  public static final int icon_invite_popup_close=0x7f080578;

  public static final int icon_item_video_back=0x7f080579;

  public static final int icon_item_video_comment=0x7f08057a;

  public static final int icon_item_video_favorite=0x7f08057b;

  public static final int icon_item_video_favorited=0x7f08057c;

  public static final int icon_item_video_float=0x7f08057d;

  public static final int icon_item_video_like=0x7f08057e;

  public static final int icon_item_video_liked=0x7f08057f;

  public static final int icon_item_video_mute=0x7f080580;

  public static final int icon_item_video_orientation=0x7f080581;

  public static final int icon_item_video_pause=0x7f080582;

  public static final int icon_item_video_play=0x7f080583;

  public static final int icon_item_video_question=0x7f080584;

  public static final int icon_item_video_screenshot_question=0x7f080585;

  public static final int icon_item_video_share=0x7f080586;

  public static final int icon_item_video_tag_collection=0x7f080587;

  public static final int icon_item_video_tag_topic=0x7f080588;

  public static final int icon_item_video_unlike=0x7f080589;

  public static final int icon_item_video_unliked=0x7f08058a;

  public static final int icon_item_video_unmute=0x7f08058b;

  public static final int icon_link_browser_advance=0x7f08058c;

  public static final int icon_link_browser_advance_activation=0x7f08058d;

  public static final int icon_link_browser_refresh=0x7f08058e;

  public static final int icon_link_browser_refresh_activation=0x7f08058f;

  public static final int icon_link_browser_retreat=0x7f080590;

  public static final int icon_link_browser_retreat_activation=0x7f080591;

  public static final int icon_link_cut_tips=0x7f080592;

  public static final int icon_link_img_cut=0x7f080593;

  public static final int icon_local_pic=0x7f080594;

  public static final int icon_login_arrow_right=0x7f080595;

  public static final int icon_login_phone=0x7f080596;

  public static final int icon_login_qq=0x7f080597;

  public static final int icon_login_weibo=0x7f080598;

  public static final int icon_login_weixin=0x7f080599;

  public static final int icon_longpic=0x7f08059a;

  public static final int icon_magazine_edit=0x7f08059b;

  public static final int icon_magazine_new=0x7f08059c;

  public static final int icon_magazine_new_collect=0x7f08059d;

  public static final int icon_magazine_question_count=0x7f08059e;

  public static final int icon_magazineinfo_collect_small=0x7f08059f;

  public static final int icon_magazineinfo_topic_small=0x7f0805a0;

  public static final int icon_main_home_plus=0x7f0805a1;

  public static final int icon_media_expired=0x7f0805a2;

  public static final int icon_multi_photo_arrow_down=0x7f0805a3;

  public static final int icon_multi_photo_arrow_up=0x7f0805a4;

  public static final int icon_multi_photo_page_pic_camera=0x7f0805a5;

  public static final int icon_multi_photo_page_pic_default=0x7f0805a6;

  public static final int icon_music_blue_close=0x7f0805a7;

  public static final int icon_music_blue_open=0x7f0805a8;

  /**
   * The five icon_music_from_mask_ names (0x7f0805a9 to 0x7f0805ad) come before the two lyric
   * entries and the five plain icon_music_mask_ names (0x7f0805b0 to 0x7f0805b4), by the letters
   * f, l and m. Numbered masks line up at the same offsets in both sets, 7 apart: 0x5b0 − 0x5a9 =
   * 7.
   */
  public static final int icon_music_from_mask_1=0x7f0805a9;

  public static final int icon_music_from_mask_2=0x7f0805aa;

  public static final int icon_music_from_mask_3=0x7f0805ab;

  public static final int icon_music_from_mask_4=0x7f0805ac;

  public static final int icon_music_from_mask_5=0x7f0805ad;

  public static final int icon_music_lyric_pause=0x7f0805ae;

  public static final int icon_music_lyric_play=0x7f0805af;

  public static final int icon_music_mask_1=0x7f0805b0;

  public static final int icon_music_mask_2=0x7f0805b1;

  public static final int icon_music_mask_3=0x7f0805b2;

  public static final int icon_music_mask_4=0x7f0805b3;

  public static final int icon_music_mask_5=0x7f0805b4;

  public static final int icon_music_pause=0x7f0805b5;

  public static final int icon_music_play=0x7f0805b6;

  public static final int icon_my_achievement=0x7f0805b7;

  public static final int icon_my_contribution=0x7f0805b8;

  public static final int icon_my_explain=0x7f0805b9;

  public static final int icon_my_friend=0x7f0805ba;

  public static final int icon_my_history=0x7f0805bb;

  public static final int icon_my_interest=0x7f0805bc;

  public static final int icon_my_list_arrow=0x7f0805bd;

  public static final int icon_my_magazine=0x7f0805be;

  public static final int icon_my_result=0x7f0805bf;

  public static final int icon_my_reward=0x7f0805c0;

  public static final int icon_my_setting=0x7f0805c1;

  public static final int icon_my_shop=0x7f0805c2;

  public static final int icon_no_contribution=0x7f0805c3;

  public static final int icon_no_follow=0x7f0805c4;

  public static final int icon_no_magazine=0x7f0805c5;

  public static final int icon_no_result=0x7f0805c6;

  public static final int icon_notification_chat=0x7f0805c7;

  public static final int icon_notification_common=0x7f0805c8;

  public static final int icon_people_leader=0x7f0805c9;

  public static final int icon_people_leader_deputy=0x7f0805ca;

  public static final int icon_play_sound=0x7f0805cb;

  public static final int icon_play_sound_btn=0x7f0805cc;

  public static final int icon_play_sound_off=0x7f0805cd;

  public static final int icon_play_sound_on=0x7f0805ce;

  public static final int icon_plus_arrow_right=0x7f0805cf;

  public static final int icon_plus_check_question=0x7f0805d0;

  public static final int icon_plus_check_question_pressed=0x7f0805d1;

  public static final int icon_plus_check_selector=0x7f0805d2;

  public static final int icon_plus_close=0x7f0805d3;

  public static final int icon_plus_delete_attachment=0x7f0805d4;

  public static final int icon_plus_image_select=0x7f0805d5;

  public static final int icon_plus_link=0x7f0805d6;

  public static final int icon_plus_link_default=0x7f0805d7;

  public static final int icon_plus_link_pressed=0x7f0805d8;

  public static final int icon_plus_link_selector=0x7f0805d9;

  public static final int icon_plus_link_tips=0x7f0805da;

  public static final int icon_plus_pic=0x7f0805db;

  public static final int icon_plus_pic_delete=0x7f0805dc;

  public static final int icon_plus_pic_pressed=0x7f0805dd;

  public static final int icon_plus_picture_selector=0x7f0805de;

  public static final int icon_plus_quesion=0x7f0805df;

  public static final int icon_plus_quesion_pressed=0x7f0805e0;

  public static final int icon_plus_quesion_selector=0x7f0805e1;

  public static final int icon_plus_set_post=0x7f0805e2;

  public static final int icon_plus_set_question=0x7f0805e3;

  public static final int icon_plus_slogan=0x7f0805e4;

  public static final int icon_plus_start_match=0x7f0805e5;

  public static final int icon_plus_super_power=0x7f0805e6;

  public static final int icon_plus_theme_selected=0x7f0805e7;

  public static final int icon_plus_theme_unselected=0x7f0805e8;

  public static final int icon_plus_toolbar_emoji=0x7f0805e9;

  public static final int icon_plus_toolbar_keyboard_folding=0x7f0805ea;

  public static final int icon_plus_toolbar_keyboard_open=0x7f0805eb;

  public static final int icon_plus_toolbar_link=0x7f0805ec;

  public static final int icon_plus_toolbar_link_disable=0x7f0805ed;

  public static final int icon_plus_toolbar_pic=0x7f0805ee;

  public static final int icon_plus_toolbar_pic_disable=0x7f0805ef;

  public static final int icon_plus_type=0x7f0805f0;

  public static final int icon_plus_type_pressed=0x7f0805f1;

  public static final int icon_plus_type_selector=0x7f0805f2;

  public static final int icon_point_text=0x7f0805f3;

  public static final int icon_pop_ququ_close=0x7f0805f4;

  public static final int icon_pop_title_pk=0x7f0805f5;

  public static final int icon_post_message_voice=0x7f0805f6;

  public static final int icon_post_message_voice_from=0x7f0805f7;

  public static final int icon_profile_achievement=0x7f0805f8;

  public static final int icon_profile_add=0x7f0805f9;

  public static final int icon_profile_back=0x7f0805fa;

  public static final int icon_profile_blacklist=0x7f0805fb;

  public static final int icon_profile_center_card=0x7f0805fc;

  public static final int icon_profile_challenge=0x7f0805fd;

  public static final int icon_profile_change_album=0x7f0805fe;

  public static final int icon_profile_chat=0x7f0805ff;

  /**
   * icon_profile_coin takes 0x7f080600, decimal 2131232256, directly after icon_profile_chat at
   * 0x7f0805ff. ch precedes co because h is below o.
   */
  public static final int icon_profile_coin=0x7f080600;

  public static final int icon_profile_daynight=0x7f080601;

  public static final int icon_profile_follow=0x7f080602;

  public static final int icon_profile_friend=0x7f080603;

  public static final int icon_profile_grade_action=0x7f080604;

  public static final int icon_profile_history=0x7f080605;

  public static final int icon_profile_invite=0x7f080606;

  public static final int icon_profile_like=0x7f080607;

  public static final int icon_profile_location=0x7f080608;

  public static final int icon_profile_magazine_bottom_bg=0x7f080609;

  public static final int icon_profile_magazine_text_line=0x7f08060a;

  public static final int icon_profile_match=0x7f08060b;

  public static final int icon_profile_more=0x7f08060c;

  public static final int icon_profile_qr_scan=0x7f08060d;

  public static final int icon_profile_search=0x7f08060e;

  public static final int icon_profile_setting=0x7f08060f;

  public static final int icon_profile_setting_female=0x7f080610;

  public static final int icon_profile_setting_male=0x7f080611;

  public static final int icon_profile_sina=0x7f080612;

  public static final int icon_profile_unfollow=0x7f080613;

  public static final int icon_profile_vs=0x7f080614;

  public static final int icon_profile_wrong=0x7f080615;

  public static final int icon_question_status_checked=0x7f080616;

  public static final int icon_question_status_pending=0x7f080617;

  public static final int icon_question_status_rejected=0x7f080618;

  public static final int icon_ququ_dada=0x7f080619;

  public static final int icon_recorder_right=0x7f08061a;

  public static final int icon_recorder_rubbish=0x7f08061b;

  public static final int icon_reference_next_disabled=0x7f08061c;

  public static final int icon_reference_next_enabled=0x7f08061d;

  public static final int icon_reference_previous_disabled=0x7f08061e;

  public static final int icon_reference_previous_enabled=0x7f08061f;

  public static final int icon_results_share=0x7f080620;

  public static final int icon_results_vs=0x7f080621;

  public static final int icon_screen_share_heart=0x7f080622;

  public static final int icon_search=0x7f080623;

  public static final int icon_send_post_face=0x7f080624;

  public static final int icon_send_post_link=0x7f080625;

  public static final int icon_send_post_link_bubble=0x7f080626;

  public static final int icon_send_post_mention=0x7f080627;

  public static final int icon_send_post_photo=0x7f080628;

  public static final int icon_send_post_photo_delete=0x7f080629;

  public static final int icon_send_post_ugc=0x7f08062a;

  public static final int icon_send_post_ugc_no=0x7f08062b;

  public static final int icon_send_post_voice=0x7f08062c;

  public static final int icon_setting_about=0x7f08062d;

  public static final int icon_setting_account=0x7f08062e;

  public static final int icon_setting_action_arrow=0x7f08062f;

  public static final int icon_setting_cache=0x7f080630;

  public static final int icon_setting_checked=0x7f080631;

  public static final int icon_setting_dada=0x7f080632;

  public static final int icon_setting_day_night=0x7f080633;

  public static final int icon_setting_display_preference=0x7f080634;

  public static final int icon_setting_feedback=0x7f080635;

  public static final int icon_setting_notification=0x7f080636;

  public static final int icon_setting_pk=0x7f080637;

  public static final int icon_setting_privacy=0x7f080638;

  public static final int icon_setting_star=0x7f080639;

  public static final int icon_setting_teenage_mode=0x7f08063a;

  public static final int icon_share_collect=0x7f08063b;

  public static final int icon_share_copy=0x7f08063c;

  public static final int icon_share_delete=0x7f08063d;

  public static final int icon_share_friend=0x7f08063e;

  public static final int icon_share_game_result=0x7f08063f;

  public static final int icon_share_over=0x7f080640;

  public static final int icon_share_pycircle=0x7f080641;

  public static final int icon_share_qq=0x7f080642;

  public static final int icon_share_qzone=0x7f080643;

  public static final int icon_share_report=0x7f080644;

  public static final int icon_share_repost=0x7f080645;

  public static final int icon_share_save_pic=0x7f080646;

  public static final int icon_share_uncollect=0x7f080647;

  public static final int icon_share_wechat=0x7f080648;

  public static final int icon_share_weibo=0x7f080649;

  public static final int icon_sidebar_competition=0x7f08064a;

  public static final int icon_sidebar_contribution=0x7f08064b;

  public static final int icon_sidebar_discussions=0x7f08064c;

  public static final int icon_sidebar_dynamic=0x7f08064d;

  public static final int icon_sidebar_friends=0x7f08064e;

  public static final int icon_sidebar_home=0x7f08064f;

  public static final int icon_sidebar_messages=0x7f080650;

  public static final int icon_sidebar_settings=0x7f080651;

  public static final int icon_sidebar_topic=0x7f080652;

  public static final int icon_sign_blob_center_left=0x7f080653;

  public static final int icon_sign_blob_center_right=0x7f080654;

  public static final int icon_sign_blob_top_right=0x7f080655;

  public static final int icon_sign_close=0x7f080656;

  public static final int icon_sign_reward_tip=0x7f080657;

  public static final int icon_sign_title_decoration_left=0x7f080658;

  public static final int icon_sign_title_decoration_right=0x7f080659;

  public static final int icon_square_new=0x7f08065a;

  public static final int icon_square_topic_hot=0x7f08065b;

  public static final int icon_square_topic_recent_vs=0x7f08065c;

  public static final int icon_square_topic_update=0x7f08065d;

  public static final int icon_star_grey=0x7f08065e;

  public static final int icon_star_half=0x7f08065f;

  public static final int icon_star_red=0x7f080660;

  public static final int icon_start_btn_endless=0x7f080661;

  public static final int icon_start_btn_random=0x7f080662;

  public static final int icon_start_btn_till_end=0x7f080663;

  public static final int icon_start_close=0x7f080664;

  public static final int icon_start_life=0x7f080665;

  public static final int icon_start_search_friend=0x7f080666;

  /**
   * Fifteen icon_tab_ names fill 0x7f080667 through 0x7f080675. icon_tab_add stands alone, and
   * each of the seven other tabs is followed by its _pressed form. So for any of those seven, the
   * pressed constant is one above the plain one.
   */
  public static final int icon_tab_add=0x7f080667;

  public static final int icon_tab_competition=0x7f080668;

  public static final int icon_tab_competition_pressed=0x7f080669;

  public static final int icon_tab_game=0x7f08066a;

  public static final int icon_tab_game_pressed=0x7f08066b;

  public static final int icon_tab_index=0x7f08066c;

  public static final int icon_tab_index_pressed=0x7f08066d;

  public static final int icon_tab_me=0x7f08066e;

  public static final int icon_tab_me_pressed=0x7f08066f;

  public static final int icon_tab_message=0x7f080670;

  public static final int icon_tab_message_pressed=0x7f080671;

  public static final int icon_tab_square=0x7f080672;

  public static final int icon_tab_square_pressed=0x7f080673;

  public static final int icon_tab_start=0x7f080674;

  public static final int icon_tab_start_pressed=0x7f080675;

  public static final int icon_text_close=0x7f080676;

  public static final int icon_theme_add=0x7f080677;

  public static final int icon_theme_sound_normal=0x7f080678;

  public static final int icon_theme_sound_pressed=0x7f080679;

  public static final int icon_title_back_orange=0x7f08067a;

  public static final int icon_title_back_white=0x7f08067b;

  public static final int icon_title_battle=0x7f08067c;

  public static final int icon_title_battle_disable=0x7f08067d;

  public static final int icon_title_more=0x7f08067e;

  public static final int icon_title_search=0x7f08067f;

  public static final int icon_title_search_orange=0x7f080680;

  public static final int icon_title_search_white=0x7f080681;

  public static final int icon_title_sign_reward=0x7f080682;

  public static final int icon_toolbar_good=0x7f080683;

  public static final int icon_toolbar_gooded=0x7f080684;

  public static final int icon_toolbar_magazine=0x7f080685;

  public static final int icon_toolbar_ungooded=0x7f080686;

  public static final int icon_topic_all=0x7f080687;

  public static final int icon_topics_fun=0x7f080688;

  public static final int icon_topics_sound_tag=0x7f080689;

  public static final int icon_unchoose=0x7f08068a;

  public static final int icon_user_vs=0x7f08068b;

  public static final int icon_video_brightness=0x7f08068c;

  public static final int icon_video_forwarding=0x7f08068d;

  public static final int icon_video_full_arrow_down=0x7f08068e;

  public static final int icon_video_full_arrow_up=0x7f08068f;

  public static final int icon_video_full_circle=0x7f080690;

  public static final int icon_video_full_close=0x7f080691;

  public static final int icon_video_full_download=0x7f080692;

  public static final int icon_video_full_pause=0x7f080693;

  public static final int icon_video_full_play=0x7f080694;

  public static final int icon_video_pause_min=0x7f080695;

  public static final int icon_video_play=0x7f080696;

  public static final int icon_video_play_min=0x7f080697;

  public static final int icon_video_rewind=0x7f080698;

  public static final int icon_video_volume=0x7f080699;

  public static final int icon_volume_close=0x7f08069a;

  public static final int icon_volume_open=0x7f08069b;

  public static final int icon_web_back=0x7f08069c;

  public static final int icon_web_next=0x7f08069d;

  public static final int icon_web_ququshare2=0x7f08069e;

  public static final int icon_web_write_description=0x7f08069f;

  /**
   * Starts 41 img_ names from 0x7f0806a0 to img_title_sign_reward at 0x7f0806c8 (0x6c8 − 0x6a0 + 1
   * = 41). img_ follows icon_ because m is above c at the second character.
   */
  public static final int img_about_logo=0x7f0806a0;

  public static final int img_about_logo_title=0x7f0806a1;

  public static final int img_account_btn_invalid=0x7f0806a2;

  public static final int img_account_btn_valid=0x7f0806a3;

  public static final int img_best_answer=0x7f0806a4;

  public static final int img_bg_feed_content_voice=0x7f0806a5;

  public static final int img_bg_sign_reward=0x7f0806a6;

  public static final int img_common_upgrade_header=0x7f0806a7;

  public static final int img_contributions_not_by=0x7f0806a8;

  public static final int img_contributions_off_the_assembly_line=0x7f0806a9;

  public static final int img_contributions_on_line=0x7f0806aa;

  public static final int img_contributions_pending=0x7f0806ab;

  public static final int img_daily_sign_header=0x7f0806ac;

  public static final int img_fighting_a_new_high_score=0x7f0806ad;

  public static final int img_fighting_devil_appears=0x7f0806ae;

  public static final int img_fighting_emitted_light=0x7f0806af;

  public static final int img_fighting_head_portrait=0x7f0806b0;

  public static final int img_fighting_pity=0x7f0806b1;

  public static final int img_link_how2=0x7f0806b2;

  public static final int img_link_tips=0x7f0806b3;

  public static final int img_link_tips_bg=0x7f0806b4;

  public static final int img_magazine_default=0x7f0806b5;

  public static final int img_play_props_like_normal=0x7f0806b6;

  public static final int img_play_props_liked=0x7f0806b7;

  public static final int img_play_props_not_like_normal=0x7f0806b8;

  public static final int img_play_props_not_liked=0x7f0806b9;

  public static final int img_play_result_rule_pop_title=0x7f0806ba;

  public static final int img_post_share_qr=0x7f0806bb;

  public static final int img_profile_doctor_honor=0x7f0806bc;

  public static final int img_registered_type1=0x7f0806bd;

  public static final int img_registered_type2=0x7f0806be;

  public static final int img_results_ranking=0x7f0806bf;

  public static final int img_screen_logo=0x7f0806c0;

  public static final int img_screen_share_bubble_one=0x7f0806c1;

  public static final int img_screen_share_bubble_two=0x7f0806c2;

  public static final int img_screen_share_circle=0x7f0806c3;

  public static final int img_screen_share_matrix_half=0x7f0806c4;

  public static final int img_screen_share_matrix_quarter=0x7f0806c5;

  public static final int img_screen_share_user_btn=0x7f0806c6;

  public static final int img_screen_share_user_qr_hint=0x7f0806c7;

  public static final int img_title_sign_reward=0x7f0806c8;

  public static final int indicator_arrow=0x7f0806c9;

  public static final int indicator_bg_bottom=0x7f0806ca;

  public static final int indicator_bg_top=0x7f0806cb;

  public static final int interest_btn_selector=0x7f0806cc;

  public static final int interest_item_mask=0x7f0806cd;

  public static final int item_decoration_20=0x7f0806ce;

  public static final int item_divide_line=0x7f0806cf;

  public static final int item_video_gesture_progress_bar=0x7f0806d0;

  public static final int item_video_seek_thumb=0x7f0806d1;

  public static final int iv_face=0x7f0806d2;

  public static final int iv_face_pressed=0x7f0806d3;

  public static final int juyouqu_dialog_bg=0x7f0806d4;

  public static final int juyouqu_dialog_btn_bg=0x7f0806d5;

  public static final int keyboard=0x7f0806d6;

  /**
   * line, line_comment_separate_upright and linear_seek_bar_progress_drawable take 0x7f0806d7 to
   * 0x7f0806d9. The underscore (0x5F) is below a (0x61), so line_ sorts ahead of linear.
   */
  public static final int line=0x7f0806d7;

  public static final int line_comment_separate_upright=0x7f0806d8;

  public static final int linear_seek_bar_progress_drawable=0x7f0806d9;

  public static final int ling=0x7f0806da;

  public static final int link_bg=0x7f0806db;

  public static final int link_web_view_confirm_btn=0x7f0806dc;

  public static final int link_web_view_confirm_btn_text_bg=0x7f0806dd;

  /**
   * load_animation and the load_play_ names sort ahead of loading_1 because, after load, the
   * underscore (0x5F) is below i (0x69). load_animation takes 0x7f0806de.
   */
  public static final int load_animation=0x7f0806de;

  public static final int load_play_loading_center_vs=0x7f0806df;

  public static final int load_play_loading_center_vs_bg=0x7f0806e0;

  public static final int load_play_waiting_center_circle=0x7f0806e1;

  public static final int load_play_waiting_center_pointer=0x7f0806e2;

  public static final int load_play_waiting_center_vs=0x7f0806e3;

  /**
   * loading_1 through loading_12 take 0x7f0806e4 to 0x7f0806ef in the text order 1, 10, 11, 12, 2
   * through 9. loading_10 is thus 0x7f0806e5, one above loading_1, and loading_2 is 0x7f0806e8.
   * Frame-by-frame use has to list the fields by name rather than step through values.
   */
  public static final int loading_1=0x7f0806e4;

  public static final int loading_10=0x7f0806e5;

  public static final int loading_11=0x7f0806e6;

  public static final int loading_12=0x7f0806e7;

  public static final int loading_2=0x7f0806e8;

  public static final int loading_3=0x7f0806e9;

  public static final int loading_4=0x7f0806ea;

  public static final int loading_5=0x7f0806eb;

  public static final int loading_6=0x7f0806ec;

  public static final int loading_7=0x7f0806ed;

  public static final int loading_8=0x7f0806ee;

  public static final int loading_9=0x7f0806ef;

  /**
   * loading_bar takes 0x7f0806f0 after loading_9 at 0x7f0806ef, because the digit 9 (0x39) is
   * below b (0x62). All the digit-suffixed loading_ names therefore come before the lettered ones.
   */
  public static final int loading_bar=0x7f0806f0;

  public static final int loading_bar_circle_inner=0x7f0806f1;

  public static final int loading_bar_circle_outer=0x7f0806f2;

  public static final int loading_bar_small=0x7f0806f3;

  public static final int loading_icon_down=0x7f0806f4;

  public static final int loading_icon_round=0x7f0806f5;

  public static final int loading_image=0x7f0806f6;

  public static final int loading_image_bg=0x7f0806f7;

  public static final int login_basic_info_default_icon=0x7f0806f8;

  public static final int login_basic_info_female=0x7f0806f9;

  public static final int login_basic_info_female_selected=0x7f0806fa;

  public static final int login_basic_info_male=0x7f0806fb;

  public static final int login_basic_info_male_selected=0x7f0806fc;

  public static final int login_btn_phone_round=0x7f0806fd;

  public static final int login_btn_weixin_round=0x7f0806fe;

  public static final int login_btn_weixin_round_disabled=0x7f0806ff;

  /**
   * login_btn_wx_bg1 takes 0x7f080700, decimal 2131232512, right after
   * login_btn_weixin_round_disabled at 0x7f0806ff. we sorts before wx because e is below x.
   */
  public static final int login_btn_wx_bg1=0x7f080700;

  public static final int login_btn_wx_bg2=0x7f080701;

  public static final int login_edit_bg=0x7f080702;

  public static final int login_follow_select=0x7f080703;

  public static final int login_icon=0x7f080704;

  public static final int login_icon_bg=0x7f080705;

  public static final int login_logo_qq=0x7f080706;

  public static final int login_logo_wb=0x7f080707;

  /**
   * logo takes 0x7f080708 and its suffixed forms follow. logo_360 is first among them, because the
   * digit 3 is below every letter that begins the other suffixes.
   */
  public static final int logo=0x7f080708;

  public static final int logo_360=0x7f080709;

  public static final int logo_baidu=0x7f08070a;

  public static final int logo_einstein=0x7f08070b;

  public static final int logo_huawei=0x7f08070c;

  public static final int logo_lenovo=0x7f08070d;

  public static final int logo_myapp=0x7f08070e;

  public static final int lv_bg=0x7f08070f;

  public static final int magazine_create_close=0x7f080710;

  public static final int magazine_create_plus=0x7f080711;

  public static final int magazine_detail_btn_edit_bg=0x7f080712;

  public static final int magazine_detail_btn_follow_bg=0x7f080713;

  public static final int magazine_detail_btn_unfollow_bg=0x7f080714;

  public static final int magazine_detail_icon_edit=0x7f080715;

  public static final int magazine_detail_icon_follow=0x7f080716;

  public static final int magazine_list_item_check_selector=0x7f080717;

  public static final int magazine_list_item_checked=0x7f080718;

  public static final int magazine_list_item_unchecked=0x7f080719;

  public static final int magazine_private_lock=0x7f08071a;

  public static final int main_arrow_right=0x7f08071b;

  public static final int main_home_search_icon=0x7f08071c;

  public static final int match_loading_bar_bg=0x7f08071d;

  /**
   * Seven material_ic_ names fill 0x7f08071e to 0x7f080724. They follow the magazine and main
   * names because t is above g and i at the third character.
   */
  public static final int material_ic_calendar_black_24dp=0x7f08071e;

  public static final int material_ic_clear_black_24dp=0x7f08071f;

  public static final int material_ic_edit_black_24dp=0x7f080720;

  public static final int material_ic_keyboard_arrow_left_black_24dp=0x7f080721;

  public static final int material_ic_keyboard_arrow_right_black_24dp=0x7f080722;

  public static final int material_ic_menu_arrow_down_black_24dp=0x7f080723;

  public static final int material_ic_menu_arrow_up_black_24dp=0x7f080724;

  public static final int me_tab_selector=0x7f080725;

  public static final int message_chan_ico=0x7f080726;

  public static final int message_comments_icon=0x7f080727;

  public static final int message_detail_list_operation_btn_blue=0x7f080728;

  public static final int message_detail_list_operation_btn_gray=0x7f080729;

  public static final int message_detail_list_operation_btn_red=0x7f08072a;

  public static final int message_notice_add_friends=0x7f08072b;

  public static final int message_notice_at=0x7f08072c;

  public static final int message_notice_collection=0x7f08072d;

  public static final int message_notice_friends_vs_bg=0x7f08072e;

  public static final int message_notice_friends_vs_top=0x7f08072f;

  public static final int message_notice_icon=0x7f080730;

  public static final int message_notice_information=0x7f080731;

  public static final int mm_trans=0x7f080732;

  public static final int msg_icon_tiaozhanjilu_tip=0x7f080733;

  public static final int msg_tab_selector=0x7f080734;

  /**
   * Nine mtrl_ names fill 0x7f080735 to 0x7f08073d. mtrl_popupmenu_background and
   * mtrl_popupmenu_background_dark are adjacent at 0x7f08073b and 0x7f08073c by the prefix rule.
   */
  public static final int mtrl_dialog_background=0x7f080735;

  public static final int mtrl_dropdown_arrow=0x7f080736;

  public static final int mtrl_ic_arrow_drop_down=0x7f080737;

  public static final int mtrl_ic_arrow_drop_up=0x7f080738;

  public static final int mtrl_ic_cancel=0x7f080739;

  public static final int mtrl_ic_error=0x7f08073a;

  public static final int mtrl_popupmenu_background=0x7f08073b;

  public static final int mtrl_popupmenu_background_dark=0x7f08073c;

  public static final int mtrl_tabs_default_indicator=0x7f08073d;

  public static final int music_bg=0x7f08073e;

  public static final int music_cd=0x7f08073f;

  public static final int music_link_default=0x7f080740;

  public static final int music_pointer=0x7f080741;

  public static final int music_replay=0x7f080742;

  public static final int myself_not_read_msg_bg_shape=0x7f080743;

  public static final int myself_progress_layer_list_drawable=0x7f080744;

  public static final int navigation_empty_icon=0x7f080745;

  public static final int new_filter_button_normal=0x7f080746;

  public static final int new_filter_button_press=0x7f080747;

  /**
   * Eleven notification_ names take 0x7f080748 to 0x7f080752, and
   * notify_panel_notification_icon_bg follows at 0x7f080753. notifi precedes notify because i is
   * below y at the sixth character.
   */
  public static final int notification_action_background=0x7f080748;

  public static final int notification_bg=0x7f080749;

  public static final int notification_bg_low=0x7f08074a;

  public static final int notification_bg_low_normal=0x7f08074b;

  public static final int notification_bg_low_pressed=0x7f08074c;

  public static final int notification_bg_normal=0x7f08074d;

  public static final int notification_bg_normal_pressed=0x7f08074e;

  public static final int notification_icon_background=0x7f08074f;

  public static final int notification_template_icon_bg=0x7f080750;

  public static final int notification_template_icon_low_bg=0x7f080751;

  public static final int notification_tile_bg=0x7f080752;

  public static final int notify_panel_notification_icon_bg=0x7f080753;

  public static final int page_indicator_bg=0x7f080754;

  public static final int page_indicator_focused=0x7f080755;

  public static final int page_indicator_unfocused=0x7f080756;

  public static final int play_game_waiting_check_no=0x7f080757;

  public static final int play_result_ad_icon=0x7f080758;

  public static final int play_result_draw=0x7f080759;

  public static final int play_result_lose=0x7f08075a;

  public static final int play_result_waiting=0x7f08075b;

  public static final int play_result_waiting_anyone=0x7f08075c;

  public static final int play_result_win=0x7f08075d;

  public static final int point=0x7f08075e;

  public static final int post_message_close=0x7f08075f;

  public static final int post_message_found_new_link=0x7f080760;

  public static final int profile_center_chat=0x7f080761;

  public static final int profile_center_vs=0x7f080762;

  public static final int profile_doc_empty1=0x7f080763;

  public static final int profile_doc_empty2=0x7f080764;

  public static final int profile_edit_picture_icon=0x7f080765;

  public static final int profile_icon_huanpi=0x7f080766;

  public static final int profile_icon_jianyi=0x7f080767;

  public static final int profile_icon_jiexi=0x7f080768;

  public static final int profile_icon_lishi=0x7f080769;

  public static final int profile_icon_renwu=0x7f08076a;

  public static final int profile_icon_setting=0x7f08076b;

  public static final int profile_icon_shangdian=0x7f08076c;

  public static final int profile_icon_shoucang=0x7f08076d;

  public static final int profile_icon_tiezi=0x7f08076e;

  public static final int profile_icon_timu=0x7f08076f;

  public static final int profile_level_progress=0x7f080770;

  public static final int profile_userinfo_bg=0x7f080771;

  public static final int progress_create_question_succeed_bg=0x7f080772;

  public static final int progress_style=0x7f080773;

  /**
   * The three psot_message_ names follow progress_style at 0x7f080773, since s is above r at the
   * second character. They take 0x7f080774 to 0x7f080776. The names stand as spelled, and their
   * spelling is what places them here.
   */
  public static final int psot_message_btn_link=0x7f080774;

  public static final int psot_message_btn_video=0x7f080775;

  public static final int psot_message_btn_voice=0x7f080776;

  public static final int push_pure_close=0x7f080777;

  public static final int question_audit_happy=0x7f080778;

  public static final int question_audit_pass=0x7f080779;

  public static final int question_audit_refuse=0x7f08077a;

  public static final int question_audit_rule_bg=0x7f08077b;

  public static final int question_audit_sad=0x7f08077c;

  public static final int question_best_explain_img=0x7f08077d;

  public static final int question_card_bottom_bg=0x7f08077e;

  public static final int question_card_circle_tag=0x7f08077f;

  public static final int question_card_top_bg=0x7f080780;

  public static final int question_check_answer=0x7f080781;

  public static final int question_check_duplicate=0x7f080782;

  public static final int question_checkbox_icon_normal=0x7f080783;

  public static final int question_checkbox_icon_press=0x7f080784;

  public static final int question_checkbox_selector=0x7f080785;

  public static final int question_collect_2_magazine=0x7f080786;

  public static final int question_detail_check_btn_green=0x7f080787;

  public static final int question_detail_check_btn_yellow=0x7f080788;

  public static final int question_favour=0x7f080789;

  public static final int question_share=0x7f08078a;

  public static final int question_tool_bar_comment=0x7f08078b;

  public static final int question_tool_bar_complain=0x7f08078c;

  public static final int question_tool_bar_delete=0x7f08078d;

  public static final int question_tool_bar_explain=0x7f08078e;

  public static final int question_tool_bar_pass_press=0x7f08078f;

  public static final int question_tool_bar_pass_unpress=0x7f080790;

  public static final int question_tool_bar_reedit=0x7f080791;

  public static final int question_tool_bar_unpass_press=0x7f080792;

  public static final int question_tool_bar_unpass_unpress=0x7f080793;

  public static final int question_unfavour=0x7f080794;

  /**
   * rank_tab_item_china, city, friend and school take 0x7f080795 to 0x7f080798, in letter order,
   * not in the order of any tab layout.
   */
  public static final int rank_tab_item_china=0x7f080795;

  public static final int rank_tab_item_city=0x7f080796;

  public static final int rank_tab_item_friend=0x7f080797;

  public static final int rank_tab_item_school=0x7f080798;

  public static final int rect_btn_green=0x7f080799;

  public static final int rect_frame_blue=0x7f08079a;

  public static final int rect_frame_green=0x7f08079b;

  public static final int rect_frame_pink=0x7f08079c;

  public static final int rect_frame_purple=0x7f08079d;

  public static final int rect_frame_white=0x7f08079e;

  public static final int rect_frame_yellow=0x7f08079f;

  public static final int rectangle_botton_radius_cc444444_bg=0x7f0807a0;

  public static final int rectangle_botton_right_fd674e_bg=0x7f0807a1;

  public static final int rectangle_radius_999999_stroke_white_bg=0x7f0807a2;

  public static final int rectangle_radius_black_bg=0x7f0807a3;

  public static final int rectangle_radius_gray_stroke_white_bg=0x7f0807a4;

  public static final int rectangle_radius_white_bg=0x7f0807a5;

  public static final int red_bg=0x7f0807a6;

  public static final int register_gender_female_selector=0x7f0807a7;

  public static final int register_gender_male_selector=0x7f0807a8;

  public static final int report_check=0x7f0807a9;

  public static final int report_uncheck=0x7f0807aa;

  public static final int retry_btn_default=0x7f0807ab;

  public static final int retry_btn_press=0x7f0807ac;

  public static final int retry_btn_selector=0x7f0807ad;

  public static final int round_green=0x7f0807ae;

  public static final int round_org=0x7f0807af;

  public static final int round_org_small=0x7f0807b0;

  public static final int round_outside=0x7f0807b1;

  /**
   * round_pass_1 through round_pass_6 take 0x7f0807b2 to 0x7f0807b7, and the three
   * round_rank_today_ names follow at 0x7f0807b8 to 0x7f0807ba. Single-digit suffixes keep value
   * order and suffix order together in both blocks.
   */
  public static final int round_pass_1=0x7f0807b2;

  public static final int round_pass_2=0x7f0807b3;

  public static final int round_pass_3=0x7f0807b4;

  public static final int round_pass_4=0x7f0807b5;

  public static final int round_pass_5=0x7f0807b6;

  public static final int round_pass_6=0x7f0807b7;

  public static final int round_rank_today_1=0x7f0807b8;

  public static final int round_rank_today_2=0x7f0807b9;

  public static final int round_rank_today_3=0x7f0807ba;

  public static final int round_red=0x7f0807bb;

  public static final int scroll_refresh_to_top_bg=0x7f0807bc;

  public static final int scroll_refresh_to_top_icon=0x7f0807bd;

  public static final int seek_bar_progress_drawable=0x7f0807be;

  public static final int seekbar_horizontal=0x7f0807bf;

  /**
   * The two selecotr_ names sort before every selector_ name, because after selec the letter o
   * (0x6F) is below t (0x74). They take 0x7f0807c0 and 0x7f0807c1.
   */
  public static final int selecotr_bg_play_props_like=0x7f0807c0;

  public static final int selecotr_bg_play_props_not_like=0x7f0807c1;

  public static final int selector_checked_text_mark=0x7f0807c2;

  public static final int selector_game_mode_dialog=0x7f0807c3;

  public static final int selector_game_mode_dialog_check_bg=0x7f0807c4;

  public static final int selector_item_video_favorite=0x7f0807c5;

  public static final int selector_item_video_like=0x7f0807c6;

  public static final int selector_item_video_play=0x7f0807c7;

  public static final int selector_item_video_unlike=0x7f0807c8;

  public static final int selector_item_video_volume=0x7f0807c9;

  public static final int selector_plus_topic_item_bg=0x7f0807ca;

  public static final int selector_reference_next=0x7f0807cb;

  public static final int selector_reference_previous=0x7f0807cc;

  public static final int selector_send_post_ugc=0x7f0807cd;

  public static final int selector_setting_account_phone=0x7f0807ce;

  public static final int selector_setting_account_qq=0x7f0807cf;

  public static final int selector_setting_account_wechat=0x7f0807d0;

  public static final int selector_setting_account_weibo=0x7f0807d1;

  public static final int selector_teenage_mode_confirm=0x7f0807d2;

  public static final int selector_teenage_mode_switch=0x7f0807d3;

  public static final int send_content_click_no=0x7f0807d4;

  public static final int send_content_click_ok=0x7f0807d5;

  public static final int send_content_follower_topic_dialog_left_btn_bg=0x7f0807d6;

  public static final int send_content_follower_topic_dialog_right_btn_bg=0x7f0807d7;

  public static final int send_content_forward_clean_text_bg=0x7f0807d8;

  public static final int send_key_choose_selector=0x7f0807d9;

  public static final int setting_line_bg=0x7f0807da;

  public static final int shadow=0x7f0807db;

  public static final int shadow_bottom=0x7f0807dc;

  public static final int shadow_left=0x7f0807dd;

  public static final int shadow_right=0x7f0807de;

  public static final int shape_float_window_background=0x7f0807df;

  public static final int shape_item_video_seek_thumb=0x7f0807e0;

  public static final int share_bg_topics=0x7f0807e1;

  public static final int share_game_result_app_name=0x7f0807e2;

  public static final int share_result_bottom_pk_tips_bg=0x7f0807e3;

  public static final int share_top_icon=0x7f0807e4;

  public static final int sidebar_divider=0x7f0807e5;

  /**
   * sound_0 through sound_3 take 0x7f0807e6 to 0x7f0807e9. With single digits, sound_n holds
   * 0x7f0807e6 + n, as long as no new sound_ name sorts into the block.
   */
  public static final int sound_0=0x7f0807e6;

  public static final int sound_1=0x7f0807e7;

  public static final int sound_2=0x7f0807e8;

  public static final int sound_3=0x7f0807e9;

  public static final int square_all_topic_bg=0x7f0807ea;

  public static final int square_expert_icon_superman=0x7f0807eb;

  public static final int square_fragment_search_shape=0x7f0807ec;

  public static final int square_inside=0x7f0807ed;

  public static final int square_outside=0x7f0807ee;

  public static final int square_popular_item_fire=0x7f0807ef;

  public static final int square_popular_item_vs=0x7f0807f0;

  public static final int square_topic_count_bg=0x7f0807f1;

  public static final int square_topic_header_switch_next=0x7f0807f2;

  public static final int start_check_question=0x7f0807f3;

  public static final int start_close=0x7f0807f4;

  public static final int start_set_question=0x7f0807f5;

  public static final int start_vs=0x7f0807f6;

  public static final int start_vs_friend=0x7f0807f7;

  public static final int stat_sys_third_app_notify=0x7f0807f8;

  public static final int switch_off=0x7f0807f9;

  public static final int switch_on=0x7f0807fa;

  public static final int tab_color_selector=0x7f0807fb;

  public static final int tab_crop_view_switch_selector=0x7f0807fc;

  public static final int tab_switch_selector=0x7f0807fd;

  public static final int tab_topic_expert_switch_selector=0x7f0807fe;

  public static final int test_custom_background=0x7f0807ff;

  /**
   * textview_green_border lands on 0x7f080800, decimal 2131232768, after test_custom_background at
   * 0x7f0807ff. tes precedes tex because s is below x.
   */
  public static final int textview_green_border=0x7f080800;

  /**
   * titile_tab_select precedes title_tab_select_color and title_tab_select_line because, after
   * tit, i is below l. It takes 0x7f080801.
   */
  public static final int titile_tab_select=0x7f080801;

  public static final int title_tab_select_color=0x7f080802;

  public static final int title_tab_select_line=0x7f080803;

  public static final int toggle_bg=0x7f080804;

  public static final int tool_bar_contribute_reedit=0x7f080805;

  public static final int tool_bar_expert_tips_bg=0x7f080806;

  public static final int tool_bar_pass_bg=0x7f080807;

  public static final int tool_bar_unpass_bg=0x7f080808;

  public static final int tooltip_frame_dark=0x7f080809;

  public static final int tooltip_frame_light=0x7f08080a;

  public static final int top_bottom_stroke_gray_bg=0x7f08080b;

  public static final int top_stroke_bg=0x7f08080c;

  public static final int topic_category_tab_item_all=0x7f08080d;

  public static final int topic_category_tab_item_hot=0x7f08080e;

  public static final int topic_category_tab_item_sound=0x7f08080f;

  public static final int topic_category_tab_item_staff=0x7f080810;

  public static final int topic_category_tab_item_update=0x7f080811;

  public static final int topic_detail_add_manager=0x7f080812;

  public static final int topic_detail_auditor_leader=0x7f080813;

  public static final int topic_detail_expert_btn_leaderboard=0x7f080814;

  public static final int topic_detail_expert_center_icon=0x7f080815;

  public static final int topic_detail_fight_default=0x7f080816;

  public static final int topic_detail_fight_lose=0x7f080817;

  public static final int topic_detail_fight_pk=0x7f080818;

  public static final int topic_detail_fight_tie=0x7f080819;

  public static final int topic_detail_fight_vs=0x7f08081a;

  public static final int topic_detail_fight_win=0x7f08081b;

  public static final int topic_detail_info_arrow_down=0x7f08081c;

  public static final int topic_detail_info_arrow_up=0x7f08081d;

  public static final int topic_detail_info_title_bg=0x7f08081e;

  public static final int topic_detail_menu_ct=0x7f08081f;

  public static final int topic_detail_menu_ft=0x7f080820;

  public static final int topic_detail_menu_sh=0x7f080821;

  public static final int topic_detail_question_header_current_btn_bg_shape=0x7f080822;

  public static final int topic_detail_question_header_question_btn_bg_shape=0x7f080823;

  public static final int topic_detail_search_icon=0x7f080824;

  public static final int topic_detail_title_arrow_right=0x7f080825;

  public static final int topic_detail_vs_item_avatar_default=0x7f080826;

  public static final int topic_expert_city_close=0x7f080827;

  public static final int topic_expert_header_despite=0x7f080828;

  public static final int topic_expert_header_despite_bg=0x7f080829;

  public static final int topic_expert_header_king=0x7f08082a;

  public static final int topic_expert_header_rule=0x7f08082b;

  public static final int topic_expert_header_share=0x7f08082c;

  public static final int topic_expert_location=0x7f08082d;

  public static final int topic_expert_rank_share_ct_top1=0x7f08082e;

  public static final int topic_expert_rank_share_ct_top2=0x7f08082f;

  public static final int topic_expert_rank_share_myrank_top=0x7f080830;

  public static final int topic_expert_rank_share_xb_top1=0x7f080831;

  public static final int topic_expert_rank_share_xb_top2=0x7f080832;

  public static final int topic_expert_rank_share_zs_top1=0x7f080833;

  public static final int topic_expert_rank_share_zs_top2=0x7f080834;

  public static final int topic_music_bg=0x7f080835;

  public static final int topic_music_cd=0x7f080836;

  public static final int topic_music_pointer=0x7f080837;

  public static final int topic_music_replay=0x7f080838;

  public static final int topic_search_no_topic_icon=0x7f080839;

  public static final int trans_radius_bg=0x7f08083a;

  /**
   * Starts 121 tt_ names from 0x7f08083b to tt_white_lefterbackicon_titlebar_press at 0x7f0808b3
   * (0x8b3 − 0x83b + 1 = 121). They sort after trans_radius_bg because t is above r at the second
   * character.
   */
  public static final int tt_ad_backup_bk=0x7f08083b;

  public static final int tt_ad_backup_bk2=0x7f08083c;

  public static final int tt_ad_cover_btn_begin_bg=0x7f08083d;

  public static final int tt_ad_cover_btn_draw_begin_bg=0x7f08083e;

  public static final int tt_ad_download_progress_bar_horizontal=0x7f08083f;

  public static final int tt_ad_logo=0x7f080840;

  public static final int tt_ad_logo_background=0x7f080841;

  public static final int tt_ad_logo_reward_full=0x7f080842;

  public static final int tt_ad_logo_small=0x7f080843;

  public static final int tt_ad_logo_small_rectangle=0x7f080844;

  public static final int tt_ad_skip_btn_bg=0x7f080845;

  public static final int tt_app_detail_back_btn=0x7f080846;

  public static final int tt_app_detail_bg=0x7f080847;

  public static final int tt_app_detail_black=0x7f080848;

  public static final int tt_app_detail_info=0x7f080849;

  /**
   * tt_appdownloader_ names follow the tt_app_detail_ names because, after tt_app, the underscore
   * (0x5F) is below d (0x64). This one takes 0x7f08084a, one above tt_app_detail_info at
   * 0x7f080849.
   */
  public static final int tt_appdownloader_action_bg=0x7f08084a;

  public static final int tt_appdownloader_action_new_bg=0x7f08084b;

  public static final int tt_appdownloader_ad_detail_download_progress=0x7f08084c;

  public static final int tt_appdownloader_detail_download_success_bg=0x7f08084d;

  public static final int tt_appdownloader_download_progress_bar_horizontal=0x7f08084e;

  public static final int tt_appdownloader_download_progress_bar_horizontal_new=0x7f08084f;

  public static final int tt_appdownloader_download_progress_bar_horizontal_night=0x7f080850;

  public static final int tt_back_video=0x7f080851;

  public static final int tt_backup_btn_1=0x7f080852;

  public static final int tt_backup_btn_2=0x7f080853;

  public static final int tt_browser_download_selector=0x7f080854;

  public static final int tt_browser_progress_style=0x7f080855;

  public static final int tt_circle_solid_mian=0x7f080856;

  public static final int tt_close_move_detail=0x7f080857;

  public static final int tt_close_move_details_normal=0x7f080858;

  public static final int tt_close_move_details_pressed=0x7f080859;

  public static final int tt_comment_tv=0x7f08085a;

  public static final int tt_common_download_bg=0x7f08085b;

  public static final int tt_common_download_btn_bg=0x7f08085c;

  public static final int tt_custom_dialog_bg=0x7f08085d;

  public static final int tt_detail_video_btn_bg=0x7f08085e;

  public static final int tt_dislike_bottom_seletor=0x7f08085f;

  public static final int tt_dislike_cancle_bg_selector=0x7f080860;

  public static final int tt_dislike_dialog_bg=0x7f080861;

  public static final int tt_dislike_flowlayout_tv_bg=0x7f080862;

  public static final int tt_dislike_icon=0x7f080863;

  public static final int tt_dislike_icon2=0x7f080864;

  public static final int tt_dislike_middle_seletor=0x7f080865;

  public static final int tt_dislike_son_tag=0x7f080866;

  public static final int tt_dislike_top_bg=0x7f080867;

  public static final int tt_dislike_top_seletor=0x7f080868;

  public static final int tt_download_btn_bg=0x7f080869;

  public static final int tt_download_corner_bg=0x7f08086a;

  public static final int tt_download_dialog_btn_bg=0x7f08086b;

  public static final int tt_draw_back_bg=0x7f08086c;

  public static final int tt_enlarge_video=0x7f08086d;

  public static final int tt_forward_video=0x7f08086e;

  public static final int tt_install_bk=0x7f08086f;

  public static final int tt_install_btn_bk=0x7f080870;

  public static final int tt_leftbackbutton_titlebar_photo_preview=0x7f080871;

  public static final int tt_leftbackicon_selector=0x7f080872;

  public static final int tt_leftbackicon_selector_for_dark=0x7f080873;

  public static final int tt_lefterbackicon_titlebar=0x7f080874;

  public static final int tt_lefterbackicon_titlebar_for_dark=0x7f080875;

  public static final int tt_lefterbackicon_titlebar_press=0x7f080876;

  public static final int tt_lefterbackicon_titlebar_press_for_dark=0x7f080877;

  public static final int tt_mute=0x7f080878;

  public static final int tt_mute_btn_bg=0x7f080879;

  public static final int tt_new_pause_video=0x7f08087a;

  public static final int tt_new_pause_video_press=0x7f08087b;

  public static final int tt_new_play_video=0x7f08087c;

  public static final int tt_normalscreen_loading=0x7f08087d;

  public static final int tt_open_app_detail_download_btn_bg=0x7f08087e;

  public static final int tt_open_app_detail_list_item=0x7f08087f;

  public static final int tt_play_movebar_textpage=0x7f080880;

  public static final int tt_playable_btn_bk=0x7f080881;

  public static final int tt_playable_l_logo=0x7f080882;

  public static final int tt_playable_progress_style=0x7f080883;

  public static final int tt_refreshing_video_textpage=0x7f080884;

  public static final int tt_refreshing_video_textpage_normal=0x7f080885;

  public static final int tt_refreshing_video_textpage_pressed=0x7f080886;

  public static final int tt_reward_countdown_bg=0x7f080887;

  public static final int tt_reward_dislike_icon=0x7f080888;

  public static final int tt_reward_full_new_bar_bg=0x7f080889;

  public static final int tt_reward_full_new_bar_btn_bg=0x7f08088a;

  public static final int tt_reward_full_video_backup_btn_bg=0x7f08088b;

  public static final int tt_reward_video_download_btn_bg=0x7f08088c;

  public static final int tt_right_arrow=0x7f08088d;

  public static final int tt_seek_progress=0x7f08088e;

  /**
   * tt_seek_thumb at 0x7f08088f leads the thumb family: fullscreen, fullscreen_press and
   * fullscreen_selector at 0x7f080890 to 0x7f080892, then normal and press at 0x7f080893 and
   * 0x7f080894. f sorts before n and p, so the fullscreen forms come first.
   */
  public static final int tt_seek_thumb=0x7f08088f;

  public static final int tt_seek_thumb_fullscreen=0x7f080890;

  public static final int tt_seek_thumb_fullscreen_press=0x7f080891;

  public static final int tt_seek_thumb_fullscreen_selector=0x7f080892;

  public static final int tt_seek_thumb_normal=0x7f080893;

  public static final int tt_seek_thumb_press=0x7f080894;

  public static final int tt_shadow_btn_back=0x7f080895;

  public static final int tt_shadow_btn_back_withoutnight=0x7f080896;

  public static final int tt_shadow_fullscreen_top=0x7f080897;

  public static final int tt_shadow_lefterback_titlebar=0x7f080898;

  public static final int tt_shadow_lefterback_titlebar_press=0x7f080899;

  public static final int tt_shadow_lefterback_titlebar_press_withoutnight=0x7f08089a;

  public static final int tt_shadow_lefterback_titlebar_withoutnight=0x7f08089b;

  public static final int tt_shrink_fullscreen=0x7f08089c;

  public static final int tt_shrink_video=0x7f08089d;

  public static final int tt_skip_text_bg=0x7f08089e;

  public static final int tt_splash_ad_logo=0x7f08089f;

  public static final int tt_splash_mute=0x7f0808a0;

  public static final int tt_splash_unmute=0x7f0808a1;

  public static final int tt_star_empty_bg=0x7f0808a2;

  public static final int tt_star_full_bg=0x7f0808a3;

  public static final int tt_stop_movebar_textpage=0x7f0808a4;

  public static final int tt_suggestion_logo=0x7f0808a5;

  public static final int tt_titlebar_close_drawable=0x7f0808a6;

  public static final int tt_titlebar_close_for_dark=0x7f0808a7;

  public static final int tt_titlebar_close_press=0x7f0808a8;

  public static final int tt_titlebar_close_press_for_dark=0x7f0808a9;

  public static final int tt_titlebar_close_seletor=0x7f0808aa;

  public static final int tt_titlebar_close_seletor_for_dark=0x7f0808ab;

  public static final int tt_unmute=0x7f0808ac;

  public static final int tt_video_black_desc_gradient=0x7f0808ad;

  public static final int tt_video_close_drawable=0x7f0808ae;

  public static final int tt_video_loading_progress_bar=0x7f0808af;

  public static final int tt_video_progress_drawable=0x7f0808b0;

  public static final int tt_video_traffic_continue_play_bg=0x7f0808b1;

  public static final int tt_white_lefterbackicon_titlebar=0x7f0808b2;

  public static final int tt_white_lefterbackicon_titlebar_press=0x7f0808b3;

  /**
   * Eleven ttdownloader_ names fill 0x7f0808b4 to 0x7f0808be. They follow every tt_ name because
   * the underscore in tt_ (0x5F) is below d.
   */
  public static final int ttdownloader_bg_appinfo_btn=0x7f0808b4;

  public static final int ttdownloader_bg_appinfo_dialog=0x7f0808b5;

  public static final int ttdownloader_bg_button_blue_corner=0x7f0808b6;

  public static final int ttdownloader_bg_kllk_btn1=0x7f0808b7;

  public static final int ttdownloader_bg_kllk_btn2=0x7f0808b8;

  public static final int ttdownloader_bg_transparent=0x7f0808b9;

  public static final int ttdownloader_bg_white_corner=0x7f0808ba;

  public static final int ttdownloader_dash_line=0x7f0808bb;

  public static final int ttdownloader_icon_back_arrow=0x7f0808bc;

  public static final int ttdownloader_icon_download=0x7f0808bd;

  public static final int ttdownloader_icon_yes=0x7f0808be;

  /**
   * Starts 55 umeng_ names from 0x7f0808bf to umeng_update_wifi_disable at 0x7f0808f5 (0x8f5 −
   * 0x8bf + 1 = 55). Within them, the fb names precede the update names because f is below u.
   */
  public static final int umeng_common_gradient_green=0x7f0808bf;

  public static final int umeng_common_gradient_orange=0x7f0808c0;

  public static final int umeng_common_gradient_red=0x7f0808c1;

  public static final int umeng_fb_arrow_right=0x7f0808c2;

  public static final int umeng_fb_back_normal=0x7f0808c3;

  public static final int umeng_fb_back_selected=0x7f0808c4;

  public static final int umeng_fb_back_selector=0x7f0808c5;

  public static final int umeng_fb_bar_bg=0x7f0808c6;

  public static final int umeng_fb_btn_bg_selector=0x7f0808c7;

  public static final int umeng_fb_conversation_bg=0x7f0808c8;

  public static final int umeng_fb_gradient_green=0x7f0808c9;

  public static final int umeng_fb_gradient_orange=0x7f0808ca;

  public static final int umeng_fb_gray_frame=0x7f0808cb;

  public static final int umeng_fb_list_item=0x7f0808cc;

  public static final int umeng_fb_list_item_pressed=0x7f0808cd;

  public static final int umeng_fb_list_item_selector=0x7f0808ce;

  public static final int umeng_fb_logo=0x7f0808cf;

  public static final int umeng_fb_point_new=0x7f0808d0;

  public static final int umeng_fb_point_normal=0x7f0808d1;

  public static final int umeng_fb_reply_left_bg=0x7f0808d2;

  public static final int umeng_fb_reply_right_bg=0x7f0808d3;

  public static final int umeng_fb_see_list_normal=0x7f0808d4;

  public static final int umeng_fb_see_list_pressed=0x7f0808d5;

  public static final int umeng_fb_see_list_selector=0x7f0808d6;

  public static final int umeng_fb_statusbar_icon=0x7f0808d7;

  public static final int umeng_fb_submit_selector=0x7f0808d8;

  public static final int umeng_fb_tick_normal=0x7f0808d9;

  public static final int umeng_fb_tick_selected=0x7f0808da;

  public static final int umeng_fb_tick_selector=0x7f0808db;

  public static final int umeng_fb_top_banner=0x7f0808dc;

  public static final int umeng_fb_user_bubble=0x7f0808dd;

  public static final int umeng_fb_write_normal=0x7f0808de;

  public static final int umeng_fb_write_pressed=0x7f0808df;

  public static final int umeng_fb_write_selector=0x7f0808e0;

  public static final int umeng_update_btn_check_off_focused_holo_light=0x7f0808e1;

  public static final int umeng_update_btn_check_off_holo_light=0x7f0808e2;

  public static final int umeng_update_btn_check_off_pressed_holo_light=0x7f0808e3;

  public static final int umeng_update_btn_check_on_focused_holo_light=0x7f0808e4;

  public static final int umeng_update_btn_check_on_holo_light=0x7f0808e5;

  public static final int umeng_update_btn_check_on_pressed_holo_light=0x7f0808e6;

  public static final int umeng_update_button_cancel_bg_focused=0x7f0808e7;

  public static final int umeng_update_button_cancel_bg_normal=0x7f0808e8;

  public static final int umeng_update_button_cancel_bg_selector=0x7f0808e9;

  public static final int umeng_update_button_cancel_bg_tap=0x7f0808ea;

  public static final int umeng_update_button_check_selector=0x7f0808eb;

  public static final int umeng_update_button_close_bg_selector=0x7f0808ec;

  public static final int umeng_update_button_ok_bg_focused=0x7f0808ed;

  public static final int umeng_update_button_ok_bg_normal=0x7f0808ee;

  public static final int umeng_update_button_ok_bg_selector=0x7f0808ef;

  public static final int umeng_update_button_ok_bg_tap=0x7f0808f0;

  public static final int umeng_update_close_bg_normal=0x7f0808f1;

  public static final int umeng_update_close_bg_tap=0x7f0808f2;

  public static final int umeng_update_dialog_bg=0x7f0808f3;

  public static final int umeng_update_title_bg=0x7f0808f4;

  public static final int umeng_update_wifi_disable=0x7f0808f5;

  /**
   * upload_pic, upload_sound and upload_sound_complete take 0x7f0808f6 to 0x7f0808f8. The six
   * upsdk_ names that follow take 0x7f0808f9 to 0x7f0808fe, since l is below s at the third
   * character.
   */
  public static final int upload_pic=0x7f0808f6;

  public static final int upload_sound=0x7f0808f7;

  public static final int upload_sound_complete=0x7f0808f8;

  public static final int upsdk_btn_emphasis_normal_layer=0x7f0808f9;

  public static final int upsdk_cancel_bg=0x7f0808fa;

  public static final int upsdk_cancel_normal=0x7f0808fb;

  public static final int upsdk_cancel_pressed_bg=0x7f0808fc;

  public static final int upsdk_third_download_bg=0x7f0808fd;

  public static final int upsdk_update_all_button=0x7f0808fe;

  public static final int verify_btn=0x7f0808ff;

  /**
   * Takes 0x7f080900, decimal 2131233024, right after verify_btn at 0x7f0808ff. ve precedes vi
   * because e is below i.
   */
  public static final int video_definition_select_bg=0x7f080900;

  public static final int video_volumn_bg=0x7f080901;

  public static final int weibosdk_common_shadow_top=0x7f080902;

  public static final int weibosdk_empty_failed=0x7f080903;

  public static final int wrong_answer_progressbar=0x7f080904;

  public static final int xlistview_arrow=0x7f080905;

  public static final int zxing_code_bg=0x7f080906;

  /**
   * Holds the highest value, 0x7f080907, decimal 2131233031. From the first value, 0x907 − 0x006 +
   * 1 = 2306, which matches the number of fields, so no value in between is skipped or repeated. A
   * switch whose case labels are any set of these constants therefore never has two equal labels.
   */
  public static final int zxing_line=0x7f080907;

  /**
   * Private and empty, so no code outside this class can create an instance. Every field is
   * static, so an instance would carry nothing; constants are reached as R$drawable.name.
   */
  private R$drawable() {
  }
}
