/*
 * Shows the market details of one app version and drives its install, update and uninstall on the
 * connected device. Control goes through an AppMarketAppDetailPresenter, which calls back into
 * this activity through AppMarketAppDetailView. The version id comes in on the launching intent
 * and is handed to the presenter before the details load. The visibility of the progress bar pb
 * doubles as the busy flag: back navigation is ignored while it shows, and a device disconnect
 * closes the screen only while pb or the progress text is visible. The on… callbacks post their
 * view changes through pb so that they run on the UI thread, while the show… callbacks change
 * views directly.
 */
package com.caltenex.band.my.device.appmarket;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltenex.band.colmi_fit.R;
import com.caltenex.band.my.CustomConfirmDialog;
import com.caltenex.band.my.databinding.ActivityAppMarketAppDetailBinding;
import com.caltenex.band.my.device.appmarket.adapter.AppMarketAppPreviewAdapter;
import com.caltenex.band.my.device.appmarket.model.AppMarketAppDetailResp;
import com.moyoung.dafit.module.common.baseui.BaseVBActivity;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import presenter.AppMarketAppDetailPresenter;
import presenter.AppMarketAppDetailView;

import utils.AppContextHolder;
import utils.DateFormatUtils;
import utils.ToastUtils;
import utils.DensityUtils;
import utils.CollectionUtils;

public class AppMarketAppDetailActivity extends BaseVBActivity<ActivityAppMarketAppDetailBinding> implements AppMarketAppDetailView {

    /**
     * Built with this activity as its view. initData must give it the version id before
     * loadDetail, and onDestroy releases it.
     */
    private final AppMarketAppDetailPresenter presenter = new AppMarketAppDetailPresenter(this);

    /**
     * Same rule as onBackPressed: the tap is ignored while pb is visible, which covers download,
     * install and uninstall progress.
     */
    private void onBackClick(View view) {
        if (binding.pb.getVisibility() != View.VISIBLE) {
            finish();
        }
    }

    /**
     * Both uninstall entry points go through the confirmation dialog, so an uninstall only starts
     * once the user confirms.
     */
    private void onTitleUninstallClick(View view) {
        showUninstallConfirmDialog();
    }

    private void onUninstallClick(View view) {
        showUninstallConfirmDialog();
    }

    /**
     * Install and update share one presenter call.
     */
    private void onInstallClick(View view) {
        presenter.startInstall();
    }

    private void onUpdateClick(View view) {
        presenter.startInstall();
    }

    /**
     * Runs from onInstalling. It reveals the install button and hides the bar and text, and hiding
     * pb lets back navigation work again.
     */
    private void showInstallingState() {
        binding.shadowInstall.setVisibility(View.VISIBLE);
        binding.tvProgress.setVisibility(View.INVISIBLE);
        binding.pb.setVisibility(View.INVISIBLE);
    }

    /**
     * After an uninstall the header uninstall entry and the update button return and progress is
     * hidden.
     */
    private void showUninstalledState() {
        binding.tvTitleUninstall.setVisibility(View.VISIBLE);
        binding.shadowUpdate.setVisibility(View.VISIBLE);
        binding.tvProgress.setVisibility(View.INVISIBLE);
        binding.pb.setVisibility(View.INVISIBLE);
    }

    /**
     * A progress of 42 sets the bar to 42 and the text to "42% " followed by the downloading
     * title.
     */
    private void showDownloadProgress(int progress) {
        binding.pb.setProgress(progress);

        StringBuilder builder = new StringBuilder();
        builder.append(progress)
                .append("% ")
                .append(getString(R.string.device_app_market_state_downloading_title));
        binding.tvProgress.setText(builder.toString());
    }

    private void showInstallFailedDialog() {
        CustomConfirmDialog customConfirmDialog = new CustomConfirmDialog(this);
        customConfirmDialog.reset();
        // The message is formatted with whatever app name the header title currently shows, so it
        // depends on showAppDetail having filled it in.
        customConfirmDialog.setMessage(getString(R.string.device_app_market_failed_installation_tips,
                binding.includeBaseMsg.tvTitle.getText().toString()));
        // A single button with no confirm listener, so the dialog only informs.
        customConfirmDialog.setSingleButton();
        customConfirmDialog.show();
    }

    private void showInstalledState() {
        // The header uninstall entry is removed (GONE) and the installed label shown, with
        // progress hidden so that back works again.
        binding.tvTitleUninstall.setVisibility(View.GONE);
        binding.tvInstalled.setVisibility(View.VISIBLE);
        binding.tvProgress.setVisibility(View.INVISIBLE);
        binding.pb.setVisibility(View.INVISIBLE);

        ToastUtils.showToast(this.getApplicationContext(), getString(R.string.device_app_market_app_installed_tips));
    }

