package com.caltenex.ble.conn.bean;

/**
 * Stand-in for the band SDK's record of an app on the band: the app's id and installed version.
 */
public class CRPAppInfo {
    private final int id;
    private final int version;

    public CRPAppInfo(int id, int version) {
        this.id = id;
        this.version = version;
    }

    public int getId() {
        return id;
    }

    public int getVersion() {
        return version;
    }
}
