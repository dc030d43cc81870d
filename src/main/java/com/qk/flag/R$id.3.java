package com.qk.flag;

/**
 * View id resource constants.
 */
public final class R$id {

    /**
     * Each value follows the Android resource id layout 0xPPTTEEEE: package byte, type byte, then
     * a 16-bit entry index. For 0x7f09051c the package is 0x7f, the type is 0x09 (shared by every
     * constant here, so all of these are view ids), and the entry index is 0x051c, which is 1308.
     * These are compile-time constants, so Java copies each value into every class that reads it.
     * A class compiled against an older set of values keeps the old numbers, so regenerate and
     * recompile all referencing code together rather than mixing stale classes with a new table.
     */
    public static final int search_go_btn = 0x7f09051c;

    /**
     * Values rise by exactly one from field to field, from entry 1308 to entry 1755 at the end of
     * the file. That makes 448 distinct ids, so no two names here share a value.
     */
    public static final int search_mag_icon = 0x7f09051d;

    public static final int search_plate = 0x7f09051e;

    public static final int search_src_text = 0x7f09051f;

    public static final int search_voice_btn = 0x7f090520;

    public static final int seekbar_duration = 0x7f090521;

    public static final int seekbar_start = 0x7f090522;

    public static final int select_dialog_listview = 0x7f090523;

    public static final int selected = 0x7f090524;

    public static final int send_message_button = 0x7f090525;

    public static final int shortcut = 0x7f090526;

    public static final int showCustom = 0x7f090527;

    public static final int showHome = 0x7f090528;

    public static final int showTitle = 0x7f090529;

    /**
     * Fields run in plain character-code order of their names, and the values follow that order.
     * Here "showTitle" sorts before "sin" because 'h' (0x68) comes before 'i' (0x69). Adding or
     * removing a name earlier in the order moves every later value by one when the table is
     * regenerated. Never store these numbers in preferences, files or server data, and never copy
     * a hex literal into other code; refer to the field.
     */
    public static final int sin = 0x7f09052a;

    public static final int size_layout = 0x7f09052b;

    public static final int skipCollapsed = 0x7f09052c;

    public static final int slide = 0x7f09052d;

    public static final int smallLabel = 0x7f09052e;

    public static final int snackbar_action = 0x7f09052f;

    public static final int snackbar_text = 0x7f090530;

    public static final int snap = 0x7f090531;

    public static final int snapMargins = 0x7f090532;

    public static final int software = 0x7f090533;

    public static final int spacer = 0x7f090534;

    public static final int spinner_test_account = 0x7f090535;

    public static final int spline = 0x7f090536;

    public static final int split_action_bar = 0x7f090537;

    public static final int spread = 0x7f090538;

    public static final int spread_inside = 0x7f090539;

    public static final int square = 0x7f09053a;

    public static final int src_atop = 0x7f09053b;

    public static final int src_in = 0x7f09053c;

    public static final int src_over = 0x7f09053d;

    public static final int standard = 0x7f09053e;

    public static final int start = 0x7f09053f;

    public static final int startHorizontal = 0x7f090540;

    public static final int startVertical = 0x7f090541;

    public static final int staticLayout = 0x7f090542;

    public static final int staticPostLayout = 0x7f090543;

    public static final int status_bar = 0x7f090544;

    public static final int status_bar_latest_event_content = 0x7f090545;

    public static final int statusbarutil_fake_status_bar_view = 0x7f090546;

    public static final int statusbarutil_translucent_view = 0x7f090547;

    public static final int sticker_desc_label = 0x7f090548;

    public static final int sticker_thumb_image = 0x7f090549;

    public static final int stop = 0x7f09054a;

    public static final int stretch = 0x7f09054b;

    public static final int submenuarrow = 0x7f09054c;

    public static final int submit_area = 0x7f09054d;

    public static final int sv_body = 0x7f09054e;

    public static final int sv_coupon = 0x7f09054f;

    public static final int sv_fragment = 0x7f090550;

    public static final int sv_gift = 0x7f090551;

    public static final int sv_head = 0x7f090552;

    public static final int sv_icon = 0x7f090553;

    public static final int sv_live = 0x7f090554;

