/*
 * Mutable record of one weather reading: both temperatures, pressure, humidity, icon and two
 * descriptions, all kept as strings.
 */
package com.obmetra.globle.thermometer.rp.classes;

public class WeatherData {
    public String temperature_celsius = "";
    public String temperature_fahrenhiet = "";
    public String pressure = "";
    public String humidity = "";
    public String weatherIcon = "";
    public String weatherMainDescription = "";
    public String weatherSubDescription = "";
}
