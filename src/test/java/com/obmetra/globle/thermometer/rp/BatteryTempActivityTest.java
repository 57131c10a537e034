/*
 * Robolectric tests of the battery thermometer, fed a battery broadcast through Tap.battery: the
 * readings it shows and the Celsius/Fahrenheit toggle, the info dialog on first open and on the
 * info button, a broadcast without a level, and how the stored theme colours the screen.
 */
package com.obmetra.globle.thermometer.rp;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BatteryTempActivityTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Opens the screen from the home screen, so SplashActivity records its flags before the
     * battery screen reads them.
     */
    private static Activity open() throws Exception {
        return Tap.next(Tap.launch(), R.id.btn_battery_temp).get();
    }

    @Test
    public void showsBatteryReadingsAndTogglesUnit() throws Exception {
        Tap.battery(312, 64, 2);
        Activity activity = open();
        assertEquals("31°C", text(activity, R.id.txt_temp_label));
        assertEquals("64%", text(activity, R.id.bat_per_txt_detail));
        assertEquals("Good", text(activity, R.id.health_txt_detail));

        activity.findViewById(R.id.img_fah_cel).performClick();
        // The toggle shows the same reading in whole Fahrenheit degrees: 31 °C is 87.8 °F, shown
        // as 87.
        assertEquals("87°F", text(activity, R.id.txt_temp_label));
    }

    @Test
    public void infoDialogOnFirstOpenOnlyAndOnInfoButton() throws Exception {
        Tap.battery(312, 64, 2);
        open();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        first.findViewById(R.id.dialog_conform_btn_yes).performClick();

        Activity again = open();
        // The second open shows no dialog of its own: the latest dialog is still the one from the
        // first open.
        assertSame(first, ShadowDialog.getLatestDialog());
        again.findViewById(R.id.img_info).performClick();
        // The info button always shows a new dialog, even after the first-open dialog has been
        // dismissed.
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void broadcastWithoutLevelShowsMinusOne() throws Exception {
        // With a null level the percentage reads "-1%" rather than the screen failing.
        Tap.battery(312, null, 2);
        assertEquals("-1%", text(open(), R.id.bat_per_txt_detail));
    }

    @Test
    public void storedThemeColoursTheScreenAndUnknownThemeKeepsLayoutColours() throws Exception {
        Tap.battery(312, 64, 2);
        StoredPreferencesValue.setThermoTheme(StoredPreferencesValue.SELECT_PHONE_THERMO_THEME, 3, RuntimeEnvironment.getApplication());
        Activity activity = open();
        TextView label = activity.findViewById(R.id.lbl_bat_per_txt);
        assertEquals(ContextCompat.getColor(activity, R.color.batterylabel3), label.getCurrentTextColor());

        // An unmatched theme number leaves the label with its colour from the layout, which the
        // test expects to equal batterylabel1.
        StoredPreferencesValue.setThermoTheme(StoredPreferencesValue.SELECT_PHONE_THERMO_THEME, 11, activity);
        activity = open();
        label = activity.findViewById(R.id.lbl_bat_per_txt);
        assertEquals(ContextCompat.getColor(activity, R.color.batterylabel1), label.getCurrentTextColor());
    }
}
