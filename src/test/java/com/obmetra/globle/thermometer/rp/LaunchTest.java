/*
 * Robolectric tests of what SplashActivity does at launch. Its two buttons open the room and
 * battery thermometers. It records the EEA and Play Store flags and the default ad settings in
 * FastSave, falls back to the locale's country when there is no SIM country, and keeps ad settings
 * that are already stored.
 */
package com.obmetra.globle.thermometer.rp;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.appizona.yehiahd.fastsave.FastSave;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void homeOpensBothThermometers() throws Exception {
        Tap.battery(312, 64, 2);
        assertTrue(Tap.next(Tap.launch(), R.id.btn_room_temp).get() instanceof PhoneAmbientTempActivity);
        assertTrue(Tap.next(Tap.launch(), R.id.btn_battery_temp).get() instanceof BatteryTempActivity);
    }

    @Test
    public void recordsRegionInstallSourceAndAdSettings() {
        // Lower-case "de" still counts as EEA because getCountry upper-cases the SIM country.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("de");
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), "com.android.vending");
        Tap.launch();
        assertTrue(FastSave.getInstance().getBoolean("EEA_USER", false));
        assertTrue(FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false));
        // "1" is default_ad_type, saved because no ad type was stored before this launch.
        assertEquals("1", FastSave.getInstance().getString(EUGeneralHelper.adtype, ""));
        assertEquals(EUGeneralHelper.default_banner_ad_id, FastSave.getInstance().getString(EUGeneralHelper.banner_code, ""));
    }

    @Test
    public void withoutSimTheLocaleDecidesAndOtherInstallersGetNoAds() {
        Locale locale = Locale.getDefault();
        // The default locale is restored in finally, so later tests do not inherit US or GERMANY.
        try {
            Locale.setDefault(Locale.US);
            context.getPackageManager().setInstallerPackageName(context.getPackageName(), "com.example.store");
            Tap.launch();
            // The getBoolean defaults here are true, so each false result must have been saved by
            // the launch.
            assertFalse(FastSave.getInstance().getBoolean("EEA_USER", true));
            assertFalse(FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", true));

            Locale.setDefault(Locale.GERMANY);
            // A second launch records EEA_USER again, now from the German locale, overwriting the
            // false from the first.
            Tap.launch();
            assertTrue(FastSave.getInstance().getBoolean("EEA_USER", false));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void keepsAdSettingsAlreadySaved() {
        FastSave.init(context);
        // A stored "2" has to survive the launch, because SaveDefault writes only keys that are
        // absent.
        FastSave.getInstance().saveString(EUGeneralHelper.adtype, "2");
        Tap.launch();
        assertEquals("2", FastSave.getInstance().getString(EUGeneralHelper.adtype, ""));
    }
}
