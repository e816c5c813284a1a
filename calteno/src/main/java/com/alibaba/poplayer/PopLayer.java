/*
 * Stand-in for Alibaba's PopLayer library (not served by any registry), written from its callers in this module.
 * It lives in the module because it listens to the app through androidx's LocalBroadcastManager.
 */
package com.alibaba.poplayer;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.poplayer.factory.view.base.PopLayerBaseView;
import com.alibaba.poplayer.layermanager.ILayerMgrAdapter;
import com.alibaba.poplayer.layermanager.LayerManager;
import com.alibaba.poplayer.layermanager.PopRequest;
import com.alibaba.poplayer.norm.IConfigAdapter;
import com.alibaba.poplayer.norm.IFaceAdapter;
import com.alibaba.poplayer.norm.ILogAdapter;
import com.alibaba.poplayer.norm.IPopLayerViewFactoryAdapter;
import com.alibaba.poplayer.norm.ITriggerAdapter;
import com.alibaba.poplayer.trigger.BaseConfigItem;
import com.alibaba.poplayer.trigger.CommonConfigRule;
import com.alibaba.poplayer.trigger.Event;
import com.alibaba.poplayer.trigger.HuDongPopRequest;
import com.alibaba.poplayer.trigger.page.PageTriggerService;
import com.alibaba.poplayer.trigger.page.adapter.PageConfigInfoManager;
import com.alibaba.poplayer.utils.PopLayerLog;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the configured pop-up layers. On each page switch that the app broadcasts
 * ({@link #ACTION_FRAGMENT_SWITCH}), the configs whose uri names the page, whose param rule the page's params
 * meet, whose time window holds the current time and that have not been shown their number of times are made
 * into requests: the view factory makes each one's view, which is laid over the activity's content and
 * initialised; the view displays itself. Closing a view, or {@link #removeRequest}, takes it off again.
 */
public class PopLayer<T extends BaseConfigItem> {
    public static final String ACTION_FRAGMENT_SWITCH = "com.alibaba.poplayer.PopLayer.action.FRAGMENT_SWITCH";
    public static final String ACTION_POP = "com.alibaba.poplayer.PopLayer.action.POP";
    public static final String KEY_CONFIG_IDS = "poplayer_config";

    private static PopLayer<?> sReference;

    private final IFaceAdapter mFaceAdapter;
    private final IConfigAdapter mConfigAdapter;
    private final IConfigAdapter[] mOtherConfigAdapters;
    private final LayerManager mLayerManager;
    private final ILayerMgrAdapter mLayerMgrAdapter;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Integer> mReadTimes = new HashMap<>();
    private ITriggerAdapter mTriggerAdapter;
    private IPopLayerViewFactoryAdapter mViewFactory;
    private List<String> mViewTypes = new ArrayList<>();
    private String mDefaultViewType;
    private Application mApplication;
    private WeakReference<Activity> mCurrentActivity = new WeakReference<>(null);
    private String mCurrentFragment;
    private String mCurrentParams;

    public PopLayer(IFaceAdapter faceAdapter, IConfigAdapter configAdapter, IConfigAdapter secondConfigAdapter,
                    IConfigAdapter thirdConfigAdapter, ILayerMgrAdapter layerMgrAdapter) {
        mFaceAdapter = faceAdapter;
        mConfigAdapter = configAdapter;
        mOtherConfigAdapters = new IConfigAdapter[]{secondConfigAdapter, thirdConfigAdapter};
        mLayerMgrAdapter = layerMgrAdapter;
        mLayerManager = new LayerManager(layerMgrAdapter);
    }

    public static PopLayer<?> getReference() {
        return sReference;
    }

    public IFaceAdapter getFaceAdapter() {
        return mFaceAdapter;
    }

    public void registerLogAdapter(ILogAdapter adapter) {
        PopLayerLog.setLogAdapter(adapter);
    }

    public void setTriggerAdapter(ITriggerAdapter adapter) {
        mTriggerAdapter = adapter;
    }

    /** Views of a type outside viewTypes are made as defaultType. */
    public void registerViewType(IPopLayerViewFactoryAdapter factory, List<String> viewTypes, String defaultType) {
        mViewFactory = factory;
        mViewTypes = new ArrayList<>(viewTypes);
        mDefaultViewType = defaultType;
    }

    public void setup(Application application) {
        mApplication = application;
        sReference = this;
        application.registerActivityLifecycleCallbacks(new LifecycleCallbacks());
        mFaceAdapter.registerNavPreprocessor(application, this);
        mFaceAdapter.registerTrackViewTypes(application, this);
        mLayerMgrAdapter.initializeConfigContainer(mLayerManager);
        mConfigAdapter.initializeConfigContainer(application, this);
        mConfigAdapter.addConfigObserver(application, this);
        for (IConfigAdapter adapter : mOtherConfigAdapters) {
            adapter.initializeConfigContainer(application, this);
        }
        updateCacheConfig();
        IntentFilter filter = new IntentFilter(ACTION_FRAGMENT_SWITCH);
        LocalBroadcastManager.getInstance(application).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onPageSwitch(intent.getStringExtra("fragment_name"), intent.getStringExtra("fragment_param"));
            }
        }, filter);
    }

    /** Reloads the page config table from the config adapter on the main thread, then checks the current page again. */
    public void updateCacheConfigAsync(int domain, String tag) {
        PopLayerLog.Logi("updateCacheConfigAsync domain=%s tag=%s", domain, tag);
        mMainHandler.post(() -> {
            updateCacheConfig();
            if (mCurrentFragment != null) {
                onPageSwitch(mCurrentFragment, mCurrentParams);
            }
        });
    }

    private void updateCacheConfig() {
        String ids = mConfigAdapter.getConfigItemByKey(mApplication, KEY_CONFIG_IDS);
        List<BaseConfigItem> items = new ArrayList<>();
        if (!TextUtils.isEmpty(ids)) {
            Gson gson = new Gson();
            for (String id : ids.split(",")) {
                String json = id.isEmpty() ? null : mConfigAdapter.getConfigItemByKey(mApplication, id);
                if (TextUtils.isEmpty(json)) {
                    continue;
                }
                try {
                    BaseConfigItem item = gson.fromJson(json, BaseConfigItem.class);
                    if (item != null) {
                        items.add(item);
                    }
                } catch (RuntimeException e) {
                    PopLayerLog.dealException("bad config " + id, e);
                }
            }
        }
        PageConfigInfoManager.instance().update(items);
    }

    void onPageSwitch(String fragmentName, String pageParams) {
        mCurrentFragment = fragmentName;
        mCurrentParams = pageParams;
        Activity activity = mCurrentActivity.get();
        if (activity == null) {
            return;
        }
        String uri = mTriggerAdapter == null ? fragmentName : mTriggerAdapter.generateUri(activity, fragmentName);
        List<BaseConfigItem> configs = PageConfigInfoManager.instance().getAllCurConfigMap().get(uri);
        if (configs == null) {
            return;
        }
        long now = mFaceAdapter.getCurrentTimeStamp(activity);
        for (BaseConfigItem config : new ArrayList<>(configs)) {
            if (!config.matchesUri(uri) || isShowing(config)
                || now < config.getStartTimeStamp() || now > config.getEndTimeStamp()
                || readTimes(config) >= Math.max(config.times, 1)
                || !CommonConfigRule.paramContainsCheck(pageParams, config, config.paramContains)) {
                continue;
            }
            show(activity, uri, new HuDongPopRequest(activity, config, new Event(uri, pageParams)));
        }
    }

    private void show(Activity activity, String uri, HuDongPopRequest request) {
        String type = request.getConfigItem().type;
        if (!mViewTypes.contains(type)) {
            type = mDefaultViewType;
        }
        PopLayerBaseView view = mViewFactory.generatePopLayerViewByType(activity, type);
        if (view == null) {
            return;
        }
        request.setLayer(view);
        request.setStatus(PopRequest.Status.SHOWING);
        PageTriggerService.instance().add(uri, request);
        ViewGroup content = activity.findViewById(android.R.id.content);
        view.setTranslationZ(mLayerManager.getConfigMgr().getLevel(request.getConfigItem().layerType));
        // The view is set up before it is attached: some views show themselves once attached.
        view.init(activity, request);
        content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (request.getStatus() == PopRequest.Status.SHOWING) {
            view.onViewUIAdded();
        }
    }

    private boolean isShowing(BaseConfigItem config) {
        for (List<HuDongPopRequest> requests : PageTriggerService.instance().getAllRequests().values()) {
            for (HuDongPopRequest request : requests) {
                if (request.getStatus() == PopRequest.Status.SHOWING
                    && TextUtils.equals(request.getConfigItem().uuid, config.uuid)) {
                    return true;
                }
            }
        }
        return false;
    }

    private synchronized int readTimes(BaseConfigItem config) {
        Integer times = mReadTimes.get(config.uuid);
        return times == null ? 0 : times;
    }

    public synchronized void increaseReadTimes(BaseConfigItem config) {
        mReadTimes.put(config.uuid, readTimes(config) + 1);
    }

    /** Takes a request's layer off its page. */
    public void removeRequest(PopRequest request) {
        finishRequest(request, PopRequest.Status.FORCE_REMOVED);
    }

    /** Called by a closing view: takes its layer off with the given status. */
    public void finishRequest(PopRequest request, PopRequest.Status status) {
        if (request.getStatus() == PopRequest.Status.REMOVED || request.getStatus() == PopRequest.Status.FORCE_REMOVED) {
            return;
        }
        boolean added = request.getStatus() == PopRequest.Status.SHOWING;
        request.setStatus(status);
        if (request instanceof HuDongPopRequest) {
            PageTriggerService.instance().remove((HuDongPopRequest) request);
        }
        View layer = request.getLayer();
        if (layer != null && layer.getParent() instanceof ViewGroup) {
            ((ViewGroup) layer.getParent()).removeView(layer);
        }
        if (layer instanceof PopLayerBaseView) {
            if (added) {
                ((PopLayerBaseView<?, ?>) layer).onViewUIRemoved();
            }
            ((PopLayerBaseView<?, ?>) layer).destroyView();
        }
    }

    private List<PopLayerBaseView<?, ?>> layersOf(Activity activity) {
        List<PopLayerBaseView<?, ?>> layers = new ArrayList<>();
        for (List<HuDongPopRequest> requests : PageTriggerService.instance().getAllRequests().values()) {
            for (HuDongPopRequest request : requests) {
                if (request.getAttachActivity() == activity && request.getLayer() instanceof PopLayerBaseView) {
                    layers.add((PopLayerBaseView<?, ?>) request.getLayer());
                }
            }
        }
        return layers;
    }

    private final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            mCurrentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            mCurrentActivity = new WeakReference<>(activity);
            for (PopLayerBaseView<?, ?> layer : layersOf(activity)) {
                layer.onActivityResumed();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            for (PopLayerBaseView<?, ?> layer : layersOf(activity)) {
                layer.onActivityPaused();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            for (List<HuDongPopRequest> requests : PageTriggerService.instance().getAllRequests().values()) {
                for (HuDongPopRequest request : requests) {
                    if (request.getAttachActivity() == activity) {
                        removeRequest(request);
                    }
                }
            }
        }
    }
}
