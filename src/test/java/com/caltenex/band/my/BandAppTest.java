/*
 * Drives the app's screens under Robolectric against the BandDevice instance and a local
 * MarketServer, covering launchers, message push settings and the band app market. Each test
 * starts from a connected band with 1 MiB capacity, no installed apps and no reported features.
 * Activities are opened through start, which records their controllers so that tearDown can end
 * them before it stops the server. Background results are polled with await, which sleeps and
 * idles the main looper until a condition holds or about six seconds pass.
 */
package com.caltenex.band.my;

import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.READ_CALL_LOG;
import static android.Manifest.permission.READ_SMS;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.provider.Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.caltenex.band.colmi_fit.R;
import com.caltenex.band.my.device.appmarket.AppMarketAppDetailActivity;
import com.caltenex.band.my.device.appmarket.AppMarketMainActivity;
import com.caltenex.band.my.device.appmarket.model.event.InstalledAppsChangeEvent;
import com.caltenex.band.my.model.MessageModel;
import com.caltenex.band.my.model.db.MessagePush;
import com.caltenex.band.my.model.db.proxy.BandMessageDaoProxy;
import com.caltenex.ble.conn.BandDevice;
import com.caltenex.ble.conn.bean.CRPAppInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import app.messagepush.MessagePushActivity;
import device.DeviceManager;
import market.MarketServer;
import utils.ConnectionStatus;

