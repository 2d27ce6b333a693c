/*
 * Declares one int constant per drawable name, with no methods and no mutable state, so there is
 * no call order to keep and nothing to set up. The values serve as Android drawable resource
 * identifiers. Fields are listed in the character order of their names, and values rise strictly
 * in that same order, so no two fields share a value. The values come in unbroken runs separated
 * by skipped numbers. Each field is a compile-time constant, so code that reads one gets the
 * number copied into its own compiled class.
 */
package com.rentalia.commonlib;

/**
 * The class is final and holds only static final fields, so it has no per-instance state and
 * nothing in it changes at run time. Every value is fixed when the class is compiled. Because the
 * fields ascend strictly, the smallest value is the first field, 2131230785, and the largest is
 * the last, 2131232926; any number outside that span matches no field here.
 */
public final class R$drawable {

    /**
     * Opens an unbroken run of 79 constants, 2131230785 through 2131230863, each one greater than
     * the field before it. Every field is static final with a literal initializer, so Java treats
     * it as a constant expression. Code that reads it has the number inlined, which means a
     * changed value here reaches callers only when they are recompiled too. The same rule lets
     * these fields serve as case labels in a switch, and since values never repeat, such a switch
     * built from this class alone has no clashing labels.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230785;

    public static final int abc_action_bar_item_background_material = 2131230786;

    public static final int abc_btn_borderless_material = 2131230787;

    public static final int abc_btn_check_material = 2131230788;

    /**
     * The _anim name comes right after plain abc_btn_check_material because a name that is a
     * prefix of another sorts first in the character ordering used throughout. The two values
     * differ by one: 2131230788 and 2131230789.
     */
    public static final int abc_btn_check_material_anim = 2131230789;

    /**
     * The three-digit suffixes 000 and 015 are zero-padded, so character order and numeric order
     * agree here and the 000 field gets the smaller value, 2131230790 against 2131230791.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230790;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230791;

    public static final int abc_btn_colored_material = 2131230792;

    public static final int abc_btn_default_mtrl_shape = 2131230793;

    public static final int abc_btn_radio_material = 2131230794;

    public static final int abc_btn_radio_material_anim = 2131230795;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230796;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230797;

    /**
     * Suffixes 00001 and 00012 are padded to equal width, which keeps them in numeric order.
     * Unpadded numbers later in this class do not behave that way, as the battery levels and
     * animation frames show.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230798;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230799;

    public static final int abc_cab_background_internal_bg = 2131230800;

    public static final int abc_cab_background_top_material = 2131230801;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230802;

    public static final int abc_control_background_material = 2131230803;

    public static final int abc_dialog_material_background = 2131230804;

    public static final int abc_edit_text_material = 2131230805;

    public static final int abc_ic_ab_back_material = 2131230806;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230807;

    public static final int abc_ic_clear_material = 2131230808;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230809;

    public static final int abc_ic_go_search_api_material = 2131230810;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230811;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230812;

    public static final int abc_ic_menu_overflow_material = 2131230813;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230814;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230815;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230816;

    public static final int abc_ic_search_api_material = 2131230817;

    public static final int abc_ic_voice_search_api_material = 2131230818;

    /**
     * In each dark and light pair in this block, dark sorts first because d precedes l, and light
     * is its dark partner plus one. For example, the holo item backgrounds are 2131230819 and
     * 2131230820, and the pressed list states are 2131230825 and 2131230826.
     */
    public static final int abc_item_background_holo_dark = 2131230819;

    public static final int abc_item_background_holo_light = 2131230820;

    public static final int abc_list_divider_material = 2131230821;

    public static final int abc_list_divider_mtrl_alpha = 2131230822;

    public static final int abc_list_focused_holo = 2131230823;

    public static final int abc_list_longpressed_holo = 2131230824;

    public static final int abc_list_pressed_holo_dark = 2131230825;

    public static final int abc_list_pressed_holo_light = 2131230826;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230827;

    public static final int abc_list_selector_background_transition_holo_light = 2131230828;

    public static final int abc_list_selector_disabled_holo_dark = 2131230829;

    public static final int abc_list_selector_disabled_holo_light = 2131230830;

    public static final int abc_list_selector_holo_dark = 2131230831;

    public static final int abc_list_selector_holo_light = 2131230832;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230833;

    public static final int abc_popup_background_mtrl_mult = 2131230834;

    public static final int abc_ratingbar_indicator_material = 2131230835;

    public static final int abc_ratingbar_material = 2131230836;

    public static final int abc_ratingbar_small_material = 2131230837;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230838;

    /**
     * Both scrubber suffixes, 000 and 005, are zero-padded to three digits, so the smaller number
     * takes the smaller value, 2131230839 before 2131230840.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230839;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230840;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230841;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230842;

    public static final int abc_seekbar_thumb_material = 2131230843;

    public static final int abc_seekbar_tick_mark_material = 2131230844;

    public static final int abc_seekbar_track_material = 2131230845;

    public static final int abc_spinner_mtrl_am_alpha = 2131230846;

    public static final int abc_spinner_textfield_background_material = 2131230847;

    public static final int abc_star_black_48dp = 2131230848;

    public static final int abc_star_half_black_48dp = 2131230849;

    public static final int abc_switch_thumb_material = 2131230850;

    public static final int abc_switch_track_mtrl_alpha = 2131230851;

    public static final int abc_tab_indicator_material = 2131230852;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230853;

    public static final int abc_text_cursor_material = 2131230854;

    /**
     * Left, middle and right happen to fall in alphabetical order too, so the three handles take
     * consecutive values 2131230855, 2131230856 and 2131230857. The order comes from the names,
     * not from position on screen.
     */
    public static final int abc_text_select_handle_left_mtrl = 2131230855;

    public static final int abc_text_select_handle_middle_mtrl = 2131230856;

    public static final int abc_text_select_handle_right_mtrl = 2131230857;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230858;

    public static final int abc_textfield_default_mtrl_alpha = 2131230859;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230860;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230861;

    public static final int abc_textfield_search_material = 2131230862;

    /**
     * Last field of the first run, at 2131230863. The next field jumps to 2131230936, so no
     * constant in this class holds any of the 72 values from 2131230864 through 2131230935. Adding
     * one to this value gives a number that matches no field here.
     */
    public static final int abc_vector_test = 2131230863;

    /**
     * Starts a second run of 12 consecutive values, 2131230936 through 2131230947, which ends at
     * btn_radio_on_to_off_mtrl_animation.
     */
    public static final int app_dialog_loading_bg = 2131230936;

    public static final int avd_hide_password = 2131230937;

    public static final int avd_show_password = 2131230938;

    public static final int balance_toolbar_coin_icon = 2131230939;

    /**
     * Each still checkbox state comes before its animated form because mtrl sorts before to:
     * checked_mtrl is 2131230940 and checked_to_unchecked is 2131230941. Checked precedes
     * unchecked because c precedes u.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230940;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230941;

    public static final int btn_checkbox_unchecked_mtrl = 2131230942;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230943;

    /**
     * The radio fields follow the same pattern, with off before on because f precedes n. Each
     * still state sits one below its animation: off is 2131230944 and off_to_on is 2131230945.
     */
    public static final int btn_radio_off_mtrl = 2131230944;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131230945;

    public static final int btn_radio_on_mtrl = 2131230946;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131230947;

    /**
     * A five-value run, 2131230991 through 2131230995, begins here after 43 numbers that no field
     * uses, 2131230948 through 2131230990.
     */
    public static final int design_fab_background = 2131230991;

    /**
     * The bare visibility name sorts before visibility_off because it is a prefix of it, so the
     * plain form is 2131230992 and the off form is 2131230993.
     */
    public static final int design_ic_visibility = 2131230992;

    public static final int design_ic_visibility_off = 2131230993;

    public static final int design_password_eye = 2131230994;

    public static final int design_snackbar_background = 2131230995;

    /**
     * The widest jump in the class: from 2131230995 straight to 2131232141, leaving 1145 values
     * unassigned here. Every field from this one to the end sits above that jump.
     */
    public static final int h5_auv_back_icon = 2131232141;

    public static final int h5_load_progress = 2131232142;

    public static final int home_top_bar_out_icon = 2131232143;

    /**
     * Jumps from 2131232143 to 2131232152 and skips eight values, even though
     * home_top_bar_out_icon and ic_clock_black_24dp are neighbours in the name order. Being next
     * to each other in the listing does not make two fields consecutive in value.
     */
    public static final int ic_clock_black_24dp = 2131232152;

    public static final int ic_h5_page_close = 2131232153;

    public static final int ic_h5_page_show_more = 2131232154;

    public static final int ic_keyboard_black_24dp = 2131232155;

    /**
     * One value, 2131232156, is skipped between ic_keyboard_black_24dp and this field.
     */
    public static final int ic_m3_chip_check = 2131232157;

    public static final int ic_m3_chip_checked_circle = 2131232158;

    public static final int ic_m3_chip_close = 2131232159;

    public static final int ic_mtrl_checked_circle = 2131232160;

    public static final int ic_mtrl_chip_checked_black = 2131232161;

    public static final int ic_mtrl_chip_checked_circle = 2131232162;

    public static final int ic_mtrl_chip_close_circle = 2131232163;

