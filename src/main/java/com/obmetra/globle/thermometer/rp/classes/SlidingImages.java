/*
 * Mutable record for one image: row number, name, path and optional Uri.
 */
package com.obmetra.globle.thermometer.rp.classes;

import android.net.Uri;

public class SlidingImages {
    public int row_ID = 0;
    public String image_name = "";
    public String image_path = "";
    public Uri image_uri = null;
}
