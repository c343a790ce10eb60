/*
 * Maps drawable resource names to fixed int ids, one public static final field per drawable, with
 * no methods or mutable state. Taken together, the values form unbroken runs 2131099649 to
 * 2131099734, 2131099737 to 2131099744, 2131099795 to 2131099806, and 2131099812 to 2131099813,
 * each field one above the field before it in declaration order. Forty-five fields are blank
 * finals assigned in the static initializer rather than at their declaration. Other classes read
 * those at run time, while the rest are compile-time constants inlined where they are used.
 */
package app.resources;

/** Drawable resource ids. */
public final class DrawableIds {
    /**
     * The lowest id, 2131099649, is not given here but in the static initializer, while the next
     * field carries the literal 2131099650; matching declaration order against the static block is
     * how the one-step sequence can be checked.
     */
    public static final int abc_ab_share_pack_mtrl_alpha;
    public static final int abc_action_bar_item_background_material = 2131099650;
    /**
     * A blank final: the compiler requires exactly one assignment in the static block. Since it is
     * not a constant expression, other classes load its value at run time rather than copying it
     * in, so a switch statement cannot use it as a case label.
     */
    public static final int abc_btn_borderless_material;
    public static final int abc_btn_check_material;
    public static final int abc_btn_check_material_anim;
    /**
     * Literal ids such as this one are inlined into any class that uses them when that class is
     * compiled, so a changed value here reaches callers only once they are rebuilt.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131099654;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131099655;
    public static final int abc_btn_colored_material;
    public static final int abc_btn_default_mtrl_shape;
    public static final int abc_btn_radio_material;
    public static final int abc_btn_radio_material_anim;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131099660;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131099661;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131099662;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131099663;
    public static final int abc_cab_background_internal_bg;
    public static final int abc_cab_background_top_material;
    public static final int abc_cab_background_top_mtrl_alpha;
    public static final int abc_control_background_material = 2131099667;
    public static final int abc_dialog_material_background;
    public static final int abc_edit_text_material;
    public static final int abc_ic_ab_back_material = 2131099670;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131099671;
    public static final int abc_ic_clear_material = 2131099672;
    /**
     * Sits between two literal fields, 2131099672 above and 2131099674 below; its own value,
     * 2131099673, comes from the static block and fills that slot.
     */
    public static final int abc_ic_commit_search_api_mtrl_alpha;
    public static final int abc_ic_go_search_api_material = 2131099674;
    public static final int abc_ic_menu_copy_mtrl_am_alpha;
    public static final int abc_ic_menu_cut_mtrl_alpha;
    public static final int abc_ic_menu_overflow_material = 2131099677;
    public static final int abc_ic_menu_paste_mtrl_am_alpha;
    public static final int abc_ic_menu_selectall_mtrl_alpha;
    public static final int abc_ic_menu_share_mtrl_alpha;
    public static final int abc_ic_search_api_material = 2131099681;
    public static final int abc_ic_star_black_16dp = 2131099682;
    public static final int abc_ic_star_black_36dp = 2131099683;
    public static final int abc_ic_star_black_48dp = 2131099684;
    public static final int abc_ic_star_half_black_16dp = 2131099685;
    public static final int abc_ic_star_half_black_36dp = 2131099686;
    public static final int abc_ic_star_half_black_48dp = 2131099687;
    public static final int abc_ic_voice_search_api_material = 2131099688;
    public static final int abc_item_background_holo_dark = 2131099689;
    public static final int abc_item_background_holo_light = 2131099690;
    public static final int abc_list_divider_material = 2131099691;
    public static final int abc_list_divider_mtrl_alpha;
    public static final int abc_list_focused_holo = 2131099693;
    public static final int abc_list_longpressed_holo = 2131099694;
    public static final int abc_list_pressed_holo_dark = 2131099695;
    public static final int abc_list_pressed_holo_light = 2131099696;
    public static final int abc_list_selector_background_transition_holo_dark = 2131099697;
    public static final int abc_list_selector_background_transition_holo_light = 2131099698;
    public static final int abc_list_selector_disabled_holo_dark = 2131099699;
    public static final int abc_list_selector_disabled_holo_light = 2131099700;
    public static final int abc_list_selector_holo_dark = 2131099701;
    public static final int abc_list_selector_holo_light = 2131099702;
    /**
     * Five consecutive blank finals, given 2131099703 through 2131099707 below, bridging from
     * 2131099702 to the literal 2131099708 on the scrubber field after them.
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult;
    public static final int abc_popup_background_mtrl_mult;
    public static final int abc_ratingbar_indicator_material;
    public static final int abc_ratingbar_material;
    public static final int abc_ratingbar_small_material;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131099708;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131099709;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131099710;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131099711;
    public static final int abc_scrubber_track_mtrl_alpha = 2131099712;
    /**
     * This block of eight is assigned 2131099713 through 2131099720 in the static initializer, and
     * the tab indicator literal 2131099721 just below continues from it.
     */
    public static final int abc_seekbar_thumb_material;
    public static final int abc_seekbar_tick_mark_material;
    public static final int abc_seekbar_track_material;
    public static final int abc_spinner_mtrl_am_alpha;
    public static final int abc_spinner_textfield_background_material;
    public static final int abc_switch_thumb_material;
    public static final int abc_switch_track_mtrl_alpha;
    public static final int abc_tab_indicator_material;
    public static final int abc_tab_indicator_mtrl_alpha = 2131099721;
    /**
     * Twelve blank finals in a row, the last of the set-later fields; the static block gives them
     * 2131099722 through 2131099733, leading straight into the literal 2131099734 that follows.
     */
    public static final int abc_text_cursor_material;
    public static final int abc_text_select_handle_left_mtrl_dark;
    public static final int abc_text_select_handle_left_mtrl_light;
    public static final int abc_text_select_handle_middle_mtrl_dark;
    public static final int abc_text_select_handle_middle_mtrl_light;
    public static final int abc_text_select_handle_right_mtrl_dark;
    public static final int abc_text_select_handle_right_mtrl_light;
    public static final int abc_textfield_activated_mtrl_alpha;
    public static final int abc_textfield_default_mtrl_alpha;
    public static final int abc_textfield_search_activated_mtrl_alpha;
    public static final int abc_textfield_search_default_mtrl_alpha;
    public static final int abc_textfield_search_material;
    /**
     * End of the first unbroken run; the checkbox ids resume at 2131099737, so no field here holds
     * 2131099735 or 2131099736.
     */
    public static final int abc_vector_test = 2131099734;
    public static final int btn_checkbox_checked_mtrl = 2131099737;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131099738;
    public static final int btn_checkbox_unchecked_mtrl = 2131099739;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131099740;
    public static final int btn_radio_off_mtrl = 2131099741;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131099742;
    public static final int btn_radio_on_mtrl = 2131099743;
    /**
     * Last of a run of eight; the notification ids begin at 2131099795, leaving 2131099745 through
     * 2131099794 unused by this class.
     */
    public static final int btn_radio_on_to_off_mtrl_animation = 2131099744;
    public static final int notification_action_background = 2131099795;
    public static final int notification_bg = 2131099796;
    public static final int notification_bg_low = 2131099797;
    public static final int notification_bg_low_normal = 2131099798;
    public static final int notification_bg_low_pressed = 2131099799;
    public static final int notification_bg_normal = 2131099800;
    public static final int notification_bg_normal_pressed = 2131099801;
    public static final int notification_icon_background = 2131099802;
    public static final int notification_template_icon_bg = 2131099803;
    public static final int notification_template_icon_low_bg = 2131099804;
    public static final int notification_tile_bg = 2131099805;
    /**
     * The tooltip frames after this start at 2131099812, so 2131099807 through 2131099811 have no
     * field here.
     */
    public static final int notify_panel_notification_icon_bg = 2131099806;
    public static final int tooltip_frame_dark = 2131099812;
    public static final int tooltip_frame_light = 2131099813;