    /**
     * Skips 2131232164, the number after ic_mtrl_chip_close_circle.
     */
    public static final int ic_page_back = 2131232165;

    /**
     * Skips 2131232166. From the next field through jz_volume_progress_bg the values run without
     * any gap.
     */
    public static final int ic_user_avata_default = 2131232167;

    /**
     * Begins 45 consecutive constants, 2131232168 through 2131232212, all sharing one name prefix.
     * Because the prefix is common, their order is set entirely by the text after it.
     */
    public static final int jz_add_volume = 2131232168;

    public static final int jz_back_normal = 2131232169;

    public static final int jz_back_pressed = 2131232170;

    public static final int jz_back_tiny_normal = 2131232171;

    public static final int jz_back_tiny_pressed = 2131232172;

    public static final int jz_backward_icon = 2131232173;

    /**
     * Battery levels sort as text, not as numbers: 10, 100, 30, 50, 70, 90. So level 100 gets
     * 2131232175, right after level 10 at 2131232174, and level 30 is only 2131232176. No fixed
     * step turns a level into its field's value.
     */
    public static final int jz_battery_level_10 = 2131232174;

    public static final int jz_battery_level_100 = 2131232175;

    public static final int jz_battery_level_30 = 2131232176;

    public static final int jz_battery_level_50 = 2131232177;

    public static final int jz_battery_level_70 = 2131232178;

    public static final int jz_battery_level_90 = 2131232179;

    public static final int jz_bottom_bg = 2131232180;

    public static final int jz_bottom_progress = 2131232181;

    public static final int jz_bottom_seek_progress = 2131232182;

    public static final int jz_bottom_seek_thumb = 2131232183;

    public static final int jz_brightness_video = 2131232184;

    public static final int jz_clarity_popwindow_bg = 2131232185;

    /**
     * The six click selectors run back, back_tiny, pause, play, replay, share. back_tiny sits
     * right after back because back is its prefix, and the values are 2131232186 through
     * 2131232191.
     */
    public static final int jz_click_back_selector = 2131232186;

    public static final int jz_click_back_tiny_selector = 2131232187;

    public static final int jz_click_pause_selector = 2131232188;

    public static final int jz_click_play_selector = 2131232189;

    public static final int jz_click_replay_selector = 2131232190;

    public static final int jz_click_share_selector = 2131232191;

    public static final int jz_close_volume = 2131232192;

    public static final int jz_dialog_progress = 2131232193;

    public static final int jz_dialog_progress_bg = 2131232194;

    public static final int jz_enlarge = 2131232195;

    public static final int jz_forward_icon = 2131232196;

    public static final int jz_loading = 2131232197;

    public static final int jz_loading_bg = 2131232198;

    /**
     * From here through jz_share_pressed, each base name appears as a normal and pressed pair one
     * apart, with normal first because n precedes p. Pause is 2131232199 and 2131232200, and play
     * is 2131232201 and 2131232202. The back and back_tiny pairs earlier follow the same rule.
     */
    public static final int jz_pause_normal = 2131232199;

    public static final int jz_pause_pressed = 2131232200;

    public static final int jz_play_normal = 2131232201;

    public static final int jz_play_pressed = 2131232202;

    public static final int jz_restart_normal = 2131232203;

    public static final int jz_restart_pressed = 2131232204;

    public static final int jz_seek_thumb_normal = 2131232205;

    public static final int jz_seek_thumb_pressed = 2131232206;

    public static final int jz_share_normal = 2131232207;

    public static final int jz_share_pressed = 2131232208;

    /**
     * Shrink follows share because the characters after sh, a and r, decide the order.
     */
    public static final int jz_shrink = 2131232209;

    public static final int jz_title_bg = 2131232210;

    public static final int jz_volume_icon = 2131232211;

    public static final int jz_volume_progress_bg = 2131232212;

    /**
     * Skips 2131232213, the number right after the last of the previous run.
     */
    public static final int m3_appbar_background = 2131232214;

    /**
     * Skips three values, 2131232215 through 2131232217, between m3_appbar_background and this
     * field.
     */
    public static final int m3_popupmenu_background_overlay = 2131232218;

    /**
     * From here to material_ic_menu_arrow_up_black_24dp, the 16 values 2131232219 through
     * 2131232234 are consecutive.
     */
    public static final int m3_radiobutton_ripple = 2131232219;

    public static final int m3_selection_control_ripple = 2131232220;

    /**
     * The tab names order as background, line_indicator, rounded_line_indicator,
     * transparent_background, following their first differing letters b, l, r and t.
     */
    public static final int m3_tabs_background = 2131232221;

    public static final int m3_tabs_line_indicator = 2131232222;

    public static final int m3_tabs_rounded_line_indicator = 2131232223;

    public static final int m3_tabs_transparent_background = 2131232224;

    public static final int material_cursor_drawable = 2131232225;

    public static final int material_ic_calendar_black_24dp = 2131232226;

    public static final int material_ic_clear_black_24dp = 2131232227;

    public static final int material_ic_edit_black_24dp = 2131232228;

    /**
     * The keyboard arrow names order left, next, previous, right by their text, so their values do
     * not follow any on-screen direction. Next is 2131232230 and previous is 2131232231.
     */
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131232229;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131232230;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131232231;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131232232;

    /**
     * Down sorts before up because d precedes u, giving 2131232233 and 2131232234.
     */
    public static final int material_ic_menu_arrow_down_black_24dp = 2131232233;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131232234;

    /**
     * After 2131232234 the next value is 2131232257, so 22 numbers are skipped here.
     */
    public static final int mtrl_dialog_background = 2131232257;

    public static final int mtrl_dropdown_arrow = 2131232258;

    public static final int mtrl_ic_arrow_drop_down = 2131232259;

    public static final int mtrl_ic_arrow_drop_up = 2131232260;

    public static final int mtrl_ic_cancel = 2131232261;

    /**
     * Skips 2131232262 through 2131232264 after mtrl_ic_cancel.
     */
    public static final int mtrl_ic_error = 2131232265;

    /**
     * Skips 2131232266.
     */
    public static final int mtrl_navigation_bar_item_background = 2131232267;

    public static final int mtrl_popupmenu_background = 2131232268;

    public static final int mtrl_popupmenu_background_overlay = 2131232269;

    /**
     * Skips twelve values, 2131232270 through 2131232281.
     */
    public static final int mtrl_tabs_default_indicator = 2131232282;

    /**
     * Nineteen consecutive values follow, 2131232283 through 2131232301, ending at retry_bg.
     */
    public static final int navigation_empty_icon = 2131232283;

    public static final int notification_action_background = 2131232284;

    /**
     * The shorter notification_bg sorts before all of its suffixed forms, and the low forms
     * precede the normal forms because l precedes n. The result is six values from 2131232285
     * through 2131232290.
     */
    public static final int notification_bg = 2131232285;

    public static final int notification_bg_low = 2131232286;

    public static final int notification_bg_low_normal = 2131232287;

    public static final int notification_bg_low_pressed = 2131232288;

    public static final int notification_bg_normal = 2131232289;

    public static final int notification_bg_normal_pressed = 2131232290;

    public static final int notification_icon_background = 2131232291;

    public static final int notification_template_icon_bg = 2131232292;

    public static final int notification_template_icon_low_bg = 2131232293;

    public static final int notification_tile_bg = 2131232294;

    public static final int notify_panel_notification_icon_bg = 2131232295;

    public static final int notify_tips_bg = 2131232296;

    public static final int prompt_dialog_icon = 2131232297;

    public static final int prompt_dialog_more_icon = 2131232298;

    public static final int remaining_bg = 2131232299;

    public static final int remaining_icon = 2131232300;

    public static final int retry_bg = 2131232301;

    /**
     * Skips 2131232302.
     */
    public static final int shadow_left = 2131232303;

    /**
     * Skips 2131232304. From this field to the last constant, values 2131232305 through 2131232926
     * are consecutive: 622 fields with no skipped number.
     */
    public static final int test_level_drawable = 2131232305;

    public static final int tooltip_frame_dark = 2131232306;

    public static final int tooltip_frame_light = 2131232307;

    /**
     * First of the ucomi_dra_ fields. Everything with the ucomi_ prefix, through
     * ucomi_svg_white_arrow_8, fills the 616 values 2131232308 through 2131232923, so each field's
     * place in this block is its value minus 2131232308.
     */
    public static final int ucomi_dra_award_progress = 2131232308;

    public static final int ucomi_dra_award_progress_bar = 2131232309;

    public static final int ucomi_dra_bg_alertbutton_bottom = 2131232310;

    public static final int ucomi_dra_bg_alertbutton_left = 2131232311;

    public static final int ucomi_dra_bg_alertbutton_none = 2131232312;

    public static final int ucomi_dra_bg_alertbutton_right = 2131232313;

    public static final int ucomi_dra_bg_alertview_alert = 2131232314;

    public static final int ucomi_dra_bg_anchor = 2131232315;

    public static final int ucomi_dra_bg_circle_black_40p = 2131232316;

    /**
     * The circle names order as plain text: black_40p, then ff008e before ff4d4d because 0
     * precedes 4, then white and white_40p. white comes before white_40p because it is a prefix,
     * so the two white fields are 2131232319 and 2131232320.
     */
    public static final int ucomi_dra_bg_circle_ff008e = 2131232317;

