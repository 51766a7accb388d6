/*
 * Holds the single app list of the market's discover page, found once from the root.
 * AppDiscoverFragment gives it a layout manager and adapter.
 */
package com.caltenex.band.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.caltenex.band.colmi_fit.R;

public final class FragmentAppMarketDiscoverBinding implements ViewBinding {
    private final View rootView;
    public final RecyclerView rvApps;

    private FragmentAppMarketDiscoverBinding(View rootView) {
        this.rootView = rootView;
        rvApps = rootView.findViewById(R.id.rv_apps);
    }

    public static FragmentAppMarketDiscoverBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent only supplies layout parameters; the root is not attached to it.
        return bind(inflater.inflate(R.layout.fragment_app_market_discover, parent, false));
    }

    public static FragmentAppMarketDiscoverBinding bind(View rootView) {
        return new FragmentAppMarketDiscoverBinding(rootView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
