/*
 * Mutable place record: row number, id, name, address, and location as both a LatLng and two plain
 * doubles.
 */
package com.obmetra.globle.thermometer.rp.classes;

import com.google.android.gms.maps.model.LatLng;

public class PredictionsData {
    public int row_id = 0;
    public String place_id = "";
    public String place_name = "";
    public String place_address = "";
    public LatLng place_lat_lng = null;
    public double place_latitude = 0;
    public double place_longitude = 0;
}
