/*
 * Maps each animation resource name to the int ID that Android resource lookups such as
 * AnimationUtils.loadAnimation take, so code can refer to an animation without a string lookup.
 * The class holds nothing but static final int fields, and the private constructor keeps it from
 * being instantiated. Each ID follows Android's 0xPPTTEEEE layout: 0x7f is the app package, 0x01
 * is the type shared by every field here, and the low 16 bits are the entry index.
 */
package com.rentalia.base;

public final class R$anim {
    /**
     * Because these fields are compile-time constants, Java copies their values into every class
     * that reads them, so changing a value here without recompiling those readers leaves them
     * holding the old ID.
     */
    public static final int abc_fade_in = 0x7f010000;
    public static final int abc_fade_out = 0x7f010001;
    public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static final int abc_popup_enter = 0x7f010003;
    public static final int abc_popup_exit = 0x7f010004;
    public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static final int abc_slide_in_bottom = 0x7f010006;
    public static final int abc_slide_in_top = 0x7f010007;
    public static final int abc_slide_out_bottom = 0x7f010008;
    public static final int abc_slide_out_top = 0x7f010009;
    public static final int abc_tooltip_enter = 0x7f01000a;
    public static final int abc_tooltip_exit = 0x7f01000b;
    /**
     * Entry indices are not contiguous: they jump from 0x000b on the line above to 0x001b here, so
     * no ID may be computed from a neighbour by adding an offset.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01001b;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f01001c;
    public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f01001d;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f01001e;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f01001f;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010020;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010021;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010022;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010023;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010024;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010025;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010026;
    public static final int design_bottom_sheet_slide_in = 0x7f010027;
    public static final int design_bottom_sheet_slide_out = 0x7f010028;
    public static final int design_snackbar_in = 0x7f010029;
    public static final int design_snackbar_out = 0x7f01002a;
    public static final int fragment_fast_out_extra_slow_in = 0x7f01002b;
    /**
     * Another gap runs from 0x002b to 0x0036, yet each name still maps to exactly one ID and no
     * two fields share a value.
     */
    public static final int msg_slide_in_top = 0x7f010036;
    public static final int msg_slide_out_top = 0x7f010037;
    public static final int mtrl_bottom_sheet_slide_in = 0x7f010038;
    public static final int mtrl_bottom_sheet_slide_out = 0x7f010039;
    public static final int mtrl_card_lowers_interpolator = 0x7f01003a;
    public static final int quit_fullscreen = 0x7f010041;
    public static final int slide_in_right = 0x7f010045;
    public static final int slide_out_right = 0x7f010046;
    public static final int start_fullscreen = 0x7f010047;
    public static final int ucomi_anim_breathing = 0x7f010048;
    public static final int ucomi_anim_fade_in_center = 0x7f010049;
    public static final int ucomi_anim_fade_out_center = 0x7f01004a;
    public static final int ucomi_anim_loading_progressbar = 0x7f01004b;
    public static final int ucomi_anim_slide_in_bottom = 0x7f01004c;
    public static final int ucomi_anim_slide_in_bottom_right = 0x7f01004d;
    public static final int ucomi_anim_slide_in_right = 0x7f01004e;
    public static final int ucomi_anim_slide_in_top = 0x7f01004f;
    public static final int ucomi_anim_slide_out_bottom = 0x7f010050;
    public static final int ucomi_anim_slide_out_bottom_right = 0x7f010051;
    public static final int ucomi_anim_slide_out_right = 0x7f010052;
    public static final int ucomi_anim_slide_out_top = 0x7f010053;

    /**
     * Private and empty, so no instance ever exists and all access goes through the static fields.
     */
    private R$anim() {}
}
