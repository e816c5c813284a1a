package unnamed;

import android.content.Context;

import com.calteno.httpdns.utils.NetWorkUtils;

/**
 * Process-wide singleton. The holder class creates the instance on the first getInstance call.
 */
public class NetworkContext {

    /** 单例模式 */
    public static class SingletonHolder {
        public static NetworkContext INSTANCE = new NetworkContext();

        private SingletonHolder() {
        }
    }


    /** 是否开启httpdns功能，默认此参数是false */
    public boolean enabled = false;

    /** 当前的上下文信息 */
    public Context appContext;

    /** 当前网络是否可用 */
    public boolean networkAvailable = false;

    /**
     * 获取单例的对象
     */
    public static NetworkContext getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 获取全局的上下文对象
     * @return 全局上下文
     */
    public Context getAppContext() {
        return appContext;
    }

    /**
     * 是否开启httpdns功能
     * @return true 表示开启httpdns
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * 判断当前的上下文是否缺失
     *
     * @return true if context is null else false
     */
    public boolean isContextMissing() {
        return appContext == null;
    }

    /**
     * 判断网络是否可用
     * @return true if available else false
     */
    public boolean isNetworkAvailable() {
        return networkAvailable;
    }

    /**
     * 进行httpdns的初始化工作
     * @param context 全局的上下文
     * @return 当前对象
     */
    public NetworkContext init(Context context) {
        if (context != null) {
            // Keeps the application context rather than the one passed in, so a short-lived
            // context is not retained. A null argument leaves the previous value in place.
            this.appContext = context.getApplicationContext();
        }
        // This is set once per init call. isNetworkAvailable only returns the stored value and
        // never re-checks.
        this.networkAvailable = NetWorkUtils.checkNetworkPermissions();
        return this;
    }

    /**
     * 设置httpdns的启动状态
     * @return 当前对象
     */
    public NetworkContext setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    private NetworkContext() {
    }
}
