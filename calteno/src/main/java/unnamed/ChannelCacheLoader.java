/*
 * Supplies channel theme data as resource entries for the "channel" operation. parseThemeMap turns
 * a ChannelItem list into an ordered map from decimal channel id to its theme as a Gson
 * JsonObject, with the default channel first. loadHardcodedChannels reads a bundled JSON asset on
 * a background thread, builds ResourceInfo entries marked ready, and stores the list in the static
 * channelCache under the build environment. findCachedChannel searches that stored list by name,
 * so it returns null until a load for that environment has finished.
 */
package unnamed;



import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import io.reactivex.rxjava3.core.Observable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.annotations.SerializedName;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItemType;
import com.calteno.open.foundation.utils.app.AppUtils;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class  ChannelCacheLoader extends ResEntryBuilder<ChannelItem> {
    private static transient IpChange $ipChange;
    @NonNull
    public static Map<String, List<ResourceInfo>> channelCache = new ConcurrentHashMap<>();




    @Nullable
    public static ResourceInfo findCachedChannel(String buildEnv, @NonNull String name) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "50829")) {
            return (ResourceInfo) change.ipc$dispatch("50829", new Object[]{buildEnv, name});
        }
        // This is a linear scan where the first entry whose name matches wins; an unknown buildEnv
        // or no match gives null.
        List<ResourceInfo> resourceInfoList = channelCache.get(buildEnv);
        if (resourceInfoList != null) {
            for (ResourceInfo resourceInfo : resourceInfoList) {
                if (TextUtils.equals(resourceInfo.name, name)) {
                    return resourceInfo;
                }
            }
        }
        return null;
    }

    @Override
    @NonNull
    public String getOpName() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "50833")) {
            return (String) change.ipc$dispatch("50833", new Object[]{this});
        }
        return "channel";
    }

    @NonNull
    @Override
    public Map<String, JsonObject> parseThemeMap(@NonNull List<ChannelItem> channelItems) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "50837")) {
            return (Map) change.ipc$dispatch("50837", new Object[]{this, channelItems});
        }
        // The filtered list must allow remove and add, since the reordering below changes it in
        // place.
        channelItems = VideoCacheManager.filterFixedChannels(channelItems);

        // Move the default channel to the front
        for (ChannelItem channelItem : channelItems) {
            // Removing and inserting during the for-each only works because break leaves the loop
            // at once; without it the iterator would throw ConcurrentModificationException. Only
            // the first default channel found is moved.
            if (channelItem.default_channel && channelItem != channelItems.get(0)) {
                channelItems.remove(channelItem);
                channelItems.add(0, channelItem);
                break;
            }
        }

        // LinkedHashMap keeps insertion order, so the default channel's theme stays the first key.
        Map<String, JsonObject> themeMap = new LinkedHashMap<>();

        for (ChannelItem channelItem : channelItems) {
            // PRESIDENT_GUIDE channels and themes that are null or have no keys are skipped. Each
            // remaining org.json theme is converted to Gson by reparsing its text, and a theme
            // that fails to parse is dropped silently.
            if (channelItem.channelType != ChannelItemType.PRESIDENT_GUIDE.type && channelItem.theme != null && channelItem.theme.keys().hasNext()) {
                try {
                    JsonObject channleJsonObject = JsonParser.parseString(channelItem.theme.toString()).getAsJsonObject();
                    themeMap.put(channelIdToString(channelItem.getId()), channleJsonObject);
                } catch (Throwable ignored) {
                }
            }
        }
        return themeMap;
    }

    public static String channelIdToString(long channelId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "50831")) {
            return (String) change.ipc$dispatch("50831", new Object[]{channelId});
        }
        // For example, id 1024 becomes "1024". The same form serves as the themeMap key and as the
        // second argument when hardcoded entries are built.
        return String.valueOf(channelId);
    }

    public static void loadHardcodedChannels(String buildEnv) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "50836")) {
            change.ipc$dispatch("50836", new Object[]{buildEnv});
            return;
        }
        // The work runs on one new thread and the result is delivered on another, so this method
        // returns before the cache is filled.
        Observable.create(new ObservableOnSubscribe<List<ResourceInfo>>() {
            private static transient IpChange $ipChange;

            @Override
            public void subscribe(@io.reactivex.rxjava3.annotations.NonNull ObservableEmitter<List<ResourceInfo>> emitter) throws Throwable {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "50823")) {
                    change.ipc$dispatch("50823", new Object[]{this, emitter});
                    return;
                }
                List<ResourceInfo> channels = new ArrayList<>();

                try {
                    // The asset path joins the manifest meta-data value "build_env" with the
                    // buildEnv argument. For example, meta-data "release" and argument "_cn" open
                    // "hardcode/release_cn".
                    String hardcodeFileName = "hardcode/" + AppUtils.getMetaData(AppContextHolder3.getContext(), "build_env") + buildEnv;
                    String data = new String(FileUtils6.readBytes(AppContextHolder3.getContext().getAssets().open(hardcodeFileName)));
                    List<HardcodedChannel> hardcodedChannels = JsonUtils.fromJson(data, new TypeToken<List<HardcodedChannel>>() {
                    }.getType());
                    for (HardcodedChannel hardcodedChannel : hardcodedChannels) {
                        // A bad entry is reported through AssertUtil and skipped, and the rest of
                        // the list still loads.
                        if (hardcodedChannel.channelId == -1L || hardcodedChannel.theme == null) {
                            AssertUtil.failWith("Invalid hardcode data:" + data);
                            continue;
                        }

                        ResourceInfo resourceInfo = ResEntryBuilder.buildResEntry(
                                "channel",
                                channelIdToString(hardcodedChannel.channelId),
                                hardcodedChannel.theme
                        );
                        if (resourceInfo != null) {
                            // Hardcoded entries are marked ready for both their entry map and
                            // remote resources as soon as they are built.
                            resourceInfo.entryMapReady = true;
                            resourceInfo.remoteResReady = true;
                            channels.add(resourceInfo);
                        } else {
                            AssertUtil.failWith("Invalid hardcode data:" + data);
                        }
                    }
                    OpResLogger.logDebug("ChannelOpResBuilder", "Hardcode:" + channels);
                    emitter.onNext(channels);
                } catch (Throwable throwable) {
                    // Any exception while reading, parsing or building ends the stream with an
                    // error, and nothing is cached.
                    emitter.onError(throwable);
                }

                // On the success path this completes the stream; after onError RxJava ignores it.
                emitter.onComplete();
            }
        }).subscribeOn(RxSchedulers.getNewThread()).observeOn(RxSchedulers.getNewThread()).subscribe(new Consumer<List<ResourceInfo>>() {
            @Override
            public void accept(List<ResourceInfo> NextList) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "50834")) {
                    change.ipc$dispatch("50834", new Object[]{buildEnv, NextList});
                    return;
                }
                // This replaces any earlier list for the same build environment; the previous
                // value is not used.
                List<ResourceInfo> previous = channelCache.put(buildEnv, NextList);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "50835")) {
                    change.ipc$dispatch("50835", new Object[]{throwable});
                    return;
                }
                AssertUtil.reportFatal(throwable);
            }
        });
    }

    /**
     * Gson target for one element of the hardcoded asset array, mapping the JSON keys "id" and
     * "theme".
     */
    public static final class HardcodedChannel {
        @SerializedName("id")
        public long channelId;

        @SerializedName("theme")
        public JsonObject theme;

        private HardcodedChannel() {
        }
    }
}