    public static final int sv_live_talk_pk = 0x7f090555;

    public static final int svg_party_best = 0x7f090556;

    public static final int switchLayout = 0x7f090557;

    public static final int switch_cameras = 0x7f090558;

    public static final int tabMode = 0x7f090559;

    public static final int tagCloudView = 0x7f09055a;

    public static final int tag_accessibility_actions = 0x7f09055b;

    public static final int tag_accessibility_clickable_spans = 0x7f09055c;

    public static final int tag_accessibility_heading = 0x7f09055d;

    public static final int tag_accessibility_pane_title = 0x7f09055e;

    /**
     * These tag_ names are ordinary view ids like the rest. If one is used as the key of
     * View.setTag(int, Object), it meets that method's rule that keys be application resource ids.
     * A small plain int key such as 1 is rejected there with IllegalArgumentException.
     */
    public static final int tag_id = 0x7f09055f;

    public static final int tag_screen_reader_focusable = 0x7f090560;

    public static final int tag_short_audio_dur = 0x7f090561;

    public static final int tag_short_audio_id = 0x7f090562;

    public static final int tag_transition_group = 0x7f090563;

    public static final int tag_unhandled_key_event_manager = 0x7f090564;

    public static final int tag_unhandled_key_listeners = 0x7f090565;

    public static final int tag_url_cur = 0x7f090566;

    public static final int tag_url_next = 0x7f090567;

    public static final int take_modle_parent = 0x7f090568;

    public static final int take_photo = 0x7f090569;

    public static final int take_photo_background_img = 0x7f09056a;

    public static final int tb_live_backpack_menu = 0x7f09056b;

    public static final int tb_live_gift_menu = 0x7f09056c;

    public static final int tb_party_mode = 0x7f09056d;

    public static final int test_checkbox_android_button_tint = 0x7f09056e;

    public static final int test_checkbox_app_button_tint = 0x7f09056f;

    public static final int test_radiobutton_android_button_tint = 0x7f090570;

    public static final int test_radiobutton_app_button_tint = 0x7f090571;

    public static final int text = 0x7f090572;

    /**
     * "text2" sorts before "textEnd" because the digit '2' (0x32) has a lower code than the
     * capital 'E' (0x45). In this ordering digits come before capitals, capitals before '_', and
     * '_' before small letters, so names that look related can sit far apart.
     */
    public static final int text2 = 0x7f090573;

    public static final int textEnd = 0x7f090574;

    public static final int textMessageLayout = 0x7f090575;

    public static final int textPassword = 0x7f090576;

    public static final int textSpacerNoButtons = 0x7f090577;

    public static final int textSpacerNoTitle = 0x7f090578;

    public static final int textStart = 0x7f090579;

    /**
     * "textView" (0x7f09057a) comes before "text_input_end_icon" (0x7f09057b), and
     * "textinput_counter" (0x7f09057d) comes after both. This follows from 'V' < '_' < 'i' in
     * character codes. Do not assume that a group of similar names holds a contiguous range of
     * values.
     */
    public static final int textView = 0x7f09057a;

    public static final int text_input_end_icon = 0x7f09057b;

    public static final int text_input_start_icon = 0x7f09057c;

    public static final int textinput_counter = 0x7f09057d;

    public static final int textinput_error = 0x7f09057e;

    public static final int textinput_helper_text = 0x7f09057f;

    public static final int textinput_placeholder = 0x7f090580;

    public static final int textinput_prefix_text = 0x7f090581;

    public static final int textinput_suffix_text = 0x7f090582;

    public static final int third_app_dl_progress_text = 0x7f090583;

    public static final int third_app_dl_progressbar = 0x7f090584;

    public static final int third_app_warn_text = 0x7f090585;

    public static final int time = 0x7f090586;

    public static final int title = 0x7f090587;

    public static final int titleDividerNoCustom = 0x7f090588;

    public static final int titleText = 0x7f090589;

    public static final int title_template = 0x7f09058a;

    public static final int toggle = 0x7f09058b;

    public static final int toolbar = 0x7f09058c;

    public static final int top = 0x7f09058d;

    public static final int topBar = 0x7f09058e;

