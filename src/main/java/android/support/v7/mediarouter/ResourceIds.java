/*
 * Maps drawable and string names to fixed int identifiers, grouped into two nested holder classes
 * that carry no behaviour of their own. A caller reads a field such as DrawableIds.mr_button_dark
 * or StringIds.mr_chooser_title and gets back a plain int, with no lookup, check or state change
 * on the way. Most fields are constant variables, so their literal values are inlined into every
 * class that uses them and reading them never starts class initialization. A few are blank finals
 * set by each holder's static initializer, so reading one of those forces that holder to
 * initialize first. In both holders the values rise strictly in field order, and the field order
 * is alphabetical by name.
 */
package android.support.v7.mediarouter;

/**
 * Outer holder with no fields or methods of its own; it only scopes the two nested classes, and
 * because it is final it cannot be subclassed to add or shadow ids. Java still supplies an
 * implicit public no-argument constructor, so instances can be created, but they carry no state.
 */
public final class ResourceIds {

	/**
	 * Drawable ids all share the upper half 0x7f08 and differ only in the low 16 bits, from
	 * 0x7f080006 up to 0x7f080186. Because the values rise strictly in field order, no two names
	 * map to the same id. The gaps, such as nothing between 0x7f080058 and 0x7f0800b1, are values
	 * this class leaves unnamed.
	 */
	public static final class DrawableIds {

