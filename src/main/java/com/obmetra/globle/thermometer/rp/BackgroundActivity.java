/*
 * Shows the entries of the backgrounds string array as a two-column grid through BGListAdapter,
 * with a banner ad area below it. onCreate builds the grid and the back button once. Every
 * onResume copies the ad settings saved in FastSave into the static fields of EUGeneralHelper and
 * then runs AdMobConsent, which loads a banner, hides the ad area or starts the consent process of
 * EUGeneralClass. LoadAd reads the refreshed ad_type to choose between an AdMob AdView ("1") and
 * an Ad Manager AdManagerAdView ("2").
 */
package com.obmetra.globle.thermometer.rp;

import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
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
import com.obmetra.globle.thermometer.rp.Adapter.BGListAdapter;

public class BackgroundActivity extends AppCompatActivity {

    ImageView ivBack;
    RecyclerView rv_image_list;
    BGListAdapter bgadpt;
    /**
     * Filled from R.array.backgrounds and handed to the adapter together with this activity.
     */
    String[] bglist;
    /**
     * Loaded once in onCreate and reused on every back click.
     */
    Animation pushanim;

    //ads
    AdRequest banner_adRequest;
    /**
     * Each LoadAd call uses one view/request pair only, chosen by EUGeneralHelper.ad_type: this
     * pair for "1", the Ad Manager pair below for "2".
     */
    AdView adView;
    RelativeLayout rel_ad_layout;
    AdManagerAdRequest banner_manager_request;
    AdManagerAdView adManagerAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bg_list);

        pushanim = AnimationUtils.loadAnimation(this, R.anim.button_push);

        ivBack = findViewById(R.id.img_back);
        rv_image_list = findViewById(R.id.rv_image_list);

        bglist = this.getResources().getStringArray(R.array.backgrounds);

        bgadpt = new BGListAdapter(this, bglist);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip a full
        // relayout when items change.
        rv_image_list.setHasFixedSize(true);

        // The span count of 2 lays the backgrounds out two per row.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        rv_image_list.setLayoutManager(manager);
        rv_image_list.setAdapter(bgadpt);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(pushanim);
                onBackPressed();
            }
        });
    }

    @Override
    public void onResume() {
        try {
            super.onResume();

            // Re-read on every resume, so values saved elsewhere since the last resume take effect
            // here. A missing key yields the empty string, and then neither ad type branch in
            // LoadAd matches.
            EUGeneralHelper.ad_mob_banner_ad_id = FastSave.getInstance().getString(EUGeneralHelper.banner_code, "");
            EUGeneralHelper.ad_mob_interstitial_ad_id = FastSave.getInstance().getString(EUGeneralHelper.interstitial_code, "");
            EUGeneralHelper.ad_mob_native_ad_id = FastSave.getInstance().getString(EUGeneralHelper.native_code, "");
            EUGeneralHelper.ad_mob_reward_ad_id = FastSave.getInstance().getString(EUGeneralHelper.reward_code, "");
            EUGeneralHelper.ad_mob_open_ads_ad_id = FastSave.getInstance().getString(EUGeneralHelper.open_code, "");
            EUGeneralHelper.ad_type = FastSave.getInstance().getString(EUGeneralHelper.adtype, "");
            EUGeneralHelper.pub_id_code = FastSave.getInstance().getString(EUGeneralHelper.pub_id_key, "");


            // onResume already runs on the UI thread, so runOnUiThread runs AdMobConsent at once
            // instead of posting it.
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

    private void AdMobConsent() {
        // A banner loads only when REMOVE_ADS is false, the device is online and
        // GOOGLE_PLAY_STORE_USER_ONLY is true. EEA users also need ADS_CONSENT_SET. An EEA user
        // without it goes to DoConsentProcess, and the ad area is left untouched on this pass.
        if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
            if (EUGeneralClass.isOnline(BackgroundActivity.this)) {
                if (FastSave.getInstance().getBoolean("EEA_USER", false)) {
                    if (FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
                            LoadAd();
                        } else {
                            Hide_Ad_Layout();
                        }
                    } else {
                        EUGeneralClass.DoConsentProcess(BackgroundActivity.this, BackgroundActivity.this);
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
        // The view is looked up here because this field is also assigned only inside LoadAd. GONE
        // also removes the area's layout space.
        rel_ad_layout = findViewById(R.id.ad_layout);
        rel_ad_layout.setVisibility(View.GONE);
    }

    private void LoadAd() {
        try {
            Bundle extras = new Bundle();
            // The "npa" = "1" extra asks AdMob for non-personalized ads. It is attached only when
            // SHOW_NON_PERSONALIZE_ADS is true.
            extras.putString("npa", "1");

            if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {

                if (EUGeneralHelper.ad_type.equals("1")) {
                    banner_adRequest = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();
                } else if (EUGeneralHelper.ad_type.equals("2")) {
                    banner_manager_request = new AdManagerAdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                }

            } else {

                // Only the request for the current ad_type is rebuilt. The field for the other
                // type keeps whatever it held before.
                if (EUGeneralHelper.ad_type.equals("1")) {
                    banner_adRequest = new AdRequest.Builder().build();
                } else if (EUGeneralHelper.ad_type.equals("2")) {
                    banner_manager_request = new AdManagerAdRequest.Builder()
                            .build();
                }

            }

            // When ad_type is neither "1" nor "2", no view is created and the ad area keeps its
            // current content.
            if (EUGeneralHelper.ad_type.equals("1")) {
                adView = new AdView(this);
                AdSize adSize = getAdSize();
                adView.setAdSize(adSize);
                adView.setAdUnitId(EUGeneralHelper.ad_mob_banner_rectangle_ad_id);
                adView.loadAd(banner_adRequest);

                // Full width, and the height wraps whatever height the adaptive banner size gives.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                rel_ad_layout = findViewById(R.id.ad_layout);
                // Each resume calls this again, so the banner added before is replaced.
                rel_ad_layout.removeAllViews();
                rel_ad_layout.addView(adView, params);

            } else if (EUGeneralHelper.ad_type.equals("2")) {
                adManagerAdView = new AdManagerAdView(this);
                AdSize adSize = getAdSize();
                adManagerAdView.setAdSize(adSize);
                adManagerAdView.setAdUnitId(EUGeneralHelper.ad_mob_banner_rectangle_ad_id);
                adManagerAdView.loadAd(banner_manager_request);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                rel_ad_layout = findViewById(R.id.ad_layout);
                rel_ad_layout.removeAllViews();
                rel_ad_layout.addView(adManagerAdView, params);
            }


        } catch (Exception e) {
            // Any failure while building or adding the ad is only logged, so the grid screen still
            // works.
            e.printStackTrace();
        }
    }

    /**
     * Converts the screen width to dp for an anchored adaptive banner. For example, 1080 px at
     * density 2.75 gives (int) 392.7 = 392 dp on the older path.
     */
    private AdSize getAdSize() {
        // Ad width in dp, taken from the current screen width.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // API 30 and above read the width directly in dp from the current configuration.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, getResources().getConfiguration().screenWidthDp);
        } else {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // The int cast truncates, so the banner is never wider than the screen in dp.
            int adWidth = (int) (widthPixels / density);
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        BackScreen();
    }

    private void BackScreen() {
        finish();
    }
}
