/*
 * Answers whether a channel key maps to a given numeric value, through one shared instance. Live
 * channel data is read from FeedsCommonConfigProvider on each getChannelInfo call and cached as a
 * copy. A fallback map is read once, on a background thread, from a JSON asset chosen by the
 * build_env metadata. hasChannel uses the live map first and falls back only when no live map
 * exists, so the fallback takes part only after loadHardcodeChannelInfo has finished.
 */
package unnamed;


import io.reactivex.rxjava3.core.Observable;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.app.AppUtils;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * 渠道信息Loader
 */
public class ChannelInfoLoader {
    /**
     * Checked at the start of each method: when AndroidInstantRuntime.support accepts this hook
     * for the method's id, the call goes through ipc$dispatch and the body after it is skipped.
     */
    private static transient IpChange $ipChange;
    /**
     * Last copy taken from the provider. It stays null until a non-null provider map is seen, and
     * goes back to null when the provider returns null.
     */
    @Nullable
    public Map<String, Long> channelInfo;
    /**
     * Null until the asset load completes with a non-null parsed response. It is written from the
     * loader's background thread.
     */
    @Nullable
    public Map<String, Long> hardcodedChannelInfo;

    /**
     * Static accessors let the anonymous Rx callbacks read and write the fallback map; the setter
     * returns the map it was given.
     */
    public static Map getHardcodedChannelInfo(ChannelInfoLoader channelInfoLoader) {
        return channelInfoLoader.hardcodedChannelInfo;
    }

    public static Map setHardcodedChannelInfo(ChannelInfoLoader channelInfoLoader, Map map) {
        channelInfoLoader.hardcodedChannelInfo = map;
        return map;
    }

