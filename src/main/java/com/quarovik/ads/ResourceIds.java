/*
 * Declares int identifiers for string resources in two groups: Google Play services and sign-in
 * texts, then plain word names. Each group is sorted by name, not by value. As static final int
 * constants, the values are inlined into any class that uses them, so a changed value takes effect
 * there only after that class is recompiled.
 */
package com.quarovik.ads;

/**
 * Final, with only static constants, so nothing here needs an instance.
 */
public final class ResourceIds {
    // Resource string identifiers.
    public static final int common_google_play_services_enable_button = 0x7F070012;
    public static final int common_google_play_services_enable_text = 0x7F070011;
    public static final int common_google_play_services_enable_title = 0x7F070010;
    public static final int common_google_play_services_install_button = 0x7F07000F;
    /**
     * The phone and tablet install texts are separate ids, 0x7F07000D and 0x7F07000E.
     */
    public static final int common_google_play_services_install_text_phone = 0x7F07000D;
    public static final int common_google_play_services_install_text_tablet = 0x7F07000E;
    public static final int common_google_play_services_install_title = 0x7F07000C;
    public static final int common_google_play_services_invalid_account_text = 0x7F07001A;
    public static final int common_google_play_services_invalid_account_title = 0x7F070019;
    public static final int common_google_play_services_network_error_text = 0x7F070018;
    public static final int common_google_play_services_network_error_title = 0x7F070017;
    /**
     * unknown_issue sits between the network_error and unsupported entries by name; its value is
     * 0x7F07001B.
     */
    public static final int common_google_play_services_unknown_issue = 0x7F07001B;
    public static final int common_google_play_services_unsupported_text = 0x7F07001D;
    public static final int common_google_play_services_unsupported_title = 0x7F07001C;
    public static final int common_google_play_services_update_button = 0x7F07001E;
    public static final int common_google_play_services_update_text = 0x7F070015;
    public static final int common_google_play_services_update_title = 0x7F070013;
    /**
     * The two sign-in texts hold the highest values in this group, 0x7F07001F and 0x7F070020.
     */
    public static final int common_signin_button_text = 0x7F07001F;
    public static final int common_signin_button_text_long = 0x7F070020;

    /**
     * Both groups together use each value from 0x7F070000 to 0x7F070022 exactly once, 35 constants
     * in all, with no two sharing a value.
     */
    public static final int beauty = 0x7F07000B;
    public static final int check = 0x7F070001;
    public static final int coffee = 0x7F070021;
    public static final int collect = 0x7F070016;
    public static final int family = 0x7F070022;
    public static final int form = 0x7F070005;
    public static final int grind = 0x7F070003;
    public static final int hair = 0x7F070009;
    public static final int line = 0x7F070002;
    public static final int literary = 0x7F070000;
    public static final int neighbor = 0x7F070014;
    public static final int secretary = 0x7F070007;
    public static final int servant = 0x7F07000A;
    public static final int struggle = 0x7F070004;
    public static final int trade = 0x7F070006;
    public static final int truth = 0x7F070008;
}
