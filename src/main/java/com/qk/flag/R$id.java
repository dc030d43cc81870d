/*
 * Defines a table of named int constants and nothing else: there are no methods, no instances and
 * no mutable state, so callers simply read a field as a value. Every value shares the upper 16
 * bits 0x7f09, and the low 16 bits rise in the same order as the names appear. The names are
 * sorted by plain character code, so uppercase-initial names come before lowercase ones, '_'
 * (0x5F) sorts after uppercase letters and digits but before lowercase letters, and numeric
 * suffixes sort as text rather than as numbers. Each field is static final with a literal
 * initializer, which makes it a compile-time constant: the Java compiler copies the number into
 * every class that reads it and accepts it as a switch case label, so any class that uses these
 * values must be recompiled when a value changes.
 */
package com.qk.flag;

/**
 * Public static resource identifier constants for view ids.
 */
public final class R$id {
  /**
   * The first and smallest value. Its low 16 bits are 0x0000, and in decimal the whole value is
   * 2131296256 (0x7f000000 = 2130706432 plus 0x00090000 = 589824). It is below 0x80000000, so it
   * is positive as a Java int, and every value after it is larger.
   */
  public static final int ALT = 0x7f090000;
  public static final int BOTTOM_END = 0x7f090001;
  public static final int BOTTOM_START = 0x7f090002;
  /**
   * Sorts after BOTTOM_START because the comparison stops at the second character: 'O' (0x4F) is
   * below 'a' (0x61), so every all-caps name beginning with "BO" comes before "Ba...". That is why
   * Backward gets 0x0003 instead of sitting next to Forward.
   */
  public static final int Backward = 0x7f090003;
  /**
   * Starts a run of eighteen Ball-prefixed names, 0x0004 through 0x0015, one per step. Within the
   * run, a name that is a prefix of another sorts first, so BallClipRotate (0x0005) precedes
   * BallClipRotateMultiple (0x0006), and 'M' before 'P' puts BallClipRotatePulse at 0x0007.
   */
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
   * Follows BallZigZagDeflect because 'C' sorts after 'B'. It also precedes CubeTransition, since
   * 'T' (0x54) is below 'u' (0x75) in the second character.
   */
  public static final int CTRL = 0x7f090016;
  public static final int CubeTransition = 0x7f090017;
  public static final int FUNCTION = 0x7f090018;
  /**
   * Sorts after FUNCTION for the same reason Backward follows BOTTOM_START: at the second
   * character 'U' (0x55) is below 'o' (0x6F). Its low 16 bits are 0x0019, one step above FUNCTION.
   */
  public static final int Forward = 0x7f090019;
  public static final int LineScale = 0x7f09001a;
  public static final int LineScaleParty = 0x7f09001b;
  public static final int LineScalePulseOut = 0x7f09001c;
  public static final int LineScalePulseOutRapid = 0x7f09001d;
  public static final int LineSpinFadeLoader = 0x7f09001e;
  public static final int META = 0x7f09001f;
  /**
   * Steps by one from META (0x001f) to 0x0020. The low 16 bits are one running field, so the count
   * simply carries from 0x1f to 0x20.
   */
  public static final int NO_DEBUG = 0x7f090020;
  public static final int Pacman = 0x7f090021;
  /**
   * Sorts before the three SHOW_ names that follow because 'I' (0x49) is below 'O' (0x4F) at the
   * third character. Among those three, SHOW_ALL, SHOW_PATH and SHOW_PROGRESS take 0x0023, 0x0024
   * and 0x0025; PATH precedes PROGRESS because 'A' is below 'R'.
   */
  public static final int SHIFT = 0x7f090022;
  public static final int SHOW_ALL = 0x7f090023;
  public static final int SHOW_PATH = 0x7f090024;
  public static final int SHOW_PROGRESS = 0x7f090025;
  /**
   * Placed at 0x0026, before SemiCircleSpin at 0x0027, because 'Y' (0x59) is below 'e' (0x65) at
   * the second character. Any all-caps name sorts ahead of a mixed-case one that shares its first
   * letter.
   */
  public static final int SYM = 0x7f090026;
  public static final int SemiCircleSpin = 0x7f090027;
  public static final int SquareSpin = 0x7f090028;
  public static final int TOP_END = 0x7f090029;
  public static final int TOP_START = 0x7f09002a;
  /**
   * The last name that starts with an uppercase letter. With ALT at 0x0000 and a step of one per
   * name, its low half of 0x002b shows that 44 such names fill 0x0000 through 0x002b before the
   * first lowercase name.
   */
  public static final int TriangleSkewSpin = 0x7f09002b;
  /**
   * The first lowercase name, at low half 0x002c, which is 44 in decimal. ALT plus 44 steps of one
   * lands here, matching the 44 uppercase-initial names above.
   */
  public static final int abfl_detect_layout = 0x7f09002c;
  public static final int abfl_dialog_content_text = 0x7f09002d;
  public static final int abfl_dialog_negative_btn = 0x7f09002e;
  public static final int abfl_dialog_positive_btn = 0x7f09002f;
  public static final int abfl_waiting_tip = 0x7f090030;
  public static final int abfl_widget_camera = 0x7f090031;
  public static final int abfl_widget_camera_surface = 0x7f090032;
  /**
   * Sorts before abfl_widget_da_actionGuidance_image because after the shared "actionGuidance_"
   * the next characters are 'a' and 'i'. Both names then precede abfl_widget_da_mainPrompt, since
   * 'a' is below 'm' after "da_".
   */
  public static final int abfl_widget_da_actionGuidance_anim_image = 0x7f090033;
  public static final int abfl_widget_da_actionGuidance_image = 0x7f090034;
  public static final int abfl_widget_da_mainPrompt = 0x7f090035;
  /**
   * The plain maskview name sorts before maskview_blurview because it is a prefix of it, so the
   * two take 0x0036 and 0x0037 in that order.
   */
  public static final int abfl_widget_da_maskview = 0x7f090036;
  public static final int abfl_widget_da_maskview_blurview = 0x7f090037;
  /**
   * Comes after every abfl_widget_da_ name even though "dar" looks shorter. The comparison reaches
   * "da_" against "dar", and '_' (0x5F) is below 'r' (0x72), so the da_ group (0x0033 to 0x0037)
   * ends before the dar_ group starts at 0x0038.
   */
  public static final int abfl_widget_dar_btn = 0x7f090038;
  public static final int abfl_widget_dar_content = 0x7f090039;
  public static final int abfl_widget_dar_icon = 0x7f09003a;
  public static final int abfl_widget_dar_other_btn = 0x7f09003b;
  public static final int abfl_widget_dar_title = 0x7f09003c;
  /**
   * abfl_widget_detectaction follows the dar_ group because 'a' is below 'e' after "d". Being a
   * prefix, it also sorts just before abfl_widget_detectactionresult, which takes the next value,
   * 0x003e.
   */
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
  /**
   * The tb_ pair sorts last within abfl_widget_ because 't' is the highest leading letter among
   * its parts. The close and close_parent names again follow the prefix-first rule, at 0x0048 and
   * 0x0049.
   */
  public static final int abfl_widget_tb_close = 0x7f090048;
  public static final int abfl_widget_tb_close_parent = 0x7f090049;
  public static final int abfl_widget_titlebar = 0x7f09004a;
  /**
   * Follows every abfl_ name because 'b' is below 'c' at the second character. Its low half,
   * 0x004b, is 75 in decimal.
   */
  public static final int accelerate = 0x7f09004b;
  public static final int accessibility_action_clickable_span = 0x7f09004c;
  /**
   * Starts a block of 32 names running from low half 0x004d to 0x006c. The suffixes sort as text,
   * so the order is 0, 1, 10 to 19, 2, 20 to 29, 3, 30, 31, 4 to 9, not numeric order.
   */
  public static final int accessibility_custom_action_0 = 0x7f09004d;
  public static final int accessibility_custom_action_1 = 0x7f09004e;
  /**
   * Shows why adding an offset to the _0 value does not reach a numbered sibling.
   * accessibility_custom_action_0 is 0x7f09004d, and adding 2 gives 0x7f09004f, which is this _10
   * name, not _2. Code that needs the n-th entry has to name it or look it up.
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
   * Lands at 0x0059, right after _19 at 0x0058, because '2' is compared against '1' before the
   * rest of the suffix is considered. From _0 (0x004d) it sits 12 steps along.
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
  /**
   * The last of the 32 numbered names: 0x006c minus 0x004d is 0x1f, which is 31, so there are 32
   * entries counting both ends. Its place after _8 shows single-digit suffixes sorting last after
   * the two-digit ones that start with a lower digit.
   */
  public static final int accessibility_custom_action_9 = 0x7f09006c;
  public static final int action = 0x7f09006d;
  /**
   * Sits between action (0x006d) and action_bar (0x006f) because '0' (0x30) sorts before '_'
   * (0x5F). A digit suffix stays next to its base name, ahead of any underscore extension.
   */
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
  /**
   * Follows action_text (0x0081) because '_' (0x5F) is below 's' (0x73). The names that follow it,
   * actionsLayout (0x0083) and actions_page_indicator (0x0084), show the other two rules at once:
   * the prefix sorts first, and 'L' (0x4C) is below '_'.
   */
  public static final int actions = 0x7f090082;
  public static final int actionsLayout = 0x7f090083;
  public static final int actions_page_indicator = 0x7f090084;
  public static final int activity_chooser_view_content = 0x7f090085;
  public static final int add = 0x7f090086;
  public static final int alertTitle = 0x7f090087;
  public static final int aligned = 0x7f090088;
  /**
   * Sorts ahead of allsize_textview (0x008a) as its prefix, and after aligned (0x0088) because 'i'
   * is below 'l' at the third character.
   */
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
  /**
   * Opens a run of fourteen authsdk_ names, 0x0095 through 0x00a2. authsdk_logorl_view follows
   * authsdk_login_view because "logi" compares below "logo" at the fourth letter.
   */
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
  /**
   * auto precedes autoComplete, autoCompleteToEnd and autoCompleteToStart as their common prefix.
   * automatic comes after them at 0x00a7, because 'C' (0x43) is below 'm' (0x6D).
   */
  public static final int auto = 0x7f0900a3;
  public static final int autoComplete = 0x7f0900a4;
  public static final int autoCompleteToEnd = 0x7f0900a5;
  public static final int autoCompleteToStart = 0x7f0900a6;
  public static final int automatic = 0x7f0900a7;
  public static final int bar = 0x7f0900a8;
  public static final int bar_side = 0x7f0900a9;
  public static final int barrier = 0x7f0900aa;
  /**
   * Shares the prefix with barrier at 0x00aa and so takes the next value, 0x00ab. A name is always
   * placed right after the longest earlier name it extends, provided nothing sorts between them.
   */
  public static final int barrier_hour_rank_top = 0x7f0900ab;
  public static final int baseline = 0x7f0900ac;
  public static final int beginOnFirstDraw = 0x7f0900ad;
  public static final int beginning = 0x7f0900ae;
  public static final int blocking = 0x7f0900af;
  public static final int bottom = 0x7f0900b0;
  /**
   * Sits between bottom (0x00b0) and bottom_divider_line (0x00b2) because 'V' (0x56) is below '_'
   * (0x5F). Camel-case extensions therefore sort ahead of underscore extensions of the same base.
   */
  public static final int bottomView = 0x7f0900b1;
  public static final int bottom_divider_line = 0x7f0900b2;
  public static final int bottom_layout = 0x7f0900b3;
  public static final int bounce = 0x7f0900b4;
  public static final int browser_fragment_layout = 0x7f0900b5;
  /**
   * The eight btn_ names take 0x00b6 through 0x00bd. buttonAudioMessage follows them at 0x00be
   * because the second character 't' (0x74) is below 'u' (0x75).
   */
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
   * Sorts before cancel_action (0x00c4) for the same camel-case-before-underscore reason: 'B'
   * (0x42) is below '_' (0x5F).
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
  /**
   * Begins thirteen cb_ names from 0x00ce to 0x00da. cb_wechat and cb_wechat_circle finish the run
   * in prefix order.
   */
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
  /**
   * center (0x00db) is followed first by its camel-case extensions, centerCrop and centerInside,
   * and only then by center_horizontal (0x00de) and center_vertical (0x00df).
   */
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
  /**
   * chip is at 0x00e5 and chip1 through chip3 at 0x00e6 to 0x00e8. Because the suffixes are single
   * digits, an offset works here: chip1 plus 2 is 0x00e8, which is chip3. That holds only while no
   * sibling has a second digit.
   */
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
  /**
   * content (0x00f2) precedes contentPanel (0x00f3) and content_layout (0x00f4), repeating the
   * order of prefix, then uppercase extension, then underscore extension.
   */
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
  /**
   * The low half steps from 0x00ff (decelerate) to 0x0100 here, which is 256. The counter is a
   * full 16-bit field, so passing a byte boundary changes nothing about the order.
   */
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
  /**
   * The six drag names are alphabetical, Down, End, Left, Right, Start, Up, at 0x0119 through
   * 0x011e. This is not an order by direction or by layout edge.
   */
  public static final int dragDown = 0x7f090119;
  public static final int dragEnd = 0x7f09011a;
  public static final int dragLeft = 0x7f09011b;
  public static final int dragRight = 0x7f09011c;
  public static final int dragStart = 0x7f09011d;
  public static final int dragUp = 0x7f09011e;
  public static final int drawer_layout = 0x7f09011f;
  public static final int dropdown_menu = 0x7f090120;
  /**
   * easeInOut (0x0122) falls between easeIn and easeOut because the shorter easeIn is its prefix
   * and 'I' is below 'O'.
   */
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
  /**
   * Starts thirty et_ names: 0x0150 minus 0x0133 is 0x1d, which is 29, so there are 30 counting
   * both ends. et_pwd, et_pwd_new and et_pwd_new_1 follow one another by the prefix rule.
   */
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
  /**
   * The fit names run fitBottomStart, fitCenter, fitEnd, fitStart, fitToContents, fitXY. fitStart
   * precedes fitToContents and fitXY because 'S', 'T' and 'X' ascend.
   */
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
   * This name and framelayout (0x016b) differ only in letter case, so Java treats them as two
   * separate fields with separate values. 'L' (0x4C) is below 'l' (0x6C), which puts the
   * camel-case spelling first. A reference that mixes up the two spellings still compiles and
   * silently resolves to the other value.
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
  /**
   * Begins fifteen gt3_ names, five each for the ot, success and wait prefixes, at 0x0176 through
   * 0x0184. The groups come in that order because "o" is below "s", which is below "w".
   */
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
  /**
   * The seven gv_ names fill 0x0186 to 0x018c. gv_achv_list precedes gv_action because at the
   * fifth character 'h' is below 't'.
   */
  public static final int gv_achv_list = 0x7f090186;
  public static final int gv_action = 0x7f090187;
  public static final int gv_hot_anchor = 0x7f090188;
  public static final int gv_image = 0x7f090189;
  public static final int gv_img_list = 0x7f09018a;
  public static final int gv_live_bottom_more = 0x7f09018b;
  public static final int gv_svip_privilege = 0x7f09018c;
  public static final int hardware = 0x7f09018d;
  public static final int hideable = 0x7f09018e;
  /**
   * The three hms_ names take 0x018f to 0x0191 and come before home (0x0192), since 'm' is below
   * 'o' at the second character.
   */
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
  /**
   * in_loading precedes in_loading_nothing by prefix, and both precede info (0x01a3) because '_'
   * (0x5F) is below 'f' (0x66) at the third character.
   */
  public static final int in_loading = 0x7f0901a1;
  public static final int in_loading_nothing = 0x7f0901a2;
  public static final int info = 0x7f0901a3;
  public static final int invisible = 0x7f0901a4;
  public static final int italic = 0x7f0901a5;
  public static final int item_text = 0x7f0901a6;
  public static final int item_touch_helper_previous_elevation = 0x7f0901a7;
  /**
   * iv_1 through iv_4 take 0x01a8 to 0x01ab with no other name between, so iv_1 plus 3 equals
   * iv_4. The next name, iv_account_clean_result, follows because '4' (0x34) is below 'a'.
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
  /**
   * The iv_anchor_ names are arranged by their suffixes: expression, game, head, head_decorate,
   * head_frame, pass_mute, point, tag. head_decorate precedes head_frame because 'd' is below 'f'.
   */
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
   * Takes the low half 0x01c4, which is 452 in decimal. Like its neighbours, it is one step above
   * the name before it.
   */
  public static final int iv_audio_cover = 0x7f0901c4;

