package com.obmetra.globle.thermometer.rp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        System.setProperty("start.args", String.join(" ", arguments));
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Run.class);
        for (org.junit.runner.notification.Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    static String arg(int index, String fallback) {
        return args.length > index && !args[index].isEmpty() ? args[index] : fallback;
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {

        @Test
        public void run() throws Exception {
            String screen = arg(0, "home");
            Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                    .putExtra(BatteryManager.EXTRA_TEMPERATURE, Integer.parseInt(arg(1, "312")))
                    .putExtra(BatteryManager.EXTRA_LEVEL, Integer.parseInt(arg(2, "64")))
                    .putExtra(BatteryManager.EXTRA_HEALTH, Integer.parseInt(arg(3, "2")));
            RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
            Sensor ambient = null;
            if (args.length > 4) {
                ambient = ShadowSensor.newInstance(Sensor.TYPE_AMBIENT_TEMPERATURE);
                shadowOf((SensorManager) RuntimeEnvironment.getApplication()
                        .getSystemService(android.content.Context.SENSOR_SERVICE)).addSensor(ambient);
            }

            Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            String path = screen.equals("home") ? "" : screen.equals("battery") ? "btn_battery_temp"
                    : "btn_room_temp" + (screen.equals("room") ? "" : " img_setting"
                    + (screen.equals("settings") ? "" : screen.equals("themes") ? " txt_theme"
                    : screen.equals("backgrounds") ? " txt_background" : " txt_consent"));
            for (String id : path.trim().isEmpty() ? new String[0] : path.trim().split(" ")) {
                activity = Tap.open(activity, id);
            }
            if (ambient != null) {
                shadowOf((SensorManager) activity.getSystemService(android.content.Context.SENSOR_SERVICE))
                        .sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                                .setSensor(ambient).setValues(new float[]{Float.parseFloat(args[4])})
                                .setTimestamp(1).build());
            }
            // Glide decodes on its own threads
            for (int i = 0; i < 10; i++) {
                Thread.sleep(100);
                shadowOf(activity.getMainLooper()).idle();
            }

            View root = activity.getWindow().getDecorView();
            System.out.println("== " + activity.getClass().getSimpleName());
            print(root);
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/screen-" + screen + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + file.getAbsolutePath());
        }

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
