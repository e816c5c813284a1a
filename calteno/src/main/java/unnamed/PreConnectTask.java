package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.app.AppUtils;
import com.calteno.open.framework.network.okhttp.PreConnectHelper;
import com.calteno.open.initbase.BaseTask;
import com.calteno.open.uninet.api.http.HttpClientHelper;

/**
 * 预链接Task
 */
public class PreConnectTask extends BaseTask {
    private static transient IpChange $ipChange;

    public PreConnectTask() {
        super("inittask_pre_connect", false);
    }

    @Override
    public void run() {
        IpChange ipChange = $ipChange;
            // If the instant runtime has a replacement for this method key, the replacement runs
            // instead and the pre-connect below is skipped.
            if (AndroidInstantRuntime.support(ipChange, "32762")) {
                ipChange.ipc$dispatch("32762", new Object[]{this});
                return;
            }
        String apiDomain = AppUtils.getMetaData(AppContextHolder3.getAppContext(), "com.calteno.open.emas.network.apiDomain");
        if (!TextUtils.isEmpty(apiDomain)) {
            String url = "https://" + apiDomain;
            //发起预链接并传入预链接监听器
            PreConnectHelper.preConnect(HttpClientHelper.getCommonClient(), url, new PreConnectListener(url));
        }
    }

    /**
     * 预链接监听器
     */
    public static class PreConnectListener implements PreConnectHelper.ConnectListener {
        private static transient IpChange $ipChange;

        public String url;

        public PreConnectListener(@NonNull String url) {
            this.url = url;
        }

        @Override
        public void onConnectSucc() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "32743")) {
                ipChange.ipc$dispatch("32743", new Object[]{this});
            }
        }

        @Override
        public void onConnectFailed() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "32734")) {
                ipChange.ipc$dispatch("32734", new Object[]{this});
            }
        }
    }
}
