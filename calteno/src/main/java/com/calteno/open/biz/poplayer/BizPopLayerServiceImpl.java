/*
 * Takes type-9 pushed messages after the home screen is created, filters them by a remote switch,
 * a user flag and stored display records, then fetches the broadcast detail over RPC and shows it
 * as a home-page bottom banner through the popup service. Each fetch runs as a DetailRequestTask:
 * its success consumer calls handleDetailForBroadcast and its error consumer calls
 * scheduleDetailRetry. Those calls share retryRunnable, disposable and retryCount, which
 * cancelPendingRequests resets before every new request. The class also tracks the home page's
 * channel and tab ids from EventBus events. It decides whether a popup may show from open dialogs,
 * the soft keyboard and the activity's lifecycle state. The EventBus handlers only fire after init
 * has registered the instance.
 */
package com.calteno.open.biz.poplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.r.poplayer.utils.AguaUtil;
import com.google.auto.service.AutoService;
import com.calteno.open.base.service.popup.IPopupService;
import com.calteno.open.base.service.popup.PopRequest;
import com.calteno.open.base.service.popup.PopupStateListener;
import com.calteno.open.biz.poplayer.agua.PopLayerAguaConfig;
import com.calteno.open.database.table.PopLayerRecordTable;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.service.module.event.home.DialogEvent;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.messenger.IMessageListener;
import com.calteno.open.service.module.services.messenger.IMessengerService;
import com.calteno.open.service.module.services.network.INetworkConnectStateService;
import com.calteno.open.service.module.services.poplayer.IBizPopLayerService;
import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ActivityRef;
import unnamed.ActivityUtil;
import unnamed.ChannelSwitchEvent;
import unnamed.ChannelTabState;
import unnamed.ConfigItem2;
import unnamed.FlagStore;
import unnamed.FoldScreenHelper2;
import unnamed.JsonUtils;
import io.reactivex.rxjava3.core.Observable;
import unnamed.PopLayerConfig2;
import unnamed.PopLayerKeyUtil;
import unnamed.PopLayerLog2;
import unnamed.PopLayerRecordCache;
import unnamed.PopLayerTvStrongTips;
import unnamed.PopLayerViewFactory;
import unnamed.PopLayerViewFactory2;
import unnamed.PopupParams;
import unnamed.PushMessage;
import unnamed.RpcObservable;
import unnamed.RxSchedulers;
import unnamed.ServiceManager2;
import unnamed.ThreadManager;
import unnamed.TopActivityTracker;
import unnamed.CollectionUtils3;

/**
 * AutoService writes a service-loader entry naming this class as the IBizPopLayerService
 * implementation.
 */
