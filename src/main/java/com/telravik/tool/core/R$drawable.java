/*
 * Holds drawable resource identifiers as int constants, one public static final field per drawable
 * name, in a class that cannot be instantiated or extended. No method computes, stores or changes
 * anything, so the class has no shared mutable state and no required call order. Each field has a
 * constant initializer, so the Java compiler inlines its value into every class that reads it, and
 * a changed value reaches those readers only after they are recompiled. Fields are listed in
 * alphabetical order of name, and their values rise strictly in that same order, with some
 * integers skipped.
 */
package com.telravik.tool.core;

/**
 * The final modifier and the private constructor together stop subclassing and instantiation, so
 * members are reached only through the class name, as in R$drawable.icon_close; because every
 * field is a constant expression, other code can also use these names as case labels in a switch
 * statement.
 */
public final class R$drawable {

    /**
     * Declaring this empty private constructor removes the implicit public one; nothing in the
     * class calls it, so no instance is ever created here.
     */
    private R$drawable() {
    }

    /**
     * Smallest value in the class at 2131165190; from here each following field is exactly one
     * higher, reaching 2131165252 at abc_spinner_textfield_background_material, so the first 63
     * constants form an unbroken run.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;

    public static final int abc_action_bar_item_background_material = 2131165191;

    public static final int abc_btn_borderless_material = 2131165192;

    public static final int abc_btn_check_material = 2131165193;

    public static final int abc_btn_check_material_anim = 2131165194;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;

    public static final int abc_btn_colored_material = 2131165197;

    public static final int abc_btn_default_mtrl_shape = 2131165198;

    public static final int abc_btn_radio_material = 2131165199;

    public static final int abc_btn_radio_material_anim = 2131165200;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;

    public static final int abc_cab_background_internal_bg = 2131165205;

    public static final int abc_cab_background_top_material = 2131165206;

    public static final int abc_cab_background_top_mtrl_alpha = 2131165207;

    public static final int abc_control_background_material = 2131165208;

    public static final int abc_dialog_material_background = 2131165209;

    public static final int abc_edit_text_material = 2131165210;

    public static final int abc_ic_ab_back_material = 2131165211;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;

    public static final int abc_ic_clear_material = 2131165213;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;

    public static final int abc_ic_go_search_api_material = 2131165215;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;

    public static final int abc_ic_menu_overflow_material = 2131165218;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;

    public static final int abc_ic_search_api_material = 2131165222;

    public static final int abc_ic_voice_search_api_material = 2131165223;

    public static final int abc_item_background_holo_dark = 2131165224;

    public static final int abc_item_background_holo_light = 2131165225;

    public static final int abc_list_divider_material = 2131165226;

    public static final int abc_list_divider_mtrl_alpha = 2131165227;

    public static final int abc_list_focused_holo = 2131165228;

    public static final int abc_list_longpressed_holo = 2131165229;

    public static final int abc_list_pressed_holo_dark = 2131165230;

    public static final int abc_list_pressed_holo_light = 2131165231;

    public static final int abc_list_selector_background_transition_holo_dark = 2131165232;

    public static final int abc_list_selector_background_transition_holo_light = 2131165233;

    public static final int abc_list_selector_disabled_holo_dark = 2131165234;

    public static final int abc_list_selector_disabled_holo_light = 2131165235;

    public static final int abc_list_selector_holo_dark = 2131165236;

    public static final int abc_list_selector_holo_light = 2131165237;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165238;

    public static final int abc_popup_background_mtrl_mult = 2131165239;

    public static final int abc_ratingbar_indicator_material = 2131165240;

    public static final int abc_ratingbar_material = 2131165241;

    public static final int abc_ratingbar_small_material = 2131165242;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165243;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165244;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165245;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131165246;

    public static final int abc_scrubber_track_mtrl_alpha = 2131165247;

    public static final int abc_seekbar_thumb_material = 2131165248;

    public static final int abc_seekbar_tick_mark_material = 2131165249;

    public static final int abc_seekbar_track_material = 2131165250;

    public static final int abc_spinner_mtrl_am_alpha = 2131165251;

    public static final int abc_spinner_textfield_background_material = 2131165252;

    /**
     * Here the sequence skips two integers, going from 2131165252 on the previous field to
     * 2131165255, so code must not assume the constants are consecutive or derive one from another
     * by adding an offset.
     */
    public static final int abc_switch_thumb_material = 2131165255;

