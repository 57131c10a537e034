/*
 * Reads and writes app settings in the default SharedPreferences: unit flags, weather background,
 * keep-screen-on, full screen and a thermometer theme number per screen. Callers pass the key each
 * time, so any boolean key works with any boolean setter. Each setter writes one value with
 * commit, and each getter supplies its own default when the key is missing.
 */
package com.obmetra.globle.thermometer.rp;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public class StoredPreferencesValue {


    /**
     * Boolean keys, one per screen, kept separate so each screen holds its own unit setting.
     */
    public static final String IS_FAHRENHEIT_UNIT_ROOM="is_fahrenheit_unit_room";
    public static final String IS_FAHRENHEIT_UNIT_CITY="is_fahrenheit_unit_city";
    public static final String IS_FAHRENHEIT_UNIT_PHONE="is_fahrenheit_unit_phone";

    public static final String IS_WEATHER_BACKGROUND="is_weather_bg";
    public static final String SET_KEEP_SCREEN_ON="keep_screen_on";
    public static final String SET_FULL_SCREEN="full_screen_on";

    /**
     * Int keys for the theme number, read by ThermoListAdapter and written by
     * ThermometerThemeActivity according to AppHelper.select_setting_type.
     */
    public static  final String SELECT_ROOM_THERMO_THEME="select_room_thermo_theme";
    public static  final String SELECT_CITY_THERMO_THEME="select_city_thermo_theme";
    public static  final String SELECT_PHONE_THERMO_THEME="select_phone_thermo_theme";


    /**
     * Setters share one pattern: open the default preferences, put the value, then commit, which
     * writes to disk on the calling thread before returning.
     */
    public static void setWeatherBackground(String key,boolean value,Context context){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key,value);
        editor.commit();
    }

    public static boolean getWeatherBackground(String key,Context context){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to true, so the flag reads as on until false is stored.
        return  sharedPreferences.getBoolean(key,true);

    }



    public static void setFahrenheitEnable(String key,boolean value,Context context){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key,value);
        editor.commit();
    }

    /**
     * Reading a key that was stored with another type, such as an int, throws ClassCastException.
     */
    public static boolean getFahrenheitEnable(String key,Context context){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to false until a value is stored under the key.
        return sharedPreferences.getBoolean(key,false);
    }


    public static void setKeepScreenOn(String key,boolean value,Context context){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key,value);
        editor.commit();
    }

    public static boolean getKeepScreenOn(String key,Context context){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to false until a value is stored under the key.
        return sharedPreferences.getBoolean(key,false);
    }

    public static void setFullScreen(String key,boolean value,Context context){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key,value);
        editor.commit();
    }

    public static boolean getFullScreen(String key,Context context){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to true, unlike the keep-screen-on flag.
        return sharedPreferences.getBoolean(key,true);
    }



    /**
     * Stores the number as given with no range check; ThermometerThemeActivity passes position +
     * 1, so the first theme is 1.
     */
    public static void setThermoTheme(String key,int type ,Context context){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key,type);
        editor.commit();
    }

    public static int getThermoTheme(String key,Context context){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The default of 1 is the first theme in 1-based numbering, so with nothing stored the
        // first tile is marked.
        return sharedPreferences.getInt(key,1);
    }



}
