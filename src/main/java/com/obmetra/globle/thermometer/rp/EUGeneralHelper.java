package com.obmetra.globle.thermometer.rp;

/**
 * Ad settings shared by every screen: the FastSave keys they are stored under and the values read
 * back from them on each resume.
 */
public class EUGeneralHelper {

    // FastSave keys of the ad settings
    public static final String banner_code = "banner_code";
    public static final String interstitial_code = "interstitial_code";
    public static final String native_code = "native_code";
    public static final String reward_code = "reward_code";
    public static final String open_code = "open_code";
    public static final String adtype = "adtype";
    public static final String pub_id_key = "pub_id_code";

    /**
     * Defaults, saved by the splash where FastSave holds none yet: ad type "1" is AdMob, "2" Ad
     * Manager; the unit ids are Google's published sample ids.
     */
    public static final String default_ad_type = "1";
    public static final String default_banner_ad_id = "ca-app-pub-3940256099942544/6300978111";
    public static final String default_interstitial_ad_id = "ca-app-pub-3940256099942544/1033173712";
    public static final String default_native_ad_id = "ca-app-pub-3940256099942544/2247696110";
    public static final String default_reward_ad_id = "ca-app-pub-3940256099942544/5224354917";
    public static final String default_open_ads_ad_id = "ca-app-pub-3940256099942544/9257395921";

    // Read back from FastSave by each screen on resume
    public static String ad_type = "";
    public static String ad_mob_banner_ad_id = "";
    public static String ad_mob_interstitial_ad_id = "";
    public static String ad_mob_native_ad_id = "";
    public static String ad_mob_reward_ad_id = "";
    public static String ad_mob_open_ads_ad_id = "";
    public static String pub_id_code = "";

    // No code reads this one from FastSave, so it keeps its sample id.
    public static String ad_mob_banner_rectangle_ad_id = "ca-app-pub-3940256099942544/6300978111";

    public static boolean is_show_open_ad = false;
}