    public static final int ucomi_dra_bg_circle_ff4d4d = 2131232318;

    public static final int ucomi_dra_bg_circle_white = 2131232319;

    public static final int ucomi_dra_bg_circle_white_40p = 2131232320;

    public static final int ucomi_dra_bg_matching = 2131232321;

    public static final int ucomi_dra_bg_video_play_btm = 2131232322;

    public static final int ucomi_dra_bg_video_play_top = 2131232323;

    public static final int ucomi_dra_btm_btn_bg = 2131232324;

    public static final int ucomi_dra_btn_disable_select = 2131232325;

    public static final int ucomi_dra_btn_enable_select = 2131232326;

    public static final int ucomi_dra_btn_select = 2131232327;

    public static final int ucomi_dra_chat_call_pick_up_animation = 2131232328;

    public static final int ucomi_dra_chat_play_voice_animation = 2131232329;

    public static final int ucomi_dra_chat_play_voice_animation_other = 2131232330;

    public static final int ucomi_dra_check_box_remind = 2131232331;

    public static final int ucomi_dra_circle_progressbar = 2131232332;

    /**
     * The bare common_btn comes first at 2131232333, followed by disablel, normal and selected in
     * letter order at 2131232334 through 2131232336. Names are used exactly as spelled, so a
     * different spelling would sort, and number, differently.
     */
    public static final int ucomi_dra_common_btn = 2131232333;

    public static final int ucomi_dra_common_btn_disablel = 2131232334;

    public static final int ucomi_dra_common_btn_normal = 2131232335;

    public static final int ucomi_dra_common_btn_selected = 2131232336;

    public static final int ucomi_dra_common_button_effect = 2131232337;

    /**
     * The corners names sort by the characters after corners, not by the radius as a number: 10dp,
     * 12dp, 135dp, 13dp, 14dp, 15dp, 16dp, 18dp, 20dp, 22dp, 24dp, 28dp, 30dp, 32dp, 36dp, 38dp,
     * 3dp, 4dp, 6dp, 8dp. A digit sorts before d, which is why 135dp lands before 13dp and 3dp
     * lands after 38dp.
     */
    public static final int ucomi_dra_corners10dp_f6f6fa = 2131232338;

    public static final int ucomi_dra_corners10dp_graditen_ff4d4d_ff4dfb = 2131232339;

    public static final int ucomi_dra_corners10dp_white = 2131232340;

    public static final int ucomi_dra_corners12dp_303035 = 2131232341;

    public static final int ucomi_dra_corners12dp_3e3e4a_bottom = 2131232342;

    public static final int ucomi_dra_corners12dp_5a5ada = 2131232343;

    public static final int ucomi_dra_corners12dp_884dff_bottom = 2131232344;

    public static final int ucomi_dra_corners12dp_f6f6f6_bottom = 2131232345;

    public static final int ucomi_dra_corners12dp_f6f6fa_bottom = 2131232346;

    public static final int ucomi_dra_corners12dp_ff4dfb_bottom = 2131232347;

    public static final int ucomi_dra_corners12dp_fff4dc = 2131232348;

    public static final int ucomi_dra_corners12dp_stroke_4dp_884dff = 2131232349;

    public static final int ucomi_dra_corners12dp_stroke_4dp_f6f6fa = 2131232350;

    public static final int ucomi_dra_corners12dp_stroke_4dp_f6f6fa_white = 2131232351;

    public static final int ucomi_dra_corners12dp_stroke_4dp_ff4d5b = 2131232352;

    public static final int ucomi_dra_corners12dp_top_white = 2131232353;

    public static final int ucomi_dra_corners12dp_white = 2131232354;

    public static final int ucomi_dra_corners12dp_white10p = 2131232355;

    public static final int ucomi_dra_corners12dp_white_stroke_2dp_ffc256 = 2131232356;

    /**
     * Value 2131232357 here is below 2131232359 for corners13dp_back_40p, because after 13 the
     * next character, 5, sorts before d.
     */
    public static final int ucomi_dra_corners135dp_black80p = 2131232357;

    public static final int ucomi_dra_corners135dp_white_20p = 2131232358;

    public static final int ucomi_dra_corners13dp_back_40p = 2131232359;

    public static final int ucomi_dra_corners14dp_141419_40p = 2131232360;

    public static final int ucomi_dra_corners14dp_black_40p = 2131232361;

    public static final int ucomi_dra_corners14dp_black_80p = 2131232362;

    public static final int ucomi_dra_corners14dp_f1f1f7 = 2131232363;

    public static final int ucomi_dra_corners14dp_ffd07c = 2131232364;

    public static final int ucomi_dra_corners14dp_prompt_vip_tips_bg = 2131232365;

    public static final int ucomi_dra_corners14dp_white10p = 2131232366;

    public static final int ucomi_dra_corners14dp_white80p = 2131232367;

    public static final int ucomi_dra_corners15dp_black80 = 2131232368;

    public static final int ucomi_dra_corners16dp_161419 = 2131232369;

    public static final int ucomi_dra_corners16dp_33fbe4ff_bottom = 2131232370;

    public static final int ucomi_dra_corners16dp_6244ff = 2131232371;

    public static final int ucomi_dra_corners16dp_black60p = 2131232372;

    public static final int ucomi_dra_corners16dp_common_bg = 2131232373;

    public static final int ucomi_dra_corners16dp_f2f2f2 = 2131232374;

    public static final int ucomi_dra_corners16dp_f6f6f6 = 2131232375;

    public static final int ucomi_dra_corners16dp_ff2e8c = 2131232376;

    public static final int ucomi_dra_corners16dp_ff3b7d = 2131232377;

    public static final int ucomi_dra_corners16dp_ff4d4d = 2131232378;

    public static final int ucomi_dra_corners16dp_ff4d80_bottom = 2131232379;

    public static final int ucomi_dra_corners16dp_graded_e4274e_df27e4 = 2131232380;

    public static final int ucomi_dra_corners16dp_graded_ff4d4d_ff4dfb = 2131232381;

    public static final int ucomi_dra_corners16dp_gradient_682fff_d930ff = 2131232382;

    public static final int ucomi_dra_corners16dp_gradient_e3ff4f_3efeff = 2131232383;

    public static final int ucomi_dra_corners16dp_pay_send = 2131232384;

    public static final int ucomi_dra_corners16dp_stroke_2dp_ff4d5b = 2131232385;

    public static final int ucomi_dra_corners16dp_stroke_4dp_ff4d5b = 2131232386;

    public static final int ucomi_dra_corners16dp_white = 2131232387;

    public static final int ucomi_dra_corners16dp_white5p_stroke_1px_white20p = 2131232388;

    public static final int ucomi_dra_corners16dp_white_stroke_2dp_ffc256 = 2131232389;

    public static final int ucomi_dra_corners18dp_5050d5 = 2131232390;

    public static final int ucomi_dra_corners18dp_black40p = 2131232391;

    public static final int ucomi_dra_corners18dp_black60p = 2131232392;

    public static final int ucomi_dra_corners18dp_f6f6f6 = 2131232393;

    public static final int ucomi_dra_corners18dp_f6f6fa = 2131232394;

    public static final int ucomi_dra_corners18dp_f7f7fa10p = 2131232395;

    public static final int ucomi_dra_corners18dp_stroke_1dp_c7c7c7 = 2131232396;

    public static final int ucomi_dra_corners18dp_stroke_2dp_white = 2131232397;

    public static final int ucomi_dra_corners20dp_common_bg = 2131232398;

    public static final int ucomi_dra_corners20dp_ffcf23_except_right_bottom = 2131232399;

    public static final int ucomi_dra_corners20dp_white10p = 2131232400;

    public static final int ucomi_dra_corners20dp_white_except_left_bottom_stroke_6d = 2131232401;

    public static final int ucomi_dra_corners20dp_white_except_right_bottom_stroke_6d = 2131232402;

    public static final int ucomi_dra_corners22dp_f8f8f810p = 2131232403;

    public static final int ucomi_dra_corners22dp_top_2b1a40 = 2131232404;

    public static final int ucomi_dra_corners22dp_white15p = 2131232405;

    public static final int ucomi_dra_corners24dp_4b0081_bottom = 2131232406;

    public static final int ucomi_dra_corners24dp_884dff = 2131232407;

    public static final int ucomi_dra_corners24dp_black20p = 2131232408;

    public static final int ucomi_dra_corners24dp_black40p = 2131232409;

    public static final int ucomi_dra_corners24dp_common_bg = 2131232410;

    public static final int ucomi_dra_corners24dp_f6f6fa = 2131232411;

    public static final int ucomi_dra_corners24dp_ff3052 = 2131232412;

    public static final int ucomi_dra_corners24dp_ffd422_ff9b12 = 2131232413;

    public static final int ucomi_dra_corners24dp_first_recharge_tips_bg = 2131232414;

    public static final int ucomi_dra_corners24dp_graditen_7a5ada_5a5da = 2131232415;

    public static final int ucomi_dra_corners24dp_graditen_ff4d4d_f83e63 = 2131232416;

