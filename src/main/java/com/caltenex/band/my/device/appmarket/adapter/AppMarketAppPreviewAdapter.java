/*
 * Shows one preview image URL per row, loading it with Picasso into the row's root view. That root
 * must be an ImageView, or the cast throws.
 */
package com.caltenex.band.my.device.appmarket.adapter;

import android.widget.ImageView;

import com.caltenex.band.colmi_fit.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

public class AppMarketAppPreviewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AppMarketAppPreviewAdapter() {
        super(R.layout.item_app_market_preview);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Picasso.get().load(item).placeholder(R.drawable.shape_net_img_placeholder).into((ImageView) helper.itemView);
    }
}