    /**
     * Its low half, 0x0364, is 868 in decimal. The iv_small_gift_hit_1 and iv_small_gift_hit_2
     * pair are adjacent, so adding 1 reaches the second one.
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
    /**
     * iv_sweet_task_icon_0 through _3 take 0x036f to 0x0372. As single-digit suffixes with no
     * other name between them, icon_0 plus n equals icon_n for n from 0 to 3.
     */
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
    /**
     * The three iv_tone_last_ names, at 0x037f to 0x0381, follow iv_tone by the prefix rule and
     * stay in numeric order because their suffixes are single digits.
     */
    public static final int iv_tone_last_1=0x7f09037f;
    public static final int iv_tone_last_2=0x7f090380;
    public static final int iv_tone_last_3=0x7f090381;
    public static final int iv_top=0x7f090382;
    public static final int iv_top_right=0x7f090383;
    public static final int iv_top_right_2=0x7f090384;
    public static final int iv_total=0x7f090385;
    public static final int iv_total_x=0x7f090386;
    /**
     * iv_type_0 through iv_type_8 run from 0x0387 to 0x038f. Unlike the
     * accessibility_custom_action_ block, offset arithmetic holds here: iv_type_0 plus 5 is
     * 0x038c, which is iv_type_5.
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
    /**
     * Follows iv_type_8 because '8' (0x38) is below 'i' (0x69). A word suffix sorts after every
     * digit suffix of the same base.
     */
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
     * Follows iv_ysf_message_product_template because 'i' is below 'j'. It starts the j-names at
     * 0x03a2, with jumpToStart next at 0x03a3.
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
     * line1 (0x03ae) and line3 (0x03af) are adjacent with no line2, so line1 plus 1 yields line3.
     * Any numbering scheme built on offsets from line1 must account for that.
     */
    public static final int line1=0x7f0903ae;
    public static final int line3=0x7f0903af;
    public static final int linear=0x7f0903b0;
    public static final int linearLayout=0x7f0903b1;
    public static final int listMode=0x7f0903b2;
    public static final int listView=0x7f0903b3;
    public static final int list_item=0x7f0903b4;
    /**
     * Starts 51 ll_ names: 0x03e7 minus 0x03b5 is 0x32, which is 50, plus one for both ends.
     * ll_ad_body_fail precedes the two ll_ad_body_success_ names because 'f' is below 's'.
     */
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
    /**
     * The nine lv_ names take 0x03ea to 0x03f2. lv_today_task precedes lv_tomorrow_task because
     * 'd' is below 'm' at the fourth letter of the suffix.
     */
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
    /**
     * message (0x03f7) is followed by messageActivityBottomLayout, messageActivityLayout and
     * messageListView, and only then by message_activity_background at 0x03fb. All the camel-case
     * extensions sort before the underscore ones.
     */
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
    /**
     * Begins 21 mtrl_ names: 0x0431 minus 0x041d is 0x14, which is 20, plus one. mtrl_calendar_
     * entries come first because 'c' is below the 'i', 'm' and 'p' that start the later suffixes.
     */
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
    /**
     * name, nameText, name_layout and name_textview take 0x0434 to 0x0437, following the same
     * prefix, uppercase, underscore order.
     */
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
    /**
     * The order off (0x0447), okButton (0x0448), on (0x0449) follows from second-character
     * comparisons: 'f' is below 'k', which is below 'n'. Name length plays no part.
     */
    public static final int off=0x7f090447;
    public static final int okButton=0x7f090448;
    public static final int on=0x7f090449;
    public static final int outline=0x7f09044a;
    public static final int packed=0x7f09044b;
    public static final int parallax=0x7f09044c;
    /**
     * parent, parentPanel, parentRelative and parent_matrix take 0x044d to 0x0450, because 'P' is
     * below 'R', which is below '_'.
     */
    public static final int parent=0x7f09044d;
    public static final int parentPanel=0x7f09044e;
    public static final int parentRelative=0x7f09044f;
    public static final int parent_matrix=0x7f090450;
    public static final int passwordText=0x7f090451;
    public static final int password_toggle=0x7f090452;
    public static final int path=0x7f090453;
    public static final int pathRelative=0x7f090454;
    /**
     * Opens twelve pb_ names, 0x0455 through 0x0460. The pb_sweet_task_0 to _3 entries (0x045c to
     * 0x045f) follow the same single-digit rule as iv_sweet_task_icon_.
     */
    public static final int pb_download=0x7f090455;
    public static final int pb_exp=0x7f090456;
    public static final int pb_listen_reward=0x7f090457;
    public static final int pb_luck=0x7f090458;
    public static final int pb_music_play=0x7f090459;
    public static final int pb_screen_play=0x7f09045a;
    public static final int pb_state_sending=0x7f09045b;
    public static final int pb_sweet_task_0=0x7f09045c;
    public static final int pb_sweet_task_1=0x7f09045d;
    public static final int pb_sweet_task_2=0x7f09045e;
    public static final int pb_sweet_task_3=0x7f09045f;
    public static final int pb_voice=0x7f090460;
    public static final int peekHeight=0x7f090461;
    public static final int percent=0x7f090462;
    public static final int pick_photo_text=0x7f090463;
    public static final int pickerLayout=0x7f090464;
    /**
     * Starts 23 picker_ names: 0x047b minus 0x0465 is 0x16, which is 22, plus one.
     * picker_image_folder_ names precede picker_image_preview_ because 'f' is below 'p', and
     * picker_images_gridview follows both because '_' is below 's'.
     */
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
    /**
     * The five pns_ names take 0x0482 to 0x0486. pns_nav_return precedes pns_nav_title because 'r'
     * is below 't'.
     */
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
    /**
     * Begins thirteen push_ names from 0x0490 to 0x049c. push_big_notification_icon2 follows
     * push_big_notification_icon by prefix, and push_big_pic_default_Content comes after all the
     * notification_ names because 'n' is below 'p'.
     */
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
    /**
     * Its value, 0x7f09049d, is one step above push_pure_bigview_expanded, because "pu" sorts
     * before "pv" ('u' 0x75 is below 'v' 0x76).
     */
    public static final int pv_voice=0x7f09049d;
    public static final int quickSignIn=0x7f09049e;
    public static final int radio=0x7f09049f;
    public static final int ratio=0x7f0904a0;
    public static final int rb_qualify=0x7f0904a1;
    public static final int rb_qualify_ok=0x7f0904a2;
    public static final int rb_white=0x7f0904a3;
    /**
     * Opens seventeen rcv_ names, 0x04a4 through 0x04b4. rcv_over_blue precedes rcv_over_red ('b'
     * is below 'r'), and rcv_pk_rank precedes rcv_pk_time.
     */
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
    /**
     * The rl_reason_ entries have suffixes 1, 2, 3, 4, 6, 7, 8, at 0x04ca to 0x04d0. Because no 5
     * sits between them, rl_reason_1 plus 5 is 0x04cf, which is rl_reason_7, so offsets from
     * rl_reason_1 stop matching the suffix from 6 onward.
     */
    public static final int rl_reason_1=0x7f0904ca;
    public static final int rl_reason_2=0x7f0904cb;
    public static final int rl_reason_3=0x7f0904cc;
    public static final int rl_reason_4=0x7f0904cd;
    public static final int rl_reason_6=0x7f0904ce;
    public static final int rl_reason_7=0x7f0904cf;
    public static final int rl_reason_8=0x7f0904d0;
    public static final int root=0x7f0904d1;
    public static final int round=0x7f0904d2;
    public static final int rounded=0x7f0904d3;
    public static final int row_index_key=0x7f0904d4;
    /**
     * The seven rp_dialog_ names take 0x04d5 to 0x04db. close_btn, content and content_text come
     * first because "cl" is below "co", followed by negative, positive, subtitle and title in
     * letter order.
     */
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
     * Its value is 0x7f0904de. As a prefix of every rv_ name, it takes the value just before
     * rv_amusement (0x04df).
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
    /**
     * The last rv_ name, at 0x0502. The rv_ names run from 0x04df to here, 36 entries counting
     * both ends.
     */
    public static final int rv_types=0x7f090502;
    public static final int save=0x7f090503;
    public static final int save_non_transition_alpha=0x7f090504;
    public static final int save_overlay_view=0x7f090505;
    public static final int sawtooth=0x7f090506;
    /**
     * The six sb_ names take 0x0507 to 0x050c. sb_pk precedes sb_pk_blue and sb_pk_red by prefix,
     * and blue precedes red.
     */
    public static final int sb_music_volume=0x7f090507;
    public static final int sb_pk=0x7f090508;
    public static final int sb_pk_blue=0x7f090509;
    public static final int sb_pk_red=0x7f09050a;
    public static final int sb_success=0x7f09050b;
    public static final int sb_ws=0x7f09050c;
    public static final int scale=0x7f09050d;
    public static final int screen=0x7f09050e;
    public static final int screen_lock_layout=0x7f09050f;
    /**
     * scroll is followed by scrollIndicatorDown, scrollIndicatorUp, scrollView, scroll_layout,
     * scroll_view and scrollable, at 0x0510 to 0x0516. This follows from 'I' < 'V' < '_' < 'a'
     * after the shared "scroll".
     */
    public static final int scroll=0x7f090510;
    public static final int scrollIndicatorDown=0x7f090511;
    public static final int scrollIndicatorUp=0x7f090512;
    public static final int scrollView=0x7f090513;
    public static final int scroll_layout=0x7f090514;
    public static final int scroll_view=0x7f090515;
    public static final int scrollable=0x7f090516;
    /**
     * Begins the search_ names, which run to 0x0520. search_badge, search_bar and search_button
     * sort by their third letter: 'd', 'r', 't'.
     */
    public static final int search_badge=0x7f090517;
    public static final int search_bar=0x7f090518;
    public static final int search_button=0x7f090519;
    public static final int search_close_btn=0x7f09051a;
    public static final int search_edit_frame=0x7f09051b;

