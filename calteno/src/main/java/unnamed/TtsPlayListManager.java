/*
 * Singleton that builds text-to-speech play lists for feed items and forwards audio player state
 * to a per-scene channel processor. A voice click first picks the processor for the scene and
 * gives it the clicked item alone, then an RPC fetches related items. The response is parsed into
 * FeedItems on a new thread and handed back on the main thread, then turned into PlayItemModels by
 * the processor and pushed to the audio business service. The manager registers itself as a state
 * listener when created and passes state and error callbacks on to the current processor, whose
 * type also picks the log tag.
 */
package unnamed;


import io.reactivex.rxjava3.core.Observable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feedsimpl.service.voice.handler.IChannelAudioProcess;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.audio.IAudioBizService;
import com.calteno.open.service.module.services.audio.IAudioPlayStateListener;
import com.calteno.open.service.module.services.audio.PlayItemModel;
import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.util.ReflectUtil;

import org.json.JSONArray;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class TtsPlayListManager implements IAudioPlayStateListener {
    @Nullable
    public IChannelAudioProcess audioProcess;

    /**
     * Time in milliseconds of the last event sendEvent delivered, used to drop events less than
     * one second apart.
     */
    public long lastEventTime;

    @Nullable
    public Disposable subscription;

    /**
     * The holder class is loaded only on first access, so the single instance and its listener
     * registration are created on the first getInstance call.
     */
    public static class SingletonHolder{
        public static final TtsPlayListManager INSTANCE = new TtsPlayListManager();

        private SingletonHolder() {}

        public static TtsPlayListManager getInstance() {
            return INSTANCE;
        }
    }

    @NonNull
    public static final TtsPlayListManager getInstance() {
        return TtsPlayListManager.SingletonHolder.getInstance();
    }

    private TtsPlayListManager() {
        registerListener();
    }

    /**
     * A new processor is made only when none exists or its scene differs, so repeated clicks in
     * one scene keep its state; scene "201" gets ChannelAudioProcessor and every other scene
     * ChannelAudioProcessor2.
     */
    public final void updateProcess(@NonNull String bizScene, @NonNull ClickReadData clickData) {
        IChannelAudioProcess process = audioProcess;

        if (process == null || !TextUtils.equals(process.getBizScene(), bizScene)) {
            if (TextUtils.equals(bizScene, "201")) {
                audioProcess = new ChannelAudioProcessor();
            } else {
                audioProcess = new ChannelAudioProcessor2();
            }
        }
    }

    private void handlePlayList(@NonNull ClickReadData data, List<FeedItem> list) {
        handlePlayListCallback(list, data);
    }

    private void handleError(Throwable throwable) {
        final ResponseError error = ChannelApiImpl.toErrorResult(throwable);
        TrackerLogger2.error("audio", getLogTag())
                .code(error.getCode()).message(error.getMessage()).commit();
    }

    /**
     * Compares each item with every later one by id and logs only the first later match before
     * moving on; for three items sharing one id it logs pairs (0,1) and (1,2), and nothing for
     * index 2.
     */
    public void checkDuplicates(@NonNull List<FeedItem> list) {
        for (int i = 0; i < list.size(); i++) {
            final FeedItem left = list.get(i);
            for (int j = i + 1; j < list.size(); j++) {
                final FeedItem right = list.get(j);
                if (StringUtils5.isEqual(left.getId(), right.getId())) {
                    String msg = "duplicate article in play list, id:" + left.getId()
                            + ", " + left.getTitle() + ", index:" + i+ "," + j;
                    TrackerLogger2.warn("audio", getLogTag()).message(msg).commit();
                    break;
                }
            }
        }
    }

    @NonNull
    public final Observable<List<FeedItem>> requestPlayList(@NonNull ClickReadData data) {
        // Without an item id no request is made and subscribers receive one empty list.
        if (StringUtils5.isEmpty(data.itemId)) {
            return Observable.just(Collections.<FeedItem>emptyList());
        }

        final Map<String, String> map = new HashMap<>();
        map.put("channelId", String.valueOf(data.channelId));
        map.put("recoid", data.recoId);
        map.put("tab", String.valueOf(data.tab));
        map.put("wm_id", data.wmId);
        map.put("transfer_info", data.transferInfo);
        map.put("local_adcode", data.localAdcode);
        map.put("related_item_id", data.itemId);
        map.put("related_card_id", data.relatedCardId);
        map.put("tts_v","1");

        final RpcRequest request = RpcRequest.newBuilder()
                .setVersion("1.0.0")
                .setApiName("emas.feed.iflow.server.getTTSItems")
                .setContentType(ContentType.URL_ENCODE)
                .setMethod(Method.GET)
                .setData(ReflectUtil.convertMapToDataStr(map))
                .build();
        // Each element of the response's data array becomes a FeedItem; a missing or unparsable
        // array yields an empty list, and duplicates are only logged, not removed.
        return new RpcObservable(request).map(new Function<CommonCallback.Response, List<FeedItem>>() {
            @Override
            public List<FeedItem> apply(CommonCallback.Response res) throws Throwable {
                List<FeedItem> list = new ArrayList<>();

                JSONArray array = JsonUtils2.parseJsonArray(res.getData());
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        FeedItem model = FeedItem.fromJson(array.optJSONObject(i));
                        list.add(model);
                    }
                }
                checkDuplicates(list);
                return list;
            }
        }).subscribeOn(RxSchedulers.getNewThread()).observeOn(AndroidSchedulers.mainThread());
    }

    public final void handlePlayListCallback(List<FeedItem> list, @NonNull ClickReadData clickData) {
        // Stops when the list is empty or no processor has been chosen, so the service's play list
        // is left as it was.
        if (CollectionUtils3.isCollectionEmpty(list) || audioProcess == null) {
            TrackerLogger2.debug("audio", getLogTag()).message("recommend play list is empty").commit();
            return;
        }

        List<PlayItemModel> playItemList = audioProcess.buildCurrentPlayItemList(list, clickData);

        TrackerLogger2.info("audio", getLogTag())
                .message("handle audio playList request callback, size:" + list.size()).commit();

        IAudioBizService audioBizService = ServiceManager.Companion.getService(IAudioBizService.class);
        if (audioBizService != null) {
            audioBizService.updatePlayList(playItemList);
        }
    }

    public final void loadPlayList(@NonNull ClickReadData data) {
        if (StringUtils5.isEmpty(data.itemId)) {
            return;
        }
        // Disposing the earlier subscription drops a response still in flight, so only the latest
        // click's list reaches handlePlayList.
        if (this.subscription != null && !this.subscription.isDisposed()) {
            this.subscription.dispose();
        }
        this.subscription = requestPlayList(data).subscribe(
                list -> handlePlayList(data, list),
                throwable -> handleError(throwable));
    }

    /**
     * Gives the processor a one-item list built from the click so playback can start before the
     * related list arrives; without a processor the item is dropped.
     */
    public final void handleClick(@NonNull ClickReadData data) {
        FeedItem item = ChannelItemConverter.toFeedItem(data);
        List<FeedItem> list = new ArrayList<>();
        list.add(item);
        IChannelAudioProcess process = audioProcess;
        if (process != null) {
            process.onAudioPlayListUpdate(list);
            TrackerLogger2.info("audio", getLogTag())
                    .message("handle click voice data callback itemId:" + data.itemId)
                    .commit();
        }
    }

    public void sendEvent(@NonNull String key, IObserver handler, @Nullable ClickReadData data) {
        if (data != null) {
            // Throttle: with lastEventTime 5000, a call at 5800 is dropped and one at 6000 is
            // sent; the time is recorded only when a handler receives the event.
            long now = System.currentTimeMillis();
            // Ignore events sent within one second of the last one
            if (now - lastEventTime < 1000) {
                return;
            }

            if (handler != null) {
                lastEventTime = now;
                // The bundle carries the click data and event key under event id 112 and is
                // recycled as soon as handleEvent returns.
                final RecyclableBundle bundle = RecyclableBundle.obtain();
                bundle.put(EventKeys.CLICK_READ_DATA, data);
                bundle.put(EventKeys.EVENT_KEY, key);
                handler.handleEvent(112, bundle, null);
                bundle.recycle();
            }
        }
    }

    @NonNull
    public String getLogTag() {
        // The log tag follows the current processor type, so it changes when updateProcess
        // switches scenes.
        if (audioProcess instanceof ChannelAudioProcessor) {
            return "iflow_tts_lianbo";
        }
        return "iflow_tts";
    }

    public final void registerListener() {
        // Registration is attempted only here, from the constructor; if the service is not yet
        // available the manager receives no state callbacks unless this is called again.
        IAudioBizService audioBizService = ServiceManager.Companion.getService(IAudioBizService.class);
        if (audioBizService != null) {
            audioBizService.registerStateListener(null, this);
        }
    }

    /**
     * Order matters: the processor must match the scene before it receives the click data, the
     * single-item list and later the fetched play list.
     */
    public void onVoiceClick(@NonNull String bizScene, @Nullable ClickReadData data) {
        if (data == null) {
            return;
        }
        updateProcess(bizScene, data);
        IChannelAudioProcess process = audioProcess;
        if (process != null) {
            process.updateClickReadData(data);
        }
        handleClick(data);
        loadPlayList(data);
    }

    /**
     * Errors are always logged, even when no processor exists to receive them.
     */
    @Override
    public void onErrorInfoChange(@Nullable String playItemId, int i, @Nullable String s) {
        TrackerLogger2.error("audio", getLogTag())
                .message("onErrorCallback playItemId:" + playItemId + " code:" + i + " msg:" + s).commit();

        IChannelAudioProcess process = audioProcess;
        if (process != null) {
            process.onError(playItemId, i, s);
        }
    }

    @Override
    public void onPlayTitleChange(String s, String s1) {
        IAudioPlayStateListener.super.onPlayTitleChange(s, s1);
    }

    @Override
    public void onProcessChanged(String s, long l, long l1) {
        IAudioPlayStateListener.super.onProcessChanged(s, l, l1);
    }

    @Override
    public void onSeekComplete(String s) {
        IAudioPlayStateListener.super.onSeekComplete(s);
    }

    /**
     * State changes go only to the current processor; before any voice click they are ignored.
     */
    @Override
    public void onStateChanged(String s, int i) {
        IChannelAudioProcess process = audioProcess;
        if (process != null) {
            process.onStateChanged(s, i);
        }
    }
}
