/*
 * Writes debug messages to logcat under the fixed tag BandApp.
 */
package logging;

import android.util.Log;

public class AppLogger {
    public static void debug(String message) {
        Log.d("BandApp", message);
    }
}
