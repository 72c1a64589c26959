/*
 * Holds the integer identifiers of layout resources as compile-time constants, one public static
 * final int per layout name, so code can name a layout by field instead of by a bare number. There
 * is no behaviour here: callers read a field and use its value as that layout's ID. Values rise
 * strictly from top to bottom, from 2131492880 to 2131493546, so no two fields share an
 * identifier. Each field is a constant expression, so Java copies its value into every class that
 * reads it at compile time, and a changed number here only reaches callers that are recompiled.
 */
package com.brireno;

/**
 * Its only members are constants and a private constructor, so it holds no state that can change
 * at run time and needs no setup or call order before a field is read.
 */
public final class R$layout {
    /**
     * The first and lowest value in the class; each later field is strictly larger than the one
     * above it, so names and values share one sorted order, e.g. abc_action_bar_title_item
     * 2131492880 then abc_action_bar_up_container 2131492881 because 't' sorts before 'u'.
     */
    public static final int abc_action_bar_title_item = 2131492880;
    public static final int abc_action_bar_up_container = 2131492881;
    public static final int abc_action_menu_item_layout = 2131492882;
    public static final int abc_action_menu_layout = 2131492883;
    public static final int abc_action_mode_bar = 2131492884;
    public static final int abc_action_mode_close_item_material = 2131492885;
    public static final int abc_activity_chooser_view = 2131492886;
    public static final int abc_activity_chooser_view_list_item = 2131492887;
    public static final int abc_alert_dialog_button_bar_material = 2131492888;
    public static final int abc_alert_dialog_material = 2131492889;
    public static final int abc_alert_dialog_title_material = 2131492890;
    public static final int abc_cascading_menu_item_layout = 2131492891;
    public static final int abc_dialog_title_material = 2131492892;
    public static final int abc_expanded_menu_layout = 2131492893;
    public static final int abc_list_menu_item_checkbox = 2131492894;
    public static final int abc_list_menu_item_icon = 2131492895;
    public static final int abc_list_menu_item_layout = 2131492896;
    public static final int abc_list_menu_item_radio = 2131492897;
    public static final int abc_popup_menu_header_item_layout = 2131492898;
    public static final int abc_popup_menu_item_layout = 2131492899;
    public static final int abc_screen_content_include = 2131492900;
    public static final int abc_screen_simple = 2131492901;
    public static final int abc_screen_simple_overlay_action_mode = 2131492902;
    public static final int abc_screen_toolbar = 2131492903;
    public static final int abc_search_dropdown_item_icons_2line = 2131492904;
    public static final int abc_search_view = 2131492905;
    public static final int abc_select_dialog_material = 2131492906;
    public static final int abc_tooltip = 2131492907;
    /**
     * The abc_ run ends at 2131492907 and this one starts at 2131492909, so 2131492908 is skipped;
     * inside each run there is no gap, 28 abc_ values from 2131492880 to 2131492907 and 22 abs__
     * values from here to 2131492930.
     */
    public static final int abs__action_bar_home = 2131492909;
    public static final int abs__action_bar_tab = 2131492910;
    public static final int abs__action_bar_tab_bar_view = 2131492911;
    public static final int abs__action_bar_title_item = 2131492912;
    public static final int abs__action_menu_item_layout = 2131492913;
    public static final int abs__action_menu_layout = 2131492914;
    public static final int abs__action_mode_bar = 2131492915;
    public static final int abs__action_mode_close_item = 2131492916;
    public static final int abs__activity_chooser_view = 2131492917;
    public static final int abs__activity_chooser_view_list_item = 2131492918;
    public static final int abs__list_menu_item_checkbox = 2131492919;
    public static final int abs__list_menu_item_icon = 2131492920;
    public static final int abs__list_menu_item_layout = 2131492921;
    public static final int abs__list_menu_item_radio = 2131492922;
    public static final int abs__popup_menu_item_layout = 2131492923;
    public static final int abs__screen_action_bar = 2131492924;
    public static final int abs__screen_action_bar_overlay = 2131492925;
    public static final int abs__screen_simple = 2131492926;
    public static final int abs__screen_simple_overlay_action_mode = 2131492927;
    public static final int abs__search_dropdown_item_icons_2line = 2131492928;
    public static final int abs__search_view = 2131492929;
    public static final int abs__simple_dropdown_hint = 2131492930;
    /**
     * The value jumps from 2131492930 to 2131492935, skipping four; identifiers are unique but not
     * consecutive, so one layout's ID can never be found by adding an offset to another's and must
     * always be read from its own field.
     */
    public static final int activity_capture = 2131492935;
    /**
     * Ten anythink_ entries run without a gap from 2131492965 to 2131492974; the four banner names
     * that differ only in their numeric suffix each get their own identifier, so the choice
     * between them is made by field name.
     */
    public static final int anythink_myoffer_activity_ad = 2131492965;
    public static final int anythink_myoffer_banner_ad_layout_300x250 = 2131492966;
    public static final int anythink_myoffer_banner_ad_layout_320x50 = 2131492967;
    public static final int anythink_myoffer_banner_ad_layout_320x90 = 2131492968;
    public static final int anythink_myoffer_banner_ad_layout_728x90 = 2131492969;
    public static final int anythink_myoffer_banner_ad_layout_pure_picture = 2131492970;
    public static final int anythink_myoffer_bottom_banner = 2131492971;
    public static final int anythink_myoffer_splash_ad_land_layout = 2131492972;
    public static final int anythink_myoffer_splash_ad_layout = 2131492973;
    public static final int anythink_privace_policy_layout = 2131492974;
    /**
     * The step from 2131492974 to 2131493040 skips 65 values, larger than any gap above it; only
     * the relative order of values holds across the class, not their spacing.
     */
    public static final int custom_dialog = 2131493040;
    public static final int header_bar = 2131493161;
    public static final int loading_dialog = 2131493199;
    public static final int mobads_cutom_notification_layout = 2131493229;
    /**
     * Fifteen notification_ entries are contiguous, 2131493268 through 2131493282; since values
     * are inlined, a class built against older numbers keeps using them until it is recompiled.
     */
    public static final int notification_action = 2131493268;
    public static final int notification_action_tombstone = 2131493269;
    public static final int notification_media_action = 2131493270;
    public static final int notification_media_cancel_action = 2131493271;
    public static final int notification_template_big_media = 2131493272;
    public static final int notification_template_big_media_custom = 2131493273;
    public static final int notification_template_big_media_narrow = 2131493274;
    public static final int notification_template_big_media_narrow_custom = 2131493275;
    public static final int notification_template_custom_big = 2131493276;
    public static final int notification_template_icon_group = 2131493277;
    public static final int notification_template_lines_media = 2131493278;
    public static final int notification_template_media = 2131493279;
    public static final int notification_template_media_custom = 2131493280;
    public static final int notification_template_part_chronometer = 2131493281;
    public static final int notification_template_part_time = 2131493282;
    public static final int poster_upload_option_dialog = 2131493301;
    /**
     * ptr_header at 2131493329 is followed directly by the two pull_to_refresh_header_ entries at
     * 2131493330 and 2131493331; each is a separate layout, so the horizontal and vertical ones
     * are chosen by field name.
     */
    public static final int ptr_header = 2131493329;
    public static final int pull_to_refresh_header_horizontal = 2131493330;
    public static final int pull_to_refresh_header_vertical = 2131493331;
    public static final int select_dialog_item_material = 2131493374;
    public static final int select_dialog_multichoice_material = 2131493375;
    public static final int select_dialog_singlechoice_material = 2131493376;
    public static final int sherlock_spinner_dropdown_item = 2131493386;
    public static final int sherlock_spinner_item = 2131493387;
    /**
     * The name is used as it stands; its value 2131493391 sits between sherlock_spinner_item at
     * 2131493387 and support_simple_spinner_dropdown_item at 2131493411, in line with the sorted
     * order.
     */
    public static final int slidingmenumain = 2131493391;
    public static final int support_simple_spinner_dropdown_item = 2131493411;
    /**
     * Sixty-eight tt_ and ttdownloader_ entries from here run with no gap, 2131493453 through
     * 2131493520 (2131493520 minus 2131493453 is 67, plus one); numbered names such as
     * tt_backup_ad, tt_backup_ad1 and tt_backup_ad2 are distinct layouts with consecutive IDs.
     */
    public static final int tt_activity_full_video = 2131493453;
    public static final int tt_activity_full_video_new_bar_3_style = 2131493454;
    public static final int tt_activity_full_video_newstyle = 2131493455;
    public static final int tt_activity_lite_web_layout = 2131493456;
    public static final int tt_activity_middle_page = 2131493457;
    public static final int tt_activity_reward_and_full_video_bar = 2131493458;
    public static final int tt_activity_reward_and_full_video_new_bar = 2131493459;
    public static final int tt_activity_reward_video_newstyle = 2131493460;
    public static final int tt_activity_rewardvideo = 2131493461;
    public static final int tt_activity_rewardvideo_new_bar_3_style = 2131493462;
    public static final int tt_activity_ttlandingpage = 2131493463;
    public static final int tt_activity_ttlandingpage_playable = 2131493464;
    public static final int tt_activity_video_scroll_landingpage = 2131493465;
    public static final int tt_activity_videolandingpage = 2131493466;
    public static final int tt_app_detail_dialog = 2131493467;
    public static final int tt_app_detail_full_dialog = 2131493468;
    public static final int tt_app_detail_full_dialog_list_head = 2131493469;
    public static final int tt_app_detail_listview_item = 2131493470;
    public static final int tt_app_privacy_dialog = 2131493471;
    public static final int tt_appdownloader_notification_layout = 2131493472;
    public static final int tt_backup_ad = 2131493473;
    public static final int tt_backup_ad1 = 2131493474;
    public static final int tt_backup_ad2 = 2131493475;
    public static final int tt_backup_banner_layout1 = 2131493476;
    public static final int tt_backup_banner_layout2 = 2131493477;
    public static final int tt_backup_banner_layout3 = 2131493478;
    public static final int tt_backup_draw = 2131493479;
    public static final int tt_backup_feed_horizontal = 2131493480;
    public static final int tt_backup_feed_img_group = 2131493481;
    public static final int tt_backup_feed_img_small = 2131493482;
    public static final int tt_backup_feed_vertical = 2131493483;
    public static final int tt_backup_feed_video = 2131493484;
    public static final int tt_backup_full_reward = 2131493485;
    public static final int tt_backup_insert_layout1 = 2131493486;
    public static final int tt_backup_insert_layout2 = 2131493487;
    public static final int tt_backup_insert_layout3 = 2131493488;
    public static final int tt_browser_download_layout = 2131493489;
    public static final int tt_browser_titlebar = 2131493490;
    public static final int tt_browser_titlebar_for_dark = 2131493491;
    public static final int tt_common_download_dialog = 2131493492;
    public static final int tt_custom_dailog_layout = 2131493493;
    public static final int tt_dialog_listview_item = 2131493494;
    public static final int tt_dislike_comment_layout = 2131493495;
    public static final int tt_dislike_dialog_layout = 2131493496;
    public static final int tt_dislike_dialog_layout1 = 2131493497;
    public static final int tt_dislike_dialog_layout2 = 2131493498;
    public static final int tt_dislike_flowlayout_tv = 2131493499;
    public static final int tt_insert_ad_layout = 2131493500;
    public static final int tt_install_dialog_layout = 2131493501;
    public static final int tt_native_video_ad_view = 2131493502;
    public static final int tt_native_video_img_cover_layout = 2131493503;
    public static final int tt_playable_loading_layout = 2131493504;
    public static final int tt_playable_view_layout = 2131493505;
    public static final int tt_splash_view = 2131493506;
    public static final int tt_top_full_1 = 2131493507;
    public static final int tt_top_reward_1 = 2131493508;
    public static final int tt_top_reward_dislike_2 = 2131493509;
    public static final int tt_video_ad_cover_layout = 2131493510;
    public static final int tt_video_detail_layout = 2131493511;
    public static final int tt_video_draw_btn_layout = 2131493512;
    public static final int tt_video_play_layout_for_live = 2131493513;
    public static final int tt_video_traffic_tip = 2131493514;
    public static final int tt_video_traffic_tips_layout = 2131493515;
    /**
     * The ttdownloader_ names come after every tt_ name because '_' (95) is below 'd' (100) in
     * character order, so their values continue upward from 2131493516.
     */
    public static final int ttdownloader_activity_app_detail_info = 2131493516;
    public static final int ttdownloader_activity_app_privacy_policy = 2131493517;
    public static final int ttdownloader_dialog_appinfo = 2131493518;
    public static final int ttdownloader_dialog_select_operation = 2131493519;
    public static final int ttdownloader_item_permission = 2131493520;
    /**
     * The last two fields, 2131493545 and 2131493546, hold the highest layout values; they stay
     * below the raw value 2131820544 and below every string value, so layout IDs do not overlap
     * those of the other resource classes here.
     */
    public static final int xlistview_footer = 2131493545;
    public static final int xlistview_header = 2131493546;

    /**
     * Private and empty, so no instance can be created; every field is reached through the class
     * name, e.g. R$layout.xlistview_header.
     */
    private R$layout() {
    }
}
