/*
 * Robolectric tests of the settings screen opened from the room thermometer. The unit dialog marks
 * the current unit and saves a choice for the room thermometer only. The room screen reads back
 * both screen switches. The theme picker marks the current theme and saves a tap for the room
 * thermometer alone, and the background picker closes on a tap or on back. Every test starts on
 * the same path, from home to the room screen to settings, built in openRoomSettings.
 */
package com.obmetra.globle.thermometer.rp;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The earlier screens are kept so a test can resume them after leaving settings and check what
     * they read back.
     */
    private ActivityController<SplashActivity> home;
    private ActivityController<? extends Activity> room;
    private ActivityController<? extends Activity> settings;

    @Before
    public void openRoomSettings() throws Exception {
        Tap.battery(312, 64, 2);
        home = Tap.launch();
        room = Tap.next(home, R.id.btn_room_temp);
        settings = Tap.next(room, R.id.img_setting);
    }

    private static String label(Activity activity) {
        return ((TextView) activity.findViewById(R.id.txt_temp_label)).getText().toString();
    }

    @Test
    public void fahrenheitChosenForRoomLeavesBatteryInCelsius() throws Exception {
        settings.get().findViewById(R.id.txt_unit).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = dialog.getListView();
        // With no unit stored, row 0 (Celsius) is checked and row 1 is not.
        assertTrue(((CheckedTextView) list.getAdapter().getView(0, null, list)).isChecked());
        assertFalse(((CheckedTextView) list.getAdapter().getView(1, null, list)).isChecked());
        // Choosing row 1 saves Fahrenheit for the room thermometer, and the row text updates at
        // once.
        shadowOf(dialog).clickOnItem(1);
        assertEquals("Temperature unit: Fahrenheit", ((TextView) settings.get().findViewById(R.id.txt_unit)).getText().toString());

        settings.get().findViewById(R.id.img_back).performClick();
        assertTrue(settings.get().isFinishing());
        // Resuming the room screen makes it read the new unit: 26.0°C becomes 78°F.
        room.resume();
        assertEquals("78°F", label(room.get()));
        // The battery thermometer keeps its own unit key, so it still reads 31°C.
        assertEquals("31°C", label(Tap.next(home, R.id.btn_battery_temp).get()));
    }

    @Test
    public void screenSwitchesAreReadBackByTheThermometer() {
        // Each click toggles its switch and fires the listener that saves the new state.
        settings.get().findViewById(R.id.switch_keep_screen).performClick();
        settings.get().findViewById(R.id.switch_full_screen).performClick();
        room.resume();
        assertTrue(room.get().findViewById(R.id.room_temp_rel_main).getKeepScreenOn());
        assertEquals(0, room.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void themePickerMarksCurrentAndStoresTapForThatScreenOnly() throws Exception {
        Activity picker = Tap.next(settings, R.id.txt_theme).get();
        RecyclerView grid = picker.findViewById(R.id.rv_image_list);
        // Ten themes are listed; position 0 is marked as the current one (theme 1) and position 2
        // is not.
        assertEquals(10, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ic_selection).getVisibility());
        assertEquals(View.INVISIBLE, grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ic_selection).getVisibility());

        // A tap on position 2 saves theme 3, one more than the position, and closes the picker.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(picker.isFinishing());
        assertEquals(3, StoredPreferencesValue.getThermoTheme(StoredPreferencesValue.SELECT_ROOM_THERMO_THEME, picker));
        // The battery thermometer's theme stays at 1, because the picker writes only the room key.
        assertEquals(1, StoredPreferencesValue.getThermoTheme(StoredPreferencesValue.SELECT_PHONE_THERMO_THEME, picker));
        room.resume();
        TextView temp = room.get().findViewById(R.id.txt_temp_label);
        // The resumed room screen colours its temperature label with theme 3's lead3.
        assertEquals(ContextCompat.getColor(picker, R.color.lead3), temp.getCurrentTextColor());
    }

    @Test
    public void backgroundPickerClosesOnTapOrBack() throws Exception {
        Activity picker = Tap.next(settings, R.id.txt_background).get();
        RecyclerView grid = picker.findViewById(R.id.rv_image_list);
        assertEquals(10, grid.getAdapter().getItemCount());
        // A tap on any background closes the picker, just as the back button does below.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(picker.isFinishing());

        picker = Tap.next(settings, R.id.txt_background).get();
        picker.findViewById(R.id.img_back).performClick();
        assertTrue(picker.isFinishing());
    }
}
