/*
 * Exposes skin lookup and setup through a single lazily created instance. Every method forwards
 * its arguments unchanged to the one SkinManager2 held in core, so all callers share that object's
 * state. fetchSkin uses core.findSkin, and fetchCachedSkin uses core.findValiditySkin. init and
 * setDataSource configure the same core.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.skinmanager.repository.SkinInfoRepository;

import java.util.Map;

/**
 * 皮肤资源管理
 */
public class SkinManager3 {
    private static transient IpChange $ipChange;

    /**
     * Created together with the singleton, so exactly one SkinManager2 exists for all users of
     * getInstance.
     */
    public final SkinManager2 core = new SkinManager2();

    private SkinManager3() {
    }

    public static SkinManager3 getInstance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7618")) {
            return (SkinManager3) change.ipc$dispatch("7618", new Object[0]);
        }
        // SkinManagerHolder is initialised on first access to INSTANCE, which the JVM does once,
        // so construction is lazy and needs no locking here.
        return SkinManagerHolder.INSTANCE;
    }

    public SkinInfo fetchSkin(Map<String, String> params) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7312")) {
            return (SkinInfo) change.ipc$dispatch("7312", new Object[]{this, params});
        }
        return core.findSkin(params);
    }

    public SkinInfo fetchCachedSkin(Map<String, String> params) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7380")) {
            return (SkinInfo) change.ipc$dispatch("7380", new Object[]{this, params});
        }
        return core.findValiditySkin(params);
    }

    public void init(Application application, SkinCheckConfig config) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7561")) {
            change.ipc$dispatch("7561", new Object[]{this, application, config});
            return;
        }
        core.init(application, config);
    }

    public void setDataSource(@Nullable SkinInfoRepository.IDataSource dataSource) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7689")) {
            change.ipc$dispatch("7689", new Object[]{this, dataSource});
            return;
        }
        // A null data source is passed through to core as is.
        core.setDataSource(dataSource);
    }

    public static final class SkinManagerHolder {
        public static final SkinManager3 INSTANCE = new SkinManager3();

        private SkinManagerHolder() {
        }
    }
}