    public static final int ucomi_dra_corners24dp_graditen_ff4d4d_ff4dfb = 2131232417;

    public static final int ucomi_dra_corners24dp_graditen_ffe6c1_fdc47d = 2131232418;

    public static final int ucomi_dra_corners24dp_msg_me_bg = 2131232419;

    public static final int ucomi_dra_corners24dp_msg_me_bg_rtl = 2131232420;

    public static final int ucomi_dra_corners24dp_msg_ta_bg = 2131232421;

    public static final int ucomi_dra_corners24dp_msg_ta_bg_rtl = 2131232422;

    public static final int ucomi_dra_corners24dp_region_on_background = 2131232423;

    public static final int ucomi_dra_corners24dp_stroke_1px_white20p = 2131232424;

    public static final int ucomi_dra_corners24dp_stroke_2dp_white = 2131232425;

    public static final int ucomi_dra_corners24dp_white = 2131232426;

    public static final int ucomi_dra_corners24dp_white10p = 2131232427;

    public static final int ucomi_dra_corners24dp_white5p_stroke_1px_white20p = 2131232428;

    public static final int ucomi_dra_corners28dp_7a5ada_5a5ada = 2131232429;

    public static final int ucomi_dra_corners28dp_ff3052_ff2fcf = 2131232430;

    public static final int ucomi_dra_corners28dp_ff9b89_f68d1f = 2131232431;

    public static final int ucomi_dra_corners28dp_vip_price_bg = 2131232432;

    public static final int ucomi_dra_corners30dp_5a5ada = 2131232433;

    public static final int ucomi_dra_corners30dp_5a5ada10_stroke_1dp_5a5ada = 2131232434;

    public static final int ucomi_dra_corners30dp_graditen_c03cff_603bff = 2131232435;

    public static final int ucomi_dra_corners30dp_graditen_ff1eee_ff592e = 2131232436;

    public static final int ucomi_dra_corners30dp_graditen_ff2fcf_ff3052 = 2131232437;

    public static final int ucomi_dra_corners30dp_stroke_1dp_5a5ada = 2131232438;

    public static final int ucomi_dra_corners30dp_white = 2131232439;

    public static final int ucomi_dra_corners32dp_black60 = 2131232440;

    public static final int ucomi_dra_corners32dp_common_bg = 2131232441;

    public static final int ucomi_dra_corners32dp_f6f6fa = 2131232442;

    public static final int ucomi_dra_corners32dp_fffdfd = 2131232443;

    public static final int ucomi_dra_corners32dp_graditen_7a5ada_5a5da = 2131232444;

    public static final int ucomi_dra_corners32dp_stroke_2dp_white = 2131232445;

    public static final int ucomi_dra_corners36dp_black60p = 2131232446;

    public static final int ucomi_dra_corners36dp_graditen_ffd422_ff9b12 = 2131232447;

    public static final int ucomi_dra_corners36dp_vip_gradient_background = 2131232448;

    public static final int ucomi_dra_corners38dp_18ab31 = 2131232449;

    public static final int ucomi_dra_corners38dp_common_bg = 2131232450;

    public static final int ucomi_dra_corners38dp_ff4d4d = 2131232451;

    /**
     * The 3dp fields begin at 2131232452, after every 38dp field, because after the shared 3 the
     * next character, 8, sorts before d.
     */
    public static final int ucomi_dra_corners3dp_black20 = 2131232452;

    public static final int ucomi_dra_corners3dp_ff3063 = 2131232453;

    public static final int ucomi_dra_corners3dp_ffaa19 = 2131232454;

    public static final int ucomi_dra_corners3dp_white = 2131232455;

    public static final int ucomi_dra_corners4dp_5a5ada = 2131232456;

    public static final int ucomi_dra_corners4dp_black40p = 2131232457;

    public static final int ucomi_dra_corners4dp_e4_stroke = 2131232458;

    public static final int ucomi_dra_corners4dp_end_white_20p = 2131232459;

    public static final int ucomi_dra_corners6dp_f6f6f6 = 2131232460;

    public static final int ucomi_dra_corners6dp_stroke_1dp_f1c893 = 2131232461;

    /**
     * Within the 8dp block, 1f1f24 precedes 1f1f24_stork because it is a prefix. white10p at
     * 2131232469 precedes white_20p at 2131232470 because the digit 1 sorts before the underscore.
     */
    public static final int ucomi_dra_corners8dp_1f1f24 = 2131232462;

    public static final int ucomi_dra_corners8dp_1f1f24_stork_4dp_white = 2131232463;

    public static final int ucomi_dra_corners8dp_black40p = 2131232464;

    public static final int ucomi_dra_corners8dp_black80p = 2131232465;

    public static final int ucomi_dra_corners8dp_f6f6f6 = 2131232466;

    public static final int ucomi_dra_corners8dp_ff2e8c = 2131232467;

    public static final int ucomi_dra_corners8dp_graditen_ff9b89_f68d1f = 2131232468;

    public static final int ucomi_dra_corners8dp_white10p = 2131232469;

    public static final int ucomi_dra_corners8dp_white_20p = 2131232470;

    public static final int ucomi_dra_cursor_primary_color = 2131232471;

    /**
     * These daily_reward names sort after dra_cursor because c precedes d. Within them,
     * corners24dp precedes corners30dp and corners36dp, and dialog_bg comes last at 2131232477.
     */
    public static final int ucomi_dra_daily_reward_corners24dp_btn_bg_selector = 2131232472;

    public static final int ucomi_dra_daily_reward_corners24dp_graditen_ff4d4d_f83e63 = 2131232473;

    public static final int ucomi_dra_daily_reward_corners30dp_btn_bg_selector = 2131232474;

    public static final int ucomi_dra_daily_reward_corners30dp_graditen_ff2fcf_ff3052 = 2131232475;

    public static final int ucomi_dra_daily_reward_corners36dp_black60p = 2131232476;

    public static final int ucomi_dra_daily_reward_dialog_bg = 2131232477;

    public static final int ucomi_dra_divider_4dp = 2131232478;

    public static final int ucomi_dra_divider_5dp = 2131232479;

    public static final int ucomi_dra_dot_white = 2131232480;

    public static final int ucomi_dra_feed_video_player_bottom_progress = 2131232481;

    /**
     * The female fields come before the male fields because f precedes m. Within each,
     * background_seletor precedes the bare seletor because b precedes s, so the four values run
     * 2131232482 through 2131232485.
     */
    public static final int ucomi_dra_fill_gender_female_background_seletor = 2131232482;

    public static final int ucomi_dra_fill_gender_female_seletor = 2131232483;

    public static final int ucomi_dra_fill_gender_male_background_seletor = 2131232484;

    public static final int ucomi_dra_fill_gender_male_seletor = 2131232485;

    public static final int ucomi_dra_gradient_can_vip_shape = 2131232486;

    public static final int ucomi_dra_gradient_circle_ea29ff_6d2eff = 2131232487;

    public static final int ucomi_dra_gradient_conners24dp_first_recharge_bg = 2131232488;

    public static final int ucomi_dra_gradient_conners24dp_solid_black30_stroke_white30 = 2131232489;

    public static final int ucomi_dra_gradient_conners28dp_ff4d4d_ff4dfb = 2131232490;

    public static final int ucomi_dra_gradient_conners28dp_ffc091_ffe9d9 = 2131232491;

    public static final int ucomi_dra_gradient_corners66dp_circle_ff2fcf_ff3052 = 2131232492;

    public static final int ucomi_dra_gradient_de3ef7_0e74ef = 2131232493;

    public static final int ucomi_dra_gradient_gender_female = 2131232494;

    public static final int ucomi_dra_gradient_gender_male = 2131232495;

    public static final int ucomi_dra_gradient_media_vip_bg = 2131232496;

    /**
     * The home, match, msg and profile bar selectors are not adjacent, because other dra_ names
     * sort between them. Their values, 2131232497, 2131232502, 2131232504 and 2131232511, are
     * therefore unevenly spaced.
     */
    public static final int ucomi_dra_home_bar_selector = 2131232497;

    public static final int ucomi_dra_ic_camera_flash = 2131232498;

    public static final int ucomi_dra_image_preview_selected = 2131232499;

    public static final int ucomi_dra_indicator_shape_bg = 2131232500;

    public static final int ucomi_dra_layer_list_rating_bar = 2131232501;

    public static final int ucomi_dra_match_bar_selector = 2131232502;

    public static final int ucomi_dra_meida_follow_seletor = 2131232503;

    public static final int ucomi_dra_msg_bar_selector = 2131232504;

    public static final int ucomi_dra_next_seletor = 2131232505;

    public static final int ucomi_dra_oval_e5 = 2131232506;

    public static final int ucomi_dra_oval_gradient_ff1eee_ff592e = 2131232507;

    public static final int ucomi_dra_oval_white_d9 = 2131232508;

    public static final int ucomi_dra_panel_bg_white = 2131232509;

    public static final int ucomi_dra_panel_gift_bg = 2131232510;

    public static final int ucomi_dra_profile_bar_selector = 2131232511;

    public static final int ucomi_dra_profile_followed_bg = 2131232512;

    public static final int ucomi_dra_profile_followed_icon_seletor = 2131232513;

