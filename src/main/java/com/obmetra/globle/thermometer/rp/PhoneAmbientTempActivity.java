/*
 * Shows the phone's temperature as a themed liquid thermometer with a numeric label and a banner
 * ad area. Readings come from the ambient temperature sensor when the device has one, and from
 * battery-changed broadcasts otherwise. Both paths write the shared Celsius value tmp, set
 * lbl_temp in the unit chosen by isFahrenh, and pass tmp to DisplayThemometer, which animates the
 * liquid column. onCreate builds the views and listeners once through setview. onResume reloads
 * the stored settings and theme, sets up the window, registers one reading source and runs the ad
 * consent checks. onPause removes whichever source onResume chose, using the battery flag.
 */
package com.obmetra.globle.thermometer.rp;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * View references, the latest reading and the unit and screen settings are plain fields. The
 * sensor listener, the battery receiver and the click listeners are registered without a handler,
 * so they all run on the main thread and read or write these fields directly.
 */
public class PhoneAmbientTempActivity extends AppCompatActivity {
    TextView lbl_header, lbl_header1, lbl_temp;
    ImageView img_convert, img_setting, img_info;
    RelativeLayout rel_ad_layout, main_themolayout;
    RelativeLayout top_layout;
    LinearLayout info_layout, alcohol, meter;
    Drawable BatteryRounded;
    SensorManager mySensorManager;
    /**
     * Fraction of the liquid column's height, computed in DisplayThemometer and clamped to at most
     * 1.04; it is the end Y scale of the liquid animation.
     */
    float temp_value;
    Animation push_animation;
    AdView adView;
    /**
     * Fahrenheit value truncated to an int. The sensor listener, the battery receiver and the unit
     * toggle each recompute it from tmp before they rewrite the label.
     */
    int temp_feh;
    /**
     * Static handle to this screen, assigned in setview, so it refers to the most recently created
     * instance.
     */
    public static Activity room_temp_activity;
    /**
     * Latest reading in degrees Celsius. It stays 0 until the first sensor event or battery
     * broadcast, so a toggle before then shows 0.0 in Celsius or 32 in Fahrenheit.
     */
    float tmp = 0;
    /**
     * isFahrenh picks the label unit and is reloaded from storage on every resume. battery becomes
     * true when onResume falls back to the receiver, and onPause reads it to decide which source
     * to unregister.
     */
    boolean isFahrenh = false, battery = false;
    /**
     * Keep-screen-on setting; updateThemometer reads it and applies it to main_themolayout.
     */
    public boolean set_screen = true;
    /**
     * Created in onResume only on the battery fallback path, then unregistered by onPause while
     * battery is true.
     */
    mBatInfoReceiver myBatInfoReceiver;
    Sensor AmbientTemperatureSensor;
    SensorEventListener AmbientTemperatureSensorListener;
    AdManagerAdView adManagerAdView;
    InterstitialAd ad_mob_interstitial;
    AdManagerInterstitialAd adManagerInterstitialAd;
    AdRequest banner_adRequest, interstitial_adRequest;
    AdManagerAdRequest banner_manager_request, interstitial_manager_request;

    /**
     * updateThemometer reads this from storage before onResume branches on it, so the initial true
     * matters only until the first resume.
     */
    public boolean set_fullscreen = true;