    public static final int topPanel = 0x7f09058f;

    public static final int topView = 0x7f090590;

    public static final int top_divider_line = 0x7f090591;

    public static final int topbar_line = 0x7f090592;

    public static final int touch_auto_view = 0x7f090593;

    public static final int touch_outside = 0x7f090594;

    public static final int transitionToEnd = 0x7f090595;

    public static final int transitionToStart = 0x7f090596;

    public static final int transition_current_scene = 0x7f090597;

    public static final int transition_layout_save = 0x7f090598;

    public static final int transition_position = 0x7f090599;

    public static final int transition_scene_layoutid_cache = 0x7f09059a;

    public static final int transition_transform = 0x7f09059b;

    public static final int triangle = 0x7f09059c;

    public static final int tv = 0x7f09059d;

    /**
     * A name shown here only proves that the id exists in the package. findViewById returns null
     * when the current view hierarchy holds no view with that id, so having a constant does not
     * guarantee that any given layout contains it.
     */
    public static final int tv_1 = 0x7f09059e;

    public static final int tv_2 = 0x7f09059f;

    /**
     * A shorter name always comes before a longer name that starts with it. So "tv_2" (0x7f09059f)
     * comes before "tv_2_down" (0x7f0905a0), and "tv_2_down" comes before "tv_2_left",
     * "tv_2_right" and "tv_2_top" in letter order.
     */
    public static final int tv_2_down = 0x7f0905a0;

    public static final int tv_2_left = 0x7f0905a1;

    public static final int tv_2_right = 0x7f0905a2;

    public static final int tv_2_top = 0x7f0905a3;

    public static final int tv_3 = 0x7f0905a4;

    public static final int tv_account = 0x7f0905a5;

    public static final int tv_account_clean_result = 0x7f0905a6;

    public static final int tv_account_login = 0x7f0905a7;

    public static final int tv_achv_name = 0x7f0905a8;

    public static final int tv_achv_num = 0x7f0905a9;

    public static final int tv_action = 0x7f0905aa;

    public static final int tv_activity_name = 0x7f0905ab;

    public static final int tv_add = 0x7f0905ac;

    public static final int tv_age = 0x7f0905ad;

    public static final int tv_agreement = 0x7f0905ae;

    public static final int tv_air_ticket_anchor_name = 0x7f0905af;

    public static final int tv_air_ticket_user_name = 0x7f0905b0;

    public static final int tv_all_apply = 0x7f0905b1;

    public static final int tv_all_num = 0x7f0905b2;

    public static final int tv_all_outpost = 0x7f0905b3;

    public static final int tv_all_select = 0x7f0905b4;

    public static final int tv_all_voice_time = 0x7f0905b5;

    public static final int tv_amusement_name = 0x7f0905b6;

    public static final int tv_anchor = 0x7f0905b7;

    public static final int tv_anchor_name = 0x7f0905b8;

    public static final int tv_anchor_rank = 0x7f0905b9;

    public static final int tv_apply = 0x7f0905ba;

    public static final int tv_area = 0x7f0905bb;

    public static final int tv_at = 0x7f0905bc;

    public static final int tv_audio_author = 0x7f0905bd;

    public static final int tv_audio_duration = 0x7f0905be;

    public static final int tv_audio_title = 0x7f0905bf;

    public static final int tv_auth_result = 0x7f0905c0;

    public static final int tv_auth_success_tips = 0x7f0905c1;

    public static final int tv_award = 0x7f0905c2;

    public static final int tv_award_count = 0x7f0905c3;

    public static final int tv_back = 0x7f0905c4;

    public static final int tv_backpack_gift_count = 0x7f0905c5;

    public static final int tv_ball_tens_digit = 0x7f0905c6;

    public static final int tv_ball_total = 0x7f0905c7;

    public static final int tv_ball_units_digit = 0x7f0905c8;

    public static final int tv_bar = 0x7f0905c9;

    public static final int tv_bast_name = 0x7f0905ca;

    public static final int tv_begin = 0x7f0905cb;

    public static final int tv_begin_voice = 0x7f0905cc;

    public static final int tv_best = 0x7f0905cd;

    public static final int tv_best_text = 0x7f0905ce;

