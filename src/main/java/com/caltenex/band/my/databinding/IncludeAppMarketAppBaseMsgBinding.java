/*
 * Binds the logo, title, description and size views of the app summary block. It is used on its
 * own through inflate and nested in the detail binding through bind. AppMarketAppAdapter rows use
 * the same layout and view ids.
 */
package com.caltenex.band.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.caltenex.band.colmi_fit.R;

public final class IncludeAppMarketAppBaseMsgBinding implements ViewBinding {
    private final View rootView;
    public final ImageView ivLogo;
    public final TextView tvTitle;
    public final TextView tvDescription;
    public final TextView tvSize;

    /**
     * Lookups search only inside the given root, so nested use reads only views inside the
     * include.
     */
    private IncludeAppMarketAppBaseMsgBinding(View rootView) {
        this.rootView = rootView;
        ivLogo = rootView.findViewById(R.id.iv_logo);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvDescription = rootView.findViewById(R.id.tv_description);
        tvSize = rootView.findViewById(R.id.tv_size);
    }

    public static IncludeAppMarketAppBaseMsgBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(R.layout.include_app_market_app_base_msg, parent, false));
    }

    public static IncludeAppMarketAppBaseMsgBinding bind(View rootView) {
        return new IncludeAppMarketAppBaseMsgBinding(rootView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
