/*
 * At process start, stores the application so AppContextHolder users can reach it, then starts the
 * band connection.
 */
package com.caltenex.band.my;

import android.app.Application;

import device.DeviceManager;
import utils.AppContextHolder;

public class BandApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before anything reads AppContextHolder, such as BtBluetoothProvider or
        // AppMarketModel.
        AppContextHolder.set(this);
        DeviceManager.getInstance().connect();
    }
}
