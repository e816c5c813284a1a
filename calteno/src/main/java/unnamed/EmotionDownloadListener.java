/*
 * Passes the download adapter's callbacks on to a DownloadEmotionsLister: failures and successes
 * are forwarded, while cancel, progress and start do nothing beyond the dispatch check. Each
 * method first asks AndroidInstantRuntime whether a replacement is registered under its id and, if
 * so, hands its arguments to ipc$dispatch.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.downloadadapter.IDownloadListener;
import com.calteno.open.emotionkeyboard.listener.DownloadEmotionsLister;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EmotionDownloadListener implements IDownloadListener {
    private static transient IpChange $ipChange;
    /**
     * Set once in the constructor; every forwarded event goes to it.
     */
    public final DownloadEmotionsLister listener;

    public EmotionDownloadListener(DownloadEmotionsLister downloadEmotionsLister) {
        this.listener = downloadEmotionsLister;
    }

    @Override // com.calteno.open.downloadadapter.IDownloadListener
    public void onCancel(@Nullable String str) {
        IpChange ipChange = $ipChange;
        // No return follows the dispatch, but the body below is empty, so the outcome is the same
        // either way.
        if (AndroidInstantRuntime.support(ipChange, "50531")) {
            ipChange.ipc$dispatch("50531", new Object[]{this, str});
        }
    }

    @Override // com.calteno.open.downloadadapter.IDownloadListener
    public void onFailure(@Nullable String str, @Nullable String str2, @Nullable String str3) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "50532")) {
            ipChange.ipc$dispatch("50532", new Object[]{this, str, str2, str3});
            return;
        }
        // The first argument is dropped; only the second and third reach onException.
        this.listener.onException(str2, str3);
    }

    @Override // com.calteno.open.downloadadapter.IDownloadListener
    public void onProgressChanged(@Nullable String str, long j2, long j3) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "50533")) {
            ipChange.ipc$dispatch("50533", new Object[]{this, str, new Long(j2), new Long(j3)});
        }
    }

    @Override // com.calteno.open.downloadadapter.IDownloadListener
    public void onStart(@Nullable String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "50534")) {
            ipChange.ipc$dispatch("50534", new Object[]{this, str});
        }
    }

    @Override // com.calteno.open.downloadadapter.IDownloadListener
    public void onSuccess(@Nullable String str, @NotNull String str2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "50535")) {
            ipChange.ipc$dispatch("50535", new Object[]{this, str, str2});
            return;
        }
        // A null file path throws here before the listener is called, so the listener's onSuccess
        // only ever sees a non-null path.
        Intrinsics.checkNotNullParameter(str2, "filePath");
        this.listener.onSuccess(str2);
    }
}