    public static final int tv_bind = 0x7f0905cf;

    public static final int tv_bind_phone = 0x7f0905d0;

    public static final int tv_bind_tips = 0x7f0905d1;

    public static final int tv_birthday = 0x7f0905d2;

    public static final int tv_bottom_banner_des = 0x7f0905d3;

    public static final int tv_box_des = 0x7f0905d4;

    public static final int tv_box_detail = 0x7f0905d5;

    public static final int tv_box_name = 0x7f0905d6;

    public static final int tv_btn_1 = 0x7f0905d7;

    public static final int tv_btn_2 = 0x7f0905d8;

    public static final int tv_bulletin = 0x7f0905d9;

    public static final int tv_bulletin_length = 0x7f0905da;

    public static final int tv_buy = 0x7f0905db;

    public static final int tv_cache = 0x7f0905dc;

    public static final int tv_call_apply_count = 0x7f0905dd;

    public static final int tv_call_name_1 = 0x7f0905de;

    public static final int tv_call_name_2 = 0x7f0905df;

    public static final int tv_call_name_3 = 0x7f0905e0;

    public static final int tv_call_name_4 = 0x7f0905e1;

    public static final int tv_cancel = 0x7f0905e2;

    public static final int tv_card_tips = 0x7f0905e3;

    public static final int tv_center_tone = 0x7f0905e4;

    public static final int tv_change = 0x7f0905e5;

    public static final int tv_change_anchor = 0x7f0905e6;

    public static final int tv_charge = 0x7f0905e7;

    public static final int tv_charge_fail = 0x7f0905e8;

    public static final int tv_charge_gold = 0x7f0905e9;

    public static final int tv_chat = 0x7f0905ea;

    public static final int tv_choose_activity = 0x7f0905eb;

    public static final int tv_cid = 0x7f0905ec;

    public static final int tv_close = 0x7f0905ed;

    public static final int tv_close_examples = 0x7f0905ee;

    public static final int tv_close_pk = 0x7f0905ef;

    public static final int tv_close_talk = 0x7f0905f0;

    public static final int tv_code = 0x7f0905f1;

    /**
     * The six tv_code_ ids take consecutive values from 0x7f0905f2 to 0x7f0905f7. Code that
     * computed one from another by adding an index would depend on no other name ever sorting
     * between them. Referring to each field by name keeps working when the table changes.
     */
    public static final int tv_code_0 = 0x7f0905f2;

    public static final int tv_code_1 = 0x7f0905f3;

    public static final int tv_code_2 = 0x7f0905f4;

    public static final int tv_code_3 = 0x7f0905f5;

    public static final int tv_code_4 = 0x7f0905f6;

    public static final int tv_code_5 = 0x7f0905f7;

    public static final int tv_code_login = 0x7f0905f8;

    public static final int tv_color = 0x7f0905f9;

    public static final int tv_come_content = 0x7f0905fa;

    public static final int tv_comment = 0x7f0905fb;

    public static final int tv_commit_num = 0x7f0905fc;

    public static final int tv_confirm = 0x7f0905fd;

    public static final int tv_contact_fans_num = 0x7f0905fe;

    public static final int tv_contact_follow_num = 0x7f0905ff;

    public static final int tv_content = 0x7f090600;

    public static final int tv_content_more = 0x7f090601;

    public static final int tv_content_text = 0x7f090602;

    public static final int tv_content_voice = 0x7f090603;

    public static final int tv_copyright = 0x7f090604;

    public static final int tv_count = 0x7f090605;

    public static final int tv_coupon = 0x7f090606;

    public static final int tv_coupon_count = 0x7f090607;

    public static final int tv_coupon_desc = 0x7f090608;

    public static final int tv_coupon_info = 0x7f090609;

    public static final int tv_coupon_name = 0x7f09060a;

    public static final int tv_coupon_tag = 0x7f09060b;

    public static final int tv_cover_name = 0x7f09060c;

    public static final int tv_cover_time = 0x7f09060d;

    public static final int tv_cp_num = 0x7f09060e;

    public static final int tv_create = 0x7f09060f;

    public static final int tv_create_center_title = 0x7f090610;

