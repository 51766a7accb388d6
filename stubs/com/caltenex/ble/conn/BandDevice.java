package com.caltenex.ble.conn;

import com.caltenex.ble.conn.bean.CRPAppInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.IntConsumer;

/**
 * Stand-in for the smart band and its Bluetooth SDK, which are not part of this project: the band's
 * state, kept in memory.
 */
public class BandDevice {
    private static final BandDevice INSTANCE = new BandDevice();
    private static final int CHUNK_SIZE = 4096;

    private final Map<Integer, CRPAppInfo> apps = new LinkedHashMap<>();
    private final Map<Integer, Integer> appSizes = new LinkedHashMap<>();
    private final Set<Integer> features = new HashSet<>();
    private List<Integer> notificationTypes = new ArrayList<>();
    private long capacity = 1024 * 1024;
    private volatile boolean connected;

    public static BandDevice getInstance() {
        return INSTANCE;
    }

    public String getAddress() {
        return "C0:FF:EE:00:00:01";
    }

    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public synchronized Set<Integer> getFeatures() {
        return new HashSet<>(features);
    }

    public synchronized void setFeatures(Integer... indices) {
        features.clear();
        features.addAll(Arrays.asList(indices));
    }

    public synchronized List<CRPAppInfo> getInstalledApps() {
        return new ArrayList<>(apps.values());
    }

    public synchronized void setCapacity(long capacity) {
        this.capacity = capacity;
    }

    public synchronized long getFreeSpace() {
        long used = 0;
        for (int size : appSizes.values()) {
            used += size;
        }
        return capacity - used;
    }

    /**
     * Takes the app's file chunk by chunk, reporting the percentage sent, then holds the app in
     * place of any other version of it. False when the band is or gets disconnected, or when the
     * file does not fit.
     */
    public boolean installApp(CRPAppInfo app, byte[] file, IntConsumer listener) {
        synchronized (this) {
            Integer replaced = appSizes.get(app.getId());
            if (!connected || file.length > getFreeSpace() + (replaced == null ? 0 : replaced)) {
                return false;
            }
        }
        for (int sent = 0; sent < file.length; ) {
            if (!connected) {
                return false;
            }
            sent = Math.min(file.length, sent + CHUNK_SIZE);
            listener.accept((int) (sent * 100L / file.length));
        }
        synchronized (this) {
            apps.put(app.getId(), app);
            appSizes.put(app.getId(), file.length);
        }
        return true;
    }

    public synchronized boolean removeApp(int appId) {
        if (!connected || !apps.containsKey(appId)) {
            return false;
        }
        apps.remove(appId);
        appSizes.remove(appId);
        return true;
    }

    public synchronized void setNotificationTypes(List<Integer> types) {
        if (connected) {
            notificationTypes = new ArrayList<>(types);
        }
    }

    public synchronized List<Integer> getNotificationTypes() {
        return notificationTypes;
    }
}
