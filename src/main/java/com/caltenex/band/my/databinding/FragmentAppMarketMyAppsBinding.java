/*
 * Holds the views of the market's installed-apps page: an empty-state container, a content
 * container, and two titled lists, one for apps with updates and one for apps that are current.
 * Each view is found once from the root. inflate builds the layout unattached and passes it to
 * bind.
 */
package com.caltenex.band.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.caltenex.band.colmi_fit.R;

public final class FragmentAppMarketMyAppsBinding implements ViewBinding {
    private final View rootView;
    public final LinearLayout llEmpty;
    public final LinearLayout llContent;
    public final TextView tvToBeUpdateAppsTitle;
    public final RecyclerView rvToBeUpdateApps;
    public final TextView tvLatestAppsTitle;
    public final RecyclerView rvLatestApps;

    /**
     * Both containers are always bound. This class never chooses which one is visible; whoever
     * holds the binding sets that.
     */
    private FragmentAppMarketMyAppsBinding(View rootView) {
        this.rootView = rootView;
        llEmpty = rootView.findViewById(R.id.ll_empty);
        llContent = rootView.findViewById(R.id.ll_content);
        tvToBeUpdateAppsTitle = rootView.findViewById(R.id.tv_to_be_update_apps_title);
        rvToBeUpdateApps = rootView.findViewById(R.id.rv_to_be_update_apps);
        tvLatestAppsTitle = rootView.findViewById(R.id.tv_latest_apps_title);
        rvLatestApps = rootView.findViewById(R.id.rv_latest_apps);
    }

    public static FragmentAppMarketMyAppsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(R.layout.fragment_app_market_my_apps, parent, false));
    }

    public static FragmentAppMarketMyAppsBinding bind(View rootView) {
        return new FragmentAppMarketMyAppsBinding(rootView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
