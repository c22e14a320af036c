/*
 * Holds the integer IDs of the app's color resources as compile-time constants, one per color
 * name, for use with Android resource lookups such as getColor. Every value shares the high 16
 * bits 0x7f0d: in the usual Android resource ID layout, the top byte is the package and the next
 * byte is the resource type. The low 16 bits are the entry index within that type. The class has
 * no methods or state. Callers only read its fields, so no call order matters.
 */
package com.belreren.customer;

/**
 * The class is final and holds only static final int fields set to literals, so they are constant
 * expressions. The Java compiler copies such values into every class that reads them, which means
 * a class compiled against an older value keeps that value until it is rebuilt. The fields are
 * listed by name, not by ID. Reading down the list, the low 16 bits jump between two ranges,
 * 0x0000–0x008e and 0x008f–0x00a1.
 */
public final class R$color {

	/**
	 * This entry and the next one fall in the upper range, 0x7f0d008f and 0x7f0d0090. The next
	 * field drops to 0x7f0d0000, so neighbours in the listing are not neighbours by ID.
	 */
	public static final int abc_background_cache_hint_selector_material_dark = 0x7f0d008f;
	public static final int abc_background_cache_hint_selector_material_light = 0x7f0d0090;
	public static final int abc_color_highlight_material = 0x7f0d0091;
	/**
	 * This is the lowest value in the file, 0x7f0d0000, with entry index zero. It sits between
	 * fields whose indices are 0x0091 and 0x0092.
	 */
	public static final int abc_input_method_navigation_guard = 0x7f0d0000;
	public static final int abc_primary_text_disable_only_material_dark = 0x7f0d0092;
	public static final int abc_primary_text_disable_only_material_light = 0x7f0d0093;
	public static final int abc_primary_text_material_dark = 0x7f0d0094;
	public static final int abc_primary_text_material_light = 0x7f0d0095;
	/**
	 * The names abc_search_url_text and abc_search_url_text_normal are one character apart in the
	 * sort, but their IDs are 0x7f0d0096 and 0x7f0d0001. An ID can't be worked out from a
	 * neighbouring name.
	 */
	public static final int abc_search_url_text = 0x7f0d0096;
	public static final int abc_search_url_text_normal = 0x7f0d0001;
	public static final int abc_search_url_text_pressed = 0x7f0d0002;
	public static final int abc_search_url_text_selected = 0x7f0d0003;
	public static final int abc_secondary_text_material_dark = 0x7f0d0097;
	public static final int abc_secondary_text_material_light = 0x7f0d0098;
	/**
	 * From here until the next upper-range entry, IDs rise by one per field in name order: 0x0004,
	 * 0x0005, 0x0006 and onward. The exceptions are the entries noted below.
	 */
	public static final int accent_material_dark = 0x7f0d0004;
	public static final int accent_material_light = 0x7f0d0005;
	public static final int background_floating_material_dark = 0x7f0d0006;
	public static final int background_floating_material_light = 0x7f0d0007;
	public static final int background_material_dark = 0x7f0d0008;
	public static final int background_material_light = 0x7f0d0009;
	public static final int bg_touch = 0x7f0d000a;
	public static final int black = 0x7f0d000b;
	public static final int blue = 0x7f0d000c;
	public static final int bright_foreground_disabled_material_dark = 0x7f0d000d;
	public static final int bright_foreground_disabled_material_light = 0x7f0d000e;
	public static final int bright_foreground_inverse_material_dark = 0x7f0d000f;
	public static final int bright_foreground_inverse_material_light = 0x7f0d0010;
	public static final int bright_foreground_material_dark = 0x7f0d0011;
	public static final int bright_foreground_material_light = 0x7f0d0012;
	public static final int button_material_dark = 0x7f0d0013;
	public static final int button_material_light = 0x7f0d0014;
	/**
	 * These two fields jump back into the upper range, 0x0099 and 0x009a, even though the
	 * colorAccent field after them continues the lower range at 0x0015.
	 */
	public static final int choose_image_folder_text_color = 0x7f0d0099;
	public static final int choose_image_text_color = 0x7f0d009a;
	/**
	 * The indices continue at 0x0015, 0x0016 and 0x0017 in the order colorAccent, colorPrimary,
	 * colorPrimaryDark. This follows the listing's sort, where these camel-case names come before
	 * color_15gray.
	 */
	public static final int colorAccent = 0x7f0d0015;
	public static final int colorPrimary = 0x7f0d0016;
	public static final int colorPrimaryDark = 0x7f0d0017;
	/**
	 * The underscore-separated color_ names start here at 0x0018. Their order puts color_15gray
	 * before color_35black because digits are compared as characters.
	 */
	public static final int color_15gray = 0x7f0d0018;
	public static final int color_35black = 0x7f0d0019;
	public static final int color_35white = 0x7f0d001a;
	public static final int color_65black = 0x7f0d001b;
	public static final int color_65white = 0x7f0d001c;
	public static final int color_85white = 0x7f0d001d;
	public static final int color_about_copyright = 0x7f0d001e;
	public static final int color_app_65textcolor = 0x7f0d001f;
	public static final int color_app_background = 0x7f0d0020;
	public static final int color_app_background_65 = 0x7f0d0021;
	public static final int color_app_colorPrimary = 0x7f0d0022;
	public static final int color_app_colorPrimary_35 = 0x7f0d0023;
	public static final int color_app_colorPrimary_selected = 0x7f0d0024;
	public static final int color_app_textcolor = 0x7f0d0025;
	public static final int color_app_title = 0x7f0d0026;
	public static final int color_common_65orange = 0x7f0d0027;
	public static final int color_common_dialog_text = 0x7f0d0028;
	public static final int color_common_good_text = 0x7f0d0029;
	public static final int color_common_gray = 0x7f0d002a;
	public static final int color_common_line = 0x7f0d002b;
	public static final int color_common_line_good = 0x7f0d002c;
	public static final int color_common_orange = 0x7f0d002d;
	public static final int color_common_orange_pressed = 0x7f0d002e;
	public static final int color_common_red = 0x7f0d002f;
	public static final int color_common_red_pressed = 0x7f0d0030;
	public static final int color_common_text = 0x7f0d0031;
	public static final int color_custom_linear_item_right_text_setting = 0x7f0d0032;
	public static final int color_custom_linear_item_right_text_user_info = 0x7f0d0033;
	public static final int color_custom_linear_item_title = 0x7f0d0034;
	public static final int color_divider_line_innerside = 0x7f0d0035;
	public static final int color_divider_line_outerside = 0x7f0d0036;
	public static final int color_gray = 0x7f0d0037;
	public static final int color_gray_number_code_view = 0x7f0d0038;
	public static final int color_normal_text_color_35black = 0x7f0d0039;
	public static final int color_normal_text_color_black = 0x7f0d003a;
	public static final int color_normal_text_color_gray = 0x7f0d003b;
	public static final int color_page_indicator = 0x7f0d003c;
	public static final int color_project_un_sale = 0x7f0d003d;
	public static final int color_project_un_sale65 = 0x7f0d003e;
	public static final int color_shake_page_bg = 0x7f0d003f;
	public static final int color_shake_text = 0x7f0d0040;
	public static final int color_splash_indicator = 0x7f0d0041;
	public static final int color_stroke = 0x7f0d0042;
	public static final int color_text_agreement = 0x7f0d0043;
	public static final int color_text_hint = 0x7f0d0044;
	/**
	 * color_transparent and color_transparent1 hold 0x0045 and 0x0046, and the transparent field
	 * further down holds 0x008c. These are three separate IDs, so each lookup names its own
	 * resource.
	 */
	public static final int color_transparent = 0x7f0d0045;
	public static final int color_transparent1 = 0x7f0d0046;
	public static final int color_white = 0x7f0d0047;
	public static final int color_white_and_little_red = 0x7f0d0048;
	public static final int default_circle_indicator_fill_color = 0x7f0d0049;
	public static final int default_circle_indicator_page_color = 0x7f0d004a;
	public static final int default_circle_indicator_stroke_color = 0x7f0d004b;
	public static final int default_textcolor = 0x7f0d004c;
	public static final int design_fab_shadow_end_color = 0x7f0d004d;
	public static final int design_fab_shadow_mid_color = 0x7f0d004e;
	public static final int design_fab_shadow_start_color = 0x7f0d004f;
	public static final int design_fab_stroke_end_inner_color = 0x7f0d0050;
	public static final int design_fab_stroke_end_outer_color = 0x7f0d0051;
	public static final int design_fab_stroke_top_inner_color = 0x7f0d0052;
	public static final int design_fab_stroke_top_outer_color = 0x7f0d0053;
	public static final int design_snackbar_background_color = 0x7f0d0054;
	public static final int design_textinput_error_color = 0x7f0d0055;
	public static final int dim_foreground_disabled_material_dark = 0x7f0d0056;
	public static final int dim_foreground_disabled_material_light = 0x7f0d0057;
	public static final int dim_foreground_material_dark = 0x7f0d0058;
	public static final int dim_foreground_material_light = 0x7f0d0059;
	public static final int foreground_material_dark = 0x7f0d005a;
	public static final int foreground_material_light = 0x7f0d005b;
	public static final int fragment_my_header_background = 0x7f0d005c;
	/**
	 * gray, gray_dark and gray_light take 0x005d to 0x005f, apart from color_gray at 0x0037. The
	 * shared word in a name doesn't group the IDs.
	 */
	public static final int gray = 0x7f0d005d;
	public static final int gray_dark = 0x7f0d005e;
	public static final int gray_light = 0x7f0d005f;
	public static final int green = 0x7f0d0060;
	public static final int highlighted_text_material_dark = 0x7f0d0061;
	public static final int highlighted_text_material_light = 0x7f0d0062;
	public static final int hint_foreground_material_dark = 0x7f0d0063;
	public static final int hint_foreground_material_light = 0x7f0d0064;
	public static final int light_good_gray = 0x7f0d0065;
	public static final int lightest_gray = 0x7f0d0066;
	public static final int list_divider_color = 0x7f0d0067;
	/**
	 * These material_ entries run 0x0068 to 0x0073 in string order of their suffixes. That is why
	 * material_grey_50 at 0x006f comes after material_grey_300 at 0x006e and before
	 * material_grey_600 at 0x0070.
	 */
	public static final int material_blue_grey_800 = 0x7f0d0068;
	public static final int material_blue_grey_900 = 0x7f0d0069;
	public static final int material_blue_grey_950 = 0x7f0d006a;
	public static final int material_deep_teal_200 = 0x7f0d006b;
	public static final int material_deep_teal_500 = 0x7f0d006c;
	public static final int material_grey_100 = 0x7f0d006d;
	public static final int material_grey_300 = 0x7f0d006e;
	public static final int material_grey_50 = 0x7f0d006f;
	public static final int material_grey_600 = 0x7f0d0070;
	public static final int material_grey_800 = 0x7f0d0071;
	public static final int material_grey_850 = 0x7f0d0072;
	public static final int material_grey_900 = 0x7f0d0073;
	public static final int orange = 0x7f0d0074;
	public static final int primary_dark_material_dark = 0x7f0d0075;
	public static final int primary_dark_material_light = 0x7f0d0076;
	public static final int primary_material_dark = 0x7f0d0077;
	public static final int primary_material_light = 0x7f0d0078;
	public static final int primary_text_default_material_dark = 0x7f0d0079;
	public static final int primary_text_default_material_light = 0x7f0d007a;
	public static final int primary_text_disabled_material_dark = 0x7f0d007b;
	public static final int primary_text_disabled_material_light = 0x7f0d007c;
	public static final int red = 0x7f0d007d;
	public static final int ripple_material_dark = 0x7f0d007e;
	public static final int ripple_material_light = 0x7f0d007f;
	public static final int secondary_text_default_material_dark = 0x7f0d0080;
	public static final int secondary_text_default_material_light = 0x7f0d0081;
	public static final int secondary_text_disabled_material_dark = 0x7f0d0082;
	public static final int secondary_text_disabled_material_light = 0x7f0d0083;
	/**
	 * The five selector_ fields leave the lower range for 0x009b to 0x009f. The
	 * switch_thumb_disabled entries after them go back to 0x0084 and 0x0085.
	 */
	public static final int selector_common_app_primary = 0x7f0d009b;
	public static final int selector_light_click = 0x7f0d009c;
	public static final int selector_primary_dark = 0x7f0d009d;
	public static final int selector_primary_light = 0x7f0d009e;
	public static final int selector_white_click = 0x7f0d009f;
	public static final int switch_thumb_disabled_material_dark = 0x7f0d0084;
	public static final int switch_thumb_disabled_material_light = 0x7f0d0085;
	/**
	 * switch_thumb_material_dark and switch_thumb_material_light hold 0x00a0 and 0x00a1, the two
	 * highest values in the file. They sit between the disabled pair at 0x0084–0x0085 and the
	 * normal pair at 0x0086–0x0087.
	 */
	public static final int switch_thumb_material_dark = 0x7f0d00a0;
	public static final int switch_thumb_material_light = 0x7f0d00a1;
	public static final int switch_thumb_normal_material_dark = 0x7f0d0086;
	public static final int switch_thumb_normal_material_light = 0x7f0d0087;
	public static final int text_color_dark = 0x7f0d0088;
	public static final int text_color_light = 0x7f0d0089;
	public static final int text_color_normal = 0x7f0d008a;
	public static final int text_publish_ban = 0x7f0d008b;
	public static final int transparent = 0x7f0d008c;
	public static final int ui_dialog_divider = 0x7f0d008d;
	/**
	 * white ends the listing at 0x7f0d008e, the top of the lower range. The next index, 0x008f, is
	 * the first entry of the upper range at the head of the list.
	 */
	public static final int white = 0x7f0d008e;
}