    /**
     * View id resource constants.
     */
    public static final int search_go_btn = 0x7f09051c;

    public static final int search_mag_icon = 0x7f09051d;

    public static final int search_plate = 0x7f09051e;

    public static final int search_src_text = 0x7f09051f;

    public static final int search_voice_btn = 0x7f090520;

    /**
     * seekbar_duration (0x0521) precedes seekbar_start (0x0522) because 'd' is below 's'. Both
     * follow search_voice_btn since "sea" is below "see".
     */
    public static final int seekbar_duration = 0x7f090521;

    public static final int seekbar_start = 0x7f090522;

    public static final int select_dialog_listview = 0x7f090523;

    public static final int selected = 0x7f090524;

    public static final int send_message_button = 0x7f090525;

    public static final int shortcut = 0x7f090526;

    /**
     * showCustom, showHome and showTitle take 0x0527 to 0x0529 in alphabetical order of their
     * capitalised suffixes.
     */
    public static final int showCustom = 0x7f090527;

    public static final int showHome = 0x7f090528;

    public static final int showTitle = 0x7f090529;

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

    /**
     * src_atop, src_in and src_over take 0x053b to 0x053d in letter order of their suffixes.
     */
    public static final int src_atop = 0x7f09053b;

    public static final int src_in = 0x7f09053c;

