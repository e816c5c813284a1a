/*
 * Sets up the pop-up layer at startup. initPopLayer looks up the popup service and continues only
 * when it is a PopLayerImpl. It then takes a builder from createConfigBuilder, lets
 * initBizPopLayer add the business view factories, initialises the service with the built config
 * and registers a page observer. createConfigBuilder supplies the color, drawable, loading-view
 * and navigation adapter, the two boot view factories and the web view factory; initBizPopLayer
 * also reports a state event to Seer. The builder is the only thing passed between these steps, so
 * every factory must be added before build() is called.
 */
package com.calteno.open.biz.poplayer.base;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.r.poplayer.PopLayerImpl;
import com.alibaba.android.r.poplayer.port.IFaceAdapter;
import com.alibaba.android.r.poplayer.port.ILoadingView;
import com.alibaba.android.r.poplayer.port.IViewFactoryEntity;
import com.alibaba.android.r.poplayer.port.PopLayerConfig;
import com.alibaba.android.r.poplayer.view.BasePoplayerView;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.base.service.popup.IPopupService;
import com.calteno.open.biz.poplayer.popup.boot.BootPoplayerImageView;
import com.calteno.open.biz.poplayer.popup.boot.BootPoplayerVideoView;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.StateEvent;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.poplayer.IBizPopLayerService;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppContextHolder3;
import unnamed.ColorIds4;
import unnamed.DrawableResources;
import unnamed.FlagStore;
import unnamed.LottieLoadingView;
import unnamed.Logger4;
import unnamed.PopLayerPageObserver;
import unnamed.PopLayerWebViewService;
import unnamed.ResHelper;
import unnamed.SeerPageWatcher;
import unnamed.ServiceManager2;

public class PopLayerAdapter {
    /**
     * Each method here checks this field first: when AndroidInstantRuntime.support accepts it for
     * the method's key, the call goes to ipc$dispatch with the arguments and the body after the
     * check does not run.
     */
    private static transient IpChange $ipChange;

    public static final String TAG = PopLayerAdapter.class.getSimpleName();
    /**
     * Maps the color names the pop-up layer asks for to color resource ids; getColor resolves
     * names only through this map, so a new name must be added here before it can be resolved.
     */
    public static final Map<String, Integer> COLOR_MAP = new HashMap<String, Integer>() {{
        put("image_view_background_mask", ColorIds4.common_black_75_color);
    }};

    /**
     * Returned as a raw Map, which is why getColor casts the looked-up value to Integer.
     */
    public static Map getColorMap() {
        return COLOR_MAP;
    }

    /**
     * View type keys passed to addViewFactoryEntity for the two boot views; they are strings, not
     * ints.
     */
    @StringDef({PoplayerViewType.BOOT_SINGLE_IMAGE, PoplayerViewType.BOOT_SINGLE_VIDEO})
    public @interface PoplayerViewType {
        // 开机强弹单图
        String BOOT_SINGLE_IMAGE = "2";
        // 开机强弹单视频
        String BOOT_SINGLE_VIDEO = "4";
    }

