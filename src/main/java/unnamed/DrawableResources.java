/*
 * Defines a table of named int constants with no methods and no instance state. Each field is a
 * compile-time constant, so code that reads one gets the literal value copied in when that code is
 * compiled, and a change here reaches callers only after they are recompiled too. Fields appear in
 * ascending name order and their values ascend in the same order. Values step by one within runs,
 * with jumps between some runs. No two fields share a value, so each value maps back to exactly
 * one name.
 */
package unnamed;

/**
 * Being abstract with only static members, the class cannot be created with new. The implicit
 * constructor still allows a subclass, which would inherit these fields unchanged.
 */
public abstract class DrawableResources {

  /**
   * This is the lowest value in the class and starts the first run. Each following field through
   * abc_textfield_search_material adds exactly one, so these 78 fields end 77 higher, at
   * 2131230944.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230867;

  public static final int abc_action_bar_item_background_material = 2131230868;

  public static final int abc_btn_borderless_material = 2131230869;

  public static final int abc_btn_check_material = 2131230870;

  /**
   * Each base name and its _anim partner sit on adjacent values: 2131230870 and 2131230871 here,
   * and 2131230876 and 2131230877 for the radio pair below.
   */
  public static final int abc_btn_check_material_anim = 2131230871;

  public static final int abc_btn_check_to_on_mtrl_000 = 2131230872;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230873;

  public static final int abc_btn_colored_material = 2131230874;

  public static final int abc_btn_default_mtrl_shape = 2131230875;

  public static final int abc_btn_radio_material = 2131230876;

  public static final int abc_btn_radio_material_anim = 2131230877;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230878;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230879;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230880;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230881;

  public static final int abc_cab_background_internal_bg = 2131230882;

  public static final int abc_cab_background_top_material = 2131230883;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230884;

  public static final int abc_control_background_material = 2131230885;

  public static final int abc_dialog_material_background = 2131230886;

  public static final int abc_edit_text_material = 2131230887;

  /**
   * The abc_ic_ names stay sorted letter by letter, which keeps this run's values in step with the
   * names: arrow follows ab_back, and clear follows arrow.
   */
  public static final int abc_ic_ab_back_material = 2131230888;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230889;

  public static final int abc_ic_clear_material = 2131230890;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230891;

  public static final int abc_ic_go_search_api_material = 2131230892;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230893;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230894;

  public static final int abc_ic_menu_overflow_material = 2131230895;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230896;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230897;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230898;

  public static final int abc_ic_search_api_material = 2131230899;

  public static final int abc_ic_voice_search_api_material = 2131230900;

  public static final int abc_item_background_holo_dark = 2131230901;

  public static final int abc_item_background_holo_light = 2131230902;

  public static final int abc_list_divider_material = 2131230903;

  public static final int abc_list_divider_mtrl_alpha = 2131230904;

  public static final int abc_list_focused_holo = 2131230905;

  public static final int abc_list_longpressed_holo = 2131230906;

  public static final int abc_list_pressed_holo_dark = 2131230907;

  public static final int abc_list_pressed_holo_light = 2131230908;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230909;

  public static final int abc_list_selector_background_transition_holo_light = 2131230910;

  public static final int abc_list_selector_disabled_holo_dark = 2131230911;

  public static final int abc_list_selector_disabled_holo_light = 2131230912;

  public static final int abc_list_selector_holo_dark = 2131230913;

  public static final int abc_list_selector_holo_light = 2131230914;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230915;

  public static final int abc_popup_background_mtrl_mult = 2131230916;

  public static final int abc_ratingbar_indicator_material = 2131230917;

  public static final int abc_ratingbar_material = 2131230918;

  public static final int abc_ratingbar_small_material = 2131230919;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230920;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230921;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230922;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230923;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230924;

  public static final int abc_seekbar_thumb_material = 2131230925;

  public static final int abc_seekbar_tick_mark_material = 2131230926;

  public static final int abc_seekbar_track_material = 2131230927;

  public static final int abc_spinner_mtrl_am_alpha = 2131230928;

  public static final int abc_spinner_textfield_background_material = 2131230929;

  public static final int abc_star_black_48dp = 2131230930;

  public static final int abc_star_half_black_48dp = 2131230931;

  public static final int abc_switch_thumb_material = 2131230932;

  public static final int abc_switch_track_mtrl_alpha = 2131230933;

  public static final int abc_tab_indicator_material = 2131230934;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230935;

  public static final int abc_text_cursor_material = 2131230936;

  /**
   * Names with abc_text_ come before those with abc_textfield_ because the underscore sorts ahead
   * of the letter f. The run's values follow that same order.
   */
  public static final int abc_text_select_handle_left_mtrl = 2131230937;

  public static final int abc_text_select_handle_middle_mtrl = 2131230938;

  public static final int abc_text_select_handle_right_mtrl = 2131230939;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230940;

  public static final int abc_textfield_default_mtrl_alpha = 2131230941;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230942;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230943;

  public static final int abc_textfield_search_material = 2131230944;

  /**
   * A new run starts here. 2131231007 is 63 above abc_textfield_search_material's 2131230944, and
   * no field here uses the values in between. The eight btn_ fields then step by one up to
   * 2131231014.
   */
  public static final int btn_checkbox_checked_mtrl = 2131231007;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231008;

  public static final int btn_checkbox_unchecked_mtrl = 2131231009;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231010;

  public static final int btn_radio_off_mtrl = 2131231011;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131231012;

  public static final int btn_radio_on_mtrl = 2131231013;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131231014;

  /**
   * This value stands alone and is 438 above the previous run's last value, 2131231014.
   */
  public static final int test_level_drawable = 2131231452;

  /**
   * This value is 4 above test_level_drawable's 2131231452.
   */
  public static final int tooltip_frame_dark = 2131231456;

  /**
   * This field takes the next value, 2131231457, the largest in the class.
   */
  public static final int tooltip_frame_light = 2131231457;
}
