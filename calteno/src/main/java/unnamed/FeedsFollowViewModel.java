/*
 * Tracks the follow state of the media author shown on a feeds detail page and reports follow and
 * media clicks. bindDetail registers this object with the default EventBus and publishes the
 * author through authorEvent. toggleFollow reports the click and asks ISubscribeService to flip
 * the follow state, but this class changes followState only when a SubscribeGroup event names the
 * same author. unregister releases the EventBus registration. Each method first offers its
 * arguments to the static $ipChange dispatcher and returns after that dispatch when the dispatcher
 * supports the method's key.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.mvvm.livedata.SingleLiveEvent;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.feeds.detail.stat.FeedsDetailStat;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.subscribe.ISubscribeService;
import com.calteno.open.service.module.services.subscribe.SubscribeInfo;
import com.calteno.open.service.module.services.subscribe.SubscribeRequestParams;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class FeedsFollowViewModel {
    private static transient IpChange $ipChange;

    public static final String LOG_TAG = "n35";

    /**
     * Author from the last bindDetail; it is null until then, and onSubscribeStateChangedEvent
     * ignores events while it is null.
     */
    @Nullable
    public WeMediaAuthor author;

    /**
     * Tracking context handed as is to FeedsDetailTracker; it stays null unless setStat is called.
     */
    @Nullable
    public FeedsDetailStat stat;

    /**
     * Reports first, so the tracked result is the state before the toggle. The request asks for
     * the opposite of the author's current isFollowed and leaves the local author unchanged. When
     * no subscribe service is found, only the report happens.
     */
    @SuppressLint("AutoDispose")
    public void toggleFollow(@NonNull WeMediaAuthor author) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "40678")) {
            ipChange.ipc$dispatch("40678", new Object[] { this, author });
            return;
        }
        reportFollowClick(author);
        ISubscribeService subscribeService = ServiceManager.INSTANCE.getService(ISubscribeService.class);
        if (subscribeService != null) {
            SubscribeRequestParams params = new SubscribeRequestParams();
            params.weMediaId = author.wmId;
            params.weMediaName = author.name;
            params.weMediaType = String.valueOf(author.wmType);
            params.isFollowed = !author.isFollowed;
            // Results are observed on the main thread. The success callback does no work of its
            // own, since this class updates followState only in onSubscribeStateChangedEvent; a
            // failure shows a follow-failed toast.
            subscribeService.updateMediaFollowStatus("", params).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribeInfo -> {
                    IpChange ipChange1 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange1, "40692")) {
                        ipChange1.ipc$dispatch("40692", new Object[] { subscribeInfo });
                    }
                }, throwable -> {
                    IpChange ipChange1 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange1, "40696")) {
                        ipChange1.ipc$dispatch("40696", new Object[] { throwable });
                        return;
                    }
                    ToastManager.getInstance().showText(ResHelper.getString3(FeedsStrings.follow_toast_fail), 0);
                });
        }
    }

    /**
     * One-shot event carrying the author set by bindDetail.
     */
    @NonNull
    public final SingleLiveEvent<WeMediaAuthor> authorEvent = new SingleLiveEvent();

    /**
     * Latest follow state of the bound author; this class writes it only in
     * onSubscribeStateChangedEvent.
     */
    @NonNull
    public final MutableLiveData<Boolean> followState = new MutableLiveData();

    @NonNull
    public MutableLiveData<Boolean> getFollowState() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "40683")) {
            return (MutableLiveData)ipChange.ipc$dispatch("40683", new Object[] { this });
        }
        return this.followState;
    }

    @NonNull
    public SingleLiveEvent<WeMediaAuthor> getAuthorEvent() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "40687")) {
            return (SingleLiveEvent)ipChange.ipc$dispatch("40687", new Object[] { this });
        }
        return this.authorEvent;
    }

    /**
     * Checks registration first, so calling it twice, or before bindDetail, does nothing.
     */
    public void unregister() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "40702")) {
            ipChange.ipc$dispatch("40702", new Object[] { this });
            return;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The registration check lets bindDetail run repeatedly without registering twice. Each call
     * replaces the author and emits it again through authorEvent, even when relatedWmAuthor is
     * null.
     */
    public void bindDetail(@NonNull FeedsDetail detail) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "40711")) {
            ipChange.ipc$dispatch("40711", new Object[] { this, detail });
            return;
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.author = detail.relatedWmAuthor;
        this.authorEvent.setValue(this.author);
    }

    public void setStat(@Nullable FeedsDetailStat stat) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "40716")) {
            ipChange.ipc$dispatch("40716", new Object[] { this, stat });
            return;
        }
        this.stat = stat;
    }

    /**
     * result is "1" when the author is followed at click time and "0" otherwise. For example, a
     * click meant to unfollow reports "1", because toggleFollow calls this before any state
     * change.
     */
    public final void reportFollowClick(@NonNull WeMediaAuthor author) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "40722")) {
            ipChange.ipc$dispatch("40722", new Object[] { this, author });
            return;
        }
        Map<String, String> hashMap = new HashMap(4);
        hashMap.put("media_id", author.wmId);
        hashMap.put("media_name", String.valueOf(author.name));
        hashMap.put("media_type", String.valueOf(author.wmType));
        if (author.isFollowed) {
            hashMap.put("result", "1");
        } else {
            hashMap.put("result", "0");
        }
        FeedsDetailTracker.trackTopClick(this.stat, "follow_btn", hashMap);
    }

    /**
     * Sends the same author fields as the follow report, without a result, under the "media_btn"
     * name.
     */
    public void reportMediaClick(@NonNull WeMediaAuthor author) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "40728")) {
            ipChange.ipc$dispatch("40728", new Object[] { this, author });
            return;
        }
        Map<String, String> hashMap = new HashMap(4);
        hashMap.put("media_id", author.wmId);
        hashMap.put("media_name", String.valueOf(author.name));
        hashMap.put("media_type", String.valueOf(author.wmType));
        FeedsDetailTracker.trackTopClick(this.stat, "media_btn", hashMap);
    }
    /**
     * Runs on the main thread for each posted SubscribeGroup. It takes the first non-null entry
     * whose weMediaId equals the bound author's wmId, copies its isFollowed into the author and
     * posts that value to followState. A null group or author, an empty list or no match changes
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeStateChangedEvent(SubscribeGroup group) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "40705")) {
            ipChange.ipc$dispatch("40705", new Object[] { this, group });
            return;
        }
        if ((group != null) && (this.author != null)) {
            Logger4.log(LOG_TAG, "onSubscribeStateChangedEvent");
            if (!CollectionUtils3.isCollectionEmpty(group.subscribeInfos)) {
                Iterator localIterator = group.subscribeInfos.iterator();
                SubscribeInfo info;
                // The do-while skips null and non-matching entries and returns once the iterator
                // is exhausted. Only the first match is applied; later entries for the same author
                // are ignored.
                do
                {
                    if (!localIterator.hasNext()) {
                        return;
                    }
                    info = (SubscribeInfo)localIterator.next();
                } while ((info == null) || (!TextUtils.equals(info.weMediaId, this.author.wmId)));
                this.author.isFollowed = info.isFollowed;
                this.followState.setValue(Boolean.valueOf(this.author.isFollowed));
            }
        }
    }

}
