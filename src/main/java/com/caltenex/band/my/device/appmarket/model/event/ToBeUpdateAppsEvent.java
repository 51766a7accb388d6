/*
 * Immutable carrier for a single count, set once at construction.
 */
package com.caltenex.band.my.device.appmarket.model.event;

public class ToBeUpdateAppsEvent {
    public final int count;

    public ToBeUpdateAppsEvent(int count) {
        this.count = count;
    }
}
