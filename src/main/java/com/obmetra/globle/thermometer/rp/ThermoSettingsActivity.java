/*
 * Settings screen that changes the unit of whichever thermometer set AppHelper.select_setting_type
 * before opening it, sets the keep-screen-on and full-screen switches, and opens the theme picker,
 * the background picker and the consent screen. onCreate chooses the unit key once, loads the
 * stored values into the views and only then attaches the listeners. Every change is written to
 * StoredPreferencesValue as soon as it is made, and the thermometer screens read it back when they
 * resume.
 */
package com.obmetra.globle.thermometer.rp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obmetra.globle.thermometer.rp.classes.TextArrayAdapter;

/**
 * Settings of the thermometer named by AppHelper.select_setting_type: its unit, keep screen on,
 * full screen, and the way to the theme picker, the background picker and the consent reset.
 */
public class ThermoSettingsActivity extends AppCompatActivity {

    Animation pushanim;
    ImageView img_back;
    TextView txt_unit, txt_theme, txt_background, txt_consent;
    Switch switch_keep_screen, switch_full_screen;
    /**
     * Fixed in onCreate and read by both ShowUnit and UnitDialog, so the row and the dialog always
     * show and change the same thermometer's unit.
     */
    String unit_key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thermo_settings);
        pushanim = AnimationUtils.loadAnimation(this, R.anim.button_push);

        // Each thermometer keeps its own unit; an unmatched type edits the room one.
        switch (AppHelper.select_setting_type) {
            case "phone_setting":
                unit_key = StoredPreferencesValue.IS_FAHRENHEIT_UNIT_PHONE;
                break;
            case "city_setting":
                unit_key = StoredPreferencesValue.IS_FAHRENHEIT_UNIT_CITY;
                break;
            // "room_setting" has no case of its own and is handled here along with every other
            // value.
            default:
                unit_key = StoredPreferencesValue.IS_FAHRENHEIT_UNIT_ROOM;
                break;
        }

        img_back = findViewById(R.id.img_back);
        txt_unit = findViewById(R.id.txt_unit);
        txt_theme = findViewById(R.id.txt_theme);
        txt_background = findViewById(R.id.txt_background);
        txt_consent = findViewById(R.id.txt_consent);
        switch_keep_screen = findViewById(R.id.switch_keep_screen);
        switch_full_screen = findViewById(R.id.switch_full_screen);

        // Has to follow the switch above, because ShowUnit reads unit_key, which is still null
        // before it.
        ShowUnit();
        // The checked states are set before the listeners are attached, so loading the stored
        // values does not write them back.
        switch_keep_screen.setChecked(StoredPreferencesValue.getKeepScreenOn(StoredPreferencesValue.SET_KEEP_SCREEN_ON, this));
        switch_full_screen.setChecked(StoredPreferencesValue.getFullScreen(StoredPreferencesValue.SET_FULL_SCREEN, this));

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() follows at once, so the screen closes without waiting for the push
                // animation to play.
                v.startAnimation(pushanim);
                finish();
            }
        });
        txt_unit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnitDialog();
            }
        });
        switch_keep_screen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unlike the unit, this key does not depend on select_setting_type, so the switch
                // means the same whichever thermometer opened the screen.
                StoredPreferencesValue.setKeepScreenOn(StoredPreferencesValue.SET_KEEP_SCREEN_ON, isChecked, ThermoSettingsActivity.this);
            }
        });
        switch_full_screen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                StoredPreferencesValue.setFullScreen(StoredPreferencesValue.SET_FULL_SCREEN, isChecked, ThermoSettingsActivity.this);
            }
        });
        txt_theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ThermoSettingsActivity.this, ThermometerThemeActivity.class));
            }
        });
        txt_background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ThermoSettingsActivity.this, BackgroundActivity.class));
            }
        });
        txt_consent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ThermoSettingsActivity.this, ConsentActivity.class));
            }
        });
    }

    /**
     * Builds the row as label plus unit, for example "Temperature unit: Fahrenheit" when the flag
     * is true; it runs at start and after each choice, so the row always follows the stored flag.
     */
    private void ShowUnit() {
        boolean fahrenheit = StoredPreferencesValue.getFahrenheitEnable(unit_key, this);
        txt_unit.setText(getString(R.string.temperature_unit) + ": "
                + getString(fahrenheit ? R.string.fahrenheit_unit : R.string.celsius));
    }

    /**
     * Lists Celsius and Fahrenheit with the current one checked; a choice is stored at once.
     */
    private void UnitDialog() {
        // Index 0 is Celsius and index 1 is Fahrenheit; both the checked index below and the value
        // saved on a tap depend on this order.
        CharSequence[] units = {getString(R.string.celsius), getString(R.string.fahrenheit_unit)};
        // A true flag checks row 1 (Fahrenheit); false, including a unit never set, checks row 0
        // (Celsius).
        int checked = StoredPreferencesValue.getFahrenheitEnable(unit_key, this) ? 1 : 0;
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.temperature_unit))
                .setAdapter(new TextArrayAdapter(this, R.layout.textlistitem, units, checked), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Tapping row 0 saves false and row 1 saves true; ShowUnit then reads the
                        // flag back from storage instead of taking the tap's value.
                        StoredPreferencesValue.setFahrenheitEnable(unit_key, which == 1, ThermoSettingsActivity.this);
                        ShowUnit();
                    }
                })
                .show();
    }
}
