/*
 * Updates HttpDns for the host of the current video when the controller is asked about
 * interruption with value 3. That only happens while the HttpDns config exists and is open, the
 * environment has a video source, and its video id is non-empty. The id is parsed as a Uri, and
 * its host is logged and passed to HttpDnsAdapter.updateConfig. notifyStateChanged does nothing
 * but the dispatcher check, and interrupted returns false on every path.
 */
package com.calteno.open.torch.video.adapter.controller;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.uninet.adapter.httpdns.HttpDnsAdapter;
import com.calteno.open.video.controller.function.AbstractFunctionController;
import com.calteno.open.video.interfaces.IVideoEnv;

import unnamed.Logger;
import unnamed.StringUtils;

/**
 * 根据视频地址的域名进行HttpDns加权
 */
public class HttpDnsControler extends AbstractFunctionController {
    private static transient IpChange $ipChange;

    public HttpDnsControler(@NonNull Context context, @NonNull IVideoView videoView, @NonNull IVideoEnv env) {
        super(context, videoView, env);
    }

    @Override
    public void notifyStateChanged(Class<? extends IState> stateClazz, IState from, IState to) {
        if (AndroidInstantRuntime.support($ipChange, "23195")) {
            $ipChange.ipc$dispatch("23195", new Object[]{this, stateClazz, from, to});
        }
    }

    @Override
    public boolean interrupted(int isInterceptPreviousEvent) {
        if (AndroidInstantRuntime.support($ipChange, "23160")) {
            return (boolean) $ipChange.ipc$dispatch("23160", new Object[]{this, isInterceptPreviousEvent});
        }
        // Only the value 3 triggers the update; every other value falls straight through to return
        // false.
        if (isInterceptPreviousEvent == 3) {
            if (HttpDnsAdapter.getInstance().getConfig() != null && HttpDnsAdapter.getInstance().getConfig().isOpen()) {
                if (mPlayerEnv != null && mPlayerEnv.getVideoSource() != null) {
                    String vid = mPlayerEnv.getVideoSource().getVideoId();
                    if (!StringUtils.isEmpty(vid)) {
                        try {
                            // The video id is treated as a URL; only its host is used.
                            Uri uri = Uri.parse(vid);
                            String host = "";
                            if (uri != null) {
                                host = uri.getHost();
                            }
                            Logger.i("httpdns", " 视频 " + host + "加权");
                            // Any exception from parsing or updating is caught and dropped, so the
                            // caller still gets false.
                            HttpDnsAdapter.getInstance().updateConfig(host);
                        } catch (Exception e) {
                        }
                    }

                }

            }
        }
        // Never reports an interruption, whatever happened above.
        return false;
    }
}
