/*
 * Plain holder for one city row, with every field kept as text.
 */
package com.obmetra.globle.thermometer.rp.classes;

public class CityData {
    public String city_id = "";
    public String city_country = "";
    public String city_name = "";
    public String city_long = "";
    public String city_lat = "";
}