    public static final int src_over = 0x7f09053d;

    public static final int standard = 0x7f09053e;

    /**
     * start (0x053f) precedes startHorizontal and startVertical, and those precede staticLayout
     * (0x0542) because at the fourth character 'r' is below 't'.
     */
    public static final int start = 0x7f09053f;

    public static final int startHorizontal = 0x7f090540;

    public static final int startVertical = 0x7f090541;

    public static final int staticLayout = 0x7f090542;

    public static final int staticPostLayout = 0x7f090543;

    /**
     * status_bar and status_bar_latest_event_content (0x0544, 0x0545) come before the
     * statusbarutil_ names (0x0546, 0x0547) because '_' (0x5F) is below 'b' (0x62).
     */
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

    /**
     * The sv_ names take 0x054e to 0x0555. sv_live precedes sv_live_talk_pk by prefix.
     */
    public static final int sv_body = 0x7f09054e;

    public static final int sv_coupon = 0x7f09054f;

    public static final int sv_fragment = 0x7f090550;

    public static final int sv_gift = 0x7f090551;

    public static final int sv_head = 0x7f090552;

    public static final int sv_icon = 0x7f090553;

    public static final int sv_live = 0x7f090554;

    public static final int sv_live_talk_pk = 0x7f090555;

    /**
     * Follows sv_live_talk_pk although "svg" looks shorter. The third characters are '_' (0x5F)
     * and 'g' (0x67), so every sv_ name sorts first.
     */
    public static final int svg_party_best = 0x7f090556;

