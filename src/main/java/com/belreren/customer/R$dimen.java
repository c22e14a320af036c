/*
 * Holds the integer IDs of the app's dimension resources as compile-time constants, for use with
 * Android lookups such as getDimension or getDimensionPixelSize. Every value starts with 0x7f09,
 * so all share one package byte and one type byte, and differ only in the low 16-bit entry index
 * from 0x0000 to 0x00da. The fields are sorted by name, but the first 0x001d indices are scattered
 * through the list. After that the IDs climb by one in name order. Only the ID is stored here, not
 * the measurement it refers to.
 */
package com.belreren.customer;

/**
 * The class is final and has only static final int fields set to literals, so the compiler inlines
 * each value into any class that reads it. A change here takes effect in a caller only once that
 * caller is recompiled.
 */
public final class R$dimen {

	/**
	 * This field holds index 0x000d, while the field after it holds 0x0001. The low indices 0x0000
	 * to 0x001c are spread across the abc_, design_ and activity_ names rather than taking the
	 * first places in the list.
	 */
	public static final int abc_action_bar_content_inset_material = 0x7f09000d;
	public static final int abc_action_bar_default_height_material = 0x7f090001;
	public static final int abc_action_bar_default_padding_end_material = 0x7f09000e;
	public static final int abc_action_bar_default_padding_start_material = 0x7f09000f;
	/**
	 * With 0x001a, 0x001b and 0x001c on these three lines, the low indices are used up. From the
	 * next field, abc_action_bar_stacked_max_height at 0x001d, the values rise by one per field in
	 * name order.
	 */
	public static final int abc_action_bar_icon_vertical_padding_material = 0x7f09001a;
	public static final int abc_action_bar_overflow_padding_end_material = 0x7f09001b;
	public static final int abc_action_bar_overflow_padding_start_material = 0x7f09001c;
	public static final int abc_action_bar_progress_bar_size = 0x7f090002;
	public static final int abc_action_bar_stacked_max_height = 0x7f09001d;
	public static final int abc_action_bar_stacked_tab_max_width = 0x7f09001e;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f09001f;
	public static final int abc_action_bar_subtitle_top_margin_material = 0x7f090020;
	public static final int abc_action_button_min_height_material = 0x7f090021;
	public static final int abc_action_button_min_width_material = 0x7f090022;
	public static final int abc_action_button_min_width_overflow_material = 0x7f090023;
	/**
	 * This entry holds 0x7f090000, the lowest value in the file. It appears well down the abc_
	 * block because the listing is by name.
	 */
	public static final int abc_alert_dialog_button_bar_height = 0x7f090000;
	public static final int abc_button_inset_horizontal_material = 0x7f090024;
	public static final int abc_button_inset_vertical_material = 0x7f090025;
	public static final int abc_button_padding_horizontal_material = 0x7f090026;
	public static final int abc_button_padding_vertical_material = 0x7f090027;
	/**
	 * abc_config_prefDialogWidth holds 0x0005. The dialog size entries that follow hold 0x0006 to
	 * 0x000b. Together they fill the gap between the toolbar text sizes at 0x0003 and 0x0004 and
	 * the inset entry at 0x000d.
	 */
	public static final int abc_config_prefDialogWidth = 0x7f090005;
	public static final int abc_control_corner_material = 0x7f090028;
	public static final int abc_control_inset_material = 0x7f090029;
	public static final int abc_control_padding_material = 0x7f09002a;
	public static final int abc_dialog_fixed_height_major = 0x7f090006;
	public static final int abc_dialog_fixed_height_minor = 0x7f090007;
	public static final int abc_dialog_fixed_width_major = 0x7f090008;
	public static final int abc_dialog_fixed_width_minor = 0x7f090009;
	public static final int abc_dialog_list_padding_vertical_material = 0x7f09002b;
	public static final int abc_dialog_min_width_major = 0x7f09000a;
	public static final int abc_dialog_min_width_minor = 0x7f09000b;
	public static final int abc_dialog_padding_material = 0x7f09002c;
	public static final int abc_dialog_padding_top_material = 0x7f09002d;
	public static final int abc_disabled_alpha_material_dark = 0x7f09002e;
	public static final int abc_disabled_alpha_material_light = 0x7f09002f;
	public static final int abc_dropdownitem_icon_width = 0x7f090030;
	public static final int abc_dropdownitem_text_padding_left = 0x7f090031;
	public static final int abc_dropdownitem_text_padding_right = 0x7f090032;
	public static final int abc_edit_text_inset_bottom_material = 0x7f090033;
	public static final int abc_edit_text_inset_horizontal_material = 0x7f090034;
	public static final int abc_edit_text_inset_top_material = 0x7f090035;
	public static final int abc_floating_window_z = 0x7f090036;
	public static final int abc_list_item_padding_horizontal_material = 0x7f090037;
	public static final int abc_panel_menu_list_width = 0x7f090038;
	public static final int abc_search_view_preferred_width = 0x7f090039;
	public static final int abc_search_view_text_min_width = 0x7f09000c;
	public static final int abc_seekbar_track_background_height_material = 0x7f09003a;
	public static final int abc_seekbar_track_progress_height_material = 0x7f09003b;
	public static final int abc_select_dialog_padding_start_material = 0x7f09003c;
	public static final int abc_switch_padding = 0x7f090017;
	public static final int abc_text_size_body_1_material = 0x7f09003d;
	public static final int abc_text_size_body_2_material = 0x7f09003e;
	public static final int abc_text_size_button_material = 0x7f09003f;
	public static final int abc_text_size_caption_material = 0x7f090040;
	public static final int abc_text_size_display_1_material = 0x7f090041;
	public static final int abc_text_size_display_2_material = 0x7f090042;
	public static final int abc_text_size_display_3_material = 0x7f090043;
	public static final int abc_text_size_display_4_material = 0x7f090044;
	public static final int abc_text_size_headline_material = 0x7f090045;
	public static final int abc_text_size_large_material = 0x7f090046;
	public static final int abc_text_size_medium_material = 0x7f090047;
	public static final int abc_text_size_menu_material = 0x7f090048;
	public static final int abc_text_size_small_material = 0x7f090049;
	public static final int abc_text_size_subhead_material = 0x7f09004a;
	/**
	 * The toolbar text sizes at 0x0003 and 0x0004 sit among the other abc_text_size_ entries.
	 * Those others run 0x003d to 0x004b, so the toolbar ones can't be found by counting from their
	 * neighbours.
	 */
	public static final int abc_text_size_subtitle_material_toolbar = 0x7f090003;
	public static final int abc_text_size_title_material = 0x7f09004b;
	public static final int abc_text_size_title_material_toolbar = 0x7f090004;
	/**
	 * activity_horizontal_margin holds 0x0019, but activity_vertical_margin three lines below
	 * holds 0x004e. Fields with parallel names can be far apart by ID.
	 */
	public static final int activity_horizontal_margin = 0x7f090019;
	public static final int activity_icon_height = 0x7f09004c;
	public static final int activity_icon_width = 0x7f09004d;
	public static final int activity_vertical_margin = 0x7f09004e;
	public static final int anim_circle_indicator_height = 0x7f09004f;
	public static final int button_height_normal = 0x7f090050;
	public static final int button_height_short = 0x7f090051;
	public static final int button_height_tall = 0x7f090052;
	public static final int button_text_size_common = 0x7f090053;
	public static final int button_text_size_common1 = 0x7f090054;
	public static final int default_circle_indicator_radius = 0x7f090055;
	public static final int default_circle_indicator_stroke_width = 0x7f090056;
	public static final int design_appbar_elevation = 0x7f090057;
	public static final int design_fab_border_width = 0x7f090058;
	public static final int design_fab_content_size = 0x7f090059;
	public static final int design_fab_elevation = 0x7f09005a;
	public static final int design_fab_size_mini = 0x7f09005b;
	public static final int design_fab_size_normal = 0x7f09005c;
	public static final int design_fab_translation_z_pressed = 0x7f09005d;
	public static final int design_navigation_elevation = 0x7f09005e;
	public static final int design_navigation_icon_padding = 0x7f09005f;
	public static final int design_navigation_icon_size = 0x7f090060;
	public static final int design_navigation_max_width = 0x7f090061;
	public static final int design_navigation_padding_bottom = 0x7f090062;
	/**
	 * design_navigation_padding_top_default is one of the low indices, 0x0018. It sits between
	 * design_navigation_padding_bottom at 0x0062 and design_navigation_separator_vertical_padding
	 * at 0x0063.
	 */
	public static final int design_navigation_padding_top_default = 0x7f090018;
	public static final int design_navigation_separator_vertical_padding = 0x7f090063;
	/**
	 * The design_snackbar_ and design_tab_ entries mix low indices (0x0010 to 0x0016) with
	 * sequential ones (0x0064 to 0x006a). Their line order follows the names, not these values.
	 */
	public static final int design_snackbar_action_inline_max_width = 0x7f090010;
	public static final int design_snackbar_background_corner_radius = 0x7f090011;
	public static final int design_snackbar_elevation = 0x7f090064;
	public static final int design_snackbar_extra_spacing_horizontal = 0x7f090012;
	public static final int design_snackbar_max_width = 0x7f090013;
	public static final int design_snackbar_min_width = 0x7f090014;
	public static final int design_snackbar_padding_horizontal = 0x7f090065;
	public static final int design_snackbar_padding_vertical = 0x7f090066;
	public static final int design_snackbar_padding_vertical_2lines = 0x7f090015;
	public static final int design_snackbar_text_size = 0x7f090067;
	public static final int design_tab_max_width = 0x7f090068;
	public static final int design_tab_scrollable_min_width = 0x7f090016;
	public static final int design_tab_text_size = 0x7f090069;
	public static final int design_tab_text_size_2line = 0x7f09006a;
	public static final int dialog_margin = 0x7f09006b;
	public static final int disabled_alpha_material_dark = 0x7f09006c;
	public static final int disabled_alpha_material_light = 0x7f09006d;
	public static final int edittext_height_normal = 0x7f09006e;
	public static final int fab_margin = 0x7f09006f;
	public static final int folder_cover_size = 0x7f090070;
	/**
	 * The font_ fields run 0x0071 to 0x0080 in name order. A number in a name is part of the name
	 * only: the ID carries no size, and the measurement itself lives in the resource the ID points
	 * to.
	 */
	public static final int font_11sp = 0x7f090071;
	public static final int font_12sp = 0x7f090072;
	public static final int font_13sp = 0x7f090073;
	public static final int font_14sp = 0x7f090074;
	public static final int font_15sp = 0x7f090075;
	public static final int font_16sp = 0x7f090076;
	public static final int font_17sp = 0x7f090077;
	public static final int font_18sp = 0x7f090078;
	public static final int font_20sp = 0x7f090079;
	public static final int font_30sp = 0x7f09007a;
	public static final int font_40sp = 0x7f09007b;
	public static final int font_large = 0x7f09007c;
	public static final int font_larger = 0x7f09007d;
	public static final int font_middle = 0x7f09007e;
	public static final int font_normal = 0x7f09007f;
	public static final int font_small = 0x7f090080;
	public static final int global_dialog_padding = 0x7f090081;
	public static final int highlight_alpha_material_colored = 0x7f090082;
	public static final int highlight_alpha_material_dark = 0x7f090083;
	public static final int highlight_alpha_material_light = 0x7f090084;
	public static final int home_base_padding = 0x7f090085;
	public static final int home_base_padding_half = 0x7f090086;
	public static final int image_size = 0x7f090087;
	public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f090088;
	public static final int notification_large_icon_height = 0x7f090089;
	public static final int notification_large_icon_width = 0x7f09008a;
	public static final int notification_subtext_size = 0x7f09008b;
	public static final int page_margin = 0x7f09008c;
	/**
	 * The space_ suffixes are sorted as text, not as numbers. space_1 at 0x008d is followed by
	 * space_10 at 0x008e and space_100 at 0x008f, and space_2 only comes at 0x0099. Looking for
	 * the ID of space_N by counting N lines down gives the wrong field.
	 */
	public static final int space_1 = 0x7f09008d;
	public static final int space_10 = 0x7f09008e;
	public static final int space_100 = 0x7f09008f;
	public static final int space_11 = 0x7f090090;
	public static final int space_12 = 0x7f090091;
	public static final int space_13 = 0x7f090092;
	public static final int space_14 = 0x7f090093;
	public static final int space_15 = 0x7f090094;
	public static final int space_16 = 0x7f090095;
	public static final int space_17 = 0x7f090096;
	public static final int space_18 = 0x7f090097;
	public static final int space_19 = 0x7f090098;
	public static final int space_2 = 0x7f090099;
	public static final int space_20 = 0x7f09009a;
	public static final int space_21 = 0x7f09009b;
	public static final int space_22 = 0x7f09009c;
	public static final int space_23 = 0x7f09009d;
	public static final int space_24 = 0x7f09009e;
	public static final int space_25 = 0x7f09009f;
	public static final int space_26 = 0x7f0900a0;
	public static final int space_27 = 0x7f0900a1;
	public static final int space_28 = 0x7f0900a2;
	public static final int space_29 = 0x7f0900a3;
	public static final int space_3 = 0x7f0900a4;
	public static final int space_30 = 0x7f0900a5;
	public static final int space_35 = 0x7f0900a6;
	/**
	 * In the same text order, space_4 at 0x00a7 comes after space_35 and before space_45. space_9
	 * at 0x00b2 is the last numbered spacing entry, after space_83.
	 */
	public static final int space_4 = 0x7f0900a7;
	public static final int space_45 = 0x7f0900a8;
	public static final int space_49 = 0x7f0900a9;
	public static final int space_5 = 0x7f0900aa;
	public static final int space_50 = 0x7f0900ab;
	public static final int space_6 = 0x7f0900ac;
	public static final int space_60 = 0x7f0900ad;
	public static final int space_7 = 0x7f0900ae;
	public static final int space_8 = 0x7f0900af;
	public static final int space_80 = 0x7f0900b0;
	public static final int space_83 = 0x7f0900b1;
	public static final int space_9 = 0x7f0900b2;
	/**
	 * space_size at 0x00b3 follows every numbered space_ field, because the letter s sorts after
	 * all the digit suffixes.
	 */
	public static final int space_size = 0x7f0900b3;
	public static final int spacing_huge = 0x7f0900b4;
	public static final int spacing_large = 0x7f0900b5;
	public static final int spacing_normal = 0x7f0900b6;
	public static final int spacing_small = 0x7f0900b7;
	public static final int spacing_tiny = 0x7f0900b8;
	public static final int text_large_primary_size = 0x7f0900b9;
	public static final int text_large_secondary_size = 0x7f0900ba;
	public static final int text_regular_primary_size = 0x7f0900bb;
	/**
	 * text_size_10 through text_size_32 hold 0x00bc to 0x00d2 in order. The one-digit names
	 * text_size_7, text_size_8 and text_size_9 come after them at 0x00d3 to 0x00d5.
	 */
	public static final int text_size_10 = 0x7f0900bc;
	public static final int text_size_11 = 0x7f0900bd;
	public static final int text_size_12 = 0x7f0900be;
	public static final int text_size_13 = 0x7f0900bf;
	public static final int text_size_14 = 0x7f0900c0;
	public static final int text_size_15 = 0x7f0900c1;
	public static final int text_size_16 = 0x7f0900c2;
	public static final int text_size_17 = 0x7f0900c3;
	public static final int text_size_18 = 0x7f0900c4;
	public static final int text_size_19 = 0x7f0900c5;
	public static final int text_size_20 = 0x7f0900c6;
	public static final int text_size_21 = 0x7f0900c7;
	public static final int text_size_22 = 0x7f0900c8;
	public static final int text_size_23 = 0x7f0900c9;
	public static final int text_size_24 = 0x7f0900ca;
	public static final int text_size_25 = 0x7f0900cb;
	public static final int text_size_26 = 0x7f0900cc;
	public static final int text_size_27 = 0x7f0900cd;
	public static final int text_size_28 = 0x7f0900ce;
	public static final int text_size_29 = 0x7f0900cf;
	public static final int text_size_30 = 0x7f0900d0;
	public static final int text_size_31 = 0x7f0900d1;
	public static final int text_size_32 = 0x7f0900d2;
	/**
	 * text_size_7 holds 0x00d3, right after text_size_32 at 0x00d2. This is text ordering again,
	 * where "7" sorts after "32".
	 */
	public static final int text_size_7 = 0x7f0900d3;
	public static final int text_size_8 = 0x7f0900d4;
	public static final int text_size_9 = 0x7f0900d5;
	/**
	 * title is a plain dimension ID at 0x00d6. As with every field here, its meaning comes only
	 * from the resource stored under that ID.
	 */
	public static final int title = 0x7f0900d6;
	public static final int title_bar_back_width = 0x7f0900d7;
	public static final int title_bar_height = 0x7f0900d8;
	public static final int title_bar_main_title_left_drawable_padding = 0x7f0900d9;
	/**
	 * user_detail_user_header holds 0x7f0900da, the highest value in the file and the last entry
	 * in name order.
	 */
	public static final int user_detail_user_header = 0x7f0900da;
}
