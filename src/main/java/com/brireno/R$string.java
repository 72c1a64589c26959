/*
 * Holds the integer identifiers of string resources as compile-time constants, one public static
 * final int per string name; code reads a field and uses its value as that string's ID instead of
 * a bare number. There is no behaviour and no mutable state. Values rise strictly from 2131886093
 * on the first field to 2131887817 on the last, following the sorted order of the names, so every
 * identifier is unique. Java inlines each constant into the classes that read it at compile time,
 * so a changed value reaches callers only once they are recompiled.
 */
package com.brireno;

/**
 * Final with a private constructor and nothing but constants, so its only use is static field
 * access such as R$string.app_name.
 */
public final class R$string {
    /**
     * Twenty-seven abc_ entries form an unbroken run from 2131886093 to 2131886119 (2131886119
     * minus 2131886093 is 26, plus one); values step by one per line because names and numbers
     * share the same sorted order.
     */
    public static final int abc_action_bar_home_description = 2131886093;
    public static final int abc_action_bar_up_description = 2131886094;
    public static final int abc_action_menu_overflow_description = 2131886095;
    public static final int abc_action_mode_done = 2131886096;
    public static final int abc_activity_chooser_view_see_all = 2131886097;
    public static final int abc_activitychooserview_choose_application = 2131886098;
    public static final int abc_capital_off = 2131886099;
    public static final int abc_capital_on = 2131886100;
    public static final int abc_menu_alt_shortcut_label = 2131886101;
    public static final int abc_menu_ctrl_shortcut_label = 2131886102;
    public static final int abc_menu_delete_shortcut_label = 2131886103;
    public static final int abc_menu_enter_shortcut_label = 2131886104;
    public static final int abc_menu_function_shortcut_label = 2131886105;
    public static final int abc_menu_meta_shortcut_label = 2131886106;
    public static final int abc_menu_shift_shortcut_label = 2131886107;
    public static final int abc_menu_space_shortcut_label = 2131886108;
    public static final int abc_menu_sym_shortcut_label = 2131886109;
    public static final int abc_prepend_shortcut_label = 2131886110;
    public static final int abc_search_hint = 2131886111;
    public static final int abc_searchview_description_clear = 2131886112;
    public static final int abc_searchview_description_query = 2131886113;
    public static final int abc_searchview_description_search = 2131886114;
    public static final int abc_searchview_description_submit = 2131886115;
    public static final int abc_searchview_description_voice = 2131886116;
    public static final int abc_shareactionprovider_share_with = 2131886117;
    public static final int abc_shareactionprovider_share_with_application = 2131886118;
    public static final int abc_toolbar_collapse_description = 2131886119;
    /**
     * After 2131886119 the next value is 2131886135, so fifteen identifiers are skipped; the
     * thirteen abs__ entries then run without a gap up to 2131886147.
     */
    public static final int abs__action_bar_home_description = 2131886135;
    public static final int abs__action_bar_up_description = 2131886136;
    public static final int abs__action_menu_overflow_description = 2131886137;
    public static final int abs__action_mode_done = 2131886138;
    public static final int abs__activity_chooser_view_see_all = 2131886139;
    public static final int abs__activitychooserview_choose_application = 2131886140;
    public static final int abs__searchview_description_clear = 2131886141;
    public static final int abs__searchview_description_query = 2131886142;
    public static final int abs__searchview_description_search = 2131886143;
    public static final int abs__searchview_description_submit = 2131886144;
    public static final int abs__searchview_description_voice = 2131886145;
    public static final int abs__shareactionprovider_share_with = 2131886146;
    public static final int abs__shareactionprovider_share_with_application = 2131886147;
    /**
     * action_failed at 2131886178 and action_success at 2131886180 are not adjacent, since
     * 2131886179 is skipped; identifiers must therefore be read from their own fields and never
     * derived by adding one to a neighbour.
     */
    public static final int action_failed = 2131886178;
    public static final int action_success = 2131886180;
    /**
     * The three anythink_ entries are consecutive, 2131886190 to 2131886192, and app_name follows
     * at 2131886194 after one more skipped value.
     */
    public static final int anythink_basead_click_empty = 2131886190;
    public static final int anythink_basead_click_fail = 2131886191;
    public static final int anythink_myoffer_splash_skip_text = 2131886192;
    public static final int app_name = 2131886194;
    /**
     * From here the gaps widen: crash_info at 2131886362 is 168 past app_name at 2131886194, while
     * hours_ago and just_now below are 13 apart; only the relative order, not the spacing, holds
     * across the class.
     */
    public static final int crash_info = 2131886362;
    public static final int hours_ago = 2131886710;
    public static final int just_now = 2131886723;
    public static final int link_click_tip = 2131886736;
    public static final int loading_pls_wait = 2131886760;
    /**
     * minutes_ago at 2131886828 comes before month at 2131886833 although it is the longer name,
     * because comparison stops at the first differing character, 'i' before 'o'.
     */
    public static final int minutes_ago = 2131886828;
    public static final int month = 2131886833;
    public static final int no_data = 2131886890;
    public static final int no_network_connection = 2131886891;
    /**
     * Four ptr_ entries from 2131887129 to 2131887132 are followed at once by six pull_to_refresh_
     * entries up to 2131887138, ten consecutive identifiers in all; the from_bottom_ names sort
     * ahead of the plain ones because 'f' precedes 'p' after the shared pull_to_refresh_ prefix.
     */
    public static final int ptr_last_updated = 2131887129;
    public static final int ptr_pull_to_refresh = 2131887130;
    public static final int ptr_refreshing = 2131887131;
    public static final int ptr_release_to_refresh = 2131887132;
    public static final int pull_to_refresh_from_bottom_pull_label = 2131887133;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 2131887134;
    public static final int pull_to_refresh_from_bottom_release_label = 2131887135;
    public static final int pull_to_refresh_pull_label = 2131887136;
    public static final int pull_to_refresh_refreshing_label = 2131887137;
    public static final int pull_to_refresh_release_label = 2131887138;
    /**
     * req_time_out at 2131887308, request_failure at 2131887309 and response_error at 2131887312
     * keep character order: "req_" sorts before "requ" since '_' (95) is below 'u' (117), and
     * "req" before "res" since 'q' is below 's'.
     */
    public static final int req_time_out = 2131887308;
    public static final int request_failure = 2131887309;
    public static final int response_error = 2131887312;
    public static final int search_menu_title = 2131887343;
    public static final int select_from_gallery = 2131887363;
    public static final int status_bar_notification_info_overflow = 2131887505;
    public static final int take_picture = 2131887549;
    public static final int today = 2131887573;
    /**
     * Ninety-eight tt_ entries run without any gap from here, 2131887614 to 2131887711; tt_00_00
     * comes first because the digit '0' (48) sorts below every letter.
     */
    public static final int tt_00_00 = 2131887614;
    public static final int tt_ad = 2131887615;
    public static final int tt_ad_logo_txt = 2131887616;
    public static final int tt_app_name = 2131887617;
    public static final int tt_app_privacy_dialog_title = 2131887618;
    /**
     * The tt_appdownloader_ block follows tt_app_name and tt_app_privacy_dialog_title because '_'
     * sorts below 'd', then takes 49 consecutive values, 2131887619 through 2131887667.
     */
    public static final int tt_appdownloader_button_cancel_download = 2131887619;
    public static final int tt_appdownloader_button_queue_for_wifi = 2131887620;
    public static final int tt_appdownloader_button_start_now = 2131887621;
    public static final int tt_appdownloader_download_percent = 2131887622;
    public static final int tt_appdownloader_download_remaining = 2131887623;
    public static final int tt_appdownloader_download_unknown_title = 2131887624;
    public static final int tt_appdownloader_duration_hours = 2131887625;
    public static final int tt_appdownloader_duration_minutes = 2131887626;
    public static final int tt_appdownloader_duration_seconds = 2131887627;
    public static final int tt_appdownloader_jump_unknown_source = 2131887628;
    public static final int tt_appdownloader_label_cancel = 2131887629;
    public static final int tt_appdownloader_label_cancel_directly = 2131887630;
    public static final int tt_appdownloader_label_ok = 2131887631;
    public static final int tt_appdownloader_label_reserve_wifi = 2131887632;
    public static final int tt_appdownloader_notification_download = 2131887633;
    public static final int tt_appdownloader_notification_download_complete_open = 2131887634;
    public static final int tt_appdownloader_notification_download_complete_with_install = 2131887635;
    public static final int tt_appdownloader_notification_download_complete_without_install = 2131887636;
    public static final int tt_appdownloader_notification_download_continue = 2131887637;
    public static final int tt_appdownloader_notification_download_delete = 2131887638;
    public static final int tt_appdownloader_notification_download_failed = 2131887639;
    public static final int tt_appdownloader_notification_download_install = 2131887640;
    public static final int tt_appdownloader_notification_download_open = 2131887641;
    public static final int tt_appdownloader_notification_download_pause = 2131887642;
    public static final int tt_appdownloader_notification_download_restart = 2131887643;
    public static final int tt_appdownloader_notification_download_resume = 2131887644;
    public static final int tt_appdownloader_notification_download_space_failed = 2131887645;
    public static final int tt_appdownloader_notification_download_waiting_net = 2131887646;
    public static final int tt_appdownloader_notification_download_waiting_wifi = 2131887647;
    public static final int tt_appdownloader_notification_downloading = 2131887648;
    public static final int tt_appdownloader_notification_install_finished_open = 2131887649;
    public static final int tt_appdownloader_notification_insufficient_space_error = 2131887650;
    public static final int tt_appdownloader_notification_need_wifi_for_size = 2131887651;
    public static final int tt_appdownloader_notification_no_internet_error = 2131887652;
    public static final int tt_appdownloader_notification_no_wifi_and_in_net = 2131887653;
    public static final int tt_appdownloader_notification_paused_in_background = 2131887654;
    public static final int tt_appdownloader_notification_pausing = 2131887655;
    public static final int tt_appdownloader_notification_prepare = 2131887656;
    public static final int tt_appdownloader_notification_request_btn_no = 2131887657;
    public static final int tt_appdownloader_notification_request_btn_yes = 2131887658;
    public static final int tt_appdownloader_notification_request_message = 2131887659;
    public static final int tt_appdownloader_notification_request_title = 2131887660;
    public static final int tt_appdownloader_notification_waiting_download_complete_handler = 2131887661;
    public static final int tt_appdownloader_resume_in_wifi = 2131887662;
    public static final int tt_appdownloader_tip = 2131887663;
    public static final int tt_appdownloader_wifi_recommended_body = 2131887664;
    public static final int tt_appdownloader_wifi_recommended_title = 2131887665;
    public static final int tt_appdownloader_wifi_required_body = 2131887666;
    public static final int tt_appdownloader_wifi_required_title = 2131887667;
    public static final int tt_auto_play_cancel_text = 2131887668;
    public static final int tt_cancel = 2131887669;
    /**
     * tt_comment_num and tt_comment_num_backup differ only by a suffix and take adjacent values,
     * 2131887670 and 2131887671; a name that is a prefix of another sorts, and is numbered, first.
     */
    public static final int tt_comment_num = 2131887670;
    public static final int tt_comment_num_backup = 2131887671;
    public static final int tt_comment_score = 2131887672;
    public static final int tt_common_download_app_detail = 2131887673;
    public static final int tt_common_download_app_privacy = 2131887674;
    public static final int tt_common_download_cancel = 2131887675;
    public static final int tt_confirm_download = 2131887676;
    public static final int tt_confirm_download_have_app_name = 2131887677;
    public static final int tt_dislike_header_tv_back = 2131887678;
    public static final int tt_dislike_header_tv_title = 2131887679;
    public static final int tt_full_screen_skip_tx = 2131887680;
    public static final int tt_label_cancel = 2131887681;
    public static final int tt_label_ok = 2131887682;
    public static final int tt_no_network = 2131887683;
    public static final int tt_open_app_detail_developer = 2131887684;
    public static final int tt_open_app_detail_privacy = 2131887685;
    public static final int tt_open_app_detail_privacy_list = 2131887686;
    public static final int tt_open_app_name = 2131887687;
    public static final int tt_open_app_version = 2131887688;
    public static final int tt_open_landing_page_app_name = 2131887689;
    public static final int tt_permission_denied = 2131887690;
    public static final int tt_playable_btn_play = 2131887691;
    public static final int tt_request_permission_descript_external_storage = 2131887692;
    public static final int tt_request_permission_descript_location = 2131887693;
    public static final int tt_request_permission_descript_read_phone_state = 2131887694;
    public static final int tt_reward_feedback = 2131887695;
    public static final int tt_reward_screen_skip_tx = 2131887696;
    public static final int tt_splash_skip_tv_text = 2131887697;
    public static final int tt_tip = 2131887698;
    public static final int tt_unlike = 2131887699;
    /**
     * The three tt_video_bytesize names, bare, with _M and with _MB, take 2131887700 to 2131887702
     * in that order, each shorter name ahead of its longer form; the values follow no pattern
     * beyond that order, so each must be read from its field.
     */
    public static final int tt_video_bytesize = 2131887700;
    public static final int tt_video_bytesize_M = 2131887701;
    public static final int tt_video_bytesize_MB = 2131887702;
    public static final int tt_video_continue_play = 2131887703;
    public static final int tt_video_dial_phone = 2131887704;
    public static final int tt_video_dial_replay = 2131887705;
    public static final int tt_video_download_apk = 2131887706;
    public static final int tt_video_mobile_go_detail = 2131887707;
    public static final int tt_video_retry_des_txt = 2131887708;
    public static final int tt_video_without_wifi_tips = 2131887709;
    public static final int tt_web_title_default = 2131887710;
    public static final int tt_will_play = 2131887711;
    /**
     * After 2131887711 the next value is 2131887801, skipping 89; the six xlistview_ entries then
     * run from 2131887801 to 2131887806, footer names before header names since 'f' precedes 'h'.
     */
    public static final int xlistview_footer_hint_normal = 2131887801;
    public static final int xlistview_footer_hint_ready = 2131887802;
    public static final int xlistview_header_hint_loading = 2131887803;
    public static final int xlistview_header_hint_normal = 2131887804;
    public static final int xlistview_header_hint_ready = 2131887805;
    public static final int xlistview_header_last_time = 2131887806;
    /**
     * The last and highest string value, 2131887817, eleven past the xlistview_ run; it stays
     * below every xml value from 2132082688 up, so string IDs do not overlap those of the xml
     * class here.
     */
    public static final int zxing_bar_name = 2131887817;

    /**
     * Private and empty, so no instance can be created; the class serves only as a namespace for
     * its constants.
     */
    private R$string() {
    }
}
