/*
 * Holds integer IDs for drawable resources as named constants, one public static final int per
 * entry, so other code can name a resource instead of writing a raw number. Every value begins
 * with 0x7f08. Under the Android resource ID layout (a package byte, a type byte, then a 16-bit
 * entry index), that puts all 769 constants in the app package and in one resource type, and only
 * their low 16 bits differ. The names are in ASCII order and the values rise with them. The entry
 * indices skip in places, so an ID should be reached by its name rather than computed from a
 * neighbour.
 */
package com.rentalia.international;

/**
 * The class is final and holds only constants, so it cannot be subclassed. Each field is a static
 * final int set from a literal, which Java treats as a compile-time constant. The number is
 * therefore copied into every class that reads the field when that class is compiled. Changing a
 * value here does not reach already compiled callers until they are rebuilt as well.
 */
public final class R$drawable {
  /**
   * This is the lowest value in the class: 0x7f080041 is 2131230785 in decimal, that is 0x7f080000
   * (2131230720) plus entry index 0x41 (65). Entry indices 0 through 64 of this type have no
   * constant here. The top byte 0x7f is below 0x80, so the value is a positive int.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080041;

  public static final int abc_action_bar_item_background_material = 0x7f080042;

  public static final int abc_btn_borderless_material = 0x7f080043;

  public static final int abc_btn_check_material = 0x7f080044;

  public static final int abc_btn_check_material_anim = 0x7f080045;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080046;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080047;

  public static final int abc_btn_colored_material = 0x7f080048;

  public static final int abc_btn_default_mtrl_shape = 0x7f080049;

  public static final int abc_btn_radio_material = 0x7f08004a;

  public static final int abc_btn_radio_material_anim = 0x7f08004b;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08004c;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08004d;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08004e;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08004f;

  public static final int abc_cab_background_internal_bg = 0x7f080050;

  public static final int abc_cab_background_top_material = 0x7f080051;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080052;

  public static final int abc_control_background_material = 0x7f080053;

  public static final int abc_dialog_material_background = 0x7f080054;

  public static final int abc_edit_text_material = 0x7f080055;

  public static final int abc_ic_ab_back_material = 0x7f080056;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080057;

  public static final int abc_ic_clear_material = 0x7f080058;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080059;

  public static final int abc_ic_go_search_api_material = 0x7f08005a;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08005b;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08005c;

  public static final int abc_ic_menu_overflow_material = 0x7f08005d;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08005e;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08005f;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080060;

  public static final int abc_ic_search_api_material = 0x7f080061;

  public static final int abc_ic_voice_search_api_material = 0x7f080062;

  public static final int abc_item_background_holo_dark = 0x7f080063;

  public static final int abc_item_background_holo_light = 0x7f080064;

  public static final int abc_list_divider_material = 0x7f080065;

  public static final int abc_list_divider_mtrl_alpha = 0x7f080066;

  public static final int abc_list_focused_holo = 0x7f080067;

  public static final int abc_list_longpressed_holo = 0x7f080068;

  public static final int abc_list_pressed_holo_dark = 0x7f080069;

  public static final int abc_list_pressed_holo_light = 0x7f08006a;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f08006b;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f08006c;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f08006d;

  public static final int abc_list_selector_disabled_holo_light = 0x7f08006e;

  public static final int abc_list_selector_holo_dark = 0x7f08006f;

  public static final int abc_list_selector_holo_light = 0x7f080070;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080071;

  public static final int abc_popup_background_mtrl_mult = 0x7f080072;

  public static final int abc_ratingbar_indicator_material = 0x7f080073;

  public static final int abc_ratingbar_material = 0x7f080074;

  public static final int abc_ratingbar_small_material = 0x7f080075;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080076;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080077;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080078;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080079;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f08007a;

  public static final int abc_seekbar_thumb_material = 0x7f08007b;

  public static final int abc_seekbar_tick_mark_material = 0x7f08007c;

  public static final int abc_seekbar_track_material = 0x7f08007d;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f08007e;

  public static final int abc_spinner_textfield_background_material = 0x7f08007f;

  public static final int abc_star_black_48dp = 0x7f080080;

  public static final int abc_star_half_black_48dp = 0x7f080081;

  public static final int abc_switch_thumb_material = 0x7f080082;

  public static final int abc_switch_track_mtrl_alpha = 0x7f080083;

  public static final int abc_tab_indicator_material = 0x7f080084;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080085;

  public static final int abc_text_cursor_material = 0x7f080086;

  public static final int abc_text_select_handle_left_mtrl = 0x7f080087;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f080088;

  public static final int abc_text_select_handle_right_mtrl = 0x7f080089;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f08008a;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f08008b;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08008c;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08008d;

  public static final int abc_textfield_search_material = 0x7f08008e;

  /**
   * This field ends a consecutive run that starts at the first field. Its 79 constants cover
   * indices 0x41 to 0x8f (65 to 143), and 143 − 65 + 1 = 79, so no index inside that range is
   * skipped.
   */
  public static final int abc_vector_test = 0x7f08008f;

  /**
   * The value jumps from 0x7f08008f to 0x7f0800d9 here, a difference of 0x4a (74), so 73 entry
   * indices between the two have no constant in this class. Adding 1 to the previous ID does not
   * give this one.
   */
  public static final int avd_hide_password = 0x7f0800d9;

  public static final int avd_show_password = 0x7f0800da;

  public static final int balance_toolbar_coin_icon = 0x7f0800db;

  public static final int btn_checkbox_checked_mtrl = 0x7f0800dc;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800dd;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f0800de;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800df;

  public static final int btn_radio_off_mtrl = 0x7f0800e0;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800e1;

  public static final int btn_radio_on_mtrl = 0x7f0800e2;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800e3;

  /**
   * Another jump, from 0x7f0800e3 to 0x7f08010f: 0x10f − 0xe3 = 44, which leaves 43 indices
   * without a field here.
   */
  public static final int design_fab_background = 0x7f08010f;

  public static final int design_ic_visibility = 0x7f080110;

  public static final int design_ic_visibility_off = 0x7f080111;

  public static final int design_password_eye = 0x7f080112;

  public static final int design_snackbar_background = 0x7f080113;

  /**
   * This is the largest jump in the class, from 0x7f080113 (index 275) to 0x7f08058d (index 1421),
   * so the 1145 indices in between have no constant here.
   */
  public static final int h5_auv_back_icon = 0x7f08058d;

  /**
   * Small gaps continue through this block. From 0x58d to 0x598 skips 10 indices, from 0x598 to
   * 0x59b skips 2, and from 0x59b to 0x59d skips 1. After that the indices run consecutively to
   * 0x5a3.
   */
  public static final int ic_clock_black_24dp = 0x7f080598;

  public static final int ic_keyboard_black_24dp = 0x7f08059b;

  public static final int ic_m3_chip_check = 0x7f08059d;

  public static final int ic_m3_chip_checked_circle = 0x7f08059e;

  public static final int ic_m3_chip_close = 0x7f08059f;

  public static final int ic_mtrl_checked_circle = 0x7f0805a0;

  public static final int ic_mtrl_chip_checked_black = 0x7f0805a1;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0805a2;

  public static final int ic_mtrl_chip_close_circle = 0x7f0805a3;

  /**
   * From 0x7f0805a3 to 0x7f0805d6 the index rises by 51, skipping 50. The next field then skips
   * three more indices (0x5d7 to 0x5d9) before a run of 17 consecutive indices from 0x5da to
   * 0x5ea.
   */
  public static final int m3_appbar_background = 0x7f0805d6;

  public static final int m3_popupmenu_background_overlay = 0x7f0805da;

  public static final int m3_radiobutton_ripple = 0x7f0805db;

  public static final int m3_selection_control_ripple = 0x7f0805dc;

  public static final int m3_tabs_background = 0x7f0805dd;

  public static final int m3_tabs_line_indicator = 0x7f0805de;

  public static final int m3_tabs_rounded_line_indicator = 0x7f0805df;

  public static final int m3_tabs_transparent_background = 0x7f0805e0;

  public static final int material_cursor_drawable = 0x7f0805e1;

  public static final int material_ic_calendar_black_24dp = 0x7f0805e2;

  public static final int material_ic_clear_black_24dp = 0x7f0805e3;

  public static final int material_ic_edit_black_24dp = 0x7f0805e4;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0805e5;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0805e6;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0805e7;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0805e8;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0805e9;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0805ea;