    /**
     * Requests full screen and no title before setview calls setContentView, because window
     * features must be requested before content is set. Any exception during setup is printed, and
     * the activity carries on with whatever views were already built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the screen once: it inflates the layout, looks up the views, creates the sensor
     * listener that onResume registers, wires the three buttons and shows the info dialog on first
     * launch. The theme, the unit and the readings are applied later, in onResume.
     */
    private void setview() {
        setContentView(R.layout.activity_phone_ambient_temp);
        //set Open Ad Status
        EUGeneralHelper.is_show_open_ad = true;
        //Push Animation
        push_animation = AnimationUtils.loadAnimation(PhoneAmbientTempActivity.this, R.anim.button_push);
        // Set on every creation, so a recreated screen replaces the earlier reference.
        room_temp_activity = PhoneAmbientTempActivity.this;
        //Get Control ID
        top_layout = findViewById(R.id.top_layout);
        lbl_header = findViewById(R.id.start_lbl_header);
        lbl_header1 = findViewById(R.id.start_lbl_header1);
        img_setting = findViewById(R.id.img_setting);
        img_info = findViewById(R.id.img_info);
        alcohol = findViewById(R.id.alcohol);
        meter = findViewById(R.id.meter);
        main_themolayout = findViewById(R.id.room_temp_rel_main);
        info_layout = findViewById(R.id.info_layout);
        lbl_temp = findViewById(R.id.txt_temp_label);
        img_convert = findViewById(R.id.img_fah_cel);

        //get String
        lbl_header.setText(getString(R.string.ambient_temp));
        lbl_header1.setText(getString(R.string.temprature));

        //get Temp Value
        AmbientTemperatureSensorListener = new SensorEventListener() {
            // Called for each sensor event once onResume has registered the listener. It keeps the
            // Celsius value in tmp so the unit toggle can redraw the label without waiting for the
            // next event.
            @Override
            public void onSensorChanged(SensorEvent event) {
                // Only ambient temperature events are used.
                if (event.sensor.getType() == Sensor.TYPE_AMBIENT_TEMPERATURE) {
                    tmp = event.values[0];
                    // values[0] is the ambient temperature in degrees Celsius, shown unrounded
                    // in Celsius or as whole Fahrenheit, following isFahrenh.
                    temp_feh = (int) (tmp * 9.0 / 5.0 + 32.0);
                    // The Celsius text uses Float's string form, so 21.5 shows as 21.5 and 22
                    // shows as 22.0.
                    lbl_temp.setText(isFahrenh ? String.valueOf(temp_feh) + getString(R.string.fahrenheit) : String.valueOf(tmp) + getString(R.string.celcius));
                    // The column animates again from empty to the new height on each event.
                    DisplayThemometer(tmp);
                }
            }

            // Accuracy changes are ignored; only the values affect the display.
            @Override
            public void onAccuracyChanged(Sensor sensor, int i) {
            }
        };
        //Toggle Value between Celcius and Fahrenheit
        img_convert.setOnClickListener(new View.OnClickListener() {
            // Flips the unit and redraws the label from the stored tmp. The flip lives only in the
            // field, so the next onResume replaces it with the stored unit setting.
            @Override
            public void onClick(View v) {
                v.startAnimation(push_animation);
                temp_feh = (int) (tmp * 9.0 / 5.0 + 32.0);
                isFahrenh = !isFahrenh;
                lbl_temp.setText(isFahrenh ? String.valueOf(temp_feh) + getString(R.string.fahrenheit) : String.valueOf(tmp) + getString(R.string.celcius));
                // The icon choice matches updateThemometer and the battery receiver: ic_cels while
                // isFahrenh is true, ic_fer otherwise.
                img_convert.setImageResource(isFahrenh ? R.drawable.ic_cels : R.drawable.ic_fer);
            }
        });
        //Navigate Setting Screen
        img_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(push_animation);
                // Sets the shared AppHelper field to room_setting before the settings activity is
                // opened. Returning from it runs onResume, which reloads the theme, the unit and
                // the screen options.
                AppHelper.select_setting_type = "room_setting";
                RoomSettingScreen();
            }
        });
        img_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(push_animation);
                // Opens the same dialog as on first launch, as often as the button is tapped.
                ThermoDataInfoDialog();
            }
        });
        //Display Information on first launch
        SharedPreferences preferences = this.getSharedPreferences("phonehint", 0);
        if (preferences.getString("accept", "no") != null && preferences.getString("accept", "no").equals("no")) {
            // Shows the dialog, then stores yes so later launches skip showing it automatically.
            // apply writes to disk asynchronously, but the in-memory value changes at once.
            ThermoDataInfoDialog();
            SharedPreferences.Editor edit = getSharedPreferences("phonehint", 0).edit();
            edit.putString("accept", "yes");
            edit.apply();
        }

    }

    //Phone Ambient Info
    private void ThermoDataInfoDialog() {
        // Builds a new title-less dialog from dialog_info on each call. The header and button
        // colors follow the phone theme key, and a value outside 1 to 10 keeps the layout's own
        // colors.
        final Dialog conform_dialog = new Dialog(this, R.style.TransparentBackground);
        conform_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        conform_dialog.setContentView(R.layout.dialog_info);
        RelativeLayout dialog_conform_main_layout = conform_dialog.findViewById(R.id.dialog_conform_main_layout);
        TextView dialog_conform_header = conform_dialog.findViewById(R.id.dialog_conform_txt_header);
        TextView dialog_conform_message = conform_dialog.findViewById(R.id.dialog_conform_txt_message);
        Button dialog_conform_yes = conform_dialog.findViewById(R.id.dialog_conform_btn_yes);

        dialog_conform_header.setText("Phone Ambient Temperature");
        dialog_conform_message.setText(getString(R.string.phone_info));
        // The dialog reads SELECT_PHONE_THERMO_THEME, while SetLiquidThermometer and setStatusView
        // read SELECT_ROOM_THERMO_THEME; each key is read on its own.
        switch (StoredPreferencesValue.getThermoTheme(StoredPreferencesValue.SELECT_PHONE_THERMO_THEME, PhoneAmbientTempActivity.this)) {

            // Case N uses detail_bgN for the header background and leadN for both the header text
            // and the button text.
            case 1:
                dialog_conform_header.setBackgroundColor(ContextCompat.getColor(this, R.color.detail_bg1));
                dialog_conform_header.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.lead1));
                dialog_conform_yes.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.lead1));
                break;
            case 2:
                dialog_conform_header.setBackgroundColor(ContextCompat.getColor(this, R.color.detail_bg2));
                dialog_conform_header.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.lead2));
                dialog_conform_yes.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.lead2));
                break;
            case 3:
                dialog_conform_header.setBackgroundColor(ContextCompat.getColor(this, R.color.detail_bg3));
                dialog_conform_header.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.lead3));
                dialog_conform_yes.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.lead3));
                break;
            case 4:
                dialog_conform_header.setBackgroundColor(ContextCompat.getColor(this, R.color.detail_bg4));
                dialog_conform_header.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.lead4));
                dialog_conform_yes.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.lead4));
                break;
            case 5:
                dialog_conform_header.setBackgroundColor(ContextCompat.getColor(this, R.color.detail_bg5));
                dialog_conform_header.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.lead5));
                dialog_conform_yes.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.lead5));
                break;
            case 6:
                dialog_conform_header.setBackgroundColor(ContextCompat.getColor(this, R.color.detail_bg6));
                dialog_conform_header.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.lead6));
                dialog_conform_yes.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.lead6));
                break;
            case 7:
                dialog_conform_header.setBackgroundColor(ContextCompat.getColor(this, R.color.detail_bg7));
                dialog_conform_header.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.lead7));
                dialog_conform_yes.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.lead7));
                break;
            case 8:
                dialog_conform_header.setBackgroundColor(ContextCompat.getColor(this, R.color.detail_bg8));
                dialog_conform_header.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.lead8));
                dialog_conform_yes.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.lead8));
                break;
            case 9:
                dialog_conform_header.setBackgroundColor(ContextCompat.getColor(this, R.color.detail_bg9));
                dialog_conform_header.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.lead9));
                dialog_conform_yes.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.lead9));
                break;
            case 10:
                dialog_conform_header.setBackgroundColor(ContextCompat.getColor(this, R.color.detail_bg10));
                dialog_conform_header.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.lead10));
                dialog_conform_yes.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.lead10));
                break;


        }

        // The button only dismisses the dialog and stores nothing; the first-launch flag is
        // written by setview.
        dialog_conform_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conform_dialog.dismiss();
            }
        });
        conform_dialog.show();
    }

    //Room Setting
    private void RoomSettingScreen() {
        // Starts the settings activity without finishing this one, so going back returns here and
        // onResume runs again.
        startActivity(new Intent(PhoneAmbientTempActivity.this, ThermoSettingsActivity.class));
    }

    /**
     * Decodes the image file at imgPath as RGB_565, two bytes per pixel with no alpha, which is
     * half the memory of ARGB_8888. BitmapFactory returns null when the file can't be decoded, and
     * that null is returned unchanged.
     */
    private Bitmap getBitMap(String imgPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(imgPath, options);
    }

    //Display Themometer
    private void SetLiquidThermometer() {
        // Applies theme 1 to 10 from the room theme key to the meter, the liquid, the background,
        // the info panel, the buttons and the labels. Any other value leaves each view as the
        // layout or an earlier call set it.
        int thermo_select = StoredPreferencesValue.getThermoTheme(StoredPreferencesValue.SELECT_ROOM_THERMO_THEME, PhoneAmbientTempActivity.this);
        // The rounded background is loaded on each call and then tinted with SRC_ATOP, so the
        // theme color fills only the drawable's opaque pixels and the rounded outline stays.
        BatteryRounded = getResources().getDrawable(R.drawable.battery_rel_rounded);
        switch (thermo_select) {

            // Case N pairs thermoN, leadN, bgN, detail_bgN and bN. Themes 1 and 2 tint the three
            // button icons white, while themes 3 to 10 use the theme's header color for them.
            case 1:
                meter.setBackgroundResource(R.drawable.thermo1);
                alcohol.setBackgroundResource(R.drawable.lead1);
                main_themolayout.setBackgroundResource(R.drawable.bg1);
                BatteryRounded.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.detail_bg1), PorterDuff.Mode.SRC_ATOP));
                info_layout.setBackground(BatteryRounded);
                img_convert.setBackgroundResource(R.drawable.b1);
                img_setting.setBackgroundResource(R.drawable.b1);
                img_info.setBackgroundResource(R.drawable.b1);
                // SRC_IN replaces each icon's pixels with the tint color and keeps the icon's
                // alpha, so only the shape shows through.
                img_convert.setColorFilter(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
                img_setting.setColorFilter(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
                img_info.setColorFilter(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
                lbl_header.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.header1));
                lbl_header1.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.subheader1));
                // The reading label uses the same leadN color as the liquid drawable of that
                // theme.
                lbl_temp.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.lead1));
                break;
            case 2:
                meter.setBackgroundResource(R.drawable.thermo2);
                alcohol.setBackgroundResource(R.drawable.lead2);
                main_themolayout.setBackgroundResource(R.drawable.bg2);
                BatteryRounded.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.detail_bg2), PorterDuff.Mode.SRC_ATOP));
                info_layout.setBackground(BatteryRounded);
                img_convert.setBackgroundResource(R.drawable.b2);
                img_setting.setBackgroundResource(R.drawable.b2);
                img_info.setBackgroundResource(R.drawable.b2);
                img_convert.setColorFilter(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
                img_setting.setColorFilter(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
                img_info.setColorFilter(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
                lbl_header.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.header2));
                lbl_header1.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.subheader2));
                lbl_temp.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.lead2));
                break;
            case 3:
                meter.setBackgroundResource(R.drawable.thermo3);
                alcohol.setBackgroundResource(R.drawable.lead3);
                main_themolayout.setBackgroundResource(R.drawable.bg3);
                BatteryRounded.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.detail_bg3), PorterDuff.Mode.SRC_ATOP));
                info_layout.setBackground(BatteryRounded);
                img_convert.setBackgroundResource(R.drawable.b3);
                img_setting.setBackgroundResource(R.drawable.b3);
                img_info.setBackgroundResource(R.drawable.b3);
                img_convert.setColorFilter(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.header3), android.graphics.PorterDuff.Mode.SRC_IN);
                img_setting.setColorFilter(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.header3), android.graphics.PorterDuff.Mode.SRC_IN);
                img_info.setColorFilter(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.header3), android.graphics.PorterDuff.Mode.SRC_IN);
                lbl_header.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.header3));
                lbl_header1.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.subheader3));
                lbl_temp.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.lead3));
                break;
            case 4:
                meter.setBackgroundResource(R.drawable.thermo4);
                alcohol.setBackgroundResource(R.drawable.lead4);
                main_themolayout.setBackgroundResource(R.drawable.bg4);
                BatteryRounded.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.detail_bg4), PorterDuff.Mode.SRC_ATOP));
                info_layout.setBackground(BatteryRounded);
                img_convert.setBackgroundResource(R.drawable.b4);
                img_setting.setBackgroundResource(R.drawable.b4);
                img_info.setBackgroundResource(R.drawable.b4);
                img_convert.setColorFilter(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.header4), android.graphics.PorterDuff.Mode.SRC_IN);
                img_setting.setColorFilter(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.header4), android.graphics.PorterDuff.Mode.SRC_IN);
                img_info.setColorFilter(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.header4), android.graphics.PorterDuff.Mode.SRC_IN);
                lbl_header.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.header4));
                lbl_header1.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.subheader4));
                lbl_temp.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.lead4));
                break;
            case 5:
                meter.setBackgroundResource(R.drawable.thermo5);
                alcohol.setBackgroundResource(R.drawable.lead5);
                main_themolayout.setBackgroundResource(R.drawable.bg5);
                BatteryRounded.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.detail_bg5), PorterDuff.Mode.SRC_ATOP));
                info_layout.setBackground(BatteryRounded);
                img_convert.setBackgroundResource(R.drawable.b5);
                img_setting.setBackgroundResource(R.drawable.b5);
                img_info.setBackgroundResource(R.drawable.b5);
                img_convert.setColorFilter(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.header5), android.graphics.PorterDuff.Mode.SRC_IN);
                img_setting.setColorFilter(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.header5), android.graphics.PorterDuff.Mode.SRC_IN);
                img_info.setColorFilter(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.header5), android.graphics.PorterDuff.Mode.SRC_IN);
                lbl_header.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.header5));
                lbl_header1.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.subheader5));
                lbl_temp.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.lead5));
                break;
            case 6:
                meter.setBackgroundResource(R.drawable.thermo6);
                alcohol.setBackgroundResource(R.drawable.lead6);
                main_themolayout.setBackgroundResource(R.drawable.bg6);
                BatteryRounded.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.detail_bg6), PorterDuff.Mode.SRC_ATOP));
                info_layout.setBackground(BatteryRounded);
                img_convert.setBackgroundResource(R.drawable.b6);
                img_setting.setBackgroundResource(R.drawable.b6);
                img_info.setBackgroundResource(R.drawable.b6);
                img_convert.setColorFilter(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.header6), android.graphics.PorterDuff.Mode.SRC_IN);
                img_setting.setColorFilter(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.header6), android.graphics.PorterDuff.Mode.SRC_IN);
                img_info.setColorFilter(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.header6), android.graphics.PorterDuff.Mode.SRC_IN);
                lbl_header.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.header6));
                lbl_header1.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.subheader6));
                lbl_temp.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.lead6));
                break;
            case 7:
                meter.setBackgroundResource(R.drawable.thermo7);
                alcohol.setBackgroundResource(R.drawable.lead7);
                main_themolayout.setBackgroundResource(R.drawable.bg7);
                BatteryRounded.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.detail_bg7), PorterDuff.Mode.SRC_ATOP));
                info_layout.setBackground(BatteryRounded);
                img_convert.setBackgroundResource(R.drawable.b7);
                img_setting.setBackgroundResource(R.drawable.b7);
                img_info.setBackgroundResource(R.drawable.b7);
                img_convert.setColorFilter(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.header7), android.graphics.PorterDuff.Mode.SRC_IN);
                img_setting.setColorFilter(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.header7), android.graphics.PorterDuff.Mode.SRC_IN);
                img_info.setColorFilter(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.header7), android.graphics.PorterDuff.Mode.SRC_IN);
                lbl_header.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.header7));
                lbl_header1.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.subheader7));
                lbl_temp.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.lead7));
                break;
            case 8:
                meter.setBackgroundResource(R.drawable.thermo8);
                alcohol.setBackgroundResource(R.drawable.lead8);
                main_themolayout.setBackgroundResource(R.drawable.bg8);

                BatteryRounded.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.detail_bg8), PorterDuff.Mode.SRC_ATOP));
                info_layout.setBackground(BatteryRounded);
                img_convert.setBackgroundResource(R.drawable.b8);
                img_setting.setBackgroundResource(R.drawable.b8);
                img_info.setBackgroundResource(R.drawable.b8);
                img_convert.setColorFilter(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.header8), android.graphics.PorterDuff.Mode.SRC_IN);
                img_setting.setColorFilter(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.header8), android.graphics.PorterDuff.Mode.SRC_IN);
                img_info.setColorFilter(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.header8), android.graphics.PorterDuff.Mode.SRC_IN);
                lbl_header.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.header8));
                lbl_header1.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.subheader8));
                lbl_temp.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.lead8));
                break;
            case 9:
                meter.setBackgroundResource(R.drawable.thermo9);
                alcohol.setBackgroundResource(R.drawable.lead9);
                main_themolayout.setBackgroundResource(R.drawable.bg9);
                BatteryRounded.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.detail_bg9), PorterDuff.Mode.SRC_ATOP));
                info_layout.setBackground(BatteryRounded);
                img_convert.setBackgroundResource(R.drawable.b9);
                img_setting.setBackgroundResource(R.drawable.b9);
                img_info.setBackgroundResource(R.drawable.b9);
                img_convert.setColorFilter(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.header9), android.graphics.PorterDuff.Mode.SRC_IN);
                img_setting.setColorFilter(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.header9), android.graphics.PorterDuff.Mode.SRC_IN);
                img_info.setColorFilter(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.header9), android.graphics.PorterDuff.Mode.SRC_IN);
                lbl_header.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.header9));
                lbl_header1.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.subheader9));
                lbl_temp.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.lead9));
                break;
            case 10:
                meter.setBackgroundResource(R.drawable.thermo10);
                alcohol.setBackgroundResource(R.drawable.lead10);
                main_themolayout.setBackgroundResource(R.drawable.bg10);
                BatteryRounded.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.detail_bg10), PorterDuff.Mode.SRC_ATOP));
                info_layout.setBackground(BatteryRounded);
                img_convert.setBackgroundResource(R.drawable.b10);
                img_setting.setBackgroundResource(R.drawable.b10);
                img_info.setBackgroundResource(R.drawable.b10);
                img_convert.setColorFilter(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.header10), android.graphics.PorterDuff.Mode.SRC_IN);
                img_setting.setColorFilter(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.header10), android.graphics.PorterDuff.Mode.SRC_IN);
                img_info.setColorFilter(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.header10), android.graphics.PorterDuff.Mode.SRC_IN);
                lbl_header.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.header10));
                lbl_header1.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.subheader10));
                lbl_temp.setTextColor(ContextCompat.getColor(PhoneAmbientTempActivity.this, R.color.lead10));
                break;
        }

    }

    /**
     * Inflates blank_menu into the options menu; the superclass result decides whether the menu is
     * shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.blank_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The home (up) item triggers back navigation. The superclass handler is still called
     * afterwards and its result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Undoes what onResume registered, so readings stop while the screen is hidden. When battery
     * is true the receiver is removed; otherwise the sensor listener is removed from the manager
     * onResume looked up.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (battery) {
            unregisterReceiver(myBatInfoReceiver);
        } else {
            mySensorManager.unregisterListener(AmbientTemperatureSensorListener);
        }
    }

    //Temperature Broadcast (battery temperature is reported in tenths of a degree)
    class mBatInfoReceiver extends BroadcastReceiver {
        /**
         * onReceive assigns this before testing it, so the -100 test compares against the value
         * just read from the intent; a missing extra reads as 0.
         */
        private int temp = -100;

        public mBatInfoReceiver() {
        }

        /**
         * Turns the battery temperature into tmp, then updates the label, the unit icon and the
         * column the same way as the sensor listener.
         */
        @Override
        public void onReceive(Context arg0, Intent intent) {
                temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
                if(temp!=-100) {
                    // Integer division drops the tenths before the offset: 315 becomes 31, minus 5
                    // gives tmp 26.0. A missing extra (0) gives -5.0.
                    tmp = temp / 10 - 5;
                    // From 26.0, 26 * 9 / 5 + 32 = 78.8, which truncates to 78.
                    temp_feh = (int) (tmp * 9.0 / 5.0 + 32.0);
                    lbl_temp.setText(isFahrenh ? String.valueOf(temp_feh) + getString(R.string.fahrenheit) : String.valueOf(tmp) + getString(R.string.celcius));
                    img_convert.setImageResource(isFahrenh ? R.drawable.ic_cels : R.drawable.ic_fer);
                    DisplayThemometer(tmp);
                }
        }
    }

    //Themometer Data Bound
    private void DisplayThemometer(float tmp) {
            // Maps Celsius to a column fraction, ((tmp + 32) / 82) to the power 1.095. For 20, 52
            // / 82 = 0.634 gives about 0.61; 50 gives exactly 1; 60 gives about 1.13, which is
            // clamped to 1.04; -32 gives 0. The parameter shadows the field of the same name, and
            // both callers pass that field.
            temp_value = (float) Math.pow((tmp + 32) / 82, 1.095f);
            if (temp_value < 0)
                temp_value = 0;
            if (temp_value > 1.04F)
                temp_value = 1.04F;

        // Y scales from 0 to temp_value around the bottom edge (pivot Y at 1.0 of the view's own
        // height) while X stays 1, so the liquid grows upward from the base. Each call starts
        // again from 0.
        ScaleAnimation liquid_anim = new ScaleAnimation(1.0f, 1.0f, 0.0f, temp_value, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
        // Two seconds with deceleration. fillAfter keeps the end scale after the animation
        // finishes; without it the liquid would jump back to its full layout height.
        liquid_anim.setDuration(2000);
        liquid_anim.setInterpolator(PhoneAmbientTempActivity.this, android.R.anim.decelerate_interpolator);
        liquid_anim.setFillEnabled(true);
        liquid_anim.setFillAfter(true);
        alcohol.startAnimation(liquid_anim);

        // Scales from 1 to 1 about the center for 10 ms, so the meter image keeps its size, and
        // fillAfter holds that unchanged transform.
        ScaleAnimation anim = new ScaleAnimation(1.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(10);
        anim.setInterpolator(PhoneAmbientTempActivity.this, android.R.anim.accelerate_decelerate_interpolator);
        anim.setFillEnabled(true);
        anim.setFillAfter(true);
        meter.startAnimation(anim);
    }

    /**
     * Runs on first show and after each return. Settings and theme load first because the
     * full-screen branch reads set_fullscreen; then the window mode, the inset listener, the
     * reading source and the ads are set up in that order.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Screen width in pixels, captured for the inset listener, which sizes top_layout from it.
        final int width = getResources().getDisplayMetrics().widthPixels;
        updateThemometer();
        if (set_fullscreen) {
            // On API 28 and up, full-screen content may extend into the display cutout on the
            // short edges.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P)
                getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            try {
                // Immersive sticky hides the status and navigation bars; a swipe shows them
                // briefly and they hide again. The LAYOUT flags lay the content out as if the bars
                // were absent, so it doesn't shift when they appear.
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            // Windowed mode uses the default cutout handling, then setStatusView clears full
            // screen and colors the bars.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P)
                getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
            setStatusView();

        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            // A new listener is set on each resume and replaces the previous one. It runs when
            // insets are dispatched and sets short-edges cutout mode whichever branch ran above.
            main_themolayout.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    try {

                        getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                        // getDisplayCutout() returns null on a screen without a cutout, which
                        // gives no margin.
                        float deviceScreen = insets.getDisplayCutout() == null ? 0 : (float) insets.getDisplayCutout().getSafeInsetTop();
                        // The safe top inset is halved here and halved again for the margin: a 100
                        // px inset gives 50, then topMargin 25. The height is width * 0.2537, so a
                        // screen 1080 px wide gives 273 px.
                        int margin = (int) (deviceScreen / 2);
                        RelativeLayout.LayoutParams rellp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (width * 0.2537F));
                        rellp.topMargin = margin / 2;
                        // These new LayoutParams replace top_layout's existing ones, with only the
                        // width, height and top margin set here.
                        top_layout.setLayoutParams(rellp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The insets are returned unconsumed, so they are still dispatched to child
                    // views.
                    return insets;
                }
            });
        }

        // The sensor manager and sensor are looked up on every resume. getDefaultSensor returns
        // null when the device has no ambient temperature sensor, and that null selects the
        // battery fallback.
        mySensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
        AmbientTemperatureSensor = mySensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE);


        // Either source is registered; the ad id loading and AdMobConsent below run for both.
        if (AmbientTemperatureSensor != null) {
            // Delivered at SENSOR_DELAY_NORMAL; onPause removes this registration.
            mySensorManager.registerListener(AmbientTemperatureSensorListener,
                    AmbientTemperatureSensor, SensorManager.SENSOR_DELAY_NORMAL);
        } else {
            //No ambient sensor: fall back to battery temperature
            myBatInfoReceiver = new mBatInfoReceiver();
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so the current battery state reaches
            // onReceive right after registering instead of at the next change.
            this.registerReceiver(myBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            battery = true;
        }

        // Ad settings are copied from FastSave into EUGeneralHelper's static fields on every
        // resume; a missing key gives an empty string.
        EUGeneralHelper.ad_mob_banner_ad_id = FastSave.getInstance().getString(EUGeneralHelper.banner_code, "");
        EUGeneralHelper.ad_mob_interstitial_ad_id = FastSave.getInstance().getString(EUGeneralHelper.interstitial_code, "");
        EUGeneralHelper.ad_mob_native_ad_id = FastSave.getInstance().getString(EUGeneralHelper.native_code, "");
        EUGeneralHelper.ad_mob_reward_ad_id = FastSave.getInstance().getString(EUGeneralHelper.reward_code, "");
        EUGeneralHelper.ad_mob_open_ads_ad_id = FastSave.getInstance().getString(EUGeneralHelper.open_code, "");
        // LoadAd branches on ad_type: "1" builds AdRequest and AdView, "2" builds the Ad Manager
        // versions, and any other value, including the empty default, builds neither.
        EUGeneralHelper.ad_type = FastSave.getInstance().getString(EUGeneralHelper.adtype, "");
        EUGeneralHelper.pub_id_code = FastSave.getInstance().getString(EUGeneralHelper.pub_id_key, "");
        // Display Ads
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdMobConsent();
            }
        });
    }

    /**
     * Reapplies the theme and reloads the unit, keep-screen-on and full-screen settings from
     * StoredPreferencesValue. onResume calls it first, so these fields are current when the later
     * steps read them.
     */
    private void updateThemometer() {
        SetLiquidThermometer();
        isFahrenh = StoredPreferencesValue.getFahrenheitEnable(StoredPreferencesValue.IS_FAHRENHEIT_UNIT_ROOM, PhoneAmbientTempActivity.this);
        set_screen = StoredPreferencesValue.getKeepScreenOn(StoredPreferencesValue.SET_KEEP_SCREEN_ON, PhoneAmbientTempActivity.this);
        set_fullscreen = StoredPreferencesValue.getFullScreen(StoredPreferencesValue.SET_FULL_SCREEN, PhoneAmbientTempActivity.this);
        main_themolayout.setKeepScreenOn(set_screen);
        // Only the icon follows the stored unit here; lbl_temp keeps its text until the next
        // reading or toggle.
        img_convert.setImageResource(isFahrenh ? R.drawable.ic_cels : R.drawable.ic_fer);
    }

    /**
     * Called only when full screen is off. It clears FLAG_FULLSCREEN and sets the bar style and
     * colors by room theme. Themes 3, 4, 7 and 10 ask for light status and navigation bars, which
     * use dark icons; the others use SYSTEM_UI_FLAG_VISIBLE. Any other theme value leaves the
     * window as it is.
     */
    private void setStatusView() {
        switch (StoredPreferencesValue.getThermoTheme(StoredPreferencesValue.SELECT_ROOM_THERMO_THEME, PhoneAmbientTempActivity.this)) {

            case 1:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // SYSTEM_UI_FLAG_VISIBLE replaces the immersive flags that an earlier full-screen
                // resume may have set on the decor view.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window draw the bar colors set
                    // next: themeNN goes to the navigation bar and themeNS to the status bar.
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.theme1N));
                    getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.theme1S));

                }
                break;
            case 2:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.theme2N));
                    getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.theme2S));

                }
                break;
            case 3:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.theme3N));
                    getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.theme3S));

                }
                break;
            case 4:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.theme4N));
                    getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.theme4S));

                }
                break;
            case 5:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.theme5N));
                    getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.theme5S));

                }
                break;
            case 6:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.theme6N));
                    getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.theme6S));

                }
                break;
            case 7:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.theme7N));
                    getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.theme7S));

                }
                break;
            case 8:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.theme8N));
                    getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.theme8S));

                }
                break;
            case 9:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.theme9N));
                    getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.theme9S));

                }
                break;
            case 10:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.theme10N));
                    getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.theme10S));

                }
                break;


        }
    }

    //Google adMob
    private void AdMobConsent() {

        // REMOVE_ADS hides the ad area before any other check. Otherwise an offline device hides
        // it, and an EEA user without stored consent goes through DoConsentProcess. Everyone else
        // gets an ad only when GOOGLE_PLAY_STORE_USER_ONLY is true. Each flag reads as false when
        // FastSave has no value.
        if (FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
            Hide_Ad_Layout();
        } else {
            // Connectivity is checked on every resume, so the ad area is hidden whenever the check
            // fails at that moment.
            if (EUGeneralClass.isOnline(PhoneAmbientTempActivity.this)) {
                if (FastSave.getInstance().getBoolean("EEA_USER", false)) {
                    if (FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                        //User set consent
                        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
                            LoadAd();
                        } else {
                            //Hide for all app user
                            Hide_Ad_Layout();
                        }
                    } else {
                        //User not set consent
                        EUGeneralClass.DoConsentProcess(PhoneAmbientTempActivity.this, this);
                    }
                } else {
                    //Not EEA User
                    if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
                        LoadAd();
                    } else {
                        //Hide for all app user
                        Hide_Ad_Layout();
                    }
                }
            } else {
                //Hide for Offline
                Hide_Ad_Layout();
            }
        }
    }

    /**
     * ad_layout is looked up on each call and set to GONE, which removes it from the layout as
     * well as hiding it.
     */
    private void Hide_Ad_Layout() {
        rel_ad_layout = findViewById(R.id.ad_layout);
        rel_ad_layout.setVisibility(View.GONE);

    }

    /**
     * Builds a banner request of the kind ad_type names, creates the matching view sized by
     * getAdSize, and puts it in ad_layout. An exception is printed and stops the remaining steps.
     */
    private void LoadAd() {
        try {

            Bundle extras = new Bundle();
            // The npa value of 1, passed through the AdMobAdapter extras, requests
            // non-personalized ads; the bundle is attached only when SHOW_NON_PERSONALIZE_ADS is
            // true.
            extras.putString("npa", "1");
            if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                if (EUGeneralHelper.ad_type.equals("1")) {
                    banner_adRequest = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                } else if (EUGeneralHelper.ad_type.equals("2")) {
                    banner_manager_request = new AdManagerAdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();
                }
            } else {
                if (EUGeneralHelper.ad_type.equals("1")) {
                    banner_adRequest = new AdRequest.Builder()
                            .build();
                } else if (EUGeneralHelper.ad_type.equals("2")) {
                    banner_manager_request = new AdManagerAdRequest.Builder()
                            .build();
                }
            }

            if (EUGeneralHelper.ad_type.equals("1")) {
                // A new AdView is created on each call. It starts loading before it is added to
                // ad_layout, and the view appears there once added.
                adView = new AdView(PhoneAmbientTempActivity.this);
                AdSize adSize = getAdSize();
                adView.setAdSize(adSize);
                adView.setAdUnitId(EUGeneralHelper.ad_mob_banner_rectangle_ad_id);
                adView.loadAd(banner_adRequest);
                RelativeLayout.LayoutParams bannerLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rel_ad_layout = findViewById(R.id.ad_layout);
                // LoadAd runs on each resume, so the banner it added before is replaced.
                rel_ad_layout.removeAllViews();
                rel_ad_layout.addView(adView, bannerLp);
            } else if (EUGeneralHelper.ad_type.equals("2")) {
                // Type 2 follows the same steps as type 1, with the Ad Manager view and the
                // request built above.
                adManagerAdView = new AdManagerAdView(PhoneAmbientTempActivity.this);
                AdSize adSize = getAdSize();
                adManagerAdView.setAdSize(adSize);
                adManagerAdView.setAdUnitId(EUGeneralHelper.ad_mob_banner_rectangle_ad_id);
                adManagerAdView.loadAd(banner_manager_request);
                RelativeLayout.LayoutParams bannerLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rel_ad_layout = findViewById(R.id.ad_layout);
                rel_ad_layout.removeAllViews();
                rel_ad_layout.addView(adManagerAdView, bannerLp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Width in dp for an anchored adaptive banner in the current orientation. On API 30 and up it
     * takes the configuration's screenWidthDp.
     */
    private AdSize getAdSize() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            int adWidth = getResources().getConfiguration().screenWidthDp;
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        } else {
            // Before API 30 it divides the default display's pixel width by its density: 1080 /
            // 2.75 = 392.7, truncated to 392.
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            int adWidth = (int) (widthPixels / density);
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        }

    }

}
