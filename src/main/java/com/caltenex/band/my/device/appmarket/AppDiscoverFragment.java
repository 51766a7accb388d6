/*
 * Lists every app in the market. It asks AppMarketModel for the full list, fills the adapter on
 * success and shows a network toast on failure. The subscription is kept in a CompositeDisposable
 * that is cleared in onDestroy.
 */
package com.caltenex.band.my.device.appmarket;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.caltenex.band.colmi_fit.R;
import com.caltenex.band.my.databinding.FragmentAppMarketDiscoverBinding;
import com.caltenex.band.my.device.appmarket.adapter.AppMarketAppAdapter;
import com.caltenex.band.my.device.appmarket.model.AppMarketModel;
import com.moyoung.dafit.module.common.baseui.BaseVBFragment;

import io.reactivex.disposables.CompositeDisposable;

import utils.ToastUtils;

public class AppDiscoverFragment extends BaseVBFragment<FragmentAppMarketDiscoverBinding> {
    private final AppMarketModel appModel = new AppMarketModel();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final AppMarketAppAdapter adapter = new AppMarketAppAdapter();

    @Override
    protected void initView() {
        binding.rvApps.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvApps.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // The model already moves results to the main thread, so setNewData runs there. Without
        // the error consumer, a failed request would go to RxJava's global error handler.
        disposables.add(appModel.requestAppList().subscribe(adapter::setNewData,
                throwable -> ToastUtils.showToastRes(requireContext(), R.string.net_disonnected)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes any pending request so its callbacks no longer reach the adapter or
        // requireContext. Unlike dispose, it leaves the container usable.
        disposables.clear();
    }
}
