/*
 * Lists the apps installed on the connected device in two groups, those with an update waiting and
 * those already at the latest version. loadData reads the installed app info from
 * InstalledAppsHelper and asks AppMarketModel for the matching market entries. It then derives
 * both lists from the device info and the response, and each such load that reaches
 * showToBeUpdateApps, or finds no installed apps, posts a ToBeUpdateAppsEvent with the count for
 * the tab badge. An InstalledAppsChangeEvent triggers a fresh load, and the EventBus subscription
 * and pending requests live from initView to onDestroyView.
 */
package com.caltenex.band.my.device.appmarket;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.caltenex.band.colmi_fit.R;
import com.caltenex.band.my.databinding.FragmentAppMarketMyAppsBinding;
import com.caltenex.band.my.device.appmarket.adapter.AppMarketAppAdapter;
import com.caltenex.band.my.device.appmarket.model.AppMarketAppBean;
import com.caltenex.band.my.device.appmarket.model.AppMarketModel;
import com.caltenex.band.my.device.appmarket.model.event.InstalledAppsChangeEvent;
import com.caltenex.band.my.device.appmarket.model.event.ToBeUpdateAppsEvent;
import com.caltenex.ble.conn.bean.CRPAppInfo;
import com.moyoung.dafit.module.common.baseui.BaseVBFragment;

import io.reactivex.disposables.CompositeDisposable;

import presenter.InstalledAppsHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.ConnectionStatus;
import utils.ToastUtils;
import utils.CollectionUtils;

public class MyAppsFragment extends BaseVBFragment<FragmentAppMarketMyAppsBinding> {

    private final AppMarketModel appModel = new AppMarketModel();
    /**
     * Holds the in-flight market request so onDestroyView can cancel it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private AppMarketAppAdapter toBeUpdateAdapter;
    private AppMarketAppAdapter latestAdapter;

    /**
     * Both adapters are created in initView, and showAppLists relies on them existing before any
     * load result arrives.
     */
    private void initLatestAppsList() {
        latestAdapter = new AppMarketAppAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        binding.rvLatestApps.setLayoutManager(linearLayoutManager);
        binding.rvLatestApps.setHasFixedSize(true);
        binding.rvLatestApps.setAdapter(latestAdapter);
    }

    private void initToBeUpdateList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        binding.rvToBeUpdateApps.setLayoutManager(linearLayoutManager);
        toBeUpdateAdapter = new AppMarketAppAdapter();
        binding.rvToBeUpdateApps.setAdapter(toBeUpdateAdapter);
    }

    /**
     * Content is shown first and then swapped for the empty state when both lists come back empty,
     * even though the request succeeded.
     */
    private void showAppLists(List<CRPAppInfo> info, List<AppMarketAppBean> list) {
        showToBeUpdateApps(info, list);

        showLatestApps(info, list);

        binding.llEmpty.setVisibility(View.GONE);
        binding.llContent.setVisibility(View.VISIBLE);
        if (CollectionUtils.isEmpty(toBeUpdateAdapter.getData())
                && CollectionUtils.isEmpty(latestAdapter.getData())) {
            showEmptyState();
        }
    }

    private void onLoadError(Throwable throwable) {
        showNetworkError();
        throwable.printStackTrace();
    }

    private void showSendFailedTips() {
        ToastUtils.showErrorToast(requireContext(), getString(R.string.band_setting_send_fail));
    }

    private void showLatestApps(List<CRPAppInfo> info, List<AppMarketAppBean> list) {
        List<AppMarketAppBean> latestAppList = appModel.getLatestAppList(info, list);
        latestAdapter.setNewData(latestAppList);
        if (CollectionUtils.isEmpty(latestAppList)) {
            binding.tvLatestAppsTitle.setVisibility(View.GONE);
        } else {
            binding.tvLatestAppsTitle.setVisibility(View.VISIBLE);
        }
    }

    private void showNetworkError() {
        ToastUtils.showToastRes(requireContext(), R.string.net_disonnected);
    }

    private void showEmptyState() {
        binding.llEmpty.setVisibility(View.VISIBLE);
        binding.llContent.setVisibility(View.GONE);
    }

    private void showToBeUpdateApps(List<CRPAppInfo> info, List<AppMarketAppBean> list) {
        // The model decides which installed apps need an update by comparing the device info with
        // the market list.
        List<AppMarketAppBean> toBeUpdateAppList = appModel.getToBeUpdateAppList(info, list);
        toBeUpdateAdapter.setNewData(toBeUpdateAppList);
        if (CollectionUtils.isEmpty(toBeUpdateAppList)) {
            binding.tvToBeUpdateAppsTitle.setVisibility(View.GONE);
        } else {
            binding.tvToBeUpdateAppsTitle.setVisibility(View.VISIBLE);
        }

        // The count posted here drives the badge in AppMarketMainActivity.
        EventBus.getDefault().post(new ToBeUpdateAppsEvent(toBeUpdateAppList.size()));
    }

    @Override
    protected void loadData() {
        super.loadData();

        // While the connection is busy the load is abandoned: a send-failed toast shows, the lists
        // keep their old data and no count is posted.
        if (ConnectionStatus.isBusy()) {
            showSendFailedTips();
            return;
        }

        // 获取状态列表
        List<CRPAppInfo> info = InstalledAppsHelper.getInstalledApps();
        // With no installed apps no request is made, and a count of 0 is posted so that the tab
        // badge clears.
        if (CollectionUtils.isEmpty(info)) {
            showEmptyState();
            EventBus.getDefault().post(new ToBeUpdateAppsEvent(0));
            return;
        }

        // 获取应用列表
        disposables.add(appModel.requestInstalledAppList(info)
                .subscribe((list) -> showAppLists(info, list)
                        , (throwable) -> onLoadError(throwable)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing pending requests stops a late response from touching views that are gone.
        disposables.clear();

        // 解除订阅
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InstalledAppsChangeEvent event) {
        // Reloads the lists and the badge count whenever the installed apps change.
        loadData();
    }

    @Override
    protected void initView() {
        // 订阅
        EventBus.getDefault().register(this);

        initToBeUpdateList();
        initLatestAppsList();
    }
}