  /**
   * From 0x7f0805ea to 0x7f080601 skips 22 indices. Inside the mtrl_ group that follows, 0x605 to
   * 0x609 skips three indices and 0x609 to 0x60b skips one.
   */
  public static final int mtrl_dialog_background = 0x7f080601;

  public static final int mtrl_dropdown_arrow = 0x7f080602;

  public static final int mtrl_ic_arrow_drop_down = 0x7f080603;

  public static final int mtrl_ic_arrow_drop_up = 0x7f080604;

  public static final int mtrl_ic_cancel = 0x7f080605;

  public static final int mtrl_ic_error = 0x7f080609;

  public static final int mtrl_navigation_bar_item_background = 0x7f08060b;

  public static final int mtrl_popupmenu_background = 0x7f08060c;

  public static final int mtrl_popupmenu_background_overlay = 0x7f08060d;

  /**
   * From 0x7f08060d to 0x7f08061a skips 12 indices. From this field the values are consecutive
   * through 0x627 on notify_panel_notification_icon_bg: 14 constants for 14 indices.
   */
  public static final int mtrl_tabs_default_indicator = 0x7f08061a;

  public static final int navigation_empty_icon = 0x7f08061b;

  public static final int notification_action_background = 0x7f08061c;

  public static final int notification_bg = 0x7f08061d;

  public static final int notification_bg_low = 0x7f08061e;

  public static final int notification_bg_low_normal = 0x7f08061f;

  public static final int notification_bg_low_pressed = 0x7f080620;

  public static final int notification_bg_normal = 0x7f080621;

  public static final int notification_bg_normal_pressed = 0x7f080622;

  public static final int notification_icon_background = 0x7f080623;

  public static final int notification_template_icon_bg = 0x7f080624;

  public static final int notification_template_icon_low_bg = 0x7f080625;

  public static final int notification_tile_bg = 0x7f080626;

  public static final int notify_panel_notification_icon_bg = 0x7f080627;

  /**
   * Index 0x628 is skipped here. The next two fields follow consecutively, then 0x62c to 0x631
   * skips four indices.
   */
  public static final int prompt_dialog_icon = 0x7f080629;

  public static final int prompt_dialog_more_icon = 0x7f08062a;

  public static final int remaining_bg = 0x7f08062b;

  public static final int remaining_icon = 0x7f08062c;

  /**
   * From this field to the last one the indices are consecutive. The 619 constants cover 0x631 to
   * 0x89b (1585 to 2203), and 2203 − 1585 + 1 = 619, so within that span any ID plus one is the
   * next field's ID.
   */
  public static final int test_level_drawable = 0x7f080631;

  public static final int tooltip_frame_dark = 0x7f080632;

  public static final int tooltip_frame_light = 0x7f080633;

  /**
   * First of the names that start with ucomi_. Within this group, as above, names sort by
   * character code, not by the numbers written in them, and the IDs follow that order.
   */
  public static final int ucomi_dra_award_progress = 0x7f080634;

  public static final int ucomi_dra_award_progress_bar = 0x7f080635;

  public static final int ucomi_dra_bg_alertbutton_bottom = 0x7f080636;

  public static final int ucomi_dra_bg_alertbutton_left = 0x7f080637;

  public static final int ucomi_dra_bg_alertbutton_none = 0x7f080638;

  public static final int ucomi_dra_bg_alertbutton_right = 0x7f080639;

  public static final int ucomi_dra_bg_alertview_alert = 0x7f08063a;

  public static final int ucomi_dra_bg_anchor = 0x7f08063b;

  public static final int ucomi_dra_bg_circle_black_40p = 0x7f08063c;

  public static final int ucomi_dra_bg_circle_ff008e = 0x7f08063d;

  public static final int ucomi_dra_bg_circle_ff4d4d = 0x7f08063e;

  public static final int ucomi_dra_bg_circle_white = 0x7f08063f;

  public static final int ucomi_dra_bg_circle_white_40p = 0x7f080640;

  public static final int ucomi_dra_bg_matching = 0x7f080641;

  public static final int ucomi_dra_bg_video_play_btm = 0x7f080642;

  public static final int ucomi_dra_bg_video_play_top = 0x7f080643;

  public static final int ucomi_dra_btm_btn_bg = 0x7f080644;

  public static final int ucomi_dra_btn_disable_select = 0x7f080645;

  public static final int ucomi_dra_btn_enable_select = 0x7f080646;

  public static final int ucomi_dra_btn_select = 0x7f080647;

  public static final int ucomi_dra_chat_call_pick_up_animation = 0x7f080648;

  public static final int ucomi_dra_chat_play_voice_animation = 0x7f080649;

  public static final int ucomi_dra_chat_play_voice_animation_other = 0x7f08064a;

  public static final int ucomi_dra_check_box_remind = 0x7f08064b;

  public static final int ucomi_dra_circle_progressbar = 0x7f08064c;

  public static final int ucomi_dra_common_btn = 0x7f08064d;

  public static final int ucomi_dra_common_btn_disablel = 0x7f08064e;

  public static final int ucomi_dra_common_btn_normal = 0x7f08064f;

  public static final int ucomi_dra_common_btn_selected = 0x7f080650;

  public static final int ucomi_dra_common_button_effect = 0x7f080651;

  public static final int ucomi_dra_corners10dp_f6f6fa = 0x7f080652;

  public static final int ucomi_dra_corners10dp_graditen_ff4d4d_ff4dfb = 0x7f080653;

  public static final int ucomi_dra_corners10dp_white = 0x7f080654;

  public static final int ucomi_dra_corners12dp_303035 = 0x7f080655;

  public static final int ucomi_dra_corners12dp_3e3e4a_bottom = 0x7f080656;

  public static final int ucomi_dra_corners12dp_5a5ada = 0x7f080657;

  public static final int ucomi_dra_corners12dp_884dff_bottom = 0x7f080658;

  public static final int ucomi_dra_corners12dp_f6f6f6_bottom = 0x7f080659;

  public static final int ucomi_dra_corners12dp_f6f6fa_bottom = 0x7f08065a;

  public static final int ucomi_dra_corners12dp_ff4dfb_bottom = 0x7f08065b;

  public static final int ucomi_dra_corners12dp_fff4dc = 0x7f08065c;

  public static final int ucomi_dra_corners12dp_stroke_4dp_884dff = 0x7f08065d;

  public static final int ucomi_dra_corners12dp_stroke_4dp_f6f6fa = 0x7f08065e;

  public static final int ucomi_dra_corners12dp_stroke_4dp_f6f6fa_white = 0x7f08065f;

  public static final int ucomi_dra_corners12dp_stroke_4dp_ff4d5b = 0x7f080660;

  public static final int ucomi_dra_corners12dp_top_white = 0x7f080661;

  public static final int ucomi_dra_corners12dp_white = 0x7f080662;

  public static final int ucomi_dra_corners12dp_white10p = 0x7f080663;

  public static final int ucomi_dra_corners12dp_white_stroke_2dp_ffc256 = 0x7f080664;

  /**
   * Example of character ordering: corners135dp sorts after corners12dp because the third digit
   * compares 3 against 2. So 0x7f080665 here directly follows 0x7f080664 on the last corners12dp
   * entry.
   */
  public static final int ucomi_dra_corners135dp_black80p = 0x7f080665;

  public static final int ucomi_dra_corners135dp_white_20p = 0x7f080666;

  /**
   * corners13dp comes after corners135dp because '5' (0x35) sorts before 'd' (0x64). The
   * two-corner-digit name therefore gets the higher ID, 0x7f080667.
   */
  public static final int ucomi_dra_corners13dp_back_40p = 0x7f080667;

  public static final int ucomi_dra_corners14dp_141419_40p = 0x7f080668;

  public static final int ucomi_dra_corners14dp_black_40p = 0x7f080669;

  public static final int ucomi_dra_corners14dp_black_80p = 0x7f08066a;

  public static final int ucomi_dra_corners14dp_f1f1f7 = 0x7f08066b;

  public static final int ucomi_dra_corners14dp_ffd07c = 0x7f08066c;

  public static final int ucomi_dra_corners14dp_prompt_vip_tips_bg = 0x7f08066d;

  public static final int ucomi_dra_corners14dp_white10p = 0x7f08066e;

