package com.obmetra.globle.thermometer.rp;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * Taps views the way a user does and starts the screen that a tap asked for.
 */
final class Tap {

    private Tap() {
    }

    static void click(Activity activity, String idName) {
        activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName())).performClick();
    }

    /**
     * Taps the view, then pauses the tapped screen and starts the next one, as the system would.
     */
    static ActivityController<? extends Activity> next(ActivityController<? extends Activity> from, String idName) throws Exception {
        click(from.get(), idName);
        Intent intent = shadowOf(from.get()).getNextStartedActivity();
        from.pause();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    static Activity open(Activity from, String idName) throws Exception {
        click(from, idName);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }
}
