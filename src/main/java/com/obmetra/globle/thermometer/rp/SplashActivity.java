/*
 * Records at each launch whether the device's country is in the EEA and whether the Play Store
 * installed the app, saves the default ad settings in FastSave only where none are stored, and
 * then offers buttons into the room and battery thermometers. onCreate writes the flags before the
 * buttons exist, so any screen opened from here reads values recorded at this launch. getCountry
 * takes the SIM's country and falls back to the default locale; SaveDefault keeps any ad setting
 * already stored.
 */
package com.obmetra.globle.thermometer.rp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.appizona.yehiahd.fastsave.FastSave;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Launcher and home screen: records the ad flags the screens read, then offers both
 * thermometers.
 */
public class SplashActivity extends AppCompatActivity {

    // The EU members, Iceland, Liechtenstein and Norway
    private static final List<String> EEA_COUNTRIES = Arrays.asList("AT", "BE", "BG", "HR", "CY",
            "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL",
            "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO");

    Button btn_room_temp, btn_battery_temp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Runs on every creation of this screen, so the region and installer flags are overwritten
        // each launch; only the ad settings are kept once stored.
        SaveAdFlags();

        btn_room_temp = findViewById(R.id.btn_room_temp);
        btn_battery_temp = findViewById(R.id.btn_battery_temp);
        btn_room_temp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SplashActivity.this, PhoneAmbientTempActivity.class));
            }
        });
        btn_battery_temp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SplashActivity.this, BatteryTempActivity.class));
            }
        });
    }

    /**
     * Saves what every screen's AdMobConsent reads: the region, the install source and the ad
     * settings.
     */
    private void SaveAdFlags() {
        // The list holds upper-case codes and contains is an exact match, which is why getCountry
        // upper-cases: a SIM reporting "de" becomes "DE" and records true, while an empty country
        // matches nothing and records false.
        FastSave.getInstance().saveBoolean("EEA_USER", EEA_COUNTRIES.contains(getCountry()));
        // The literal is the receiver of equals, so a null installer (no installing store) gives
        // false instead of throwing; any other installer also records false.
        FastSave.getInstance().saveBoolean("GOOGLE_PLAY_STORE_USER_ONLY",
                "com.android.vending".equals(getPackageManager().getInstallerPackageName(getPackageName())));

        // In production an ad-settings server supplies these; until it has, the defaults are kept.
        SaveDefault(EUGeneralHelper.banner_code, EUGeneralHelper.default_banner_ad_id);
        SaveDefault(EUGeneralHelper.interstitial_code, EUGeneralHelper.default_interstitial_ad_id);
        SaveDefault(EUGeneralHelper.native_code, EUGeneralHelper.default_native_ad_id);
        SaveDefault(EUGeneralHelper.reward_code, EUGeneralHelper.default_reward_ad_id);
        SaveDefault(EUGeneralHelper.open_code, EUGeneralHelper.default_open_ads_ad_id);
        SaveDefault(EUGeneralHelper.adtype, EUGeneralHelper.default_ad_type);
    }

    /**
     * Writes only keys that are absent, so a stored ad type of "2" survives every relaunch instead
     * of being reset to "1".
     */
    private void SaveDefault(String key, String value) {
        if (!FastSave.getInstance().isKeyExists(key)) {
            FastSave.getInstance().saveString(key, value);
        }
    }

    /**
     * The SIM's country, else the locale's, in upper case.
     */
    private String getCountry() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // A missing TelephonyManager, a null SIM country and an empty one all fall through to the
        // locale's country, which can itself be empty and then matches no EEA code.
        String country = telephonyManager != null ? telephonyManager.getSimCountryIso() : null;
        if (country == null || country.isEmpty()) {
            country = Locale.getDefault().getCountry();
        }
        return country.toUpperCase(Locale.ROOT);
    }
}
