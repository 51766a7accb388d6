/*
 * Single helper that clears the background of a TabLayout tab's view.
 */
package utils;

import com.google.android.material.tabs.TabLayout;

public class TabUtils {
    /**
     * Drops the tab's ripple background, so a tab with a custom view looks like the others.
     */
    public static void setTabStyle(TabLayout.Tab tab) {
        tab.view.setBackground(null);
    }
}
