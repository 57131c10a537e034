package com.obmetra.globle.thermometer.rp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.appizona.yehiahd.fastsave.FastSave;

/**
 * Connectivity check and the EEA ad-consent choice used by every screen's AdMobConsent.
 */
public class EUGeneralClass {

    /**
     * True when the active network is connected.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Asks an EEA user to choose personalised or non-personalised ads. The choice is saved with
     * ADS_CONSENT_SET, and the banner loads on the screen's next resume.
     */
    public static void DoConsentProcess(Context context, Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(context.getString(R.string.consent_title))
                .setMessage(context.getString(R.string.consent_message))
                .setPositiveButton(context.getString(R.string.personalised), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SaveConsent(false);
                    }
                })
                .setNegativeButton(context.getString(R.string.non_personalised), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SaveConsent(true);
                    }
                })
                .show();
    }

    private static void SaveConsent(boolean non_personalised) {
        FastSave.getInstance().saveBoolean("SHOW_NON_PERSONALIZE_ADS", non_personalised);
        FastSave.getInstance().saveBoolean("ADS_CONSENT_SET", true);
    }
}
