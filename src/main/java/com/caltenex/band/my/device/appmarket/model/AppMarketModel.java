/*
 * Wraps the app market HTTP API and file download for the market screens. Retrofit calls run on
 * the io scheduler set in the call adapter and are moved to the main thread before callers see
 * them. download does the same with a plain OkHttp call on the same client. The two filter methods
 * match the band's installed apps to market entries by id, then split them by version code into
 * apps that need an update and apps that are current.
 */
package com.caltenex.band.my.device.appmarket.model;

import com.caltenex.band.colmi_fit.R;
import com.caltenex.ble.conn.bean.CRPAppInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import utils.AppContextHolder;

public class AppMarketModel {
    interface MarketApi {
        @GET("apps")
        Observable<List<AppMarketAppBean>> getApps(@Query("ids") String ids);

        @GET("versions/{id}")
        Observable<AppMarketAppDetailResp> getVersion(@Path("id") int versionId);
    }

    /**
     * Static, so Retrofit calls and downloads from every instance share one client and its
     * connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Built per instance from a base URL read through AppContextHolder, so a model can only be
     * created after BandApplication has stored the context.
     */
    private final MarketApi api = new Retrofit.Builder()
            .baseUrl(AppContextHolder.get().getString(R.string.market_base_url))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
            .create(MarketApi.class);

    public Observable<List<AppMarketAppBean>> requestAppList() {
        // Retrofit leaves a null query out of the URL, so this requests all apps.
        return api.getApps(null).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<AppMarketAppBean>> requestInstalledAppList(List<CRPAppInfo> info) {
        // Joins installed ids with commas, so ids 3 and 17 give ids=3,17.
        String ids = info.stream().map(app -> String.valueOf(app.getId())).collect(Collectors.joining(","));
        return api.getApps(ids).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<AppMarketAppDetailResp> requestAppDetail(int versionId) {
        return api.getVersion(versionId).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Integer> download(String url, File file) {
        // Nothing runs until a subscription. Each subscriber starts its own request and writes the
        // file again.
        return Observable.<Integer>create(emitter -> {
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                // A status outside 2xx is thrown as IOException before the file is opened.
                // Observable.create passes that exception to onError.
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                long total = response.body().contentLength();
                long done = 0;
                byte[] buffer = new byte[8192];
                // FileOutputStream creates or truncates the file. Both streams and the response
                // close when their blocks end, on error too.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    for (int read; (read = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, read);
                        done += read;
                        // Progress is done times 100 divided by total in long arithmetic, then
                        // cast. For example, 4096 of 8192 bytes emits 50. One value is emitted per
                        // buffer read, so the same percent can repeat.
                        emitter.onNext((int) (done * 100 / total));
                    }
                }
            }
            // Reached only after the whole body is written and every stream and the response are
            // closed.
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The band's apps whose market version is newer than the installed one.
     */
    public List<AppMarketAppBean> getToBeUpdateAppList(List<CRPAppInfo> info, List<AppMarketAppBean> list) {
        return filterInstalled(info, list, true);
    }

    /**
     * The band's apps that are at the market's version or newer.
     */
    public List<AppMarketAppBean> getLatestAppList(List<CRPAppInfo> info, List<AppMarketAppBean> list) {
        return filterInstalled(info, list, false);
    }

    /**
     * For each market entry, scans every installed record. The entry is added when the ids match
     * and the test "installed version below version_code" equals toBeUpdate. Example: installed
     * version 2 against version_code 3 goes to the update list, while installed 3 or 4 goes to the
     * current list. Results follow the market list's order, one per matching record. Market
     * entries the band lacks are left out.
     */
    private List<AppMarketAppBean> filterInstalled(List<CRPAppInfo> info, List<AppMarketAppBean> list, boolean toBeUpdate) {
        List<AppMarketAppBean> result = new ArrayList<>();
        for (AppMarketAppBean bean : list) {
            for (CRPAppInfo app : info) {
                if (app.getId() == bean.id && (app.getVersion() < bean.version_code) == toBeUpdate) {
                    result.add(bean);
                }
            }
        }
        return result;
    }
}
