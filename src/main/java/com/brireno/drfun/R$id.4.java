package com.brireno.drfun;

// Resource-id holder class. It declares constant view identifiers for the layouts
// and widgets in the app, from postLayout through screen_share_topic_fourth_container.
public final class R$id {
    /**
     * Each value follows the Android resource id layout 0xPPTTEEEE: package byte, type byte, then
     * a 16-bit entry index. Here the package byte is 0x7f, the type byte is 0x09 and the entry is
     * 0x0700, which is 1792. Every id in this class shares the 0x7f09 prefix. The entries run
     * without gaps from 0x0700 to 0x08b9, which is 0x1b9 + 1 = 442 constants. Because the top byte
     * is 0x7f and below 0x80, every id is a positive int. None of them can collide with 0 or with
     * View.NO_ID (-1), so either can still serve as a "no id" marker. These are static final int
     * constants, so javac copies the literal into every class that reads them. If a value changes
     * here, classes compiled against the old value keep the stale number until they are rebuilt.
     */
    public static final int postLayout = 0x7f090700;
    /**
     * Entry numbers follow the names in plain character-code order, not dictionary order.
     * postLayout (0x700) comes before post_container (0x701) because 'L' (0x4C) sorts before '_'
     * (0x5F). Adding, removing or renaming an id shifts the numbers of every name that sorts after
     * it. Code must reach a view through these names and must never store or compare the raw
     * numbers across builds.
     */
    public static final int post_container = 0x7f090701;
    public static final int post_count_tv = 0x7f090702;
    public static final int post_panel = 0x7f090703;
    public static final int post_ti = 0x7f090704;
    public static final int poster_upload_option_dialog_btn_from_gallery = 0x7f090705;
    public static final int poster_upload_option_dialog_btn_take_picture = 0x7f090706;
    public static final int preview_view = 0x7f090707;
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
    /**
     * private_cb sorts after privacy_webview because "privat" beats "privac" at the sixth
     * character ('t' > 'c'). Names that look grouped together are not guaranteed to sit in one
     * numeric block.
     */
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
     * progress, progressBar, progressBar1 and progress_bar are four distinct ids (0x775 to 0x778).
     * A layout that declares one of them can only be found with that exact constant. Passing a
     * look-alike to findViewById finds no view with that id, and the lookup returns null.
     */
    public static final int progress = 0x7f090775;
    /**
     * progressBar (0x776) comes before progressBar1 (0x777) because a shorter name that is a
     * prefix of a longer one sorts first. progressBar1 comes before progress_bar (0x778) because
     * 'B' (0x42) sorts before '_'.
     */
    public static final int progressBar = 0x7f090776;
    public static final int progressBar1 = 0x7f090777;
    public static final int progress_bar = 0x7f090778;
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
     * The camel-case pull names (0x786 to 0x789) come before the pull_to_refresh_ group (0x78a
     * onward). Their fifth characters 'D' and 'F' are uppercase and sort before '_'.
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
     * question_answer0 to question_answer3 happen to be consecutive (0x7a2 to 0x7a5), so
     * question_answer0 + i matches question_answerN for i in 0..3. That only holds because no
     * other name sorts between them. Indexing into a per-position array of the four constants
     * keeps working after the resource set changes; arithmetic on the ids does not.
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
     * rb_0 to rb_3 are consecutive (0x833 to 0x836) for the same reason as the question_answer
     * ids. They are distinct ids, and a check such as id - rb_0 would map an id outside the group
     * to an index outside 0..3.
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
    /**
     * reply_1_tv to reply_3_tv are consecutive (0x859 to 0x85b), and the next name,
     * reply_btn_send, follows directly at 0x85c. A loop that runs past three by offset would land
     * on the send button's id rather than on a fourth reply view.
     */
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
     * score10 sorts before score1 here because '0' (0x30) sorts before '_' (0x5F). So
     * result_competition_score10_tv is 0x868 and score1 to score9 are 0x869 to 0x871. For n in
     * 1..9 the id is 0x868 + n, and score10 breaks that pattern. Looking up the ten score views by
     * adding an offset to score1 would give score2 for the first slot and the total-score id
     * (0x872) for the last. Keeping the ten constants in an explicit array in the order 1..10
     * avoids this.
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
    public static final int result_competition_score9_tv = 0x7f090871;
    /**
     * The total score and total title ids (0x872, 0x873) sit directly after score9_tv, so they
     * fall inside any range scan that starts at score10_tv and runs twelve entries.
     */
    public static final int result_competition_total_score_tv = 0x7f090872;
    public static final int result_competition_total_title_tv = 0x7f090873;
    public static final int result_text_tv = 0x7f090874;
    public static final int result_unit_tv = 0x7f090875;
    public static final int retreat_iv = 0x7f090876;
    public static final int return_scan_result = 0x7f090877;
    public static final int reveal_view = 0x7f090878;
    public static final int reverseSawtooth = 0x7f090879;
    public static final int reward_list_item_icon = 0x7f09087a;
    public static final int reward_list_item_line = 0x7f09087b;
    public static final int reward_list_item_name = 0x7f09087c;
    public static final int reward_list_item_processtext = 0x7f09087d;
    public static final int reward_list_item_progressbar = 0x7f09087e;
    public static final int reward_list_item_receive_btn = 0x7f09087f;
    /**
     * right (0x880) is a whole-name prefix of the right_* ids that follow, so it sorts first. All
     * nine right-related ids form one contiguous run, 0x880 to 0x888, plus right_user_rl at 0x889.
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
    /**
     * row_index_key is an id constant like the others. Its value lies in the same 0x7f09 range, so
     * where it is used as a key, the key space is shared with view ids.
     */
    public static final int row_index_key = 0x7f09089b;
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
    /**
     * The screen_share_topic_ names order by spelled-out word, not by rank. first_container,
     * first_icon and first_title take 0x8b6 to 0x8b8, and fourth_container follows directly at
     * 0x8b9 because "first" sorts before "fourth" ('i' < 'o'). Any words that sort after "fourth"
     * fall past the end of this listing. Code that steps through the topic slots by id offset
     * would reach the fourth slot right after the first, so each slot should be named through its
     * own constant.
     */
    public static final int screen_share_topic_first_container = 0x7f0908b6;
    public static final int screen_share_topic_first_icon = 0x7f0908b7;
    public static final int screen_share_topic_first_title = 0x7f0908b8;
    /**
     * This is the highest entry here, at 0x8b9 = 2233. The class is final and only holds
     * constants, so new ids can only appear through the resources it mirrors, not through
     * subclassing.
     */
    public static final int screen_share_topic_fourth_container = 0x7f0908b9;

}
