/*
 * Holds the back button, tab strip and pager of the app market's main layout, each found once from
 * the root view. inflate builds the layout unattached and passes it to bind. Callers that already
 * have an inflated root can call bind directly.
 */
package com.caltenex.band.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;

import com.caltenex.band.colmi_fit.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityAppMarketMainBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvBack;
    public final TabLayout tab;
    public final ViewPager vpMarket;

    private ActivityAppMarketMainBinding(View rootView) {
        this.rootView = rootView;
        tvBack = rootView.findViewById(R.id.tv_back);
        tab = rootView.findViewById(R.id.tab);
        vpMarket = rootView.findViewById(R.id.vp_market);
    }

    public static ActivityAppMarketMainBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent only supplies layout parameters here; the root is not added to it.
        return bind(inflater.inflate(R.layout.activity_app_market_main, parent, false));
    }

    public static ActivityAppMarketMainBinding bind(View rootView) {
        return new ActivityAppMarketMainBinding(rootView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
