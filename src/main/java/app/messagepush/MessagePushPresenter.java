/*
 * Presents the per-app message push switches for a band. It reads the stored MessagePush record
 * through the DAO proxy and turns it into MessageModel rows, filtered by NotificationConfig
 * features. It writes toggled rows back to storage and then syncs them through PushSyncManager.
 * The integer type of each row is the key shared by loadMessageList, saveMessageList and
 * onTypeChanged. Callers must call attachView and setActivity before the other public methods,
 * because view and activity are used there without checks. detachView clears the view so that a
 * pending permission result is dropped.
 */
package app.messagepush;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.annotation.NonNull;

import bandsync.PushSyncManager;

import com.caltenex.band.colmi_fit.R;
import com.caltenex.band.my.model.MessageModel;
import com.caltenex.band.my.model.db.MessagePush;
import com.caltenex.band.my.model.db.proxy.BandMessageDaoProxy;

import settings.AppSettings;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import logging.AppLogger;

import bandconfig.NotificationConfig;

import permission.PermissionChecker;

import notificationaccess.NotificationAccessChecker;

import messageview.MessageView;

public class MessagePushPresenter {

    /**
     * Created once in the constructor and used for every load and save, so all reads and writes go
     * through the same proxy instance.
     */
    private BandMessageDaoProxy messageDao;
    /**
     * Holds the type last passed to onTypeChanged; -1 means no type has been picked yet, which
     * requestPermissions and postPermissionResult both treat as "nothing to check".
     */
    private int currentType = -1;
    /**
     * Supplies the context for permission and notification-access checks; it stays null until
     * setActivity is called.
     */
    private Activity activity;
    /**
     * Receives every UI call; it is null before attachView and after detachView, and only
     * postPermissionResult guards against that.
     */
    private MessageView view;

    public MessagePushPresenter() {
        messageDao = new BandMessageDaoProxy();
    }

    /**
     * Wraps the stored flag with safeBoolean so that a null getter result becomes a disabled row
     * instead of failing on unboxing.
     */
    @NonNull
    private MessageModel buildMessageModel(int type, int icon, int title, Boolean enable) {
        return new MessageModel(type, icon, title, safeBoolean(enable));
    }

    /**
     * Reports only a missing CALL_PHONE permission, as id 0 with false; when the permission is
     * already held nothing is sent to the view.
     */
    private void requestCallPermission() {
        boolean hasPerm = hasPermission(Manifest.permission.CALL_PHONE);
        if (!hasPerm) {
            notifyPermissionResult(hasPerm, 0);
        }
    }

    /**
     * Delegates to PermissionChecker with the current activity, so setActivity must have been
     * called first.
     */
    private boolean hasPermission(String permission) {
        return PermissionChecker.hasPermission(activity, permission);
    }



    /**
     * Mirrors requestCallPermission for READ_SMS, reporting id 1 only when the permission is
     * missing.
     */
    private void requestSmsPermission() {
        boolean hasPerm = hasPermission(Manifest.permission.READ_SMS);
        if (!hasPerm) {
            notifyPermissionResult(hasPerm, 1);
        }
    }

    private MessagePush loadMessagePush() {
        MessagePush messagePush = messageDao.get();
        // A missing record yields a fresh MessagePush, so loading and saving work on first use and
        // saveMessageList can create the record.
        if (messagePush == null) {
            messagePush = new MessagePush();
        }
        return messagePush;
    }

    /**
     * Maps null to false, so an unset flag in a new or partial record reads as disabled.
     */
    private boolean safeBoolean(Boolean b) {
        return b == null ? false : b;
    }

    /**
     * The id argument is passed to the view as the permission id: 0 for phone, 1 for SMS, or the
     * current type when called through postPermissionResult.
     */
    private void notifyPermissionResult(boolean hasPerm, int id) {
        view.showPermissionResult(id, hasPerm);
    }

