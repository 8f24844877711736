/*
 * Maps twenty-two names, which the class Javadoc calls xml resources, to constant int identifiers
 * that fill 2131951616 through 2131951637 without gaps, in alphabetical order of name.
 */
package com.calvevan.app;

/**
 * xml资源
 */
public final class R$xml {

    /**
     * The private constructor and the final class leave the static constants as the only way to
     * use it.
     */
    private R$xml() {
    }

    public static final int authenticator_wp = 2131951616;

    public static final int bd_file_paths = 2131951617;

    /**
     * file_paths is 2131951618 and filepath is 2131951619 because the underscore sorts before the
     * letter p.
     */
    public static final int file_paths = 2131951618;

    public static final int filepath = 2131951619;

    public static final int gdt_file_path = 2131951620;

    public static final int ksad_file_paths = 2131951621;

    public static final int livewallpapervideo = 2131951622;

    public static final int network_security_config = 2131951623;

    public static final int sceneadsdk_path = 2131951624;

    public static final int standalone_badge = 2131951625;

    public static final int standalone_badge_gravity_bottom_end = 2131951626;

    public static final int standalone_badge_gravity_bottom_start = 2131951627;

    public static final int standalone_badge_gravity_top_start = 2131951628;

    public static final int standalone_badge_offset = 2131951629;

    public static final int util_code_provider_paths = 2131951630;

    public static final int widget_green_package = 2131951631;

    public static final int widget_packet = 2131951632;

    public static final int widget_risk = 2131951633;

    public static final int widget_traffic_red_packet = 2131951634;

    public static final int widget_wifi_connect = 2131951635;

    public static final int widget_wifi_green_info = 2131951636;

    /**
     * widget_wifi_link closes the block at 2131951637, which is 2131951616 plus 21, one value per
     * field.
     */
    public static final int widget_wifi_link = 2131951637;

}