    public static final int ucomi_dra_ripple_bg_white = 2131232514;

    public static final int ucomi_dra_selector_call_notify_pick_up = 2131232515;

    public static final int ucomi_dra_selector_checkbox = 2131232516;

    public static final int ucomi_dra_send_msg_selector = 2131232517;

    public static final int ucomi_dra_start_bg_match_animation = 2131232518;

    public static final int ucomi_dra_top_roundcorner_page_bg = 2131232519;

    /**
     * Progress sorts before seek_progress and seek_thumb, and within seek, progress precedes
     * thumb, giving 2131232520 through 2131232522.
     */
    public static final int ucomi_dra_video_player_bottom_progress = 2131232520;

    public static final int ucomi_dra_video_player_bottom_seek_progress = 2131232521;

    public static final int ucomi_dra_video_player_bottom_seek_thumb = 2131232522;

    /**
     * First ucomi_drawable_ field. Every ucomi_dra_ name precedes it because, after the shared
     * ucomi_dra, the underscore sorts before w. The last dra_ value is 2131232522 and this one is
     * 2131232523.
     */
    public static final int ucomi_drawable_adapter_busy_icon = 2131232523;

    public static final int ucomi_drawable_adapter_offline_icon = 2131232524;

    public static final int ucomi_drawable_adapter_online_icon = 2131232525;

    public static final int ucomi_drawable_ads_award_bg = 2131232526;

    public static final int ucomi_drawable_ads_content_icon = 2131232527;

    public static final int ucomi_drawable_ads_logo = 2131232528;

    public static final int ucomi_drawable_app_unit_icon = 2131232529;

    public static final int ucomi_drawable_appbar_video_icon = 2131232530;

    public static final int ucomi_drawable_arrow_down = 2131232531;

    public static final int ucomi_drawable_award_bt_bg = 2131232532;

    public static final int ucomi_drawable_award_call_icon = 2131232533;

    public static final int ucomi_drawable_award_info_oncall_icon = 2131232534;

    public static final int ucomi_drawable_award_main_pg_icon = 2131232535;

    public static final int ucomi_drawable_award_recharge_icon = 2131232536;

    public static final int ucomi_drawable_balance_discount_bg = 2131232537;

    /**
     * The bare balance_item_icon sorts before icon1 through icon5 because it is their prefix. The
     * six values 2131232538 through 2131232543 put the unnumbered one first and icon5 last, so
     * iconN is 2131232538 plus N for N from 1 to 5.
     */
    public static final int ucomi_drawable_balance_item_icon = 2131232538;

    public static final int ucomi_drawable_balance_item_icon1 = 2131232539;

    public static final int ucomi_drawable_balance_item_icon2 = 2131232540;

    public static final int ucomi_drawable_balance_item_icon3 = 2131232541;

    public static final int ucomi_drawable_balance_item_icon4 = 2131232542;

    public static final int ucomi_drawable_balance_item_icon5 = 2131232543;

    public static final int ucomi_drawable_balance_me_bg = 2131232544;

    public static final int ucomi_drawable_balance_top_background = 2131232545;

    public static final int ucomi_drawable_bg_experience_card = 2131232546;

    public static final int ucomi_drawable_bg_gift_item_big = 2131232547;

    public static final int ucomi_drawable_bg_gift_item_middle = 2131232548;

    public static final int ucomi_drawable_bg_gift_item_normal = 2131232549;

    public static final int ucomi_drawable_bg_gift_selected = 2131232550;

    public static final int ucomi_drawable_bg_hangup_confirm = 2131232551;

    public static final int ucomi_drawable_bg_match_desc = 2131232552;

    public static final int ucomi_drawable_bg_page_common_fuzzy = 2131232553;

    public static final int ucomi_drawable_bg_start_match = 2131232554;

    public static final int ucomi_drawable_btn_selected = 2131232555;

    public static final int ucomi_drawable_btn_unselected = 2131232556;

    /**
     * The call names sort as call_from_icon, call_icon, call_record_bg, call_record_icon,
     * call_to_icon, because after call_ the letters f, i, r and t decide. This places from and to
     * three values apart, at 2131232557 and 2131232561.
     */
    public static final int ucomi_drawable_call_from_icon = 2131232557;

    public static final int ucomi_drawable_call_icon = 2131232558;

    public static final int ucomi_drawable_call_record_bg = 2131232559;

    public static final int ucomi_drawable_call_record_icon = 2131232560;

    public static final int ucomi_drawable_call_to_icon = 2131232561;

    public static final int ucomi_drawable_call_vip_call_bg = 2131232562;

    public static final int ucomi_drawable_charge_coins_icon = 2131232563;

    public static final int ucomi_drawable_charge_discount_bg = 2131232564;

    public static final int ucomi_drawable_chat_btn_play = 2131232565;

    public static final int ucomi_drawable_chat_busy_icon = 2131232566;

    public static final int ucomi_drawable_chat_emoji_icon = 2131232567;

    public static final int ucomi_drawable_chat_lock = 2131232568;

    public static final int ucomi_drawable_chat_offline_icon = 2131232569;

    public static final int ucomi_drawable_chat_online_icon = 2131232570;

    public static final int ucomi_drawable_chat_top_call_icon = 2131232571;

    public static final int ucomi_drawable_chat_top_gradient_bg = 2131232572;

    public static final int ucomi_drawable_checkbox_checked = 2131232573;

    public static final int ucomi_drawable_checkbox_normal = 2131232574;

    public static final int ucomi_drawable_checkin_bg = 2131232575;

    public static final int ucomi_drawable_closed_x_icon = 2131232576;

    public static final int ucomi_drawable_common_back_icon = 2131232577;

    public static final int ucomi_drawable_common_closed_circle_icon = 2131232578;

    public static final int ucomi_drawable_cover_vip_collect_bg = 2131232579;

    public static final int ucomi_drawable_curve_indictor_icon = 2131232580;

    public static final int ucomi_drawable_custom_service_icon = 2131232581;

    public static final int ucomi_drawable_daily_get_premium_gift = 2131232582;

    public static final int ucomi_drawable_daily_reward_close = 2131232583;

    public static final int ucomi_drawable_daily_reward_dialog_title_bg = 2131232584;

    public static final int ucomi_drawable_daily_reward_enter = 2131232585;

    public static final int ucomi_drawable_daily_reward_get_premium_dialog_icon = 2131232586;

    public static final int ucomi_drawable_daily_reward_item_get_reward_dialog_bg = 2131232587;

    public static final int ucomi_drawable_daily_reward_item_get_reward_dialog_bg2 = 2131232588;

    public static final int ucomi_drawable_daily_reward_item_get_reward_dialog_bg3 = 2131232589;

    public static final int ucomi_drawable_daily_reward_item_left = 2131232590;

    /**
     * The coin and vip reward icons each put the bare name first, then the suffixed forms in text
     * order: coins, coins_3, coins_big, then vips, vips_big, vips_huge. _3 precedes _big because a
     * digit sorts before a letter.
     */
    public static final int ucomi_drawable_daily_reward_item_reward_icon_coins = 2131232591;

    public static final int ucomi_drawable_daily_reward_item_reward_icon_coins_3 = 2131232592;

    public static final int ucomi_drawable_daily_reward_item_reward_icon_coins_big = 2131232593;

    public static final int ucomi_drawable_daily_reward_item_reward_icon_vips = 2131232594;

    public static final int ucomi_drawable_daily_reward_item_reward_icon_vips_big = 2131232595;

    public static final int ucomi_drawable_daily_reward_item_reward_icon_vips_huge = 2131232596;

    public static final int ucomi_drawable_daily_reward_item_right = 2131232597;

    public static final int ucomi_drawable_daily_reward_paid_check = 2131232598;

    public static final int ucomi_drawable_daily_reward_reminder_to_buy_bg = 2131232599;

    public static final int ucomi_drawable_defalut_user_icon = 2131232600;

    public static final int ucomi_drawable_default_check = 2131232601;

    public static final int ucomi_drawable_default_error = 2131232602;

    public static final int ucomi_drawable_dialog_closed_icon = 2131232603;

    public static final int ucomi_drawable_dialog_girls_bg = 2131232604;

    public static final int ucomi_drawable_dialog_lottery_close = 2131232605;

    public static final int ucomi_drawable_discover_card_bg = 2131232606;

    public static final int ucomi_drawable_discover_normal_icon = 2131232607;

    public static final int ucomi_drawable_discover_selected_icon = 2131232608;

    public static final int ucomi_drawable_disturb_icon = 2131232609;

    public static final int ucomi_drawable_drawer_shadow = 2131232610;

    public static final int ucomi_drawable_empty_photo = 2131232611;

    public static final int ucomi_drawable_error_tips_icon = 2131232612;

    public static final int ucomi_drawable_experience_card_stamp = 2131232613;

    public static final int ucomi_drawable_facebook_login_icon = 2131232614;

    public static final int ucomi_drawable_feed_bg_preview = 2131232615;

    public static final int ucomi_drawable_feed_close = 2131232616;

    public static final int ucomi_drawable_feed_coin = 2131232617;

    public static final int ucomi_drawable_feed_confirm_pay_coin = 2131232618;