    public static final ChannelInfoLoader getInstance() {
        IpChange ipChange= $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"50903")){
            return (ChannelInfoLoader) ipChange.ipc$dispatch("50903", new Object[0]);
        }
        return SingletonHolder.getInstance();
    }

    @Nullable
    public final Map<String, Long> getChannelInfo() {
        IpChange ipChange= $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"50902")){
            return (Map) ipChange.ipc$dispatch("50902", new Object[]{this});
        }

        // Read again on every call, so the cache follows the provider. The comparison uses map
        // equality, so an equal map in a new instance causes no copy and no log entry.
        Map<String, Long> oriChannelInfo = FeedsCommonConfigProvider.getInstance().getChannelInfo();
        boolean channelChanged = false;
        if (oriChannelInfo == null) {
            if (this.channelInfo != null) {
                this.channelInfo = null;
                channelChanged = true;
            }
        } else if (!oriChannelInfo.equals(this.channelInfo)) {
            // A separate HashMap is kept, so if the provider's map changes later, the equality
            // check on the next call sees the difference.
            this.channelInfo = new HashMap(oriChannelInfo);
            channelChanged = true;
        }

        if (channelChanged) {
            TrackerLogger2.info("feeds", "channel_info")
                    .setAction("load_hardcode_channel_info")
                    .setMessage("agua channel info content: " + this.channelInfo).commit();
        }
        return this.channelInfo;
    }

    public void loadHardcodeChannelInfo() {
        IpChange ipChange= $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"50904")){
            ipChange.ipc$dispatch("50904", new Object[]{this});
            return;
        }

        TrackerLogger2.info("feeds", "channel_info")
                .setAction("load_hardcode_channel_info")
                .setMessage("loadHardcodeAsync start")
                .commit();

        Observable.create(new ObservableOnSubscribe<Boolean>() {
            private static transient IpChange $ipChange;
            @Override // io.reactivex.rxjava3.core.ObservableOnSubscribe
            public void subscribe(@NonNull ObservableEmitter<Boolean> observableEmitter) throws Throwable {
                IpChange ipChange= $ipChange;
                if(AndroidInstantRuntime.support(ipChange,"50895")){
                    ipChange.ipc$dispatch("50895", new Object[]{this, observableEmitter});
                    return;
                }
                try {
                    // The asset path is built from the build_env metadata; for example, a value of
                    // stage gives hardcode/stage_channel_info.json.
                    String str = "hardcode/" + AppUtils.getMetaData(AppContextHolder.getContext(), "build_env") + "_channel_info.json";
                    // A missing asset, a read error or a parse error is caught below and reported
                    // through onError rather than thrown to the caller.
                    ChannelInfoResponse channelInfoResponse = JsonUtils.fromJson(new String(FileUtils6.readBytes(AppContextHolder.getContext().getAssets().open(str))), ChannelInfoResponse.class);
                    if (channelInfoResponse != null) {
                        ChannelInfoLoader.setHardcodedChannelInfo(ChannelInfoLoader.this, channelInfoResponse.channelInfo);
                    }
                    // TRUE is emitted even when parsing returned null, so the success log may show
                    // the earlier or a null map.
                    observableEmitter.onNext(Boolean.TRUE);
                    observableEmitter.onComplete();
                } catch (Throwable th2) {
                    observableEmitter.onError(th2);
                }
            }
        }).subscribeOn(RxSchedulers.getNewThread()).observeOn(RxSchedulers.getNewThread()).subscribe(new Consumer<Boolean>() {
            private static transient IpChange $ipChange;
            @Override
            public void accept(Boolean bool) throws Throwable {
                IpChange ipChange= $ipChange;
                if(AndroidInstantRuntime.support(ipChange,"50892")){
                    ipChange.ipc$dispatch("50892", new Object[]{this, bool});
                    return;
                }

                TrackerLogger2.error("feeds", "channel_info")
                        .setAction("load_hardcode_channel_info").setCode("0")
                        .setMessage("loadHardcodeAsync success, content: " + ChannelInfoLoader.getHardcodedChannelInfo(ChannelInfoLoader.this)).commit();
            }
        }, new Consumer<Throwable>() {
            private static transient IpChange $ipChange;
            @Override
            public void accept(Throwable th2) throws Throwable {
                IpChange ipChange= $ipChange;
                if(AndroidInstantRuntime.support(ipChange,"50894")){
                    ipChange.ipc$dispatch("50894", new Object[]{this, th2});
                    return;
                }

                TrackerLogger2.error("feeds", "channel_info")
                        .setAction("load_hardcode_channel_info").setCode("-1")
                        .setMessage("loadHardcodeAsync failure: " + Logger4.getStackTraceString(th2)).commit();
            }
        });
    }

    /**
     * The live map wins: if getChannelInfo returns any map, the fallback is not consulted, even
     * when the key is absent from the live map. For example, with live {a=1} and fallback {b=2},
     * hasChannel(b, 2) is false; with no live map it would be true.
     */
    public boolean hasChannel(@androidx.annotation.NonNull String key, long channelValue) {
        IpChange ipChange= $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"50905")){
            return ((Boolean) ipChange.ipc$dispatch("50905", new Object[]{this, key, Long.valueOf(channelValue)})).booleanValue();
        }

        Map map = getChannelInfo();
        if (map != null) {
            return matchesChannel(map, key, channelValue);
        }
        Map map2 = this.hardcodedChannelInfo;
        return map2 != null && matchesChannel(map2, key, channelValue);
    }

    /**
     * True only when the key is present and its value equals channelValue. With {k=5}: (k,5) gives
     * true, while (k,6) and (x,5) give false.
     */
    public final boolean matchesChannel(@androidx.annotation.NonNull Map map, String key, long channelValue) {
        IpChange ipChange= $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"50906")){
            return ((Boolean) ipChange.ipc$dispatch("50906", new Object[]{this,map, key, Long.valueOf(channelValue)})).booleanValue();
        }
        Long l = (Long) map.get(key);
        if (l == null) {
            return false;
        }
        if (l.longValue() != channelValue) {
            return false;
        }
        return true;
    }

    private ChannelInfoLoader() {
    }

    /**
     * The instance is built when this holder class is first initialized, which the JVM does once,
     * so getInstance needs no locking.
     */
    public static final class SingletonHolder {
        public static final ChannelInfoLoader instance = new ChannelInfoLoader();

        private SingletonHolder() {
        }

        public static ChannelInfoLoader getInstance() {
            return instance;
        }
    }
}
