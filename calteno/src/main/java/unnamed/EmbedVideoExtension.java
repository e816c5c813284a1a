/*
 * Extends MonitorWebViewClient to attach video playback to embedded views that web content
 * requests. setVideoViewHost stores a host and builds a player wrapper from the host's lifecycle
 * owner and activity. getEmbedView later hands the host and the player to any embed view that
 * implements IEmbedVideoViewParamSetter. A page whose URL WebViewInitializer rejects gets no embed
 * view at all, so the host must be set before embedding is requested for the view to receive it.
 */
package unnamed;

import android.taobao.windvane.webview.IWVWebView;

import androidx.annotation.Nullable;

import com.calteno.open.service.module.services.web.IEmbedVideoViewHost;
import com.calteno.unified.web.embed.EmbedVideoPlayerWrapper;
import com.calteno.unified.web.embed.SuspendView;
import com.calteno.webview.client.IEmbedVideoViewParamSetter;
import com.uc.webview.export.extension.EmbedViewConfig;
import com.uc.webview.export.extension.IEmbedView;
import com.uc.webview.export.extension.IEmbedViewContainer;

public class EmbedVideoExtension extends MonitorWebViewClient {

    @Nullable
    public IEmbedVideoViewHost videoViewHost;
    public @Nullable EmbedVideoPlayerWrapper videoPlayer;

    public EmbedVideoExtension(IWVWebView webView) {
        super(webView);
    }

    public void setVideoViewHost(@Nullable IEmbedVideoViewHost videoViewHost) {
        this.videoViewHost = videoViewHost;
        // Each non-null host gets a fresh player wrapper and a SuspendView added to it; passing
        // null clears the host but keeps the last videoPlayer, and getEmbedView still injects
        // nothing because it needs both.
        if (videoViewHost != null) {
            this.videoPlayer = new EmbedVideoPlayerWrapper(videoViewHost.getLifecycleOwner(), videoViewHost.getActivity());
            videoViewHost.addSuspendView(new SuspendView(videoViewHost.getActivity()));
        }
    }

    @Override
    public IEmbedView getEmbedView(final EmbedViewConfig config, IEmbedViewContainer viewContainer) {
        if (!WebViewInitializer.getInstance().shouldInterceptUrl(webView.getUrl())) {
            WebViewLogger.logVerboseTo("biz.embed_video", "未触发同层渲染:" + webView.getUrl());
            return null;
        }
        IEmbedView embedView = super.getEmbedView(config, viewContainer);
        if (embedView instanceof IEmbedVideoViewParamSetter) {
            if (videoViewHost != null && videoPlayer != null) {
                IEmbedVideoViewParamSetter videoViewParamSetter = (IEmbedVideoViewParamSetter) embedView;
                videoViewParamSetter.setEmbedVideoViewHost(videoViewHost);
                videoViewParamSetter.setEmbedVideoPlayer(videoPlayer);
            }
            if (config != null) {
                WebViewLogger.logWarnTo("biz.embed_video", "触发同层渲染:" + config);
            }
        }
        return embedView;
    }
}