@AutoService(IBizPopLayerService.class)
public class BizPopLayerServiceImpl implements
        IBizPopLayerService,
        IMessageListener {

    public static final String LOG_TAG = "BizPopLayerServiceImpl";

    /**
     * Stays -1 until a ChannelTabState or ChannelSwitchEvent arrives; getHomePageCurrentChannelId
     * returns it as is.
     */
    public long homePageChannelId = -1L;

    /**
     * Stays -1 until a ChannelTabState arrives; channel switch events leave it unchanged.
     */
    public long homePageTabId = -1L;

    /**
     * Counts retries scheduled while the network is up for the current message;
     * cancelPendingRequests sets it back to 0, so each new message gets the full retry budget.
     */
    public int retryCount;

    /**
     * Style types, compared as strings, for which the popup state listener hides and re-shows
     * dialogs; Arrays.asList gives a fixed-size list, so adding or removing throws.
     */
    public static final List<String> ALLOWED_BIZ_TYPES = Arrays.asList(
            "2",
            "4"
            );

    /**
     * The task for the message now being fetched, posted again for each retry; scheduleDetailRetry
     * does nothing while it is null, so clearing it ends the retry chain.
     */
    @Nullable
    public Runnable retryRunnable;

    /**
     * Subscription from the latest run of the task; disposing it drops a result still in flight so
     * a replaced message's detail is not shown.
     */
    @Nullable
    public Disposable disposable;

    //全局变量，处理当前展示和最新展示的消息
    @Nullable
    public PopRequest popRequest;

    public static List<String> getAllowedBizTypes() {
        return ALLOWED_BIZ_TYPES;
    }

    @Override
    @WorkerThread
    public void init() {
        // The record cache is initialised before any listener that reads it is registered.
        PopLayerRecordCache.getInstance().init();
        IMessengerService messengerService = ServiceManager.Companion.getService(IMessengerService.class);
        if (messengerService != null) {
            messengerService.registerMessageReceivedListenerNoCache(15,
                    PopLayerTvStrongTips.getInstance());
        }
        // The check lets init run more than once, since EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void insertRecordIntoDatabase(@NonNull String bizType, @NonNull String customId, int displayCount) {
        String key = PopLayerKeyUtil.buildKey(bizType, customId);
        if (PopLayerRecordCache.getInstance().getRecord(key) == null) {
            PopLayerRecordCache.getInstance().saveRecord(
                    PopLayerKeyUtil.createRecord(bizType, customId, displayCount));
        } else {
            PopLayerLog2.logDebug(LOG_TAG, "insertRecordIntoDatabase: record already exists. key=" + key);
        }
    }

    @Subscribe
    public void onHomeCreated(ActivityRef activityRef) {
        // Registration of the type-9 listener is posted 500 ms after the home screen event, on
        // ThreadManager queue 2.
        ThreadManager.postToDelayed(2, this::registerMessageListener, 500L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("DefaultLocale")
    public void onHomeTabSwitch(ChannelTabState state) {
        // Tab and channel are stored together from the same event, so the two getters stay
        // consistent after a tab switch.
        homePageTabId = state.tabId;
        homePageChannelId = state.channelId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialogStateChanged(DialogEvent event) {
        // Only state 1 tells the popup service to resume the page; any other state is ignored.
        if (event.getState() == 1) {
            ServiceManager2.getService(IPopupService.class).resumePage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChannelSwitch(ChannelSwitchEvent event) {
        // Only the channel changes here; homePageTabId keeps its last value.
        homePageChannelId = event.channelId;
    }

    private void registerMessageListener() {
        // Unlike init, this uses getServiceOrProxy and makes no null check before registering.
        ServiceManager.Companion.getServiceOrProxy(IMessengerService.class)
                .registerMessageReceivedListener(9, this);
    }

    @MainThread
    @Override
    public void onMessageReceived(@Nullable PushMessage message) {
        // Null messages and any biz type other than 9 stop here before any logging or filtering.
        if (message == null || message.bizType != 9) {
            return;
        }
        PopLayerLog2.logDebug("global_broadcast_push", "didReceiveNewVersion: "
                + message.toString());
        handleBizMessage(message);
    }

    /**
     * Filters run in a fixed order: remote switch, user setting, then stored record. A detail is
     * requested only when findPopLayerRecord finds no record under the banner key or the
     * notification-click key. A record with displayTimeTs above 0 means the banner was shown; any
     * other record means the related push was viewed.
     */
    public final void handleBizMessage(@NonNull PushMessage message) {
        if (!PopLayerAguaConfig.getInstance().isHomePageToastBannerEnabled()) {
            PopLayerLog2.logDebug("global_broadcast_push",
                    "is filtered because agua setting is disabled: " + message.bizId);
            return;
        }
        if (FlagStore.getBoolean("toc_disable_home_page_toast_banner", false)) {
            PopLayerLog2.logDebug("global_broadcast_push",
                    "is filtered because user setting is disabled: " + message.bizId);
            return;
        }
        PopLayerRecordTable record = findPopLayerRecord(message);
        if (record == null) {
            requestDetailForMessage(message);
        } else if (record.displayTimeTs > 0) {
            PopLayerLog2.logDebug("global_broadcast_push",
                    "is filtered because has displayed: " + message.bizId);
        } else {
            PopLayerLog2.logDebug("global_broadcast_push",
                    "is filtered because associated push has been viewed: " + message.bizId);
        }
    }

    public final void requestDetailForMessage(@NonNull PushMessage message) {
        String msgId = message.msgId;
        String bizId = message.bizId;
        // The unique id becomes the association id of the banner; it is an empty string when the
        // payload has none.
        String uniqueId = getUniqueId(message);
        if (TextUtils.isEmpty(bizId)) {
            PopLayerLog2.logDebug("global_broadcast_push",
                    "requestGlobalBroadcastDetail: Broadcast id is null.");
            return;
        }

        // Cancelling first leaves at most one message in flight: the old task can no longer be
        // retried and its subscription can no longer deliver.
        cancelPendingRequests();
        // The field is set before posting so that retries from the error consumer re-post this
        // same task.
        retryRunnable = new DetailRequestTask(this,bizId,msgId,uniqueId);
        PopLayerKeyUtil.postRequest(message, retryRunnable);
    }


    /**
     * Removes the queued task, disposes the live subscription and resets the retry count; each
     * step is skipped when there is nothing to cancel.
     */
    public final void cancelPendingRequests() {
        if (retryRunnable != null) {
            ThreadManager.cancelTask(retryRunnable);
            retryRunnable = null;
        }
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
            disposable = null;
        }
        retryCount = 0;
    }

    /**
     * Called from DetailErrorConsumer after a failed fetch. The delay is the configured interval
     * times 1000, so an interval of 3 gives 3000 ms. Online with a max count of 2: the first
     * failure moves retryCount from 0 to 1 and posts, the second moves it to 2 and posts, the
     * third finds 2 not below 2 and stops. Offline, the task is posted again without touching
     * retryCount, so offline retries do not use up the budget.
     */
    public final void scheduleDetailRetry(@Nullable String broadcastId) {
        if (retryRunnable == null) {
            return;
        }

        long delayMillis = PopLayerAguaConfig.getInstance()
                .getToastBannerRetryIntervalSeconds() * 1000;

        if (isNetworkConnected()) {
            int retryMaxCount = PopLayerAguaConfig.getInstance().getToastBannerRetryMaxCount();
            if (retryMaxCount > retryCount) {
                retryCount++;
                ThreadManager.postToDelayed(2, retryRunnable, delayMillis);
                PopLayerLog2.logDebug("global_broadcast_push",
                        "requestDetailRetryRunnable: broadcastId=" + broadcastId
                                + " delayMillis=" + delayMillis);
            } else {
                PopLayerLog2.logDebug("global_broadcast_push",
                        "requestDetailRetryRunnable: broadcastId=" + broadcastId
                                + " retryCount=" + retryCount);
            }
        } else {
            ThreadManager.postToDelayed(2, retryRunnable, delayMillis);
            PopLayerLog2.logDebug("global_broadcast_push",
                    "requestDetailRetryRunnable: broadcastId=" + broadcastId + ", network is not available.");
        }
    }

    /**
     * Returns false both when the network service is missing and when it reports no connection.
     */
    public final boolean isNetworkConnected() {
        INetworkConnectStateService networkService =
                ServiceManager.Companion.getService(INetworkConnectStateService.class);
        Boolean connected;
        if (networkService != null) {
            connected = networkService.isConnected();
        } else {
            connected = null;
        }
        return connected != null && connected;
    }

    /**
     * Builds a GET request with a URL-encoded broadcastId query parameter. The call runs on a
     * new-thread scheduler, and the response data is parsed into a FeedsDetail. doOnError only
     * logs, so the error still reaches the subscriber. The caller picks the thread it observes on;
     * DetailRequestTask uses the main thread.
     */
    public final Observable<FeedsDetail> fetchBroadcastDetail(
            @NonNull String broadcastId
    ) {
        RpcRequest request = RpcRequest.newBuilder()
                .setVersion("1.0.0")
                .setApiName("emas.feed.article.server.getBroadcastArticle")
                .setContentType(ContentType.URL_ENCODE)
                .setMethod(Method.GET)
                .addHttpQueryParameter("broadcastId", broadcastId)
                .build();

        return new RpcObservable(request)
                .subscribeOn(RxSchedulers.getNewThread())
                .map(new Function<CommonCallback.Response, FeedsDetail>() {
                    @Override
                    public FeedsDetail apply(CommonCallback.Response response) throws Throwable {
                        PopLayerLog2.logDebug("global_broadcast_push",
                                "didRequestBroadcastPushData: " + broadcastId + " "
                                + response.getOriginal());
                        // In RxJava 3 a null from map becomes an error, so a parse that yields
                        // null takes the retry path instead of the success path.
                        return JsonUtils.parseObject(response.getData(), FeedsDetail.class);
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Throwable {
                        PopLayerLog2.logInfo("global_broadcast_push",
                                "failedRequestBroadcastPushData: " + broadcastId + " " + e);
                    }
                });
    }

    /**
     * Rejects in this order: switched-off detail, switched-off first sub-item, empty title,
     * missing popup config. Each rejection is logged, and the last two are logged through
     * logMessage with true.
     */
    public final boolean isDetailValid(@NonNull FeedsDetail detail) {
        if (detail.onOff == 0) {
            PopLayerLog2.logDebug("global_broadcast_push",
                    "is filtered because out of time: " + detail.id);
            return false;
        }
        FeedsDetail article;
        // Only the first sub-item is checked; later sub-items never cause a rejection.
        if (!CollectionUtils3.isEmpty(detail.subItems)) {
            article = detail.subItems.get(0);
        } else {
            article = null;
        }
        if (article != null && article.onOff == 0) {
            PopLayerLog2.logDebug("global_broadcast_push",
                    "is filtered because article is offline: " + detail.id);
            return false;
        }
        if (TextUtils.isEmpty(detail.title)) {
            PopLayerLog2.logMessage("global_broadcast_push",
                    "is filtered because title is empty: " + detail.id, true);
            return false;
        }
        if (detail.popLayerUri == null) {
            PopLayerLog2.logMessage("global_broadcast_push",
                    "is filtered because popLayer uri is null: " + detail.id, true);
            return false;
        }
        return true;
    }

    public final void handleDetailForBroadcast(@NonNull String msgId, @NonNull String broadcastId,
                                               @NonNull String associationId, @NonNull FeedsDetail detail) {
        if (!isDetailValid(detail)) {
            return;
        }
        // The banner record is looked up again because one may have been written while the request
        // and its retries were pending.
        String key = PopLayerKeyUtil.buildKey("home_page_bottom_banner", broadcastId);
        PopLayerRecordTable record = PopLayerRecordCache.getInstance().getRecord(key);
        if (record == null) {
            ConfigItem2 configItem = detail.popLayerUri;
            if (configItem != null) {
                try {
                    PopLayerConfig2 extra;
                    // A payload is created when missing so the business data below always has a
                    // holder.
                    if (configItem.getPayload() == null) {
                        extra = new PopLayerConfig2();
                    } else {
                        extra = configItem.getPayload();
                    }
                    // The message id, the full detail JSON and the association id go into the
                    // popup payload's business data, which the banner view reads.
                    JSONObject extraData = new JSONObject();
                    extraData.put("messenger_msg_id", msgId);
                    extraData.put("broadcast_detail", JsonUtils.toJson(detail));
                    extraData.put("push_association_id", associationId);
                    extra.setBusinessData(extraData);
                    configItem.setPayload(extra);
                } catch (Exception e) {
                    // 附加数据失败时仍然展示浮层
                }
                IPopupService popupService = ServiceManager2.getService(IPopupService.class);
                // The banner still on screen is marked "all" and removed so the new banner
                // replaces it rather than stacking.
                if (popRequest != null) {
                    popRequest.setStatus("all");
                    popupService.removePoplayer(popRequest);
                }
                // popRequest is replaced only when the config has a biz type.
                if (configItem.getBizType() != null) {
                    popRequest = new PopRequest(configItem.getBizType(), configItem.getId(), "showing");
                }
                PopupParams params = new PopupParams();
                List<ConfigItem2> configItems = new ArrayList<>();
                configItems.add(configItem);
                // Read after the payload was set, so the close model comes from the payload that
                // now carries the business data.
                PopLayerConfig2.CloseModel showConfig = configItem.getPayload() != null
                        ? configItem.getPayload().getCloseModel() : null;
                // The default applies only when a close model exists and leaves it unset: the
                // banner closes itself after 8000 ms.
                if (showConfig != null && showConfig.getCountDownMillis() == null) {
                    showConfig.setCountDownMillis(8000);
                }
                // The top activity is passed in a weak reference, so the popup parameters do not
                // keep it from being collected.
                params.setActivity(new WeakReference<>(TopActivityTracker.getCurrentActivity()));
                params.setConfigItems(configItems);
                popupService.popup(params);
                PopLayerLog2.logDebug("global_broadcast_push", "popup now: " + broadcastId);
            } else {
                PopLayerLog2.logDebug("global_broadcast_push",
                        "handleGlobalBroadcastDetails: convert to poplayer config failed. broadcastId=" + broadcastId
                                + " detail=" + JsonUtils.toJson(detail));
            }
        } else if (record.displayTimeTs > 0L) {
            PopLayerLog2.logDebug("global_broadcast_push",
                    "is filtered because has displayed: " + broadcastId);
        } else {
            PopLayerLog2.logDebug("global_broadcast_push",
                    "is filtered because associated push has been viewed: " + broadcastId);
        }
    }

    /**
     * 查找消息对应的 popLayer 展示记录
     *
     * @param message 消息
     * @return 展示记录
     */
    @Nullable
    public static PopLayerRecordTable findPopLayerRecord(@NonNull PushMessage message) {
        String key = PopLayerKeyUtil.buildKey("home_page_bottom_banner", message.bizId);
        PopLayerRecordTable record = PopLayerRecordCache.getInstance().getRecord(key);

        if (record == null && !TextUtils.isEmpty(message.bizPayload)) {
            String uniqueId = getUniqueId(message);
            if (!TextUtils.isEmpty(uniqueId)) {
                key = PopLayerKeyUtil.buildKey("global_broadcast_push_notify_clicked", uniqueId);
                record = PopLayerRecordCache.getInstance().getRecord(key);
            }
        }
        return record;
    }

    /**
     * Parses the payload JSON into a map and reads "uniqueId". Returns an empty string when the
     * payload is empty, the map is null or the key is absent, so callers never see null.
     */
    @NonNull
    public static String getUniqueId(@NonNull PushMessage message) {
        String uniqueId = "";
        if (!TextUtils.isEmpty(message.bizPayload)) {
            Map<String, Object> payload = JsonUtils.toMap(message.bizPayload);
            if (payload != null) {
                uniqueId = (String) payload.get("uniqueId");
                if (uniqueId == null) {
                    uniqueId = "";
                }
            }
        }
        return uniqueId;
    }

    //是否拦截由输入法触发的浮层
    @Override
    public boolean interceptByIme(@NonNull View view) {
        // The keyboard check runs on the view's parent, not on the view itself.
        return watchImeVisibility(((View) view.getParent()));
    }

    /**
     * Returns whether the soft keyboard is showing. When it is, it installs an insets listener
     * that resumes the popup page once the keyboard hides, then removes itself, so it fires once.
     * The listener replaces any insets listener already set on that view.
     */
    public static boolean  watchImeVisibility(@NonNull View view) {
        boolean watching = FoldScreenHelper2.isKeyboardShowing(view);
        if (watching) {
            ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
                boolean imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime());
                if (!imeVisible) {
                    ServiceManager2.getService(IPopupService.class).resumePage();
                    ViewCompat.setOnApplyWindowInsetsListener(view, null);
                }
                // Insets are returned unchanged, so this listener only watches and does not
                // consume them.
                return insets;
            });
        }
        return watching;
    }


    @Override
    public long getHomePageCurrentChannelId() {
        return homePageChannelId;
    }

    @Override
    public long getHomePageCurrentTabId() {
        return homePageTabId;
    }

    @Override
    public boolean shouldShow(View childView) {
            // A popup may show only when no fragment dialog is showing and the activity counts as
            // resumed under isActivityResumed.
            return !isDialogShowing(childView) && isActivityResumed(childView.getContext());
    }

    /** 根据浮层的展示状态隐藏或显示 dialog*/
    @Override
    public PopupStateListener createPopupStateListener4DialogShowAndHide(@NonNull DialogFragment[] weakReferences) {
        // Acts only when the popup's style type, via toString, is in ALLOWED_BIZ_TYPES, so style 2
        // becomes "2" and matches. Each given dialog is hidden when the popup shows and shown
        // again when it goes away. Null entries and fragments without a dialog are skipped, as is
        // an empty array.
        return new PopupStateListener() {

            @Override
            public void onDisplayStateChanged(boolean isShow, @NonNull View rootView, @Nullable ConfigItem2 configItem) {
                if (configItem != null && configItem.getStyleType() != null && weakReferences.length != 0) {
                    //仅对指定样式类型生效
                    if (!getAllowedBizTypes().contains(configItem.getStyleType().toString())) {
                        return;
                    }
                    for (DialogFragment dialogFragment : weakReferences) {
                        if (dialogFragment != null && dialogFragment.getDialog() != null) {
                            Dialog dialog = dialogFragment.getDialog();
                            if (isShow) {
                                dialog.hide();
                                PopLayerLog2.logDebug("BootPopup","dialog.hide();");
                            } else {
                                dialog.show();
                                PopLayerLog2.logDebug("BootPopup","dialog.show();");
                            }
                        }
                    }
                }
            }
        };
    }

    /*是否有 dialog 正在展示*/
    public final boolean isDialogShowing(View rootView) {

        // Only dialogs owned by added DialogFragments count; a plain Dialog, or a context that is
        // not an Activity, gives false.
        if (rootView.getContext() instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity)rootView.getContext();
            List<Fragment> list = activity.getSupportFragmentManager().getFragments();
            for (Fragment fragment : list) {
                if (fragment instanceof DialogFragment) {
                    DialogFragment dialogFragment = ((DialogFragment) fragment);
                    if (fragment.isAdded()) {
                        Dialog dialog = dialogFragment.getDialog();
                        if (dialog != null && dialog.isShowing()) {
                            return true;
                        }
                    }
                }
            }
        } else if (rootView.getContext() instanceof Activity) {
            // The framework FragmentManager has getFragments only from API 26, so older versions
            // report no dialog for plain activities.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                List<android.app.Fragment> list = ((Activity)rootView.getContext()).getFragmentManager().getFragments();
                if (list != null) {
                    for (android.app.Fragment fragment : list) {
                        if (fragment instanceof android.app.DialogFragment) {
                            android.app.DialogFragment dialogFragment = ((android.app.DialogFragment) fragment);
                            if (fragment.isAdded()) {
                                Dialog dialog = dialogFragment.getDialog();
                                if (dialog != null && dialog.isShowing()) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**lifecycle is resumed**/
    public static boolean isActivityResumed(Context context) {
        // A context that does not resolve to a LifecycleOwner returns true, so the popup is not
        // blocked. With the restrict switch on only RESUMED passes; otherwise STARTED also passes,
        // which admits an activity that is visible but not in the foreground.
        Object activity = ActivityUtil.getActivity(context);
        if (!(activity instanceof LifecycleOwner)) return true;
        Lifecycle.State staus = ((LifecycleOwner)activity).getLifecycle().getCurrentState();
        if (AguaUtil.Companion.getInstance().restrictActivityResumed()) {
            return staus == Lifecycle.State.RESUMED;
        } else {
            return staus == Lifecycle.State.RESUMED || staus == Lifecycle.State.STARTED;
        }
    }

        @Override
        @NonNull
        public Map<String, Object> getViewFactoryEntities() {
            // A new map is built on each call, so callers may change it without affecting later
            // calls.
            Map<String ,Object> entities = new HashMap<>();
            entities.put(String.valueOf(3),
                                PopLayerViewFactory.getInstance());
            entities.put(String.valueOf(5),
                                PopLayerViewFactory2.getInstance());
            return entities;
        }
    }
