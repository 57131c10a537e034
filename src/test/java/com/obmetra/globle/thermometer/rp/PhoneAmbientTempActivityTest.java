/*
 * Robolectric tests of the room thermometer. Without an ambient-temperature sensor it shows a
 * value taken from the battery broadcast. With a shadow sensor it shows each sensor event in the
 * room thermometer's unit, animates the column and loads the banner.
 */
package com.obmetra.globle.thermometer.rp;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhoneAmbientTempActivityTest {

    private static String label(Activity activity) {
        return ((TextView) activity.findViewById(R.id.txt_temp_label)).getText().toString();
    }

    @Test
    public void withoutSensorShowsBatteryLessFiveAndTogglesUnit() throws Exception {
        Tap.battery(312, 64, 2);
        Activity activity = Tap.next(Tap.launch(), R.id.btn_room_temp).get();
        // For this broadcast the battery screen reads 31°C, and without a sensor the room label
        // shows five degrees less with one decimal: 26.0°C.
        assertEquals("26.0°C", label(activity));

        activity.findViewById(R.id.img_fah_cel).performClick();
        // In whole Fahrenheit degrees 26 °C is 78.8 °F, shown as 78.
        assertEquals("78°F", label(activity));
    }

    @Test
    public void ambientSensorReadingFollowsRoomUnitAndMovesColumn() throws Exception {
        Tap.battery(312, 64, 2);
        Context context = RuntimeEnvironment.getApplication();
        // The Play Store installer lets the banner load, which the assertion after the first event
        // checks.
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), "com.android.vending");
        ShadowSensorManager sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        Sensor ambient = ShadowSensor.newInstance(Sensor.TYPE_AMBIENT_TEMPERATURE);
        // The sensor is added before the screen opens, so the screen finds it when it looks for
        // one.
        sensors.addSensor(ambient);
        ActivityController<? extends Activity> room = Tap.next(Tap.launch(), R.id.btn_room_temp);
        Activity activity = room.get();

        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ambient).setValues(new float[]{21.5f}).setTimestamp(1).build());
        // Sensor readings keep one decimal in Celsius: 21.5 shows as "21.5°C".
        assertEquals("21.5°C", label(activity));
        assertNotNull(activity.findViewById(R.id.alcohol).getAnimation());
        // the banner check runs on the sensor path too
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.ad_layout)).getChildCount());

        StoredPreferencesValue.setFahrenheitEnable("is_fahrenheit_unit_room", true, context);
        // Pausing and resuming makes the screen read the unit again; a new event with a later
        // timestamp then redraws the label, and 21.5 °C is 70.7 °F, shown as 70.
        room.pause().resume();
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ambient).setValues(new float[]{21.5f}).setTimestamp(2).build());
        assertEquals("70°F", label(activity));
    }
}
