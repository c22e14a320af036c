/*
 * Holds int identifiers for animation resources as static final constants, so callers can pass a
 * name such as fade_in wherever an animation id is expected instead of a raw number. The class has
 * only fields, with no methods or mutable state. Each constant is a compile-time value, so Java
 * copies it into any class that reads it.
 */
package com.cydelix.library;

/**
 * Declared final, so it cannot be subclassed; every member is static and is read without an
 * instance.
 */
public final class R$anim {
    public static final int abc_fade_in = 2131034112;
    public static final int abc_fade_out = 2131034113;
    public static final int abc_grow_fade_in_from_bottom = 2131034114;
    public static final int abc_popup_enter = 2131034115;
    public static final int abc_popup_exit = 2131034116;
    public static final int abc_shrink_fade_out_from_bottom = 2131034117;
    public static final int abc_slide_in_bottom = 2131034118;
    public static final int abc_slide_in_top = 2131034119;
    public static final int abc_slide_out_bottom = 2131034120;
    public static final int abc_slide_out_top = 2131034121;
    public static final int alpha_in = 2131034122;
    public static final int alpha_out = 2131034123;
    /**
     * Values are not consecutive: alpha_out is 2131034123 while design_fab_in is 2131034125, so
     * code must not compute one id from another.
     */
    public static final int design_fab_in = 2131034125;
    public static final int design_fab_out = 2131034126;
    public static final int design_snackbar_in = 2131034127;
    public static final int design_snackbar_out = 2131034128;
    public static final int dialog_enter = 2131034129;
    public static final int dialog_exit = 2131034130;
    public static final int dropdown_mask_out = 2131034131;
    public static final int fade_in = 2131034132;
    public static final int fade_out = 2131034133;
    public static final int popup_input_down = 2131034134;
    public static final int popup_input_up = 2131034135;
    public static final int push_left_in = 2131034140;
    public static final int push_left_out = 2131034141;
    public static final int push_right_in = 2131034142;
    public static final int push_right_out = 2131034143;
    public static final int scale_with_alpha = 2131034144;
    public static final int title_pic_text_enter = 2131034146;
    public static final int title_pic_text_exit = 2131034147;
    public static final int top_enter = 2131034148;
    public static final int top_exit = 2131034149;
    public static final int translation_and_rotate = 2131034150;
    public static final int zoomin = 2131034151;
    public static final int zoomout = 2131034152;
}