    public static final int ucomi_drawable_feed_gift = 2131232619;

    public static final int ucomi_drawable_feed_gift_btm = 2131232620;

    public static final int ucomi_drawable_feed_lock_img = 2131232621;

    public static final int ucomi_drawable_feed_lock_video = 2131232622;

    public static final int ucomi_drawable_feed_media_lock = 2131232623;

    public static final int ucomi_drawable_feed_msg = 2131232624;

    public static final int ucomi_drawable_feed_msg_btm = 2131232625;

    public static final int ucomi_drawable_feed_phone_call = 2131232626;

    public static final int ucomi_drawable_feed_sent_gift_bg = 2131232627;

    public static final int ucomi_drawable_feed_video_flag = 2131232628;

    public static final int ucomi_drawable_fill_camera_icon = 2131232629;

    public static final int ucomi_drawable_fill_gender_female_icon = 2131232630;

    public static final int ucomi_drawable_fill_gender_female_unseleted_icon = 2131232631;

    public static final int ucomi_drawable_fill_gender_male_icon = 2131232632;

    public static final int ucomi_drawable_fill_gender_male_unseleted_icon = 2131232633;

    public static final int ucomi_drawable_fill_gender_tips_icon = 2131232634;

    public static final int ucomi_drawable_first_charge_float_content_bg = 2131232635;

    public static final int ucomi_drawable_first_charge_float_content_shape_bg = 2131232636;

    public static final int ucomi_drawable_first_charge_float_count_down_bg = 2131232637;

    public static final int ucomi_drawable_first_charge_float_img = 2131232638;

    public static final int ucomi_drawable_first_charge_float_option_bg = 2131232639;

    public static final int ucomi_drawable_first_coins_icon = 2131232640;

    public static final int ucomi_drawable_first_discount_bg = 2131232641;

    public static final int ucomi_drawable_first_vip_icon = 2131232642;

    public static final int ucomi_drawable_following_icon = 2131232643;

    public static final int ucomi_drawable_free_bg = 2131232644;

    public static final int ucomi_drawable_free_video_card_dialog_bg = 2131232645;

    public static final int ucomi_drawable_get_award_detail_bg = 2131232646;

    public static final int ucomi_drawable_get_vip_bg = 2131232647;

    public static final int ucomi_drawable_get_vip_top_bg = 2131232648;

    public static final int ucomi_drawable_global_icon = 2131232649;

    public static final int ucomi_drawable_gold_award_bg = 2131232650;

    public static final int ucomi_drawable_gold_award_icon = 2131232651;

    public static final int ucomi_drawable_google_login_icon = 2131232652;

    public static final int ucomi_drawable_green_dialog_bg = 2131232653;

    public static final int ucomi_drawable_host_background = 2131232654;

    public static final int ucomi_drawable_hot_msg_icon = 2131232655;

    public static final int ucomi_drawable_hot_shadow_background = 2131232656;

    public static final int ucomi_drawable_ic_alert_view_title = 2131232657;

    public static final int ucomi_drawable_ic_arrow_down = 2131232658;

    public static final int ucomi_drawable_ic_arrow_right = 2131232659;

    public static final int ucomi_drawable_ic_at_user_selector_handle = 2131232660;

    public static final int ucomi_drawable_ic_attention = 2131232661;

    public static final int ucomi_drawable_ic_audio_open = 2131232662;

    public static final int ucomi_drawable_ic_btn_retake = 2131232663;

    public static final int ucomi_drawable_ic_btn_save = 2131232664;

    public static final int ucomi_drawable_ic_call_gift = 2131232665;

    public static final int ucomi_drawable_ic_camera_flash_closed = 2131232666;

    public static final int ucomi_drawable_ic_camera_flash_opened = 2131232667;

    public static final int ucomi_drawable_ic_camera_record_play = 2131232668;

    public static final int ucomi_drawable_ic_camera_switch = 2131232669;

    public static final int ucomi_drawable_ic_chat_detail_back = 2131232670;

    public static final int ucomi_drawable_ic_chat_detail_call_oppize = 2131232671;

    public static final int ucomi_drawable_ic_chat_detail_call_self = 2131232672;

    public static final int ucomi_drawable_ic_chat_detail_more = 2131232673;

    /**
     * The chat detail status names run busy, offline, online at 2131232674 through 2131232676.
     * offline precedes online because f precedes n after the shared o.
     */
    public static final int ucomi_drawable_ic_chat_detail_status_busy = 2131232674;

    public static final int ucomi_drawable_ic_chat_detail_status_offline = 2131232675;

    public static final int ucomi_drawable_ic_chat_detail_status_online = 2131232676;

    public static final int ucomi_drawable_ic_chat_detail_tool_gallery = 2131232677;

    public static final int ucomi_drawable_ic_chat_detail_tool_gift = 2131232678;

    public static final int ucomi_drawable_ic_chat_detail_vip = 2131232679;

    public static final int ucomi_drawable_ic_close_image_picker = 2131232680;

    public static final int ucomi_drawable_ic_close_video_camera = 2131232681;

    public static final int ucomi_drawable_ic_close_video_preview = 2131232682;

    public static final int ucomi_drawable_ic_close_voice_room_setting = 2131232683;

    public static final int ucomi_drawable_ic_coin = 2131232684;

    public static final int ucomi_drawable_ic_coin_lightning_icon = 2131232685;

    public static final int ucomi_drawable_ic_confirm_media = 2131232686;

    public static final int ucomi_drawable_ic_custom_services = 2131232687;

    public static final int ucomi_drawable_ic_earnings_bg = 2131232688;

    public static final int ucomi_drawable_ic_edit_password_hidden = 2131232689;

    public static final int ucomi_drawable_ic_empty_common = 2131232690;

    public static final int ucomi_drawable_ic_empty_network = 2131232691;

    public static final int ucomi_drawable_ic_feed_sel_camera = 2131232692;

    public static final int ucomi_drawable_ic_feed_sel_no_permission = 2131232693;

    public static final int ucomi_drawable_ic_gender_female_white = 2131232694;

    public static final int ucomi_drawable_ic_gender_male_white = 2131232695;

    public static final int ucomi_drawable_ic_gift_panel_gold_coin = 2131232696;

    public static final int ucomi_drawable_ic_gift_panel_item_coin = 2131232697;

    /**
     * ic_match and its numbered forms _1 to _5 take 2131232698 through 2131232703. Single digits
     * keep text order and numeric order in step, so ic_match_N is 2131232698 plus N; for example,
     * ic_match_3 is 2131232701.
     */
    public static final int ucomi_drawable_ic_match = 2131232698;

    public static final int ucomi_drawable_ic_match_1 = 2131232699;

    public static final int ucomi_drawable_ic_match_2 = 2131232700;

    public static final int ucomi_drawable_ic_match_3 = 2131232701;

    public static final int ucomi_drawable_ic_match_4 = 2131232702;

    public static final int ucomi_drawable_ic_match_5 = 2131232703;

    public static final int ucomi_drawable_ic_match_back = 2131232704;

    public static final int ucomi_drawable_ic_match_head_anim_cover = 2131232705;

    public static final int ucomi_drawable_ic_match_invite_call_arrow = 2131232706;

    public static final int ucomi_drawable_ic_match_lightning = 2131232707;

    /**
     * like_0, like_1 and like_2 take 2131232708 through 2131232710. like_me_anim follows at
     * 2131232711 because digits sort before m, and liked_txt comes last at 2131232712 because the
     * underscore sorts before d.
     */
    public static final int ucomi_drawable_ic_match_like_0 = 2131232708;

    public static final int ucomi_drawable_ic_match_like_1 = 2131232709;

    public static final int ucomi_drawable_ic_match_like_2 = 2131232710;

    public static final int ucomi_drawable_ic_match_like_me_anim = 2131232711;

    public static final int ucomi_drawable_ic_match_liked_txt = 2131232712;

    public static final int ucomi_drawable_ic_mute = 2131232713;

    public static final int ucomi_drawable_ic_notification = 2131232714;

    public static final int ucomi_drawable_ic_page_back = 2131232715;

    public static final int ucomi_drawable_ic_page_back_image_preview = 2131232716;

    public static final int ucomi_drawable_ic_page_back_white = 2131232717;

    public static final int ucomi_drawable_ic_rating_star_background = 2131232718;

    public static final int ucomi_drawable_ic_rating_star_progress = 2131232719;

    public static final int ucomi_drawable_ic_remind_checked = 2131232720;

    public static final int ucomi_drawable_ic_remind_unchecked = 2131232721;

    public static final int ucomi_drawable_ic_rule_item = 2131232722;

    public static final int ucomi_drawable_ic_share_38_38 = 2131232723;

    public static final int ucomi_drawable_ic_system_notify = 2131232724;

    /**
     * pause sorts before start because p precedes s, giving 2131232725 and 2131232726.
     */
    public static final int ucomi_drawable_ic_video_player_btm_pause = 2131232725;

    public static final int ucomi_drawable_ic_video_player_btm_start = 2131232726;

    public static final int ucomi_drawable_ic_vip_chat = 2131232727;

    /**
     * crown precedes crown_112 because it is a prefix, giving 2131232728 and 2131232729.
     */
    public static final int ucomi_drawable_ic_vip_crown = 2131232728;

