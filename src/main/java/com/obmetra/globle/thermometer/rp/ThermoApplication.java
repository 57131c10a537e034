package com.obmetra.globle.thermometer.rp;

import android.app.Application;

import com.appizona.yehiahd.fastsave.FastSave;

/**
 * Initialises FastSave once per process, before any screen runs, so that any activity can be the
 * first one.
 */
public class ThermoApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FastSave.init(getApplicationContext());
    }
}
