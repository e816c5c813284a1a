/*
 * Sets up the Seer SDK for the application and keeps its connection in step with the network. init
 * builds a SeerConfig, registers the app's request, knife, logger, page-tracker and sample
 * services, runs the distribution check and then calls Seer.init. It then attaches a config
 * listener that passes each changed item key to Seer.updateConfig and connects or disconnects once
 * from the current network state. A network-change listener and activity lifecycle callbacks are
 * added so that later changes repeat the same connect-or-disconnect choice.
 */
package com.calteno.open.seerbizimpl;

import android.app.Application;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.net.NetworkStateChangeReceiver;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.port.SeerConfig;
import com.calteno.open.seer.port.service.IBizPageTracker;
import com.calteno.open.seer.port.service.IConfigService;
import com.calteno.open.seer.port.service.IKnife;
import com.calteno.open.seer.port.service.ILogger;
import com.calteno.open.seer.port.service.IRequestService;
import com.calteno.open.seer.service.IMonitorSample;
import com.calteno.open.seer.upload.service.Request;
import com.calteno.open.seer.util.Log;
import com.calteno.open.seer.util.ground.SeerActivityLifecycleHandler;

import unnamed.ConfigDefaults;
import unnamed.AppContextHolder3;
import unnamed.NetworkState;
import unnamed.NetworkStatus;

public class SeerService {
    /**
     * Read at the start of each method here. When AndroidInstantRuntime.support accepts it for
     * that method's key, the arguments go to ipc$dispatch and the method's own body is skipped.
     */
    private static transient IpChange $ipChange;

    /**
     * Has the same effect as updateConnection, and the network listener in init calls it.
     */
    public static void refreshConnection() {
        updateConnection();
    }

    /**
     * 根据当前网络状态连接或断开
     */
    public static void updateConnection() {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"7886")){
            ipChange.ipc$dispatch("7886",new Object[0]);
        }else {
            // Connectivity is read fresh from NetworkStatus on each call, so repeated calls with
            // no change just repeat doConnect or doDisconnect.
            if (NetworkStatus.isNetworkConnected()) {
                Seer.getLifecycleManager().doConnect();
            } else {
                Seer.getLifecycleManager().doDisconnect();
            }
        }
    }

    public static void init(Application application) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"7926")){
            ipChange.ipc$dispatch("7926",new Object[]{application});
        }else {
            // Page tracking is fixed on and requests use Request.INJECT. The monkey and debug
            // flags and the config item JSON are read once, at init time.
            SeerConfig config = new SeerConfig.Builder()
                    .setAutoTrackPage(true)
                    .setRequest(Request.INJECT)
                    .setMonkey(AppContextHolder3.isMonkey())
                    .setDebug(AppContextHolder3.isDebug())
                    .setConfigItemJson(SeerConfigService.getAguaValue())
                    .build();

            // Services are registered and the distribution is checked before Seer.init, so they
            // are already set when Seer starts.
            Seer.registerService(IRequestService.class, new SeerRequestServiceImpl());
            Seer.registerService(IKnife.class, new SeerKnifeImpl(application));
            Seer.registerService(ILogger.class, new SeerLoggerImpl());
            Seer.registerService(IBizPageTracker.class, new CBizPageTrackerImpl());
            Seer.registerService(IMonitorSample.class, new CMonitorSampleImpl());
            SeerDistributionManager.checkAndSetDistribution();
            Seer.init(application, config);

            // Debug logging follows ConfigDefaults.isPrimary, not the debug flag given to the
            // config above.
            Log.DEBUG = ConfigDefaults.isPrimary;

            // 初始化阿古配置监听
            SeerConfigService.init(new IConfigService.IConfigListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onConfig(String itemKey) {
                    IpChange localIpChange = $ipChange;
                    if(AndroidInstantRuntime.support(localIpChange,"7767")){
                        localIpChange.ipc$dispatch("7767",new Object[]{this,itemKey});
                    }else {
                        // Passes on only the key of the item that changed.
                        Seer.updateConfig(itemKey);
                    }
                }
            });

            //设置连接信息
            updateConnection();

            // 指定网络状态发生改变时的执行
            NetworkStateChangeReceiver.getInstance().addListener(new NetworkStateChangeReceiver.INetworkStateChangedListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onStateChanged(NetworkState state) {
                    IpChange localIpChange = $ipChange;
                    if(AndroidInstantRuntime.support(localIpChange,"7870")){
                        localIpChange.ipc$dispatch("7870",new Object[]{this,state});
                    }else {
                        // The state argument is unused, and the decision is made again from
                        // NetworkStatus.
                        refreshConnection();
                    }
                }
            });
            // Lifecycle callbacks are registered last, after Seer.init has run.
            SeerActivityLifecycleHandler.registerActivityLifecycleCallbacks(new SeerLifecycleCallbackImpl());
        }
    }

}