  public static final int ucomi_dra_corners14dp_white80p = 0x7f08066f;

  public static final int ucomi_dra_corners15dp_black80 = 0x7f080670;

  public static final int ucomi_dra_corners16dp_161419 = 0x7f080671;

  public static final int ucomi_dra_corners16dp_33fbe4ff_bottom = 0x7f080672;

  public static final int ucomi_dra_corners16dp_6244ff = 0x7f080673;

  public static final int ucomi_dra_corners16dp_black60p = 0x7f080674;

  public static final int ucomi_dra_corners16dp_common_bg = 0x7f080675;

  public static final int ucomi_dra_corners16dp_f2f2f2 = 0x7f080676;

  public static final int ucomi_dra_corners16dp_f6f6f6 = 0x7f080677;

  public static final int ucomi_dra_corners16dp_ff2e8c = 0x7f080678;

  public static final int ucomi_dra_corners16dp_ff3b7d = 0x7f080679;

  public static final int ucomi_dra_corners16dp_ff4d4d = 0x7f08067a;

  public static final int ucomi_dra_corners16dp_ff4d80_bottom = 0x7f08067b;

  public static final int ucomi_dra_corners16dp_graded_e4274e_df27e4 = 0x7f08067c;

  public static final int ucomi_dra_corners16dp_graded_ff4d4d_ff4dfb = 0x7f08067d;

  public static final int ucomi_dra_corners16dp_gradient_682fff_d930ff = 0x7f08067e;

  public static final int ucomi_dra_corners16dp_gradient_e3ff4f_3efeff = 0x7f08067f;

  public static final int ucomi_dra_corners16dp_pay_send = 0x7f080680;

  public static final int ucomi_dra_corners16dp_stroke_2dp_ff4d5b = 0x7f080681;

  public static final int ucomi_dra_corners16dp_stroke_4dp_ff4d5b = 0x7f080682;

  public static final int ucomi_dra_corners16dp_white = 0x7f080683;

  public static final int ucomi_dra_corners16dp_white5p_stroke_1px_white20p = 0x7f080684;

  public static final int ucomi_dra_corners16dp_white_stroke_2dp_ffc256 = 0x7f080685;

  public static final int ucomi_dra_corners18dp_5050d5 = 0x7f080686;

  public static final int ucomi_dra_corners18dp_black40p = 0x7f080687;

  public static final int ucomi_dra_corners18dp_black60p = 0x7f080688;

  public static final int ucomi_dra_corners18dp_f6f6f6 = 0x7f080689;

  public static final int ucomi_dra_corners18dp_f6f6fa = 0x7f08068a;

  public static final int ucomi_dra_corners18dp_f7f7fa10p = 0x7f08068b;

  public static final int ucomi_dra_corners18dp_stroke_1dp_c7c7c7 = 0x7f08068c;

  public static final int ucomi_dra_corners18dp_stroke_2dp_white = 0x7f08068d;

  public static final int ucomi_dra_corners20dp_common_bg = 0x7f08068e;

  public static final int ucomi_dra_corners20dp_ffcf23_except_right_bottom = 0x7f08068f;

  public static final int ucomi_dra_corners20dp_white10p = 0x7f080690;

  public static final int ucomi_dra_corners20dp_white_except_left_bottom_stroke_6d = 0x7f080691;

  public static final int ucomi_dra_corners20dp_white_except_right_bottom_stroke_6d = 0x7f080692;

  public static final int ucomi_dra_corners22dp_f8f8f810p = 0x7f080693;

  public static final int ucomi_dra_corners22dp_top_2b1a40 = 0x7f080694;

  public static final int ucomi_dra_corners22dp_white15p = 0x7f080695;

  public static final int ucomi_dra_corners24dp_4b0081_bottom = 0x7f080696;

  public static final int ucomi_dra_corners24dp_884dff = 0x7f080697;

  public static final int ucomi_dra_corners24dp_black20p = 0x7f080698;

  public static final int ucomi_dra_corners24dp_black40p = 0x7f080699;

  public static final int ucomi_dra_corners24dp_common_bg = 0x7f08069a;

  public static final int ucomi_dra_corners24dp_f6f6fa = 0x7f08069b;

  public static final int ucomi_dra_corners24dp_ff3052 = 0x7f08069c;

  public static final int ucomi_dra_corners24dp_ffd422_ff9b12 = 0x7f08069d;

  public static final int ucomi_dra_corners24dp_first_recharge_tips_bg = 0x7f08069e;

  public static final int ucomi_dra_corners24dp_graditen_7a5ada_5a5da = 0x7f08069f;

  public static final int ucomi_dra_corners24dp_graditen_ff4d4d_f83e63 = 0x7f0806a0;

  public static final int ucomi_dra_corners24dp_graditen_ff4d4d_ff4dfb = 0x7f0806a1;

  public static final int ucomi_dra_corners24dp_graditen_ffe6c1_fdc47d = 0x7f0806a2;

  public static final int ucomi_dra_corners24dp_msg_me_bg = 0x7f0806a3;

  public static final int ucomi_dra_corners24dp_msg_me_bg_rtl = 0x7f0806a4;

  public static final int ucomi_dra_corners24dp_msg_ta_bg = 0x7f0806a5;

  public static final int ucomi_dra_corners24dp_msg_ta_bg_rtl = 0x7f0806a6;

  public static final int ucomi_dra_corners24dp_region_on_background = 0x7f0806a7;

  public static final int ucomi_dra_corners24dp_stroke_1px_white20p = 0x7f0806a8;

  public static final int ucomi_dra_corners24dp_stroke_2dp_white = 0x7f0806a9;

  public static final int ucomi_dra_corners24dp_white = 0x7f0806aa;

  public static final int ucomi_dra_corners24dp_white10p = 0x7f0806ab;

  public static final int ucomi_dra_corners24dp_white5p_stroke_1px_white20p = 0x7f0806ac;

  public static final int ucomi_dra_corners28dp_7a5ada_5a5ada = 0x7f0806ad;

  public static final int ucomi_dra_corners28dp_ff3052_ff2fcf = 0x7f0806ae;

  public static final int ucomi_dra_corners28dp_ff9b89_f68d1f = 0x7f0806af;

  public static final int ucomi_dra_corners28dp_vip_price_bg = 0x7f0806b0;

  public static final int ucomi_dra_corners30dp_5a5ada = 0x7f0806b1;

  public static final int ucomi_dra_corners30dp_5a5ada10_stroke_1dp_5a5ada = 0x7f0806b2;

  public static final int ucomi_dra_corners30dp_graditen_c03cff_603bff = 0x7f0806b3;

  public static final int ucomi_dra_corners30dp_graditen_ff1eee_ff592e = 0x7f0806b4;

  public static final int ucomi_dra_corners30dp_graditen_ff2fcf_ff3052 = 0x7f0806b5;

  public static final int ucomi_dra_corners30dp_stroke_1dp_5a5ada = 0x7f0806b6;

  public static final int ucomi_dra_corners30dp_white = 0x7f0806b7;

  public static final int ucomi_dra_corners32dp_black60 = 0x7f0806b8;

  public static final int ucomi_dra_corners32dp_common_bg = 0x7f0806b9;

  public static final int ucomi_dra_corners32dp_f6f6fa = 0x7f0806ba;

  public static final int ucomi_dra_corners32dp_fffdfd = 0x7f0806bb;

  public static final int ucomi_dra_corners32dp_graditen_7a5ada_5a5da = 0x7f0806bc;

  public static final int ucomi_dra_corners32dp_stroke_2dp_white = 0x7f0806bd;

  public static final int ucomi_dra_corners36dp_black60p = 0x7f0806be;

  public static final int ucomi_dra_corners36dp_graditen_ffd422_ff9b12 = 0x7f0806bf;

  public static final int ucomi_dra_corners36dp_vip_gradient_background = 0x7f0806c0;

  public static final int ucomi_dra_corners38dp_18ab31 = 0x7f0806c1;

  public static final int ucomi_dra_corners38dp_common_bg = 0x7f0806c2;

  public static final int ucomi_dra_corners38dp_ff4d4d = 0x7f0806c3;

  /**
   * corners3dp_black20 at 0x6c4 follows corners38dp_ff4d4d at 0x6c3 because '8' sorts before 'd'.
   * For the same reason the corners30dp, corners32dp and corners36dp entries all received lower
   * IDs than this one.
   */
  public static final int ucomi_dra_corners3dp_black20 = 0x7f0806c4;

