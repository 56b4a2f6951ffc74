/*
 * Holds a fixed table of public int constants that other code reads by field name instead of
 * repeating literal values. Every field except nc_base_ic_close_black has a constant initializer,
 * so the Java compiler copies its value into each class that reads it. nc_base_ic_close_black is a
 * blank final set in the static block at the end, so readers fetch it from this class at run time.
 * The values are all distinct and rise in declaration order. The one exception is
 * nc_base_ic_close_black: it is declared first, but its value falls between navigation_empty_icon
 * and notification_action_background.
 */
package app.ui.base;

/**
 * The class is final, so no subclass can add fields or hide these names. It declares no
 * constructor, so Java supplies a public no-argument one, although every member is static and no
 * instance is needed.
 */
public final class ApplicationHolder {
    /**
     * This field has no initializer, so it is not a constant variable and cannot be used as a
     * switch case label. Its value is read at run time, so a change here reaches callers without
     * recompiling them, which is not true of the fields below.
     */
    public static final int nc_base_ic_close_black;
    /**
     * The first run goes from here through abc_vector_test: 79 consecutive values from 2131230734
     * to 2131230812, each one greater than the field above it.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230734;
    public static final int abc_action_bar_item_background_material = 2131230735;
    public static final int abc_btn_borderless_material = 2131230736;
    public static final int abc_btn_check_material = 2131230737;
    public static final int abc_btn_check_material_anim = 2131230738;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230739;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230740;
    public static final int abc_btn_colored_material = 2131230741;
    public static final int abc_btn_default_mtrl_shape = 2131230742;
    public static final int abc_btn_radio_material = 2131230743;
    public static final int abc_btn_radio_material_anim = 2131230744;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230745;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230746;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230747;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230748;
    public static final int abc_cab_background_internal_bg = 2131230749;
    public static final int abc_cab_background_top_material = 2131230750;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230751;
    public static final int abc_control_background_material = 2131230752;
    public static final int abc_dialog_material_background = 2131230753;
    public static final int abc_edit_text_material = 2131230754;
    public static final int abc_ic_ab_back_material = 2131230755;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230756;
    public static final int abc_ic_clear_material = 2131230757;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230758;
    public static final int abc_ic_go_search_api_material = 2131230759;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230760;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230761;
    public static final int abc_ic_menu_overflow_material = 2131230762;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230763;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230764;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230765;
    public static final int abc_ic_search_api_material = 2131230766;
    public static final int abc_ic_voice_search_api_material = 2131230767;
    public static final int abc_item_background_holo_dark = 2131230768;
    public static final int abc_item_background_holo_light = 2131230769;
    public static final int abc_list_divider_material = 2131230770;
    public static final int abc_list_divider_mtrl_alpha = 2131230771;
    public static final int abc_list_focused_holo = 2131230772;
    public static final int abc_list_longpressed_holo = 2131230773;
    public static final int abc_list_pressed_holo_dark = 2131230774;
    public static final int abc_list_pressed_holo_light = 2131230775;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230776;
    public static final int abc_list_selector_background_transition_holo_light = 2131230777;
    public static final int abc_list_selector_disabled_holo_dark = 2131230778;
    public static final int abc_list_selector_disabled_holo_light = 2131230779;
    public static final int abc_list_selector_holo_dark = 2131230780;
    public static final int abc_list_selector_holo_light = 2131230781;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230782;
    public static final int abc_popup_background_mtrl_mult = 2131230783;
    public static final int abc_ratingbar_indicator_material = 2131230784;
    public static final int abc_ratingbar_material = 2131230785;
    public static final int abc_ratingbar_small_material = 2131230786;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230787;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230788;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230789;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230790;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230791;
    public static final int abc_seekbar_thumb_material = 2131230792;
    public static final int abc_seekbar_tick_mark_material = 2131230793;
    public static final int abc_seekbar_track_material = 2131230794;
    public static final int abc_spinner_mtrl_am_alpha = 2131230795;
    public static final int abc_spinner_textfield_background_material = 2131230796;
    public static final int abc_star_black_48dp = 2131230797;
    public static final int abc_star_half_black_48dp = 2131230798;
    public static final int abc_switch_thumb_material = 2131230799;
    public static final int abc_switch_track_mtrl_alpha = 2131230800;
    public static final int abc_tab_indicator_material = 2131230801;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230802;
    public static final int abc_text_cursor_material = 2131230803;
    public static final int abc_text_select_handle_left_mtrl = 2131230804;
    public static final int abc_text_select_handle_middle_mtrl = 2131230805;
    public static final int abc_text_select_handle_right_mtrl = 2131230806;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230807;
    public static final int abc_textfield_default_mtrl_alpha = 2131230808;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;
    public static final int abc_textfield_search_material = 2131230811;
    /**
     * This ends the consecutive run. The next value, 2131230836, skips 23 numbers, so the pattern
     * of the field above plus one stops holding here.
     */
    public static final int abc_vector_test = 2131230812;
    /**
     * These two form their own consecutive pair, 2131230836 and 2131230837, and are followed by a
     * jump to 2131230987.
     */
    public static final int avd_hide_password = 2131230836;
    public static final int avd_show_password = 2131230837;
    /**
     * The btn_checkbox fields run from 2131230987 to 2131230990. The btn_radio fields then start
     * at 2131230993, skipping two values, and run to 2131230996.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230987;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230988;
    public static final int btn_checkbox_unchecked_mtrl = 2131230989;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230990;
    public static final int btn_radio_off_mtrl = 2131230993;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230994;
    public static final int btn_radio_on_mtrl = 2131230995;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230996;
    /**
     * The design_ fields are six consecutive values, 2131231505 through 2131231510.
     */
    public static final int design_bottom_navigation_item_background = 2131231505;
    public static final int design_fab_background = 2131231506;
    public static final int design_ic_visibility = 2131231507;
    public static final int design_ic_visibility_off = 2131231508;
    public static final int design_password_eye = 2131231509;
    public static final int design_snackbar_background = 2131231510;
    /**
     * These four fields are consecutive, 2131231901 through 2131231904.
     */
    public static final int ic_mtrl_checked_circle = 2131231901;
    public static final int ic_mtrl_chip_checked_black = 2131231902;
    public static final int ic_mtrl_chip_checked_circle = 2131231903;
    public static final int ic_mtrl_chip_close_circle = 2131231904;
    /**
     * The first four material_ic fields are consecutive, 2131232571 through 2131232574.
     */
    public static final int material_ic_calendar_black_24dp = 2131232571;