    public static final int ucomi_drawable_ic_vip_crown_112 = 2131232729;

    public static final int ucomi_drawable_ic_vip_images = 2131232730;

    public static final int ucomi_drawable_ic_vip_region = 2131232731;

    public static final int ucomi_drawable_ic_voice = 2131232732;

    public static final int ucomi_drawable_icon_time_out_50 = 2131232733;

    public static final int ucomi_drawable_im_icon = 2131232734;

    public static final int ucomi_drawable_im_selected = 2131232735;

    public static final int ucomi_drawable_indicator_vip_icon = 2131232736;

    public static final int ucomi_drawable_liked_msg_icon = 2131232737;

    public static final int ucomi_drawable_login_checked_icon = 2131232738;

    public static final int ucomi_drawable_login_quick_icon = 2131232739;

    public static final int ucomi_drawable_lottery_body_bg = 2131232740;

    public static final int ucomi_drawable_lottery_body_decoration1 = 2131232741;

    public static final int ucomi_drawable_lottery_body_decoration2 = 2131232742;

    public static final int ucomi_drawable_lottery_charge_coins = 2131232743;

    public static final int ucomi_drawable_lottery_charge_lottery = 2131232744;

    public static final int ucomi_drawable_lottery_charge_plus = 2131232745;

    public static final int ucomi_drawable_lottery_close = 2131232746;

    public static final int ucomi_drawable_lottery_content_bg = 2131232747;

    public static final int ucomi_drawable_lottery_floating_bg = 2131232748;

    /**
     * The twelve animation frames sort as text: 1, 10, 11, 12, 2, 3 and so on to 9. Frame 1 is
     * 2131232749, frames 10 to 12 take 2131232750 to 2131232752, and frame 2 starts only at
     * 2131232753. For frames 2 to 9 the value is 2131232751 plus the frame number, and for 10 to
     * 12 it is 2131232740 plus the frame number.
     */
    public static final int ucomi_drawable_lottery_floating_bg_animation_1 = 2131232749;

    public static final int ucomi_drawable_lottery_floating_bg_animation_10 = 2131232750;

    public static final int ucomi_drawable_lottery_floating_bg_animation_11 = 2131232751;

    public static final int ucomi_drawable_lottery_floating_bg_animation_12 = 2131232752;

    public static final int ucomi_drawable_lottery_floating_bg_animation_2 = 2131232753;

    public static final int ucomi_drawable_lottery_floating_bg_animation_3 = 2131232754;

    public static final int ucomi_drawable_lottery_floating_bg_animation_4 = 2131232755;

    public static final int ucomi_drawable_lottery_floating_bg_animation_5 = 2131232756;

    public static final int ucomi_drawable_lottery_floating_bg_animation_6 = 2131232757;

    public static final int ucomi_drawable_lottery_floating_bg_animation_7 = 2131232758;

    public static final int ucomi_drawable_lottery_floating_bg_animation_8 = 2131232759;

    public static final int ucomi_drawable_lottery_floating_bg_animation_9 = 2131232760;

    public static final int ucomi_drawable_lottery_floating_text = 2131232761;

    public static final int ucomi_drawable_lottery_head = 2131232762;

    public static final int ucomi_drawable_lottery_head_bg = 2131232763;

    /**
     * Stars 1 to 4 are consecutive at 2131232764 through 2131232767, so starN is 2131232763 plus
     * N.
     */
    public static final int ucomi_drawable_lottery_head_star1 = 2131232764;

    public static final int ucomi_drawable_lottery_head_star2 = 2131232765;

    public static final int ucomi_drawable_lottery_head_star3 = 2131232766;

    public static final int ucomi_drawable_lottery_head_star4 = 2131232767;

    /**
     * The plain prize item background precedes its _selected form because it is a prefix, giving
     * 2131232768 and 2131232769.
     */
    public static final int ucomi_drawable_lottery_prize_item_bg = 2131232768;

    public static final int ucomi_drawable_lottery_prize_item_bg_selected = 2131232769;

    public static final int ucomi_drawable_lottery_prize_phone = 2131232770;

    public static final int ucomi_drawable_lottery_prize_phone_bg_normle = 2131232771;

    public static final int ucomi_drawable_lottery_prize_phone_bg_selected = 2131232772;

    public static final int ucomi_drawable_lottery_result_bg = 2131232773;

    public static final int ucomi_drawable_lottery_start_normle = 2131232774;

    public static final int ucomi_drawable_main_bottom_shape = 2131232775;

    public static final int ucomi_drawable_match_like_txt_bg = 2131232776;

    public static final int ucomi_drawable_match_normal_icon = 2131232777;

    public static final int ucomi_drawable_match_selected_icon = 2131232778;

    public static final int ucomi_drawable_mb_msg_icon = 2131232779;

    public static final int ucomi_drawable_media_call_icon = 2131232780;

    public static final int ucomi_drawable_media_follow_icon = 2131232781;

    public static final int ucomi_drawable_media_followed_icon = 2131232782;

    public static final int ucomi_drawable_media_gradient_bg = 2131232783;

    public static final int ucomi_drawable_media_msg_icon = 2131232784;

    public static final int ucomi_drawable_media_video_play_icon = 2131232785;

    public static final int ucomi_drawable_media_vip_icon = 2131232786;

    public static final int ucomi_drawable_membership_bg = 2131232787;

    public static final int ucomi_drawable_membership_top_bg = 2131232788;

    public static final int ucomi_drawable_message_ads_logo = 2131232789;

    public static final int ucomi_drawable_msg_heart_icon = 2131232790;

    public static final int ucomi_drawable_msg_sendding_icon = 2131232791;

    /**
     * sending_status_failed sorts before sending_status_icon because f precedes i, giving
     * 2131232792 and 2131232793.
     */
    public static final int ucomi_drawable_msg_sending_status_failed = 2131232792;

    public static final int ucomi_drawable_msg_sending_status_icon = 2131232793;

    public static final int ucomi_drawable_oncall_bg = 2131232794;

    public static final int ucomi_drawable_online_call_icon = 2131232795;

    public static final int ucomi_drawable_open_coins_more_icon = 2131232796;

    public static final int ucomi_drawable_open_more_icon = 2131232797;

    public static final int ucomi_drawable_open_vip_more_icon = 2131232798;

    public static final int ucomi_drawable_pay_btn_bg = 2131232799;

    public static final int ucomi_drawable_pay_checkin_coin_icon = 2131232800;

    public static final int ucomi_drawable_pay_checkin_vip_icon = 2131232801;

    public static final int ucomi_drawable_pay_coin_icon = 2131232802;

    public static final int ucomi_drawable_pay_top_bg = 2131232803;

    public static final int ucomi_drawable_pay_vip_icon = 2131232804;

    /**
     * The ten pick_up frames use two-digit zero-padded suffixes, so text order and numeric order
     * agree. Frame N from 01 to 10 is 2131232804 plus N, which gives 2131232805 for 01 and
     * 2131232814 for 10.
     */
    public static final int ucomi_drawable_pick_up_01 = 2131232805;

    public static final int ucomi_drawable_pick_up_02 = 2131232806;

    public static final int ucomi_drawable_pick_up_03 = 2131232807;

    public static final int ucomi_drawable_pick_up_04 = 2131232808;

    public static final int ucomi_drawable_pick_up_05 = 2131232809;

    public static final int ucomi_drawable_pick_up_06 = 2131232810;

    public static final int ucomi_drawable_pick_up_07 = 2131232811;

    public static final int ucomi_drawable_pick_up_08 = 2131232812;

    public static final int ucomi_drawable_pick_up_09 = 2131232813;

    public static final int ucomi_drawable_pick_up_10 = 2131232814;

    public static final int ucomi_drawable_profile_ads_arrow_icon = 2131232815;

    public static final int ucomi_drawable_profile_arrow_right_icon = 2131232816;

    public static final int ucomi_drawable_profile_balance_icon = 2131232817;

    public static final int ucomi_drawable_profile_call_bg = 2131232818;

    public static final int ucomi_drawable_profile_call_icon = 2131232819;

    public static final int ucomi_drawable_profile_call_record_icon = 2131232820;

    public static final int ucomi_drawable_profile_camera_icon = 2131232821;

    public static final int ucomi_drawable_profile_closed_icon = 2131232822;

    public static final int ucomi_drawable_profile_coins_bg = 2131232823;

    public static final int ucomi_drawable_profile_defalut_bg = 2131232824;

    public static final int ucomi_drawable_profile_detail_bg = 2131232825;

    public static final int ucomi_drawable_profile_edit_icon = 2131232826;

    /**
     * follow_normal precedes follow_selected because n precedes s, giving 2131232827 and
     * 2131232828.
     */
    public static final int ucomi_drawable_profile_follow_normal_icon = 2131232827;

    public static final int ucomi_drawable_profile_follow_selected_icon = 2131232828;

    public static final int ucomi_drawable_profile_followed_bg = 2131232829;

    public static final int ucomi_drawable_profile_icon = 2131232830;

    /**
     * The back_b and back_w icons differ only in their last letter; b sorts first, so they take
     * 2131232831 and 2131232832.
     */
    public static final int ucomi_drawable_profile_icon_back_b = 2131232831;

