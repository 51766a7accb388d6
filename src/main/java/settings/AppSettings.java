/*
 * Singleton over the app_settings shared preferences, fetched from the application context on each
 * call, so AppContextHolder.set must run first. The notification switch defaults to false. The
 * market-entered mark is only ever set to true here, and apply writes asynchronously.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

import utils.AppContextHolder;

public class AppSettings {
    private static final AppSettings INSTANCE = new AppSettings();

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return AppContextHolder.get().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public boolean isNotificationEnabled() {
        return preferences().getBoolean("notification_enabled", false);
    }

    public void setNotificationEnabled(boolean enabled) {
        preferences().edit().putBoolean("notification_enabled", enabled).apply();
    }

    public void markAppMarketEntered() {
        preferences().edit().putBoolean("app_market_entered", true).apply();
    }
}
