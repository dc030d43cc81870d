package com.qk.flag;

/**
 * Public static resource identifier constants for view ids.
 */
public final class R$id {
  /**
   * Each value packs three fields as 0xPPTTEEEE: package 0x7f, type 0x09, and a 16-bit entry
   * index. ALT is 0x7f090000, so the entry indices start at 0 and every constant in this class
   * shares the 0x7f09 prefix.
   */
  public static final int ALT = 0x7f090000;
  public static final int BOTTOM_END = 0x7f090001;
  public static final int BOTTOM_START = 0x7f090002;
  /**
   * Names are ordered by character code, not alphabetically ignoring case. "BOTTOM_START" sorts
   * before "Backward" because 'O' (0x4F) is lower than 'a' (0x61).
   */
  public static final int Backward = 0x7f090003;
  public static final int BallBeat = 0x7f090004;
  public static final int BallClipRotate = 0x7f090005;
  public static final int BallClipRotateMultiple = 0x7f090006;
  public static final int BallClipRotatePulse = 0x7f090007;
  public static final int BallGridBeat = 0x7f090008;
  public static final int BallGridPulse = 0x7f090009;
  public static final int BallPulse = 0x7f09000a;
  public static final int BallPulseRise = 0x7f09000b;
  public static final int BallPulseSync = 0x7f09000c;
  public static final int BallRotate = 0x7f09000d;
  public static final int BallScale = 0x7f09000e;
  public static final int BallScaleMultiple = 0x7f09000f;
  public static final int BallScaleRipple = 0x7f090010;
  public static final int BallScaleRippleMultiple = 0x7f090011;
  public static final int BallSpinFadeLoader = 0x7f090012;
  public static final int BallTrianglePath = 0x7f090013;
  public static final int BallZigZag = 0x7f090014;
  public static final int BallZigZagDeflect = 0x7f090015;
  /**
   * CTRL sorts before CubeTransition for the same reason: uppercase 'T' is lower than lowercase
   * 'u'.
   */
  public static final int CTRL = 0x7f090016;
  public static final int CubeTransition = 0x7f090017;
  public static final int FUNCTION = 0x7f090018;
  public static final int Forward = 0x7f090019;
  public static final int LineScale = 0x7f09001a;
  public static final int LineScaleParty = 0x7f09001b;
  public static final int LineScalePulseOut = 0x7f09001c;
  public static final int LineScalePulseOutRapid = 0x7f09001d;
  public static final int LineSpinFadeLoader = 0x7f09001e;
  public static final int META = 0x7f09001f;
  public static final int NO_DEBUG = 0x7f090020;
  public static final int Pacman = 0x7f090021;
  public static final int SHIFT = 0x7f090022;
  public static final int SHOW_ALL = 0x7f090023;
  public static final int SHOW_PATH = 0x7f090024;
  public static final int SHOW_PROGRESS = 0x7f090025;
  public static final int SYM = 0x7f090026;
  public static final int SemiCircleSpin = 0x7f090027;
  public static final int SquareSpin = 0x7f090028;
  public static final int TOP_END = 0x7f090029;
  public static final int TOP_START = 0x7f09002a;
  public static final int TriangleSkewSpin = 0x7f09002b;
  /**
   * All names that start with an uppercase letter come first, so the first lowercase name only
   * gets entry 0x2c = 44, right after TriangleSkewSpin at 0x2b.
   */
  public static final int abfl_detect_layout = 0x7f09002c;
  public static final int abfl_dialog_content_text = 0x7f09002d;
  public static final int abfl_dialog_negative_btn = 0x7f09002e;
  public static final int abfl_dialog_positive_btn = 0x7f09002f;
  public static final int abfl_waiting_tip = 0x7f090030;
  public static final int abfl_widget_camera = 0x7f090031;
  public static final int abfl_widget_camera_surface = 0x7f090032;
  public static final int abfl_widget_da_actionGuidance_anim_image = 0x7f090033;
  public static final int abfl_widget_da_actionGuidance_image = 0x7f090034;
  public static final int abfl_widget_da_mainPrompt = 0x7f090035;
  public static final int abfl_widget_da_maskview = 0x7f090036;
  public static final int abfl_widget_da_maskview_blurview = 0x7f090037;
  public static final int abfl_widget_dar_btn = 0x7f090038;
  public static final int abfl_widget_dar_content = 0x7f090039;
  public static final int abfl_widget_dar_icon = 0x7f09003a;
  public static final int abfl_widget_dar_other_btn = 0x7f09003b;
  public static final int abfl_widget_dar_title = 0x7f09003c;
  public static final int abfl_widget_detectaction = 0x7f09003d;
  public static final int abfl_widget_detectactionresult = 0x7f09003e;
  public static final int abfl_widget_guide = 0x7f09003f;
  public static final int abfl_widget_guide_btn = 0x7f090040;
  public static final int abfl_widget_guide_copyright = 0x7f090041;
  public static final int abfl_widget_guide_icon = 0x7f090042;
  public static final int abfl_widget_guide_subtext_center = 0x7f090043;
  public static final int abfl_widget_guide_subtext_left = 0x7f090044;
  public static final int abfl_widget_guide_subtext_parent = 0x7f090045;
  public static final int abfl_widget_guide_subtext_right = 0x7f090046;
  public static final int abfl_widget_guide_text = 0x7f090047;
  public static final int abfl_widget_tb_close = 0x7f090048;
  public static final int abfl_widget_tb_close_parent = 0x7f090049;
  public static final int abfl_widget_titlebar = 0x7f09004a;
  public static final int accelerate = 0x7f09004b;
  public static final int accessibility_action_clickable_span = 0x7f09004c;
  /**
   * The 32 custom action ids (_0 to _31) take entries 0x4d through 0x6c (0x6c - 0x4d + 1 = 32).
   * Their suffixes are in string order, not numeric order.
   */
  public static final int accessibility_custom_action_0 = 0x7f09004d;
  public static final int accessibility_custom_action_1 = 0x7f09004e;
  /**
   * "_10" sorts directly after "_1" because the strings are compared character by character. Code
   * that computes these ids as a base plus an offset would get the wrong views: _2 is 0x7f090059,
   * not 0x7f09004f.
   */
  public static final int accessibility_custom_action_10 = 0x7f09004f;
  public static final int accessibility_custom_action_11 = 0x7f090050;
  public static final int accessibility_custom_action_12 = 0x7f090051;
  public static final int accessibility_custom_action_13 = 0x7f090052;
  public static final int accessibility_custom_action_14 = 0x7f090053;
  public static final int accessibility_custom_action_15 = 0x7f090054;
  public static final int accessibility_custom_action_16 = 0x7f090055;
  public static final int accessibility_custom_action_17 = 0x7f090056;
  public static final int accessibility_custom_action_18 = 0x7f090057;
  public static final int accessibility_custom_action_19 = 0x7f090058;
  /**
   * _2 lands at entry 0x59 only after _10 through _19 (0x4f to 0x58).
   */
  public static final int accessibility_custom_action_2 = 0x7f090059;
  public static final int accessibility_custom_action_20 = 0x7f09005a;
  public static final int accessibility_custom_action_21 = 0x7f09005b;
  public static final int accessibility_custom_action_22 = 0x7f09005c;
  public static final int accessibility_custom_action_23 = 0x7f09005d;
  public static final int accessibility_custom_action_24 = 0x7f09005e;
  public static final int accessibility_custom_action_25 = 0x7f09005f;
  public static final int accessibility_custom_action_26 = 0x7f090060;
  public static final int accessibility_custom_action_27 = 0x7f090061;
  public static final int accessibility_custom_action_28 = 0x7f090062;
  public static final int accessibility_custom_action_29 = 0x7f090063;
  public static final int accessibility_custom_action_3 = 0x7f090064;
  public static final int accessibility_custom_action_30 = 0x7f090065;
  public static final int accessibility_custom_action_31 = 0x7f090066;
  public static final int accessibility_custom_action_4 = 0x7f090067;
  public static final int accessibility_custom_action_5 = 0x7f090068;
  public static final int accessibility_custom_action_6 = 0x7f090069;
  public static final int accessibility_custom_action_7 = 0x7f09006a;
  public static final int accessibility_custom_action_8 = 0x7f09006b;
  public static final int accessibility_custom_action_9 = 0x7f09006c;
  /**
   * A name that is a prefix of another sorts before it, so "action" (0x6d) comes just ahead of
   * "action0" (0x6e).
   */
  public static final int action = 0x7f09006d;
  public static final int action0 = 0x7f09006e;
  public static final int action_bar = 0x7f09006f;
  public static final int action_bar_activity_content = 0x7f090070;
  public static final int action_bar_container = 0x7f090071;
  public static final int action_bar_right_clickable_text = 0x7f090072;
  public static final int action_bar_root = 0x7f090073;
  public static final int action_bar_spinner = 0x7f090074;
  public static final int action_bar_subtitle = 0x7f090075;
  public static final int action_bar_title = 0x7f090076;
  public static final int action_container = 0x7f090077;
  public static final int action_context_bar = 0x7f090078;
  public static final int action_divider = 0x7f090079;
  public static final int action_image = 0x7f09007a;
  public static final int action_list_trigger_button = 0x7f09007b;
  public static final int action_menu_divider = 0x7f09007c;
  public static final int action_menu_presenter = 0x7f09007d;
  public static final int action_mode_bar = 0x7f09007e;
  public static final int action_mode_bar_stub = 0x7f09007f;
  public static final int action_mode_close_button = 0x7f090080;
  public static final int action_text = 0x7f090081;
  public static final int actions = 0x7f090082;
  public static final int actionsLayout = 0x7f090083;
  public static final int actions_page_indicator = 0x7f090084;
  public static final int activity_chooser_view_content = 0x7f090085;
  public static final int add = 0x7f090086;
  public static final int alertTitle = 0x7f090087;
  public static final int aligned = 0x7f090088;
  public static final int all = 0x7f090089;
  public static final int allsize_textview = 0x7f09008a;
  public static final int always = 0x7f09008b;
  public static final int animateToEnd = 0x7f09008c;
  public static final int animateToStart = 0x7f09008d;
  public static final int appbar = 0x7f09008e;
  public static final int appsize_textview = 0x7f09008f;
  public static final int asConfigured = 0x7f090090;
  public static final int assigneeListView = 0x7f090091;
  public static final int assigneeView = 0x7f090092;
  public static final int async = 0x7f090093;
  public static final int audioRecord = 0x7f090094;
  public static final int authsdk_back_btn = 0x7f090095;
  public static final int authsdk_checkbox_view = 0x7f090096;
  public static final int authsdk_iv_loading = 0x7f090097;
  public static final int authsdk_login_view = 0x7f090098;
  public static final int authsdk_logorl_view = 0x7f090099;
  public static final int authsdk_nologobg_view = 0x7f09009a;
  public static final int authsdk_number_view = 0x7f09009b;
  public static final int authsdk_progressBar = 0x7f09009c;
  public static final int authsdk_protocol_view = 0x7f09009d;
  public static final int authsdk_switch_view = 0x7f09009e;
  public static final int authsdk_title_rl = 0x7f09009f;
  public static final int authsdk_title_tv = 0x7f0900a0;
  public static final int authsdk_title_view = 0x7f0900a1;
  public static final int authsdk_webview = 0x7f0900a2;
  public static final int auto = 0x7f0900a3;
  public static final int autoComplete = 0x7f0900a4;
  public static final int autoCompleteToEnd = 0x7f0900a5;
  public static final int autoCompleteToStart = 0x7f0900a6;
  public static final int automatic = 0x7f0900a7;
  public static final int bar = 0x7f0900a8;
  public static final int bar_side = 0x7f0900a9;
  public static final int barrier = 0x7f0900aa;
  public static final int barrier_hour_rank_top = 0x7f0900ab;
  public static final int baseline = 0x7f0900ac;
  public static final int beginOnFirstDraw = 0x7f0900ad;
  public static final int beginning = 0x7f0900ae;
  public static final int blocking = 0x7f0900af;
  public static final int bottom = 0x7f0900b0;
  public static final int bottomView = 0x7f0900b1;
  public static final int bottom_divider_line = 0x7f0900b2;
  public static final int bottom_layout = 0x7f0900b3;
  public static final int bounce = 0x7f0900b4;
  public static final int browser_fragment_layout = 0x7f0900b5;
  public static final int btn_geetest = 0x7f0900b6;
  public static final int btn_load_fail_reload = 0x7f0900b7;
  public static final int btn_next = 0x7f0900b8;
  public static final int btn_ok = 0x7f0900b9;
  public static final int btn_open_live = 0x7f0900ba;
  public static final int btn_pay = 0x7f0900bb;
  public static final int btn_submit = 0x7f0900bc;
  public static final int btn_top_right = 0x7f0900bd;
  public static final int buttonAudioMessage = 0x7f0900be;
  public static final int buttonPanel = 0x7f0900bf;
  public static final int buttonSend = 0x7f0900c0;
  public static final int buttonTextMessage = 0x7f0900c1;
  public static final int cache_measures = 0x7f0900c2;
  /**
   * cancelButton and cancel_button (0x7f0900c6) are separate ids. A lookup by one never finds a
   * view tagged with the other.
   */
  public static final int cancelButton = 0x7f0900c3;
  public static final int cancel_action = 0x7f0900c4;
  public static final int cancel_bg = 0x7f0900c5;
  public static final int cancel_button = 0x7f0900c6;
  public static final int cancel_imageview = 0x7f0900c7;
  public static final int cancel_text = 0x7f0900c8;
  public static final int captchaImage = 0x7f0900c9;
  public static final int captchaText = 0x7f0900ca;
  public static final int captchaView = 0x7f0900cb;
  public static final int capturedImage = 0x7f0900cc;
  public static final int card_box = 0x7f0900cd;
  public static final int cb_agree = 0x7f0900ce;
  public static final int cb_auth = 0x7f0900cf;
  public static final int cb_auto = 0x7f0900d0;
  public static final int cb_back = 0x7f0900d1;
  public static final int cb_clear = 0x7f0900d2;
  public static final int cb_fullscreen = 0x7f0900d3;
  public static final int cb_location = 0x7f0900d4;
  public static final int cb_qq = 0x7f0900d5;
  public static final int cb_qzone = 0x7f0900d6;
  public static final int cb_search = 0x7f0900d7;
  public static final int cb_sina = 0x7f0900d8;
  public static final int cb_wechat = 0x7f0900d9;
  public static final int cb_wechat_circle = 0x7f0900da;
  public static final int center = 0x7f0900db;
  public static final int centerCrop = 0x7f0900dc;
  public static final int centerInside = 0x7f0900dd;
  public static final int center_horizontal = 0x7f0900de;
  public static final int center_vertical = 0x7f0900df;
  public static final int chain = 0x7f0900e0;
  public static final int chains = 0x7f0900e1;
  public static final int checkbox = 0x7f0900e2;
  public static final int checked = 0x7f0900e3;
  public static final int checkedImage = 0x7f0900e4;
  public static final int chip = 0x7f0900e5;
  public static final int chip1 = 0x7f0900e6;
  public static final int chip2 = 0x7f0900e7;
  public static final int chip3 = 0x7f0900e8;
  public static final int chip_group = 0x7f0900e9;
  public static final int chronometer = 0x7f0900ea;
  public static final int clear_text = 0x7f0900eb;
  public static final int clip_horizontal = 0x7f0900ec;
  public static final int clip_vertical = 0x7f0900ed;
  public static final int closeTrigger = 0x7f0900ee;
  public static final int collapseActionView = 0x7f0900ef;
  public static final int confirm_button = 0x7f0900f0;
  public static final int container = 0x7f0900f1;
  public static final int content = 0x7f0900f2;
  public static final int contentPanel = 0x7f0900f3;
  public static final int content_layout = 0x7f0900f4;
  public static final int content_textview = 0x7f0900f5;
  public static final int control_download_btn = 0x7f0900f6;
  public static final int coordinator = 0x7f0900f7;
  public static final int cos = 0x7f0900f8;
  public static final int cpb_change = 0x7f0900f9;
  public static final int crop_view = 0x7f0900fa;
  public static final int custom = 0x7f0900fb;
  public static final int customPanel = 0x7f0900fc;
  public static final int cut = 0x7f0900fd;
  public static final int date_picker_actions = 0x7f0900fe;
  public static final int decelerate = 0x7f0900ff;
  public static final int decelerateAndComplete = 0x7f090100;
  public static final int decor_content_parent = 0x7f090101;
  public static final int default_activity_button = 0x7f090102;
  public static final int deltaRelative = 0x7f090103;
  public static final int dependency_ordering = 0x7f090104;
  public static final int desText = 0x7f090105;
  public static final int design_bottom_sheet = 0x7f090106;
  public static final int design_menu_item_action_area = 0x7f090107;
  public static final int design_menu_item_action_area_stub = 0x7f090108;
  public static final int design_menu_item_text = 0x7f090109;
  public static final int design_navigation_view = 0x7f09010a;
  public static final int detile_parent = 0x7f09010b;
  public static final int dialog_button = 0x7f09010c;
  public static final int dimensions = 0x7f09010d;
  public static final int direct = 0x7f09010e;
  public static final int disableHome = 0x7f09010f;
  public static final int disablePostScroll = 0x7f090110;
  public static final int disableScroll = 0x7f090111;
  public static final int discard = 0x7f090112;
  public static final int divider = 0x7f090113;
  public static final int downloadProgressBackground = 0x7f090114;
  public static final int downloadProgressForeground = 0x7f090115;
  public static final int downloadProgressText = 0x7f090116;
  public static final int download_btn = 0x7f090117;
  public static final int download_info_progress = 0x7f090118;
  public static final int dragDown = 0x7f090119;
  public static final int dragEnd = 0x7f09011a;
  public static final int dragLeft = 0x7f09011b;
  public static final int dragRight = 0x7f09011c;
  public static final int dragStart = 0x7f09011d;
  public static final int dragUp = 0x7f09011e;
  public static final int drawer_layout = 0x7f09011f;
  public static final int dropdown_menu = 0x7f090120;
  public static final int easeIn = 0x7f090121;
  public static final int easeInOut = 0x7f090122;
  public static final int easeOut = 0x7f090123;
  public static final int editTextMessage = 0x7f090124;
  public static final int edit_query = 0x7f090125;
  public static final int emoj_tab_view = 0x7f090126;
  public static final int emoj_tab_view_container = 0x7f090127;
  public static final int emojiLayout = 0x7f090128;
  public static final int emoji_button = 0x7f090129;
  public static final int emoticon_picker_view = 0x7f09012a;
  public static final int emotion_icon_pager = 0x7f09012b;
  public static final int end = 0x7f09012c;
  public static final int end_padder = 0x7f09012d;
  public static final int enterAlways = 0x7f09012e;
  public static final int enterAlwaysCollapsed = 0x7f09012f;
  public static final int epv_center = 0x7f090130;
  public static final int epv_left = 0x7f090131;
  public static final int epv_right = 0x7f090132;
  public static final int et_account = 0x7f090133;
  public static final int et_bulletin = 0x7f090134;
  public static final int et_chat = 0x7f090135;
  public static final int et_code = 0x7f090136;
  public static final int et_content = 0x7f090137;
  public static final int et_count = 0x7f090138;
  public static final int et_fans_name = 0x7f090139;
  public static final int et_filter = 0x7f09013a;
  public static final int et_gold = 0x7f09013b;
  public static final int et_id = 0x7f09013c;
  public static final int et_id_number = 0x7f09013d;
  public static final int et_index = 0x7f09013e;
  public static final int et_keyword = 0x7f09013f;
  public static final int et_live_change_name = 0x7f090140;
  public static final int et_mailbox = 0x7f090141;
  public static final int et_msg = 0x7f090142;
  public static final int et_name = 0x7f090143;
  public static final int et_note = 0x7f090144;
  public static final int et_number = 0x7f090145;
  public static final int et_phone = 0x7f090146;
  public static final int et_pwd = 0x7f090147;
  public static final int et_pwd_new = 0x7f090148;
  /**
   * et_pwd_new_1 follows et_pwd_new by the same prefix rule, so the two differ by exactly one
   * entry (0x148 and 0x149).
   */
  public static final int et_pwd_new_1 = 0x7f090149;
  public static final int et_real_name = 0x7f09014a;
  public static final int et_report_reason = 0x7f09014b;
  public static final int et_search = 0x7f09014c;
  public static final int et_title = 0x7f09014d;
  public static final int et_type = 0x7f09014e;
  public static final int et_uid = 0x7f09014f;
  public static final int et_web = 0x7f090150;
  public static final int exitUntilCollapsed = 0x7f090151;
  public static final int expand_activities_button = 0x7f090152;
  public static final int expanded_menu = 0x7f090153;
  public static final int fabButton = 0x7f090154;
  public static final int fade = 0x7f090155;
  public static final int fill = 0x7f090156;
  public static final int fill_horizontal = 0x7f090157;
  public static final int fill_vertical = 0x7f090158;
  public static final int filled = 0x7f090159;
  public static final int finishButton = 0x7f09015a;
  public static final int fitBottomStart = 0x7f09015b;
  public static final int fitCenter = 0x7f09015c;
  public static final int fitEnd = 0x7f09015d;
  public static final int fitStart = 0x7f09015e;
  public static final int fitToContents = 0x7f09015f;
  public static final int fitXY = 0x7f090160;
  public static final int fixed = 0x7f090161;
  public static final int fl_ad_container = 0x7f090162;
  public static final int fl_container = 0x7f090163;
  public static final int fl_follow = 0x7f090164;
  public static final int fl_photo_capture_parent = 0x7f090165;
  public static final int flip = 0x7f090166;
  public static final int floating = 0x7f090167;
  public static final int focusCrop = 0x7f090168;
  public static final int forever = 0x7f090169;
  /**
   * frameLayout and framelayout differ only in letter case, yet they are two distinct ids (0x16a
   * and 0x16b). Uppercase 'L' sorts first, so frameLayout gets the lower entry. Renaming either
   * one by case alone moves it to a different id.
   */
  public static final int frameLayout = 0x7f09016a;
  public static final int framelayout = 0x7f09016b;
  public static final int geetest_view = 0x7f09016c;
  public static final int ghost_view = 0x7f09016d;
  public static final int ghost_view_holder = 0x7f09016e;
  public static final int gone = 0x7f09016f;
  public static final int graph = 0x7f090170;
  public static final int graph_wrap = 0x7f090171;
  public static final int group = 0x7f090172;
  public static final int group_divider = 0x7f090173;
  public static final int grouping = 0x7f090174;
  public static final int groups = 0x7f090175;
  public static final int gt3_ot_iv = 0x7f090176;
  public static final int gt3_ot_llll = 0x7f090177;
  public static final int gt3_ot_tv1 = 0x7f090178;
  public static final int gt3_ot_tvvv = 0x7f090179;
  public static final int gt3_ot_view3 = 0x7f09017a;
  public static final int gt3_success_iv = 0x7f09017b;
  public static final int gt3_success_lll = 0x7f09017c;
  public static final int gt3_success_tv1 = 0x7f09017d;
  public static final int gt3_success_tvvv = 0x7f09017e;
  public static final int gt3_success_view2 = 0x7f09017f;
  public static final int gt3_wait_iv = 0x7f090180;
  public static final int gt3_wait_ll = 0x7f090181;
  public static final int gt3_wait_tv2 = 0x7f090182;
  public static final int gt3_wait_tvvv = 0x7f090183;
  public static final int gt3_wait_view1 = 0x7f090184;
  public static final int guide = 0x7f090185;
  public static final int gv_achv_list = 0x7f090186;
  public static final int gv_action = 0x7f090187;
  public static final int gv_hot_anchor = 0x7f090188;
  public static final int gv_image = 0x7f090189;
  public static final int gv_img_list = 0x7f09018a;
  public static final int gv_live_bottom_more = 0x7f09018b;
  public static final int gv_svip_privilege = 0x7f09018c;
  public static final int hardware = 0x7f09018d;
  public static final int hideable = 0x7f09018e;
  public static final int hms_message_text = 0x7f09018f;
  public static final int hms_progress_bar = 0x7f090190;
  public static final int hms_progress_text = 0x7f090191;
  public static final int home = 0x7f090192;
  public static final int homeAsUp = 0x7f090193;
  public static final int honorRequest = 0x7f090194;
  public static final int horizontal = 0x7f090195;
  public static final int ib_icon = 0x7f090196;
  public static final int icon = 0x7f090197;
  public static final int iconImage = 0x7f090198;
  public static final int icon_group = 0x7f090199;
  public static final int ifRoom = 0x7f09019a;
  public static final int ignore = 0x7f09019b;
  public static final int ignoreRequest = 0x7f09019c;
  public static final int image = 0x7f09019d;
  public static final int imageView = 0x7f09019e;
  public static final int imageViewPreview = 0x7f09019f;
  public static final int imgEmoji = 0x7f0901a0;
  public static final int in_loading = 0x7f0901a1;
  public static final int in_loading_nothing = 0x7f0901a2;
  public static final int info = 0x7f0901a3;
  public static final int invisible = 0x7f0901a4;
  public static final int italic = 0x7f0901a5;
  public static final int item_text = 0x7f0901a6;
  public static final int item_touch_helper_previous_elevation = 0x7f0901a7;
  /**
   * Digits sort before letters, so iv_1 to iv_4 (0x1a8 to 0x1ab) come ahead of
   * iv_account_clean_result.
   */
  public static final int iv_1 = 0x7f0901a8;
  public static final int iv_2 = 0x7f0901a9;
  public static final int iv_3 = 0x7f0901aa;
  public static final int iv_4 = 0x7f0901ab;
  public static final int iv_account_clean_result = 0x7f0901ac;
  public static final int iv_achv = 0x7f0901ad;
  public static final int iv_active = 0x7f0901ae;
  public static final int iv_active_special = 0x7f0901af;
  public static final int iv_add = 0x7f0901b0;
  public static final int iv_again = 0x7f0901b1;
  public static final int iv_air_ticket_anchor_head = 0x7f0901b2;
  public static final int iv_air_ticket_user_head = 0x7f0901b3;
  public static final int iv_amusement_icon = 0x7f0901b4;
  public static final int iv_amusement_url = 0x7f0901b5;
  public static final int iv_anchor_expression = 0x7f0901b6;
  public static final int iv_anchor_game = 0x7f0901b7;
  public static final int iv_anchor_head = 0x7f0901b8;
  public static final int iv_anchor_head_decorate = 0x7f0901b9;
  public static final int iv_anchor_head_frame = 0x7f0901ba;
  public static final int iv_anchor_pass_mute = 0x7f0901bb;
  public static final int iv_anchor_point = 0x7f0901bc;
  public static final int iv_anchor_tag = 0x7f0901bd;
  public static final int iv_anim = 0x7f0901be;
  public static final int iv_anim_live = 0x7f0901bf;
  public static final int iv_anim_lucky_top = 0x7f0901c0;
  public static final int iv_arrow_right_exchange = 0x7f0901c1;
  public static final int iv_audio_add = 0x7f0901c2;
  public static final int iv_audio_control = 0x7f0901c3;
  /**
   * This is the last entry: 0x1c4 = 452, which gives 453 ids numbered 0 to 452 with no gaps.
   * Adding an id whose name sorts earlier raises every later value by one. Any literal copy of
   * these numbers kept outside the rebuilt code would then refer to a different view.
   */
  public static final int iv_audio_cover = 0x7f0901c4;
}
