/*
 * Holds named int constants for dimensions, one public static final field per name: spacing, font
 * and text sizes, paddings, heights and widths. There are no methods, no instance state and no
 * logic. Code reads a field through the class and gets an opaque number, not a measurement. Every
 * field is a compile-time constant that javac copies into the classes using it, so edits here
 * reach them only after recompilation.
 */
package com.cydelix.library;

/**
 * Declared final with no declared constructor, so it cannot be subclassed. The default public
 * constructor creates an instance with no state, so fields are always read statically.
 */
public final class R$dimen {
    /**
     * Fields are sorted by name, not by value. This first field holds 2131296269, while
     * abc_alert_dialog_button_bar_height further down holds 2131296256, the lowest number here.
     * Position in the list tells nothing about a field's value.
     */
    public static final int abc_action_bar_content_inset_material = 2131296269;
    public static final int abc_action_bar_default_height_material = 2131296257;
    public static final int abc_action_bar_default_padding_end_material = 2131296270;
    public static final int abc_action_bar_default_padding_start_material = 2131296271;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131296282;
    public static final int abc_action_bar_overflow_padding_end_material = 2131296283;
    public static final int abc_action_bar_overflow_padding_start_material = 2131296284;
    public static final int abc_action_bar_progress_bar_size = 2131296258;
    public static final int abc_action_bar_stacked_max_height = 2131296285;
    public static final int abc_action_bar_stacked_tab_max_width = 2131296286;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131296287;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131296288;
    public static final int abc_action_button_min_height_material = 2131296289;
    public static final int abc_action_button_min_width_material = 2131296290;
    public static final int abc_action_button_min_width_overflow_material = 2131296291;
    public static final int abc_alert_dialog_button_bar_height = 2131296256;
    public static final int abc_button_inset_horizontal_material = 2131296292;
    public static final int abc_button_inset_vertical_material = 2131296293;
    public static final int abc_button_padding_horizontal_material = 2131296294;
    public static final int abc_button_padding_vertical_material = 2131296295;
    public static final int abc_config_prefDialogWidth = 2131296261;
    public static final int abc_control_corner_material = 2131296296;
    public static final int abc_control_inset_material = 2131296297;
    public static final int abc_control_padding_material = 2131296298;
    public static final int abc_dialog_fixed_height_major = 2131296262;
    public static final int abc_dialog_fixed_height_minor = 2131296263;
    public static final int abc_dialog_fixed_width_major = 2131296264;
    public static final int abc_dialog_fixed_width_minor = 2131296265;
    public static final int abc_dialog_list_padding_vertical_material = 2131296299;
    public static final int abc_dialog_min_width_major = 2131296266;
    public static final int abc_dialog_min_width_minor = 2131296267;
    public static final int abc_dialog_padding_material = 2131296300;
    public static final int abc_dialog_padding_top_material = 2131296301;
    /**
     * Names containing alpha, such as abc_disabled_alpha_material_dark, are typed int like every
     * other field. Here that int is 2131296302, not a fraction or opacity.
     */
    public static final int abc_disabled_alpha_material_dark = 2131296302;
    public static final int abc_disabled_alpha_material_light = 2131296303;
    public static final int abc_dropdownitem_icon_width = 2131296304;
    public static final int abc_dropdownitem_text_padding_left = 2131296305;
    public static final int abc_dropdownitem_text_padding_right = 2131296306;
    public static final int abc_edit_text_inset_bottom_material = 2131296307;
    public static final int abc_edit_text_inset_horizontal_material = 2131296308;
    public static final int abc_edit_text_inset_top_material = 2131296309;
    public static final int abc_floating_window_z = 2131296310;
    public static final int abc_list_item_padding_horizontal_material = 2131296311;
    public static final int abc_panel_menu_list_width = 2131296312;
    public static final int abc_search_view_preferred_width = 2131296313;
    public static final int abc_search_view_text_min_width = 2131296268;
    public static final int abc_seekbar_track_background_height_material = 2131296314;
    public static final int abc_seekbar_track_progress_height_material = 2131296315;
    public static final int abc_select_dialog_padding_start_material = 2131296316;
    public static final int abc_switch_padding = 2131296279;
    public static final int abc_text_size_body_1_material = 2131296317;
    public static final int abc_text_size_body_2_material = 2131296318;
    public static final int abc_text_size_button_material = 2131296319;
    public static final int abc_text_size_caption_material = 2131296320;
    public static final int abc_text_size_display_1_material = 2131296321;
    public static final int abc_text_size_display_2_material = 2131296322;
    public static final int abc_text_size_display_3_material = 2131296323;
    public static final int abc_text_size_display_4_material = 2131296324;
    public static final int abc_text_size_headline_material = 2131296325;
    public static final int abc_text_size_large_material = 2131296326;
    public static final int abc_text_size_medium_material = 2131296327;
    public static final int abc_text_size_menu_material = 2131296328;
    public static final int abc_text_size_small_material = 2131296329;
    public static final int abc_text_size_subhead_material = 2131296330;
    public static final int abc_text_size_subtitle_material_toolbar = 2131296259;
    public static final int abc_text_size_title_material = 2131296331;
    public static final int abc_text_size_title_material_toolbar = 2131296260;
    /**
     * Paired-sounding names are not stored together. activity_horizontal_margin holds 2131296281,
     * while activity_vertical_margin holds 2131296334. Name each one directly, and never derive
     * one from the other.
     */
    public static final int activity_horizontal_margin = 2131296281;
    public static final int activity_icon_height = 2131296332;
    public static final int activity_icon_width = 2131296333;
    public static final int activity_vertical_margin = 2131296334;
    public static final int anim_circle_indicator_height = 2131296335;
    public static final int button_height_normal = 2131296336;
    public static final int button_height_short = 2131296337;
    public static final int button_height_tall = 2131296338;
    public static final int button_text_size_common = 2131296339;
    public static final int button_text_size_common1 = 2131296340;
    public static final int default_circle_indicator_radius = 2131296341;
    public static final int default_circle_indicator_stroke_width = 2131296342;
    public static final int design_appbar_elevation = 2131296343;
    public static final int design_fab_border_width = 2131296344;
    public static final int design_fab_content_size = 2131296345;
    public static final int design_fab_elevation = 2131296346;
    public static final int design_fab_size_mini = 2131296347;
    public static final int design_fab_size_normal = 2131296348;
    public static final int design_fab_translation_z_pressed = 2131296349;
    public static final int design_navigation_elevation = 2131296350;
    public static final int design_navigation_icon_padding = 2131296351;
    public static final int design_navigation_icon_size = 2131296352;
    public static final int design_navigation_max_width = 2131296353;
    public static final int design_navigation_padding_bottom = 2131296354;
    public static final int design_navigation_padding_top_default = 2131296280;
    public static final int design_navigation_separator_vertical_padding = 2131296355;
    public static final int design_snackbar_action_inline_max_width = 2131296272;
    public static final int design_snackbar_background_corner_radius = 2131296273;
    public static final int design_snackbar_elevation = 2131296356;
    public static final int design_snackbar_extra_spacing_horizontal = 2131296274;
    public static final int design_snackbar_max_width = 2131296275;
    public static final int design_snackbar_min_width = 2131296276;
    public static final int design_snackbar_padding_horizontal = 2131296357;
    public static final int design_snackbar_padding_vertical = 2131296358;
    public static final int design_snackbar_padding_vertical_2lines = 2131296277;
    public static final int design_snackbar_text_size = 2131296359;
    public static final int design_tab_max_width = 2131296360;
    public static final int design_tab_scrollable_min_width = 2131296278;
    public static final int design_tab_text_size = 2131296361;
    public static final int design_tab_text_size_2line = 2131296362;
    public static final int dialog_margin = 2131296363;
    public static final int disabled_alpha_material_dark = 2131296364;
    public static final int disabled_alpha_material_light = 2131296365;
    public static final int edittext_height_normal = 2131296366;
    public static final int folder_cover_size = 2131296368;
    /**
     * The number in a name like font_11sp is not the stored value: this field holds 2131296369.
     * The font_Nsp fields run from 11 to 18 with consecutive values up to 2131296376, then jump to
     * 20, 30 and 40. No field exists for sizes in between.
     */
    public static final int font_11sp = 2131296369;
    public static final int font_12sp = 2131296370;
    public static final int font_13sp = 2131296371;
    public static final int font_14sp = 2131296372;
    public static final int font_15sp = 2131296373;
    public static final int font_16sp = 2131296374;
    public static final int font_17sp = 2131296375;
    public static final int font_18sp = 2131296376;
    public static final int font_20sp = 2131296377;
    public static final int font_30sp = 2131296378;
    public static final int font_40sp = 2131296379;
    /**
     * font_large, font_larger, font_middle, font_normal and font_small are separate constants,
     * 2131296380 to 2131296384. Nothing in the class ties any of them to a font_Nsp field.
     */
    public static final int font_large = 2131296380;
    public static final int font_larger = 2131296381;
    public static final int font_middle = 2131296382;
    public static final int font_normal = 2131296383;
    public static final int font_small = 2131296384;
    public static final int global_dialog_padding = 2131296385;
    public static final int highlight_alpha_material_colored = 2131296386;
    public static final int highlight_alpha_material_dark = 2131296387;
    public static final int highlight_alpha_material_light = 2131296388;
    public static final int home_base_padding = 2131296389;
    public static final int home_base_padding_half = 2131296390;
    public static final int image_size = 2131296391;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131296392;
    public static final int notification_large_icon_height = 2131296393;
    public static final int notification_large_icon_width = 2131296394;
    public static final int notification_subtext_size = 2131296395;
    public static final int page_margin = 2131296396;
    /**
     * Names are ordered as strings, so space_100 (2131296399) sits between space_10 (2131296398)
     * and space_11 (2131296400). Don't build a space_N value from N. A formula fitted to space_10
     * would predict space_1 as 2131296389, but the field holds 2131296397.
     */
    public static final int space_1 = 2131296397;
    public static final int space_10 = 2131296398;
    public static final int space_100 = 2131296399;
    public static final int space_11 = 2131296400;
    public static final int space_12 = 2131296401;
    public static final int space_13 = 2131296402;
    public static final int space_14 = 2131296403;
    public static final int space_15 = 2131296404;
    public static final int space_16 = 2131296405;
    public static final int space_17 = 2131296406;
    public static final int space_18 = 2131296407;
    public static final int space_19 = 2131296408;
    public static final int space_2 = 2131296409;
    public static final int space_20 = 2131296410;
    public static final int space_21 = 2131296411;
    public static final int space_22 = 2131296412;
    public static final int space_23 = 2131296413;
    public static final int space_24 = 2131296414;
    public static final int space_25 = 2131296415;
    public static final int space_26 = 2131296416;
    public static final int space_27 = 2131296417;
    public static final int space_28 = 2131296418;
    public static final int space_29 = 2131296419;
    public static final int space_3 = 2131296420;
    public static final int space_30 = 2131296421;
    /**
     * After space_30 the space_N names jump to 35, 45, 49, 50, 60, 80 and 83. Code needing another
     * step must use one of these names or add a field, because no arithmetic here yields the rest.
     */
    public static final int space_35 = 2131296422;
    public static final int space_4 = 2131296423;
    public static final int space_45 = 2131296424;
    public static final int space_49 = 2131296425;
    public static final int space_5 = 2131296426;
    public static final int space_50 = 2131296427;
    public static final int space_6 = 2131296428;
    public static final int space_60 = 2131296429;
    public static final int space_7 = 2131296430;
    public static final int space_8 = 2131296431;
    public static final int space_80 = 2131296432;
    public static final int space_83 = 2131296433;
    public static final int space_9 = 2131296434;
    /**
     * space_size and the spacing_ names (huge, large, normal, small, tiny) are their own
     * constants, 2131296435 to 2131296440. They are independent of the numbered space_N fields
     * despite the shared stem.
     */
    public static final int space_size = 2131296435;
    public static final int spacing_huge = 2131296436;
    public static final int spacing_large = 2131296437;
    public static final int spacing_normal = 2131296438;
    public static final int spacing_small = 2131296439;
    public static final int spacing_tiny = 2131296440;
    public static final int text_large_primary_size = 2131296441;
    public static final int text_large_secondary_size = 2131296442;
    public static final int text_regular_primary_size = 2131296443;
    /**
     * text_size_10 through text_size_32 hold consecutive values 2131296444 to 2131296466. String
     * ordering puts text_size_7, 8 and 9 after 32, at 2131296467 to 2131296469. A base-plus-N
     * formula fitted to text_size_10 would give 2131296441 for text_size_7, which is wrong.
     */
    public static final int text_size_10 = 2131296444;
    public static final int text_size_11 = 2131296445;
    public static final int text_size_12 = 2131296446;
    public static final int text_size_13 = 2131296447;
    public static final int text_size_14 = 2131296448;
    public static final int text_size_15 = 2131296449;
    public static final int text_size_16 = 2131296450;
    public static final int text_size_17 = 2131296451;
    public static final int text_size_18 = 2131296452;
    public static final int text_size_19 = 2131296453;
    public static final int text_size_20 = 2131296454;
    public static final int text_size_21 = 2131296455;
    public static final int text_size_22 = 2131296456;
    public static final int text_size_23 = 2131296457;
    public static final int text_size_24 = 2131296458;
    public static final int text_size_25 = 2131296459;
    public static final int text_size_26 = 2131296460;
    public static final int text_size_27 = 2131296461;
    public static final int text_size_28 = 2131296462;
    public static final int text_size_29 = 2131296463;
    public static final int text_size_30 = 2131296464;
    public static final int text_size_31 = 2131296465;
    public static final int text_size_32 = 2131296466;
    /**
     * text_size_7 follows text_size_32 because "7" sorts after "3" as text. Its value, 2131296467,
     * continues from there rather than preceding text_size_10.
     */
    public static final int text_size_7 = 2131296467;
    public static final int text_size_8 = 2131296468;
    public static final int text_size_9 = 2131296469;
    public static final int title = 2131296470;
    public static final int title_bar_back_width = 2131296471;
    public static final int title_bar_height = 2131296472;
    public static final int title_bar_main_title_left_drawable_padding = 2131296473;
    /**
     * Last field. New names must not repeat an existing one, or compilation fails. Because callers
     * hold inlined copies, changing an existing value needs every user recompiled before they see
     * the new number.
     */
    public static final int user_detail_user_header = 2131296474;
}
