/*
 * Fetches skin data for a tab and channel from SkinManager3 and, when a sign checker is
 * registered, returns it only if its skin path passes the signature check. init registers that
 * checker and other skin services in ServiceLocator, so it must run before the fetch methods for
 * the check to apply. Every method first asks AndroidInstantRuntime whether its id is supported
 * and, if so, hands the call to $ipChange instead of running the body.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.skinmanager.ICheckSkinInfoSign;
import com.calteno.open.skinmanager.plugin.IConfigService;
import com.calteno.open.skinmanager.plugin.ISkinFilterService;
import com.calteno.open.skinmanager.plugin.ISkinSourceLifeCycle;
import com.calteno.open.skinmanager.repository.SkinInfoRepository;
import com.calteno.open.themeadapter.HomeThemeAdapter;
import com.calteno.open.themeadapter.IResourceReady;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SkinManager {
    private static transient IpChange $ipChange;

    /**
     * The shared instance comes from SingletonHolder, whose class the JVM initialises on first
     * use, so the instance is created lazily.
     */
    public static SkinManager getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6851")) {
            return (SkinManager) ipChange.ipc$dispatch("6851", new Object[0]);
        }
        return SingletonHolder.getInstance();
    }

    @Nullable
    public SkinInfo getSkinForChannel(int tabIndex, long channelId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6661")) {
            return (SkinInfo) ipChange.ipc$dispatch("6661", new Object[]{this, Integer.valueOf(tabIndex), Long.valueOf(channelId)});
        }
        // Both ids are passed as decimal strings under the keys tabIndex and channelId; for
        // example, tab 2 and channel 1001 give the entries "2" and "1001".
        Map<String, String> paramMap = new HashMap<>(4);
        paramMap.put("tabIndex", String.valueOf(tabIndex));
        paramMap.put("channelId", String.valueOf(channelId));
        SkinInfo skinInfo = SkinManager3.getInstance().fetchSkin(paramMap);
        if (skinInfo == null) {
            return null;
        }

        // With no checker registered the skin is returned unchecked; with one, a failed check of
        // dataSkinPath against sourceSign gives null.
        ICheckSkinInfoSign checkSign = ServiceLocator.getService(ICheckSkinInfoSign.class);
        if (checkSign != null) {
            return checkSign.check(skinInfo.dataSkinPath, skinInfo.sourceSign) ? skinInfo : null;
        }

        return skinInfo;
    }

    @Nullable
    public SkinInfo getCachedSkin(int tabIndex, long channelId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6685")) {
            return (SkinInfo) ipChange.ipc$dispatch("6685", new Object[]{this, Integer.valueOf(tabIndex), Long.valueOf(channelId)});
        }
        Map<String, String> paramMap = new HashMap<>(4);
        paramMap.put("tabIndex", String.valueOf(tabIndex));
        paramMap.put("channelId", String.valueOf(channelId));
        // Same lookup and sign check as getSkinForChannel, but reading through fetchCachedSkin.
        SkinInfo skinInfo = SkinManager3.getInstance().fetchCachedSkin(paramMap);
        if (skinInfo == null) {
            return null;
        }

        ICheckSkinInfoSign checkSign = ServiceLocator.getService(ICheckSkinInfoSign.class);
        if (checkSign != null) {
            return checkSign.check(skinInfo.dataSkinPath, skinInfo.sourceSign) ? skinInfo : null;
        }

        return skinInfo;
    }

    /**
     * Builds a config with checking enabled and a SkinSignChecker, naming the local skin, then
     * sets a data source and initialises SkinManager3 with the application and that config.
     */
    @Deprecated
    public void initLocalSkin() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6798")) {
            ipChange.ipc$dispatch("6798", new Object[]{this});
            return;
        }
        String skin = AguaManagerImpl.getInstance().getDictValue("theme", "localDir", "skin");
        // An empty dictionary value leaves the skin name empty; otherwise the value becomes a path
        // under the app's files directory.
        skin = TextUtils.isEmpty(skin) ? "" : new File(AppContextHolder3.getApplication().getFilesDir(), skin).getAbsolutePath();
        Application application = AppContextHolder3.getApplication();
        SkinCheckConfig config = new SkinCheckConfig.Builder()
                .setEnabled(true)
                .setSignChecker(new SkinSignChecker())
                .setSkinName(skin)
                .build();
        SkinManager3.getInstance().setDataSource(new SkinInfoRepository.IDataSource() {
            private static transient IpChange $ipChange;

            // Does nothing beyond the dispatch check, so data updates are ignored by this source.
            @Override
            public void onDataUpdate(@Nullable SkinInfo skinInfo) {
                IpChange localDataSourceIpChange = $ipChange;
                if (AndroidInstantRuntime.support(localDataSourceIpChange, "6551")) {
                    localDataSourceIpChange.ipc$dispatch("6551", new Object[]{this, skinInfo});
                }
            }

            @Override
            public void onBuildResResult(int code) {
                IpChange localDataSourceIpChange = $ipChange;
                if (AndroidInstantRuntime.support(localDataSourceIpChange, "6412")) {
                    localDataSourceIpChange.ipc$dispatch("6412", new Object[]{this, Integer.valueOf(code)});
                    return;
                }
                // The build result code is sent to the monitor tracker as a string state; for
                // example, code 0 becomes state "0".
                Seer.getMonitorTracker().monitor(ThemeStructureMonitor.Builder.create().withState(String.valueOf(code)).build());
            }
        });
        SkinManager3.getInstance().init(application, config);
    }
    public void init() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6842")) {
            ipChange.ipc$dispatch("6842", new Object[]{this});
            return;
        }
        registerServices();
    }
    /**
     * Registers five services; ICheckSkinInfoSign gets a SkinSignChecker, which the fetch methods
     * then use to validate skins.
     */
    public final void registerServices() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6855")) {
            ipChange.ipc$dispatch("6855", new Object[]{this});
            return;
        }
        ServiceLocator.registerService(IConfigService.class, new RealTimeConfigService());
        ServiceLocator.registerService(ISkinFilterService.class, new SkinFindFilter());
        ServiceLocator.registerService(ISkinSourceLifeCycle.class, new SkinResourceReadyNotifier());
        ServiceLocator.registerService(ICheckSkinInfoSign.class, new SkinSignChecker());
        ServiceLocator.registerService(IResourceReady.class, new HomeThemeAdapter.ResourceReadyHandler());
    }
    private SkinManager() {
    }

    /**
     * INSTANCE is assigned once when this class is initialised, and getInstance returns it as it
     * stands.
     */
    public static class SingletonHolder {
        public static SkinManager INSTANCE = new SkinManager();

        private SingletonHolder() {
        }

        public static SkinManager getInstance() {
            return INSTANCE;
        }
    }
}
