/*
 * A full-screen page with a deactivate button that clears the saved ad-removal and consent
 * choices, then restarts the app from SplashActivity in a new task. Each onResume runs
 * AdMobConsent, which loads a fixed medium-rectangle AdMob banner into the ad area, hides that
 * area, or starts the consent process of EUGeneralClass. LoadAd always builds a plain AdRequest
 * and AdView, without the ad_type switch that BackgroundActivity uses.
 */
package com.obmetra.globle.thermometer.rp;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class ConsentActivity extends Activity {

    /**
     * Rebuilt on every LoadAd call, with the "npa" extra only when non-personalized ads are saved
     * as chosen.
     */
    AdRequest banner_adRequest;
    RelativeLayout rel_ad_layout;
    Button btn_deactivate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consent);

        // API 30 and above hide the status bar through the insets controller, which may be null
        // and so is checked. Older versions set FLAG_FULLSCREEN on the window instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars());
            }
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        btn_deactivate = findViewById(R.id.btn_deactivate);
        btn_deactivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With all three flags false, REMOVE_ADS no longer blocks ads. On the next check
                // an EEA user reaches DoConsentProcess again, because ADS_CONSENT_SET is unset.
                FastSave.getInstance().saveBoolean("REMOVE_ADS", false);
                FastSave.getInstance().saveBoolean("SHOW_NON_PERSONALIZE_ADS", false);
                FastSave.getInstance().saveBoolean("ADS_CONSENT_SET", false);

                // CLEAR_TASK together with NEW_TASK removes every activity of the current task, so
                // SplashActivity starts as the only one and back cannot return to this screen.
                Intent intent = new Intent(ConsentActivity.this, SplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called directly because onResume is on the UI thread, so the ad choice is made again on
        // every return to this screen.
        AdMobConsent();
    }

    /**
     * Same decision tree as the other screens: a saved ad removal, being offline, or
     * GOOGLE_PLAY_STORE_USER_ONLY being false all hide the ad area. EEA users without saved
     * consent get the consent flow. Runs on every resume.
     */
    private void AdMobConsent() {
        if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
            if (EUGeneralClass.isOnline(ConsentActivity.this)) {
                if (FastSave.getInstance().getBoolean("EEA_USER", false)) {
                    if (FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
                            LoadAd();
                        } else {
                            Hide_Ad_Layout();
                        }
                    } else {
                        EUGeneralClass.DoConsentProcess(ConsentActivity.this, ConsentActivity.this);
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
        rel_ad_layout = findViewById(R.id.ad_layout);
        rel_ad_layout.setVisibility(View.GONE);
    }

    private void LoadAd() {
        try {
            Bundle extras = new Bundle();
            // The "npa" = "1" network extra asks AdMob for non-personalized ads.
            extras.putString("npa", "1");

            if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                banner_adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            } else {
                banner_adRequest = new AdRequest.Builder()
                        .build();
            }

            AdView adview = new AdView(ConsentActivity.this);
            // MEDIUM_RECTANGLE is a fixed 300x250 dp size, so this banner does not adapt to the
            // screen width.
            adview.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adview.setAdUnitId(EUGeneralHelper.ad_mob_banner_rectangle_ad_id);
            adview.loadAd(banner_adRequest);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            rel_ad_layout = findViewById(R.id.ad_layout);
            // Each resume calls this again, so the banner added before is replaced.
            rel_ad_layout.removeAllViews();
            // MATCH_PARENT width and WRAP_CONTENT height let the fixed-size banner sit inside the
            // full-width ad area.
            rel_ad_layout.addView(adview, params);

        } catch (Exception e) {
            // A failure while building the ad is only logged, and the deactivate button still
            // works.
            e.printStackTrace();
        }
    }

    /**
     * Converts the screen width to dp for an anchored adaptive banner. For example, 720 px at
     * density 2.0 gives 360 dp on the pre-API-30 path.
     */
    private AdSize getAdSize() {
        // Ad width in dp, taken from the current screen width.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(ConsentActivity.this, getResources().getConfiguration().screenWidthDp);
        } else {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // The int cast truncates. For example, 1080 / 2.75 = 392.7 becomes 392.
            int adWidth = (int) (widthPixels / density);
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(ConsentActivity.this, adWidth);
        }
    }
}