    public static final int abc_switch_track_mtrl_alpha = 2131165256;

    public static final int abc_tab_indicator_material = 2131165257;

    public static final int abc_tab_indicator_mtrl_alpha = 2131165258;

    public static final int abc_text_cursor_material = 2131165259;

    /**
     * Another skip, from 2131165259 on abc_text_cursor_material to 2131165263, leaving three
     * integers that no field in this class holds.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131165263;

    public static final int abc_textfield_default_mtrl_alpha = 2131165264;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165265;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131165266;

    public static final int abc_textfield_search_material = 2131165267;

    public static final int abc_vector_test = 2131165268;

    /**
     * Values jump from 2131165268 on abc_vector_test to 2131165276, a gap of eight, while the
     * alphabetical order of names still matches the rising order of values.
     */
    public static final int avd_hide_password = 2131165276;

    public static final int avd_show_password = 2131165277;

    /**
     * The largest step so far, from 2131165277 to 2131165378, a difference of 101; the two
     * bg_copy_item constants that start here are adjacent, at 2131165378 and 2131165379.
     */
    public static final int bg_copy_item_button = 2131165378;

    public static final int bg_copy_item_content = 2131165379;

    public static final int bg_dialog_edit_item_content = 2131165385;

    public static final int bg_dialog_item = 2131165386;

    public static final int bg_dialog_save_button = 2131165387;

    /**
     * The pair of bg_item_server constants sits at 2131165406 and 2131165407, after a jump from
     * 2131165387 on bg_dialog_save_button.
     */
    public static final int bg_item_server_select = 2131165406;

    public static final int bg_item_server_unselect = 2131165407;

    public static final int btn_checkbox_checked_mtrl = 2131165444;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165445;

    public static final int btn_checkbox_unchecked_mtrl = 2131165446;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165447;

    /**
     * One integer, 2131165448, is skipped between the checkbox constants ending at 2131165447 and
     * this radio group of four, which runs from 2131165449 to 2131165452.
     */
    public static final int btn_radio_off_mtrl = 2131165449;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131165450;

    public static final int btn_radio_on_mtrl = 2131165451;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131165452;

    public static final int default_android_icon = 2131165468;

    public static final int design_bottom_navigation_item_background = 2131165469;

    public static final int design_fab_background = 2131165470;

    public static final int design_ic_visibility = 2131165471;

    public static final int design_ic_visibility_off = 2131165472;

    public static final int design_password_eye = 2131165473;

    public static final int design_snackbar_background = 2131165474;

    /**
     * The name is spelled dubug_tool_page_title_arrow and any reference must use exactly that
     * spelling; its value 2131165478 follows a gap of three after design_snackbar_background at
     * 2131165474.
     */
    public static final int dubug_tool_page_title_arrow = 2131165478;

    public static final int ic_mtrl_checked_circle = 2131165507;

    public static final int ic_mtrl_chip_checked_black = 2131165508;

    public static final int ic_mtrl_chip_checked_circle = 2131165509;

    public static final int ic_mtrl_chip_close_circle = 2131165510;

    public static final int icon_arrow_right = 2131165514;

    public static final int icon_close = 2131165517;

    public static final int icon_select = 2131165540;

    public static final int icon_switch_close = 2131165546;

    public static final int icon_switch_open = 2131165547;

    /**
     * From 2131165547 on icon_switch_open the values jump by 263 to 2131165810; the seven
     * material_ic constants that start here then run without gaps up to 2131165816.
     */
    public static final int material_ic_calendar_black_24dp = 2131165810;

    public static final int material_ic_clear_black_24dp = 2131165811;

    public static final int material_ic_edit_black_24dp = 2131165812;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131165813;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131165814;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131165815;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131165816;

    public static final int mtrl_dialog_background = 2131165849;

    public static final int mtrl_dropdown_arrow = 2131165850;

    public static final int mtrl_ic_arrow_drop_down = 2131165851;

