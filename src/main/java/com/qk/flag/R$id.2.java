package com.qk.flag;

/**
 * Each constant is a 32-bit Android resource id read as 0xPPTTEEEE. The top byte is the package
 * (0x7f for every field here), the next byte is the resource type (0x09 for every field here), and
 * the low 16 bits are the entry index. Every field is a static final int set to a literal, so it
 * is a compile-time constant. Java copies the number into each class that reads it when that class
 * is compiled. A changed value here only takes effect after every user is recompiled. The value
 * must also match the id the packaged layouts give the view, or findViewById returns null or a
 * different view.
 */
public final class R$id {
    /**
     * Worked example: 0x7f090364 splits into package 0x7f, type 0x09 and entry 0x0364 = 868. Each
     * following field is exactly one higher, so iv_small_gift_hit_2 is entry 869.
     */
    public static final int iv_small_gift_hit_1=0x7f090364;
    public static final int iv_small_gift_hit_2=0x7f090365;
    public static final int iv_sound_load=0x7f090366;
    public static final int iv_state=0x7f090367;
    public static final int iv_state_failed=0x7f090368;
    public static final int iv_stop_download=0x7f090369;
    public static final int iv_success=0x7f09036a;
    public static final int iv_svga=0x7f09036b;
    public static final int iv_svga_bg=0x7f09036c;
    public static final int iv_svga_test=0x7f09036d;
    public static final int iv_sweet_help=0x7f09036e;
    public static final int iv_sweet_task_icon_0=0x7f09036f;
    public static final int iv_sweet_task_icon_1=0x7f090370;
    public static final int iv_sweet_task_icon_2=0x7f090371;
    public static final int iv_sweet_task_icon_3=0x7f090372;
    public static final int iv_tab=0x7f090373;
    public static final int iv_tag=0x7f090374;
    public static final int iv_tag_1=0x7f090375;
    public static final int iv_talk_min_head=0x7f090376;
    public static final int iv_talk_min_head_1=0x7f090377;
    public static final int iv_talk_switch=0x7f090378;
    public static final int iv_talk_user=0x7f090379;
    public static final int iv_text_1=0x7f09037a;
    public static final int iv_text_2=0x7f09037b;
    public static final int iv_thank=0x7f09037c;
    public static final int iv_title=0x7f09037d;
    public static final int iv_tone=0x7f09037e;
    public static final int iv_tone_last_1=0x7f09037f;
    public static final int iv_tone_last_2=0x7f090380;
    public static final int iv_tone_last_3=0x7f090381;
    public static final int iv_top=0x7f090382;
    public static final int iv_top_right=0x7f090383;
    public static final int iv_top_right_2=0x7f090384;
    public static final int iv_total=0x7f090385;
    public static final int iv_total_x=0x7f090386;
    /**
     * iv_type_0 through iv_type_8 are consecutive (0x387 to 0x38f), so iv_type_0 + 8 equals
     * iv_type_8. That holds only because the names sort next to each other. A name such as
     * iv_type_10 would sort between iv_type_1 and iv_type_2 and break any arithmetic on these ids,
     * so look each one up by its field.
     */
    public static final int iv_type_0=0x7f090387;
    public static final int iv_type_1=0x7f090388;
    public static final int iv_type_2=0x7f090389;
    public static final int iv_type_3=0x7f09038a;
    public static final int iv_type_4=0x7f09038b;
    public static final int iv_type_5=0x7f09038c;
    public static final int iv_type_6=0x7f09038d;
    public static final int iv_type_7=0x7f09038e;
    public static final int iv_type_8=0x7f09038f;
    public static final int iv_type_icon=0x7f090390;
    public static final int iv_upload=0x7f090391;
    public static final int iv_user_head=0x7f090392;
    public static final int iv_user_voice_play=0x7f090393;
    public static final int iv_vip_type=0x7f090394;
    public static final int iv_voice_anim=0x7f090395;
    public static final int iv_voice_palying=0x7f090396;
    public static final int iv_voice_play=0x7f090397;
    public static final int iv_voice_prompt=0x7f090398;
    public static final int iv_voice_song=0x7f090399;
    public static final int iv_volume=0x7f09039a;
    public static final int iv_wealth_frame=0x7f09039b;
    public static final int iv_wechat=0x7f09039c;
    public static final int iv_wechat_bind=0x7f09039d;
    public static final int iv_win_anim=0x7f09039e;
    public static final int iv_ws_add=0x7f09039f;
    public static final int iv_ws_delete=0x7f0903a0;
    public static final int iv_ysf_message_product_template=0x7f0903a1;
    /**
     * Names ascend in ASCII order and values ascend with them. Uppercase letters sort before '_',
     * which is why layoutDownload comes before layout_scr_bottom and messageListView before
     * message_activity_background. Adding a name in this range would shift every later value by
     * one.
     */
    public static final int jumpToEnd=0x7f0903a2;
    public static final int jumpToStart=0x7f0903a3;
    public static final int labeled=0x7f0903a4;
    public static final int largeLabel=0x7f0903a5;
    public static final int lay_re=0x7f0903a6;
    public static final int layout=0x7f0903a7;
    public static final int layoutDownload=0x7f0903a8;
    public static final int layout_scr_bottom=0x7f0903a9;
    public static final int lblVideoFileInfo=0x7f0903aa;
    public static final int lblVideoTimes=0x7f0903ab;
    public static final int left=0x7f0903ac;
    public static final int leftImage=0x7f0903ad;
    /**
     * line1 and line3 are adjacent ids (0x3ae and 0x3af) and there is no line2 field. An index
     * computed from the suffix would land on the wrong field.
     */
    public static final int line1=0x7f0903ae;
    public static final int line3=0x7f0903af;
    public static final int linear=0x7f0903b0;
    /**
     * linear and linearLayout are two distinct ids (0x3b0 and 0x3b1). A lookup must use the exact
     * field the layout declares, because the similar name resolves to a different or absent view.
     */
    public static final int linearLayout=0x7f0903b1;
    public static final int listMode=0x7f0903b2;
    /**
     * listView (0x3b3) and list_item (0x3b4) are separate ids. A view declared with one is not
     * found through the other.
     */
    public static final int listView=0x7f0903b3;
    public static final int list_item=0x7f0903b4;
    public static final int ll_ad_body_fail=0x7f0903b5;
    public static final int ll_ad_body_success_big=0x7f0903b6;
    public static final int ll_ad_body_success_small=0x7f0903b7;
    public static final int ll_anchor=0x7f0903b8;
    public static final int ll_auth=0x7f0903b9;
    public static final int ll_backpack_indicator=0x7f0903ba;
    public static final int ll_bind_phone=0x7f0903bb;
    public static final int ll_body=0x7f0903bc;
    public static final int ll_bottom=0x7f0903bd;
    public static final int ll_content=0x7f0903be;
    public static final int ll_coupon_body=0x7f0903bf;
    public static final int ll_coupon_list=0x7f0903c0;
    public static final int ll_daily_task=0x7f0903c1;
    public static final int ll_download_progress=0x7f0903c2;
    public static final int ll_emoji_layout_bottom_parent=0x7f0903c3;
    public static final int ll_empty=0x7f0903c4;
    public static final int ll_fans=0x7f0903c5;
    public static final int ll_fans_club_join=0x7f0903c6;
    public static final int ll_follow_chat=0x7f0903c7;
    public static final int ll_follows=0x7f0903c8;
    public static final int ll_get_verification_code=0x7f0903c9;
    public static final int ll_gift_indicator=0x7f0903ca;
    public static final int ll_identity_info=0x7f0903cb;
    public static final int ll_live=0x7f0903cc;
    public static final int ll_live_gold=0x7f0903cd;
    public static final int ll_load_empty_parent=0x7f0903ce;
    public static final int ll_load_fail_parent=0x7f0903cf;
    public static final int ll_lock=0x7f0903d0;
    public static final int ll_look=0x7f0903d1;
    public static final int ll_medal_wear=0x7f0903d2;
    public static final int ll_message_fragment_ad=0x7f0903d3;
    public static final int ll_message_item_detail_parent=0x7f0903d4;
    public static final int ll_new_task=0x7f0903d5;
    public static final int ll_nim_message_item_text_parent=0x7f0903d6;
    public static final int ll_normal_reason=0x7f0903d7;
    public static final int ll_notice_board=0x7f0903d8;
    public static final int ll_parent=0x7f0903d9;
    public static final int ll_pay_info=0x7f0903da;
    public static final int ll_rank=0x7f0903db;
    public static final int ll_report_img=0x7f0903dc;
    public static final int ll_reward=0x7f0903dd;
    public static final int ll_select_coupon=0x7f0903de;
    public static final int ll_share=0x7f0903df;
    public static final int ll_stage_task=0x7f0903e0;
    public static final int ll_suid=0x7f0903e1;
    public static final int ll_super_reason=0x7f0903e2;
    public static final int ll_tips=0x7f0903e3;
    public static final int ll_tomorrow=0x7f0903e4;
    public static final int ll_user=0x7f0903e5;
    public static final int ll_user_bottom=0x7f0903e6;
    public static final int ll_ysf_message_product_top_parent=0x7f0903e7;
    public static final int loading_layout=0x7f0903e8;
    public static final int lottie_layer_name=0x7f0903e9;
    public static final int lv_content=0x7f0903ea;
    public static final int lv_coupon=0x7f0903eb;
    public static final int lv_daily_task=0x7f0903ec;
    public static final int lv_fans_add=0x7f0903ed;
    public static final int lv_log=0x7f0903ee;
    public static final int lv_msg_list_dialog=0x7f0903ef;
    public static final int lv_profile_achv=0x7f0903f0;
    public static final int lv_today_task=0x7f0903f1;
    public static final int lv_tomorrow_task=0x7f0903f2;
    public static final int mail_view_content_layout=0x7f0903f3;
    public static final int masked=0x7f0903f4;
    public static final int media_actions=0x7f0903f5;
    public static final int menu_usb_pc=0x7f0903f6;
    public static final int message=0x7f0903f7;
    public static final int messageActivityBottomLayout=0x7f0903f8;
    public static final int messageActivityLayout=0x7f0903f9;
    public static final int messageListView=0x7f0903fa;
    public static final int message_activity_background=0x7f0903fb;
    public static final int message_activity_list_view_container=0x7f0903fc;
    public static final int message_fragment_container=0x7f0903fd;
    public static final int message_item_audio_container=0x7f0903fe;
    public static final int message_item_audio_duration=0x7f0903ff;
    public static final int message_item_audio_playing_animation=0x7f090400;
    public static final int message_item_audio_unread_indicator=0x7f090401;
    public static final int message_item_file_icon_image=0x7f090402;
    public static final int message_item_file_name_label=0x7f090403;
    public static final int message_item_file_status_label=0x7f090404;
    public static final int message_item_rich_gif=0x7f090405;
    public static final int message_item_thumb_cover=0x7f090406;
    public static final int message_item_thumb_progress_bar=0x7f090407;
    public static final int message_item_thumb_progress_cover=0x7f090408;
    public static final int message_item_thumb_progress_text=0x7f090409;
    public static final int message_item_thumb_thumbnail=0x7f09040a;
    public static final int message_item_unsupport_container=0x7f09040b;
    public static final int message_item_unsupport_desc=0x7f09040c;
    public static final int message_item_unsupport_image=0x7f09040d;
    public static final int message_item_unsupport_title=0x7f09040e;
    public static final int message_item_video_play=0x7f09040f;
    public static final int message_tips_label=0x7f090410;
    public static final int middle=0x7f090411;
    public static final int middleText=0x7f090412;
    public static final int mini=0x7f090413;
    public static final int month_grid=0x7f090414;
    public static final int month_navigation_bar=0x7f090415;
    public static final int month_navigation_fragment_toggle=0x7f090416;
    public static final int month_navigation_next=0x7f090417;
    public static final int month_navigation_previous=0x7f090418;
    public static final int month_title=0x7f090419;
    public static final int motion_base=0x7f09041a;
    public static final int msl_empty_view=0x7f09041b;
    public static final int msl_empty_view_tv=0x7f09041c;
    public static final int mtrl_calendar_day_selector_frame=0x7f09041d;
    public static final int mtrl_calendar_days_of_week=0x7f09041e;
    public static final int mtrl_calendar_frame=0x7f09041f;
    public static final int mtrl_calendar_main_pane=0x7f090420;
    public static final int mtrl_calendar_months=0x7f090421;
    public static final int mtrl_calendar_selection_frame=0x7f090422;
    public static final int mtrl_calendar_text_input_frame=0x7f090423;
    public static final int mtrl_calendar_year_selector_frame=0x7f090424;
    public static final int mtrl_card_checked_layer_id=0x7f090425;
    public static final int mtrl_child_content_container=0x7f090426;
    /**
     * If this id is passed as the key to View.setTag(int, Object), it is accepted because that
     * method rejects keys whose top byte is below 2. Here 0x7f090427 >>> 24 = 0x7f = 127.
     */
    public static final int mtrl_internal_children_alpha_tag=0x7f090427;
    public static final int mtrl_motion_snapshot_view=0x7f090428;
    public static final int mtrl_picker_fullscreen=0x7f090429;
    public static final int mtrl_picker_header=0x7f09042a;
    public static final int mtrl_picker_header_selection_text=0x7f09042b;
    public static final int mtrl_picker_header_title_and_selection=0x7f09042c;
    public static final int mtrl_picker_header_toggle=0x7f09042d;
    public static final int mtrl_picker_text_input_date=0x7f09042e;
    public static final int mtrl_picker_text_input_range_end=0x7f09042f;
    public static final int mtrl_picker_text_input_range_start=0x7f090430;
    public static final int mtrl_picker_title_text=0x7f090431;
    public static final int multiply=0x7f090432;
    public static final int my_surfaceView=0x7f090433;
    public static final int name=0x7f090434;
    public static final int nameText=0x7f090435;
    public static final int name_layout=0x7f090436;
    public static final int name_textview=0x7f090437;
    public static final int navigation_header_container=0x7f090438;
    public static final int never=0x7f090439;
    public static final int new_message_tip_layout=0x7f09043a;
    public static final int new_message_tip_text_view=0x7f09043b;
    public static final int next_button=0x7f09043c;
    public static final int nim_message_emoticon_container=0x7f09043d;
    public static final int nim_message_item_text_body=0x7f09043e;
    public static final int noScroll=0x7f09043f;
    public static final int none=0x7f090440;
    public static final int normal=0x7f090441;
    public static final int notification_background=0x7f090442;
    public static final int notification_main_column=0x7f090443;
    public static final int notification_main_column_container=0x7f090444;
    public static final int number=0x7f090445;
    public static final int numberPassword=0x7f090446;
    public static final int off=0x7f090447;
    public static final int okButton=0x7f090448;
    public static final int on=0x7f090449;
    public static final int outline=0x7f09044a;
    public static final int packed=0x7f09044b;
    public static final int parallax=0x7f09044c;
    public static final int parent=0x7f09044d;
    public static final int parentPanel=0x7f09044e;
    public static final int parentRelative=0x7f09044f;
    public static final int parent_matrix=0x7f090450;
    public static final int passwordText=0x7f090451;
    public static final int password_toggle=0x7f090452;
    public static final int path=0x7f090453;
    public static final int pathRelative=0x7f090454;
    public static final int pb_download=0x7f090455;
    public static final int pb_exp=0x7f090456;
    public static final int pb_listen_reward=0x7f090457;
    public static final int pb_luck=0x7f090458;
    public static final int pb_music_play=0x7f090459;
    public static final int pb_screen_play=0x7f09045a;
    public static final int pb_state_sending=0x7f09045b;
    /**
     * pb_sweet_task_0..3 (0x45c to 0x45f) line up index for index with iv_sweet_task_icon_0..3
     * (0x36f to 0x372). The two sets are 0xed = 237 entries apart. Any pairing of them has to go
     * through the named fields, not through that offset, since any insertion between them changes
     * it.
     */
    public static final int pb_sweet_task_0=0x7f09045c;
    public static final int pb_sweet_task_1=0x7f09045d;
    public static final int pb_sweet_task_2=0x7f09045e;
    public static final int pb_sweet_task_3=0x7f09045f;
    public static final int pb_voice=0x7f090460;
    public static final int peekHeight=0x7f090461;
    public static final int percent=0x7f090462;
    public static final int pick_photo_text=0x7f090463;
    public static final int pickerLayout=0x7f090464;
    public static final int picker_album_fragment=0x7f090465;
    public static final int picker_bottombar=0x7f090466;
    public static final int picker_bottombar_preview=0x7f090467;
    public static final int picker_bottombar_select=0x7f090468;
    public static final int picker_image_folder_listView=0x7f090469;
    public static final int picker_image_folder_loading=0x7f09046a;
    public static final int picker_image_folder_loading_empty=0x7f09046b;
    public static final int picker_image_folder_loading_tips=0x7f09046c;
    public static final int picker_image_preview_operator_bar=0x7f09046d;
    public static final int picker_image_preview_orignal_image=0x7f09046e;
    public static final int picker_image_preview_orignal_image_tip=0x7f09046f;
    public static final int picker_image_preview_photos_select=0x7f090470;
    public static final int picker_image_preview_root=0x7f090471;
    public static final int picker_image_preview_send=0x7f090472;
    public static final int picker_image_preview_viewpager=0x7f090473;
    public static final int picker_images_gridview=0x7f090474;
    public static final int picker_photo_grid_item_img=0x7f090475;
    public static final int picker_photo_grid_item_select=0x7f090476;
    public static final int picker_photo_grid_item_select_hotpot=0x7f090477;
    public static final int picker_photofolder_cover=0x7f090478;
    public static final int picker_photofolder_info=0x7f090479;
    public static final int picker_photofolder_num=0x7f09047a;
    public static final int picker_photos_fragment=0x7f09047b;
    public static final int picture=0x7f09047c;
    public static final int pin=0x7f09047d;
    public static final int pinImage=0x7f09047e;
    public static final int play_audio_mode_tips_bar=0x7f09047f;
    public static final int play_audio_mode_tips_indicator=0x7f090480;
    public static final int play_audio_mode_tips_label=0x7f090481;
    public static final int pns_nav_return=0x7f090482;
    public static final int pns_nav_title=0x7f090483;
    public static final int pns_optional_layer_container=0x7f090484;
    public static final int pns_protocol_checkbox=0x7f090485;
    public static final int pns_protocol_textview=0x7f090486;
    public static final int position=0x7f090487;
    public static final int postLayout=0x7f090488;
    public static final int priorityPickView=0x7f090489;
    public static final int priorityView=0x7f09048a;
    public static final int progressBar=0x7f09048b;
    public static final int progress_circular=0x7f09048c;
    public static final int progress_horizontal=0x7f09048d;
    public static final int progress_name=0x7f09048e;
    public static final int pushContainer=0x7f09048f;
    public static final int push_big_bigtext_defaultView=0x7f090490;
    public static final int push_big_bigview_defaultView=0x7f090491;
    public static final int push_big_defaultView=0x7f090492;
    public static final int push_big_notification=0x7f090493;
    public static final int push_big_notification_content=0x7f090494;
    public static final int push_big_notification_date=0x7f090495;
    public static final int push_big_notification_icon=0x7f090496;
    public static final int push_big_notification_icon2=0x7f090497;
    public static final int push_big_notification_title=0x7f090498;
    public static final int push_big_pic_default_Content=0x7f090499;
    public static final int push_big_text_notification_area=0x7f09049a;
    public static final int push_pure_bigview_banner=0x7f09049b;
    public static final int push_pure_bigview_expanded=0x7f09049c;
    public static final int pv_voice=0x7f09049d;
    public static final int quickSignIn=0x7f09049e;
    public static final int radio=0x7f09049f;
    public static final int ratio=0x7f0904a0;
    public static final int rb_qualify=0x7f0904a1;
    public static final int rb_qualify_ok=0x7f0904a2;
    public static final int rb_white=0x7f0904a3;
    public static final int rcv_fast_message=0x7f0904a4;
    public static final int rcv_game_apply=0x7f0904a5;
    public static final int rcv_gift=0x7f0904a6;
    public static final int rcv_heart_rank=0x7f0904a7;
    public static final int rcv_hot=0x7f0904a8;
    public static final int rcv_live_rank=0x7f0904a9;
    public static final int rcv_me_more=0x7f0904aa;
    public static final int rcv_online=0x7f0904ab;
    public static final int rcv_over_blue=0x7f0904ac;
    public static final int rcv_over_red=0x7f0904ad;
    public static final int rcv_pk_rank=0x7f0904ae;
    public static final int rcv_pk_time=0x7f0904af;
    public static final int rcv_profit=0x7f0904b0;
    public static final int rcv_qualify=0x7f0904b1;
    public static final int rcv_sea=0x7f0904b2;
    public static final int rcv_success=0x7f0904b3;
    public static final int rcv_user_manage=0x7f0904b4;
    public static final int record_btn=0x7f0904b5;
    public static final int record_times=0x7f0904b6;
    public static final int recording_id=0x7f0904b7;
    public static final int rectangles=0x7f0904b8;
    public static final int refresh_loading_indicator=0x7f0904b9;
    public static final int reget_button=0x7f0904ba;
    public static final int restart=0x7f0904bb;
    public static final int reverse=0x7f0904bc;
    public static final int reverseSawtooth=0x7f0904bd;
    public static final int right=0x7f0904be;
    public static final int rightImage=0x7f0904bf;
    public static final int right_btn=0x7f0904c0;
    public static final int right_icon=0x7f0904c1;
    public static final int right_side=0x7f0904c2;
    public static final int rlSur=0x7f0904c3;
    public static final int rl_bg=0x7f0904c4;
    public static final int rl_body=0x7f0904c5;
    public static final int rl_bottom_layout=0x7f0904c6;
    public static final int rl_head=0x7f0904c7;
    public static final int rl_head_normal=0x7f0904c8;
    public static final int rl_normal=0x7f0904c9;
    public static final int rl_reason_1=0x7f0904ca;
    public static final int rl_reason_2=0x7f0904cb;
    public static final int rl_reason_3=0x7f0904cc;
    public static final int rl_reason_4=0x7f0904cd;
    /**
     * rl_reason_6 (0x4ce) directly follows rl_reason_4 (0x4cd). The suffix does not match the
     * offset from rl_reason_1 (0x4ca). rl_reason_1 + 4 gives rl_reason_6, and rl_reason_1 + 5
     * gives rl_reason_7.
     */
    public static final int rl_reason_6=0x7f0904ce;
    public static final int rl_reason_7=0x7f0904cf;
    public static final int rl_reason_8=0x7f0904d0;
    public static final int root=0x7f0904d1;
    public static final int round=0x7f0904d2;
    public static final int rounded=0x7f0904d3;
    /**
     * If used as a View.setTag(int, Object) key, it is accepted because 0x7f0904d4 >>> 24 = 127,
     * which is not below 2. Any key whose top byte is 0 or 1 is rejected with
     * IllegalArgumentException.
     */
    public static final int row_index_key=0x7f0904d4;
    public static final int rp_dialog_close_btn=0x7f0904d5;
    public static final int rp_dialog_content=0x7f0904d6;
    public static final int rp_dialog_content_text=0x7f0904d7;
    public static final int rp_dialog_negative_btn=0x7f0904d8;
    public static final int rp_dialog_positive_btn=0x7f0904d9;
    public static final int rp_dialog_subtitle_text=0x7f0904da;
    public static final int rp_dialog_title_text=0x7f0904db;
    public static final int rp_preview_layout=0x7f0904dc;
    public static final int rp_take_photo_layout=0x7f0904dd;
    /**
     * rv is a distinct id from every other rv_* field. Code that looks up rv gets only the view
     * declared with exactly that name.
     */
    public static final int rv=0x7f0904de;
    public static final int rv_amusement=0x7f0904df;
    public static final int rv_anchor_fans_club=0x7f0904e0;
    public static final int rv_award_record=0x7f0904e1;
    public static final int rv_content=0x7f0904e2;
    public static final int rv_create_center=0x7f0904e3;
    public static final int rv_dhfan_level_buy=0x7f0904e4;
    public static final int rv_fans_club_dhfan_privilege=0x7f0904e5;
    public static final int rv_fans_club_privilege=0x7f0904e6;
    public static final int rv_fans_club_user=0x7f0904e7;
    public static final int rv_frame=0x7f0904e8;
    public static final int rv_gift_users=0x7f0904e9;
    public static final int rv_gifts=0x7f0904ea;
    public static final int rv_guests=0x7f0904eb;
    public static final int rv_head_decorate=0x7f0904ec;
    public static final int rv_head_frame=0x7f0904ed;
    public static final int rv_hello_pic=0x7f0904ee;
    public static final int rv_history=0x7f0904ef;
    public static final int rv_hot=0x7f0904f0;
    public static final int rv_listen_reward=0x7f0904f1;
    public static final int rv_live=0x7f0904f2;
    public static final int rv_living_user=0x7f0904f3;
    public static final int rv_mark=0x7f0904f4;
    public static final int rv_menu=0x7f0904f5;
    public static final int rv_more=0x7f0904f6;
    public static final int rv_music=0x7f0904f7;
    public static final int rv_music_pull=0x7f0904f8;
    public static final int rv_my_fans_new=0x7f0904f9;
    public static final int rv_my_service=0x7f0904fa;
    public static final int rv_profile_center=0x7f0904fb;
    public static final int rv_record=0x7f0904fc;
    public static final int rv_search_hot=0x7f0904fd;
    public static final int rv_share_more=0x7f0904fe;
    public static final int rv_skin=0x7f0904ff;
    public static final int rv_sound_effect=0x7f090500;
    public static final int rv_svip=0x7f090501;
    public static final int rv_types=0x7f090502;
    public static final int save=0x7f090503;
    /**
     * save_non_transition_alpha is its own entry (0x504), separate from save (0x503) and
     * save_overlay_view (0x505). Reading or writing under one of them never touches state stored
     * under the others.
     */
    public static final int save_non_transition_alpha=0x7f090504;
    public static final int save_overlay_view=0x7f090505;
    public static final int sawtooth=0x7f090506;
    public static final int sb_music_volume=0x7f090507;
    public static final int sb_pk=0x7f090508;
    public static final int sb_pk_blue=0x7f090509;
    public static final int sb_pk_red=0x7f09050a;
    public static final int sb_success=0x7f09050b;
    public static final int sb_ws=0x7f09050c;
    public static final int scale=0x7f09050d;
    public static final int screen=0x7f09050e;
    public static final int screen_lock_layout=0x7f09050f;
    public static final int scroll=0x7f090510;
    public static final int scrollIndicatorDown=0x7f090511;
    public static final int scrollIndicatorUp=0x7f090512;
    /**
     * scrollView (0x513), scroll_layout (0x514) and scroll_view (0x515) are three separate ids
     * that differ only in spelling. A lookup must use the field the layout actually declares, or
     * it gets null or the wrong view.
     */
    public static final int scrollView=0x7f090513;
    public static final int scroll_layout=0x7f090514;
    public static final int scroll_view=0x7f090515;
    public static final int scrollable=0x7f090516;
    public static final int search_badge=0x7f090517;
    public static final int search_bar=0x7f090518;
    public static final int search_button=0x7f090519;
    public static final int search_close_btn=0x7f09051a;
    /**
     * This is the last field, entry 0x051b = 1307. Counting from entry 868, the range holds 440
     * ids with no gaps, one per field.
     */
    public static final int search_edit_frame=0x7f09051b;
}