    public static final int material_ic_clear_black_24dp = 2131232572;
    
    public static final int material_ic_edit_black_24dp = 2131232573;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131232574;

    /**
     * The value jumps from 2131232574 to 2131232577, so in this group you cannot get a neighbour's
     * value by adding one all the way through.
     */
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131232577;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131232578;


    public static final int material_ic_menu_arrow_up_black_24dp = 2131232579;

    /**
     * The mtrl_ fields are nine consecutive values, 2131232586 through 2131232594.
     */
    public static final int mtrl_dialog_background = 2131232586;

    public static final int mtrl_dropdown_arrow = 2131232587;

    public static final int mtrl_ic_arrow_drop_down = 2131232588;

    public static final int mtrl_ic_arrow_drop_up = 2131232589;

    public static final int mtrl_ic_cancel = 2131232590;

    public static final int mtrl_ic_error = 2131232591;

    public static final int mtrl_popupmenu_background = 2131232592;

    public static final int mtrl_popupmenu_background_dark = 2131232593;

    public static final int mtrl_tabs_default_indicator = 2131232594;

    /**
     * This value, 2131232601, is immediately followed numerically by nc_base_ic_close_black
     * (2131232602), which is set in the static block.
     */
    public static final int navigation_empty_icon = 2131232601;

    /**
     * The notification group is not contiguous. 2131232762 is followed by 2131232764 through
     * 2131232769 (six fields), then 2131232771, then 2131232775 through 2131232778.
     */
    public static final int notification_action_background = 2131232762;

    public static final int notification_bg = 2131232764;

    public static final int notification_bg_low = 2131232765;

    public static final int notification_bg_low_normal = 2131232766;

    public static final int notification_bg_low_pressed = 2131232767;

    public static final int notification_bg_normal = 2131232768;

    public static final int notification_bg_normal_pressed = 2131232769;

    /**
     * This value, 2131232771, stands alone. The next field skips three numbers to 2131232775.
     */
    public static final int notification_icon_background = 2131232771;


    public static final int notification_template_icon_bg = 2131232775;

    public static final int notification_template_icon_low_bg = 2131232776;

    public static final int notification_tile_bg = 2131232777;

    public static final int notify_panel_notification_icon_bg = 2131232778;

    /**
     * The qmui_ fields form the longest run after the first: 33 consecutive values, 2131232941
     * through 2131232973.
     */
    public static final int qmui_divider = 2131232941;

    public static final int qmui_divider_bottom_bitmap = 2131232942;

    public static final int qmui_divider_top_bitmap = 2131232943;

    public static final int qmui_icon_checkbox_checked = 2131232944;

    public static final int qmui_icon_checkbox_normal = 2131232945;

    public static final int qmui_icon_checkmark = 2131232946;

    public static final int qmui_icon_chevron = 2131232947;

    public static final int qmui_icon_notify_done = 2131232948;

    public static final int qmui_icon_notify_error = 2131232949;

    public static final int qmui_icon_notify_info = 2131232950;

    public static final int qmui_icon_popup_close = 2131232951;

    public static final int qmui_icon_popup_close_with_bg = 2131232952;

    public static final int qmui_icon_pull_down = 2131232953;

    public static final int qmui_icon_quick_action_more_arrow_left = 2131232954;

    public static final int qmui_icon_quick_action_more_arrow_right = 2131232955;

    public static final int qmui_icon_scroll_bar = 2131232956;

    public static final int qmui_icon_switch_checked = 2131232957;

    public static final int qmui_icon_switch_normal = 2131232958;

    public static final int qmui_icon_tip_new = 2131232959;

    public static final int qmui_icon_topbar_back = 2131232960;

    public static final int qmui_popup_arrow_down = 2131232961;

    public static final int qmui_popup_bg = 2131232962;

    public static final int qmui_s_checkbox = 2131232963;

    public static final int qmui_s_icon_switch = 2131232964;

    public static final int qmui_s_list_item_bg_1 = 2131232965;

    public static final int qmui_s_list_item_bg_2 = 2131232966;

    public static final int qmui_s_switch_thumb = 2131232967;

    public static final int qmui_s_switch_track = 2131232968;

    public static final int qmui_switch_thumb = 2131232969;

    public static final int qmui_switch_thumb_checked = 2131232970;

    public static final int qmui_switch_track = 2131232971;

    public static final int qmui_switch_track_checked = 2131232972;

    public static final int qmui_tips_point = 2131232973;

    /**
     * This value stands alone at 2131233264. The last two fields are the consecutive pair
     * 2131233279 and 2131233280.
     */
    public static final int test_custom_background = 2131233264;

    public static final int tooltip_frame_dark = 2131233279;

    public static final int tooltip_frame_light = 2131233280;

    static {
        // This assignment runs once, when the class is initialized on first active use, such as a
        // read of this field. Reading any of the constant fields above does not trigger
        // initialization, because those reads are compiled into the caller as literal values.
        nc_base_ic_close_black = 2131232602;
    }
}
