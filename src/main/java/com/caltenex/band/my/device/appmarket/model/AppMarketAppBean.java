/*
 * One market app from the apps request. Gson fills each field by its exact name.
 */
package com.caltenex.band.my.device.appmarket.model;

public class AppMarketAppBean {
    public int id;
    public String name;
    public String description;
    public String logo;
    public int version_id;
    public int version_code;
    public long bin_size;
}