  public static final int ucomi_dra_corners3dp_ff3063 = 0x7f0806c5;

  public static final int ucomi_dra_corners3dp_ffaa19 = 0x7f0806c6;

  public static final int ucomi_dra_corners3dp_white = 0x7f0806c7;

  public static final int ucomi_dra_corners4dp_5a5ada = 0x7f0806c8;

  public static final int ucomi_dra_corners4dp_black40p = 0x7f0806c9;

  public static final int ucomi_dra_corners4dp_e4_stroke = 0x7f0806ca;

  public static final int ucomi_dra_corners4dp_end_white_20p = 0x7f0806cb;

  public static final int ucomi_dra_corners6dp_f6f6f6 = 0x7f0806cc;

  public static final int ucomi_dra_corners6dp_stroke_1dp_f1c893 = 0x7f0806cd;

  public static final int ucomi_dra_corners8dp_1f1f24 = 0x7f0806ce;

  public static final int ucomi_dra_corners8dp_1f1f24_stork_4dp_white = 0x7f0806cf;

  public static final int ucomi_dra_corners8dp_black40p = 0x7f0806d0;

  public static final int ucomi_dra_corners8dp_black80p = 0x7f0806d1;

  public static final int ucomi_dra_corners8dp_f6f6f6 = 0x7f0806d2;

  public static final int ucomi_dra_corners8dp_ff2e8c = 0x7f0806d3;

  public static final int ucomi_dra_corners8dp_graditen_ff9b89_f68d1f = 0x7f0806d4;

  public static final int ucomi_dra_corners8dp_white10p = 0x7f0806d5;

  public static final int ucomi_dra_corners8dp_white_20p = 0x7f0806d6;

  public static final int ucomi_dra_cursor_primary_color = 0x7f0806d7;

  public static final int ucomi_dra_daily_reward_corners24dp_btn_bg_selector = 0x7f0806d8;

  public static final int ucomi_dra_daily_reward_corners24dp_graditen_ff4d4d_f83e63 = 0x7f0806d9;

  public static final int ucomi_dra_daily_reward_corners30dp_btn_bg_selector = 0x7f0806da;

  public static final int ucomi_dra_daily_reward_corners30dp_graditen_ff2fcf_ff3052 = 0x7f0806db;

  public static final int ucomi_dra_daily_reward_corners36dp_black60p = 0x7f0806dc;

  public static final int ucomi_dra_daily_reward_dialog_bg = 0x7f0806dd;

  public static final int ucomi_dra_divider_4dp = 0x7f0806de;

  public static final int ucomi_dra_divider_5dp = 0x7f0806df;

  public static final int ucomi_dra_dot_white = 0x7f0806e0;

  public static final int ucomi_dra_feed_video_player_bottom_progress = 0x7f0806e1;

  public static final int ucomi_dra_fill_gender_female_background_seletor = 0x7f0806e2;

  public static final int ucomi_dra_fill_gender_female_seletor = 0x7f0806e3;

  public static final int ucomi_dra_fill_gender_male_background_seletor = 0x7f0806e4;

  public static final int ucomi_dra_fill_gender_male_seletor = 0x7f0806e5;

  public static final int ucomi_dra_gradient_can_vip_shape = 0x7f0806e6;

  public static final int ucomi_dra_gradient_circle_ea29ff_6d2eff = 0x7f0806e7;

  public static final int ucomi_dra_gradient_conners24dp_first_recharge_bg = 0x7f0806e8;

  public static final int ucomi_dra_gradient_conners24dp_solid_black30_stroke_white30 = 0x7f0806e9;

  public static final int ucomi_dra_gradient_conners28dp_ff4d4d_ff4dfb = 0x7f0806ea;

  public static final int ucomi_dra_gradient_conners28dp_ffc091_ffe9d9 = 0x7f0806eb;

  public static final int ucomi_dra_gradient_corners66dp_circle_ff2fcf_ff3052 = 0x7f0806ec;

  public static final int ucomi_dra_gradient_de3ef7_0e74ef = 0x7f0806ed;

  public static final int ucomi_dra_gradient_gender_female = 0x7f0806ee;

  public static final int ucomi_dra_gradient_gender_male = 0x7f0806ef;

  public static final int ucomi_dra_gradient_media_vip_bg = 0x7f0806f0;

  public static final int ucomi_dra_home_bar_selector = 0x7f0806f1;

  public static final int ucomi_dra_ic_camera_flash = 0x7f0806f2;

  public static final int ucomi_dra_image_preview_selected = 0x7f0806f3;

  public static final int ucomi_dra_indicator_shape_bg = 0x7f0806f4;

  public static final int ucomi_dra_layer_list_rating_bar = 0x7f0806f5;

  public static final int ucomi_dra_match_bar_selector = 0x7f0806f6;

  public static final int ucomi_dra_meida_follow_seletor = 0x7f0806f7;

  public static final int ucomi_dra_msg_bar_selector = 0x7f0806f8;

  public static final int ucomi_dra_next_seletor = 0x7f0806f9;

  public static final int ucomi_dra_oval_e5 = 0x7f0806fa;

  public static final int ucomi_dra_oval_gradient_ff1eee_ff592e = 0x7f0806fb;

  public static final int ucomi_dra_oval_white_d9 = 0x7f0806fc;

  public static final int ucomi_dra_panel_bg_white = 0x7f0806fd;

  public static final int ucomi_dra_panel_gift_bg = 0x7f0806fe;

  public static final int ucomi_dra_profile_bar_selector = 0x7f0806ff;

  public static final int ucomi_dra_profile_followed_bg = 0x7f080700;

  public static final int ucomi_dra_profile_followed_icon_seletor = 0x7f080701;

  public static final int ucomi_dra_ripple_bg_white = 0x7f080702;

  public static final int ucomi_dra_selector_call_notify_pick_up = 0x7f080703;

  public static final int ucomi_dra_selector_checkbox = 0x7f080704;

  public static final int ucomi_dra_send_msg_selector = 0x7f080705;

  public static final int ucomi_dra_start_bg_match_animation = 0x7f080706;

  public static final int ucomi_dra_top_roundcorner_page_bg = 0x7f080707;

  public static final int ucomi_dra_video_player_bottom_progress = 0x7f080708;

  public static final int ucomi_dra_video_player_bottom_seek_progress = 0x7f080709;

  public static final int ucomi_dra_video_player_bottom_seek_thumb = 0x7f08070a;

  /**
   * The prefix changes here from ucomi_dra_ to ucomi_drawable_, and the ucomi_dra_ names sort
   * first because '_' (0x5f) is below 'w' (0x77). The index simply continues from 0x70a to 0x70b.
   */
  public static final int ucomi_drawable_adapter_busy_icon = 0x7f08070b;

  public static final int ucomi_drawable_adapter_offline_icon = 0x7f08070c;

  public static final int ucomi_drawable_adapter_online_icon = 0x7f08070d;

  public static final int ucomi_drawable_ads_award_bg = 0x7f08070e;

  public static final int ucomi_drawable_ads_content_icon = 0x7f08070f;

  public static final int ucomi_drawable_ads_logo = 0x7f080710;

  public static final int ucomi_drawable_app_unit_icon = 0x7f080711;

  public static final int ucomi_drawable_appbar_video_icon = 0x7f080712;

  public static final int ucomi_drawable_arrow_down = 0x7f080713;

  public static final int ucomi_drawable_award_bt_bg = 0x7f080714;

  public static final int ucomi_drawable_award_call_icon = 0x7f080715;

  public static final int ucomi_drawable_award_info_oncall_icon = 0x7f080716;

  public static final int ucomi_drawable_award_main_pg_icon = 0x7f080717;

  public static final int ucomi_drawable_award_recharge_icon = 0x7f080718;

  public static final int ucomi_drawable_balance_discount_bg = 0x7f080719;

  public static final int ucomi_drawable_balance_item_icon = 0x7f08071a;

  /**
   * The unsuffixed balance_item_icon at 0x71a sorts ahead of its numbered siblings, because a name
   * that is a prefix of another sorts first. icon1 through icon5 then take 0x71b to 0x71f in
   * suffix order.
   */
  public static final int ucomi_drawable_balance_item_icon1 = 0x7f08071b;

  public static final int ucomi_drawable_balance_item_icon2 = 0x7f08071c;

