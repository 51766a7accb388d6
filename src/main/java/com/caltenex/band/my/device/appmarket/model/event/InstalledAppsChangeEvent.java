/*
 * An empty marker type that carries no fields.
 */
package com.caltenex.band.my.device.appmarket.model.event;

public class InstalledAppsChangeEvent {
}
