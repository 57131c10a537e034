package com.obmetra.globle.thermometer.rp;

/**
 * State shared between screens while the app runs.
 */
public class AppHelper {

    /**
     * Which thermometer the settings screens act on: "room_setting", "phone_setting" or
     * "city_setting". Set by a thermometer before it opens settings; never null, so the switches
     * over it cannot throw.
     */
    public static String select_setting_type = "";
}