  public static final int ucomi_drawable_balance_item_icon3 = 0x7f08071d;

  public static final int ucomi_drawable_balance_item_icon4 = 0x7f08071e;

  public static final int ucomi_drawable_balance_item_icon5 = 0x7f08071f;

  public static final int ucomi_drawable_balance_me_bg = 0x7f080720;

  public static final int ucomi_drawable_balance_top_background = 0x7f080721;

  public static final int ucomi_drawable_bg_experience_card = 0x7f080722;

  public static final int ucomi_drawable_bg_gift_item_big = 0x7f080723;

  public static final int ucomi_drawable_bg_gift_item_middle = 0x7f080724;

  public static final int ucomi_drawable_bg_gift_item_normal = 0x7f080725;

  public static final int ucomi_drawable_bg_gift_selected = 0x7f080726;

  public static final int ucomi_drawable_bg_hangup_confirm = 0x7f080727;

  public static final int ucomi_drawable_bg_match_desc = 0x7f080728;

  public static final int ucomi_drawable_bg_page_common_fuzzy = 0x7f080729;

  public static final int ucomi_drawable_bg_start_match = 0x7f08072a;

  public static final int ucomi_drawable_btn_selected = 0x7f08072b;

  public static final int ucomi_drawable_btn_unselected = 0x7f08072c;

  public static final int ucomi_drawable_call_from_icon = 0x7f08072d;

  public static final int ucomi_drawable_call_icon = 0x7f08072e;

  public static final int ucomi_drawable_call_record_bg = 0x7f08072f;

  public static final int ucomi_drawable_call_record_icon = 0x7f080730;

  public static final int ucomi_drawable_call_to_icon = 0x7f080731;

  public static final int ucomi_drawable_call_vip_call_bg = 0x7f080732;

  public static final int ucomi_drawable_charge_coins_icon = 0x7f080733;

  public static final int ucomi_drawable_charge_discount_bg = 0x7f080734;

  public static final int ucomi_drawable_chat_btn_play = 0x7f080735;

  public static final int ucomi_drawable_chat_busy_icon = 0x7f080736;

  public static final int ucomi_drawable_chat_emoji_icon = 0x7f080737;

  public static final int ucomi_drawable_chat_lock = 0x7f080738;

  public static final int ucomi_drawable_chat_offline_icon = 0x7f080739;

  public static final int ucomi_drawable_chat_online_icon = 0x7f08073a;

  public static final int ucomi_drawable_chat_top_call_icon = 0x7f08073b;

  public static final int ucomi_drawable_chat_top_gradient_bg = 0x7f08073c;

  public static final int ucomi_drawable_checkbox_checked = 0x7f08073d;

  public static final int ucomi_drawable_checkbox_normal = 0x7f08073e;

  public static final int ucomi_drawable_checkin_bg = 0x7f08073f;

  public static final int ucomi_drawable_closed_x_icon = 0x7f080740;

  public static final int ucomi_drawable_common_back_icon = 0x7f080741;

  public static final int ucomi_drawable_common_closed_circle_icon = 0x7f080742;

  public static final int ucomi_drawable_cover_vip_collect_bg = 0x7f080743;

  public static final int ucomi_drawable_curve_indictor_icon = 0x7f080744;

  public static final int ucomi_drawable_custom_service_icon = 0x7f080745;

  public static final int ucomi_drawable_daily_get_premium_gift = 0x7f080746;

  public static final int ucomi_drawable_daily_reward_close = 0x7f080747;

  public static final int ucomi_drawable_daily_reward_dialog_title_bg = 0x7f080748;

  public static final int ucomi_drawable_daily_reward_enter = 0x7f080749;

  public static final int ucomi_drawable_daily_reward_get_premium_dialog_icon = 0x7f08074a;

  public static final int ucomi_drawable_daily_reward_item_get_reward_dialog_bg = 0x7f08074b;

  public static final int ucomi_drawable_daily_reward_item_get_reward_dialog_bg2 = 0x7f08074c;

  public static final int ucomi_drawable_daily_reward_item_get_reward_dialog_bg3 = 0x7f08074d;

  public static final int ucomi_drawable_daily_reward_item_left = 0x7f08074e;

  public static final int ucomi_drawable_daily_reward_item_reward_icon_coins = 0x7f08074f;

  public static final int ucomi_drawable_daily_reward_item_reward_icon_coins_3 = 0x7f080750;

  public static final int ucomi_drawable_daily_reward_item_reward_icon_coins_big = 0x7f080751;

  public static final int ucomi_drawable_daily_reward_item_reward_icon_vips = 0x7f080752;

  public static final int ucomi_drawable_daily_reward_item_reward_icon_vips_big = 0x7f080753;

  public static final int ucomi_drawable_daily_reward_item_reward_icon_vips_huge = 0x7f080754;

  public static final int ucomi_drawable_daily_reward_item_right = 0x7f080755;

  public static final int ucomi_drawable_daily_reward_paid_check = 0x7f080756;

  public static final int ucomi_drawable_daily_reward_reminder_to_buy_bg = 0x7f080757;

  public static final int ucomi_drawable_defalut_user_icon = 0x7f080758;

  public static final int ucomi_drawable_default_check = 0x7f080759;

  public static final int ucomi_drawable_default_error = 0x7f08075a;

  public static final int ucomi_drawable_dialog_closed_icon = 0x7f08075b;

  public static final int ucomi_drawable_dialog_girls_bg = 0x7f08075c;

  public static final int ucomi_drawable_dialog_lottery_close = 0x7f08075d;

  public static final int ucomi_drawable_discover_card_bg = 0x7f08075e;

  public static final int ucomi_drawable_discover_normal_icon = 0x7f08075f;

  public static final int ucomi_drawable_discover_selected_icon = 0x7f080760;

  public static final int ucomi_drawable_disturb_icon = 0x7f080761;

  public static final int ucomi_drawable_drawer_shadow = 0x7f080762;

  public static final int ucomi_drawable_empty_photo = 0x7f080763;

  public static final int ucomi_drawable_error_tips_icon = 0x7f080764;

  public static final int ucomi_drawable_experience_card_stamp = 0x7f080765;

  public static final int ucomi_drawable_facebook_login_icon = 0x7f080766;

  public static final int ucomi_drawable_feed_bg_preview = 0x7f080767;

  public static final int ucomi_drawable_feed_close = 0x7f080768;

  public static final int ucomi_drawable_feed_coin = 0x7f080769;

  public static final int ucomi_drawable_feed_confirm_pay_coin = 0x7f08076a;

  public static final int ucomi_drawable_feed_gift = 0x7f08076b;

  public static final int ucomi_drawable_feed_gift_btm = 0x7f08076c;

  public static final int ucomi_drawable_feed_lock_img = 0x7f08076d;

  public static final int ucomi_drawable_feed_lock_video = 0x7f08076e;

  public static final int ucomi_drawable_feed_media_lock = 0x7f08076f;

  public static final int ucomi_drawable_feed_msg = 0x7f080770;

  public static final int ucomi_drawable_feed_msg_btm = 0x7f080771;

  public static final int ucomi_drawable_feed_phone_call = 0x7f080772;

  public static final int ucomi_drawable_feed_sent_gift_bg = 0x7f080773;

  public static final int ucomi_drawable_feed_video_flag = 0x7f080774;

  public static final int ucomi_drawable_fill_camera_icon = 0x7f080775;

  public static final int ucomi_drawable_fill_gender_female_icon = 0x7f080776;

  public static final int ucomi_drawable_fill_gender_female_unseleted_icon = 0x7f080777;

  public static final int ucomi_drawable_fill_gender_male_icon = 0x7f080778;

  public static final int ucomi_drawable_fill_gender_male_unseleted_icon = 0x7f080779;

  public static final int ucomi_drawable_fill_gender_tips_icon = 0x7f08077a;

  public static final int ucomi_drawable_first_charge_float_content_bg = 0x7f08077b;

  public static final int ucomi_drawable_first_charge_float_content_shape_bg = 0x7f08077c;

  public static final int ucomi_drawable_first_charge_float_count_down_bg = 0x7f08077d;

  public static final int ucomi_drawable_first_charge_float_img = 0x7f08077e;

  public static final int ucomi_drawable_first_charge_float_option_bg = 0x7f08077f;

  public static final int ucomi_drawable_first_coins_icon = 0x7f080780;