    public static final int tv_current_fragment = 0x7f090611;

    public static final int tv_daily_desc = 0x7f090612;

    public static final int tv_date = 0x7f090613;

    public static final int tv_day = 0x7f090614;

    public static final int tv_des = 0x7f090615;

    public static final int tv_des_1 = 0x7f090616;

    public static final int tv_des_2 = 0x7f090617;

    public static final int tv_des_marquee = 0x7f090618;

    public static final int tv_des_rank = 0x7f090619;

    public static final int tv_detail = 0x7f09061a;

    public static final int tv_dhfan_buy = 0x7f09061b;

    public static final int tv_dhfan_buy_des = 0x7f09061c;

    public static final int tv_dhfan_level = 0x7f09061d;

    public static final int tv_dhfan_name = 0x7f09061e;

    public static final int tv_dhfan_open = 0x7f09061f;

    public static final int tv_dhfan_t1 = 0x7f090620;

    public static final int tv_dhfan_t2 = 0x7f090621;

    public static final int tv_dhfan_t3 = 0x7f090622;

    public static final int tv_dhfan_time = 0x7f090623;

    public static final int tv_diamond = 0x7f090624;

    public static final int tv_diamond_num = 0x7f090625;

    public static final int tv_diamond_recommend = 0x7f090626;

    public static final int tv_discount = 0x7f090627;

    public static final int tv_discount_card_name = 0x7f090628;

    public static final int tv_discount_number = 0x7f090629;

    public static final int tv_double_gold = 0x7f09062a;

    public static final int tv_duration = 0x7f09062b;

    public static final int tv_emoji = 0x7f09062c;

    public static final int tv_emotion = 0x7f09062d;

    public static final int tv_empty = 0x7f09062e;

    public static final int tv_error = 0x7f09062f;

    public static final int tv_exchange = 0x7f090630;

    public static final int tv_exit = 0x7f090631;

    public static final int tv_exp = 0x7f090632;

    public static final int tv_exp_cur = 0x7f090633;

    public static final int tv_exp_total = 0x7f090634;

    public static final int tv_fail_text = 0x7f090635;

    public static final int tv_fans = 0x7f090636;

    public static final int tv_fans_add_more = 0x7f090637;

    public static final int tv_fans_click = 0x7f090638;

    public static final int tv_fans_club_des = 0x7f090639;

    public static final int tv_fans_club_join = 0x7f09063a;

    public static final int tv_fans_club_join_des = 0x7f09063b;

    public static final int tv_fans_club_level = 0x7f09063c;

    public static final int tv_fans_club_level_up_name = 0x7f09063d;

    public static final int tv_fans_club_name = 0x7f09063e;

    public static final int tv_fans_club_num = 0x7f09063f;

    public static final int tv_fans_club_tip = 0x7f090640;

    public static final int tv_fans_club_total = 0x7f090641;

    public static final int tv_fans_club_type = 0x7f090642;

    public static final int tv_fans_name = 0x7f090643;

    public static final int tv_fans_new = 0x7f090644;

    public static final int tv_fans_num = 0x7f090645;

    public static final int tv_fans_red = 0x7f090646;

    public static final int tv_female = 0x7f090647;

    public static final int tv_file_name = 0x7f090648;

    public static final int tv_file_size = 0x7f090649;

    public static final int tv_follow = 0x7f09064a;

    public static final int tv_follow_me_add = 0x7f09064b;

    public static final int tv_follow_red = 0x7f09064c;

    public static final int tv_follows_num = 0x7f09064d;

    public static final int tv_forget = 0x7f09064e;

    public static final int tv_forget_pwd = 0x7f09064f;

    public static final int tv_forget_pwd2 = 0x7f090650;

    public static final int tv_forging = 0x7f090651;

    public static final int tv_forging_num = 0x7f090652;

    public static final int tv_forging_text = 0x7f090653;

    public static final int tv_fragment_count = 0x7f090654;

    public static final int tv_from_name = 0x7f090655;

    public static final int tv_gag = 0x7f090656;

    public static final int tv_game_begin = 0x7f090657;

    public static final int tv_get = 0x7f090658;

    public static final int tv_get_ball = 0x7f090659;

