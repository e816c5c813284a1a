/*
 * A singleton splash service that reads its ad from the directory Agua gives under
 * "splash_screen". loadInfo parses selector.json with Gson and passes that directory to each item.
 * pickAd then walks the items and keeps the first one whose time window holds the server time and
 * whose resource.json parses into a valid SplashAd. initialize runs this on a new thread under a
 * timeout: loadAd stores adInfo and setAd stores splashAd on that thread. needProcess can be true
 * only on the call where consumeFirstCall returns true. showIfNeeded shows nothing and always
 * reports false.
 */
package unnamed;


import io.reactivex.rxjava3.core.Observable;
import android.annotation.SuppressLint;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.agua.export.AguaEntry;
import com.google.gson.Gson;
import com.calteno.open.ad.splash.SplashAd;
import com.calteno.open.ad.splash.SplashAdInfo;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.service.module.services.splash.IBlockingSplashService;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SplashAdLoader extends AbstractSplashService {

    public final Gson gson = new Gson();
    public SplashAd splashAd;
    @Nullable
    public SplashAdInfo adInfo;

    @NonNull
    public static SplashAdLoader getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public boolean isSplashEnabled() {
        return adInfo != null && adInfo.isAdEnabled();
    }

    @Override
    @Nullable
    public SplashAd getSplashAd() {
        return splashAd;
    }

    @Override
    public int getSplashType() {
        // Falls back to 2000 when there is no config or its timeout is not positive; a timeout of
        // 0 or a null adInfo gives 2000, and 1500 gives 1500.
        if (adInfo != null && adInfo.getAdSdkTimeout() > 0) {
            return adInfo.getAdSdkTimeout();
        }
        return 2000;
    }

    @Override
    public ArrayList<SplashAdInfo.CmgAdResource> getAdResources() {
        // A new list is built on every call, pairing each AdPosConfig position with a fixed float.
        ArrayList<SplashAdInfo.CmgAdResource> resources = new ArrayList<>();
        resources.add(new SplashAdInfo.CmgAdResource(
                AdPosConfig.getSplashPos16(), 0.5625F));
        resources.add(new SplashAdInfo.CmgAdResource(
                AdPosConfig.getSplashPos4(), 0.46182266F));
        return resources;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initialize() {
        SplashLogger.logAdError("使用降级逻辑，从Agua中获取闪屏广告数据");
        // Nothing runs until subscribe; the timeout turns a slow load into an error, which is
        // logged and reported. With no observeOn, setAd and logAdId run on the worker thread.
        Observable.create(this::loadAd)
                .timeout(SplashAdHelper.getReadAguaSplashTimeoutMs(), TimeUnit.MILLISECONDS)
                .subscribeOn(RxSchedulers.getNewThread())
                .subscribe(this::setAd, e -> {
                    SplashLogger.logAd("Agua中获取闪屏广告失败，" + Log.getStackTraceString(e));
                    AssertUtil.reportFatal(e);
                }, this::logAdId);
    }

    private void loadAd(ObservableEmitter<SplashAd> emitter) throws Throwable {
        // adInfo is set before an ad is picked and even when none is, so isSplashEnabled can be
        // true while splashAd stays null.
        adInfo = loadInfo();
        SplashAd ad = pickAd(adInfo);
        // At most one ad is emitted; when none is, only onComplete fires, splashAd keeps its old
        // value and logAdId logs an empty id.
        if (ad != null) {
            emitter.onNext(ad);
        }
        emitter.onComplete();
    }

    private void setAd(SplashAd ad) throws Throwable {
        splashAd = ad;
    }

    private void logAdId() throws Throwable {
        Logger4.info("ad", "从Agua解析到的闪屏广告是：" + (splashAd == null ? "" : splashAd.id));
    }

    @Nullable
    public final SplashAd pickAd(@Nullable SplashAdInfo splashAdInfo) {
        if (splashAdInfo == null) {
            Logger4.info("ad", "splashAdInfo is null");
            return null;
        }

        if (CollectionUtils3.isCollectionEmpty(splashAdInfo.splashAdResourceList)) {
            Logger4.info("ad", "splashAdResourceList is null");
            return null;
        }

        // Bounds are inclusive and list order decides. For an item with startTime 100 and endTime
        // 200, a server time of 200 still qualifies, and an earlier matching item that fails to
        // parse or validate is skipped for the next one.
        if (SplashAdHelper.shouldShowSplash(splashAdInfo.config)) {
            long currentTime = TimeUtils2.getCurrentServerTime();
            for (SplashAdInfo.SplashAdItem adItem : splashAdInfo.splashAdResourceList) {
                if (currentTime >= adItem.startTime && currentTime <= adItem.endTime) {
                    SplashAd ad = parseAd(adItem);
                    if (ad != null && ad.isValid()) {
                        return ad;
                    }
                }
            }
        } else {
            Logger4.info("ad", "不满足展示间隔要求...");
        }
        return null;
    }

    @Override
    public boolean needProcess() {
        if (consumeFirstCall()) {
            return isSplashEnabled() || SplashAdHelper.hasSplashAd(splashAd);
        }
        return false;
    }

    @Nullable
    public final SplashAd parseAd(SplashAdInfo.SplashAdItem item) {
        if (item == null) {
            return null;
        }
        SplashAd adItem = null;
        // A missing resource.json or a parse exception is logged, and adItem is returned as it
        // stood when the exception was thrown.
        try (FileReader reader = new FileReader(new File(item.localFilePath, "resource.json"))) {
            adItem = SplashAd.parse(reader);
            adItem.setParentFilePath(item.localFilePath);
        } catch (Exception e) {
            Logger4.error("ad", "parseSplashAd...", e);
        }
        return adItem;
    }

    public final SplashAdInfo loadInfo() {
        String dir = AguaEntry.getInstance().getValue("splash_screen");
        Logger4.info("ad", "Agua配置的闪屏广告本地路径是： " + dir);
        File configFilePath = new File(dir, "selector.json");
        // A missing selector.json returns null without logging; pickAd then logs "splashAdInfo is
        // null".
        if (!configFilePath.exists()) {
            return null;
        }
        SplashAdInfo splashAdInfo = null;
        // A parse failure leaves splashAdInfo null; the item loop is then skipped and null is
        // returned.
        try (FileReader reader = new FileReader(configFilePath)) {
            splashAdInfo = gson.fromJson(reader, SplashAdInfo.class);
        } catch (Exception e) {
            SplashLogger.logAd("parseSplashAdInfo..." + Log.getStackTraceString(e));
            AssertUtil.reportFatal(e);
        }

        List<SplashAdInfo.SplashAdItem> adItemList = splashAdInfo != null ?
                splashAdInfo.splashAdResourceList : null;
        if (!CollectionUtils3.isCollectionEmpty(adItemList)) {
            for (SplashAdInfo.SplashAdItem adItem : adItemList) {
                // Each item gets dir before parseAd later reads item.localFilePath.
                adItem.resolveLocalFilePath(dir);
            }
        }
        return splashAdInfo;
    }

    @Override
    public void showIfNeeded(@NonNull IBlockingSplashService.Callback callback,
                             @Nullable Map<String, Object> extraInfo) {
        // Reports false to the callback at once, whatever the loaded state or the extra info.
        callback.onFinished(false);
    }

    private SplashAdLoader() {
    }

    public static class InstanceHolder {
        /**
         * Built when InstanceHolder is first initialized, which happens on the first getInstance
         * call; the private constructors stop any other instances from being made.
         */
        public static final SplashAdLoader instance = new SplashAdLoader();

        private InstanceHolder() {
        }

        public static SplashAdLoader getInstance() {
            return instance;
        }
    }
}