		/**
		 * The abc_ block runs from 0x7f080006 to 0x7f080058 with no gaps, one step per field, so
		 * the 83rd entry is 0x7f080006 + 82 = 0x7f080058. Because these fields are constant
		 * variables, changing a value here takes effect elsewhere only after every class that
		 * reads it is recompiled.
		 */
		public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080006;
		public static final int abc_action_bar_item_background_material = 0x7f080007;
		public static final int abc_btn_borderless_material = 0x7f080008;
		public static final int abc_btn_check_material = 0x7f080009;
		public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000a;
		public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000b;
		public static final int abc_btn_colored_material = 0x7f08000c;
		public static final int abc_btn_default_mtrl_shape = 0x7f08000d;
		public static final int abc_btn_radio_material = 0x7f08000e;
		public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000f;
		public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080010;
		public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080011;
		public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080012;
		public static final int abc_cab_background_internal_bg = 0x7f080013;
		public static final int abc_cab_background_top_material = 0x7f080014;
		public static final int abc_cab_background_top_mtrl_alpha = 0x7f080015;
		public static final int abc_control_background_material = 0x7f080016;
		public static final int abc_dialog_material_background = 0x7f080017;
		public static final int abc_edit_text_material = 0x7f080018;
		public static final int abc_ic_ab_back_material = 0x7f080019;
		public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001a;
		public static final int abc_ic_clear_material = 0x7f08001b;
		public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001c;
		public static final int abc_ic_go_search_api_material = 0x7f08001d;
		public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001e;
		public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08001f;
		public static final int abc_ic_menu_overflow_material = 0x7f080020;
		public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080021;
		public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080022;
		public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080023;
		public static final int abc_ic_search_api_material = 0x7f080024;
		public static final int abc_ic_star_black_16dp = 0x7f080025;
		public static final int abc_ic_star_black_36dp = 0x7f080026;
		public static final int abc_ic_star_black_48dp = 0x7f080027;
		public static final int abc_ic_star_half_black_16dp = 0x7f080028;
		public static final int abc_ic_star_half_black_36dp = 0x7f080029;
		public static final int abc_ic_star_half_black_48dp = 0x7f08002a;
		public static final int abc_ic_voice_search_api_material = 0x7f08002b;
		public static final int abc_item_background_holo_dark = 0x7f08002c;
		public static final int abc_item_background_holo_light = 0x7f08002d;
		public static final int abc_list_divider_mtrl_alpha = 0x7f08002e;
		public static final int abc_list_focused_holo = 0x7f08002f;
		public static final int abc_list_longpressed_holo = 0x7f080030;
		public static final int abc_list_pressed_holo_dark = 0x7f080031;
		public static final int abc_list_pressed_holo_light = 0x7f080032;
		public static final int abc_list_selector_background_transition_holo_dark = 0x7f080033;
		public static final int abc_list_selector_background_transition_holo_light = 0x7f080034;
		public static final int abc_list_selector_disabled_holo_dark = 0x7f080035;
		public static final int abc_list_selector_disabled_holo_light = 0x7f080036;
		public static final int abc_list_selector_holo_dark = 0x7f080037;
		public static final int abc_list_selector_holo_light = 0x7f080038;
		public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080039;
		public static final int abc_popup_background_mtrl_mult = 0x7f08003a;
		public static final int abc_ratingbar_indicator_material = 0x7f08003b;
		public static final int abc_ratingbar_material = 0x7f08003c;
		public static final int abc_ratingbar_small_material = 0x7f08003d;
		public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003e;
		public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003f;
		public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080040;
		public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080041;
		public static final int abc_scrubber_track_mtrl_alpha = 0x7f080042;
		public static final int abc_seekbar_thumb_material = 0x7f080043;
		public static final int abc_seekbar_tick_mark_material = 0x7f080044;
		public static final int abc_seekbar_track_material = 0x7f080045;
		public static final int abc_spinner_mtrl_am_alpha = 0x7f080046;
		public static final int abc_spinner_textfield_background_material = 0x7f080047;
		public static final int abc_switch_thumb_material = 0x7f080048;
		public static final int abc_switch_track_mtrl_alpha = 0x7f080049;
		public static final int abc_tab_indicator_material = 0x7f08004a;
		public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;
		public static final int abc_text_cursor_material = 0x7f08004c;
		public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004d;
		public static final int abc_text_select_handle_left_mtrl_light = 0x7f08004e;
		public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f08004f;
		public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080050;
		public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080051;
		public static final int abc_text_select_handle_right_mtrl_light = 0x7f080052;
		public static final int abc_textfield_activated_mtrl_alpha = 0x7f080053;
		public static final int abc_textfield_default_mtrl_alpha = 0x7f080054;
		public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080055;
		public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080056;
		public static final int abc_textfield_search_material = 0x7f080057;
		public static final int abc_vector_test = 0x7f080058;
		/**
		 * A jump from 0x7f080058 to 0x7f0800b1 starts the ic_ names. Adding an offset to one id
		 * gives another valid id only inside the contiguous runs described below, never across a
		 * gap like this one.
		 */
		public static final int ic_audiotrack_dark = 0x7f0800b1;
		public static final int ic_audiotrack_light = 0x7f0800b2;
		public static final int ic_dialog_close_dark = 0x7f0800ba;
		public static final int ic_dialog_close_light = 0x7f0800bb;
		/**
		 * The sixteen collapse entries form one contiguous run, 0x7f0800c0 through 0x7f0800cf,
		 * that follows their two-digit suffix. Entry _NN equals 0x7f0800c0 + NN, so _10 is
		 * 0x7f0800c0 + 10 = 0x7f0800ca.
		 */
		public static final int ic_group_collapse_00 = 0x7f0800c0;
		public static final int ic_group_collapse_01 = 0x7f0800c1;
		public static final int ic_group_collapse_02 = 0x7f0800c2;
		public static final int ic_group_collapse_03 = 0x7f0800c3;
		public static final int ic_group_collapse_04 = 0x7f0800c4;
		public static final int ic_group_collapse_05 = 0x7f0800c5;
		public static final int ic_group_collapse_06 = 0x7f0800c6;
		public static final int ic_group_collapse_07 = 0x7f0800c7;
		public static final int ic_group_collapse_08 = 0x7f0800c8;
		public static final int ic_group_collapse_09 = 0x7f0800c9;
		public static final int ic_group_collapse_10 = 0x7f0800ca;
		public static final int ic_group_collapse_11 = 0x7f0800cb;
		public static final int ic_group_collapse_12 = 0x7f0800cc;
		public static final int ic_group_collapse_13 = 0x7f0800cd;
		public static final int ic_group_collapse_14 = 0x7f0800ce;
		public static final int ic_group_collapse_15 = 0x7f0800cf;
		/**
		 * The expand run continues straight on from the collapse run: _NN equals 0x7f0800d0 + NN,
		 * so _15 is 0x7f0800df. Together the two sixteen-entry runs fill 0x7f0800c0 through
		 * 0x7f0800df with no gap.
		 */
		public static final int ic_group_expand_00 = 0x7f0800d0;
		public static final int ic_group_expand_01 = 0x7f0800d1;
		public static final int ic_group_expand_02 = 0x7f0800d2;
		public static final int ic_group_expand_03 = 0x7f0800d3;
		public static final int ic_group_expand_04 = 0x7f0800d4;
		public static final int ic_group_expand_05 = 0x7f0800d5;
		public static final int ic_group_expand_06 = 0x7f0800d6;
		public static final int ic_group_expand_07 = 0x7f0800d7;
		public static final int ic_group_expand_08 = 0x7f0800d8;
		public static final int ic_group_expand_09 = 0x7f0800d9;
		public static final int ic_group_expand_10 = 0x7f0800da;
		public static final int ic_group_expand_11 = 0x7f0800db;
		public static final int ic_group_expand_12 = 0x7f0800dc;
		public static final int ic_group_expand_13 = 0x7f0800dd;
		public static final int ic_group_expand_14 = 0x7f0800de;
		public static final int ic_group_expand_15 = 0x7f0800df;
		/**
		 * Pause and play each come as a dark and light pair on consecutive ids, 0x7f0800e4 to
		 * 0x7f0800e7, and the alphabetical order puts pause first.
		 */
		public static final int ic_media_pause_dark = 0x7f0800e4;
		public static final int ic_media_pause_light = 0x7f0800e5;
		public static final int ic_media_play_dark = 0x7f0800e6;
		public static final int ic_media_play_light = 0x7f0800e7;
		/**
		 * Connected entries interleave dark and light: for suffix n, dark is 0x7f0800e9 + 2n and
		 * light is one more. For n = 5 that gives 0x7f0800e9 + 10 = 0x7f0800f3 for dark and
		 * 0x7f0800f4 for light, as declared. With suffixes 00 to 22 the run holds 46 ids and ends
		 * at 0x7f080116.
		 */
		public static final int ic_mr_button_connected_00_dark = 0x7f0800e9;
		public static final int ic_mr_button_connected_00_light = 0x7f0800ea;
		public static final int ic_mr_button_connected_01_dark = 0x7f0800eb;
		public static final int ic_mr_button_connected_01_light = 0x7f0800ec;
		public static final int ic_mr_button_connected_02_dark = 0x7f0800ed;
		public static final int ic_mr_button_connected_02_light = 0x7f0800ee;
		public static final int ic_mr_button_connected_03_dark = 0x7f0800ef;
		public static final int ic_mr_button_connected_03_light = 0x7f0800f0;
		public static final int ic_mr_button_connected_04_dark = 0x7f0800f1;
		public static final int ic_mr_button_connected_04_light = 0x7f0800f2;
		public static final int ic_mr_button_connected_05_dark = 0x7f0800f3;
		public static final int ic_mr_button_connected_05_light = 0x7f0800f4;
		public static final int ic_mr_button_connected_06_dark = 0x7f0800f5;
		public static final int ic_mr_button_connected_06_light = 0x7f0800f6;
		public static final int ic_mr_button_connected_07_dark = 0x7f0800f7;
		public static final int ic_mr_button_connected_07_light = 0x7f0800f8;
		public static final int ic_mr_button_connected_08_dark = 0x7f0800f9;
		public static final int ic_mr_button_connected_08_light = 0x7f0800fa;
		public static final int ic_mr_button_connected_09_dark = 0x7f0800fb;
		public static final int ic_mr_button_connected_09_light = 0x7f0800fc;
		public static final int ic_mr_button_connected_10_dark = 0x7f0800fd;
		public static final int ic_mr_button_connected_10_light = 0x7f0800fe;
		public static final int ic_mr_button_connected_11_dark = 0x7f0800ff;
		public static final int ic_mr_button_connected_11_light = 0x7f080100;
		public static final int ic_mr_button_connected_12_dark = 0x7f080101;
		public static final int ic_mr_button_connected_12_light = 0x7f080102;
		public static final int ic_mr_button_connected_13_dark = 0x7f080103;
		public static final int ic_mr_button_connected_13_light = 0x7f080104;
		public static final int ic_mr_button_connected_14_dark = 0x7f080105;
		public static final int ic_mr_button_connected_14_light = 0x7f080106;
		public static final int ic_mr_button_connected_15_dark = 0x7f080107;
		public static final int ic_mr_button_connected_15_light = 0x7f080108;
		public static final int ic_mr_button_connected_16_dark = 0x7f080109;
		public static final int ic_mr_button_connected_16_light = 0x7f08010a;
		public static final int ic_mr_button_connected_17_dark = 0x7f08010b;
		public static final int ic_mr_button_connected_17_light = 0x7f08010c;
		public static final int ic_mr_button_connected_18_dark = 0x7f08010d;
		public static final int ic_mr_button_connected_18_light = 0x7f08010e;
		public static final int ic_mr_button_connected_19_dark = 0x7f08010f;
		public static final int ic_mr_button_connected_19_light = 0x7f080110;
		public static final int ic_mr_button_connected_20_dark = 0x7f080111;
		public static final int ic_mr_button_connected_20_light = 0x7f080112;
		public static final int ic_mr_button_connected_21_dark = 0x7f080113;
		public static final int ic_mr_button_connected_21_light = 0x7f080114;
		public static final int ic_mr_button_connected_22_dark = 0x7f080115;
		public static final int ic_mr_button_connected_22_light = 0x7f080116;
		/**
		 * Connecting entries start at 0x7f080117, right after connected_22_light, and use the same
		 * layout: dark is 0x7f080117 + 2n and light is one more. For n = 22 that gives 0x7f080117
		 * + 44 = 0x7f080143 for dark and 0x7f080144 for light.
		 */
		public static final int ic_mr_button_connecting_00_dark = 0x7f080117;
		public static final int ic_mr_button_connecting_00_light = 0x7f080118;
		public static final int ic_mr_button_connecting_01_dark = 0x7f080119;
		public static final int ic_mr_button_connecting_01_light = 0x7f08011a;
		public static final int ic_mr_button_connecting_02_dark = 0x7f08011b;
		public static final int ic_mr_button_connecting_02_light = 0x7f08011c;
		public static final int ic_mr_button_connecting_03_dark = 0x7f08011d;
		public static final int ic_mr_button_connecting_03_light = 0x7f08011e;
		public static final int ic_mr_button_connecting_04_dark = 0x7f08011f;
		public static final int ic_mr_button_connecting_04_light = 0x7f080120;
		public static final int ic_mr_button_connecting_05_dark = 0x7f080121;
		public static final int ic_mr_button_connecting_05_light = 0x7f080122;
		public static final int ic_mr_button_connecting_06_dark = 0x7f080123;
		public static final int ic_mr_button_connecting_06_light = 0x7f080124;
		public static final int ic_mr_button_connecting_07_dark = 0x7f080125;
		public static final int ic_mr_button_connecting_07_light = 0x7f080126;
		public static final int ic_mr_button_connecting_08_dark = 0x7f080127;
		public static final int ic_mr_button_connecting_08_light = 0x7f080128;
		public static final int ic_mr_button_connecting_09_dark = 0x7f080129;
		public static final int ic_mr_button_connecting_09_light = 0x7f08012a;
		public static final int ic_mr_button_connecting_10_dark = 0x7f08012b;
		public static final int ic_mr_button_connecting_10_light = 0x7f08012c;
		public static final int ic_mr_button_connecting_11_dark = 0x7f08012d;
		public static final int ic_mr_button_connecting_11_light = 0x7f08012e;
		public static final int ic_mr_button_connecting_12_dark = 0x7f08012f;
		public static final int ic_mr_button_connecting_12_light = 0x7f080130;
		public static final int ic_mr_button_connecting_13_dark = 0x7f080131;
		public static final int ic_mr_button_connecting_13_light = 0x7f080132;
		public static final int ic_mr_button_connecting_14_dark = 0x7f080133;
		public static final int ic_mr_button_connecting_14_light = 0x7f080134;
		public static final int ic_mr_button_connecting_15_dark = 0x7f080135;
		public static final int ic_mr_button_connecting_15_light = 0x7f080136;
		public static final int ic_mr_button_connecting_16_dark = 0x7f080137;
		public static final int ic_mr_button_connecting_16_light = 0x7f080138;
		public static final int ic_mr_button_connecting_17_dark = 0x7f080139;
		public static final int ic_mr_button_connecting_17_light = 0x7f08013a;
		public static final int ic_mr_button_connecting_18_dark = 0x7f08013b;
		public static final int ic_mr_button_connecting_18_light = 0x7f08013c;
		public static final int ic_mr_button_connecting_19_dark = 0x7f08013d;
		public static final int ic_mr_button_connecting_19_light = 0x7f08013e;
		public static final int ic_mr_button_connecting_20_dark = 0x7f08013f;
		public static final int ic_mr_button_connecting_20_light = 0x7f080140;
		public static final int ic_mr_button_connecting_21_dark = 0x7f080141;
		public static final int ic_mr_button_connecting_21_light = 0x7f080142;
		public static final int ic_mr_button_connecting_22_dark = 0x7f080143;
		public static final int ic_mr_button_connecting_22_light = 0x7f080144;
		/**
		 * Disabled and disconnected have one dark/light pair each and follow the connecting run
		 * directly, covering 0x7f080145 to 0x7f080148.
		 */
		public static final int ic_mr_button_disabled_dark = 0x7f080145;
		public static final int ic_mr_button_disabled_light = 0x7f080146;
		public static final int ic_mr_button_disconnected_dark = 0x7f080147;
		public static final int ic_mr_button_disconnected_light = 0x7f080148;
		/**
		 * This is the only button entry with neither a dark nor a light suffix, and it closes the
		 * ic_mr_button run at 0x7f080149.
		 */
		public static final int ic_mr_button_grey = 0x7f080149;
		/**
		 * The order follows the full name, not the dark/light pairing. speaker_dark sorts before
		 * speaker_group_dark, which sorts before speaker_light, so the plain speaker pair
		 * (0x7f080153 and 0x7f080156) is split around the group pair.
		 */
		public static final int ic_vol_type_speaker_dark = 0x7f080153;
		public static final int ic_vol_type_speaker_group_dark = 0x7f080154;
		public static final int ic_vol_type_speaker_group_light = 0x7f080155;
		public static final int ic_vol_type_speaker_light = 0x7f080156;
		public static final int ic_vol_type_tv_dark = 0x7f080157;
		public static final int ic_vol_type_tv_light = 0x7f080158;
		/**
		 * The mr_ names start at 0x7f080168 after a gap from 0x7f080158. From here to
		 * mr_vol_type_audiotrack_light at 0x7f080179 every id is consecutive, counting the two
		 * values set in the static block.
		 */
		public static final int mr_button_connected_dark = 0x7f080168;
		public static final int mr_button_connected_light = 0x7f080169;
		public static final int mr_button_connecting_dark = 0x7f08016a;
		public static final int mr_button_connecting_light = 0x7f08016b;
		public static final int mr_button_dark = 0x7f08016c;
		public static final int mr_button_light = 0x7f08016d;
		public static final int mr_dialog_close_dark = 0x7f08016e;
		public static final int mr_dialog_close_light = 0x7f08016f;
		public static final int mr_dialog_material_background_dark = 0x7f080170;
		public static final int mr_dialog_material_background_light = 0x7f080171;
		/**
		 * Declared without a value, so this is a blank final, not a constant variable. Other
		 * classes read it at run time instead of inlining a literal, and that read triggers
		 * DrawableIds initialization. It also cannot be used as a switch case label or an
		 * annotation value. The static block must assign it exactly once, or the class does not
		 * compile.
		 */
		public static final int mr_group_collapse;
		/**
		 * Same blank-final form as mr_group_collapse: its value comes from the static block, and a
		 * reference to it from another class compiles to a field read, not a literal.
		 */
		public static final int mr_group_expand;
		/**
		 * Inline constants resume at 0x7f080174, directly after the two values set in the static
		 * block, so the mr_ run stays unbroken.
		 */
		public static final int mr_media_pause_dark = 0x7f080174;
		public static final int mr_media_pause_light = 0x7f080175;
		public static final int mr_media_play_dark = 0x7f080176;
		public static final int mr_media_play_light = 0x7f080177;
		public static final int mr_vol_type_audiotrack_dark = 0x7f080178;
		public static final int mr_vol_type_audiotrack_light = 0x7f080179;
		/**
		 * The notification entries form the last run, 0x7f08017b to 0x7f080186, leaving 0x7f08017a
		 * unnamed after mr_vol_type_audiotrack_light.
		 */
		public static final int notification_action_background = 0x7f08017b;
		public static final int notification_bg = 0x7f08017c;
		public static final int notification_bg_low = 0x7f08017d;
		public static final int notification_bg_low_normal = 0x7f08017e;
		public static final int notification_bg_low_pressed = 0x7f08017f;
		public static final int notification_bg_normal = 0x7f080180;
		public static final int notification_bg_normal_pressed = 0x7f080181;
		public static final int notification_icon_background = 0x7f080182;
		public static final int notification_template_icon_bg = 0x7f080183;
		public static final int notification_template_icon_low_bg = 0x7f080184;
		public static final int notification_tile_bg = 0x7f080185;
		public static final int notify_panel_notification_icon_bg = 0x7f080186;