    public static final int tv_get_code = 0x7f09065a;

    public static final int tv_get_gold = 0x7f09065b;

    public static final int tv_get_sweet_des = 0x7f09065c;

    public static final int tv_gift = 0x7f09065d;

    public static final int tv_gift_1 = 0x7f09065e;

    public static final int tv_gift_2 = 0x7f09065f;

    public static final int tv_gift_3 = 0x7f090660;

    public static final int tv_gift_count = 0x7f090661;

    public static final int tv_gift_des = 0x7f090662;

    public static final int tv_gift_hit_count = 0x7f090663;

    public static final int tv_gift_hit_gold = 0x7f090664;

    public static final int tv_gift_left = 0x7f090665;

    public static final int tv_gift_name = 0x7f090666;

    public static final int tv_gift_num = 0x7f090667;

    public static final int tv_gift_num_ok = 0x7f090668;

    public static final int tv_gift_panel_loading_fail = 0x7f090669;

    public static final int tv_gift_panel_loading_note = 0x7f09066a;

    public static final int tv_gift_panel_loading_retry = 0x7f09066b;

    public static final int tv_gift_tag = 0x7f09066c;

    public static final int tv_give = 0x7f09066d;

    public static final int tv_go_play = 0x7f09066e;

    public static final int tv_go_play1 = 0x7f09066f;

    /**
     * Numeric suffixes sort as text, not as numbers. That is why "tv_go_play1" (0x7f09066f) is
     * followed by "tv_go_play10" (0x7f090670) and then "tv_go_play50" (0x7f090671). A new
     * "tv_go_play2" would land after "tv_go_play10", not after "tv_go_play1".
     */
    public static final int tv_go_play10 = 0x7f090670;

    public static final int tv_go_play50 = 0x7f090671;

    public static final int tv_gold = 0x7f090672;

    public static final int tv_gold_1 = 0x7f090673;

    public static final int tv_gold_2 = 0x7f090674;

    public static final int tv_gold_null = 0x7f090675;

    public static final int tv_gold_total = 0x7f090676;

    public static final int tv_gold_unit = 0x7f090677;

    public static final int tv_gone_apply = 0x7f090678;

    public static final int tv_grab_count = 0x7f090679;

    public static final int tv_grab_time = 0x7f09067a;

    public static final int tv_heart_num = 0x7f09067b;

    public static final int tv_heat = 0x7f09067c;

    public static final int tv_heat_value = 0x7f09067d;

    public static final int tv_hello_pic_title = 0x7f09067e;

    public static final int tv_hello_text_content = 0x7f09067f;

    public static final int tv_hello_text_send = 0x7f090680;

    public static final int tv_help = 0x7f090681;

    public static final int tv_history = 0x7f090682;

    public static final int tv_honor = 0x7f090683;

    public static final int tv_hot_more = 0x7f090684;

    public static final int tv_hot_more_title = 0x7f090685;

    public static final int tv_hour = 0x7f090686;

    public static final int tv_hour_rank_top_line = 0x7f090687;

    public static final int tv_hour_rank_top_num = 0x7f090688;

    public static final int tv_hour_rank_top_time = 0x7f090689;

    public static final int tv_hour_rank_top_up = 0x7f09068a;

    public static final int tv_http_loading = 0x7f09068b;

    public static final int tv_icon = 0x7f09068c;

    public static final int tv_identity_label = 0x7f09068d;

    public static final int tv_import_from_pc = 0x7f09068e;

    public static final int tv_info = 0x7f09068f;

    public static final int tv_interactive = 0x7f090690;

    public static final int tv_is_live = 0x7f090691;

    public static final int tv_keyword = 0x7f090692;

    public static final int tv_leave_msg_field_item_name = 0x7f090693;

    public static final int tv_left = 0x7f090694;

    public static final int tv_left_back = 0x7f090695;

    public static final int tv_left_gold = 0x7f090696;

    public static final int tv_left_name = 0x7f090697;

    public static final int tv_left_streak = 0x7f090698;

    public static final int tv_level_0 = 0x7f090699;

    public static final int tv_level_1 = 0x7f09069a;

    public static final int tv_level_2 = 0x7f09069b;

