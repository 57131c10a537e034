/*
 * Shows the device battery's temperature on an animated liquid thermometer, with its charge level
 * and health, and places a banner ad when the stored flags and consent allow it. On each resume
 * the screen reloads the stored theme and unit settings, reads the sticky battery broadcast once,
 * animates the liquid column to that reading, and applies either immersive full screen or
 * theme-colored system bars before running the ad decision. The stored theme number, from 1 to 10,
 * picks every color and background in the screen, the info dialog and the system bars. The unit
 * toggle flips between Celsius and Fahrenheit in memory only, and the stored unit is read back on
 * the next resume. No battery receiver stays registered, so the reading changes only when the
 * screen resumes.
 */
package com.obmetra.globle.thermometer.rp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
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
 * Most methods work on these fields instead of taking arguments: setview fills the view
 * references, updateBattery fills the reading fields, and updateThemometer fills the display
 * flags. setview must therefore run before any other method touches a view, or those calls will
 * find null references.
 */
public class BatteryTempActivity extends AppCompatActivity {
    /**
     * Holds the instance most recently built by setview; it is a static, so it stays set after
     * that instance is finished.
     */
    public static Activity phone_temp_activity;
    /**
     * Press animation loaded once in setview and started on each of the three buttons when it is
     * tapped.
     */
    Animation pushanim;
    ImageView img_convertor, img_setting, img_health, img_battery, img_info;
    /**
     * Fahrenheit value in whole degrees, recomputed from temperature in updateBattery and again on
     * each unit toggle.
     */
    int temp_feh;
    /**
     * Fraction of the tube the liquid column fills, set by DisplayThemometer and kept between 0
     * and 1.04.
     */
    float temp_value;
    RelativeLayout main_themolayout;
    LinearLayout alcohol, meter, info_layout;
    TextView lbl_header, lbl_header1, lbl_temp, bat_per_txt, health_txt, lbl_bat_per_txt, lbl_health_txt;
    View view1, view2;
    RelativeLayout top_layout;
    /**
     * Health text shown in health_txt, chosen in updateBattery from the platform health code.
     */
    String health;
    /**
     * Latest battery readings: level is the charge percent, healthState the platform health code,
     * and temperature whole degrees Celsius.
     */
    int level, healthState, temperature;
    /**
     * Defaults used until the first resume; updateThemometer then replaces both with the stored
     * settings.
     */
    public boolean set_fullscreen = true, set_screen = true;
    /**
     * True while the label shows Fahrenheit; loaded from storage on resume and flipped by the
     * converter button.
     */
    public boolean set_fahrenheit = false;
    /**
     * Tinted backgrounds for the info panel and the two round icons, loaded again and tinted on
     * every SetLiquidThermometer call.
     */
    Drawable BatteryRounded, Batterycircle;
    AdView adView;
    AdRequest banner_adRequest;
    AdManagerAdView adManagerAdView;
    AdManagerAdRequest banner_manager_request;
    AdManagerInterstitialAd adManagerInterstitialAd;
    AdManagerAdRequest interstitial_manager_request;
    AdRequest interstitial_adRequest;
    InterstitialAd ad_mob_interstitial;
    /**
     * Container for the banner; looked up again each time it is hidden or filled.
     */
    RelativeLayout rel_ad_layout;
    /**
     * Any exception while building the screen is printed and swallowed, so the activity stays open
     * even if setview stops partway through.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setview();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Inflates the layout, finds every view the other methods use, wires the three buttons, and
     * shows the info dialog once on the very first visit. It sets no colors or readings; onResume
     * does that afterwards.
     */
    private void setview() {
        setContentView(R.layout.activity_battery_temp);
        EUGeneralHelper.is_show_open_ad = true;
        pushanim = AnimationUtils.loadAnimation(this,
                R.anim.button_push);
        // The static reference is set here, so it points at the newest instance each time one is
        // created.
        phone_temp_activity = this;
        lbl_header = findViewById(R.id.start_lbl_header);
        lbl_header1 = findViewById(R.id.start_lbl_header1);
        top_layout = findViewById(R.id.top_layout);
        img_convertor = findViewById(R.id.img_fah_cel);
        img_setting = findViewById(R.id.img_setting);
        img_health = findViewById(R.id.img_health);
        img_battery = findViewById(R.id.img_battery);
        img_info = findViewById(R.id.img_info);
        alcohol = findViewById(R.id.alcohol);
        meter = findViewById(R.id.meter);
        main_themolayout = findViewById(R.id.main_themolayout);
        info_layout = findViewById(R.id.info_layout);
        lbl_temp = findViewById(R.id.txt_temp_label);
        lbl_bat_per_txt = findViewById(R.id.lbl_bat_per_txt);
        lbl_health_txt = findViewById(R.id.lbl_health_txt);
        bat_per_txt = findViewById(R.id.bat_per_txt_detail);
        health_txt = findViewById(R.id.health_txt_detail);
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        // The two header lines are set from string resources, so they follow the device language.
        lbl_header.setText(getString(R.string.battery_temp));
        lbl_header1.setText(getString(R.string.temprature));
        // Info button: plays the press animation and opens the themed info dialog again on demand.
        img_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(pushanim);
                ThermoDataInfoDialog();
            }
        });
        // Settings button: the shared selection is set before the launch, so the value is in place
        // when the settings activity is created.
        img_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(pushanim);
                AppHelper.select_setting_type = "phone_setting";
                PhoneSettingScreen();
            }
        });
        // Unit toggle: flips the unit in memory, rewrites the label from the stored reading and
        // reapplies the theme. It does not read the battery again or replay the liquid animation.
        img_convertor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(pushanim);
                // Recomputed here from the current Celsius value, so the label is right even if
                // temperature changed since the last conversion; for example 30 gives 30 * 9 / 5 +
                // 32 = 86.
                temp_feh = (int) (temperature * 9.0 / 5.0 + 32.0);
                // Only the field changes; the stored unit stays the same, so the next resume
                // restores the stored choice.
                set_fahrenheit = !set_fahrenheit;
                lbl_temp.setText(set_fahrenheit ? (String.valueOf(temp_feh) + getString(R.string.fahrenheit)) : (String.valueOf(temperature) + getString(R.string.celcius)));
                // The icon always shows the unit the next tap will switch to: the Celsius icon
                // while Fahrenheit is shown, and the reverse.
                img_convertor.setImageResource(set_fahrenheit ? R.drawable.ic_cels : R.drawable.ic_fer);
                // Reapplying the theme recolors the views; it leaves the text and the column
                // height as they are.
                SetLiquidThermometer();
            }
        });
        // First-visit hint: the preference reads "no" when never written, so the dialog opens once
        // and the value is then set to "yes", and later visits skip it.
        SharedPreferences sharedPreferences = getSharedPreferences("batteryhint", MODE_PRIVATE);
        // The key is read with a default of "no", so a missing value and a stored "no" both count
        // as a first visit.
        if (sharedPreferences.getString("accept", "no") != null && sharedPreferences.getString("accept", "no").equals("no")) {

            ThermoDataInfoDialog();
            // The flag is written with apply, which saves it in the background without blocking
            // the screen.
            SharedPreferences.Editor editor = getSharedPreferences("batteryhint", MODE_PRIVATE).edit();
            editor.putString("accept", "yes");
            editor.apply();
        }
    }

    /**
     * Builds and shows a one-button dialog explaining the battery reading, with its header and
     * button colored to match the stored theme. Each call creates a new dialog, so tapping info
     * twice stacks two of them.
     */
    private void ThermoDataInfoDialog() {
        // A style with a transparent background and no title bar lets the dialog layout draw its
        // own frame.
        final Dialog conform_dialog = new Dialog(this, R.style.TransparentBackground);
        conform_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        conform_dialog.setContentView(R.layout.dialog_info);
        RelativeLayout dialog_conform_main_layout = conform_dialog.findViewById(R.id.dialog_conform_main_layout);
        TextView dialog_conform_txt_header = conform_dialog.findViewById(R.id.dialog_conform_txt_header);
        TextView dialog_conform_txt_message = conform_dialog.findViewById(R.id.dialog_conform_txt_message);
        Button dialog_conform_btn_yes = conform_dialog.findViewById(R.id.dialog_conform_btn_yes);
        // The header is fixed English text while the message comes from resources and follows the
        // device language.
        dialog_conform_txt_header.setText("Battery Temperature");
        dialog_conform_txt_message.setText(getString(R.string.battery_info));
        // Theme numbers 1 to 10 each pair a header background with a matching text color for the
        // header and button; any other number matches no case and keeps the layout's own colors.
        switch (StoredPreferencesValue.getThermoTheme(StoredPreferencesValue.SELECT_PHONE_THERMO_THEME, this)) {
            case 1:
                dialog_conform_txt_header.setBackgroundColor(ContextCompat.getColor(this, R.color.detail_bg1));
                dialog_conform_txt_header.setTextColor(ContextCompat.getColor(this, R.color.lead1));
                dialog_conform_btn_yes.setTextColor(ContextCompat.getColor(this, R.color.lead1));
                break;
            case 2:
                dialog_conform_txt_header.setBackgroundColor(ContextCompat.getColor(this, R.color.detail_bg2));
                dialog_conform_txt_header.setTextColor(ContextCompat.getColor(this, R.color.lead2));
                dialog_conform_btn_yes.setTextColor(ContextCompat.getColor(this, R.color.lead2));
                break;
            case 3:
                dialog_conform_txt_header.setBackgroundColor(ContextCompat.getColor(this, R.color.detail_bg3));
                dialog_conform_txt_header.setTextColor(ContextCompat.getColor(this, R.color.lead3));
                dialog_conform_btn_yes.setTextColor(ContextCompat.getColor(this, R.color.lead3));
                break;
            case 4:
                dialog_conform_txt_header.setBackgroundColor(ContextCompat.getColor(this, R.color.detail_bg4));
                dialog_conform_txt_header.setTextColor(ContextCompat.getColor(this, R.color.lead4));
                dialog_conform_btn_yes.setTextColor(ContextCompat.getColor(this, R.color.lead4));
                break;
            case 5:
                dialog_conform_txt_header.setBackgroundColor(ContextCompat.getColor(this, R.color.detail_bg5));
                dialog_conform_txt_header.setTextColor(ContextCompat.getColor(this, R.color.lead5));
                dialog_conform_btn_yes.setTextColor(ContextCompat.getColor(this, R.color.lead5));
                break;
            case 6:
                dialog_conform_txt_header.setBackgroundColor(ContextCompat.getColor(this, R.color.detail_bg6));
                dialog_conform_txt_header.setTextColor(ContextCompat.getColor(this, R.color.lead6));
                dialog_conform_btn_yes.setTextColor(ContextCompat.getColor(this, R.color.lead6));
                break;
            case 7:
                dialog_conform_txt_header.setBackgroundColor(ContextCompat.getColor(this, R.color.detail_bg7));
                dialog_conform_txt_header.setTextColor(ContextCompat.getColor(this, R.color.lead7));
                dialog_conform_btn_yes.setTextColor(ContextCompat.getColor(this, R.color.lead7));
                break;
            case 8:
                dialog_conform_txt_header.setBackgroundColor(ContextCompat.getColor(this, R.color.detail_bg8));
                dialog_conform_txt_header.setTextColor(ContextCompat.getColor(this, R.color.lead8));
                dialog_conform_btn_yes.setTextColor(ContextCompat.getColor(this, R.color.lead8));
                break;
            case 9:
                dialog_conform_txt_header.setBackgroundColor(ContextCompat.getColor(this, R.color.detail_bg9));
                dialog_conform_txt_header.setTextColor(ContextCompat.getColor(this, R.color.lead9));
                dialog_conform_btn_yes.setTextColor(ContextCompat.getColor(this, R.color.lead9));
                break;
            case 10:
                dialog_conform_txt_header.setBackgroundColor(ContextCompat.getColor(this, R.color.detail_bg10));
                dialog_conform_txt_header.setTextColor(ContextCompat.getColor(this, R.color.lead10));
                dialog_conform_btn_yes.setTextColor(ContextCompat.getColor(this, R.color.lead10));
                break;
        }
        // The only button just closes the dialog; nothing is saved here.
        dialog_conform_btn_yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                conform_dialog.dismiss();
            }
        });
        conform_dialog.show();
    }

    /**
     * Reloads the theme and the three stored display flags and applies the ones that take effect
     * right away. onResume calls it before updateBattery, so the unit flag is loaded before the
     * temperature label is written.
     */
    private void updateThemometer() {
        // The theme is applied first; the flags read below do not affect it.
        SetLiquidThermometer();
        // This overwrites any toggle made in this session with the stored unit.
        set_fahrenheit = StoredPreferencesValue.getFahrenheitEnable(StoredPreferencesValue.IS_FAHRENHEIT_UNIT_PHONE, this);
        set_screen = StoredPreferencesValue.getKeepScreenOn(StoredPreferencesValue.SET_KEEP_SCREEN_ON, this);
        set_fullscreen = StoredPreferencesValue.getFullScreen(StoredPreferencesValue.SET_FULL_SCREEN, this);
        // Keeping the screen on is set on the root layout, so it holds only while that layout is
        // shown.
        main_themolayout.setKeepScreenOn(set_screen);
        // The converter icon is set to match the loaded unit before the label text is written.
        img_convertor.setImageResource(set_fahrenheit ? R.drawable.ic_cels : R.drawable.ic_fer);
    }

    /**
     * Opens the settings screen; on return onResume runs again and picks up any changed theme or
     * flags.
     */
    private void PhoneSettingScreen() {
        Intent settingIntent = new Intent(this, ThermoSettingsActivity.class);
        startActivity(settingIntent);
    }

    /**
     * Applies one of ten color themes to every themed view: the tube, liquid and background
     * images, tinted panel and icon backgrounds, icon tints, and text colors. A theme number
     * outside 1 to 10 matches no case and leaves the views as they already are.
     */
    private void SetLiquidThermometer() {
        int thermo_select = StoredPreferencesValue.getThermoTheme(StoredPreferencesValue.SELECT_PHONE_THERMO_THEME, this);
        // Both drawables are loaded again on each call and then tinted below with the theme's
        // detail color.
        Batterycircle = getResources().getDrawable(R.drawable.thermoiconcircle);
        BatteryRounded = getResources().getDrawable(R.drawable.battery_rel_rounded);
        switch (thermo_select) {
            case 1:
                view1.setBackgroundResource(R.drawable.line1);
                view2.setBackgroundResource(R.drawable.line1);
                meter.setBackgroundResource(R.drawable.thermo1);
                alcohol.setBackgroundResource(R.drawable.lead1);
                main_themolayout.setBackgroundResource(R.drawable.bg1);
                // SRC_ATOP with a solid color repaints the drawable's opaque pixels in that color
                // and keeps its transparent corners, so the shape stays and only the color
                // changes.
                Batterycircle.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.detail_bg1), PorterDuff.Mode.SRC_ATOP));
                BatteryRounded.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.detail_bg1), PorterDuff.Mode.SRC_ATOP));
                info_layout.setBackground(BatteryRounded);
                // The same tinted circle drawable backs both the health and the battery icons.
                img_health.setBackground(Batterycircle);
                img_battery.setBackground(Batterycircle);
                img_convertor.setBackgroundResource(R.drawable.b1);
                img_setting.setBackgroundResource(R.drawable.b1);
                img_info.setBackgroundResource(R.drawable.b1);
                // SRC_IN keeps each icon's shape and fills it with the tint, here white for this
                // theme.
                img_convertor.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                img_setting.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                img_info.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                img_battery.setColorFilter(ContextCompat.getColor(this, R.color.batteryicon1), PorterDuff.Mode.SRC_IN);
                lbl_header.setTextColor(ContextCompat.getColor(this, R.color.header1));
                lbl_header1.setTextColor(ContextCompat.getColor(this, R.color.subheader1));
                lbl_temp.setTextColor(ContextCompat.getColor(this, R.color.lead1));
                lbl_bat_per_txt.setTextColor(ContextCompat.getColor(this, R.color.batterylabel1));
                lbl_health_txt.setTextColor(ContextCompat.getColor(this, R.color.batterylabel1));
                bat_per_txt.setTextColor(ContextCompat.getColor(this, R.color.batterydetail1));
                health_txt.setTextColor(ContextCompat.getColor(this, R.color.batterydetail1));
                break;
            case 2:
                view1.setBackgroundResource(R.drawable.line2);
                view2.setBackgroundResource(R.drawable.line2);
                meter.setBackgroundResource(R.drawable.thermo2);
                alcohol.setBackgroundResource(R.drawable.lead2);
                main_themolayout.setBackgroundResource(R.drawable.bg2);
                Batterycircle.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.detail_bg2), PorterDuff.Mode.SRC_ATOP));
                BatteryRounded.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.detail_bg2), PorterDuff.Mode.SRC_ATOP));
                info_layout.setBackground(BatteryRounded);
                img_health.setBackground(Batterycircle);
                img_battery.setBackground(Batterycircle);
                img_convertor.setBackgroundResource(R.drawable.b2);
                img_setting.setBackgroundResource(R.drawable.b2);
                img_info.setBackgroundResource(R.drawable.b2);
                img_convertor.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                img_setting.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                img_info.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                img_battery.setColorFilter(ContextCompat.getColor(this, R.color.batteryicon2), PorterDuff.Mode.SRC_IN);
                lbl_header.setTextColor(ContextCompat.getColor(this, R.color.header2));
                lbl_header1.setTextColor(ContextCompat.getColor(this, R.color.subheader2));
                lbl_temp.setTextColor(ContextCompat.getColor(this, R.color.lead2));
                lbl_bat_per_txt.setTextColor(ContextCompat.getColor(this, R.color.batterylabel2));
                lbl_health_txt.setTextColor(ContextCompat.getColor(this, R.color.batterylabel2));
                bat_per_txt.setTextColor(ContextCompat.getColor(this, R.color.batterydetail2));
                health_txt.setTextColor(ContextCompat.getColor(this, R.color.batterydetail2));
                break;
            case 3:
                view1.setBackgroundResource(R.drawable.line3);
                view2.setBackgroundResource(R.drawable.line3);
                meter.setBackgroundResource(R.drawable.thermo3);
                alcohol.setBackgroundResource(R.drawable.lead3);
                main_themolayout.setBackgroundResource(R.drawable.bg3);
                Batterycircle.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.detail_bg3), PorterDuff.Mode.SRC_ATOP));
                BatteryRounded.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.detail_bg3), PorterDuff.Mode.SRC_ATOP));
                info_layout.setBackground(BatteryRounded);
                img_health.setBackground(Batterycircle);
                img_battery.setBackground(Batterycircle);
                img_convertor.setBackgroundResource(R.drawable.b3);
                img_setting.setBackgroundResource(R.drawable.b3);
                img_info.setBackgroundResource(R.drawable.b3);
                // Theme 3 tints the three buttons with its header color instead of the white most
                // themes use.
                img_convertor.setColorFilter(ContextCompat.getColor(this, R.color.header3), PorterDuff.Mode.SRC_IN);
                img_setting.setColorFilter(ContextCompat.getColor(this, R.color.header3), PorterDuff.Mode.SRC_IN);
                img_info.setColorFilter(ContextCompat.getColor(this, R.color.header3), PorterDuff.Mode.SRC_IN);
                img_battery.setColorFilter(ContextCompat.getColor(this, R.color.batteryicon3), PorterDuff.Mode.SRC_IN);
                lbl_header.setTextColor(ContextCompat.getColor(this, R.color.header3));
                lbl_header1.setTextColor(ContextCompat.getColor(this, R.color.subheader3));
                lbl_temp.setTextColor(ContextCompat.getColor(this, R.color.lead3));
                lbl_bat_per_txt.setTextColor(ContextCompat.getColor(this, R.color.batterylabel3));
                lbl_health_txt.setTextColor(ContextCompat.getColor(this, R.color.batterylabel3));
                bat_per_txt.setTextColor(ContextCompat.getColor(this, R.color.batterydetail3));
                health_txt.setTextColor(ContextCompat.getColor(this, R.color.batterydetail3));
                break;
            case 4:
                view1.setBackgroundResource(R.drawable.line4);
                view2.setBackgroundResource(R.drawable.line4);
                meter.setBackgroundResource(R.drawable.thermo4);
                alcohol.setBackgroundResource(R.drawable.lead4);
                main_themolayout.setBackgroundResource(R.drawable.bg4);
                Batterycircle.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.detail_bg4), PorterDuff.Mode.SRC_ATOP));
                BatteryRounded.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.detail_bg4), PorterDuff.Mode.SRC_ATOP));
                info_layout.setBackground(BatteryRounded);
                img_health.setBackground(Batterycircle);
                img_battery.setBackground(Batterycircle);
                img_convertor.setBackgroundResource(R.drawable.b4);
                img_setting.setBackgroundResource(R.drawable.b4);
                img_info.setBackgroundResource(R.drawable.b4);
                img_convertor.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                img_setting.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                img_info.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                img_battery.setColorFilter(ContextCompat.getColor(this, R.color.batteryicon4), PorterDuff.Mode.SRC_IN);
                lbl_header.setTextColor(ContextCompat.getColor(this, R.color.header4));
                lbl_header1.setTextColor(ContextCompat.getColor(this, R.color.subheader4));
                lbl_temp.setTextColor(ContextCompat.getColor(this, R.color.lead4));
                lbl_bat_per_txt.setTextColor(ContextCompat.getColor(this, R.color.batterylabel4));
                lbl_health_txt.setTextColor(ContextCompat.getColor(this, R.color.batterylabel4));
                bat_per_txt.setTextColor(ContextCompat.getColor(this, R.color.batterydetail4));
                health_txt.setTextColor(ContextCompat.getColor(this, R.color.batterydetail4));
                break;
            case 5:
                view1.setBackgroundResource(R.drawable.line5);
                view2.setBackgroundResource(R.drawable.line5);
                meter.setBackgroundResource(R.drawable.thermo5);
                alcohol.setBackgroundResource(R.drawable.lead5);
                main_themolayout.setBackgroundResource(R.drawable.bg5);
                Batterycircle.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.detail_bg5), PorterDuff.Mode.SRC_ATOP));
                BatteryRounded.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.detail_bg5), PorterDuff.Mode.SRC_ATOP));
                info_layout.setBackground(BatteryRounded);
                img_health.setBackground(Batterycircle);
                img_battery.setBackground(Batterycircle);
                img_convertor.setBackgroundResource(R.drawable.b5);
                img_setting.setBackgroundResource(R.drawable.b5);
                img_info.setBackgroundResource(R.drawable.b5);
                img_convertor.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                img_setting.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                img_info.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                img_battery.setColorFilter(ContextCompat.getColor(this, R.color.batteryicon5), PorterDuff.Mode.SRC_IN);
                lbl_header.setTextColor(ContextCompat.getColor(this, R.color.header5));
                lbl_header1.setTextColor(ContextCompat.getColor(this, R.color.subheader5));
                lbl_temp.setTextColor(ContextCompat.getColor(this, R.color.lead5));
                lbl_bat_per_txt.setTextColor(ContextCompat.getColor(this, R.color.batterylabel5));
                lbl_health_txt.setTextColor(ContextCompat.getColor(this, R.color.batterylabel5));
                bat_per_txt.setTextColor(ContextCompat.getColor(this, R.color.batterydetail5));
                health_txt.setTextColor(ContextCompat.getColor(this, R.color.batterydetail5));
                break;
            case 6:
                view1.setBackgroundResource(R.drawable.line6);
                view2.setBackgroundResource(R.drawable.line6);
                meter.setBackgroundResource(R.drawable.thermo6);
                alcohol.setBackgroundResource(R.drawable.lead6);
                main_themolayout.setBackgroundResource(R.drawable.bg6);
                Batterycircle.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.detail_bg6), PorterDuff.Mode.SRC_ATOP));
                BatteryRounded.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.detail_bg6), PorterDuff.Mode.SRC_ATOP));
                info_layout.setBackground(BatteryRounded);
                img_health.setBackground(Batterycircle);
                img_battery.setBackground(Batterycircle);
                img_convertor.setBackgroundResource(R.drawable.b6);
                img_setting.setBackgroundResource(R.drawable.b6);
                img_info.setBackgroundResource(R.drawable.b6);
                // Theme 6 tints the three buttons with a shared icon color instead of white.
                img_convertor.setColorFilter(ContextCompat.getColor(this, R.color.iconcolor), PorterDuff.Mode.SRC_IN);
                img_setting.setColorFilter(ContextCompat.getColor(this, R.color.iconcolor), PorterDuff.Mode.SRC_IN);
                img_info.setColorFilter(ContextCompat.getColor(this, R.color.iconcolor), PorterDuff.Mode.SRC_IN);
                img_battery.setColorFilter(ContextCompat.getColor(this, R.color.batteryicon6), PorterDuff.Mode.SRC_IN);
                lbl_header.setTextColor(ContextCompat.getColor(this, R.color.header6));
                lbl_header1.setTextColor(ContextCompat.getColor(this, R.color.subheader6));
                lbl_temp.setTextColor(ContextCompat.getColor(this, R.color.lead6));
                lbl_bat_per_txt.setTextColor(ContextCompat.getColor(this, R.color.batterylabel6));
                lbl_health_txt.setTextColor(ContextCompat.getColor(this, R.color.batterylabel6));
                bat_per_txt.setTextColor(ContextCompat.getColor(this, R.color.batterydetail6));
                health_txt.setTextColor(ContextCompat.getColor(this, R.color.batterydetail6));
                break;
            case 7:
                view1.setBackgroundResource(R.drawable.line7);
                view2.setBackgroundResource(R.drawable.line7);
                meter.setBackgroundResource(R.drawable.thermo7);
                alcohol.setBackgroundResource(R.drawable.lead7);
                main_themolayout.setBackgroundResource(R.drawable.bg7);
                Batterycircle.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.detail_bg7), PorterDuff.Mode.SRC_ATOP));
                BatteryRounded.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.detail_bg7), PorterDuff.Mode.SRC_ATOP));
                info_layout.setBackground(BatteryRounded);
                img_health.setBackground(Batterycircle);
                img_battery.setBackground(Batterycircle);
                img_convertor.setBackgroundResource(R.drawable.b7);
                img_setting.setBackgroundResource(R.drawable.b7);
                img_info.setBackgroundResource(R.drawable.b7);
                img_convertor.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                img_setting.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                img_info.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                img_battery.setColorFilter(ContextCompat.getColor(this, R.color.batteryicon7), PorterDuff.Mode.SRC_IN);
                lbl_header.setTextColor(ContextCompat.getColor(this, R.color.header7));
                lbl_header1.setTextColor(ContextCompat.getColor(this, R.color.subheader7));
                lbl_temp.setTextColor(ContextCompat.getColor(this, R.color.lead7));
                lbl_bat_per_txt.setTextColor(ContextCompat.getColor(this, R.color.batterylabel7));
                lbl_health_txt.setTextColor(ContextCompat.getColor(this, R.color.batterylabel7));
                bat_per_txt.setTextColor(ContextCompat.getColor(this, R.color.batterydetail7));
                health_txt.setTextColor(ContextCompat.getColor(this, R.color.batterydetail7));
                break;
            case 8:
                view1.setBackgroundResource(R.drawable.line8);
                view2.setBackgroundResource(R.drawable.line8);
                meter.setBackgroundResource(R.drawable.thermo8);
                alcohol.setBackgroundResource(R.drawable.lead8);
                main_themolayout.setBackgroundResource(R.drawable.bg8);
                Batterycircle.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.detail_bg8), PorterDuff.Mode.SRC_ATOP));
                BatteryRounded.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.detail_bg8), PorterDuff.Mode.SRC_ATOP));
                info_layout.setBackground(BatteryRounded);
                img_health.setBackground(Batterycircle);
                img_battery.setBackground(Batterycircle);
                img_convertor.setBackgroundResource(R.drawable.b8);
                img_setting.setBackgroundResource(R.drawable.b8);
                img_info.setBackgroundResource(R.drawable.b8);
                img_convertor.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                img_setting.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                img_info.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                img_battery.setColorFilter(ContextCompat.getColor(this, R.color.batteryicon8), PorterDuff.Mode.SRC_IN);
                lbl_header.setTextColor(ContextCompat.getColor(this, R.color.header8));
                lbl_header1.setTextColor(ContextCompat.getColor(this, R.color.subheader8));
                lbl_temp.setTextColor(ContextCompat.getColor(this, R.color.lead8));
                lbl_bat_per_txt.setTextColor(ContextCompat.getColor(this, R.color.batterylabel8));
                lbl_health_txt.setTextColor(ContextCompat.getColor(this, R.color.batterylabel8));
                bat_per_txt.setTextColor(ContextCompat.getColor(this, R.color.batterydetail8));
                health_txt.setTextColor(ContextCompat.getColor(this, R.color.batterydetail8));
                break;
            case 9:
                view1.setBackgroundResource(R.drawable.line9);
                view2.setBackgroundResource(R.drawable.line9);
                meter.setBackgroundResource(R.drawable.thermo9);
                alcohol.setBackgroundResource(R.drawable.lead9);
                main_themolayout.setBackgroundResource(R.drawable.bg9);
                Batterycircle.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.detail_bg9), PorterDuff.Mode.SRC_ATOP));
                BatteryRounded.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.detail_bg9), PorterDuff.Mode.SRC_ATOP));
                info_layout.setBackground(BatteryRounded);
                img_health.setBackground(Batterycircle);
                img_battery.setBackground(Batterycircle);
                img_convertor.setBackgroundResource(R.drawable.b9);
                img_setting.setBackgroundResource(R.drawable.b9);
                img_info.setBackgroundResource(R.drawable.b9);
                img_convertor.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                img_setting.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                img_info.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                img_battery.setColorFilter(ContextCompat.getColor(this, R.color.batteryicon9), PorterDuff.Mode.SRC_IN);
                lbl_header.setTextColor(ContextCompat.getColor(this, R.color.header9));
                lbl_header1.setTextColor(ContextCompat.getColor(this, R.color.subheader9));
                lbl_temp.setTextColor(ContextCompat.getColor(this, R.color.lead9));
                lbl_bat_per_txt.setTextColor(ContextCompat.getColor(this, R.color.batterylabel9));
                lbl_health_txt.setTextColor(ContextCompat.getColor(this, R.color.batterylabel9));
                bat_per_txt.setTextColor(ContextCompat.getColor(this, R.color.batterydetail9));
                health_txt.setTextColor(ContextCompat.getColor(this, R.color.batterydetail9));
                break;
            case 10:
                view1.setBackgroundResource(R.drawable.line10);
                view2.setBackgroundResource(R.drawable.line10);
                meter.setBackgroundResource(R.drawable.thermo10);
                alcohol.setBackgroundResource(R.drawable.lead10);
                main_themolayout.setBackgroundResource(R.drawable.bg10);
                Batterycircle.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.detail_bg10), PorterDuff.Mode.SRC_ATOP));
                BatteryRounded.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.detail_bg10), PorterDuff.Mode.SRC_ATOP));
                info_layout.setBackground(BatteryRounded);
                img_health.setBackground(Batterycircle);
                img_battery.setBackground(Batterycircle);
                img_convertor.setBackgroundResource(R.drawable.b10);
                img_setting.setBackgroundResource(R.drawable.b10);
                img_info.setBackgroundResource(R.drawable.b10);
                img_convertor.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                img_setting.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                img_info.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                img_battery.setColorFilter(ContextCompat.getColor(this, R.color.batteryicon10), PorterDuff.Mode.SRC_IN);
                lbl_header.setTextColor(ContextCompat.getColor(this, R.color.header10));
                lbl_header1.setTextColor(ContextCompat.getColor(this, R.color.subheader10));
                lbl_temp.setTextColor(ContextCompat.getColor(this, R.color.lead10));
                lbl_bat_per_txt.setTextColor(ContextCompat.getColor(this, R.color.batterylabel10));
                lbl_health_txt.setTextColor(ContextCompat.getColor(this, R.color.batterylabel10));
                bat_per_txt.setTextColor(ContextCompat.getColor(this, R.color.batterydetail10));
                health_txt.setTextColor(ContextCompat.getColor(this, R.color.batterydetail10));
                break;
        }
    }

    /**
     * Sets the light status bar flag while keeping every other system UI flag on the view. Below
     * Android M the flag is not available, so the call does nothing there.
     */
    public static void setLightStatusBar(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = view.getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            view.setSystemUiVisibility(flags);
        }
    }

    /**
     * Clears only the light status bar flag by masking it out, leaving the other flags as they
     * were; it does nothing below Android M.
     */
    public static void clearLightStatusBar(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = view.getSystemUiVisibility();
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            view.setSystemUiVisibility(flags);
        }
    }

    /**
     * Takes one snapshot of the battery state and shows it: level, health text, temperature in
     * both units, and the liquid column animation. The values come from the sticky battery
     * broadcast, so no later change is seen until this runs again.
     */
    private void updateBattery() {
        // Registering a null receiver for the battery action only returns the last sticky battery
        // intent; no receiver stays registered afterward.
        Intent batteryStatus = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // A level of -1 means the intent carried no level extra, and the label would then read
        // -1%.
        level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        healthState = batteryStatus.getIntExtra(BatteryManager.EXTRA_HEALTH, -1);
        healthState = batteryStatus.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
        // The seven checks below set health for the matching constant; if none matches, health
        // keeps its earlier value, which is null before the first match.
        if (healthState == BatteryManager.BATTERY_HEALTH_COLD) {
            health = "COLD";
        }
        if (healthState == BatteryManager.BATTERY_HEALTH_DEAD) {
            health = "Dead";
        }
        if (healthState == BatteryManager.BATTERY_HEALTH_GOOD) {
            health = "Good";
        }
        if (healthState == BatteryManager.BATTERY_HEALTH_OVERHEAT) {
            health = "Over Heat";
        }
        if (healthState == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE) {
            health = "Over Voltage";
        }
        if (healthState == BatteryManager.BATTERY_HEALTH_UNKNOWN) {
            health = "Unknown";
        }
        if (healthState == BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE) {
            health = "Unspecified failure";
        }
        // The extra is reported in tenths of a degree Celsius
        temperature = batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        // Integer division truncates toward zero: a raw 305 becomes 30, and 309 also becomes 30.
        temperature = temperature / 10;
        // The Fahrenheit value is cut to a whole number: 30 °C gives exactly 86, and 31 °C gives
        // 87.8, shown as 87.
        temp_feh = (int) (temperature * 9.0 / 5.0 + 32.0);
        // The column animation starts before the labels are updated; both use the same
        // whole-degree Celsius value.
        DisplayThemometer(temperature);
        health_txt.setText(health);
        bat_per_txt.setText(String.valueOf(level) + "%");
        // The label uses the unit loaded from storage in updateThemometer, which onResume runs
        // just before this method.
        lbl_temp.setText(set_fahrenheit ? (String.valueOf(temp_feh) + getString(R.string.fahrenheit)) : (String.valueOf(temperature) + getString(R.string.celcius)));
        img_convertor.setImageResource(set_fahrenheit ? R.drawable.ic_cels : R.drawable.ic_fer);
    }

    /**
     * Maps a whole-degree Celsius value to the column's fill fraction and animates the liquid up
     * from empty to it. The map shifts by 32 and divides by 82, then raises the result to the
     * power 1.095: 50 °C gives exactly 1.0, 30 °C gives about 0.74, and -32 °C gives 0.
     */
    private void DisplayThemometer(int temperature) {
        // Liquid column height as a fraction of the tube, clamped to [0, 1.04]
        temp_value = (float) Math.pow(((float) temperature + 32) / (float) 82, 1.095f);
        // Upper clamp example: 55 °C gives 87 / 82 = 1.061, which rises to about 1.067 and is cut
        // back to 1.04, so the column can overfill the tube by at most 4 percent.
        if (temp_value < 0) temp_value = 0;
        if (temp_value > 1.04f) temp_value = 1.04f;
        // The scale changes only the height, from 0 to the fill fraction, with the pivot at the
        // bottom edge, so the liquid grows upward from the bulb end.
        ScaleAnimation animation = new ScaleAnimation(1, 1, 0, temp_value, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(2000);
        animation.setInterpolator(this, android.R.anim.decelerate_interpolator);
        // Fill-after keeps the final scale once the two seconds end; without it the column would
        // jump back to full height.
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        alcohol.startAnimation(animation);
        // This animation scales from 1 to 1 over 10 ms and holds it, so the tube keeps its own
        // size.
        ScaleAnimation animation2 = new ScaleAnimation(1, 1, 1, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation2.setDuration(10);
        animation2.setInterpolator(this, android.R.anim.accelerate_decelerate_interpolator);
        animation2.setFillEnabled(true);
        animation2.setFillAfter(true);
        meter.startAnimation(animation2);

    }

    /**
     * Runs every time the screen returns: it loads settings, reads the battery, sets the window
     * mode, lays out the header around any display cutout, loads the ad settings, and then decides
     * on the banner. The later steps depend on the earlier ones, so the order matters.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The screen width is captured here and used later inside the insets listener to size the
        // header.
        int width = this.getResources().getDisplayMetrics().widthPixels;
        // Settings are loaded before the battery read so the temperature label uses the stored
        // unit.
        updateThemometer();
        updateBattery();
        // Full screen mode lets content run into the cutout area and hides both system bars with
        // sticky immersive flags; otherwise setStatusView colors the bars to match the theme.
        if (set_fullscreen) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // On Android P and later, the short-edges mode lets the window extend into a
                // cutout on the screen's short edges.
                getWindow().getAttributes().layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            try {
                // Sticky immersive mode brings the bars back for a moment after a swipe and then
                // hides them again on its own; any exception from the call is only printed.
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
        {
            // In windowed mode the default cutout handling keeps content out of the cutout area.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                getWindow().getAttributes().layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
            }
            // setStatusView clears the full screen flag, so leaving full screen in settings takes
            // effect on the next resume.
            setStatusView();
        }
            // On Android P and later, the header height and top margin are recomputed whenever
            // insets are delivered; setting a new listener on each resume replaces the earlier
            // one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                main_themolayout.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                    @Override
                    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
                        try {
                            // The listener sets short-edges cutout mode again whenever insets
                            // arrive, in full screen or windowed mode alike.
                            getWindow().getAttributes().layoutInDisplayCutoutMode =
                                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                            // The safe top inset is halved here and halved again for the margin,
                            // so the header sits a quarter of the cutout height lower. For
                            // example, an 80 px cutout gives a 20 px top margin; no cutout gives 0.
                            int top = (int) ((insets.getDisplayCutout() == null ? 0 : insets.getDisplayCutout().getSafeInsetTop()) / 2.0f);
                            // The header height is a fixed share of the screen width: a 1080 px
                            // wide screen gives 1080 * 0.2537 = 273.996, cut to 273 px.
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (width * 0.2537f));
                            lp.topMargin = top / 2;
                            top_layout.setLayoutParams(lp);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The insets are returned as received, so child views still get them.
                        return insets;
                    }
                });
            }
        super.onResume();
        // The ad unit ids, ad type and publisher id are copied from FastSave into the shared
        // helper fields before the ad decision, so LoadAd sees the current values; a missing key
        // gives an empty string.
        EUGeneralHelper.ad_mob_banner_ad_id = FastSave.getInstance().getString(EUGeneralHelper.banner_code, "");
        EUGeneralHelper.ad_mob_interstitial_ad_id = FastSave.getInstance().getString(EUGeneralHelper.interstitial_code, "");
        EUGeneralHelper.ad_mob_native_ad_id = FastSave.getInstance().getString(EUGeneralHelper.native_code, "");
        EUGeneralHelper.ad_mob_reward_ad_id = FastSave.getInstance().getString(EUGeneralHelper.reward_code, "");
        EUGeneralHelper.ad_mob_open_ads_ad_id = FastSave.getInstance().getString(EUGeneralHelper.open_code, "");
        EUGeneralHelper.ad_type = FastSave.getInstance().getString(EUGeneralHelper.adtype, "");
        EUGeneralHelper.pub_id_code = FastSave.getInstance().getString(EUGeneralHelper.pub_id_key, "");

        // onResume already runs on the main thread, and runOnUiThread runs the task at once in
        // that case, so the ad decision finishes before onResume returns.
        BatteryTempActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdMobConsent();
            }
        });
    }

    /**
     * Used when full screen is off: it clears the full screen flag and colors the status and
     * navigation bars with the theme's pair of colors. A theme number outside 1 to 10 leaves the
     * window as it is.
     */
    private void setStatusView() {
        switch (StoredPreferencesValue.getThermoTheme(StoredPreferencesValue.SELECT_PHONE_THERMO_THEME, this)) {
            case 1:
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // Setting the system UI flags to 0 clears any immersive flags left from full
                // screen and shows the default light icons for dark bar colors.
                this.getWindow().getDecorView().setSystemUiVisibility(0);
                // Bar colors can only be set from Lollipop on, and they need the flag that lets
                // the window draw the bar backgrounds.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    this.getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.theme1N));
                    this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.theme1S));
                }
                break;
            case 2:
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                this.getWindow().getDecorView().setSystemUiVisibility(0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    this.getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.theme2N));
                    this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.theme2S));
                }
                break;
            case 3:
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // Themes 3, 4, 7 and 10 ask for dark icons on both bars, which suits their light
                // bar colors.
                this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    this.getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.theme3N));
                    this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.theme3S));
                }
                break;
            case 4:
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    this.getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.theme4N));
                    this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.theme4S));
                }
                break;
            case 5:
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                this.getWindow().getDecorView().setSystemUiVisibility(0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    this.getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.theme5N));
                    this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.theme5S));
                }
                break;
            case 6:
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                this.getWindow().getDecorView().setSystemUiVisibility(0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    this.getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.theme6N));
                    this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.theme6S));
                }
                break;
            case 7:
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    this.getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.theme7N));
                    this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.theme7S));
                }
                break;
            case 8:
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                this.getWindow().getDecorView().setSystemUiVisibility(0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    this.getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.theme8N));
                    this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.theme8S));
                }
                break;
            case 9:
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                this.getWindow().getDecorView().setSystemUiVisibility(0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    this.getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.theme9N));
                    this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.theme9S));
                }
                break;
            case 10:
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    this.getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.theme10N));
                    this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.theme10S));
                }
                break;
        }
    }
    /**
     * Decides whether to show a banner by checking, in order: ads not removed, device online, and
     * for EEA users a consent record; then GOOGLE_PLAY_STORE_USER_ONLY picks loading over hiding.
     * If any check fails, the ad area is hidden.
     */
    private void AdMobConsent() {
        if (!FastSave.getInstance().getBoolean(
                "REMOVE_ADS", false)) {
            if (EUGeneralClass.isOnline(this)) {
                if (FastSave.getInstance().getBoolean(
                        "EEA_USER", false)) {
                    // An EEA user with no stored consent goes to the consent flow instead; the ad
                    // area is neither filled nor hidden here.
                    if (FastSave.getInstance().getBoolean(
                            "ADS_CONSENT_SET", false)) {
                        if (FastSave.getInstance().getBoolean(
                                "GOOGLE_PLAY_STORE_USER_ONLY", false)) {
                            LoadAd();
                        } else {
                            Hide_Ad_Layout();
                        }
                    } else {
                        // The activity is passed as both arguments; what the flow stores and when
                        // it loads an ad are decided inside EUGeneralClass.
                        EUGeneralClass.DoConsentProcess(this, this);
                    }
                } else {
                    // Users outside the EEA skip the consent check and go straight to the
                    // GOOGLE_PLAY_STORE_USER_ONLY check.
                    if (FastSave.getInstance().getBoolean(
                            "GOOGLE_PLAY_STORE_USER_ONLY", false)) {
                        LoadAd();
                    } else {
                        Hide_Ad_Layout();
                    }
                }
            } else {
                Hide_Ad_Layout();
            }
        } else {
            Hide_Ad_Layout();
        }
    }

    /**
     * Collapses the ad container with GONE so it takes no space in the layout.
     */
    private void Hide_Ad_Layout() {
        rel_ad_layout = findViewById(R.id.ad_layout);
        rel_ad_layout.setVisibility(View.GONE);
    }

    /**
     * Builds a banner request, creates the banner view for the stored ad type, starts loading, and
     * puts the banner in the ad container in place of any earlier one. Type "1" uses an AdMob view
     * and type "2" an Ad Manager view; any other value, including the empty default, builds no
     * banner.
     */
    private void LoadAd() {
        try {
            Bundle extras = new Bundle();
            // The extras bundle is attached to the request only when the stored
            // SHOW_NON_PERSONALIZE_ADS flag is true; otherwise a plain request is built.
            extras.putString("npa", "1");
            if (FastSave.getInstance().getBoolean(
                    "SHOW_NON_PERSONALIZE_ADS", false)) {
                // The same two type values choose both the request class here and the view class
                // below, so each view gets a request of its own kind.
                if (EUGeneralHelper.ad_type.equals("1")) {
                    banner_adRequest = new AdRequest
                            .Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();
                } else if (EUGeneralHelper.ad_type.equals("2")) {
                    banner_manager_request = new AdManagerAdRequest
                            .Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();
                }
            } else {
                if (EUGeneralHelper.ad_type.equals("1")) {
                    banner_adRequest = new AdRequest.Builder().build();
                } else if (EUGeneralHelper.ad_type.equals("2")) {
                    banner_manager_request = new AdManagerAdRequest.Builder().build();
                }
            }
            if (EUGeneralHelper.ad_type.equals("1")) {
                // A new banner view is made on each call, sized by getAdSize for the current
                // screen width.
                adView = new AdView(this);
                AdSize adSize = getAdSize();
                adView.setAdSize(adSize);
                // Both ad types take their unit id from the same helper field,
                // ad_mob_banner_rectangle_ad_id.
                adView.setAdUnitId(EUGeneralHelper.ad_mob_banner_rectangle_ad_id);
                adView.loadAd(banner_adRequest);
                RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                rel_ad_layout = findViewById(R.id.ad_layout);
                // This method runs again on each resume, so the banner it added before is
                // replaced.
                rel_ad_layout.removeAllViews();
                rel_ad_layout.addView(adView, adParams);
            } else if (EUGeneralHelper.ad_type.equals("2")) {
                // The Ad Manager branch repeats the AdMob steps with Ad Manager's own view class
                // and the request built above.
                adManagerAdView = new AdManagerAdView(this);
                AdSize adSize = getAdSize();
                adManagerAdView.setAdSize(adSize);
                adManagerAdView.setAdUnitId(EUGeneralHelper.ad_mob_banner_rectangle_ad_id);
                adManagerAdView.loadAd(banner_manager_request);
                RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                rel_ad_layout = findViewById(R.id.ad_layout);
                rel_ad_layout.removeAllViews();
                rel_ad_layout.addView(adManagerAdView, adParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an anchored adaptive banner size for the full screen width in dp, in the current
     * orientation. Android R and later read the width from the configuration; older versions use
     * the display metrics instead.
     */
    private AdSize getAdSize() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Configuration configuration = getResources().getConfiguration();
            // screenWidthDp is already in density-independent pixels, so no conversion is needed
            // here.
            int adWidth = configuration.screenWidthDp;
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        } else {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            // Converts pixels to dp by dividing by the density: a 1080 px screen at density 2.75
            // gives 392.7, cut to 392 dp.
            int adWidth = (int) (widthPixels / density);
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        }
    }
}
