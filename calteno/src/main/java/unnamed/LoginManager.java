/*
 * Process-wide relay for login outcomes: one listener is stored through setListener, and
 * notifyLoginSuccess and notifyLoginCancel forward to it, doing nothing when none is set.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.service.module.services.account.ILoginListener;

public class LoginManager {
    private static transient IpChange $ipChange;
    /**
     * A single slot, not a list; setting a new listener replaces the old one, and passing null
     * turns notifications off.
     */
    public ILoginListener listener;

    public static class SingletonHolder {
        /**
         * Created when the holder class is first used, which getInstance triggers on its first
         * call.
         */
        public static LoginManager instance = new LoginManager();

        private SingletonHolder() {
        }

        public static LoginManager getInstance() {
            return instance;
        }
    }

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "18160") ? (LoginManager) ipChange.ipc$dispatch("18160", new Object[0]) : SingletonHolder.getInstance();
    }

    public void notifyLoginCancel() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18172")) {
            ipChange.ipc$dispatch("18172", new Object[]{this});
        } else if (this.listener != null) {
            this.listener.onLoginCancel();
        }
    }

    public void notifyLoginSuccess() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18197")) {
            ipChange.ipc$dispatch("18197", new Object[]{this});
        } else if (this.listener != null) {
            this.listener.onLoginSuccess();
        }
    }

    public void setListener(ILoginListener listener2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18217")) {
            ipChange.ipc$dispatch("18217", new Object[]{this, listener2});
            return;
        }
        this.listener = listener2;
    }
}
