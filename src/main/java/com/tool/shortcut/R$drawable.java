/*
 * Holds integer IDs for drawable resources, one public static final int per name, which Android
 * resource lookups take to find an image or shape at run time. Most fields get their value in the
 * declaration and so are constant variables. Three are blank finals that receive their values in
 * the static initializer, so they are set only once the class has been initialized. In the order
 * shown, each value is larger than the one before and the names run alphabetically. Nothing is
 * written after initialization, and callers only read the fields, since the private constructor
 * allows no instances.
 */
package com.tool.shortcut;

public final class R$drawable {
  /**
   * Each value follows the standard Android resource ID layout: the top byte is the package
   * (0x7f), the next byte is the resource type (0x07, shared by every field here) and the low 16
   * bits are the entry index. Here 0x7f070006 splits into 0x7f, 0x07 and entry 0x0006. Entries in
   * this table start at 0x0006 rather than zero.
   */
  public static final int abc_ab_share_pack_mtrl_alpha=0x7f070006;
  public static final int abc_action_bar_item_background_material=0x7f070007;
  public static final int abc_btn_borderless_material=0x7f070008;
  public static final int abc_btn_check_material=0x7f070009;
  public static final int abc_btn_check_material_anim=0x7f07000a;
  public static final int abc_btn_check_to_on_mtrl_000=0x7f07000b;
  public static final int abc_btn_check_to_on_mtrl_015=0x7f07000c;
  public static final int abc_btn_colored_material=0x7f07000d;
  public static final int abc_btn_default_mtrl_shape=0x7f07000e;
  public static final int abc_btn_radio_material=0x7f07000f;
  public static final int abc_btn_radio_material_anim=0x7f070010;
  public static final int abc_btn_radio_to_on_mtrl_000=0x7f070011;
  public static final int abc_btn_radio_to_on_mtrl_015=0x7f070012;
  public static final int abc_btn_switch_to_on_mtrl_00001=0x7f070013;
  public static final int abc_btn_switch_to_on_mtrl_00012=0x7f070014;
  public static final int abc_cab_background_internal_bg=0x7f070015;
  public static final int abc_cab_background_top_material=0x7f070016;
  public static final int abc_cab_background_top_mtrl_alpha=0x7f070017;
  public static final int abc_control_background_material=0x7f070018;
  public static final int abc_dialog_material_background=0x7f070019;
  public static final int abc_edit_text_material=0x7f07001a;
  public static final int abc_ic_ab_back_material=0x7f07001b;
  public static final int abc_ic_arrow_drop_right_black_24dp=0x7f07001c;
  public static final int abc_ic_clear_material=0x7f07001d;
  public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f07001e;
  public static final int abc_ic_go_search_api_material=0x7f07001f;
  public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f070020;
  public static final int abc_ic_menu_cut_mtrl_alpha=0x7f070021;
  public static final int abc_ic_menu_overflow_material=0x7f070022;
  public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f070023;
  public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f070024;
  public static final int abc_ic_menu_share_mtrl_alpha=0x7f070025;
  public static final int abc_ic_search_api_material=0x7f070026;
  public static final int abc_ic_voice_search_api_material=0x7f070027;
  public static final int abc_item_background_holo_dark=0x7f070028;
  public static final int abc_item_background_holo_light=0x7f070029;
  public static final int abc_list_divider_material=0x7f07002a;
  public static final int abc_list_divider_mtrl_alpha=0x7f07002b;
  public static final int abc_list_focused_holo=0x7f07002c;
  public static final int abc_list_longpressed_holo=0x7f07002d;
  public static final int abc_list_pressed_holo_dark=0x7f07002e;
  public static final int abc_list_pressed_holo_light=0x7f07002f;
  /**
   * The two transition selectors sit side by side at entries 0x0030 and 0x0031, with the dark
   * variant first because the names sort that way. Pairs like this should not be assumed to stay
   * adjacent, so callers should pick each one by its field.
   */
  public static final int abc_list_selector_background_transition_holo_dark=0x7f070030;
  public static final int abc_list_selector_background_transition_holo_light=0x7f070031;
  public static final int abc_list_selector_disabled_holo_dark=0x7f070032;
  public static final int abc_list_selector_disabled_holo_light=0x7f070033;
  public static final int abc_list_selector_holo_dark=0x7f070034;
  public static final int abc_list_selector_holo_light=0x7f070035;
  public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f070036;
  public static final int abc_popup_background_mtrl_mult=0x7f070037;
  public static final int abc_ratingbar_indicator_material=0x7f070038;
  public static final int abc_ratingbar_material=0x7f070039;
  public static final int abc_ratingbar_small_material=0x7f07003a;
  public static final int abc_scrubber_control_off_mtrl_alpha=0x7f07003b;
  public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f07003c;
  public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f07003d;
  public static final int abc_scrubber_primary_mtrl_alpha=0x7f07003e;
  public static final int abc_scrubber_track_mtrl_alpha=0x7f07003f;
  public static final int abc_seekbar_thumb_material=0x7f070040;
  public static final int abc_seekbar_tick_mark_material=0x7f070041;
  public static final int abc_seekbar_track_material=0x7f070042;
  public static final int abc_spinner_mtrl_am_alpha=0x7f070043;
  public static final int abc_spinner_textfield_background_material=0x7f070044;
  public static final int abc_star_black_48dp=0x7f070045;
  public static final int abc_star_half_black_48dp=0x7f070046;
  public static final int abc_switch_thumb_material=0x7f070047;
  public static final int abc_switch_track_mtrl_alpha=0x7f070048;
  public static final int abc_tab_indicator_material=0x7f070049;
  public static final int abc_tab_indicator_mtrl_alpha=0x7f07004a;
  public static final int abc_text_cursor_material=0x7f07004b;
  public static final int abc_text_select_handle_left_mtrl=0x7f07004c;
  public static final int abc_text_select_handle_middle_mtrl=0x7f07004d;
  public static final int abc_text_select_handle_right_mtrl=0x7f07004e;
  public static final int abc_textfield_activated_mtrl_alpha=0x7f07004f;
  public static final int abc_textfield_default_mtrl_alpha=0x7f070050;
  public static final int abc_textfield_search_activated_mtrl_alpha=0x7f070051;
  public static final int abc_textfield_search_default_mtrl_alpha=0x7f070052;
  public static final int abc_textfield_search_material=0x7f070053;
  public static final int abc_vector_test=0x7f070054;
  /**
   * IDs are not contiguous. abc_vector_test is 0x7f070054 and this field is 0x7f07005c, a step of
   * 8. Code must therefore never reach a neighbouring drawable by adding an offset to an ID; it
   * should name the field.
   */
  public static final int avd_hide_password=0x7f07005c;
  public static final int avd_show_password=0x7f07005d;
  /**
   * Another jump in values: avd_show_password is 0x7f07005d and this field is 0x7f0700c2. The
   * low-16-bit entry goes from 93 to 194 in decimal, so the entry index is not a count of the
   * fields declared here.
   */
  public static final int bg_copy_item_button=0x7f0700c2;
  public static final int bg_copy_item_content=0x7f0700c3;
  public static final int bg_dialog_edit_item_content=0x7f0700c9;
  public static final int bg_dialog_item=0x7f0700ca;
  public static final int bg_dialog_save_button=0x7f0700cb;
  public static final int bg_item_server_select=0x7f0700de;
  public static final int bg_item_server_unselect=0x7f0700df;
  public static final int brvah_sample_footer_loading=0x7f070102;
  public static final int brvah_sample_footer_loading_progress=0x7f070103;
  public static final int btn_checkbox_checked_mtrl=0x7f070104;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=0x7f070105;
  public static final int btn_checkbox_unchecked_mtrl=0x7f070106;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=0x7f070107;
  public static final int btn_radio_off_mtrl=0x7f070109;
  public static final int btn_radio_off_to_on_mtrl_animation=0x7f07010a;
  public static final int btn_radio_on_mtrl=0x7f07010b;
  public static final int btn_radio_on_to_off_mtrl_animation=0x7f07010c;
  /**
   * Entry 0x011c directly precedes the design_ group at 0x011d to 0x0122. Lookups by these names
   * are unaffected by the numbering, but stored raw ints are tied to these exact values.
   */
  public static final int default_android_icon=0x7f07011c;
  public static final int design_bottom_navigation_item_background=0x7f07011d;
  public static final int design_fab_background=0x7f07011e;
  public static final int design_ic_visibility=0x7f07011f;
  public static final int design_ic_visibility_off=0x7f070120;
  public static final int design_password_eye=0x7f070121;
  public static final int design_snackbar_background=0x7f070122;
  public static final int dubug_tool_page_title_arrow=0x7f070126;
  public static final int home_shortcut_bg_btn=0x7f070133;
  public static final int home_shortcut_icon_finish=0x7f070134;
  public static final int home_shortcut_icon_page_close=0x7f070135;
  /**
   * This field and the next two are declared without an initializer, so they are blank finals and
   * not constant variables. They cannot be used as switch case labels or annotation element
   * values, unlike the other fields. Each read needs R$drawable to be initialized first. Java
   * requires exactly one assignment to each, made in the static block below.
   */
  public static final int home_shortcut_icon_remove;
  public static final int home_shortcut_icon_uninstall;
  public static final int home_shortcut_icon_v_uninstall;
  /**
   * Back to fields with inline values. This one is 0x7f070139 and home_shortcut_icon_page_close is
   * 0x7f070135, so the three blank finals above take the entries 0x136, 0x137 and 0x138 between
   * them, matching their names' alphabetical place.
   */
  public static final int huiyi_bg_common_splash_ad_loading=0x7f070139;
  public static final int huyi_bg_video_tip=0x7f07013a;
  public static final int huyi_ecpm_splash_loading_1=0x7f07013b;
  public static final int huyi_ecpm_splash_loading_2=0x7f07013c;
  public static final int huyi_icon_arrow_right=0x7f07013d;
  /**
   * ic_default is entry 0x141 and the next field is 0x143. The ic_mtrl_ group then runs 0x143 to
   * 0x146 before icon_arrow_right at 0x14a. The order still follows the names: "ic_" sorts before
   * "icon_".
   */
  public static final int ic_default=0x7f070141;
  public static final int ic_mtrl_checked_circle=0x7f070143;
  public static final int ic_mtrl_chip_checked_black=0x7f070144;
  public static final int ic_mtrl_chip_checked_circle=0x7f070145;
  public static final int ic_mtrl_chip_close_circle=0x7f070146;
  public static final int icon_arrow_right=0x7f07014a;
  public static final int icon_base_title_back=0x7f07014c;
  public static final int icon_close=0x7f07014d;
  public static final int icon_common_back_black=0x7f07014f;
  public static final int icon_common_back_white=0x7f070150;
  public static final int icon_select=0x7f070164;
  public static final int icon_switch_close=0x7f07016a;
  public static final int icon_switch_open=0x7f07016b;
  /**
   * The material_ group occupies seven consecutive entries, 0x272 through 0x278, so within it each
   * value is the previous one plus one. That holds only inside this run, not across group
   * boundaries.
   */
  public static final int material_ic_calendar_black_24dp=0x7f070272;
  public static final int material_ic_clear_black_24dp=0x7f070273;
  public static final int material_ic_edit_black_24dp=0x7f070274;
  public static final int material_ic_keyboard_arrow_left_black_24dp=0x7f070275;
  public static final int material_ic_keyboard_arrow_right_black_24dp=0x7f070276;
  public static final int material_ic_menu_arrow_down_black_24dp=0x7f070277;
  public static final int material_ic_menu_arrow_up_black_24dp=0x7f070278;
  /**
   * The modular_ fields run 0x284 to 0x290 without a gap. Names that embed hex digits and corner
   * numbers are kept exactly as written; any renaming changes the field name that code refers to.
   */
  public static final int modular_bg_list_banner_one=0x7f070284;
  public static final int modular_ic_back_right=0x7f070285;
  public static final int modular_solid_2243e6_to_5976ff_corner_16=0x7f070286;
  public static final int modular_solid_26ccff_to_0090ff_corner_24=0x7f070287;
  public static final int modular_solid_5aaeff_to_0886ff_corner_24=0x7f070288;
  public static final int modular_solid_ebf4ff_corner_16=0x7f070289;
  public static final int modular_solid_ff8326_to_ff601d_corner_8=0x7f07028a;
  public static final int modular_solid_ffffff_corner_12=0x7f07028b;
  public static final int modular_solid_ffffff_corner_12_36_12_12=0x7f07028c;
  public static final int modular_solid_ffffff_corner_8=0x7f07028d;
  public static final int modular_stroke_07b8a0_corner_16=0x7f07028e;
  public static final int modular_stroke_2244e6_corner_16=0x7f07028f;
  public static final int modular_stroke_2244e6_corner_4=0x7f070290;
  /**
   * "modular_" sorts before "module_" because 'a' precedes 'e' at the sixth character, which is
   * why this group (0x291 to 0x295) follows the modular_ block. molular_ic_empty_view comes next
   * at 0x296 because "mol" sorts after "mod".
   */
  public static final int module_ic_wifi=0x7f070291;
  public static final int module_wifi_connect=0x7f070292;
  public static final int module_wifi_empty=0x7f070293;
  public static final int module_wifi_location=0x7f070294;
  public static final int module_wifi_switch_one=0x7f070295;
  public static final int molular_ic_empty_view=0x7f070296;
  public static final int mtrl_dialog_background=0x7f070299;
  public static final int mtrl_dropdown_arrow=0x7f07029a;
  public static final int mtrl_ic_arrow_drop_down=0x7f07029b;
  public static final int mtrl_ic_arrow_drop_up=0x7f07029c;
  public static final int mtrl_ic_cancel=0x7f07029d;
  public static final int mtrl_ic_error=0x7f07029e;
  public static final int mtrl_popupmenu_background=0x7f07029f;
  public static final int mtrl_popupmenu_background_dark=0x7f0702a0;
  public static final int mtrl_tabs_default_indicator=0x7f0702a1;
  public static final int navigation_empty_icon=0x7f0702a3;
  /**
   * The notification_ entries skip values: notification_bg is 0x2a9 and notification_bg_low is
   * 0x2b1, then 0x2b3 jumps to 0x2b6, and 0x2b7 jumps to 0x2bc. No field here holds the values in
   * between.
   */
  public static final int notification_action_background=0x7f0702a8;
  public static final int notification_bg=0x7f0702a9;
  public static final int notification_bg_low=0x7f0702b1;
  public static final int notification_bg_low_normal=0x7f0702b2;
  public static final int notification_bg_low_pressed=0x7f0702b3;
  public static final int notification_bg_normal=0x7f0702b6;
  public static final int notification_bg_normal_pressed=0x7f0702b7;
  public static final int notification_icon_background=0x7f0702bc;
  public static final int notification_template_icon_bg=0x7f0702bd;
  public static final int notification_template_icon_low_bg=0x7f0702be;
  public static final int notification_tile_bg=0x7f0702bf;
  public static final int notify_panel_notification_icon_bg=0x7f0702c0;
  /**
   * From here the gaps widen: 0x2c2, then 0x314, 0x31b, 0x31f and 0x33a. Comparing two IDs says
   * only which comes first in this table, not how many drawables lie between them.
   */
  public static final int permissionx_default_dialog_bg=0x7f0702c2;
  public static final int shape_ffffff_corner_12=0x7f070314;
  public static final int test_custom_background=0x7f07031b;
  public static final int tooltip_frame_dark=0x7f07031f;
  public static final int tooltip_frame_light=0x7f070320;
  public static final int utils_toast_bg=0x7f07033a;
  /**
   * The xysdk_ group is the longest run, from 0x36f to 0x3b5. A few entries are skipped inside it:
   * no field holds 0x37f (between 0x37e and 0x380), 0x39d or 0x39f.
   */
  public static final int xysdk_ad_logout_btn=0x7f07036f;
  public static final int xysdk_ad_logout_btn_cancel=0x7f070370;
  public static final int xysdk_ad_logout_btn_red_stroke=0x7f070371;
  public static final int xysdk_ad_text_tag_bg=0x7f070372;
  public static final int xysdk_bg_shake_anim=0x7f070373;
  public static final int xysdk_bkg_ad_style_16=0x7f070374;
  public static final int xysdk_bkg_ad_style_19=0x7f070375;
  public static final int xysdk_bkg_ad_style_25=0x7f070376;
  public static final int xysdk_bkg_adstyle_14=0x7f070377;
  public static final int xysdk_bkg_adstyle_23=0x7f070378;
  public static final int xysdk_bkg_adstyle_27=0x7f070379;
  public static final int xysdk_bkg_adstyle_28=0x7f07037a;
  public static final int xysdk_bkg_adstyle_splash=0x7f07037b;
  public static final int xysdk_bkg_btn_ad_style_21=0x7f07037c;
  public static final int xysdk_bkg_corner_12_green=0x7f07037d;
  public static final int xysdk_bkg_corner_12_white=0x7f07037e;
  public static final int xysdk_bkg_suanming_btn=0x7f070380;
  public static final int xysdk_bkg_weather_picture_big_ad_btn=0x7f070381;
  public static final int xysdk_business_common_energy_tip_bg=0x7f070382;
  public static final int xysdk_business_common_error_btn_refresh=0x7f070383;
  public static final int xysdk_common_dialog2_reward_info_bg=0x7f070384;
  public static final int xysdk_common_gradient_left_26ccff_right_0090ff=0x7f070385;
  public static final int xysdk_common_gradient_left_fb6d13_right_ff4219=0x7f070386;
  public static final int xysdk_common_webview_progress_bg=0x7f070387;
  public static final int xysdk_corners_12_solid_ffffff=0x7f070388;
  public static final int xysdk_corners_8_solid_ffffff=0x7f070389;
  public static final int xysdk_default_indicator=0x7f07038a;
  public static final int xysdk_default_native_ad_btn_bg_2=0x7f07038b;
  public static final int xysdk_default_native_ad_btn_bg_3=0x7f07038c;
  public static final int xysdk_default_selected_indicator=0x7f07038d;
  public static final int xysdk_double_tag_bg=0x7f07038e;
  public static final int xysdk_download_ad_btn_bg=0x7f07038f;
  public static final int xysdk_download_ad_count_down_close=0x7f070390;
  /**
   * The interaction_style_11 fields take 0x391 to 0x393, and the interaction_style_13 ones take
   * 0x394 and 0x395. The next fields spell "interction" as it stands; code must use that spelling
   * to reach them.
   */
  public static final int xysdk_interaction_style_11_bg=0x7f070391;
  public static final int xysdk_interaction_style_11_btn_bg=0x7f070392;
  public static final int xysdk_interaction_style_11_countdown_bg=0x7f070393;
  public static final int xysdk_interaction_style_13_cancel_btn_bg=0x7f070394;
  public static final int xysdk_interaction_style_13_confirm_btn_bg=0x7f070395;
  public static final int xysdk_interction_countdown_time_bg_2=0x7f070396;
  public static final int xysdk_interction_style_2_btn_bg=0x7f070397;
  public static final int xysdk_interction_style_3_btn_bg=0x7f070398;
  public static final int xysdk_interction_style_4_btn_bg=0x7f070399;
  public static final int xysdk_interction_style_5_countdown_bg=0x7f07039a;
  public static final int xysdk_interction_style_7_ad_info_bg=0x7f07039b;
  public static final int xysdk_jindou_delegate_userinfo_bg=0x7f07039c;
  public static final int xysdk_mask_adstyle_15=0x7f07039e;
  public static final int xysdk_naive_interction_ad_click_btn_bg=0x7f0703a0;
  public static final int xysdk_naive_interction_ad_container_bg=0x7f0703a1;
  public static final int xysdk_naive_interction_ad_countdown_time_bg=0x7f0703a2;
  public static final int xysdk_native_ad_style_6_btn_bg=0x7f0703a3;
  public static final int xysdk_native_ad_style_locker2_btn_bg=0x7f0703a4;
  public static final int xysdk_native_ad_styles_10_btn_bg=0x7f0703a5;
  public static final int xysdk_native_ad_styles_11_btn_bg=0x7f0703a6;
  public static final int xysdk_native_ad_styles_28_btn_bg=0x7f0703a7;
  public static final int xysdk_native_ad_styles_5_btn_bg=0x7f0703a8;
  public static final int xysdk_native_ad_styles_7_btn_bg=0x7f0703a9;
  public static final int xysdk_native_ad_styles_8_btn_bg=0x7f0703aa;
  public static final int xysdk_native_ad_styles_bg_discount=0x7f0703ab;
  public static final int xysdk_native_style_no_banner_btn_bg=0x7f0703ac;
  public static final int xysdk_native_style_no_banner_container_bg=0x7f0703ad;
  public static final int xysdk_progress_loading_bg=0x7f0703ae;
  public static final int xysdk_reward_download_giveup_container_bg=0x7f0703af;
  public static final int xysdk_reward_download_giveup_container_ok_btn=0x7f0703b0;
  /**
   * The double underscore in this name is part of the identifier as declared. Its value 0x3b1
   * follows xysdk_reward_download_giveup_container_ok_btn at 0x3b0 because "sdk" sorts after
   * "reward".
   */
  public static final int xysdk_sdk__double_tag_bg_2=0x7f0703b1;
  public static final int xysdk_splash_ad_countdown_time_bg=0x7f0703b2;
  public static final int xysdk_web_activity_common_web_task_view_bg=0x7f0703b3;
  public static final int xysdk_webview_button_more_list_redpoint=0x7f0703b4;
  /**
   * Last and highest ID in the table: 0x7f0703b5, entry 0x3b5, which is 949 in decimal.
   */
  public static final int xysdk_white_bg=0x7f0703b5;

  static {
    // The static initializer runs once, when R$drawable is first initialized. A read of any of
    // these three fields causes that, but reading one of the constant fields does not. Each blank
    // final gets exactly one assignment here, and the values fill 0x136 to 0x138 in the same
    // alphabetical order as the other fields.
    home_shortcut_icon_remove=0x7f070136;
    home_shortcut_icon_uninstall=0x7f070137;
    home_shortcut_icon_v_uninstall=0x7f070138;
  }

  /**
   * The private constructor, together with the final class, means the fields are reached only as
   * R$drawable.name. No instance or subclass can exist.
   */
  private R$drawable() {}
}
