/*
 * True when this app's package is among the packages with enabled notification listeners, read
 * through NotificationManagerCompat.
 */
package notificationaccess;

import android.app.Activity;

import androidx.core.app.NotificationManagerCompat;

public class NotificationAccessChecker {
    public static boolean hasNotificationAccess(Activity activity) {
        return NotificationManagerCompat.getEnabledListenerPackages(activity).contains(activity.getPackageName());
    }
}
