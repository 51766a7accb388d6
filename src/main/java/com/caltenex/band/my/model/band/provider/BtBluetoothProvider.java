/*
 * Reads and writes one string in a private SharedPreferences file through the stored application
 * context, which BandApplication must have set before the first call.
 */
package com.caltenex.band.my.model.band.provider;

import android.content.Context;
import android.content.SharedPreferences;

import utils.AppContextHolder;

/**
 * The address of the bound band, empty when none is bound.
 */
public class BtBluetoothProvider {
    private static SharedPreferences preferences() {
        return AppContextHolder.get().getSharedPreferences("bt_bluetooth", Context.MODE_PRIVATE);
    }

    public static String getAddress() {
        return preferences().getString("address", "");
    }

    public static void saveAddress(String address) {
        // apply writes to disk in the background, but a getAddress right after already returns the
        // new value from memory.
        preferences().edit().putString("address", address).apply();
    }
}