    /**
     * Returns a new builder on each call, seeded with the application context, so each caller gets
     * its own factory set; initPopLayer adds the business factories to it before building.
     */
    @NonNull
    public static PopLayerConfig.Builder createConfigBuilder() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5081")) {
            return (PopLayerConfig.Builder) change.ipc$dispatch("5081", new Object[0]);
        }
        return PopLayerConfig.newBuilder(AppContextHolder3.getAppContext())
            .setFaceAdapter(new IFaceAdapter() {
                private static transient IpChange $ipChange;

                @Override
                @Nullable
                public Integer getColor(@NonNull String name) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "4688")) {
                        return (Integer) change.ipc$dispatch("4688", new Object[]{this, name});
                    }
                    // Looks the name up in COLOR_MAP and resolves the id, so
                    // "image_view_background_mask" yields the color of
                    // ColorIds4.common_black_75_color.
                    return ResHelper.getColor((Integer) getColorMap().get(name));
                }

                @Override
                @Nullable
                public Drawable getDrawable(@NonNull String name) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "4838")) {
                        return (Drawable) change.ipc$dispatch("4838", new Object[]{this, name});
                    }
                    // Only "close" is handled: the close icon gets a white SRC_IN filter, which
                    // keeps the icon's shape and replaces its color; any other name returns null.
                    switch (name) {
                        case "close":
                            Drawable drawable = ResHelper.getDrawable(DrawableResources.icon_c_circle_close);
                            drawable.setColorFilter(new PorterDuffColorFilter(ResHelper.getColor(
                                ColorIds4.common_white_color), PorterDuff.Mode.SRC_IN));
                            return drawable;
                        default:
                            break;
                    }
                    return null;
                }

                @NonNull
                @Override
                public ILoadingView getLoadingView() {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "4949")) {
                        return (ILoadingView) change.ipc$dispatch("4949", new Object[]{this});
                    }
                    // A new LottieLoadingView is created on every call rather than shared.
                    return new LottieLoadingView();
                }

                @Override
                public void navToUrl(@Nullable Context context, @NonNull String url,
                                     @Nullable Bundle bundle) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "4952")) {
                        change.ipc$dispatch("4952", new Object[]{this, context, url, bundle});
                        return;
                    }
                    // Routes by path through CRouter and does not use the context argument; bundle
                    // extras are merged into the postcard before navigation so the target receives
                    // them.
                    Postcard postcard = CRouter.postcardForPath(url);
                    if (bundle != null) {
                        postcard.getExtras().putAll(bundle);
                    }
                    postcard.navigation();
                }
            })
            .addViewFactoryEntity(PoplayerViewType.BOOT_SINGLE_IMAGE,
                (context, viewType) -> {
                    IpChange lambdaChange = $ipChange;
                    if (AndroidInstantRuntime.support(lambdaChange, "5172")) {
                        return (BasePoplayerView) lambdaChange.ipc$dispatch("5172", new Object[]{context,
                            viewType});
                    }
                    return new BootPoplayerImageView(context);
                })
            .addViewFactoryEntity(PoplayerViewType.BOOT_SINGLE_VIDEO,
                (context, viewType) -> {
                    IpChange lambdaChange = $ipChange;
                    if (AndroidInstantRuntime.support(lambdaChange, "5220")) {
                        return (BasePoplayerView) lambdaChange.ipc$dispatch("5220", new Object[]{context,
                            viewType});
                    }
                    return new BootPoplayerVideoView(context);
                })
            .setWebViewFactory(PopLayerWebViewService::new);
    }

    /**
     * Must run before builder.build(), because factories added after the config is built are not
     * part of it.
     */
    public static void initBizPopLayer(@NonNull PopLayerConfig.Builder builder) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5089")) {
            change.ipc$dispatch("5089", new Object[]{builder});
            return;
        }
        // The business service is optional: without it no extra factories are added, but the state
        // event below is still reported.
        IBizPopLayerService bizService = ServiceManager.INSTANCE
            .getService(IBizPopLayerService.class);
        if (bizService != null) {
            bizService.init();
            Map<String, ?> viewFactoryEntities = bizService.getViewFactoryEntities();
            for (Map.Entry<String, ?> entry : viewFactoryEntities.entrySet()) {
                // Map values that are not IViewFactoryEntity are skipped without a log line; each
                // accepted value is added under its map key.
                if (entry.getValue() instanceof IViewFactoryEntity) {
                    builder.addViewFactoryEntity(entry.getKey(), (IViewFactoryEntity) entry.getValue());
                    Logger4.debug(TAG, "addPopLayerViewFactoryEntity: viewType=" + entry.getKey()
                        + " viewFactory=" + entry.getValue());
                }
            }
        }
        StateEvent stateEvent = new StateEvent();
        stateEvent.setName("call_broadcast_state");
        // The result is "0" when the toc_disable_home_page_toast_banner flag is set and "1"
        // otherwise, which includes a flag that was never stored, since the default is false.
        stateEvent.setResult(FlagStore.getBoolean("toc_disable_home_page_toast_banner",
            false) ? "0" : "1");
        Seer.getTracker()
            .state(stateEvent);
        Logger4.debug(TAG, "initBizPopLayer: init biz poplayer finish.");
    }

    public static void initPopLayer() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5095")) {
            change.ipc$dispatch("5095", new Object[0]);
            return;
        }
        IPopupService service = ServiceManager2.getService(IPopupService.class);
        // A null service or any other implementation leaves the pop-up layer uninitialised and
        // registers no page observer.
        if (!(service instanceof PopLayerImpl)) {
            return;
        }
        PopLayerConfig.Builder builder = createConfigBuilder();
        initBizPopLayer(builder);
        ((PopLayerImpl) service)
            .init(builder.build());
        // The observer is registered only once the service has been initialised with the built
        // config.
        SeerPageWatcher.getInstance().registerPageObserver(new PopLayerPageObserver());
    }
}