		static {
			// Runs once during DrawableIds class initialization, so both blank finals hold their
			// values before any other class can read them. 0x7f080172 fills the slot between
			// mr_dialog_material_background_light at 0x7f080171 and mr_media_pause_dark at
			// 0x7f080174.
			mr_group_collapse = 0x7f080172;
			// 0x7f080173 is one above collapse, so the pair keeps the same collapse-then-expand
			// order that the ic_group runs use.
			mr_group_expand = 0x7f080173;
		}
	}

	/**
	 * String ids share the upper half 0x7f0d and, like the drawables, rise with the alphabetical
	 * field order, from 0x7f0d0000 to 0x7f0d00aa. The trailing comment on each field gives a
	 * resource name that matches the field name.
	 */
	public static final class StringIds {

		/**
		 * The abc_ strings fill 0x7f0d0000 through 0x7f0d001c with no gap, one id per field, so
		 * the 29th entry is 0x7f0d0000 + 28 = 0x7f0d001c.
		 */
		public static final int abc_action_bar_home_description = 0x7f0d0000; //@string/abc_action_bar_home_description
		public static final int abc_action_bar_up_description = 0x7f0d0001; //@string/abc_action_bar_up_description
		public static final int abc_action_menu_overflow_description = 0x7f0d0002; //@string/abc_action_menu_overflow_description
		public static final int abc_action_mode_done = 0x7f0d0003; //@string/abc_action_mode_done
		public static final int abc_activity_chooser_view_see_all = 0x7f0d0004; //@string/abc_activity_chooser_view_see_all
		public static final int abc_activitychooserview_choose_application = 0x7f0d0005; //@string/abc_activitychooserview_choose_application
		public static final int abc_capital_off = 0x7f0d0006; //@string/abc_capital_off
		public static final int abc_capital_on = 0x7f0d0007; //@string/abc_capital_on
		public static final int abc_font_family_body_1_material = 0x7f0d0008; //@string/abc_font_family_body_1_material
		public static final int abc_font_family_body_2_material = 0x7f0d0009; //@string/abc_font_family_body_2_material
		public static final int abc_font_family_button_material = 0x7f0d000a; //@string/abc_font_family_button_material
		public static final int abc_font_family_caption_material = 0x7f0d000b; //@string/abc_font_family_caption_material
		public static final int abc_font_family_display_1_material = 0x7f0d000c; //@string/abc_font_family_display_1_material
		public static final int abc_font_family_display_2_material = 0x7f0d000d; //@string/abc_font_family_display_2_material
		public static final int abc_font_family_display_3_material = 0x7f0d000e; //@string/abc_font_family_display_3_material
		public static final int abc_font_family_display_4_material = 0x7f0d000f; //@string/abc_font_family_display_4_material
		public static final int abc_font_family_headline_material = 0x7f0d0010; //@string/abc_font_family_headline_material
		public static final int abc_font_family_menu_material = 0x7f0d0011; //@string/abc_font_family_menu_material
		public static final int abc_font_family_subhead_material = 0x7f0d0012; //@string/abc_font_family_subhead_material
		public static final int abc_font_family_title_material = 0x7f0d0013; //@string/abc_font_family_title_material
		public static final int abc_search_hint = 0x7f0d0014; //@string/abc_search_hint
		public static final int abc_searchview_description_clear = 0x7f0d0015; //@string/abc_searchview_description_clear
		public static final int abc_searchview_description_query = 0x7f0d0016; //@string/abc_searchview_description_query
		public static final int abc_searchview_description_search = 0x7f0d0017; //@string/abc_searchview_description_search
		public static final int abc_searchview_description_submit = 0x7f0d0018; //@string/abc_searchview_description_submit
		public static final int abc_searchview_description_voice = 0x7f0d0019; //@string/abc_searchview_description_voice
		public static final int abc_shareactionprovider_share_with = 0x7f0d001a; //@string/abc_shareactionprovider_share_with
		public static final int abc_shareactionprovider_share_with_application = 0x7f0d001b; //@string/abc_shareactionprovider_share_with_application
		public static final int abc_toolbar_collapse_description = 0x7f0d001c; //@string/abc_toolbar_collapse_description
		/**
		 * The mr_ strings begin at 0x7f0d007a after a gap above 0x7f0d001c. Counting the four
		 * values set in the static block, they stay contiguous through 0x7f0d008d.
		 */
		public static final int mr_button_content_description = 0x7f0d007a; //@string/mr_button_content_description
		public static final int mr_cast_button_connected = 0x7f0d007b; //@string/mr_cast_button_connected
		public static final int mr_cast_button_connecting = 0x7f0d007c; //@string/mr_cast_button_connecting
		public static final int mr_cast_button_disconnected = 0x7f0d007d; //@string/mr_cast_button_disconnected
		public static final int mr_chooser_searching = 0x7f0d007e; //@string/mr_chooser_searching
		public static final int mr_chooser_title = 0x7f0d007f; //@string/mr_chooser_title
		public static final int mr_controller_album_art = 0x7f0d0080; //@string/mr_controller_album_art
		public static final int mr_controller_casting_screen = 0x7f0d0081; //@string/mr_controller_casting_screen
		public static final int mr_controller_close_description = 0x7f0d0082; //@string/mr_controller_close_description
		/**
		 * A blank final like the two drawable group entries. Its value, 0x7f0d0083, is assigned
		 * below and read at run time, so it cannot be a switch case label. Changing it needs only
		 * this class recompiled, unlike the inline constants around it.
		 */
		public static final int mr_controller_collapse_group; //@string/mr_controller_collapse_group
		public static final int mr_controller_disconnect = 0x7f0d0084; //@string/mr_controller_disconnect
		/**
		 * Also set in the static block, to 0x7f0d0085, the slot between mr_controller_disconnect
		 * at 0x7f0d0084 and mr_controller_no_info_available at 0x7f0d0086.
		 */
		public static final int mr_controller_expand_group; //@string/mr_controller_expand_group
		public static final int mr_controller_no_info_available = 0x7f0d0086; //@string/mr_controller_no_info_available
		public static final int mr_controller_no_media_selected = 0x7f0d0087; //@string/mr_controller_no_media_selected
		public static final int mr_controller_pause = 0x7f0d0088; //@string/mr_controller_pause
		public static final int mr_controller_play = 0x7f0d0089; //@string/mr_controller_play
		public static final int mr_controller_stop = 0x7f0d008a; //@string/mr_controller_stop
		public static final int mr_controller_volume_slider = 0x7f0d008b; //@string/mr_controller_volume_slider
		/**
		 * The last two mr_ strings are both blank finals. They take 0x7f0d008c and 0x7f0d008d,
		 * directly after mr_controller_volume_slider at 0x7f0d008b.
		 */
		public static final int mr_system_route_name; //@string/mr_system_route_name
		public static final int mr_user_route_category_name; //@string/mr_user_route_category_name
		/**
		 * After the mr_ run the ids jump to 0x7f0d00a8. search_menu_title and the notification
		 * overflow string sit two apart, with 0x7f0d00a9 left unnamed.
		 */
		public static final int search_menu_title = 0x7f0d00a8; //@string/search_menu_title
		public static final int status_bar_notification_info_overflow = 0x7f0d00aa; //@string/status_bar_notification_info_overflow

		static {
			// Assigns all four StringIds blank finals when the class initializes, and each must be
			// set exactly once here. A read from another class, such as
			// StringIds.mr_system_route_name, runs this block before the value is returned, while
			// reads of the inline constants never do.
			mr_controller_collapse_group = 0x7f0d0083;
			mr_controller_expand_group = 0x7f0d0085;
			// 0x7f0d008c and 0x7f0d008d continue directly from mr_controller_volume_slider, so the
			// mr_ string ids end on an unbroken run.
			mr_system_route_name = 0x7f0d008c;
			mr_user_route_category_name = 0x7f0d008d;
		}
	}

}
