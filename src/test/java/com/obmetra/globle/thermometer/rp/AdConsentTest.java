/*
 * Robolectric tests of the ad-consent path across screens. An EEA user is asked for consent and
 * gets the chosen banner on the next resume. A user outside the EEA gets a personalised banner,
 * and a user who is offline or was installed by another store gets none. Each ad screen keeps a
 * single banner over resumes, and the consent screen's deactivate button clears the ad flags and
 * restarts the home screen in a new task. Each test sets the SIM country, the network or the
 * installer on the shadows before it launches, because SplashActivity records those flags in
 * onCreate.
 */
package com.obmetra.globle.thermometer.rp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdConsentTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test and makes the Play Store the installer, because with any other
     * installer no banner is shown, as the second test checks.
     */
    @Before
    public void playStoreInstall() {
        Tap.battery(312, 64, 2);
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), "com.android.vending");
    }

    private static ViewGroup adLayout(Activity activity) {
        return activity.findViewById(R.id.ad_layout);
    }

    @Test
    public void eeaUserChoosesNonPersonalisedAndGetsThatBannerOnNextResume() throws Exception {
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("de");
        // When consent is first asked, the battery screen holds the dialog but no banner yet: the
        // ad layout stays empty until a choice is stored.
        ActivityController<? extends Activity> battery = Tap.next(Tap.launch(), R.id.btn_battery_temp);
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(consent.isShowing());
        assertEquals(0, adLayout(battery.get()).getChildCount());

        // The negative button is the non-personalised choice, so it saves SHOW_NON_PERSONALIZE_ADS
        // as true; idling the main looper lets the click finish before the flag is read.
        consent.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false));
        // Pausing and resuming runs the ad check again, which now finds ADS_CONSENT_SET and adds
        // the banner.
        battery.pause().resume();
        AdView banner = (AdView) adLayout(battery.get()).getChildAt(0);
        // The label doubles as the failure message, so a wrong banner reports what was loaded.
        assertTrue(banner.getLabel(), banner.getLabel().contains("non-personalised"));
    }

    @Test
    public void outsideEeaBannerIsPersonalisedAndOfflineOrOtherInstallerHidesIt() throws Exception {
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("us");
        Activity room = Tap.next(Tap.launch(), R.id.btn_room_temp).get();
        AdView banner = (AdView) adLayout(room).getChildAt(0);
        // The banner uses the rectangle id, the one ad setting that FastSave never overrides.
        assertTrue(banner.getLabel().contains(EUGeneralHelper.ad_mob_banner_rectangle_ad_id));
        assertFalse(banner.getLabel().contains("non-personalised"));

        // With no active network isOnline returns false, and the next room screen hides its ad
        // layout.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(View.GONE, adLayout(Tap.next(Tap.launch(), R.id.btn_room_temp).get()).getVisibility());

        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(true);
        // The network is back, but a null installer makes the next launch record
        // GOOGLE_PLAY_STORE_USER_ONLY as false, which hides the battery screen's ad layout too.
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), null);
        assertEquals(View.GONE, adLayout(Tap.next(Tap.launch(), R.id.btn_battery_temp).get()).getVisibility());
    }

    @Test
    public void everyScreenKeepsOneBannerAndThePublisherIdOverResumes() throws Exception {
        // Saved before any screen opens, so each resume copies this value into
        // EUGeneralHelper.pub_id_code.
        FastSave.getInstance().saveString("pub_id_code", "pub-3940256099942544");
        ActivityController<? extends Activity> room = Tap.next(Tap.launch(), R.id.btn_room_temp);
        ActivityController<? extends Activity> battery = Tap.next(Tap.launch(), R.id.btn_battery_temp);
        ActivityController<? extends Activity> settings = Tap.next(battery, R.id.img_setting);
        for (ActivityController<? extends Activity> screen : Arrays.asList(room, battery, Tap.next(settings, R.id.txt_theme),
                Tap.next(settings, R.id.txt_background), Tap.next(settings, R.id.txt_consent))) {
            // A second resume must not add another banner: every screen keeps exactly one child in
            // ad_layout.
            screen.pause().resume();
            assertEquals(1, adLayout(screen.get()).getChildCount());
            assertEquals("pub-3940256099942544", EUGeneralHelper.pub_id_code);
        }
    }

    @Test
    public void consentResetClearsFlagsAndRestartsHomeInNewTask() throws Exception {
        ActivityController<? extends Activity> settings = Tap.next(Tap.next(Tap.launch(), R.id.btn_room_temp), R.id.img_setting);
        Activity consent = Tap.next(settings, R.id.txt_consent).get();
        assertTrue(adLayout(consent).getChildAt(0) instanceof AdView);
        // All three flags are set true first, so a false read after the click proves the button
        // cleared them.
        FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
        FastSave.getInstance().saveBoolean("SHOW_NON_PERSONALIZE_ADS", true);
        FastSave.getInstance().saveBoolean("ADS_CONSENT_SET", true);

        consent.findViewById(R.id.btn_deactivate).performClick();
        // getBoolean's default here is true, so a false result can only come from a stored false,
        // not from a missing key.
        assertFalse(FastSave.getInstance().getBoolean("REMOVE_ADS", true));
        assertFalse(FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", true));
        assertFalse(FastSave.getInstance().getBoolean("ADS_CONSENT_SET", true));
        Intent restart = shadowOf(consent).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // Only the two task flags are masked, so any other flags on the restart intent do not
        // affect the check.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(flags, restart.getFlags() & flags);
    }
}