  public static final int ucomi_drawable_first_discount_bg = 0x7f080781;

  public static final int ucomi_drawable_first_vip_icon = 0x7f080782;

  public static final int ucomi_drawable_following_icon = 0x7f080783;

  public static final int ucomi_drawable_free_bg = 0x7f080784;

  public static final int ucomi_drawable_free_video_card_dialog_bg = 0x7f080785;

  public static final int ucomi_drawable_get_award_detail_bg = 0x7f080786;

  public static final int ucomi_drawable_get_vip_bg = 0x7f080787;

  public static final int ucomi_drawable_get_vip_top_bg = 0x7f080788;

  public static final int ucomi_drawable_global_icon = 0x7f080789;

  public static final int ucomi_drawable_gold_award_bg = 0x7f08078a;

  public static final int ucomi_drawable_gold_award_icon = 0x7f08078b;

  public static final int ucomi_drawable_google_login_icon = 0x7f08078c;

  public static final int ucomi_drawable_green_dialog_bg = 0x7f08078d;

  public static final int ucomi_drawable_host_background = 0x7f08078e;

  public static final int ucomi_drawable_hot_msg_icon = 0x7f08078f;

  public static final int ucomi_drawable_hot_shadow_background = 0x7f080790;

  public static final int ucomi_drawable_ic_alert_view_title = 0x7f080791;

  public static final int ucomi_drawable_ic_arrow_down = 0x7f080792;

  public static final int ucomi_drawable_ic_arrow_right = 0x7f080793;

  public static final int ucomi_drawable_ic_at_user_selector_handle = 0x7f080794;

  public static final int ucomi_drawable_ic_attention = 0x7f080795;

  public static final int ucomi_drawable_ic_audio_open = 0x7f080796;

  public static final int ucomi_drawable_ic_btn_retake = 0x7f080797;

  public static final int ucomi_drawable_ic_btn_save = 0x7f080798;

  public static final int ucomi_drawable_ic_call_gift = 0x7f080799;

  public static final int ucomi_drawable_ic_camera_flash_closed = 0x7f08079a;

  public static final int ucomi_drawable_ic_camera_flash_opened = 0x7f08079b;

  public static final int ucomi_drawable_ic_camera_record_play = 0x7f08079c;

  public static final int ucomi_drawable_ic_camera_switch = 0x7f08079d;

  public static final int ucomi_drawable_ic_chat_detail_back = 0x7f08079e;

  public static final int ucomi_drawable_ic_chat_detail_call_oppize = 0x7f08079f;

  public static final int ucomi_drawable_ic_chat_detail_call_self = 0x7f0807a0;

  public static final int ucomi_drawable_ic_chat_detail_more = 0x7f0807a1;

  public static final int ucomi_drawable_ic_chat_detail_status_busy = 0x7f0807a2;

  public static final int ucomi_drawable_ic_chat_detail_status_offline = 0x7f0807a3;

  public static final int ucomi_drawable_ic_chat_detail_status_online = 0x7f0807a4;

  public static final int ucomi_drawable_ic_chat_detail_tool_gallery = 0x7f0807a5;

  public static final int ucomi_drawable_ic_chat_detail_tool_gift = 0x7f0807a6;

  public static final int ucomi_drawable_ic_chat_detail_vip = 0x7f0807a7;

  public static final int ucomi_drawable_ic_close_image_picker = 0x7f0807a8;

  public static final int ucomi_drawable_ic_close_video_camera = 0x7f0807a9;

  public static final int ucomi_drawable_ic_close_video_preview = 0x7f0807aa;

  public static final int ucomi_drawable_ic_close_voice_room_setting = 0x7f0807ab;

  public static final int ucomi_drawable_ic_coin = 0x7f0807ac;

  public static final int ucomi_drawable_ic_coin_lightning_icon = 0x7f0807ad;

  public static final int ucomi_drawable_ic_confirm_media = 0x7f0807ae;

  public static final int ucomi_drawable_ic_custom_services = 0x7f0807af;

  public static final int ucomi_drawable_ic_earnings_bg = 0x7f0807b0;

  public static final int ucomi_drawable_ic_edit_password_hidden = 0x7f0807b1;

  public static final int ucomi_drawable_ic_empty_common = 0x7f0807b2;

  public static final int ucomi_drawable_ic_empty_network = 0x7f0807b3;

  public static final int ucomi_drawable_ic_feed_sel_camera = 0x7f0807b4;

  public static final int ucomi_drawable_ic_feed_sel_no_permission = 0x7f0807b5;

  public static final int ucomi_drawable_ic_gender_female_white = 0x7f0807b6;

  public static final int ucomi_drawable_ic_gender_male_white = 0x7f0807b7;

  public static final int ucomi_drawable_ic_gift_panel_gold_coin = 0x7f0807b8;

  public static final int ucomi_drawable_ic_gift_panel_item_coin = 0x7f0807b9;

  public static final int ucomi_drawable_ic_match = 0x7f0807ba;

  public static final int ucomi_drawable_ic_match_1 = 0x7f0807bb;

  public static final int ucomi_drawable_ic_match_2 = 0x7f0807bc;

  public static final int ucomi_drawable_ic_match_3 = 0x7f0807bd;

  public static final int ucomi_drawable_ic_match_4 = 0x7f0807be;

  public static final int ucomi_drawable_ic_match_5 = 0x7f0807bf;

  public static final int ucomi_drawable_ic_match_back = 0x7f0807c0;

  public static final int ucomi_drawable_ic_match_head_anim_cover = 0x7f0807c1;

  public static final int ucomi_drawable_ic_match_invite_call_arrow = 0x7f0807c2;

  public static final int ucomi_drawable_ic_match_lightning = 0x7f0807c3;

  public static final int ucomi_drawable_ic_match_like_0 = 0x7f0807c4;

  public static final int ucomi_drawable_ic_match_like_1 = 0x7f0807c5;

  public static final int ucomi_drawable_ic_match_like_2 = 0x7f0807c6;

  public static final int ucomi_drawable_ic_match_like_me_anim = 0x7f0807c7;

  public static final int ucomi_drawable_ic_match_liked_txt = 0x7f0807c8;

  public static final int ucomi_drawable_ic_mute = 0x7f0807c9;

  public static final int ucomi_drawable_ic_notification = 0x7f0807ca;

  public static final int ucomi_drawable_ic_page_back = 0x7f0807cb;

  public static final int ucomi_drawable_ic_page_back_image_preview = 0x7f0807cc;

  public static final int ucomi_drawable_ic_page_back_white = 0x7f0807cd;

  public static final int ucomi_drawable_ic_rating_star_background = 0x7f0807ce;

  public static final int ucomi_drawable_ic_rating_star_progress = 0x7f0807cf;

  public static final int ucomi_drawable_ic_remind_checked = 0x7f0807d0;

  public static final int ucomi_drawable_ic_remind_unchecked = 0x7f0807d1;

  public static final int ucomi_drawable_ic_rule_item = 0x7f0807d2;

  public static final int ucomi_drawable_ic_share_38_38 = 0x7f0807d3;

  public static final int ucomi_drawable_ic_system_notify = 0x7f0807d4;

  public static final int ucomi_drawable_ic_video_player_btm_pause = 0x7f0807d5;

  public static final int ucomi_drawable_ic_video_player_btm_start = 0x7f0807d6;

  public static final int ucomi_drawable_ic_vip_chat = 0x7f0807d7;

  public static final int ucomi_drawable_ic_vip_crown = 0x7f0807d8;

  public static final int ucomi_drawable_ic_vip_crown_112 = 0x7f0807d9;

  public static final int ucomi_drawable_ic_vip_images = 0x7f0807da;

  public static final int ucomi_drawable_ic_vip_region = 0x7f0807db;

  public static final int ucomi_drawable_ic_voice = 0x7f0807dc;

  public static final int ucomi_drawable_icon_time_out_50 = 0x7f0807dd;

  public static final int ucomi_drawable_im_icon = 0x7f0807de;

  public static final int ucomi_drawable_im_selected = 0x7f0807df;

  public static final int ucomi_drawable_indicator_vip_icon = 0x7f0807e0;

  public static final int ucomi_drawable_liked_msg_icon = 0x7f0807e1;

  public static final int ucomi_drawable_login_checked_icon = 0x7f0807e2;

  public static final int ucomi_drawable_login_quick_icon = 0x7f0807e3;

