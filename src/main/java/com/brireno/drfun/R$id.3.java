package com.brireno.drfun;

    /**
     * Each constant is an Android resource id in the form 0xPPTTEEEE: package byte, type byte,
     * then a 16-bit entry index. Every value here shares package 0x7f and type 0x09, so only the
     * low four hex digits tell them apart. The values must match the resource table packaged with
     * the app. A hand edit that breaks that match makes findViewById return null or a different
     * view.
     */
    public final class R$id {
        /**
         * Worked example: 0x7f090544 splits into package 0x7f, type 0x09 and entry 0x0544 (1348).
         * The entries then run without a gap up to 0x06ff on the last field, giving 444 ids.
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
         * This and magazine_question_count_tv further down are two separate ids with different
         * values, 0x0576 and 0x0586. A view declared with one is not found by a lookup on the
         * other.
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
        public static final int magazine_question_count_tv = 0x7f090586;
        public static final int magazine_unfollow_btn = 0x7f090587;
        public static final int magazine_user_header_icon_iv = 0x7f090588;
        public static final int magazine_user_icon_iv = 0x7f090589;
        public static final int magazine_user_name_tv = 0x7f09058a;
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
        /**
         * main_sidemenu_tv_setting and main_sidemenu_tv_settings are distinct ids, 0x05b0 and
         * 0x05b1. Code must use the exact name the layout declares.
         */
        public static final int main_sidemenu_tv_settings = 0x7f0905b1;
        public static final int main_sidemenu_tv_topic = 0x7f0905b2;
        /**
         * Entries are numbered in byte-wise order of their names, not by screen or feature.
         * male_rb and manualOnly are neighbours only because "l" sorts before "n".
         */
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
        /**
         * more_1_tv through more_5_tv are consecutive, 0x05f9 to 0x05fd, only because no other
         * name sorts between them. Code that walks them by adding 1 to more_1_tv breaks as soon as
         * such a name appears. It should list the five constants instead.
         */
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
        public static final int no = 0x7f09064a;
        /**
         * The no1_, no2_ and no3_ groups are not evenly spaced by any rule. no2_avatar_iv minus
         * no1_avatar_iv is 0x651 - 0x64b = 6, while no3_avatar_iv minus no2_avatar_iv is 5. Look
         * each id up by name rather than computing one from another.
         */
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
         * noScroll falls after no3_score_tv and before no_search_result_tv. In this ordering
         * digits sort before uppercase letters, and uppercase letters sort before the underscore.
         */
        public static final int noScroll = 0x7f09065b;
        public static final int no_search_result_tv = 0x7f09065c;
        public static final int no_topic_ll = 0x7f09065d;
        public static final int no_topic_tv = 0x7f09065e;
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
        public static final int packed = 0x7f090689;
        public static final int pager = 0x7f09068a;
        public static final int panel_2_line_v = 0x7f09068b;
        public static final int panel_ll = 0x7f09068c;
        public static final int parallax = 0x7f09068d;
        public static final int parent = 0x7f09068e;
        /**
         * parentPanel sorts before parent_matrix for the same reason: "P" (0x50) comes before "_"
         * (0x5f).
         */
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
         * Adding or removing any name moves every later entry up or down by one. Only compare an
         * id stored as a plain int, for example in persisted data, against a value from the same
         * build.
         */
        public static final int position = 0x7f0906ff;
    }
