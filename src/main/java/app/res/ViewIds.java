/*
 * Holds view resource ids as int constants, each with top byte 0x7f and second byte 0x08 and an
 * entry index in the low 16 bits. Values rise strictly from the first field to the last, so every
 * constant is distinct and a switch over several of them cannot hit a duplicate case label. The
 * rising order matches the order of the names by character code, in which uppercase letters come
 * before lowercase ones and '_' comes after uppercase but before lowercase. All values lie between
 * those of DrawableIds (0x7f07xxxx) and StringIds (0x7f11xxxx).
 */
package app.res;

/**
 * 类 {@link ViewIds} 包含 view 资源 id。
 */

public final class ViewIds {
  /**
   * Names in capitals lead the class because 'N' (0x4e) and 'S' (0x53) have lower codes than any
   * lowercase letter, and this first value, entry 0x0009, is the smallest here.
   */
  public static final int NO_DEBUG = 0x7f080009;
  public static final int SHOW_ALL = 0x7f08000b;
  public static final int SHOW_PATH = 0x7f08000c;
  public static final int SHOW_PROGRESS = 0x7f08000d;
  public static final int accelerate = 0x7f080013;
  public static final int accessibility_action_clickable_span = 0x7f080014;
  /**
   * The numbers in these names follow text order, not numeric order, so _0 is 0x15 (21) and _10 is
   * 0x17 (23); adding 10 to _0 gives 0x1f (31), which is _18, not _10, so look each one up by
   * name.
   */
  public static final int accessibility_custom_action_0 = 0x7f080015;
  public static final int accessibility_custom_action_1 = 0x7f080016;
  public static final int accessibility_custom_action_10 = 0x7f080017;
  public static final int accessibility_custom_action_11 = 0x7f080018;
  public static final int accessibility_custom_action_12 = 0x7f080019;
  public static final int accessibility_custom_action_13 = 0x7f08001a;
  public static final int accessibility_custom_action_14 = 0x7f08001b;
  public static final int accessibility_custom_action_15 = 0x7f08001c;
  public static final int accessibility_custom_action_16 = 0x7f08001d;
  public static final int accessibility_custom_action_17 = 0x7f08001e;
  public static final int accessibility_custom_action_18 = 0x7f08001f;
  public static final int accessibility_custom_action_19 = 0x7f080020;
  /**
   * _2 comes right after _19 (0x20) at 0x21, since "2" sorts after "19" as text.
   */
  public static final int accessibility_custom_action_2 = 0x7f080021;
  public static final int accessibility_custom_action_20 = 0x7f080022;
  public static final int accessibility_custom_action_21 = 0x7f080023;
  public static final int accessibility_custom_action_22 = 0x7f080024;
  public static final int accessibility_custom_action_23 = 0x7f080025;
  public static final int accessibility_custom_action_24 = 0x7f080026;
  public static final int accessibility_custom_action_25 = 0x7f080027;
  public static final int accessibility_custom_action_26 = 0x7f080028;
  public static final int accessibility_custom_action_27 = 0x7f080029;
  public static final int accessibility_custom_action_28 = 0x7f08002a;
  public static final int accessibility_custom_action_29 = 0x7f08002b;
  public static final int accessibility_custom_action_3 = 0x7f08002c;
  public static final int accessibility_custom_action_30 = 0x7f08002d;
  public static final int accessibility_custom_action_31 = 0x7f08002e;
  public static final int accessibility_custom_action_4 = 0x7f08002f;
  public static final int accessibility_custom_action_5 = 0x7f080030;
  public static final int accessibility_custom_action_6 = 0x7f080031;
  public static final int accessibility_custom_action_7 = 0x7f080032;
  public static final int accessibility_custom_action_8 = 0x7f080033;
  public static final int accessibility_custom_action_9 = 0x7f080034;
  /**
   * actionDown follows every accessibility_ name because the third characters compare as 'c'
   * before 't'.
   */
  public static final int actionDown = 0x7f080035;
  public static final int actionDownUp = 0x7f080036;
  /**
   * actionUp (0x37) precedes action_bar (0x38) because 'U' (0x55) sorts before '_' (0x5f).
   */
  public static final int actionUp = 0x7f080037;
  public static final int action_bar = 0x7f080038;
  public static final int action_bar_activity_content = 0x7f080039;
  public static final int action_bar_container = 0x7f08003a;
  public static final int action_bar_root = 0x7f08003b;
  public static final int action_bar_spinner = 0x7f08003c;
  public static final int action_bar_subtitle = 0x7f08003d;
  public static final int action_bar_title = 0x7f08003e;
  public static final int action_container = 0x7f08003f;
  public static final int action_context_bar = 0x7f080040;
  public static final int action_divider = 0x7f080041;
  public static final int action_image = 0x7f080042;
  public static final int action_menu_divider = 0x7f080043;
  public static final int action_menu_presenter = 0x7f080044;
  public static final int action_mode_bar = 0x7f080045;
  public static final int action_mode_bar_stub = 0x7f080046;
  public static final int action_mode_close_button = 0x7f080047;
  public static final int action_text = 0x7f080048;
  /**
   * actions (0x49) follows all action_ names because '_' (0x5f) sorts before 's' (0x73).
   */
  public static final int actions = 0x7f080049;
  public static final int activity_chooser_view_content = 0x7f08004a;
  public static final int add = 0x7f08004f;
  public static final int alertTitle = 0x7f080053;
  public static final int aligned = 0x7f080054;
  public static final int allStates = 0x7f080056;
  public static final int animateToEnd = 0x7f080058;
  public static final int animateToStart = 0x7f080059;
  /**
   * antiClockwise (0x5a) precedes anticipate (0x5b): 'C' has a lower code than 'c'.
   */
  public static final int antiClockwise = 0x7f08005a;
  public static final int anticipate = 0x7f08005b;
  public static final int asConfigured = 0x7f08005e;
  public static final int async = 0x7f08005f;
  public static final int auto = 0x7f080060;
  public static final int autoComplete = 0x7f080061;
  public static final int autoCompleteToEnd = 0x7f080062;
  public static final int autoCompleteToStart = 0x7f080063;
  public static final int baseline = 0x7f080066;
  public static final int bestChoice = 0x7f080069;
  public static final int blocking = 0x7f08006a;
  public static final int bottom = 0x7f08006c;
  public static final int bounce = 0x7f08006d;
  public static final int buttonPanel = 0x7f080076;
  public static final int callMeasure = 0x7f08007b;
  public static final int carryVelocity = 0x7f08007e;
  public static final int center = 0x7f08007f;
  public static final int chain = 0x7f080084;
  /**
   * chain2 takes the value after chain, since a name that is a prefix of another sorts first.
   */
  public static final int chain2 = 0x7f080085;
  public static final int checkbox = 0x7f080087;
  public static final int checked = 0x7f080088;
  public static final int chronometer = 0x7f080089;
  public static final int clockwise = 0x7f08008e;
  public static final int closest = 0x7f08008f;
  public static final int constraint = 0x7f080093;
  public static final int content = 0x7f080095;
  public static final int contentPanel = 0x7f080096;
  public static final int continuousVelocity = 0x7f080099;
  public static final int cos = 0x7f08009c;
  public static final int currentState = 0x7f0800a0;
  public static final int custom = 0x7f0800a1;
  public static final int customPanel = 0x7f0800a2;
  public static final int decelerate = 0x7f0800a6;
  public static final int decelerateAndComplete = 0x7f0800a7;
  public static final int decor_content_parent = 0x7f0800a8;
  public static final int default_activity_button = 0x7f0800a9;
  public static final int deltaRelative = 0x7f0800b1;
  public static final int dialog_button = 0x7f0800c2;
  public static final int dragAnticlockwise = 0x7f0800db;
  public static final int dragClockwise = 0x7f0800dc;
  public static final int dragDown = 0x7f0800dd;
  public static final int dragEnd = 0x7f0800de;
  public static final int dragLeft = 0x7f0800df;
  public static final int dragRight = 0x7f0800e0;
  public static final int dragStart = 0x7f0800e1;
  public static final int dragUp = 0x7f0800e2;
  public static final int easeIn = 0x7f0800ef;
  public static final int easeInOut = 0x7f0800f0;
  public static final int easeOut = 0x7f0800f1;
  public static final int east = 0x7f0800f2;
  public static final int edit_query = 0x7f0800f4;
  public static final int empty_loading_msg = 0x7f0800f7;
  /**
   * DrawableIds has a field with this same name valued 0x7f0700a7, while this one is 0x7f0800f8;
   * the different type byte means the two cannot stand in for each other, so the import decides
   * which resource a call gets.
   */
  public static final int empty_loading_progress = 0x7f0800f8;
  public static final int empty_retry_img = 0x7f0800f9;
  public static final int empty_retry_lay = 0x7f0800fa;
  public static final int empty_retry_message = 0x7f0800fb;
  public static final int empty_retry_retry = 0x7f0800fc;
  public static final int empty_retry_stub = 0x7f0800fd;
  public static final int end = 0x7f0800fe;
  public static final int expand_activities_button = 0x7f080103;
  public static final int expanded_menu = 0x7f080104;
  public static final int flip = 0x7f080119;
  public static final int forever = 0x7f08011b;
  public static final int fragment_container_view_tag = 0x7f08011c;
  public static final int frost = 0x7f08011d;
  public static final int gone = 0x7f080121;
  public static final int group_divider = 0x7f080124;
  public static final int home = 0x7f08012a;
  public static final int honorRequest = 0x7f08012c;
  public static final int horizontal_only = 0x7f08012d;
  public static final int icon = 0x7f08012e;
  public static final int icon_group = 0x7f08012f;
  public static final int ignore = 0x7f080132;
  public static final int ignoreRequest = 0x7f080133;
  public static final int image = 0x7f080134;
  public static final int immediateStop = 0x7f080135;
  public static final int included = 0x7f080138;
  public static final int info = 0x7f08013a;
  public static final int invisible = 0x7f08013b;
  public static final int italic = 0x7f08013d;
  public static final int item_touch_helper_previous_elevation = 0x7f08014a;
  public static final int jumpToEnd = 0x7f08014b;
  public static final int jumpToStart = 0x7f08014c;
  public static final int layout = 0x7f08014e;
  public static final int left = 0x7f08014f;
  /**
   * line1 and line3 are consecutive values 0x153 and 0x154, and linear follows at 0x155 because
   * '1' and '3' sort before 'a'.
   */
  public static final int line1 = 0x7f080153;
  public static final int line3 = 0x7f080154;
  public static final int linear = 0x7f080155;
  public static final int listMode = 0x7f080157;
  public static final int list_item = 0x7f080159;
  public static final int match_constraint = 0x7f080160;
  public static final int match_parent = 0x7f080161;
  public static final int message = 0x7f080191;
  public static final int middle = 0x7f080192;
  public static final int motion_base = 0x7f08019a;
  public static final int multiply = 0x7f0801b2;
  public static final int neverCompleteToEnd = 0x7f0801bc;
  public static final int neverCompleteToStart = 0x7f0801bd;
  /**
   * noState (0x1bf) precedes none (0x1c0) because 'S' sorts before 'e'.
   */
  public static final int noState = 0x7f0801bf;
  public static final int none = 0x7f0801c0;
  public static final int normal = 0x7f0801c1;
  public static final int north = 0x7f0801c2;
  public static final int notification_background = 0x7f0801c3;
  public static final int notification_main_column = 0x7f0801c4;
  public static final int notification_main_column_container = 0x7f0801c5;
  public static final int off = 0x7f0801c6;
  public static final int on = 0x7f0801c7;
  public static final int overshoot = 0x7f0801cb;
  public static final int packed = 0x7f0801cc;
  public static final int parent = 0x7f0801ce;
  public static final int parentPanel = 0x7f0801cf;
  public static final int parentRelative = 0x7f0801d0;
  public static final int path = 0x7f0801d3;
  public static final int pathRelative = 0x7f0801d4;
  public static final int percent = 0x7f0801d6;
  public static final int position = 0x7f0801d9;
  public static final int postLayout = 0x7f0801da;
  public static final int progress_circular = 0x7f0801dd;
  public static final int progress_horizontal = 0x7f0801de;
  public static final int radio = 0x7f0801df;
  public static final int radio_cancel = 0x7f0801e0;
  public static final int radio_checkbox = 0x7f0801e1;
  public static final int radio_list = 0x7f0801e2;
  public static final int radio_title = 0x7f0801e3;
  public static final int rectangles = 0x7f0801e7;
  public static final int reverseSawtooth = 0x7f0801e8;
  public static final int right = 0x7f0801e9;
  public static final int right_icon = 0x7f0801eb;
  public static final int right_side = 0x7f0801ec;
  public static final int sawtooth = 0x7f0801f2;
  public static final int screen = 0x7f0801f4;
  public static final int scrollIndicatorDown = 0x7f0801f6;
  public static final int scrollIndicatorUp = 0x7f0801f7;
  public static final int scrollView = 0x7f0801f8;
  public static final int search_badge = 0x7f0801fa;
  public static final int search_bar = 0x7f0801fb;
  public static final int search_button = 0x7f0801fd;
  public static final int search_close_btn = 0x7f0801fe;
  public static final int search_edit_frame = 0x7f0801ff;
  public static final int search_go_btn = 0x7f080200;
  public static final int search_mag_icon = 0x7f080201;
  public static final int search_plate = 0x7f080202;
  public static final int search_src_text = 0x7f080203;
  /**
   * Value jumps from 0x203 (515) on search_src_text to 0x212 (530) here, a gap of 15 entries
   * between names that sort next to each other, another case where adjacent fields are not
   * adjacent ids.
   */
  public static final int search_voice_btn = 0x7f080212;
  public static final int select_dialog_listview = 0x7f080214;
  public static final int setting_explain = 0x7f08021d;
  public static final int setting_group_title = 0x7f08021e;
  public static final int setting_line = 0x7f08021f;
  public static final int setting_radio_summary = 0x7f080221;
  public static final int setting_radio_title = 0x7f080222;
  public static final int setting_subtitle = 0x7f080223;
  public static final int setting_title = 0x7f080224;
  /**
   * setting_toggle (0x225) comes just before setting_toggle_subtitle (0x226), as the shorter
   * prefix name sorts first.
   */
  public static final int setting_toggle = 0x7f080225;
  public static final int setting_toggle_subtitle = 0x7f080226;
  public static final int setting_toggle_title = 0x7f080227;
  public static final int sharedValueSet = 0x7f080228;
  public static final int sharedValueUnset = 0x7f080229;
  public static final int shortcut = 0x7f08022a;
  public static final int sin = 0x7f08022e;
  public static final int skipped = 0x7f080230;
  public static final int south = 0x7f080237;
  public static final int spacer = 0x7f080238;
  public static final int special_effects_controller_view_tag = 0x7f080239;
  public static final int spline = 0x7f08023a;
  public static final int split_action_bar = 0x7f08023b;
  public static final int spread = 0x7f08023c;
  public static final int spread_inside = 0x7f08023d;
  public static final int spring = 0x7f08023e;
  public static final int square = 0x7f08023f;
  public static final int src_atop = 0x7f080240;
  public static final int src_in = 0x7f080241;
  public static final int src_over = 0x7f080242;
  public static final int standard = 0x7f080244;
  public static final int start = 0x7f080245;
  public static final int startHorizontal = 0x7f080246;
  public static final int startVertical = 0x7f080248;
  public static final int staticLayout = 0x7f080249;
  public static final int staticPostLayout = 0x7f08024a;
  public static final int stop = 0x7f08024b;
  /**
   * submenuarrow precedes submit_area because at the sixth character 'e' sorts before 'i'.
   */
  public static final int submenuarrow = 0x7f08024d;
  public static final int submit_area = 0x7f08024e;
  public static final int tabMode = 0x7f080250;
  public static final int tag_accessibility_actions = 0x7f080252;
  public static final int tag_accessibility_clickable_spans = 0x7f080253;
  public static final int tag_accessibility_heading = 0x7f080254;
  public static final int tag_accessibility_pane_title = 0x7f080255;
  public static final int tag_on_apply_window_listener = 0x7f080256;
  public static final int tag_on_receive_content_listener = 0x7f080257;
  public static final int tag_on_receive_content_mime_types = 0x7f080258;
  public static final int tag_screen_reader_focusable = 0x7f080259;
  public static final int tag_state_description = 0x7f08025a;
  public static final int tag_transition_group = 0x7f08025b;
  public static final int tag_unhandled_key_event_manager = 0x7f08025c;
  public static final int tag_unhandled_key_listeners = 0x7f08025d;
  public static final int tag_window_insets_animation_callback = 0x7f08025e;
  public static final int text = 0x7f08025f;
  /**
   * text2 (0x260) precedes textSpacerNoButtons (0x262) because '2' (0x32) sorts before 'S' (0x53).
   */
  public static final int text2 = 0x7f080260;
  public static final int textSpacerNoButtons = 0x7f080262;
  public static final int textSpacerNoTitle = 0x7f080263;
  public static final int time = 0x7f08026f;
  public static final int title = 0x7f080270;
  /**
   * titleDividerNoCustom (0x271) precedes title_template (0x272): 'D' sorts before '_'.
   */
  public static final int titleDividerNoCustom = 0x7f080271;
  public static final int title_template = 0x7f080272;
  public static final int top = 0x7f080275;
  public static final int topPanel = 0x7f080276;
  public static final int triangle = 0x7f080282;
  public static final int unchecked = 0x7f080283;
  public static final int uniform = 0x7f080284;
  public static final int up = 0x7f080286;
  public static final int vertical_only = 0x7f080289;
  public static final int view_transition = 0x7f08028b;
  /**
   * The four view_tree_ names take consecutive values 0x28c to 0x28f in the order of their next
   * word: lifecycle, on, saved, view.
   */
  public static final int view_tree_lifecycle_owner = 0x7f08028c;
  public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f08028d;
  public static final int view_tree_saved_state_registry_owner = 0x7f08028e;
  public static final int view_tree_view_model_store_owner = 0x7f08028f;
  public static final int visible = 0x7f080290;
  public static final int visible_removing_fragment_view_tag = 0x7f080291;
  public static final int west = 0x7f080292;
  public static final int wrap = 0x7f080297;
  public static final int wrap_content = 0x7f080298;
  public static final int wrap_content_constrained = 0x7f080299;
  public static final int x_left = 0x7f08029a;
  /**
   * Largest value in the class, entry 0x29b (667), still below 0x7f110000, the smallest value in
   * StringIds.
   */
  public static final int x_right = 0x7f08029b;
}
