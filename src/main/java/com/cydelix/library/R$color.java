/*
 * Holds named int constants, one public static final field per color name, with no methods, no
 * instance state and no logic. Code reads a field through the class, such as R$color.white, and
 * gets back an opaque number that nothing here converts or explains. Every field is a compile-time
 * constant, so javac copies its value into each class that uses it. A number changed here reaches
 * those classes only after they are recompiled.
 */
package com.cydelix.library;

/**
 * Declared final, so it cannot be subclassed. No constructor is declared, so Java supplies a
 * public no-argument one, but an instance holds nothing; read every field statically through the
 * class name.
 */
public final class R$color {
    /**
     * Fields are ordered by name, not by value. This first field holds 2131558543, while
     * abc_input_method_navigation_guard three fields down holds 2131558400, the lowest value in
     * the class. Where a field sits in the list tells nothing about its number.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131558543;
    public static final int abc_background_cache_hint_selector_material_light = 2131558544;
    public static final int abc_color_highlight_material = 2131558545;
    public static final int abc_input_method_navigation_guard = 2131558400;
    public static final int abc_primary_text_disable_only_material_dark = 2131558546;
    public static final int abc_primary_text_disable_only_material_light = 2131558547;
    public static final int abc_primary_text_material_dark = 2131558548;
    public static final int abc_primary_text_material_light = 2131558549;
    /**
     * A shared name prefix links nothing in code. abc_search_url_text holds 2131558550, while its
     * _normal, _pressed and _selected variants just below hold 2131558401 to 2131558403. Treat
     * each name as an independent key.
     */
    public static final int abc_search_url_text = 2131558550;
    public static final int abc_search_url_text_normal = 2131558401;
    public static final int abc_search_url_text_pressed = 2131558402;
    public static final int abc_search_url_text_selected = 2131558403;
    public static final int abc_secondary_text_material_dark = 2131558551;
    public static final int abc_secondary_text_material_light = 2131558552;
    /**
     * Each _dark/_light pair is two separate constants, and this class has no rule for choosing
     * between them. Here the pair is adjacent, 2131558404 and 2131558405, but nothing guarantees
     * that offset. Name the field you need instead of adding 1 to its partner.
     */
    public static final int accent_material_dark = 2131558404;
    public static final int accent_material_light = 2131558405;
    public static final int background_floating_material_dark = 2131558406;
    public static final int background_floating_material_light = 2131558407;
    public static final int background_material_dark = 2131558408;
    public static final int background_material_light = 2131558409;
    public static final int bg_touch = 2131558410;
    /**
     * black, blue, gray, green, orange, red and white stand alone here, while other fields carry a
     * color_ prefix on similar words. These are distinct numbers: white holds 2131558542, while
     * color_white holds 2131558471. Code that compares ints will not match one against the other.
     */
    public static final int black = 2131558411;
    public static final int blue = 2131558412;
    public static final int bright_foreground_disabled_material_dark = 2131558413;
    public static final int bright_foreground_disabled_material_light = 2131558414;
    public static final int bright_foreground_inverse_material_dark = 2131558415;
    public static final int bright_foreground_inverse_material_light = 2131558416;
    public static final int bright_foreground_material_dark = 2131558417;
    public static final int bright_foreground_material_light = 2131558418;
    public static final int button_material_dark = 2131558419;
    public static final int button_material_light = 2131558420;
    public static final int choose_image_folder_text_color = 2131558553;
    public static final int choose_image_text_color = 2131558554;
    /**
     * The digits in names such as color_35black or color_65white are part of the name only. This
     * field holds 2131558425, which has no relation to 35. Nothing in the class turns that part of
     * the name into a value.
     */
    public static final int color_35black = 2131558425;
    public static final int color_35white = 2131558426;
    public static final int color_65black = 2131558427;
    public static final int color_65white = 2131558428;
    public static final int color_85white = 2131558429;
    public static final int color_about_copyright = 2131558430;
    public static final int color_app_65textcolor = 2131558431;
    public static final int color_app_background = 2131558432;
    public static final int color_app_background_65 = 2131558433;
    /**
     * color_app_colorPrimary, its _35 variant and its _selected variant are three constants,
     * 2131558434 to 2131558436. Changing which one a caller names changes the int it receives.
     * None of them is computed from the others.
     */
    public static final int color_app_colorPrimary = 2131558434;
    public static final int color_app_colorPrimary_35 = 2131558435;
    public static final int color_app_colorPrimary_selected = 2131558436;
    public static final int color_app_textcolor = 2131558437;
    public static final int color_app_title = 2131558438;
    public static final int color_common_65orange = 2131558439;
    public static final int color_common_dialog_text = 2131558440;
    public static final int color_common_good_text = 2131558441;
    public static final int color_common_gray = 2131558442;
    public static final int color_common_line = 2131558443;
    public static final int color_common_line_good = 2131558444;
    public static final int color_common_orange = 2131558445;
    public static final int color_common_orange_pressed = 2131558446;
    public static final int color_common_red = 2131558447;
    public static final int color_common_red_pressed = 2131558448;
    public static final int color_common_text = 2131558449;
    public static final int color_custom_linear_item_right_text_setting = 2131558450;
    public static final int color_custom_linear_item_right_text_user_info = 2131558451;
    public static final int color_custom_linear_item_title = 2131558452;
    public static final int color_divider_line_innerside = 2131558453;
    public static final int color_divider_line_outerside = 2131558454;
    public static final int color_gray = 2131558455;
    public static final int color_gray_number_code_view = 2131558456;
    public static final int color_normal_text_color_35black = 2131558457;
    public static final int color_normal_text_color_black = 2131558458;
    public static final int color_normal_text_color_gray = 2131558459;
    public static final int color_page_indicator = 2131558460;
    /**
     * color_project_un_sale and color_project_un_sale65 differ only by a suffix but hold
     * 2131558461 and 2131558462. Code that compares against one will not match the other.
     */
    public static final int color_project_un_sale = 2131558461;
    public static final int color_project_un_sale65 = 2131558462;
    public static final int color_splash_indicator = 2131558465;
    public static final int color_stroke = 2131558466;
    public static final int color_text_agreement = 2131558467;
    public static final int color_text_hint = 2131558468;
    /**
     * color_transparent, color_transparent1 and transparent (further down) are three separate
     * constants: 2131558469, 2131558470 and 2131558540. A check against one of them does not match
     * the others.
     */
    public static final int color_transparent = 2131558469;
    public static final int color_transparent1 = 2131558470;
    public static final int color_white = 2131558471;
    public static final int color_white_and_little_red = 2131558472;
    /**
     * These fields are compile-time constants, so they can serve as case labels in a switch. Two
     * labels in one switch whose fields share a value would fail to compile as duplicate labels.
     */
    public static final int default_circle_indicator_fill_color = 2131558473;
    public static final int default_circle_indicator_page_color = 2131558474;
    public static final int default_circle_indicator_stroke_color = 2131558475;
    public static final int default_textcolor = 2131558476;
    public static final int design_fab_shadow_end_color = 2131558477;
    public static final int design_fab_shadow_mid_color = 2131558478;
    public static final int design_fab_shadow_start_color = 2131558479;
    public static final int design_fab_stroke_end_inner_color = 2131558480;
    public static final int design_fab_stroke_end_outer_color = 2131558481;
    public static final int design_fab_stroke_top_inner_color = 2131558482;
    public static final int design_fab_stroke_top_outer_color = 2131558483;
    public static final int design_snackbar_background_color = 2131558484;
    public static final int design_textinput_error_color = 2131558485;
    public static final int dim_foreground_disabled_material_dark = 2131558486;
    public static final int dim_foreground_disabled_material_light = 2131558487;
    public static final int dim_foreground_material_dark = 2131558488;
    public static final int dim_foreground_material_light = 2131558489;
    public static final int foreground_material_dark = 2131558490;
    public static final int foreground_material_light = 2131558491;
    public static final int fragment_my_header_background = 2131558492;
    public static final int gray = 2131558493;
    public static final int gray_dark = 2131558494;
    public static final int gray_light = 2131558495;
    public static final int green = 2131558496;
    public static final int highlighted_text_material_dark = 2131558497;
    public static final int highlighted_text_material_light = 2131558498;
    public static final int hint_foreground_material_dark = 2131558499;
    public static final int hint_foreground_material_light = 2131558500;
    public static final int light_good_gray = 2131558501;
    public static final int lightest_gray = 2131558502;
    public static final int list_divider_color = 2131558503;
    public static final int material_blue_grey_800 = 2131558504;
    public static final int material_blue_grey_900 = 2131558505;
    public static final int material_blue_grey_950 = 2131558506;
    public static final int material_deep_teal_200 = 2131558507;
    public static final int material_deep_teal_500 = 2131558508;
    public static final int material_grey_100 = 2131558509;
    public static final int material_grey_300 = 2131558510;
    public static final int material_grey_50 = 2131558511;
    public static final int material_grey_600 = 2131558512;
    public static final int material_grey_800 = 2131558513;
    public static final int material_grey_850 = 2131558514;
    public static final int material_grey_900 = 2131558515;
    public static final int orange = 2131558516;
    public static final int primary_dark_material_dark = 2131558517;
    public static final int primary_dark_material_light = 2131558518;
    public static final int primary_material_dark = 2131558519;
    public static final int primary_material_light = 2131558520;
    public static final int primary_text_default_material_dark = 2131558521;
    public static final int primary_text_default_material_light = 2131558522;
    public static final int primary_text_disabled_material_dark = 2131558523;
    public static final int primary_text_disabled_material_light = 2131558524;
    public static final int red = 2131558525;
    public static final int ripple_material_dark = 2131558526;
    public static final int ripple_material_light = 2131558527;
    public static final int secondary_text_default_material_dark = 2131558528;
    public static final int secondary_text_default_material_light = 2131558529;
    public static final int secondary_text_disabled_material_dark = 2131558530;
    public static final int secondary_text_disabled_material_light = 2131558531;
    /**
     * The selector_ fields hold 2131558555 and 2131558559. Like the rest, they are plain ints, so
     * nothing in this class records what kind of entry a name refers to.
     */
    public static final int selector_common_app_primary = 2131558555;
    public static final int selector_white_click = 2131558559;
    public static final int switch_thumb_disabled_material_dark = 2131558532;
    public static final int switch_thumb_disabled_material_light = 2131558533;
    /**
     * switch_thumb_material_dark and switch_thumb_material_light hold 2131558560 and 2131558561.
     * The related _disabled and _normal pairs hold 2131558532 to 2131558535. Each name keeps its
     * own number, however similar the names.
     */
    public static final int switch_thumb_material_dark = 2131558560;
    public static final int switch_thumb_material_light = 2131558561;
    public static final int switch_thumb_normal_material_dark = 2131558534;
    public static final int switch_thumb_normal_material_light = 2131558535;
    public static final int text_color_dark = 2131558536;
    public static final int text_color_light = 2131558537;
    public static final int text_color_normal = 2131558538;
    public static final int text_publish_ban = 2131558539;
    public static final int transparent = 2131558540;
    public static final int ui_dialog_divider = 2131558541;
    /**
     * Last field. A new field needs a name not already used here, or the class will not compile.
     * Because callers hold inlined copies of these numbers, changing an existing value without
     * rebuilding every user leaves them with the old number.
     */
    public static final int white = 2131558542;
}