    public static final int switchLayout = 0x7f090557;

    public static final int switch_cameras = 0x7f090558;

    public static final int tabMode = 0x7f090559;

    public static final int tagCloudView = 0x7f09055a;

    /**
     * Begins thirteen tag_ names, 0x055b through 0x0567. The four tag_accessibility_ names lead
     * because 'a' is the lowest leading letter among the suffixes.
     */
    public static final int tag_accessibility_actions = 0x7f09055b;

    public static final int tag_accessibility_clickable_spans = 0x7f09055c;

    public static final int tag_accessibility_heading = 0x7f09055d;

    public static final int tag_accessibility_pane_title = 0x7f09055e;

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

    /**
     * The four test_ names take 0x056e to 0x0571. checkbox precedes radiobutton, and within each
     * pair android_ precedes app_ because 'n' is below 'p'.
     */
    public static final int test_checkbox_android_button_tint = 0x7f09056e;

    public static final int test_checkbox_app_button_tint = 0x7f09056f;

    public static final int test_radiobutton_android_button_tint = 0x7f090570;

    public static final int test_radiobutton_app_button_tint = 0x7f090571;

    /**
     * text (0x0572) is followed by text2 (0x0573) and then textEnd (0x0574), since '2' (0x32) is
     * below 'E' (0x45).
     */
    public static final int text = 0x7f090572;

