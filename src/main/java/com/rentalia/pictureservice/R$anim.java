/*
 * Gives each named animation a fixed int identifier as a public static final constant; the class
 * holds no state or behaviour beyond these values. Every value here shares the upper half 0x7f01
 * and differs only in its low 16 bits, which rise in declaration order but skip whole ranges.
 * Because each field is a compile-time constant, Java copies its value into every class that reads
 * it, so a changed number here reaches only code that is recompiled against it.
 */
package com.rentalia.pictureservice;

public final class R$anim {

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
         * The low half jumps from 0x000b on the field above to 0x001b here, leaving 0x000c through
         * 0x001a unused, so no caller should reach one identifier by adding an offset to another.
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
         * Another gap: after 0x002b the next value is 0x0036, so declaration order follows the
         * numbers but the numbers do not form a dense range that can be looped over.
         */
        public static final int msg_slide_in_top = 0x7f010036;

        public static final int msg_slide_out_top = 0x7f010037;

        public static final int mtrl_bottom_sheet_slide_in = 0x7f010038;

        public static final int mtrl_bottom_sheet_slide_out = 0x7f010039;

        public static final int mtrl_card_lowers_interpolator = 0x7f01003a;

        /**
         * 0x003a above is followed by 0x0041 here and then 0x0045 on the next field, more gaps to
         * keep in mind when mapping a number back to its name.
         */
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
         * The private constructor keeps the class from being instantiated, so its constants are
         * read only through the class name.
         */
        private R$anim() {
        }
    }