  public static final int ucomi_drawable_lottery_body_bg = 0x7f0807e4;

  public static final int ucomi_drawable_lottery_body_decoration1 = 0x7f0807e5;

  public static final int ucomi_drawable_lottery_body_decoration2 = 0x7f0807e6;

  public static final int ucomi_drawable_lottery_charge_coins = 0x7f0807e7;

  public static final int ucomi_drawable_lottery_charge_lottery = 0x7f0807e8;

  public static final int ucomi_drawable_lottery_charge_plus = 0x7f0807e9;

  public static final int ucomi_drawable_lottery_close = 0x7f0807ea;

  public static final int ucomi_drawable_lottery_content_bg = 0x7f0807eb;

  public static final int ucomi_drawable_lottery_floating_bg = 0x7f0807ec;

  /**
   * The frames suffixed _1 to _12 do not get IDs in numeric order. _1 is 0x7ed, then _10, _11 and
   * _12 take 0x7ee to 0x7f0, and _2 through _9 take 0x7f1 to 0x7f8. For example, 0x7ed + 1 is the
   * _10 entry, not _2, so a frame must be picked by its field, not by offset from _1.
   */
  public static final int ucomi_drawable_lottery_floating_bg_animation_1 = 0x7f0807ed;

  public static final int ucomi_drawable_lottery_floating_bg_animation_10 = 0x7f0807ee;

  public static final int ucomi_drawable_lottery_floating_bg_animation_11 = 0x7f0807ef;

  public static final int ucomi_drawable_lottery_floating_bg_animation_12 = 0x7f0807f0;

  public static final int ucomi_drawable_lottery_floating_bg_animation_2 = 0x7f0807f1;

  public static final int ucomi_drawable_lottery_floating_bg_animation_3 = 0x7f0807f2;

  public static final int ucomi_drawable_lottery_floating_bg_animation_4 = 0x7f0807f3;

  public static final int ucomi_drawable_lottery_floating_bg_animation_5 = 0x7f0807f4;

  public static final int ucomi_drawable_lottery_floating_bg_animation_6 = 0x7f0807f5;

  public static final int ucomi_drawable_lottery_floating_bg_animation_7 = 0x7f0807f6;

  public static final int ucomi_drawable_lottery_floating_bg_animation_8 = 0x7f0807f7;

  public static final int ucomi_drawable_lottery_floating_bg_animation_9 = 0x7f0807f8;

  public static final int ucomi_drawable_lottery_floating_text = 0x7f0807f9;

  public static final int ucomi_drawable_lottery_head = 0x7f0807fa;

  public static final int ucomi_drawable_lottery_head_bg = 0x7f0807fb;

  public static final int ucomi_drawable_lottery_head_star1 = 0x7f0807fc;

  public static final int ucomi_drawable_lottery_head_star2 = 0x7f0807fd;

  public static final int ucomi_drawable_lottery_head_star3 = 0x7f0807fe;

  public static final int ucomi_drawable_lottery_head_star4 = 0x7f0807ff;

  public static final int ucomi_drawable_lottery_prize_item_bg = 0x7f080800;

  public static final int ucomi_drawable_lottery_prize_item_bg_selected = 0x7f080801;

  public static final int ucomi_drawable_lottery_prize_phone = 0x7f080802;

  public static final int ucomi_drawable_lottery_prize_phone_bg_normle = 0x7f080803;

  public static final int ucomi_drawable_lottery_prize_phone_bg_selected = 0x7f080804;

  public static final int ucomi_drawable_lottery_result_bg = 0x7f080805;

  public static final int ucomi_drawable_lottery_start_normle = 0x7f080806;

  public static final int ucomi_drawable_main_bottom_shape = 0x7f080807;

  public static final int ucomi_drawable_match_like_txt_bg = 0x7f080808;

  public static final int ucomi_drawable_match_normal_icon = 0x7f080809;

  public static final int ucomi_drawable_match_selected_icon = 0x7f08080a;

  public static final int ucomi_drawable_mb_msg_icon = 0x7f08080b;

  public static final int ucomi_drawable_media_call_icon = 0x7f08080c;

  public static final int ucomi_drawable_media_follow_icon = 0x7f08080d;

  public static final int ucomi_drawable_media_followed_icon = 0x7f08080e;

  public static final int ucomi_drawable_media_gradient_bg = 0x7f08080f;

  public static final int ucomi_drawable_media_msg_icon = 0x7f080810;

  public static final int ucomi_drawable_media_video_play_icon = 0x7f080811;

  public static final int ucomi_drawable_media_vip_icon = 0x7f080812;

  public static final int ucomi_drawable_membership_bg = 0x7f080813;

  public static final int ucomi_drawable_membership_top_bg = 0x7f080814;

  public static final int ucomi_drawable_message_ads_logo = 0x7f080815;

  public static final int ucomi_drawable_msg_heart_icon = 0x7f080816;

  public static final int ucomi_drawable_msg_sendding_icon = 0x7f080817;

  public static final int ucomi_drawable_msg_sending_status_failed = 0x7f080818;

  public static final int ucomi_drawable_msg_sending_status_icon = 0x7f080819;

  public static final int ucomi_drawable_oncall_bg = 0x7f08081a;

  public static final int ucomi_drawable_online_call_icon = 0x7f08081b;

  public static final int ucomi_drawable_open_coins_more_icon = 0x7f08081c;

  public static final int ucomi_drawable_open_more_icon = 0x7f08081d;

  public static final int ucomi_drawable_open_vip_more_icon = 0x7f08081e;

  public static final int ucomi_drawable_pay_btn_bg = 0x7f08081f;

  public static final int ucomi_drawable_pay_checkin_coin_icon = 0x7f080820;

  public static final int ucomi_drawable_pay_checkin_vip_icon = 0x7f080821;

  public static final int ucomi_drawable_pay_coin_icon = 0x7f080822;

  public static final int ucomi_drawable_pay_top_bg = 0x7f080823;

  public static final int ucomi_drawable_pay_vip_icon = 0x7f080824;

  /**
   * Here the suffixes are zero-padded, _01 to _10, so character order matches numeric order. The
   * ten IDs 0x825 to 0x82e rise with the frame number, and _01 + 9 gives _10.
   */
  public static final int ucomi_drawable_pick_up_01 = 0x7f080825;

  public static final int ucomi_drawable_pick_up_02 = 0x7f080826;

  public static final int ucomi_drawable_pick_up_03 = 0x7f080827;

  public static final int ucomi_drawable_pick_up_04 = 0x7f080828;

  public static final int ucomi_drawable_pick_up_05 = 0x7f080829;

  public static final int ucomi_drawable_pick_up_06 = 0x7f08082a;

  public static final int ucomi_drawable_pick_up_07 = 0x7f08082b;

  public static final int ucomi_drawable_pick_up_08 = 0x7f08082c;

  public static final int ucomi_drawable_pick_up_09 = 0x7f08082d;

  public static final int ucomi_drawable_pick_up_10 = 0x7f08082e;

  public static final int ucomi_drawable_profile_ads_arrow_icon = 0x7f08082f;

  public static final int ucomi_drawable_profile_arrow_right_icon = 0x7f080830;

  public static final int ucomi_drawable_profile_balance_icon = 0x7f080831;

  public static final int ucomi_drawable_profile_call_bg = 0x7f080832;

  public static final int ucomi_drawable_profile_call_icon = 0x7f080833;

  public static final int ucomi_drawable_profile_call_record_icon = 0x7f080834;

  public static final int ucomi_drawable_profile_camera_icon = 0x7f080835;

  public static final int ucomi_drawable_profile_closed_icon = 0x7f080836;

  public static final int ucomi_drawable_profile_coins_bg = 0x7f080837;

  public static final int ucomi_drawable_profile_defalut_bg = 0x7f080838;

  public static final int ucomi_drawable_profile_detail_bg = 0x7f080839;

  public static final int ucomi_drawable_profile_edit_icon = 0x7f08083a;

  public static final int ucomi_drawable_profile_follow_normal_icon = 0x7f08083b;

  public static final int ucomi_drawable_profile_follow_selected_icon = 0x7f08083c;

  public static final int ucomi_drawable_profile_followed_bg = 0x7f08083d;

  public static final int ucomi_drawable_profile_icon = 0x7f08083e;

  public static final int ucomi_drawable_profile_icon_back_b = 0x7f08083f;

