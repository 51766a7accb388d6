/*
 * Turns a MessagePush's flags into the list of enabled type codes and sends that list to the band
 * held by DeviceManager.
 */
package bandsync;

import com.caltenex.band.my.model.db.MessagePush;

import device.DeviceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PushSyncManager {
    private static final PushSyncManager INSTANCE = new PushSyncManager();

    public static PushSyncManager getInstance() {
        return INSTANCE;
    }

    public void syncMessagePush(MessagePush messagePush) {
        List<Integer> types = new ArrayList<>();
        // The TreeMap copy orders keys ascending, so the band gets codes in numeric order.
        // Boolean.TRUE.equals skips both false and null. Example: {2=true, 0=true, 1=null} sends
        // [0, 2].
        for (Map.Entry<Integer, Boolean> flag : new TreeMap<>(messagePush.getFlags()).entrySet()) {
            if (Boolean.TRUE.equals(flag.getValue())) {
                types.add(flag.getKey());
            }
        }
        DeviceManager.getInstance().getBand().setNotificationTypes(types);
    }
}
