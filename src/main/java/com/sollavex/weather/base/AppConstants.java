/*
 * Names the tab keys that fragments pass when pushing screens.
 */
package com.sollavex.weather.base;

public class AppConstants {
    public static final String TAB_A = "tab_a_identifier";
    public static final String TAB_B = "tab_b_identifier";
}