    static {
        // Executed once during class initialization, before any of these fields is read. Each line
        // targets a different blank final declared above, in the order they were declared, so the
        // values here rise by one except where a literal field sits between them.
        abc_ab_share_pack_mtrl_alpha = 2131099649;
        abc_btn_borderless_material = 2131099651;
        abc_btn_check_material = 2131099652;
        abc_btn_check_material_anim = 2131099653;
        abc_btn_colored_material = 2131099656;
        abc_btn_default_mtrl_shape = 2131099657;
        abc_btn_radio_material = 2131099658;
        abc_btn_radio_material_anim = 2131099659;
        abc_cab_background_internal_bg = 2131099664;
        abc_cab_background_top_material = 2131099665;
        abc_cab_background_top_mtrl_alpha = 2131099666;
        abc_dialog_material_background = 2131099668;
        abc_edit_text_material = 2131099669;
        abc_ic_commit_search_api_mtrl_alpha = 2131099673;
        abc_ic_menu_copy_mtrl_am_alpha = 2131099675;
        abc_ic_menu_cut_mtrl_alpha = 2131099676;
        abc_ic_menu_paste_mtrl_am_alpha = 2131099678;
        abc_ic_menu_selectall_mtrl_alpha = 2131099679;
        abc_ic_menu_share_mtrl_alpha = 2131099680;
        abc_list_divider_mtrl_alpha = 2131099692;
        abc_menu_hardkey_panel_mtrl_mult = 2131099703;
        abc_popup_background_mtrl_mult = 2131099704;
        abc_ratingbar_indicator_material = 2131099705;
        abc_ratingbar_material = 2131099706;
        abc_ratingbar_small_material = 2131099707;
        abc_seekbar_thumb_material = 2131099713;
        abc_seekbar_tick_mark_material = 2131099714;
        abc_seekbar_track_material = 2131099715;
        abc_spinner_mtrl_am_alpha = 2131099716;
        abc_spinner_textfield_background_material = 2131099717;
        abc_switch_thumb_material = 2131099718;
        abc_switch_track_mtrl_alpha = 2131099719;
        abc_tab_indicator_material = 2131099720;
        abc_text_cursor_material = 2131099722;
        abc_text_select_handle_left_mtrl_dark = 2131099723;
        abc_text_select_handle_left_mtrl_light = 2131099724;
        abc_text_select_handle_middle_mtrl_dark = 2131099725;
        abc_text_select_handle_middle_mtrl_light = 2131099726;
        abc_text_select_handle_right_mtrl_dark = 2131099727;
        abc_text_select_handle_right_mtrl_light = 2131099728;
        abc_textfield_activated_mtrl_alpha = 2131099729;
        abc_textfield_default_mtrl_alpha = 2131099730;
        abc_textfield_search_activated_mtrl_alpha = 2131099731;
        abc_textfield_search_default_mtrl_alpha = 2131099732;
        // The last assignment gives 2131099733; together with the literals above, no value in this
        // class is used twice.
        abc_textfield_search_material = 2131099733;
    }
}
