/*
 * Looks up the views of the app-detail layout once and keeps them as public fields, so the
 * activity reads them with no further findViewById calls. inflate builds the layout without
 * attaching it and hands the root to bind. bind wraps any root that is already inflated. The
 * nested summary block is bound through IncludeAppMarketAppBaseMsgBinding on the view with id
 * include_base_msg, which gives the same logo, title, description and size views that the market
 * list rows fill.
 */
package com.caltenex.band.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.caltenex.band.colmi_fit.R;

public final class ActivityAppMarketAppDetailBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvBack;
    public final TextView tvTitleUninstall;
    public final IncludeAppMarketAppBaseMsgBinding includeBaseMsg;
    public final TextView tvUpdateMsg;
    public final RecyclerView rvPreview;
    public final TextView tvDeveloperTitle;
    public final TextView tvDeveloper;
    public final TextView tvVersionTitle;
    public final TextView tvVersion;
    public final TextView tvReleaseDateTitle;
    public final TextView tvReleaseDate;
    public final TextView tvIntroduction;
    public final TextView shadowInstall;
    public final TextView shadowUpdate;
    public final TextView tvUninstall;
    public final TextView tvInstalled;
    public final ProgressBar pb;
    public final TextView tvProgress;

    /**
     * Each lookup searches the whole tree under rootView. An id absent from the layout leaves its
     * field null.
     */
    private ActivityAppMarketAppDetailBinding(View rootView) {
        this.rootView = rootView;
        tvBack = rootView.findViewById(R.id.tv_back);
        tvTitleUninstall = rootView.findViewById(R.id.tv_title_uninstall);
        // The include's root is handed to the nested binding, whose own lookups then search only
        // inside that block.
        includeBaseMsg = IncludeAppMarketAppBaseMsgBinding.bind(rootView.findViewById(R.id.include_base_msg));
        tvUpdateMsg = rootView.findViewById(R.id.tv_update_msg);
        rvPreview = rootView.findViewById(R.id.rv_preview);
        tvDeveloperTitle = rootView.findViewById(R.id.tv_developer_title);
        tvDeveloper = rootView.findViewById(R.id.tv_developer);
        tvVersionTitle = rootView.findViewById(R.id.tv_version_title);
        tvVersion = rootView.findViewById(R.id.tv_version);
        tvReleaseDateTitle = rootView.findViewById(R.id.tv_release_date_title);
        tvReleaseDate = rootView.findViewById(R.id.tv_release_date);
        tvIntroduction = rootView.findViewById(R.id.tv_introduction);
        shadowInstall = rootView.findViewById(R.id.shadow_install);
        shadowUpdate = rootView.findViewById(R.id.shadow_update);
        tvUninstall = rootView.findViewById(R.id.tv_uninstall);
        tvInstalled = rootView.findViewById(R.id.tv_installed);
        pb = rootView.findViewById(R.id.pb);
        tvProgress = rootView.findViewById(R.id.tv_progress);
    }

    public static ActivityAppMarketAppDetailBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout parameters. The caller must
        // add the root or set it as content.
        return bind(inflater.inflate(R.layout.activity_app_market_app_detail, parent, false));
    }

    public static ActivityAppMarketAppDetailBinding bind(View rootView) {
        return new ActivityAppMarketAppDetailBinding(rootView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
