/*
 * Lists the apps installed on the band, or a new empty list while the band is disconnected, so
 * callers never query a disconnected band.
 */
package presenter;

import com.caltenex.ble.conn.bean.CRPAppInfo;

import device.DeviceManager;

import java.util.ArrayList;
import java.util.List;

public class InstalledAppsHelper {
    public static List<CRPAppInfo> getInstalledApps() {
        DeviceManager deviceManager = DeviceManager.getInstance();
        return deviceManager.isDisconnected() ? new ArrayList<>() : deviceManager.getBand().getInstalledApps();
    }
}