    /**
     * Does nothing once the view is detached or before any type is picked. The type is passed
     * to the view as the permission id.
     */
    @SuppressLint("CheckResult")
    private void postPermissionResult(final int type, final boolean hasPerm) {
        if (view == null) {
            return;
        }

        if (type == -1) {
            return;
        }

        // Deliver the result on the main thread
        Observable.just(0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // Checked again on the main thread because detachView may run between
                        // posting and delivery; the earlier check only covers the moment of
                        // posting.
                        if (view != null) {
                            notifyPermissionResult(hasPerm, type);
                        }
                    }
                });
    }

    /**
     * After this, postPermissionResult drops its results, but the other view calls are not guarded
     * and must not be made.
     */
    public void detachView() {
        view = null;
    }

    /**
     * Builds the row list in display order, which is the order of the add calls and not numeric
     * type order. Each optional row appears only when NotificationConfig reports the matching
     * support. The phone and SMS rows also require the related permission before they show as
     * enabled. The list is passed to the view in one call at the end.
     */
    public void loadMessageList() {
        NotificationConfig notificationConfig = NotificationConfig.getInstance();
        MessagePush messagePush = loadMessagePush();

        List<MessageModel> list = new ArrayList<>();
        {
            boolean phoneEnable = safeBoolean(messagePush.getPhoneEnable());
            // The && short-circuits, so READ_CALL_LOG is only queried when the stored flag is on.
            // For example, a stored phone flag of true with the permission revoked gives
            // phonePermission false, so the row shows as off.
            boolean phonePermission =phoneEnable && this.hasPermission(Manifest.permission.READ_CALL_LOG);
            list.add(buildMessageModel(0, R.drawable.ic_list_call, R.string.phone, phoneEnable && phonePermission));
        }
        // The SMS row exists only when the band supports SMS push, and it is shown on only when
        // both the stored flag and READ_SMS are present.
        if ( notificationConfig.supportsSmsPush()) {
            boolean messageEnable = safeBoolean(messagePush.getMessageEnable());
            boolean messagePermission = messageEnable && this.hasPermission(Manifest.permission.READ_SMS);
            list.add(buildMessageModel(1, R.drawable.ic_list_message, R.string.message, messageEnable && messagePermission));
        }
        // QQ needs both config checks to pass; if either returns false, the QQ row is left out
        // entirely.
        if ( notificationConfig.allowsQqPush()) {
            if ( notificationConfig.supportsQqPush()) {
                list.add(buildMessageModel(3, R.drawable.ic_list_qq, R.string.qq, messagePush.getQqEnable()));
            }
        }

        // Facebook, Twitter, WhatsApp, Skype and Instagram rows are added with no feature check,
        // so they are always listed.
        list.add(buildMessageModel(4, R.drawable.ic_facebook, R.string.facebook, messagePush.getFacebookEnable()));
        if ( notificationConfig.supportsMessengerPush()) {
            list.add(buildMessageModel(11, R.drawable.ic_list_messenger, R.string.messenger, messagePush.getMessengerEnable()));
        }
        list.add(buildMessageModel(5, R.drawable.ic_twitter, R.string.twitter, messagePush.getTwitterEnable()));
        list.add(buildMessageModel(6, R.drawable.ic_whatsapp, R.string.whatsapp, messagePush.getWhatsappEnable()));

        list.add(buildMessageModel(8, R.drawable.ic_skype, R.string.skype, messagePush.getSkypeEnable()));

        list.add(buildMessageModel(7, R.drawable.ic_instagram, R.string.instagram, messagePush.getInstagramEnable()));

        // The argument to hasFeature is a config feature number, not the row type. Here feature 13
        // gates the row with type 41, so the two number sets must not be swapped when adding rows.
        if ( notificationConfig.hasFeature(13)) {
            list.add(buildMessageModel(41, R.drawable.ic_zalo, R.string.zalo, messagePush.getZaloEnable()));
        }
        if ( notificationConfig.supportsTelegramPush()) {
            list.add(buildMessageModel(13, R.drawable.ic_telegram, R.string.telegram, messagePush.getTelegramEnable()));
        }
        if ( notificationConfig.supportsLinePush()) {
            list.add(buildMessageModel(10, R.drawable.ic_line, R.string.line, messagePush.getLineEnable()));
        }
        if ( notificationConfig.supportsKakaotalkPush()) {
            list.add(buildMessageModel(9, R.drawable.ic_kakaotalk, R.string.kakaotalk, messagePush.getKakaotalkEnable()));
        }
        if ( notificationConfig.supportsGmailPush()) {
            list.add(buildMessageModel(12, R.drawable.ic_gmail, R.string.gmail, messagePush.getGmailEnable()));
        }
        if ( notificationConfig.supportsEmailPush()) {
            list.add(buildMessageModel(42, R.drawable.ic_email, R.string.email, messagePush.getEmailEnable()));
        }
        if ( notificationConfig.supportsNateOnPush()) {
            list.add(buildMessageModel(15, R.drawable.ic_nate_on, R.string.nate_on, messagePush.getNateOnEnable()));
        }
        if ( notificationConfig.supportsViberPush()) {
            list.add(buildMessageModel(14, R.drawable.ic_viber, R.string.viber, messagePush.getViberEnable()));
        }
        if ( notificationConfig.hasFeature(36)) {
            list.add(buildMessageModel(16, R.drawable.ic_flipkart, R.string.flipkart, messagePush.getFlipkartEnable()));
        }
        if ( notificationConfig.hasFeature(18)) {
            list.add(buildMessageModel(17, R.drawable.ic_list_calendar2, R.string.calendar_google, messagePush.getCalendarEnable()));
        }
        if ( notificationConfig.hasFeature(20)) {
            list.add(buildMessageModel(18, R.drawable.ic_outlook, R.string.outlook, messagePush.getOutlookEnable()));
        }
        if ( notificationConfig.hasFeature(19)) {
            list.add(buildMessageModel(19, R.drawable.ic_dailyhunt, R.string.dailyhunt, messagePush.getDailyhuntEnable()));
        }
        if ( notificationConfig.hasFeature(23)) {
            list.add(buildMessageModel(20, R.drawable.ic_phonepe, R.string.phonepe, messagePush.getPhonepeEnable()));
        }
        if ( notificationConfig.hasFeature(22)) {
            list.add(buildMessageModel(21, R.drawable.ic_inshorts, R.string.inshorts, messagePush.getInshortsEnable()));
        }
        if ( notificationConfig.hasFeature(26)) {
            list.add(buildMessageModel(22, R.drawable.ic_swiggy, R.string.swiggy, messagePush.getSwiggyEnable()));
        }
        if ( notificationConfig.hasFeature(27)) {
            list.add(buildMessageModel(23, R.drawable.ic_zomato, R.string.zomato, messagePush.getZomatoEnable()));
        }
        if ( notificationConfig.hasFeature(29)) {
            list.add(buildMessageModel(24, R.drawable.ic_ola, R.string.ola, messagePush.getOlaEnable()));
        }
        if ( notificationConfig.hasFeature(28)) {
            list.add(buildMessageModel(25, R.drawable.ic_uber, R.string.uber, messagePush.getUberEnable()));
        }
        if ( notificationConfig.hasFeature(30)) {
            list.add(buildMessageModel(26, R.drawable.ic_reflex_app, R.string.reflex, messagePush.getReflexappEnable()));
        }
        if ( notificationConfig.hasFeature(31)) {
            list.add(buildMessageModel(27, R.drawable.ic_snapchat, R.string.snapchat, messagePush.getSnapchatEnable()));
        }
        if ( notificationConfig.hasFeature(33)) {
            list.add(buildMessageModel(28, R.drawable.ic_youtube, R.string.youtube, messagePush.getYoutubeEnable()));
        }
        if ( notificationConfig.hasFeature(34)) {
            list.add(buildMessageModel(29, R.drawable.ic_linkedin, R.string.linkedin, messagePush.getLinkedinEnable()));
        }
        if ( notificationConfig.hasFeature(25)) {
            list.add(buildMessageModel(30, R.drawable.ic_paytm, R.string.paytm, messagePush.getPaytmEnable()));
        }
        if ( notificationConfig.hasFeature(35)) {
            list.add(buildMessageModel(31, R.drawable.ic_amazon, R.string.amazon, messagePush.getAmazonEnable()));
        }
        if ( notificationConfig.hasFeature(37)) {
            list.add(buildMessageModel(32, R.drawable.ic_netflix, R.string.netflix, messagePush.getNetflixEnable()));
        }
        if ( notificationConfig.hasFeature(38)) {
            list.add(buildMessageModel(43, R.drawable.ic_hot_star, R.string.hotstar, messagePush.getHotstarEnable()));
        }
        if ( notificationConfig.hasFeature(24)) {
            list.add(buildMessageModel(33, R.drawable.ic_gpay, R.string.gpay, messagePush.getGpayEnable()));
        }
        if ( notificationConfig.hasFeature(21)) {
            list.add(buildMessageModel(34, R.drawable.ic_yahoo_mail, R.string.yahoo_mail, messagePush.getYahooEnable()));
        }
        if ( notificationConfig.hasFeature(40)) {
            list.add(buildMessageModel(35, R.drawable.ic_google_chat, R.string.google_chat, messagePush.getGoogleChatEnable()));
        }
        if ( notificationConfig.hasFeature(39)) {
            list.add(buildMessageModel(36, R.drawable.ic_amazon_prime, R.string.amazon_prime, messagePush.getAmazonPrimeEnable()));
        }
        if ( notificationConfig.hasFeature(32)) {
            list.add(buildMessageModel(37, R.drawable.ic_yt_music, R.string.yt_music, messagePush.getYtmusicEnable()));
        }
        if ( notificationConfig.hasFeature(41)) {
            list.add(buildMessageModel(44, R.drawable.ic_wynk, R.string.wynk, messagePush.getWynkEnable()));
        }
        if ( notificationConfig.hasFeature(43)) {
            list.add(buildMessageModel(38, R.drawable.ic_dunzo, R.string.dunzo, messagePush.getDunzoEnable()));
        }
        if ( notificationConfig.hasFeature(42)) {
            list.add(buildMessageModel(39, R.drawable.ic_google_drive, R.string.google_drive, messagePush.getDriveEnable()));
        }
        if ( notificationConfig.hasFeature(44)) {
            list.add(buildMessageModel(40, R.drawable.ic_ganna, R.string.gaana, messagePush.getGaanaEnable()));
        }
        if ( notificationConfig.hasFeature(45)) {
            list.add(buildMessageModel(46, R.drawable.ic_miss_call, R.string.miss_call, messagePush.getMissCallEnable()));
        }
        if ( notificationConfig.hasFeature(46)) {
            list.add(buildMessageModel(45, R.drawable.ic_whatsapp_business, R.string.whatsapp_business, messagePush.getWhatsAppBusinessEnable()));
        }
        if ( notificationConfig.hasFeature(47)) {
            list.add(buildMessageModel(47, R.drawable.ic_ding_talk, R.string.dingtalk, messagePush.getDingtalkEnable()));
        }
        if ( notificationConfig.hasFeature(48)) {
            list.add(buildMessageModel(48, R.drawable.ic_tiktok, R.string.tiktok, messagePush.getTiktokEnable()));
        }
        if ( notificationConfig.hasFeature(49)) {
            list.add(buildMessageModel(49, R.drawable.ic_lyft, R.string.lyft, messagePush.getLyftEnable()));
        }
        if ( notificationConfig.hasFeature(51)) {
            list.add(buildMessageModel(50, R.drawable.ic_google_maps, R.string.google_maps, messagePush.getGoogleMapsEnable()));
        }
        if ( notificationConfig.hasFeature(52)) {
            list.add(buildMessageModel(51, R.drawable.ic_slack, R.string.slack, messagePush.getSlackEnable()));
        }
        if ( notificationConfig.hasFeature(53)) {
            list.add(buildMessageModel(52, R.drawable.ic_microsoftteams, R.string.microsoft_teams, messagePush.getMicrosoftTeamsEnable()));
        }
        if ( notificationConfig.hasFeature(54)) {
            list.add(buildMessageModel(53, R.drawable.ic_mormaii_smartwatches, R.string.mormaii_smartwatches, messagePush.getMormaiiSmartwatchesEnable()));
        }
        if ( notificationConfig.hasFeature(55)) {
            list.add(buildMessageModel(55, R.drawable.ic_reddit, R.string.reddit, messagePush.getRedditEnable()));
        }
        if ( notificationConfig.hasFeature(56)) {
            list.add(buildMessageModel(56, R.drawable.ic_discord, R.string.discord, messagePush.getDiscordEnable()));
        }
        if ( notificationConfig.hasFeature(57)) {
            list.add(buildMessageModel(57, R.drawable.ic_list_calendar, R.string.calendar, messagePush.getDefaultCalendarEnable()));
        }
        if ( notificationConfig.hasFeature(58)) {
            list.add(buildMessageModel(58, R.drawable.ic_gojek, R.string.gojek, messagePush.getGojekEnable()));
        }
        if ( notificationConfig.hasFeature(59)) {
            list.add(buildMessageModel(59, R.drawable.ic_lark, R.string.lark, messagePush.getLarkEnable()));
        }
        if ( notificationConfig.hasFeature(60)) {
            list.add(buildMessageModel(60, R.drawable.ic_garb, R.string.garb, messagePush.getGarbEnable()));
        }
        if ( notificationConfig.hasFeature(61)) {
            list.add(buildMessageModel(61, R.drawable.ic_shopee, R.string.shopee, messagePush.getShopeeEnable()));
        }
        if ( notificationConfig.hasFeature(62)) {
            list.add(buildMessageModel(62, R.drawable.ic_tokopedia, R.string.tokopedia, messagePush.getTokopediaEnable()));
        }
        if ( notificationConfig.hasFeature(63)) {
            list.add(buildMessageModel(63, R.drawable.ic_threads, R.string.threads, messagePush.getThreadsEnable()));
        }
        if ( notificationConfig.hasFeature(64)) {
            list.add(buildMessageModel(64, R.drawable.ic_smartgoods, R.string.smartgoods, messagePush.getSmartgoodsEnable()));
        }

        // WeChat uses type 2 but is added near the end, so it appears after all the feature-gated
        // rows.
        if ( notificationConfig.supportsWechatPush()) {
            list.add(buildMessageModel(2, R.drawable.ic_wechat, R.string.wechat, messagePush.getWechatEnable()));
        }
        // Type 128 is always the last row, whatever features the band reports.
        list.add(buildMessageModel(128, R.drawable.ic_list_others, R.string.message_others, messagePush.getOthersEnable()));

        // Requires an attached view, because view is dereferenced here without a null check.
        view.showMessageList(list);
    }

    /**
     * The type is stored before dispatching, so a later requestPermissions or refresh acts on it.
     * Type 0 asks the view for phone permissions and type 1 for SMS permissions. Every other type
     * goes to the notification-access check.
     */
    public void onTypeChanged(int type) {
        currentType = type;
        switch (type) {
            case 0:
                view.requestPhonePermissions();
                break;
            case 1:
                view.requestSmsPermissions();
                break;
            default:
                requestNotificationAccess();
                break;
        }
    }

    public void onResume() {
    }

    /**
     * Always posts false for the current type, and does nothing while currentType is still -1. For
     * example, after onTypeChanged(5), refresh posts showPermissionResult(5, false) on the main
     * thread.
     */
    public void refresh() {
        postPermissionResult(currentType, false);
    }

    /**
     * Returns early when access is already granted; otherwise the view is asked to open the
     * settings screen, so it is a no-op for users who have enabled access.
     */
    public void requestNotificationAccess() {
        if (NotificationAccessChecker.hasNotificationAccess(activity)) return;
        view.openNotificationAccessSettings();
    }

    /**
     * The call and SMS checks run only for types 0 and 1; with currentType still -1 neither runs.
     * The notification-access check below runs for every type.
     */
    public void requestPermissions() {
        if (currentType == 0) {
            requestCallPermission();
        }
        if (currentType == 1) {
            requestSmsPermission();
        }
        // Runs regardless of currentType, so the view can report disabled notification access even
        // after a phone or SMS check.
        if (!NotificationAccessChecker.hasNotificationAccess(activity)) {
            view.showNotificationAccessDisabled();
        }
    }

    /**
     * Starts from the stored record, so a type missing from the list keeps its saved value. A type
     * with no matching case is ignored, because the switch has no default. If a type appears
     * twice, the later entry wins. The merged record is saved first and then synced.
     */
    public void saveMessageList(List<MessageModel> messageModelList) {
        MessagePush messagePush = loadMessagePush();
        for (MessageModel messageModel : messageModelList) {
            // A list produced by loadMessageList carries the phone and SMS flags already combined
            // with their permission checks. Saving it back unchanged therefore writes false for a
            // row whose permission is missing.
            boolean enable = messageModel.isEnable();
            AppLogger.debug(messageModel.getType() + " : " + enable);
            // These case values must match the types used in loadMessageList; a row built with a
            // type that has no case here is never persisted.
            switch (messageModel.getType()) {
                case 0:
                    messagePush.setPhoneEnable(enable);
                    break;
                case 1:
                    messagePush.setMessageEnable(enable);
                    break;
                case 3:
                    messagePush.setQqEnable(enable);
                    break;
                case 2:
                    messagePush.setWechatEnable(enable);
                    break;
                case 4:
                    messagePush.setFacebookEnable(enable);
                    break;
                case 5:
                    messagePush.setTwitterEnable(enable);
                    break;
                case 6:
                    messagePush.setWhatsappEnable(enable);
                    break;
                case 7:
                    messagePush.setInstagramEnable(enable);
                    break;
                case 8:
                    messagePush.setSkypeEnable(enable);
                    break;
                case 9:
                    messagePush.setKakaotalkEnable(enable);
                    break;
                case 10:
                    messagePush.setLineEnable(enable);
                    break;
                case 11:
                    messagePush.setMessengerEnable(enable);
                    break;
                case 12:
                    messagePush.setGmailEnable(enable);
                    break;
                case 13:
                    messagePush.setTelegramEnable(enable);
                    break;
                case 14:
                    messagePush.setViberEnable(enable);
                    break;
                case 15:
                    messagePush.setNateOnEnable(enable);
                    break;
                case 16:
                    messagePush.setFlipkartEnable(enable);
                    break;
                case 17:
                    messagePush.setCalendarEnable(enable);
                    break;
                case 18:
                    messagePush.setOutlookEnable(enable);
                    break;
                case 19:
                    messagePush.setDailyhuntEnable(enable);
                    break;
                case 20:
                    messagePush.setPhonepeEnable(enable);
                    break;
                case 21:
                    messagePush.setInshortsEnable(enable);
                    break;
                case 22:
                    messagePush.setSwiggyEnable(enable);
                    break;
                case 23:
                    messagePush.setZomatoEnable(enable);
                    break;
                case 24:
                    messagePush.setOlaEnable(enable);
                    break;
                case 25:
                    messagePush.setUberEnable(enable);
                    break;
                case 26:
                    messagePush.setReflexappEnable(enable);
                    break;
                case 27:
                    messagePush.setSnapchatEnable(enable);
                    break;
                case 28:
                    messagePush.setYoutubeEnable(enable);
                    break;
                case 29:
                    messagePush.setLinkedinEnable(enable);
                    break;
                case 30:
                    messagePush.setPaytmEnable(enable);
                    break;
                case 31:
                    messagePush.setAmazonEnable(enable);
                    break;
                case 32:
                    messagePush.setNetflixEnable(enable);
                    break;
                case 33:
                    messagePush.setGpayEnable(enable);
                    break;
                case 34:
                    messagePush.setYahooEnable(enable);
                    break;
                case 35:
                    messagePush.setGoogleChatEnable(enable);
                    break;
                case 36:
                    messagePush.setAmazonPrimeEnable(enable);
                    break;
                case 37:
                    messagePush.setYtmusicEnable(enable);
                    break;
                case 38:
                    messagePush.setDunzoEnable(enable);
                    break;
                case 39:
                    messagePush.setDriveEnable(enable);
                    break;
                case 40:
                    messagePush.setGaanaEnable(enable);
                    break;
                case 41:
                    messagePush.setZaloEnable(enable);
                    break;
                case 42:
                    messagePush.setEmailEnable(enable);
                    break;
                case 43:
                    messagePush.setHotstarEnable(enable);
                    break;
                case 44:
                    messagePush.setWynkEnable(enable);
                    break;
                case 45:
                    messagePush.setWhatsAppBusinessEnable(enable);
                    break;
                case 46:
                    messagePush.setMissCallEnable(enable);
                    break;
                case 47:
                    messagePush.setDingtalkEnable(enable);
                    break;
                case 48:
                    messagePush.setTiktokEnable(enable);
                    break;
                case 49:
                    messagePush.setLyftEnable(enable);
                    break;

                case 50:
                    messagePush.setGoogleMapsEnable(enable);
                    break;
                case 51:
                    messagePush.setSlackEnable(enable);
                    break;
                case 52:
                    messagePush.setMicrosoftTeamsEnable(enable);
                    break;
                case 53:
                    messagePush.setMormaiiSmartwatchesEnable(enable);
                    break;
                case 55:
                    messagePush.setRedditEnable(enable);
                    break;
                case 56:
                    messagePush.setDiscordEnable(enable);
                    break;
                case 57:
                    messagePush.setDefaultCalendarEnable(enable);
                    break;
                case 58:
                    messagePush.setGojekEnable(enable);
                    break;
                case 59:
                    messagePush.setLarkEnable(enable);
                    break;
                case 60:
                    messagePush.setGarbEnable(enable);
                    break;
                case 61:
                    messagePush.setShopeeEnable(enable);
                    break;
                case 62:
                    messagePush.setTokopediaEnable(enable);
                    break;
                case 63:
                    messagePush.setThreadsEnable(enable);
                    break;
                case 64:
                    messagePush.setSmartgoodsEnable(enable);
                    break;
                case 128:
                    messagePush.setOthersEnable(enable);
                    break;
            }
        }
        // Saved before syncing, so local storage holds the new flags even if the sync call fails.
        messageDao.save(messagePush);
        // Sends the same merged record to the band, so the band receives every flag, not only the
        // ones that changed.
        PushSyncManager.getInstance().syncMessagePush(messagePush);
    }

    /**
     * Writes straight to AppSettings; it does not touch the MessagePush record or trigger a sync.
     */
    public void setNotificationEnabled(boolean enabled) {
        AppSettings.getInstance().setNotificationEnabled(enabled);
    }

    /**
     * Must be called before loadMessageList, requestNotificationAccess or requestPermissions,
     * since every permission and access check uses this activity.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaces any earlier view, so only the latest attached view receives results.
     */
    public void attachView(MessageView messageView) {
        view = messageView;
    }
}
