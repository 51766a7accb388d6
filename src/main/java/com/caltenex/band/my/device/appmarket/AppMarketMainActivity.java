/*
 * Hosts the app market home screen as two fixed tabs, discover and my apps, over a view pager. On
 * entry it warns if no device is connected and marks the market as entered in the app settings. It
 * registers on EventBus in initListener and unregisters in onDestroy, and in between it shows the
 * ToBeUpdateAppsEvent count as a badge on the second tab.
 */
package com.caltenex.band.my.device.appmarket;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.caltenex.band.colmi_fit.R;
import com.caltenex.band.my.databinding.ActivityAppMarketMainBinding;
import com.caltenex.band.my.device.appmarket.model.event.ToBeUpdateAppsEvent;
import com.caltenex.band.my.model.band.provider.BtBluetoothProvider;
import com.google.android.material.tabs.TabLayout;
import com.moyoung.dafit.module.common.baseui.BaseVBActivity;
import com.moyoung.dafit.module.common.widgets.ContentPagerAdapter;

import settings.AppSettings;

import java.util.ArrayList;
import java.util.List;

import device.DeviceManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.AppContextHolder;
import utils.TabUtils;
import utils.ToastUtils;

public class AppMarketMainActivity extends BaseVBActivity<ActivityAppMarketMainBinding> {
    /**
     * The badge inside the second tab's custom view. It is assigned only when that custom view
     * exists.
     */
    private TextView dotView;

    private void initViewPager() {
        ContentPagerAdapter adapter = new ContentPagerAdapter(this.getSupportFragmentManager());
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new AppDiscoverFragment());
        fragments.add(new MyAppsFragment());
        adapter.setFragments(fragments);

        binding.vpMarket.setAdapter(adapter);
        // With two pages, a limit of 2 keeps both fragments alive while the user switches tabs.
        binding.vpMarket.setOffscreenPageLimit(2);
        binding.tab.setTabMode(TabLayout.MODE_FIXED);
        binding.tab.setupWithViewPager(binding.vpMarket);

        // Tab positions follow the order of the fragment list: 0 is discover and 1 is my apps.
        TabLayout.Tab discoverTab = binding.tab.getTabAt(0);
        if (discoverTab != null) {
            discoverTab.setText(R.string.device_app_market_discover_title);
            TabUtils.setTabStyle(discoverTab);
        }

        TabLayout.Tab myTab = binding.tab.getTabAt(1);
        if (myTab != null) {
            // The my apps tab uses a custom layout so that its title can carry the count dot.
            myTab.setCustomView(R.layout.layout_app_market_main_tab);
            if (myTab.getCustomView() != null) {
                TextView titleView = myTab.getCustomView().findViewById(R.id.tv_title);
                dotView = myTab.getCustomView().findViewById(R.id.tv_dot);
                titleView.setText(R.string.device_app_market_my_app_title);
            }
            TabUtils.setTabStyle(myTab);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void checkConnection() {
        String address = BtBluetoothProvider.getAddress();
        // Warns when the device manager reports a disconnect or no Bluetooth address is stored.
        // The screen still opens either way.
        if (DeviceManager.getInstance().isDisconnected() || TextUtils.isEmpty(address)) {
            ToastUtils.showToastRes(AppContextHolder.get(), R.string.common_device_disconnected_tips);
        }
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AppMarketMainActivity.class);
        return intent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 解除订阅
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToBeUpdateAppsEvent event) {
        int count = event.count;
        // A count of 3 shows "3" on the badge, while zero or less hides it completely.
        if (count > 0) {
            dotView.setText(String.valueOf(count));
            dotView.setVisibility(View.VISIBLE);
        } else {
            dotView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        // 订阅
        EventBus.getDefault().register(this);

        binding.tvBack.setOnClickListener(this::onBackClick);
        initViewPager();
    }

    @Override
    protected void initData() {
        super.initData();

        checkConnection();

        // Records the visit after the connection check, whether or not a device is connected.
        AppSettings.getInstance().markAppMarketEntered();
    }
}