    public static final int ucomi_drawable_profile_icon_back_w = 2131232832;

    public static final int ucomi_drawable_profile_icon_share_icon = 2131232833;

    public static final int ucomi_drawable_profile_like_icon = 2131232834;

    public static final int ucomi_drawable_profile_msg_icon = 2131232835;

    public static final int ucomi_drawable_profile_photo_wall_lock_icon = 2131232836;

    public static final int ucomi_drawable_profile_play_icon = 2131232837;

    public static final int ucomi_drawable_profile_selected = 2131232838;

    public static final int ucomi_drawable_profile_setting_icon = 2131232839;

    public static final int ucomi_drawable_profile_unfollow_bg = 2131232840;

    public static final int ucomi_drawable_profile_vip_icon = 2131232841;

    public static final int ucomi_drawable_prompt_bg = 2131232842;

    public static final int ucomi_drawable_prompt_dialog_closed_icon = 2131232843;

    public static final int ucomi_drawable_prompt_vip_bg = 2131232844;

    public static final int ucomi_drawable_rate_bg = 2131232845;

    public static final int ucomi_drawable_rate_star_normal = 2131232846;

    public static final int ucomi_drawable_rate_star_seleted = 2131232847;

    public static final int ucomi_drawable_recharge_common_icon = 2131232848;

    public static final int ucomi_drawable_recharge_first_bg = 2131232849;

    public static final int ucomi_drawable_recharge_first_icon = 2131232850;

    public static final int ucomi_drawable_recharge_prompt_coins_icon = 2131232851;

    public static final int ucomi_drawable_recharge_vip_coins_icon = 2131232852;

    public static final int ucomi_drawable_recoder_voice_icon = 2131232853;

    public static final int ucomi_drawable_recommend_place_holder = 2131232854;

    public static final int ucomi_drawable_red_tips = 2131232855;

    public static final int ucomi_drawable_reward_left_bg = 2131232856;

    public static final int ucomi_drawable_reward_right_bg = 2131232857;

    public static final int ucomi_drawable_search_icon = 2131232858;

    /**
     * down sorts before up, giving 2131232859 and 2131232860. The text indicator pair later
     * follows the same rule at 2131232870 and 2131232871.
     */
    public static final int ucomi_drawable_select_photo_down = 2131232859;

    public static final int ucomi_drawable_select_photo_up = 2131232860;

    public static final int ucomi_drawable_send_msg_normal_icon = 2131232861;

    public static final int ucomi_drawable_send_msg_seleted_icon = 2131232862;

    public static final int ucomi_drawable_shadow_background = 2131232863;

    public static final int ucomi_drawable_share_link_default_icon = 2131232864;

    public static final int ucomi_drawable_splash_background = 2131232865;

    public static final int ucomi_drawable_splash_logo = 2131232866;

    public static final int ucomi_drawable_super_vip_bg = 2131232867;

    public static final int ucomi_drawable_super_vip_top_icon = 2131232868;

    public static final int ucomi_drawable_take_it_bg = 2131232869;

    public static final int ucomi_drawable_text_indicator_down = 2131232870;

    public static final int ucomi_drawable_text_indicator_up = 2131232871;

    public static final int ucomi_drawable_toolbar_back_icon = 2131232872;

    public static final int ucomi_drawable_toolbar_vip_icon = 2131232873;

    public static final int ucomi_drawable_trans_icon = 2131232874;

    public static final int ucomi_drawable_user_login_logo = 2131232875;

    public static final int ucomi_drawable_user_vip_icon = 2131232876;

    public static final int ucomi_drawable_video_closed_icon = 2131232877;

    public static final int ucomi_drawable_video_pause_icon = 2131232878;

    public static final int ucomi_drawable_video_play = 2131232879;

    public static final int ucomi_drawable_video_play_icon = 2131232880;

    public static final int ucomi_drawable_vip_bg_anchor = 2131232881;

    public static final int ucomi_drawable_vip_confirm_bg = 2131232882;

    public static final int ucomi_drawable_vip_discount_bg = 2131232883;

    /**
     * dot_normal precedes dot_white_seleted because n precedes w, giving 2131232884 and
     * 2131232885.
     */
    public static final int ucomi_drawable_vip_dot_normal = 2131232884;

    public static final int ucomi_drawable_vip_dot_white_seleted = 2131232885;

    /**
     * Three sets of four numbered vip fields follow one another. head_icon comes first because h
     * precedes i, then icon, then logo. head_iconN is 2131232885 plus N, iconN is 2131232889 plus
     * N, and logoN is 2131232893 plus N, for N from 1 to 4.
     */
    public static final int ucomi_drawable_vip_head_icon1 = 2131232886;

    public static final int ucomi_drawable_vip_head_icon2 = 2131232887;

    public static final int ucomi_drawable_vip_head_icon3 = 2131232888;

    public static final int ucomi_drawable_vip_head_icon4 = 2131232889;

    public static final int ucomi_drawable_vip_icon1 = 2131232890;

    public static final int ucomi_drawable_vip_icon2 = 2131232891;

    public static final int ucomi_drawable_vip_icon3 = 2131232892;

    public static final int ucomi_drawable_vip_icon4 = 2131232893;

    public static final int ucomi_drawable_vip_logo1 = 2131232894;

    public static final int ucomi_drawable_vip_logo2 = 2131232895;

    public static final int ucomi_drawable_vip_logo3 = 2131232896;

    public static final int ucomi_drawable_vip_logo4 = 2131232897;

    /**
     * First ucomi_svg_ field. s sorts after d, so every ucomi_drawable_ value is lower than this
     * one, 2131232898.
     */
    public static final int ucomi_svg_chat_voice_play_1 = 2131232898;

    /**
     * Each numbered voice frame is followed by its _other form, and frame 3 also has _normal
     * forms. The order is 1, 1_other, 2, 2_other, 3, 3_normal, 3_other, 3_other_normal across
     * 2131232898 to 2131232905, because a bare name precedes every longer name that starts with
     * it.
     */
    public static final int ucomi_svg_chat_voice_play_1_other = 2131232899;

    public static final int ucomi_svg_chat_voice_play_2 = 2131232900;

    public static final int ucomi_svg_chat_voice_play_2_other = 2131232901;

    public static final int ucomi_svg_chat_voice_play_3 = 2131232902;

    public static final int ucomi_svg_chat_voice_play_3_normal = 2131232903;

    public static final int ucomi_svg_chat_voice_play_3_other = 2131232904;

    public static final int ucomi_svg_chat_voice_play_3_other_normal = 2131232905;

    public static final int ucomi_svg_daily_reward_check = 2131232906;

    public static final int ucomi_svg_daily_reward_lock = 2131232907;

    public static final int ucomi_svg_daily_reward_received = 2131232908;

    public static final int ucomi_svg_daily_reward_reminder_discount = 2131232909;

    public static final int ucomi_svg_daily_reward_success = 2131232910;

    /**
     * unlock and unlock_ differ only by a trailing underscore, yet they are separate fields with
     * separate values, 2131232911 and 2131232912. unlock_now_icon follows at 2131232913 because
     * the name ending in the bare underscore is its prefix.
     */
    public static final int ucomi_svg_daily_reward_unlock = 2131232911;

    public static final int ucomi_svg_daily_reward_unlock_ = 2131232912;

    public static final int ucomi_svg_daily_reward_unlock_now_icon = 2131232913;

    public static final int ucomi_svg_icon_chat_default_image = 2131232914;

    public static final int ucomi_svg_icon_chat_send_error = 2131232915;

    /**
     * hang_up precedes hang_up_s because it is a prefix, giving 2131232916 and 2131232917.
     */
    public static final int ucomi_svg_icon_phone_hang_up = 2131232916;

    public static final int ucomi_svg_icon_phone_hang_up_s = 2131232917;

    public static final int ucomi_svg_icon_switch_camera = 2131232918;

    public static final int ucomi_svg_icon_voice_1a = 2131232919;

    public static final int ucomi_svg_popup_bottom_arrow = 2131232920;

    /**
     * white_arrow_10 comes before white_arrow_3 and white_arrow_8 because 1 sorts before 3. The
     * values are 2131232921, 2131232922 and 2131232923.
     */
    public static final int ucomi_svg_white_arrow_10 = 2131232921;

    public static final int ucomi_svg_white_arrow_3 = 2131232922;

    public static final int ucomi_svg_white_arrow_8 = 2131232923;

    /**
     * The last three fields share the x_et_svg_ic_ prefix and hold 2131232924 through 2131232926,
     * the highest values here. That maximum is 16250721 below Integer.MAX_VALUE, 2147483647, so
     * every value fits in an int and is positive.
     */
    public static final int x_et_svg_ic_clear_24dp = 2131232924;

    /**
     * hide_password precedes show_password because h precedes s, giving 2131232925 and 2131232926.
     */
    public static final int x_et_svg_ic_hide_password_24dp = 2131232925;

    public static final int x_et_svg_ic_show_password_24dp = 2131232926;

    /**
     * The constructor is private and empty, so no code outside the class can create an instance.
     * With the final class modifier, the fields can only be reached statically through the class
     * name.
     */
    private R$drawable() {}
}
