/*
 * Gson shape of the version detail response, with the app and the version nested under data. It
 * also formats byte counts for display.
 */
package com.caltenex.band.my.device.appmarket.model;

import java.util.List;
import java.util.Locale;

public class AppMarketAppDetailResp {
    public Data data;

    public static class Data {
        public AppBean app;
        public VersionBean version;
    }

    public static class AppBean {
        public int id;
        public String name;
        public String description;
        public String developer;
        public String intro;
        public String logo;
    }

    public static class VersionBean {
        public int version_code;
        public String version_name;
        public long release_time;
        public String changelog;
        public List<String> preview;
        public long bin_size;
        public String bin_url;

        public String getBinSizeWithUnit() {
            return sizeWithUnit(bin_size);
        }
    }

    /**
     * Below 1024 gives whole bytes, below 1048576 gives kilobytes, and anything larger gives
     * megabytes, with one decimal and a US decimal point. Examples: 1023 gives 1023B, 1536 gives
     * 1.5KB and 5242880 gives 5.0MB.
     */
    public static String sizeWithUnit(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", bytes / 1024F);
        }
        return String.format(Locale.US, "%.1fMB", bytes / (1024F * 1024F));
    }
}
