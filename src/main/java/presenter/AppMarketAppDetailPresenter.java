/*
 * Drives a band app-market detail screen: it loads one version's detail, compares it with the apps
 * on the band to pick the action, then downloads and installs or removes the app. setVersionId
 * must come before loadDetail, and startInstall and uninstall read data, so they need a loaded
 * detail. The band's installed list is read again through InstalledAppsHelper each time actions
 * are shown. ConnectionStatus is marked busy while an install or removal runs on the band. A
 * successful install or removal posts InstalledAppsChangeEvent on the default EventBus, and
 * release drops all running subscriptions.
 */
package presenter;

import com.caltenex.band.my.device.appmarket.model.AppMarketAppDetailResp;
import com.caltenex.band.my.device.appmarket.model.AppMarketModel;
import com.caltenex.band.my.device.appmarket.model.event.InstalledAppsChangeEvent;
import com.caltenex.ble.conn.BandDevice;
import com.caltenex.ble.conn.bean.CRPAppInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import device.DeviceManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import utils.AppContextHolder;
import utils.ConnectionStatus;

public class AppMarketAppDetailPresenter {
    private final AppMarketAppDetailView view;
    private final AppMarketModel model = new AppMarketModel();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private int versionId;
    /**
     * Null until loadDetail succeeds.
     */
    private AppMarketAppDetailResp.Data data;

    public AppMarketAppDetailPresenter(AppMarketAppDetailView view) {
        this.view = view;
    }

    public void setVersionId(int versionId) {
        this.versionId = versionId;
    }

    public void loadDetail() {
        disposables.add(model.requestAppDetail(versionId).subscribe(response -> {
            data = response.data;
            CRPAppInfo installed = findInstalledApp();
            view.showAppDetail(data, isOlderVersion(installed));
            showActions(installed);
        }, throwable -> view.onNetworkError()));
    }

    private CRPAppInfo findInstalledApp() {
        for (CRPAppInfo app : InstalledAppsHelper.getInstalledApps()) {
            // Matching is by app id only. While the band is disconnected the helper returns an
            // empty list, so this yields null and the app counts as not installed.
            if (app.getId() == data.app.id) {
                return app;
            }
        }
        return null;
    }

    private boolean isOlderVersion(CRPAppInfo installed) {
        // Band version 1 against version_code 2 gives true; equal versions, or no installed app,
        // give false.
        return installed != null && installed.getVersion() < data.version.version_code;
    }

    /**
     * Install when the app is not on the band, update when an older version is, else uninstall.
     */
    private void showActions(CRPAppInfo installed) {
        // Hiding all actions first leaves exactly one action shown.
        view.hideAllActions();
        if (installed == null) {
            view.onInstalling();
        } else if (isOlderVersion(installed)) {
            view.onUninstalled();
        } else {
            view.showUninstallingState();
        }
    }

    public void startInstall() {
        DeviceManager deviceManager = DeviceManager.getInstance();
        // Disconnection is checked before free space, so a disconnected band never reaches the
        // size check.
        if (deviceManager.isDisconnected()) {
            view.onDeviceDisconnected();
            return;
        }
        if (deviceManager.getBand().getFreeSpace() < data.version.bin_size) {
            view.onNoMemory();
            return;
        }
        view.showDownloadStart();
        // For versionId 301 the download goes to app_301.bin in the cache directory.
        File file = new File(AppContextHolder.get().getCacheDir(), "app_" + versionId + ".bin");
        disposables.add(model.download(data.version.bin_url, file).subscribe(view::onDownloadProgress, throwable -> {
            view.onNetworkError();
            // After a failed download, the action is chosen again from what the band holds now.
            showActions(findInstalledApp());
        }, () -> install(file)));
    }

    private void install(File file) {
        view.showDownloadingState();
        ConnectionStatus.setBusy(true);
        BandDevice band = DeviceManager.getInstance().getBand();
        CRPAppInfo app = new CRPAppInfo(data.app.id, data.version.version_code);
        // The file is read fully into memory and sent on an IO thread. Band progress goes out as
        // onNext, and a false result or a read failure arrives as an error on the main thread.
        disposables.add(Observable.<Integer>create(emitter -> {
            if (band.installApp(app, Files.readAllBytes(file.toPath()), emitter::onNext)) {
                emitter.onComplete();
            } else {
                emitter.onError(new IOException("The band refused the app"));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(view::onInstallProgress, throwable -> {
            // Busy is cleared on both the error path and the completion path.
            ConnectionStatus.setBusy(false);
            view.onInstallFailed();
            showActions(findInstalledApp());
        }, () -> {
            ConnectionStatus.setBusy(false);
            view.onInstallSuccess();
            EventBus.getDefault().post(new InstalledAppsChangeEvent());
        }));
    }

    public void uninstall() {
        view.showUninstallStart();
        ConnectionStatus.setBusy(true);
        BandDevice band = DeviceManager.getInstance().getBand();
        int appId = data.app.id;
        disposables.add(Observable.fromCallable(() -> band.removeApp(appId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(removed -> {
                    ConnectionStatus.setBusy(false);
                    if (removed) {
                        view.showUninstalledTips();
                        EventBus.getDefault().post(new InstalledAppsChangeEvent());
                    } else {
                        view.onUninstallFailed();
                    }
                    // Actions are rebuilt from the band after either outcome.
                    showActions(findInstalledApp());
                }));
    }

    public void release() {
        // clear disposes the current subscriptions but keeps the container usable for later ones.
        disposables.clear();
    }
}