    public static final int text2 = 0x7f090573;

    public static final int textEnd = 0x7f090574;

    public static final int textMessageLayout = 0x7f090575;

    public static final int textPassword = 0x7f090576;

    public static final int textSpacerNoButtons = 0x7f090577;

    public static final int textSpacerNoTitle = 0x7f090578;

    public static final int textStart = 0x7f090579;

    public static final int textView = 0x7f09057a;

    /**
     * Sits at 0x057b, after textView (0x057a), because every uppercase letter is below '_'. The
     * textinput_ names follow at 0x057d, after text_input_start_icon, because '_' is below 'i'.
     */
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

    /**
     * title, titleDividerNoCustom, titleText and title_template take 0x0587 to 0x058a, with 'D'
     * below 'T' below '_'.
     */
    public static final int title = 0x7f090587;

    public static final int titleDividerNoCustom = 0x7f090588;

    public static final int titleText = 0x7f090589;

    public static final int title_template = 0x7f09058a;

    public static final int toggle = 0x7f09058b;

    public static final int toolbar = 0x7f09058c;

    /**
     * top is followed by topBar, topPanel, topView, top_divider_line and topbar_line, at 0x058d to
     * 0x0592. This follows from 'B' < 'P' < 'V' < '_' < 'b'.
     */
    public static final int top = 0x7f09058d;

