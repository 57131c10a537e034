package com.obmetra.globle.thermometer.rp;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the device's and the user's part: the battery broadcast, taps, and the system starting
 * the screen that a tap asked for.
 */
final class Tap {

    private Tap() {
    }

    /**
     * The battery's sticky broadcast; a null level leaves that extra out.
     */
    static void battery(int tenths, Integer level, int health) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, tenths)
                .putExtra(BatteryManager.EXTRA_HEALTH, health);
        if (level != null) {
            intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
        }
        RuntimeEnvironment.getApplication().sendStickyBroadcast(intent);
    }

    static ActivityController<SplashActivity> launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup();
    }

    /**
     * Taps the view, then pauses the tapped screen and starts the next one, as the system would.
     */
    static ActivityController<? extends Activity> next(ActivityController<? extends Activity> from, int id) throws Exception {
        from.get().findViewById(id).performClick();
        Intent intent = shadowOf(from.get()).getNextStartedActivity();
        from.pause();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }
}
