/*
 * Maps names, most with an lb_ prefix and covering playback controls, guided actions, onboarding
 * and the search bar, to fixed int values, one public static final field per name. The class has
 * no methods or instance state, and callers only read these fields. Each field is a compile-time
 * constant, so the Java compiler copies its value into every class that reads it rather than
 * looking the field up at run time.
 */
package u.n;

/**
 * Changing any value here does not reach callers that are already compiled until they are rebuilt,
 * since they hold the copied number rather than a reference to the field.
 */
public final class j {
    /**
     * Values from here through lb_search_bar_hint_with_title_speech rise by one per line, from
     * 2131820698 to 2131820735, so declaration order matches numeric order for these 38 fields.
     */
    public static final int lb_control_display_fast_forward_multiplier = 2131820698;
    public static final int lb_control_display_rewind_multiplier = 2131820699;
    public static final int lb_guidedaction_continue_title = 2131820700;
    public static final int lb_guidedaction_finish_title = 2131820701;
    public static final int lb_media_player_error = 2131820702;
    public static final int lb_navigation_menu_contentDescription = 2131820703;
    public static final int lb_onboarding_accessibility_next = 2131820704;
    public static final int lb_onboarding_get_started = 2131820705;
    public static final int lb_playback_controls_closed_captioning_disable = 2131820706;
    public static final int lb_playback_controls_closed_captioning_enable = 2131820707;
    public static final int lb_playback_controls_fast_forward = 2131820708;
    public static final int lb_playback_controls_fast_forward_multiplier = 2131820709;
    public static final int lb_playback_controls_hidden = 2131820710;
    public static final int lb_playback_controls_high_quality_disable = 2131820711;
    public static final int lb_playback_controls_high_quality_enable = 2131820712;
    public static final int lb_playback_controls_more_actions = 2131820713;
    public static final int lb_playback_controls_pause = 2131820714;
    public static final int lb_playback_controls_picture_in_picture = 2131820715;
    public static final int lb_playback_controls_play = 2131820716;
    public static final int lb_playback_controls_repeat_all = 2131820717;
    public static final int lb_playback_controls_repeat_none = 2131820718;
    public static final int lb_playback_controls_repeat_one = 2131820719;
    public static final int lb_playback_controls_rewind = 2131820720;
    public static final int lb_playback_controls_rewind_multiplier = 2131820721;
    public static final int lb_playback_controls_shown = 2131820722;
    public static final int lb_playback_controls_shuffle_disable = 2131820723;
    public static final int lb_playback_controls_shuffle_enable = 2131820724;
    public static final int lb_playback_controls_skip_next = 2131820725;
    public static final int lb_playback_controls_skip_previous = 2131820726;
    public static final int lb_playback_controls_thumb_down = 2131820727;
    public static final int lb_playback_controls_thumb_down_outline = 2131820728;
    public static final int lb_playback_controls_thumb_up = 2131820729;
    public static final int lb_playback_controls_thumb_up_outline = 2131820730;
    public static final int lb_playback_time_separator = 2131820731;
    public static final int lb_search_bar_hint = 2131820732;
    public static final int lb_search_bar_hint_speech = 2131820733;
    public static final int lb_search_bar_hint_with_title = 2131820734;
    public static final int lb_search_bar_hint_with_title_speech = 2131820735;
    /**
     * The last two values break the run: 2131820811 is 76 above 2131820735, and 2131820875 is 64
     * above that. The numbers are not dense, so no identifier here can be worked out from another
     * by adding an offset.
     */
    public static final int orb_search_action = 2131820811;
    public static final int status_bar_notification_info_overflow = 2131820875;
}
