/*
 * Eagerly created singleton that holds the BandDevice instance and wraps connecting. After connect
 * it stores the band address through BtBluetoothProvider and hands the band's reported features to
 * NotificationConfig.
 */
package device;

import bandconfig.NotificationConfig;

import com.caltenex.band.my.model.band.provider.BtBluetoothProvider;
import com.caltenex.ble.conn.BandDevice;

public class DeviceManager {
    private static final DeviceManager INSTANCE = new DeviceManager();
    private final BandDevice band = BandDevice.getInstance();

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    public BandDevice getBand() {
        return band;
    }

    /**
     * Connects the band, stores its address and takes the notification features that it reports.
     */
    public void connect() {
        band.connect();
        // The address and features are read after band.connect, so they come from the connected
        // band; each connect call sets the features on NotificationConfig again.
        BtBluetoothProvider.saveAddress(band.getAddress());
        NotificationConfig.getInstance().setFeatures(band.getFeatures());
    }

    public boolean isDisconnected() {
        return !band.isConnected();
    }
}
