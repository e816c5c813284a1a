/*
 * Configures and starts the agua SDK at launch, using switches cached by an earlier run.
 * initAguaSdk reads the cached config through loadConfig, builds the SDK config and registers it
 * with the manager. It then adds a one-shot update listener that starts a full update check, push
 * registration and a launch report once the SDK reports INITIALIZED. A second listener writes each
 * "agua_config" payload back to preferences, or clears it, so later loadConfig calls see it; the
 * theme-fix switch is applied last.
 */
package com.calteno.open.launcher.tasks;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.alibaba.android.agua.export.AguaEntry;
import com.alibaba.android.agua.export.base.AguaConfig;
import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.agua.export.base.AguaUpdateInfo;
import com.alibaba.android.agua.export.base.AguaUpdateType;
import com.alibaba.android.agua.export.base.IDataCallback;
import com.calteno.open.initbase.BaseTask;

import unnamed.AguaManagerImpl;
import unnamed.AguaPushHandler;
import unnamed.AppContextHolder3;
import unnamed.ImageKnifeInitTask;
import unnamed.JsonUtils;
import unnamed.NetworkInitTask;
import unnamed.SafeModeInitTask;
import unnamed.SharedPrefsProvider;
import unnamed.StartUpUtil;
import unnamed.ThemeManager;

public class InitAguaTask extends BaseTask {
    @Keep
    public static final class AguaSpConfig {
        public boolean enable_auto_recover = false;
        public boolean enable_cancel_group = true;

        private AguaSpConfig() {
        }
    }

    public InitAguaTask() {
        // The id equals the key this task is stored under in TasksProvider.taskRegistry.
        super("inittask_agua", false);
    }

    @Override
    public void execute() {
        initAguaSdk(context);
    }

    public static void initAguaSdk(@NonNull Context context) {
        // Read before the SDK registers, so this launch runs on values saved by an earlier
        // payload, not on the one about to arrive.
        final AguaSpConfig cacheConfig = loadConfig();
        AguaConfig aguaConfig = new AguaConfig.Builder()
                .setIsDebug(AppContextHolder3.isDebug())
                .setUserId("1")
                .setLogable(false)
                .setAppKey("AGUA_APP_KEY")
                .setEnableAutoRecover(cacheConfig.enable_auto_recover)
                .setEnableCancelGroup(cacheConfig.enable_cancel_group)
                .build();

        AguaManagerImpl.getInstance().register(context, aguaConfig);
        // One-shot listener: removes itself on the first update notification
        AguaManagerImpl.getInstance().registerUpdateListener(new IDataCallback<AguaUpdateInfo>(){
            @Override
            public void onDataReceived(AguaUpdateInfo updateInfo) {
                // Removed before the status check, so a first notification that is null or not
                // INITIALIZED still ends the listener and the calls below never run.
                AguaManagerImpl.getInstance().unregisterUpdateListener(this);

                if (updateInfo != null && updateInfo.getStatus() == AguaUpdateInfo.Status.INITIALIZED) {
                    AguaEntry.getInstance().checkUpdate(true, AguaUpdateType.FULL.updateType, "init");
                    AguaPushHandler.getInstance().registerPushListener();
                    StartUpUtil.reportLaunchState();
                }
            }
        });

        NetworkInitTask.registerConfigListener();
        ImageKnifeInitTask.initDependencies();

        SafeModeInitTask.registerAguaListener();

        // Subscribed under the "agua_config" key, the same name as the preferences file that
        // loadConfig reads.
        AguaManagerImpl.getInstance().registerListener(new IDataCallback<AguaInfo>() {
            @Override
            public void onDataReceived(AguaInfo aguaInfo) {
                if (aguaInfo != null && aguaInfo.isValid()) {
                    SharedPrefsProvider.getPreferencesByName("agua_config").putString("config", aguaInfo.getData());
                } else {
                    // A null or invalid payload deletes the cached entry, so the next loadConfig
                    // falls back to the defaults.
                    SharedPrefsProvider.getPreferencesByName("agua_config").edit().remove("config").apply();
                }
            }
        }, "agua_config");

        applyThemeFix();
    }

    /**
     * Reads the cached agua config, falling back to the defaults.
     */
    @NonNull
    public static AguaSpConfig loadConfig() {
        // A missing key yields the empty default, which skips parsing.
        String jsonValue = SharedPrefsProvider.getPreferencesByName("agua_config").getString("config", "");
        AguaSpConfig cacheConfig = null;
        if (!TextUtils.isEmpty(jsonValue)) {
            cacheConfig = JsonUtils.parseObject(jsonValue, AguaSpConfig.class);
        }
        // With no usable cache this gives enable_auto_recover false and enable_cancel_group true.
        return cacheConfig == null ? new AguaSpConfig() : cacheConfig;
    }

    /**
     * 提前根据agua更新开启主题修复逻辑
     */
    public static void applyThemeFix() {
        Boolean enableThemeFix = AguaManagerImpl.getInstance().getDictValue("common_config", "enable_theme_fix", false);
        // The boxed result may be null, in which case the theme setting is left unchanged.
        if (enableThemeFix != null) {
            ThemeManager.instance.setThemeActivityEnabled(enableThemeFix);
        }
    }

}
