/*
 * Holds the application context statically, taken from whatever context is given; get returns null
 * until set runs.
 */
package utils;

import android.content.Context;

public class AppContextHolder {
    private static Context context;

    public static void set(Context context) {
        AppContextHolder.context = context.getApplicationContext();
    }

    public static Context get() {
        return context;
    }
}