    public static final int topBar = 0x7f09058e;

    public static final int topPanel = 0x7f09058f;

    public static final int topView = 0x7f090590;

    public static final int top_divider_line = 0x7f090591;

    public static final int topbar_line = 0x7f090592;

    public static final int touch_auto_view = 0x7f090593;

    public static final int touch_outside = 0x7f090594;

    /**
     * The transition names run from transitionToEnd (0x0595) to transition_transform (0x059b). The
     * two camel-case names lead, and the underscore names follow in suffix order.
     */
    public static final int transitionToEnd = 0x7f090595;

    public static final int transitionToStart = 0x7f090596;

    public static final int transition_current_scene = 0x7f090597;

    public static final int transition_layout_save = 0x7f090598;

    public static final int transition_position = 0x7f090599;

    public static final int transition_scene_layoutid_cache = 0x7f09059a;

    public static final int transition_transform = 0x7f09059b;

    public static final int triangle = 0x7f09059c;

    /**
     * Its value is 0x7f09059d. The values rise strictly in table order, so no two constants share
     * a value, and any number of these constants can appear as case labels in one switch without a
     * duplicate-label error.
     */
    public static final int tv = 0x7f09059d;

    /**
     * tv_1 is 0x059e, but tv_1 plus 2 is 0x05a0, which is tv_2_down, not tv_3. The four tv_2_
     * extensions sit between tv_2 and tv_3 (0x05a4).
     */
    public static final int tv_1 = 0x7f09059e;

