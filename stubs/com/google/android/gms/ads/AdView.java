package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;

/**
 * Stand-in for the banner ad view of the Google Mobile Ads SDK, which no package registry
 * serves.
 *
 * <p>No ad is fetched. Before {@link #loadAd(AdRequest)} the view shows nothing and takes no
 * space. Once loadAd is called it shows a light grey placeholder box of the requested size,
 * labelled with the size, the ad unit id and, when the request asks for it, "non-personalised".
 * The request given to loadAd is kept.
 */
public class AdView extends TextView {

    private static final int BOX_COLOUR = Color.rgb(0xEE, 0xEE, 0xEE);
    private static final int BORDER_COLOUR = Color.rgb(0x9E, 0x9E, 0x9E);
    private static final int TEXT_COLOUR = Color.rgb(0x42, 0x42, 0x42);

    private AdSize adSize;
    private String adUnitId;
    private AdRequest adRequest;
    private boolean loaded;
    private String label = "";

    /** Creates an empty view; it shows nothing until {@link #loadAd(AdRequest)} is called. */
    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(TEXT_COLOUR);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        int padding = dpToPx(4);
        setPadding(padding, padding, padding, padding);
    }

    /** Sets the size, in dp, of the box shown once an ad is loaded. */
    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        refresh();
    }

    /** Sets the ad unit id shown in the label. */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        refresh();
    }

    /**
     * Keeps the request and shows the labelled placeholder box. No ad service is contacted.
     *
     * @param adRequest the request; null is accepted and treated as a request without extras
     */
    public void loadAd(AdRequest adRequest) {
        this.adRequest = adRequest;
        this.loaded = true;
        GradientDrawable box = new GradientDrawable();
        box.setColor(BOX_COLOUR);
        box.setStroke(Math.max(1, dpToPx(1)), BORDER_COLOUR);
        setBackground(box);
        refresh();
    }

    /**
     * Returns the label shown in the placeholder box, or an empty string before
     * {@link #loadAd(AdRequest)}.
     *
     * <p>The first line is "Ad" and the size, followed by ", non-personalised" when the
     * request's {@link AdMobAdapter} extras hold "npa" = "1". The second line is the ad unit
     * id, or "no ad unit id" when none was set.
     */
    public String getLabel() {
        return label;
    }

    /** Tells whether the request asks for non-personalised ads ("npa" = "1"). */
    private boolean isNonPersonalised() {
        if (adRequest == null) {
            return false;
        }
        Bundle extras = adRequest.getNetworkExtrasBundle(AdMobAdapter.class);
        return extras != null && "1".equals(extras.getString("npa"));
    }

    /** Rebuilds the label and the layout after a change, once an ad has been loaded. */
    private void refresh() {
        if (!loaded) {
            return;
        }
        StringBuilder text = new StringBuilder("Ad");
        if (adSize != null) {
            text.append(' ').append(adSize.toString());
        }
        if (isNonPersonalised()) {
            text.append(", non-personalised");
        }
        text.append('\n');
        if (adUnitId == null || adUnitId.length() == 0) {
            text.append("no ad unit id");
        } else {
            text.append(adUnitId);
        }
        label = text.toString();
        setText(label);
        requestLayout();
    }

    /**
     * Measures the view: nothing before {@link #loadAd(AdRequest)}, then the requested size
     * converted to pixels, made smaller only when the parent offers less room. Without a size
     * the box wraps its label.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!loaded) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
            return;
        }
        if (adSize == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = fitToSpec(dpToPx(adSize.getWidth()), widthMeasureSpec);
        int height = fitToSpec(dpToPx(adSize.getHeight()), heightMeasureSpec);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /** Returns the wanted size, limited to the spec's size unless the spec is unspecified. */
    private static int fitToSpec(int wanted, int measureSpec) {
        if (MeasureSpec.getMode(measureSpec) == MeasureSpec.UNSPECIFIED) {
            return wanted;
        }
        return Math.min(wanted, MeasureSpec.getSize(measureSpec));
    }

    private int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