/**
 * Each job from the app's own start, against the band stand-in and the market server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class BandAppTest {
    /**
     * The Robolectric application, used for strings, shared preferences, permissions and the cache
     * directory.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final BandDevice band = BandDevice.getInstance();
    /**
     * Every activity opened through start, so that tearDown can end each lifecycle.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private MarketServer server;
    /**
     * The last market screen opened: openDetail launches detail screens from it, and one test
     * reads its lists while a detail screen is open.
     */
    private AppMarketMainActivity market;

    @Before
    public void setUp() throws Exception {
        // The server listens on the port named in market_base_url, so the app's market requests
        // reach it.
        band.connect();
        band.setCapacity(1024 * 1024);
        band.getInstalledApps().forEach(installed -> band.removeApp(installed.getId()));
        reportFeatures();
        server = new MarketServer(Uri.parse(app.getString(R.string.market_base_url)).getPort(), Paths.get("stubs/market"));
    }

    @After
    public void tearDown() {
        // Each screen is paused, stopped and destroyed in lifecycle order before the server is
        // stopped.
        controllers.forEach(controller -> controller.pause().stop().destroy());
        stopServer();
    }

    private void stopServer() {
        // The null check lets a test stop the server early without tearDown stopping it a second
        // time.
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    private void reportFeatures(Integer... indices) {
        // DeviceManager.connect copies band.getFeatures into NotificationConfig, so features
        // changed on the band reach the app only after this second step.
        band.setFeatures(indices);
        DeviceManager.getInstance().connect();
    }

    private void install(int appId, int version) {
        // Puts an app straight onto the band with 1000 bytes and ignores progress; the test fails
        // if the band refuses.
        assertTrue(band.installApp(new CRPAppInfo(appId, version), new byte[1000], percent -> { }));
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume; the idle that follows lets
        // work posted to the main thread run.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    private static void idle() {
        // Advances the paused main looper clock by 50 ms and runs everything due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 300 rounds: each sleeps 20 ms of real time so background IO threads can progress,
        // then idles so that results observed on the main thread are delivered. This allows about
        // six seconds before the test fails.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out", i < 300);
            Thread.sleep(20);
            idle();
        }
    }

    private void awaitToast(int resId) throws InterruptedException {
        // Only the most recent toast counts, so a matching toast followed by another one does not
        // satisfy the wait.
        await(() -> app.getString(resId).equals(ShadowToast.getTextOfLatestToast()));
    }

    private static View row(Activity activity, int listId, int position) {
        // A view holder exists only for rows that are laid out, which is why the class asks for a
        // 1600dp-tall screen; an unbound position makes this throw.
        return ((RecyclerView) activity.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(Activity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void eachLauncherOpensItsScreen() throws Exception {
        // Every launcher activity of the package is opened with the launcher intent, and the
        // titles are compared as sets, so the order of query results does not matter.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<String> titles = new ArrayList<>();
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(launcher, 0)) {
            Activity activity = start(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher);
            titles.add(text(activity.getWindow().getDecorView(), R.id.tv_back));
        }
        assertEquals(Set.of(app.getString(R.string.app_market_title), app.getString(R.string.message_push_title)), Set.copyOf(titles));
    }

    // Message push settings

    private MessagePushActivity openMessagePush(String notificationListeners) {
        // NotificationManagerCompat reads enabled listeners from this secure setting, so an empty
        // string denies notification access and ownListener grants it.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", notificationListeners);
        return start(MessagePushActivity.class, null);
    }

    private String ownListener() {
        // Only the package part of the flattened name has to match the app's package.
        return new ComponentName(app, "Listener").flattenToString();
    }

    @SuppressWarnings("unchecked")
    private static List<Integer> types(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_message);
        // Types are read from the adapter data in display order, not from the laid-out views.
        List<MessageModel> rows = ((BaseQuickAdapter<MessageModel, ?>) list.getAdapter()).getData();
        return rows.stream().map(MessageModel::getType).collect(Collectors.toList());
    }

    private static SwitchCompat rowSwitch(Activity activity, int type) {
        // Rows are found by type; a type missing from the list gives index -1, and the lookup
        // fails.
        return row(activity, R.id.rv_message, types(activity).indexOf(type)).findViewById(R.id.sw_enable);
    }

    @Test
    public void messagePushListsTheRowsThatTheBandAllowsWithTheirStoredFlags() {
        // Feature indices 1, 12, 13 and 50 are reported and three flags are stored on through
        // MessagePush setters, while only READ_SMS is granted.
        reportFeatures(1, 12, 13, 50);
        MessagePush stored = new MessagePush();
        stored.setPhoneEnable(true);
        stored.setMessageEnable(true);
        stored.setZaloEnable(true);
        new BandMessageDaoProxy().save(stored);
        shadowOf(app).grantPermissions(READ_SMS);
        MessagePushActivity activity = openMessagePush("");
        // The rows must appear in exactly this order.
        assertEquals(List.of(0, 1, 4, 5, 6, 8, 7, 41, 2, 128), types(activity));
        // Row 0 stays off even though three flags are stored on; rows 1 and 41 read on and row 4
        // reads off.
        assertFalse(rowSwitch(activity, 0).isChecked());
        assertTrue(rowSwitch(activity, 1).isChecked());
        assertTrue(rowSwitch(activity, 41).isChecked());
        assertFalse(rowSwitch(activity, 4).isChecked());
    }

    @Test
    public void switchedRowsAreStoredAndSentToTheBand() {
        // With notification access granted, clicking rows 4, 5, 6 and then 5 again turns row 5
        // back off.
        MessagePushActivity activity = openMessagePush(ownListener());
        for (int type : new int[]{4, 5, 6, 5}) {
            rowSwitch(activity, type).performClick();
        }
        // The band receives exactly the switched-on types, in this order, and a fresh screen reads
        // the same switches back from storage.
        assertEquals(List.of(4, 6), band.getNotificationTypes());
        MessagePushActivity again = openMessagePush(ownListener());
        assertTrue(rowSwitch(again, 4).isChecked());
        assertFalse(rowSwitch(again, 5).isChecked());
        assertTrue(rowSwitch(again, 6).isChecked());
    }

    @Test
    public void permissionsAndNotificationAccessGuardTheRows() {
        // Without notification access, switching row 4 opens the notification listener settings;
        // with access, switching row 6 starts nothing.
        reportFeatures(1);
        MessagePushActivity activity = openMessagePush("");
        rowSwitch(activity, 4).performClick();
        assertEquals(ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        MessagePushActivity withAccess = openMessagePush(ownListener());
        rowSwitch(withAccess, 6).performClick();
        assertNull(shadowOf(withAccess).getNextStartedActivity());

        activity = openMessagePush("");
        // Row 0 asks for READ_CALL_LOG and CALL_PHONE together. Denying both keeps the switch off,
        // stores the flag as off and shows a dialog whose confirm button opens the listener
        // settings.
        rowSwitch(activity, 0).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(List.of(READ_CALL_LOG, CALL_PHONE), List.of(request.requestedPermissions));
        activity.onRequestPermissionsResult(0, request.requestedPermissions, new int[]{PERMISSION_DENIED, PERMISSION_DENIED});
        idle();
        assertFalse(rowSwitch(activity, 0).isChecked());
        // A record has been saved by now, so get does not return null here.
        assertFalse(new BandMessageDaoProxy().get().getPhoneEnable());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals(ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // With READ_SMS granted, a granted result turns row 1 on, and cancelling the dialog shown
        // afterwards turns it back off.
        shadowOf(app).grantPermissions(READ_SMS);
        rowSwitch(activity, 1).performClick();
        activity.onRequestPermissionsResult(1, new String[]{READ_SMS}, new int[]{PERMISSION_GRANTED});
        assertTrue(rowSwitch(activity, 1).isChecked());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        idle();
        assertFalse(rowSwitch(activity, 1).isChecked());
    }

    @Test
    public void appWideNotificationSwitchIsShownAgainOnTheNextStart() {
        // The app-wide switch is clicked on one screen and must read checked on a second, fresh
        // screen.
        openMessagePush("").findViewById(R.id.sw_notification).performClick();
        assertTrue(((SwitchCompat) openMessagePush("").findViewById(R.id.sw_notification)).isChecked());
    }

    // Band app market

    private AppMarketMainActivity openMarket() {
        // Kept in market so that openDetail can read the intent the market screen started.
        market = start(AppMarketMainActivity.class, AppMarketMainActivity.createIntent(app));
        return market;
    }

    private AppMarketAppDetailActivity openDetail(int versionId, int shownAction) throws Exception {
        // The market screen records the detail intent instead of launching it. Starting that
        // intent here and waiting for the given action view means the detail has loaded and the
        // action has been chosen.
        AppMarketAppDetailActivity.start(openMarket(), versionId);
        AppMarketAppDetailActivity activity = start(AppMarketAppDetailActivity.class, shadowOf(market).getNextStartedActivity());
        await(() -> activity.findViewById(shownAction).isShown());
        return activity;
    }

    private static void confirmUninstall(Activity activity) {
        // Uninstall goes ahead only after the confirm button of the dialog it opens.
        activity.findViewById(R.id.tv_uninstall).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void discoverListsTheMarketsAppsAndOpensOne() throws Exception {
        // The server lists three apps. Clicking the first one passes version id 102, and the
        // market-entered preference is set to true.
        AppMarketMainActivity activity = openMarket();
        await(() -> count(activity, R.id.rv_apps) == 3);
        assertEquals("Stopwatch", text(row(activity, R.id.rv_apps, 0), R.id.tv_title));
        row(activity, R.id.rv_apps, 0).performClick();
        assertEquals(102, shadowOf(activity).getNextStartedActivity().getIntExtra("key_version_id", -1));
        assertTrue(app.getSharedPreferences("app_settings", 0).getBoolean("app_market_entered", false));
    }

    @Test
    public void myAppsSplitsTheBandsAppsBadgesTheUpdatesAndReloads() throws Exception {
        // Apps 1 v1, 2 v4, 3 v1 and 9 v1 are on the band; the badge must read 1, with one app to
        // update and two up to date.
        install(1, 1);
        install(2, 4);
        install(3, 1);
        install(9, 1);
        AppMarketMainActivity activity = openMarket();
        View dot = activity.findViewById(R.id.tv_dot);
        await(dot::isShown);
        assertEquals("1", text(dot, R.id.tv_dot));
        assertEquals("Stopwatch", text(row(activity, R.id.rv_to_be_update_apps, 0), R.id.tv_title));
        assertEquals(2, count(activity, R.id.rv_latest_apps));
        var fragments = activity.getSupportFragmentManager();
        var myApps = fragments.getFragments().get(1);
        // Detaching and reattaching the second fragment rebuilds its view. After the band is
        // emptied, the posted event must still reach that fragment.
        fragments.beginTransaction().detach(myApps).commitNow();
        fragments.beginTransaction().attach(myApps).commitNow();
        band.getInstalledApps().forEach(installed -> band.removeApp(installed.getId()));
        EventBus.getDefault().post(new InstalledAppsChangeEvent());
        // Nothing idles after the post, so the reload must happen within the post call.
        assertFalse(dot.isShown());
        assertTrue(activity.findViewById(R.id.ll_empty).isShown());
    }

    @Test
    public void marketRefusalsAndFailuresAreToasted() throws Exception {
        install(1, 1);
        // Busy is reset right after the screen opens, so only that load meets a busy band and the
        // later steps are unaffected.
        ConnectionStatus.setBusy(true);
        openMarket();
        ConnectionStatus.setBusy(false);
        awaitToast(R.string.band_setting_send_fail);
        // Each refusal opens a fresh market: first with a disconnected band, then with a stopped
        // server, each expecting its own toast.
        band.disconnect();
        openMarket();
        awaitToast(R.string.common_device_disconnected_tips);
        stopServer();
        openMarket();
        awaitToast(R.string.net_disonnected);
    }

    @Test
    public void appNotOnTheBandShowsItsDetailAndInstalls() throws Exception {
        // Version 301 with nothing on the band shows the install action, the listed details, one
        // preview and no update message.
        AppMarketAppDetailActivity activity = openDetail(301, R.id.shadow_install);
        View screen = activity.getWindow().getDecorView();
        assertEquals("Flashlight", text(screen, R.id.tv_title));
        assertEquals("Lumen Apps", text(screen, R.id.tv_developer));
        assertEquals("1.0.0", text(screen, R.id.tv_version));
        assertEquals("17.6KB", text(screen, R.id.tv_size));
        assertTrue(text(screen, R.id.tv_release_date).startsWith("2026."));
        assertEquals(1, count(activity, R.id.rv_preview));
        assertFalse(activity.findViewById(R.id.tv_update_msg).isShown());
        activity.findViewById(R.id.shadow_install).performClick();
        // Pressing back during the install must not finish the screen.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        await(() -> activity.findViewById(R.id.tv_installed).isShown());
        // The installed app carries the version code from the detail, here 1.
        assertEquals(1, band.getInstalledApps().get(0).getVersion());
        awaitToast(R.string.device_app_market_app_installed_tips);
    }

    @Test
    public void olderVersionOnTheBandUpdatesAndMyAppsMovesIt() throws Exception {
        // App 1 at version 1 is older than the version behind id 102, so the update action and the
        // update message show, and the market's update list holds the app.
        install(1, 1);
        AppMarketAppDetailActivity activity = openDetail(102, R.id.shadow_update);
        await(() -> count(market, R.id.rv_to_be_update_apps) == 1);
        assertTrue(activity.findViewById(R.id.tv_update_msg).isShown());
        assertTrue(activity.findViewById(R.id.tv_title_uninstall).isShown());
        activity.findViewById(R.id.shadow_update).performClick();
        await(() -> activity.findViewById(R.id.tv_installed).isShown());
        assertEquals(2, band.getInstalledApps().get(0).getVersion());
        // The presenter's InstalledAppsChangeEvent makes the open market move the app from the
        // update list to the up-to-date list.
        await(() -> count(market, R.id.rv_latest_apps) == 1);
        assertEquals(0, count(market, R.id.rv_to_be_update_apps));
    }

    @Test
    public void confirmedUninstallRemovesTheAppAndAFailureIsToasted() throws Exception {
        // Removal empties the band, brings back the install action and shows a toast; a second
        // removal with the band disconnected fails and shows the failure toast.
        install(3, 1);
        AppMarketAppDetailActivity activity = openDetail(301, R.id.tv_uninstall);
        confirmUninstall(activity);
        await(() -> activity.findViewById(R.id.shadow_install).isShown());
        assertTrue(band.getInstalledApps().isEmpty());
        awaitToast(R.string.device_app_market_app_uninstalled_tips);
        install(3, 1);
        AppMarketAppDetailActivity again = openDetail(301, R.id.tv_uninstall);
        band.disconnect();
        confirmUninstall(again);
        awaitToast(R.string.device_app_market_app_uninstall_failed_tips);
    }

    @Test
    public void installIsRefusedOrUndoneWhenItCannotEnd() throws Exception {
        View install = openDetail(301, R.id.shadow_install).findViewById(R.id.shadow_install);
        // A 1000-byte capacity is below the binary size, so install is refused before any download
        // and no app_301.bin appears.
        band.setCapacity(1000);
        install.performClick();
        awaitToast(R.string.common_device_no_memory_tips);
        assertFalse(new File(app.getCacheDir(), "app_301.bin").exists());
        band.setCapacity(1024 * 1024);
        // With the band disconnected, install is refused with its own toast before the size check
        // runs.
        band.disconnect();
        install.performClick();
        awaitToast(R.string.common_device_disconnected_tips);
        band.connect();
        install.performClick();
        // Disconnecting right after install starts makes the transfer fail; the test waits for a
        // dialog to show and for the install action to return.
        band.disconnect();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        await(install::isShown);
        band.connect();
        // With the server stopped, the download fails, the network toast shows, the install action
        // returns and the band stays empty.
        stopServer();
        install.performClick();
        awaitToast(R.string.net_disonnected);
        await(install::isShown);
        assertTrue(band.getInstalledApps().isEmpty());
    }
}
