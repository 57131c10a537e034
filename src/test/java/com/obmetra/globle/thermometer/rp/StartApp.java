/*
 * Starts the app from its launcher under Robolectric, follows a chain of taps to one screen, then
 * prints that screen's visible texts and saves a PNG of it. main passes its arguments through a
 * system property and runs the nested Run class with JUnit, and Run reads them back through arg.
 * Run posts the battery broadcast and registers the optional ambient sensor before launch, walks
 * the tap path with Tap.next, and sends the sensor reading once the final screen exists. It then
 * lets the main looper settle before walking and drawing the decor view.
 */
package com.obmetra.globle.thermometer.rp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app from its launcher under Robolectric, taps through to one screen, prints its
 * texts and saves a screenshot to target/screen-NAME.png. Not a test: it asserts nothing.
 * <p>
 * Arguments: screen (home, room, battery, settings, themes, backgrounds, consent), then the
 * device's battery: temperature in tenths of a degree Celsius, level %, health (BatteryManager
 * code, 2 = good), and optionally an ambient sensor reading in degrees Celsius.
 */
public class StartApp {

    // The test class runs in Robolectric's own class loader, so the arguments go by a property.
    static String[] args = System.getProperty("start.args", "").trim().split("\\s+");

    public static void main(String[] arguments) {
        // This must be set before runClasses, because args is read when StartApp is initialised
        // inside the test's class loader.
        System.setProperty("start.args", String.join(" ", arguments));
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Run.class);
        for (org.junit.runner.notification.Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit code is 0 only when the run had no failures; each failure's trace is printed to
        // stderr first.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * A missing or empty entry gives the fallback. With no arguments, splitting the empty trimmed
     * string yields one empty entry, so arg(0, "home") returns "home".
     */
    static String arg(int index, String fallback) {
        return args.length > index && !args[index].isEmpty() ? args[index] : fallback;
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {

        @Test
        public void run() throws Exception {
            String screen = arg(0, "home");
            // The defaults 312, 64 and 2 give a 31.2 °C battery at 64 % with good health. A
            // non-numeric argument throws NumberFormatException and fails the run.
            Tap.battery(Integer.parseInt(arg(1, "312")), Integer.parseInt(arg(2, "64")), Integer.parseInt(arg(3, "2")));
            Sensor ambient = null;
            // A fifth argument, of any value, turns on the ambient sensor; it is added before
            // launch so the screens can find it.
            if (args.length > 4) {
                ambient = ShadowSensor.newInstance(Sensor.TYPE_AMBIENT_TEMPERATURE);
                shadowOf((SensorManager) RuntimeEnvironment.getApplication()
                        .getSystemService(Context.SENSOR_SERVICE)).addSensor(ambient);
            }

            // The buttons a user taps to reach the screen
            int[] path = screen.equals("home") ? new int[0]
                    : screen.equals("battery") ? new int[]{R.id.btn_battery_temp}
                    : screen.equals("room") ? new int[]{R.id.btn_room_temp}
                    : screen.equals("settings") ? new int[]{R.id.btn_room_temp, R.id.img_setting}
                    : new int[]{R.id.btn_room_temp, R.id.img_setting, screen.equals("themes") ? R.id.txt_theme
                    : screen.equals("backgrounds") ? R.id.txt_background : R.id.txt_consent};
            // Any screen name not listed takes the last branch and ends on txt_consent. For
            // example, "foo" taps room, settings and consent, and saves screen-foo.png.
            ActivityController<? extends Activity> controller = Tap.launch();
            for (int id : path) {
                // Each step replaces the controller with the activity that the tap started, and
                // the tapped one is left paused.
                controller = Tap.next(controller, id);
            }
            Activity activity = controller.get();
            if (ambient != null) {
                // The reading is sent only after the final screen is set up, so that screen's
                // listeners can receive it.
                shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE))
                        .sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                                .setSensor(ambient).setValues(new float[]{Float.parseFloat(args[4])})
                                .setTimestamp(1).build());
            }
            // Glide decodes on its own threads
            for (int i = 0; i < 10; i++) {
                // Ten rounds of a 100 ms sleep followed by idling the main looper give background
                // work about one second to post its results.
                Thread.sleep(100);
                shadowOf(activity.getMainLooper()).idle();
            }

            View root = activity.getWindow().getDecorView();
            System.out.println("== " + activity.getClass().getSimpleName());
            print(root);
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and opening it fails if target does
            // not exist there.
            File file = new File("target/screen-" + screen + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + file.getAbsolutePath());
        }

        /**
         * Walks the tree depth-first and skips an invisible view together with its whole subtree.
         * It prints every non-empty TextView, including subclasses, and for a RecyclerView it
         * prints the adapter's item count.
         */
        private static void print(View view) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
            }
            if (view instanceof RecyclerView) {
                System.out.println("RecyclerView: " + ((RecyclerView) view).getAdapter().getItemCount() + " cells");
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
