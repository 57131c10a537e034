/*
 * Shows thermometer themes in a two-column grid; tapping one stores its 1-based number under the
 * key chosen by AppHelper.select_setting_type and closes the screen. Each onResume copies ad
 * settings from FastSave into EUGeneralHelper statics, then AdMobConsent decides whether to hide
 * the ad layout, start consent, or load a banner. LoadAd builds a standard or non-personalized
 * request for the stored ad type and puts an adaptive banner into ad_layout.
 */
package com.obmetra.globle.thermometer.rp;

import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.obmetra.globle.thermometer.rp.Adapter.ThermoListAdapter;

public class ThermometerThemeActivity extends AppCompatActivity {

    /**
     * Press animation played on the back button before going back.
     */
    Animation pushanim;
    RecyclerView rv_image_list;
    String[] thermolist;
    ThermoListAdapter thermoadpt;
    ImageView ivBack;
    AdManagerAdRequest banner_manager_request;
    AdManagerAdView adManagerAdView;
    AdRequest banner_adRequest;
    AdView adView;
    RelativeLayout rel_ad_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thermometer_list);
        pushanim = AnimationUtils.loadAnimation(ThermometerThemeActivity.this, R.anim.button_push);
        ivBack = findViewById(R.id.img_back);
        rv_image_list=findViewById(R.id.rv_image_list);

        // Each entry names a drawable, and the array order sets the theme numbers, so reordering
        // it changes which theme a stored number means.
        thermolist=getResources().getStringArray(R.array.Thermometer);
        // The anonymous subclass handles clicks and refers to thermoadpt, which is assigned before
        // any click can arrive.
        thermoadpt=new ThermoListAdapter(ThermometerThemeActivity.this,thermolist) {
            @Override
            public void onThemeselectItem(int position, View view) {
                // Nothing is stored when select_setting_type matches none of the three values, and
                // a null value throws NullPointerException in the switch.
                switch (AppHelper.select_setting_type) {
                    case "phone_setting":
                        // position + 1 keeps the 1-based numbering the adapter compares against,
                        // so tapping the third tile stores 3.
                        StoredPreferencesValue.setThermoTheme(StoredPreferencesValue.SELECT_PHONE_THERMO_THEME,position + 1,ThermometerThemeActivity.this);

                        break;
                    case  "city_setting":
                        StoredPreferencesValue.setThermoTheme(StoredPreferencesValue.SELECT_CITY_THERMO_THEME,position + 1,ThermometerThemeActivity.this);

                        break;
                    case  "room_setting":
                        StoredPreferencesValue.setThermoTheme(StoredPreferencesValue.SELECT_ROOM_THERMO_THEME,position + 1,ThermometerThemeActivity.this);

                        break;
                }
                // Rebinds the tiles so they read the newly stored number before the screen closes.
                thermoadpt.notifyDataSetChanged();

                ThermometerThemeActivity.this.finish();
            }
        };

        // Lets RecyclerView skip re-measuring itself when item content changes.
        rv_image_list.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ThermometerThemeActivity.this, 2);
        rv_image_list.setLayoutManager(gridLayoutManager);
        rv_image_list.setAdapter(thermoadpt);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(pushanim);
                // This override also calls BackScreen, which finishes the activity.
                onBackPressed();
            }
        });
    }

    @Override
    public void onResume() {

        try {

            super.onResume();

            // Values are reloaded on every resume and are empty strings when nothing was saved, so
            // LoadAd sees the latest stored settings.
            EUGeneralHelper.ad_mob_banner_ad_id = FastSave.getInstance().getString(EUGeneralHelper.banner_code, "");
            EUGeneralHelper.ad_mob_interstitial_ad_id = FastSave.getInstance().getString(EUGeneralHelper.interstitial_code, "");
            EUGeneralHelper.ad_mob_native_ad_id = FastSave.getInstance().getString(EUGeneralHelper.native_code, "");
            EUGeneralHelper.ad_mob_reward_ad_id = FastSave.getInstance().getString(EUGeneralHelper.reward_code, "");
            EUGeneralHelper.ad_mob_open_ads_ad_id = FastSave.getInstance().getString(EUGeneralHelper.open_code, "");

            EUGeneralHelper.ad_type = FastSave.getInstance().getString(EUGeneralHelper.adtype, "");

            EUGeneralHelper.pub_id_code = FastSave.getInstance().getString(EUGeneralHelper.pub_id_key, "");

            // onResume already runs on the UI thread, so runOnUiThread calls AdMobConsent at once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdMobConsent();

                }
            });
        } catch (Exception e) {

            e.toString();
        }
    }


    /**
     * Checks in order: REMOVE_ADS set or offline hides the ad layout; an EEA_USER without
     * ADS_CONSENT_SET starts consent instead; otherwise LoadAd runs only when
     * GOOGLE_PLAY_STORE_USER_ONLY is true, and the layout is hidden when it is false.
     */
    private void AdMobConsent() {
        if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
            if (EUGeneralClass.isOnline(ThermometerThemeActivity.this)) {
                if (FastSave.getInstance().getBoolean("EEA_USER", false)) {
                    if (FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
                            LoadAd();

                        } else {
                            Hide_Ad_Layout();
                        }
                    } else {
                        // On this path the ad layout is neither loaded nor hidden here.
                        EUGeneralClass.DoConsentProcess(ThermometerThemeActivity.this, this);
                    }
                } else {
                    if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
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

    private void Hide_Ad_Layout() {
        // Looked up on each call because onCreate does not set rel_ad_layout.
        rel_ad_layout = findViewById(R.id.ad_layout);
        rel_ad_layout.setVisibility(View.GONE);
    }

    private void LoadAd() {

        try {
            Bundle extras = new Bundle();
            // The npa value of 1 asks AdMob for non-personalized ads, and this bundle is attached
            // only when SHOW_NON_PERSONALIZE_ADS is true.
            extras.putString("npa", "1");
            if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                // ad_type "1" builds a plain AdMob request and "2" an Ad Manager request; any
                // other value builds no request and adds no view below.
                if (EUGeneralHelper.ad_type.equals("1")) {
                    banner_adRequest = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();
                } else if (EUGeneralHelper.ad_type.equals("2")) {
                    banner_manager_request = new AdManagerAdRequest.Builder()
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
                adView = new AdView(ThermometerThemeActivity.this);
                // Adaptive anchored size computed from the current screen width; see getAdSize.
                com.google.android.gms.ads.AdSize adSize3 = getAdSize();
                adView.setAdSize(adSize3);
                adView.setAdUnitId(EUGeneralHelper.ad_mob_banner_rectangle_ad_id);
                adView.loadAd(banner_adRequest);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rel_ad_layout = findViewById(R.id.ad_layout);
                // Each resume loads again, so the banner added before is replaced.
                rel_ad_layout.removeAllViews();
                rel_ad_layout.addView(adView, layoutParams);

            } else if (EUGeneralHelper.ad_type.equals("2")) {
                adManagerAdView = new AdManagerAdView(ThermometerThemeActivity.this);
                com.google.android.gms.ads.AdSize adSize3 = getAdSize();
                adManagerAdView.setAdSize(adSize3);
                adManagerAdView.setAdUnitId(EUGeneralHelper.ad_mob_banner_rectangle_ad_id);
                adManagerAdView.loadAd(banner_manager_request);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rel_ad_layout = findViewById(R.id.ad_layout);
                rel_ad_layout.removeAllViews();
                rel_ad_layout.addView(adManagerAdView, layoutParams);

            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Gets the banner width in dp: API 30 and above read screenWidthDp from the configuration,
     * while older versions divide the display's pixel width by density.
     */
    private AdSize getAdSize() {
        AdSize adSize = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, getResources().getConfiguration().screenWidthDp);
        } else {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // The cast truncates, e.g. 1080 pixels at density 2.625 gives 411.43, which becomes
            // 411 dp.
            int adWidth = (int) (widthPixels / density);

            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

        }
        return adSize;
    }
    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // BackScreen runs after the default back handling and calls finish.
        BackScreen();
    }


    private void BackScreen() {
        finish();
    }

}