    public static final int mtrl_ic_arrow_drop_up = 2131165852;

    public static final int mtrl_ic_cancel = 2131165853;

    public static final int mtrl_ic_error = 2131165854;

    public static final int mtrl_popupmenu_background = 2131165855;

    public static final int mtrl_popupmenu_background_dark = 2131165856;

    public static final int mtrl_tabs_default_indicator = 2131165857;

    /**
     * A single integer, 2131165858, is skipped between mtrl_tabs_default_indicator at 2131165857
     * and this constant at 2131165859.
     */
    public static final int navigation_empty_icon = 2131165859;

    public static final int notification_action_background = 2131165864;

    public static final int notification_bg = 2131165865;

    /**
     * Between notification_bg at 2131165865 and this field at 2131165873 the values skip seven
     * integers, and the following notification constants form short runs rather than one
     * continuous block.
     */
    public static final int notification_bg_low = 2131165873;

    public static final int notification_bg_low_normal = 2131165874;

    public static final int notification_bg_low_pressed = 2131165875;

    public static final int notification_bg_normal = 2131165878;

    public static final int notification_bg_normal_pressed = 2131165879;

    public static final int notification_icon_background = 2131165884;

    public static final int notification_template_icon_bg = 2131165885;

    public static final int notification_template_icon_low_bg = 2131165886;

    public static final int notification_tile_bg = 2131165887;

    public static final int notify_panel_notification_icon_bg = 2131165888;

    public static final int permissionx_default_dialog_bg = 2131165890;

    /**
     * Value 2131165972, reached after a gap of 81 from permissionx_default_dialog_bg at
     * 2131165890.
     */
    public static final int shape_ffffff_corner_12 = 2131165972;

    public static final int test_custom_background = 2131165979;

    public static final int tooltip_frame_dark = 2131165983;

    public static final int tooltip_frame_light = 2131165984;

    /**
     * Value 2131166010 follows tooltip_frame_light at 2131165984, a step of 26; after this field
     * the values jump again before the xysdk-prefixed block begins.
     */
    public static final int utils_toast_bg = 2131166010;

    /**
     * Start of the xysdk-prefixed constants at 2131166063, 53 above utils_toast_bg; this block
     * runs to the end of the class with only a few single-integer skips.
     */
    public static final int xysdk_ad_logout_btn = 2131166063;

    public static final int xysdk_ad_logout_btn_cancel = 2131166064;

    public static final int xysdk_ad_logout_btn_red_stroke = 2131166065;

    public static final int xysdk_ad_text_tag_bg = 2131166066;

    public static final int xysdk_bg_shake_anim = 2131166067;

    public static final int xysdk_bkg_ad_style_16 = 2131166068;

    public static final int xysdk_bkg_ad_style_19 = 2131166069;

    public static final int xysdk_bkg_ad_style_25 = 2131166070;

    public static final int xysdk_bkg_adstyle_14 = 2131166071;

    public static final int xysdk_bkg_adstyle_23 = 2131166072;

    public static final int xysdk_bkg_adstyle_27 = 2131166073;

    public static final int xysdk_bkg_adstyle_28 = 2131166074;

    public static final int xysdk_bkg_adstyle_splash = 2131166075;

    public static final int xysdk_bkg_btn_ad_style_21 = 2131166076;

    public static final int xysdk_bkg_corner_12_green = 2131166077;

    public static final int xysdk_bkg_corner_12_white = 2131166078;

    /**
     * One integer, 2131166079, is skipped after xysdk_bkg_corner_12_white at 2131166078, so this
     * constant sits at 2131166080 and not at the next integer.
     */
    public static final int xysdk_bkg_suanming_btn = 2131166080;

    public static final int xysdk_bkg_weather_picture_big_ad_btn = 2131166081;

    public static final int xysdk_business_common_energy_tip_bg = 2131166082;

    public static final int xysdk_business_common_error_btn_refresh = 2131166083;

    public static final int xysdk_common_gradient_left_26ccff_right_0090ff = 2131166085;

    public static final int xysdk_common_gradient_left_fb6d13_right_ff4219 = 2131166086;