    public static final int tv_level_fans_club = 0x7f09069c;

    public static final int tv_limit_gold = 0x7f09069d;

    public static final int tv_limit_num = 0x7f09069e;

    public static final int tv_link = 0x7f09069f;

    public static final int tv_list_empty = 0x7f0906a0;

    public static final int tv_list_no = 0x7f0906a1;

    public static final int tv_list_tag = 0x7f0906a2;

    public static final int tv_liu = 0x7f0906a3;

    public static final int tv_liu_end = 0x7f0906a4;

    public static final int tv_live_active_buff = 0x7f0906a5;

    public static final int tv_live_active_buff2 = 0x7f0906a6;

    public static final int tv_live_anchor = 0x7f0906a7;

    public static final int tv_live_chat_danmaku_content = 0x7f0906a8;

    public static final int tv_live_chat_danmaku_name = 0x7f0906a9;

    public static final int tv_live_dur = 0x7f0906aa;

    public static final int tv_live_fire = 0x7f0906ab;

    public static final int tv_live_music_name = 0x7f0906ac;

    public static final int tv_live_name = 0x7f0906ad;

    public static final int tv_live_num = 0x7f0906ae;

    public static final int tv_live_party = 0x7f0906af;

    public static final int tv_live_perform_begin_last = 0x7f0906b0;

    public static final int tv_live_perform_end_time = 0x7f0906b1;

    public static final int tv_live_start_count_down = 0x7f0906b2;

    public static final int tv_live_start_name = 0x7f0906b3;

    public static final int tv_live_status = 0x7f0906b4;

    public static final int tv_live_time = 0x7f0906b5;

    public static final int tv_live_user_name = 0x7f0906b6;

    public static final int tv_lived_time = 0x7f0906b7;

    public static final int tv_load_and_fail_message = 0x7f0906b8;

    public static final int tv_loading = 0x7f0906b9;

    public static final int tv_loading_login = 0x7f0906ba;

    public static final int tv_loading_retry = 0x7f0906bb;

    public static final int tv_lock_reason = 0x7f0906bc;

    public static final int tv_log = 0x7f0906bd;

    public static final int tv_login = 0x7f0906be;

    public static final int tv_look_num = 0x7f0906bf;

    public static final int tv_look_red = 0x7f0906c0;

    public static final int tv_luck_gold = 0x7f0906c1;

    public static final int tv_luck_multiple = 0x7f0906c2;

    public static final int tv_luck_name = 0x7f0906c3;

    public static final int tv_luck_value = 0x7f0906c4;

    public static final int tv_mailbox = 0x7f0906c5;

    public static final int tv_mailbox_bind = 0x7f0906c6;

    public static final int tv_mailbox_tips = 0x7f0906c7;

    public static final int tv_male = 0x7f0906c8;

    public static final int tv_manager = 0x7f0906c9;

    public static final int tv_mark_time = 0x7f0906ca;

    public static final int tv_match = 0x7f0906cb;

    public static final int tv_match_des = 0x7f0906cc;

    public static final int tv_match_user_name = 0x7f0906cd;

    public static final int tv_match_user_time = 0x7f0906ce;

    public static final int tv_match_wait = 0x7f0906cf;

    public static final int tv_medal = 0x7f0906d0;

    public static final int tv_medal_num = 0x7f0906d1;

    public static final int tv_menu = 0x7f0906d2;

    public static final int tv_menu_cancel = 0x7f0906d3;

    public static final int tv_menu_refresh = 0x7f0906d4;

    public static final int tv_message = 0x7f0906d5;

    public static final int tv_message_item_read_status = 0x7f0906d6;

    public static final int tv_mic = 0x7f0906d7;

    public static final int tv_microphone_min_count = 0x7f0906d8;

    public static final int tv_mine_mute = 0x7f0906d9;

    public static final int tv_mini_pop = 0x7f0906da;

    /**
     * This is the last entry, index 0x06db, which is 1755. A name sorting after it would take
     * 0x7f0906dc and leave every value above unchanged. A name sorting anywhere before it shifts
     * this value and everything in between.
     */
    public static final int tv_mode_fans_club_num = 0x7f0906db;

}