  public static final int ucomi_drawable_profile_icon_back_w = 0x7f080840;

  public static final int ucomi_drawable_profile_icon_share_icon = 0x7f080841;

  public static final int ucomi_drawable_profile_like_icon = 0x7f080842;

  public static final int ucomi_drawable_profile_msg_icon = 0x7f080843;

  public static final int ucomi_drawable_profile_photo_wall_lock_icon = 0x7f080844;

  public static final int ucomi_drawable_profile_play_icon = 0x7f080845;

  public static final int ucomi_drawable_profile_selected = 0x7f080846;

  public static final int ucomi_drawable_profile_setting_icon = 0x7f080847;

  public static final int ucomi_drawable_profile_unfollow_bg = 0x7f080848;

  public static final int ucomi_drawable_profile_vip_icon = 0x7f080849;

  public static final int ucomi_drawable_prompt_bg = 0x7f08084a;

  public static final int ucomi_drawable_prompt_dialog_closed_icon = 0x7f08084b;

  public static final int ucomi_drawable_prompt_vip_bg = 0x7f08084c;

  public static final int ucomi_drawable_rate_bg = 0x7f08084d;

  public static final int ucomi_drawable_rate_star_normal = 0x7f08084e;

  public static final int ucomi_drawable_rate_star_seleted = 0x7f08084f;

  public static final int ucomi_drawable_recharge_common_icon = 0x7f080850;

  public static final int ucomi_drawable_recharge_first_bg = 0x7f080851;

  public static final int ucomi_drawable_recharge_first_icon = 0x7f080852;

  public static final int ucomi_drawable_recharge_prompt_coins_icon = 0x7f080853;

  public static final int ucomi_drawable_recharge_vip_coins_icon = 0x7f080854;

  public static final int ucomi_drawable_recoder_voice_icon = 0x7f080855;

  public static final int ucomi_drawable_recommend_place_holder = 0x7f080856;

  public static final int ucomi_drawable_red_tips = 0x7f080857;

  public static final int ucomi_drawable_reward_left_bg = 0x7f080858;

  public static final int ucomi_drawable_reward_right_bg = 0x7f080859;

  public static final int ucomi_drawable_search_icon = 0x7f08085a;

  public static final int ucomi_drawable_select_photo_down = 0x7f08085b;

  public static final int ucomi_drawable_select_photo_up = 0x7f08085c;

  public static final int ucomi_drawable_send_msg_normal_icon = 0x7f08085d;

  public static final int ucomi_drawable_send_msg_seleted_icon = 0x7f08085e;

  public static final int ucomi_drawable_shadow_background = 0x7f08085f;

  public static final int ucomi_drawable_share_link_default_icon = 0x7f080860;

  public static final int ucomi_drawable_splash_background = 0x7f080861;

  public static final int ucomi_drawable_splash_logo = 0x7f080862;

  public static final int ucomi_drawable_super_vip_bg = 0x7f080863;

  public static final int ucomi_drawable_super_vip_top_icon = 0x7f080864;

  public static final int ucomi_drawable_take_it_bg = 0x7f080865;

  public static final int ucomi_drawable_text_indicator_down = 0x7f080866;

  public static final int ucomi_drawable_text_indicator_up = 0x7f080867;

  public static final int ucomi_drawable_toolbar_back_icon = 0x7f080868;

  public static final int ucomi_drawable_toolbar_vip_icon = 0x7f080869;

  public static final int ucomi_drawable_trans_icon = 0x7f08086a;

  public static final int ucomi_drawable_user_login_logo = 0x7f08086b;

  public static final int ucomi_drawable_user_vip_icon = 0x7f08086c;

  public static final int ucomi_drawable_video_closed_icon = 0x7f08086d;

  public static final int ucomi_drawable_video_pause_icon = 0x7f08086e;

  public static final int ucomi_drawable_video_play = 0x7f08086f;

  public static final int ucomi_drawable_video_play_icon = 0x7f080870;

  public static final int ucomi_drawable_vip_bg_anchor = 0x7f080871;

  public static final int ucomi_drawable_vip_confirm_bg = 0x7f080872;

  public static final int ucomi_drawable_vip_discount_bg = 0x7f080873;

  public static final int ucomi_drawable_vip_dot_normal = 0x7f080874;

  public static final int ucomi_drawable_vip_dot_white_seleted = 0x7f080875;

  /**
   * The single-digit suffixes 1 to 4 here and in the vip_icon and vip_logo groups below sort in
   * numeric order. Each group therefore takes four consecutive IDs in suffix order.
   */
  public static final int ucomi_drawable_vip_head_icon1 = 0x7f080876;

  public static final int ucomi_drawable_vip_head_icon2 = 0x7f080877;

  public static final int ucomi_drawable_vip_head_icon3 = 0x7f080878;

  public static final int ucomi_drawable_vip_head_icon4 = 0x7f080879;

  public static final int ucomi_drawable_vip_icon1 = 0x7f08087a;

  public static final int ucomi_drawable_vip_icon2 = 0x7f08087b;

  public static final int ucomi_drawable_vip_icon3 = 0x7f08087c;

  public static final int ucomi_drawable_vip_icon4 = 0x7f08087d;

  public static final int ucomi_drawable_vip_logo1 = 0x7f08087e;

  public static final int ucomi_drawable_vip_logo2 = 0x7f08087f;

  public static final int ucomi_drawable_vip_logo3 = 0x7f080880;

  public static final int ucomi_drawable_vip_logo4 = 0x7f080881;

  /**
   * The voice-play names interleave: each numbered name is followed by its longer variants before
   * the next number. So _1 is 0x882, _1_other 0x883 and _2 0x884, and _3 is followed by _3_normal,
   * _3_other and _3_other_normal at 0x887 to 0x889.
   */
  public static final int ucomi_svg_chat_voice_play_1 = 0x7f080882;

  public static final int ucomi_svg_chat_voice_play_1_other = 0x7f080883;

  public static final int ucomi_svg_chat_voice_play_2 = 0x7f080884;

  public static final int ucomi_svg_chat_voice_play_2_other = 0x7f080885;

  public static final int ucomi_svg_chat_voice_play_3 = 0x7f080886;

  public static final int ucomi_svg_chat_voice_play_3_normal = 0x7f080887;

  public static final int ucomi_svg_chat_voice_play_3_other = 0x7f080888;

  public static final int ucomi_svg_chat_voice_play_3_other_normal = 0x7f080889;

  public static final int ucomi_svg_daily_reward_check = 0x7f08088a;

  public static final int ucomi_svg_daily_reward_lock = 0x7f08088b;

  public static final int ucomi_svg_daily_reward_received = 0x7f08088c;

  public static final int ucomi_svg_daily_reward_reminder_discount = 0x7f08088d;

  public static final int ucomi_svg_daily_reward_success = 0x7f08088e;

  public static final int ucomi_svg_daily_reward_unlock = 0x7f08088f;

  /**
   * The name ends with an underscore as written. It sorts between unlock (0x88f) and
   * unlock_now_icon (0x891) because each shorter name is a prefix of the next.
   */
  public static final int ucomi_svg_daily_reward_unlock_ = 0x7f080890;

  public static final int ucomi_svg_daily_reward_unlock_now_icon = 0x7f080891;

  public static final int ucomi_svg_icon_chat_default_image = 0x7f080892;

  public static final int ucomi_svg_icon_chat_send_error = 0x7f080893;

  public static final int ucomi_svg_icon_phone_hang_up = 0x7f080894;

  public static final int ucomi_svg_icon_phone_hang_up_s = 0x7f080895;

  public static final int ucomi_svg_icon_switch_camera = 0x7f080896;

  public static final int ucomi_svg_icon_voice_1a = 0x7f080897;

  public static final int ucomi_svg_popup_bottom_arrow = 0x7f080898;

  public static final int ucomi_svg_white_arrow_10 = 0x7f080899;

  public static final int ucomi_svg_white_arrow_3 = 0x7f08089a;

  /**
   * This is the highest value in the class, 0x7f08089b, entry index 2203, and it ends the
   * consecutive run that began at 0x631.
   */
  public static final int ucomi_svg_white_arrow_8 = 0x7f08089b;

  /**
   * The constructor is private and empty, so no instance can be created outside the class. The
   * fields are read only through the class name.
   */
  private R$drawable() {}
}