    public static final int xysdk_common_webview_progress_bg = 2131166087;

    public static final int xysdk_corners_12_solid_ffffff = 2131166088;

    public static final int xysdk_corners_8_solid_ffffff = 2131166089;

    public static final int xysdk_default_indicator = 2131166090;

    public static final int xysdk_default_native_ad_btn_bg_2 = 2131166091;

    public static final int xysdk_default_native_ad_btn_bg_3 = 2131166092;

    public static final int xysdk_default_selected_indicator = 2131166093;

    /**
     * Value 2131166095 skips 2131166094, which lies between xysdk_default_selected_indicator at
     * 2131166093 and this field.
     */
    public static final int xysdk_download_ad_btn_bg = 2131166095;

    public static final int xysdk_download_ad_count_down_close = 2131166096;

    public static final int xysdk_interaction_style_11_bg = 2131166097;

    public static final int xysdk_interaction_style_11_btn_bg = 2131166098;

    public static final int xysdk_interaction_style_11_countdown_bg = 2131166099;

    public static final int xysdk_interaction_style_13_cancel_btn_bg = 2131166100;

    public static final int xysdk_interaction_style_13_confirm_btn_bg = 2131166101;

    /**
     * The interction spelling in this and the following names is part of the identifier and
     * differs from interaction in the constants just above; alphabetical order places every
     * interaction name first because a sorts before t.
     */
    public static final int xysdk_interction_countdown_time_bg_2 = 2131166102;

    public static final int xysdk_interction_style_2_btn_bg = 2131166103;

    public static final int xysdk_interction_style_3_btn_bg = 2131166104;

    public static final int xysdk_interction_style_4_btn_bg = 2131166105;

    public static final int xysdk_interction_style_5_countdown_bg = 2131166106;

    public static final int xysdk_interction_style_7_ad_info_bg = 2131166107;

    /**
     * Two integers are skipped here, going from 2131166107 on xysdk_interction_style_7_ad_info_bg
     * to 2131166110.
     */
    public static final int xysdk_mask_adstyle_15 = 2131166110;

    /**
     * Value 2131166112 skips 2131166111; the naive-prefixed names sort before native because i
     * comes before t, matching the rising values.
     */
    public static final int xysdk_naive_interction_ad_click_btn_bg = 2131166112;

    public static final int xysdk_naive_interction_ad_container_bg = 2131166113;

    public static final int xysdk_naive_interction_ad_countdown_time_bg = 2131166114;

    public static final int xysdk_native_ad_style_6_btn_bg = 2131166115;

    public static final int xysdk_native_ad_style_locker2_btn_bg = 2131166116;

    public static final int xysdk_native_ad_styles_10_btn_bg = 2131166117;

    public static final int xysdk_native_ad_styles_11_btn_bg = 2131166118;

    public static final int xysdk_native_ad_styles_28_btn_bg = 2131166119;

    public static final int xysdk_native_ad_styles_5_btn_bg = 2131166120;

    public static final int xysdk_native_ad_styles_7_btn_bg = 2131166121;

    public static final int xysdk_native_ad_styles_8_btn_bg = 2131166122;

    public static final int xysdk_native_ad_styles_bg_discount = 2131166123;

    public static final int xysdk_native_style_no_banner_btn_bg = 2131166124;

    public static final int xysdk_native_style_no_banner_container_bg = 2131166125;

    public static final int xysdk_progress_loading_bg = 2131166126;

    public static final int xysdk_reward_download_giveup_container_bg = 2131166127;

    public static final int xysdk_reward_download_giveup_container_ok_btn = 2131166128;

    /**
     * The last skip in the class, from 2131166128 to 2131166130, leaving 2131166129 unused by any
     * field here.
     */
    public static final int xysdk_splash_ad_countdown_time_bg = 2131166130;

    public static final int xysdk_web_activity_common_web_task_view_bg = 2131166131;

    public static final int xysdk_webview_button_more_list_redpoint = 2131166132;

    /**
     * Largest value in the class at 2131166133; with 2131165190 as the smallest, the constants
     * span 944 integers, of which the 207 fields use 207 distinct values.
     */
    public static final int xysdk_white_bg = 2131166133;
}
