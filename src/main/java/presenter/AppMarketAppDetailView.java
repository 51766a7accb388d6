/*
 * Screen callbacks the app detail presenter calls: the loaded detail with an update flag, the
 * single action to show, download and install progress as integers, and the outcomes of install,
 * uninstall, network errors, disconnection and lack of band memory.
 */
package presenter;

import com.caltenex.band.my.device.appmarket.model.AppMarketAppDetailResp;

public interface AppMarketAppDetailView {
    void showAppDetail(AppMarketAppDetailResp.Data data, boolean isUpdate);

    void hideAllActions();

    void onInstalling();

    void onUninstalled();

    void showUninstallingState();

    void showDownloadStart();

    void onDownloadProgress(int progress);

    void showDownloadingState();

    void onInstallProgress(int progress);

    void onInstallSuccess();

    void onInstallFailed();

    void showUninstallStart();

    void showUninstalledTips();

    void onUninstallFailed();

    void onNetworkError();

    void onDeviceDisconnected();

    void onNoMemory();
}