    /**
     * Only the text changes here; onInstallProgress sets the bar value itself.
     */
    private void showInstallProgress(int progress) {
        StringBuilder builder = new StringBuilder();
        builder.append(progress)
                .append("% ")
                .append(getString(R.string.device_app_market_state_installing_title));
        binding.tvProgress.setText(builder.toString());
    }

    private void showNetworkError() {
        ToastUtils.showToastRes(this.getApplicationContext(), R.string.net_disonnected);
    }

    private void showUninstallConfirmDialog() {
        CustomConfirmDialog customConfirmDialog = new CustomConfirmDialog(this);
        customConfirmDialog.reset();
        customConfirmDialog.setMessageRes(R.string.device_app_market_uninstalling_pop_tips);
        // Only the confirm action reaches the presenter; dismissing the dialog starts nothing.
        customConfirmDialog.setOnConfirmListener(() -> presenter.uninstall());
        customConfirmDialog.show();
    }

    /**
     * Puts the id under "key_version_id", the key initData reads back.
     */
    public static void start(Context context, int versionId) {
        Intent intent = new Intent();
        intent.putExtra("key_version_id", versionId);
        intent.setClass(context, AppMarketAppDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onInstallSuccess() {
        // Posting to pb queues the change on the UI thread.
        binding.pb.post(() -> showInstalledState());
    }

    @Override
    public void showUninstallingState() {
        binding.tvTitleUninstall.setVisibility(View.INVISIBLE);
        binding.tvUninstall.setVisibility(View.VISIBLE);
        binding.tvProgress.setVisibility(View.INVISIBLE);
        binding.pb.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onInstallFailed() {
        binding.pb.post(() -> showInstallFailedDialog());
    }

    @Override
    public void onInstalling() {
        binding.pb.post(() -> showInstallingState());
    }

    @Override
    public void showDownloadingState() {
        binding.shadowInstall.setVisibility(View.INVISIBLE);
        binding.shadowUpdate.setVisibility(View.INVISIBLE);
        binding.pb.setVisibility(View.VISIBLE);
        binding.tvProgress.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.drawable.progressbar_horizontal_app_market_downloading);
        binding.pb.setProgressDrawable(drawable);
        binding.pb.setProgress(0);

        StringBuilder builder = new StringBuilder();
        builder.append(0)
                .append("% ")
                .append(getString(R.string.device_app_market_state_installing_title));

        binding.tvProgress.setText(builder.toString());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showAppDetail(AppMarketAppDetailResp.Data data, boolean isUpdate) {
        // 应用
        AppMarketAppDetailResp.AppBean app = data.app;
        // The app and version sections are independent. A null section is skipped and leaves those
        // views as the layout set them.
        if (app != null) {
            // 应用名称，显示图标的部分
            binding.includeBaseMsg.tvTitle.setText(app.name);
            // 应用描述，显示图标的部分
            binding.includeBaseMsg.tvDescription.setMaxLines(2);
            binding.includeBaseMsg.tvDescription.setText(app.description);
            // 开发者
            binding.tvDeveloper.setText(app.developer);
            // Appends a colon to the label's current text rather than setting fixed text.
            binding.tvDeveloperTitle.setText(binding.tvDeveloperTitle.getText() + ":");
            // 介绍
            binding.tvIntroduction.setText(Html.fromHtml(app.intro));

            // The logo is resized to a 50dp square and centre-cropped. The memory cache is neither
            // read nor written, and a placeholder shows until it loads.
            Picasso.get()
                    .load(app.logo)
                    .resize(DensityUtils.dp2px(this, 50.0F), DensityUtils.dp2px(this, 50.0F))
                    .centerCrop()
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .placeholder(R.drawable.shape_net_img_placeholder)
                    .into(binding.includeBaseMsg.ivLogo);
        }
        // 版本
        AppMarketAppDetailResp.VersionBean version = data.version;
        if (version != null) {
            // 大小
            binding.includeBaseMsg.tvSize.setText(version.getBinSizeWithUnit());
            // 版本
            binding.tvVersion.setText(version.version_name);
            binding.tvVersionTitle.setText(binding.tvVersionTitle.getText() + ":");
            // 发布日期
            String time = DateFormatUtils.format(version.release_time * 1000L, "yyyy.MM.dd");
            binding.tvReleaseDate.setText(time);
            binding.tvReleaseDateTitle.setText(binding.tvReleaseDateTitle.getText() + ":");
            // 更新信息
            String changelog = version.changelog;
            // The changelog shows only on the update path and when it is non-empty; otherwise its
            // view is removed entirely.
            if (isUpdate
                    && CollectionUtils.isNotEmpty(changelog)) {
                binding.tvUpdateMsg.setText(Html.fromHtml(changelog));
            } else {
                binding.tvUpdateMsg.setVisibility(View.GONE);
            }
            // 预览图
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
            binding.rvPreview.setLayoutManager(linearLayoutManager);
            BaseQuickAdapter<String, BaseViewHolder> previewAdapter = new AppMarketAppPreviewAdapter();
            previewAdapter.setNewData(version.preview);
            binding.rvPreview.setAdapter(previewAdapter);
        }
    }

    @Override
    public void onNetworkError() {
        binding.pb.post(() -> showNetworkError());
    }

    @Override
    public void onDeviceDisconnected() {
        // The toast uses the application context, and the screen closes only if an operation is
        // showing progress; an idle detail screen stays open.
        ToastUtils.showToastRes(AppContextHolder.get(), R.string.common_device_disconnected_tips);
        if (binding.pb.getVisibility() == View.VISIBLE
                || binding.tvProgress.getVisibility() == View.VISIBLE) {
            finish();
        }
    }

    @Override
    public void showUninstalledTips() {
        ToastUtils.showToast(this.getApplicationContext(), getString(R.string.device_app_market_app_uninstalled_tips));
    }

    @Override
    public void onUninstalled() {
        binding.pb.post(() -> showUninstalledState());
    }

    @Override
    public void onUninstallFailed() {
        ToastUtils.showToast(this.getApplicationContext(), getString(R.string.device_app_market_app_uninstall_failed_tips));
    }

    @Override
    public void onNoMemory() {
        ToastUtils.showToastRes(AppContextHolder.get(), R.string.common_device_no_memory_tips);
    }

    @Override
    public void onDownloadProgress(int progress) {
        binding.pb.post(() -> showDownloadProgress(progress));
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while pb is visible so an ongoing operation cannot be left mid-way.
        if (binding.pb.getVisibility() != View.VISIBLE) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter once the activity is destroyed, then drops the keep-screen-on
        // flag set in initListener.
        presenter.release();
        // 解除保持屏幕常亮
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void hideAllActions() {
        binding.tvTitleUninstall.setVisibility(View.INVISIBLE);
        binding.tvInstalled.setVisibility(View.INVISIBLE);
        binding.tvUninstall.setVisibility(View.INVISIBLE);
        binding.shadowInstall.setVisibility(View.INVISIBLE);
        binding.shadowUpdate.setVisibility(View.INVISIBLE);
        binding.tvProgress.setVisibility(View.INVISIBLE);
        binding.pb.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListener() {
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        binding.tvBack.setOnClickListener(this::onBackClick);
        binding.tvTitleUninstall.setOnClickListener(this::onTitleUninstallClick);
        binding.tvUninstall.setOnClickListener(this::onUninstallClick);
        binding.shadowInstall.setOnClickListener(this::onInstallClick);
        binding.shadowUpdate.setOnClickListener(this::onUpdateClick);
    }

    @Override
    protected void initData() {
        super.initData();

        Intent intent = getIntent();
        // Falls back to -1 when the extra is absent, and the value is passed on without a check.
        int versionId = intent.getIntExtra("key_version_id", -1);
        presenter.setVersionId(versionId);

        // Must follow setVersionId so that the presenter loads the right version.
        presenter.loadDetail();
    }

    @Override
    public void showDownloadStart() {
        binding.tvTitleUninstall.setVisibility(View.INVISIBLE);
        binding.shadowInstall.setVisibility(View.INVISIBLE);
        binding.shadowUpdate.setVisibility(View.INVISIBLE);
        binding.tvProgress.setVisibility(View.VISIBLE);
        binding.pb.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.drawable.progressbar_horizontal_app_market_downloading);
        binding.pb.setProgressDrawable(drawable);
        binding.pb.setProgress(0);

        StringBuilder builder = new StringBuilder();
        builder.append(0)
                .append("% ")
                .append(getString(R.string.device_app_market_state_downloading_title));
        binding.tvProgress.setText(builder.toString());
    }

    @Override
    public void showUninstallStart() {
        binding.tvTitleUninstall.setVisibility(View.INVISIBLE);
        binding.tvUninstall.setVisibility(View.INVISIBLE);
        binding.tvInstalled.setVisibility(View.INVISIBLE);
        binding.shadowUpdate.setVisibility(View.INVISIBLE);
        binding.tvProgress.setVisibility(View.VISIBLE);
        binding.pb.setVisibility(View.VISIBLE);
        // Uninstall uses its own bar drawable and a fixed text with no percentage.
        Drawable drawable = getResources().getDrawable(R.drawable.progressbar_horizontal_app_market_unloading);
        binding.pb.setProgressDrawable(drawable);
        binding.pb.setProgress(0);
        binding.tvProgress.setText(R.string.device_app_market_state_uninstalling_title);
    }

    @Override
    public void onInstallProgress(int progress) {
        // The text update is posted, but the bar value is set at once on the calling thread.
        binding.pb.post(() -> showInstallProgress(progress));
        binding.pb.setProgress(progress);
    }
}
