/*
 * Runs BandApplication's own startup first and then has Robolectric create and attach
 * PicassoProvider, so tests get the app with Picasso's provider in place.
 */
package com.caltenex.band.my;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

/**
 * Robolectric's application for the tests: the app's own, plus the manifest's provider, which
 * Robolectric does not create as a device does.
 */
public class TestBandApplication extends BandApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        Robolectric.setupContentProvider(PicassoProvider.class);
    }
}