    public static final int tv_2 = 0x7f09059f;

    public static final int tv_2_down = 0x7f0905a0;

    /**
     * The tv_2_ extensions are in alphabetical order, down, left, right, top. That is not a
     * clockwise or edge order.
     */
    public static final int tv_2_left = 0x7f0905a1;

    public static final int tv_2_right = 0x7f0905a2;

    public static final int tv_2_top = 0x7f0905a3;

    public static final int tv_3 = 0x7f0905a4;

    /**
     * Follows tv_3 because '3' (0x33) is below 'a' (0x61). It starts the lettered tv_ names at
     * 0x05a5.
     */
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

    /**
     * tv_ball_tens_digit, tv_ball_total and tv_ball_units_digit take 0x05c6 to 0x05c8 by letter
     * order ("te" < "to" < "u"), which puts total between the two digit names.
     */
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

    /**
     * tv_call_name_1 to _4 are contiguous from 0x05de to 0x05e1, so offsets from _1 match the
     * suffix. tv_call_apply_count sits just before them at 0x05dd because 'a' is below 'n'.
     */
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
     * tv_code_0 to _5 take 0x05f2 to 0x05f7, right after tv_code (0x05f1). tv_code_login follows
     * at 0x05f8 because '5' is below 'l'.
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

    /**
     * tv_des_1 and tv_des_2 are adjacent at 0x0616 and 0x0617, and tv_des_marquee follows because
     * digits sort below letters.
     */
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

    /**
     * tv_dhfan_t1 to t3 take 0x0620 to 0x0622 and precede tv_dhfan_time, since '3' is below 'i'.
     */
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

    /**
     * tv_gift is at 0x065d and tv_gift_1 to _3 at 0x065e to 0x0660. tv_gift_count follows at
     * 0x0661 because digits are below 'c'.
     */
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

    /**
     * tv_go_play, tv_go_play1, tv_go_play10 and tv_go_play50 take 0x066e to 0x0671. play1 is a
     * prefix of play10, and play10 precedes play50 because '1' is below '5'. Text order happens to
     * match numeric order here.
     */
    public static final int tv_go_play = 0x7f09066e;

    public static final int tv_go_play1 = 0x7f09066f;

    public static final int tv_go_play10 = 0x7f090670;

    public static final int tv_go_play50 = 0x7f090671;

    public static final int tv_gold = 0x7f090672;

    /**
     * tv_gold_1 and tv_gold_2 are adjacent at 0x0673 and 0x0674, and tv_gold_null follows at
     * 0x0675 because '2' (0x32) is below 'n' (0x6E).
     */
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

    /**
     * tv_level_0 to _2 take 0x0699 to 0x069b. tv_level_fans_club follows at 0x069c because digits
     * sort below 'f'.
     */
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

    /**
     * tv_live_active_buff and tv_live_active_buff2 are adjacent at 0x06a5 and 0x06a6 because the
     * first is a prefix of the second.
     */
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

    /**
     * Follows tv_mailbox_tips because "mai" compares below "mal" ('i' is below 'l'). It takes the
     * low half 0x06c8.
     */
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
     * The largest value in the table, 0x7f0906db. Its low half is 0x06db, which is 1755, and the
     * whole value in decimal is 2131298011 (2131296256 + 1755), still well below the int limit of
     * 2147483647.
     */
    public static final int tv_mode_fans_club_num = 0x7f0906db;
}
