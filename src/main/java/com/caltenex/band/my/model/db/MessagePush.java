/*
 * Stores each push type's on or off state in one map from integer type code to Boolean. Each named
 * getter and setter pair reads or writes one fixed key. PushSyncManager reads the whole map
 * through getFlags and sends the band every key whose value is true, so these setters decide the
 * band's notification list. The named pairs use keys 0 to 53, 55 to 64, and 128.
 */
package com.caltenex.band.my.model.db;

import java.util.HashMap;
import java.util.Map;

/**
 * The message push flags, keyed by the type codes of MessagePushPresenter. A flag that was never
 * set is null.
 */
public class MessagePush {
    /**
     * A HashMap keeps no order; PushSyncManager sorts the keys itself before sending. Storing null
     * keeps the key with a null value, which get cannot tell apart from a key never set, and
     * PushSyncManager treats both as off.
     */
    private final Map<Integer, Boolean> flags = new HashMap<>();

    /**
     * Returns the map itself, not a copy, so a caller's put or remove changes this object
     * directly, including codes that have no named pair.
     */
    public Map<Integer, Boolean> getFlags() {
        return flags;
    }

    /**
     * Phone is code 0, the lowest, so when enabled it is always first in the sorted list
     * PushSyncManager sends.
     */
    public Boolean getPhoneEnable() { return flags.get(0); }
    /**
     * The parameter is Boolean rather than boolean, so null can be stored, and it is read
     * downstream as off.
     */
    public void setPhoneEnable(Boolean enable) { flags.put(0, enable); }
    public Boolean getMessageEnable() { return flags.get(1); }
    public void setMessageEnable(Boolean enable) { flags.put(1, enable); }
    public Boolean getWechatEnable() { return flags.get(2); }
    /**
     * Example: with only setWechatEnable(true) and setQqEnable(true) called, PushSyncManager sends
     * [2, 3].
     */
    public void setWechatEnable(Boolean enable) { flags.put(2, enable); }
    public Boolean getQqEnable() { return flags.get(3); }
    public void setQqEnable(Boolean enable) { flags.put(3, enable); }
    public Boolean getFacebookEnable() { return flags.get(4); }
    public void setFacebookEnable(Boolean enable) { flags.put(4, enable); }
    public Boolean getTwitterEnable() { return flags.get(5); }
    public void setTwitterEnable(Boolean enable) { flags.put(5, enable); }
    /**
     * WhatsApp at 6 and WhatsApp Business at 45 are separate keys, so either can be on alone.
     */
    public Boolean getWhatsappEnable() { return flags.get(6); }
    public void setWhatsappEnable(Boolean enable) { flags.put(6, enable); }
    public Boolean getInstagramEnable() { return flags.get(7); }
    public void setInstagramEnable(Boolean enable) { flags.put(7, enable); }
    public Boolean getSkypeEnable() { return flags.get(8); }
    public void setSkypeEnable(Boolean enable) { flags.put(8, enable); }
    public Boolean getKakaotalkEnable() { return flags.get(9); }
    public void setKakaotalkEnable(Boolean enable) { flags.put(9, enable); }
    public Boolean getLineEnable() { return flags.get(10); }
    public void setLineEnable(Boolean enable) { flags.put(10, enable); }
    public Boolean getMessengerEnable() { return flags.get(11); }
    public void setMessengerEnable(Boolean enable) { flags.put(11, enable); }
    public Boolean getGmailEnable() { return flags.get(12); }
    public void setGmailEnable(Boolean enable) { flags.put(12, enable); }
    public Boolean getTelegramEnable() { return flags.get(13); }
    public void setTelegramEnable(Boolean enable) { flags.put(13, enable); }
    public Boolean getViberEnable() { return flags.get(14); }
    public void setViberEnable(Boolean enable) { flags.put(14, enable); }
    public Boolean getNateOnEnable() { return flags.get(15); }
    public void setNateOnEnable(Boolean enable) { flags.put(15, enable); }
    public Boolean getFlipkartEnable() { return flags.get(16); }
    public void setFlipkartEnable(Boolean enable) { flags.put(16, enable); }
    /**
     * Calendar at 17 and default calendar at 57 are separate keys, and both can be true at once.
     */
    public Boolean getCalendarEnable() { return flags.get(17); }
    public void setCalendarEnable(Boolean enable) { flags.put(17, enable); }
    public Boolean getOutlookEnable() { return flags.get(18); }
    public void setOutlookEnable(Boolean enable) { flags.put(18, enable); }
    public Boolean getDailyhuntEnable() { return flags.get(19); }
    public void setDailyhuntEnable(Boolean enable) { flags.put(19, enable); }
    public Boolean getPhonepeEnable() { return flags.get(20); }
    public void setPhonepeEnable(Boolean enable) { flags.put(20, enable); }
    public Boolean getInshortsEnable() { return flags.get(21); }
    public void setInshortsEnable(Boolean enable) { flags.put(21, enable); }
    public Boolean getSwiggyEnable() { return flags.get(22); }
    public void setSwiggyEnable(Boolean enable) { flags.put(22, enable); }
    public Boolean getZomatoEnable() { return flags.get(23); }
    public void setZomatoEnable(Boolean enable) { flags.put(23, enable); }
    public Boolean getOlaEnable() { return flags.get(24); }
    public void setOlaEnable(Boolean enable) { flags.put(24, enable); }
    public Boolean getUberEnable() { return flags.get(25); }
    public void setUberEnable(Boolean enable) { flags.put(25, enable); }
    public Boolean getReflexappEnable() { return flags.get(26); }
    public void setReflexappEnable(Boolean enable) { flags.put(26, enable); }
    public Boolean getSnapchatEnable() { return flags.get(27); }
    public void setSnapchatEnable(Boolean enable) { flags.put(27, enable); }
    public Boolean getYoutubeEnable() { return flags.get(28); }
    public void setYoutubeEnable(Boolean enable) { flags.put(28, enable); }
    public Boolean getLinkedinEnable() { return flags.get(29); }
    public void setLinkedinEnable(Boolean enable) { flags.put(29, enable); }
    public Boolean getPaytmEnable() { return flags.get(30); }
    public void setPaytmEnable(Boolean enable) { flags.put(30, enable); }
    /**
     * Amazon at 31 and Amazon Prime at 36 are independent flags.
     */
    public Boolean getAmazonEnable() { return flags.get(31); }
    public void setAmazonEnable(Boolean enable) { flags.put(31, enable); }
    public Boolean getNetflixEnable() { return flags.get(32); }
    public void setNetflixEnable(Boolean enable) { flags.put(32, enable); }
    public Boolean getGpayEnable() { return flags.get(33); }
    public void setGpayEnable(Boolean enable) { flags.put(33, enable); }
    public Boolean getYahooEnable() { return flags.get(34); }
    public void setYahooEnable(Boolean enable) { flags.put(34, enable); }
    public Boolean getGoogleChatEnable() { return flags.get(35); }
    public void setGoogleChatEnable(Boolean enable) { flags.put(35, enable); }
    public Boolean getAmazonPrimeEnable() { return flags.get(36); }
    public void setAmazonPrimeEnable(Boolean enable) { flags.put(36, enable); }
    /**
     * YouTube Music at 37 is separate from YouTube at 28.
     */
    public Boolean getYtmusicEnable() { return flags.get(37); }
    public void setYtmusicEnable(Boolean enable) { flags.put(37, enable); }
    public Boolean getDunzoEnable() { return flags.get(38); }
    public void setDunzoEnable(Boolean enable) { flags.put(38, enable); }
    public Boolean getDriveEnable() { return flags.get(39); }
    public void setDriveEnable(Boolean enable) { flags.put(39, enable); }
    public Boolean getGaanaEnable() { return flags.get(40); }
    public void setGaanaEnable(Boolean enable) { flags.put(40, enable); }
    public Boolean getZaloEnable() { return flags.get(41); }
    public void setZaloEnable(Boolean enable) { flags.put(41, enable); }
    public Boolean getEmailEnable() { return flags.get(42); }
    public void setEmailEnable(Boolean enable) { flags.put(42, enable); }
    public Boolean getHotstarEnable() { return flags.get(43); }
    public void setHotstarEnable(Boolean enable) { flags.put(43, enable); }
    public Boolean getWynkEnable() { return flags.get(44); }
    public void setWynkEnable(Boolean enable) { flags.put(44, enable); }
    public Boolean getWhatsAppBusinessEnable() { return flags.get(45); }
    public void setWhatsAppBusinessEnable(Boolean enable) { flags.put(45, enable); }
    /**
     * Missed calls have their own code, 46, apart from phone at 0, so either can be enabled
     * without the other.
     */
    public Boolean getMissCallEnable() { return flags.get(46); }
    public void setMissCallEnable(Boolean enable) { flags.put(46, enable); }
    public Boolean getDingtalkEnable() { return flags.get(47); }
    public void setDingtalkEnable(Boolean enable) { flags.put(47, enable); }
    public Boolean getTiktokEnable() { return flags.get(48); }
    public void setTiktokEnable(Boolean enable) { flags.put(48, enable); }
    public Boolean getLyftEnable() { return flags.get(49); }
    public void setLyftEnable(Boolean enable) { flags.put(49, enable); }
    public Boolean getGoogleMapsEnable() { return flags.get(50); }
    public void setGoogleMapsEnable(Boolean enable) { flags.put(50, enable); }
    public Boolean getSlackEnable() { return flags.get(51); }
    public void setSlackEnable(Boolean enable) { flags.put(51, enable); }
    public Boolean getMicrosoftTeamsEnable() { return flags.get(52); }
    public void setMicrosoftTeamsEnable(Boolean enable) { flags.put(52, enable); }
    public Boolean getMormaiiSmartwatchesEnable() { return flags.get(53); }
    public void setMormaiiSmartwatchesEnable(Boolean enable) { flags.put(53, enable); }
    /**
     * No named pair uses key 54, so a value there can only be read or written through getFlags.
     */
    public Boolean getRedditEnable() { return flags.get(55); }
    public void setRedditEnable(Boolean enable) { flags.put(55, enable); }
    public Boolean getDiscordEnable() { return flags.get(56); }
    public void setDiscordEnable(Boolean enable) { flags.put(56, enable); }
    public Boolean getDefaultCalendarEnable() { return flags.get(57); }
    public void setDefaultCalendarEnable(Boolean enable) { flags.put(57, enable); }
    public Boolean getGojekEnable() { return flags.get(58); }
    public void setGojekEnable(Boolean enable) { flags.put(58, enable); }
    public Boolean getLarkEnable() { return flags.get(59); }
    public void setLarkEnable(Boolean enable) { flags.put(59, enable); }
    public Boolean getGarbEnable() { return flags.get(60); }
    public void setGarbEnable(Boolean enable) { flags.put(60, enable); }
    public Boolean getShopeeEnable() { return flags.get(61); }
    public void setShopeeEnable(Boolean enable) { flags.put(61, enable); }
    public Boolean getTokopediaEnable() { return flags.get(62); }
    public void setTokopediaEnable(Boolean enable) { flags.put(62, enable); }
    public Boolean getThreadsEnable() { return flags.get(63); }
    public void setThreadsEnable(Boolean enable) { flags.put(63, enable); }
    public Boolean getSmartgoodsEnable() { return flags.get(64); }
    public void setSmartgoodsEnable(Boolean enable) { flags.put(64, enable); }
    /**
     * Others sits at 128, above every other named code, so when enabled it is last among the named
     * codes after PushSyncManager's ascending sort.
     */
    public Boolean getOthersEnable() { return flags.get(128); }
    public void setOthersEnable(Boolean enable) { flags.put(128, enable); }
}
