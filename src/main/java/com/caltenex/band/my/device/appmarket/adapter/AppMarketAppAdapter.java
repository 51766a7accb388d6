/*
 * Fills the shared app summary row layout with market app entries and opens the detail screen for
 * the tapped app.
 */
package com.caltenex.band.my.device.appmarket.adapter;

import android.widget.ImageView;

import com.caltenex.band.colmi_fit.R;
import com.caltenex.band.my.device.appmarket.AppMarketAppDetailActivity;
import com.caltenex.band.my.device.appmarket.model.AppMarketAppBean;
import com.caltenex.band.my.device.appmarket.model.AppMarketAppDetailResp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

public class AppMarketAppAdapter extends BaseQuickAdapter<AppMarketAppBean, BaseViewHolder> {
    public AppMarketAppAdapter() {
        super(R.layout.include_app_market_app_base_msg);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppMarketAppBean item) {
        // bin_size is a byte count shown through sizeWithUnit, so 2048 appears as 2.0KB.
        helper.setText(R.id.tv_title, item.name)
                .setText(R.id.tv_description, item.description)
                .setText(R.id.tv_size, AppMarketAppDetailResp.sizeWithUnit(item.bin_size));
        // Picasso shows the placeholder until the logo loads. Loading into a recycled view
        // replaces any earlier request for that view.
        Picasso.get().load(item.logo).placeholder(R.drawable.shape_net_img_placeholder).into(helper.<ImageView>getView(R.id.iv_logo));
        // Passes version_id, not the app id, because the model's detail request is keyed by
        // version.
        helper.itemView.setOnClickListener(v -> AppMarketAppDetailActivity.start(v.getContext(), item.version_id));
    }
}
