/*
 * Keeps one shared set of feature indices and answers membership tests on it, with named checks
 * for fixed indices.
 */
package bandconfig;

import java.util.HashSet;
import java.util.Set;

/**
 * The notification features that the band reported when it connected, by feature index. The named
 * checks use indices 1 to 12, which hasFeature's callers do not use.
 */
public class NotificationConfig {
    private static final NotificationConfig INSTANCE = new NotificationConfig();
    private Set<Integer> features = new HashSet<>();

    public static NotificationConfig getInstance() {
        return INSTANCE;
    }

    public void setFeatures(Set<Integer> features) {
        // Copies the given set, so later changes to the caller's set leave the stored features
        // unchanged. A null argument throws from the HashSet constructor.
        this.features = new HashSet<>(features);
    }

    public boolean hasFeature(int index) {
        return features.contains(index);
    }

    /**
     * These indices are separate from MessagePush's type codes. For example, WeChat is 12 here but
     * key 2 there.
     */
    public boolean supportsSmsPush() { return hasFeature(1); }
    /**
     * QQ has two checks on separate indices, 2 and 3.
     */
    public boolean allowsQqPush() { return hasFeature(2); }
    public boolean supportsQqPush() { return hasFeature(3); }
    public boolean supportsMessengerPush() { return hasFeature(4); }
    public boolean supportsTelegramPush() { return hasFeature(5); }
    public boolean supportsLinePush() { return hasFeature(6); }
    public boolean supportsKakaotalkPush() { return hasFeature(7); }
    public boolean supportsGmailPush() { return hasFeature(8); }
    public boolean supportsEmailPush() { return hasFeature(9); }
    public boolean supportsNateOnPush() { return hasFeature(10); }
    public boolean supportsViberPush() { return hasFeature(11); }
    public boolean supportsWechatPush() { return hasFeature(12); }
}
