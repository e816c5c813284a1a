/*
 * Picks one splash ad service and hands it out process-wide. The nested holder class creates the
 * single AdManagerHolder on first access. getInstance returns that instance's adProvider, unless
 * the $ipChange hook claims the call, in which case the hook's dispatched result is returned.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.ad.splash.SplashAdManagerV2;

/**
 * Description: 广告管理
 */
public class AdManagerHolder {
    private static transient IpChange $ipChange;
    @NonNull
    public final AbstractSplashService adProvider;

    public static class SingletonHolder {
        public static final AdManagerHolder instance = new AdManagerHolder();

        private SingletonHolder() {
        }

        public static AdManagerHolder getInstance() {
            return instance;
        }
    }

    @NonNull
    public static AbstractSplashService getInstance() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "20209") ? (AbstractSplashService) ipChange.ipc$dispatch("20209", new Object[0]) : SingletonHolder.getInstance().adProvider;
    }

    /**
     * The provider is chosen once, when the holder class is first initialized; a later change in
     * SplashAdHelper.isSplashDowngraded does not affect the instance already handed out.
     */
    private AdManagerHolder() {
        if (SplashAdHelper.isSplashDowngraded()) {
            this.adProvider = SplashAdLoader.getInstance();
        } else {
            this.adProvider = SplashAdManagerV2.getInstance();
        }
    }
}
