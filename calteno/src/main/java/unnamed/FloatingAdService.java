/*
 * Keeps a floating ad in step with the "floatingads" config. init stores the context, registers a
 * listener for later config pushes and loads the current value at once. Every value then goes
 * through loadAds, which either binds a parsed config on the main thread or resets the manager.
 * Empty input, a null parsed result and a load error all end in reset.
 */
package unnamed;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.agua.export.base.IDataCallback;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class FloatingAdService {
    // 上下文对象
    public static Context appContext;

    /**
     * 收到配置后重新加载广告
     */
    public static void onConfigReceived(String appConfig){
        FloatingAdService.loadAds(appConfig);
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 初始化
     */
    public static void init(Context context) {
        // 设置上下文
        if(context instanceof MutableContextWrapper){
            // After init, appContext is always a MutableContextWrapper: an existing one is reused
            // and any other context is wrapped.
            appContext = context;
        }else{
            appContext = new MutableContextWrapper(context);
        }

        // 数据监听
        AguaManagerImpl.getInstance().registerListener(new IDataCallback<AguaInfo>() {
            @Override
            public void onDataReceived(AguaInfo aguaInfo) {
                if (aguaInfo != null) {
                    FloatingAdService.onConfigReceived(aguaInfo.getData());
                } else {
                    // 没有配置时隐藏悬浮广告
                    FloatingAdManager.getInstance().reset();
                }
            }
        }, "floatingads");

        // Loading the current value right away covers config that is already present before any
        // callback fires.
        loadAds(AguaManagerImpl.getInstance().getValue("floatingads"));
    }


    /**
     * 重新加载广告
     */
    public static void loadAds(@Nullable String data) {
        // isEmpty is true for both null and "", so a missing config resets the ad without starting
        // a load.
        if (TextUtils.isEmpty(data)) {
            FloatingAdManager.getInstance().reset();
            return;
        }

        // observeOn moves both consumers to the main thread, so bindAd and reset run there
        // whatever thread loadAdConfig emits on.
        new AdConfigLoader().loadAdConfig(data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<SdkConfigHolder>() {
                            @Override
                            public void accept(SdkConfigHolder adBean) throws Throwable {
                                //是否下发悬浮广告
                                if (adBean != null) {
                                    AppLog.debug("AdFloatingService", "show Floating sdkEnable=" + adBean.sdkConfig.sdkEnable);
                                    FloatingAdManager.getInstance().bindAd(getAppContext(), adBean);
                                } else {
                                    AppLog.debug("AdFloatingService", "hide Floating ads.");
                                    FloatingAdManager.getInstance().reset();
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Throwable {
                                AppLog.debug("AdFloatingService", "AdBean is error:" + throwable.getMessage());
                                //取消广告悬浮窗
                                FloatingAdManager.getInstance().reset();
                            }
                        });
    }
}
