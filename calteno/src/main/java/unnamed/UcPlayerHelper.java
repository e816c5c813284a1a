/*
 * Installs a MediaPlayerFactory on UCPlayer through setupMediaPlayerFactory. Unless the instant
 * runtime takes a call, the factory reports itself valid, ignores init, returns null for both
 * players and controllers, and only logs statistics uploads after passing them to the base class.
 */
package unnamed;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.uc.webview.export.extension.UCPlayer;
import com.uc.webview.export.media.MediaController;
import com.uc.webview.export.media.MediaPlayer;
import com.uc.webview.export.media.MediaPlayerFactory;
import com.uc.webview.export.media.Settings;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UcPlayerHelper {
    private static transient IpChange $ipChange;
    @NotNull
    public static final UcPlayerHelper INSTANCE = new UcPlayerHelper();

    private UcPlayerHelper() {
    }

    @JvmStatic
    public static final void setupMediaPlayerFactory() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25725")) {
            ipChange.ipc$dispatch("25725", new Object[0]);
        } else {
            // Each call builds and registers a new anonymous factory object, which keeps no fields
            // apart from its own $ipChange.
            UCPlayer.setMediaPlayerFactory(new MediaPlayerFactory() {
                private static transient IpChange $ipChange;

                @Override
                public boolean valid() {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "25668")) {
                        return ((Boolean) ipChange2.ipc$dispatch("25668", new Object[]{this})).booleanValue();
                    }
                    // Locally the factory always reports itself usable.
                    return true;
                }

                @Override
                public void init(@Nullable Context context, @Nullable Settings settings, @Nullable String str) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "25632")) {
                        // init stores nothing, so the context, settings and string passed in are
                        // dropped.
                        ipChange2.ipc$dispatch("25632", new Object[]{this, context, settings, str});
                    }
                }

                @Override
                @Nullable
                public MediaController createMediaController(int id, @Nullable Context context, @Nullable Object obj) {
                    IpChange ipChange2 = $ipChange;
                    // Without dispatch no controller is supplied, so the result is null.
                    return AndroidInstantRuntime.support(ipChange2, "25593") ? (MediaController) ipChange2.ipc$dispatch("25593", new Object[]{this, Integer.valueOf(id), context, obj}) : null;
                }

                @Override
                public void onUploadStatistics(@Nullable String name, @Nullable String data) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "25637")) {
                        ipChange2.ipc$dispatch("25637", new Object[]{this, name, data});
                        return;
                    }
                    // The base implementation runs first; the log then joins both values, for
                    // example name "a" and data "b" give "onUploadStatistics:a data: b" under the
                    // biz.player tag.
                    super.onUploadStatistics(name, data);
                    WebViewLogger.logWarnTo("biz.player", "onUploadStatistics:" + name + " data: " + data);
                }

                @Override
                @Nullable
                public MediaPlayer create(int id, @Nullable Context context, @Nullable String source, boolean firstOption, boolean secondOption, @Nullable String extra) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "25516")) {
                        return (MediaPlayer) ipChange2.ipc$dispatch("25516", new Object[]{this, Integer.valueOf(id), context, source, Boolean.valueOf(firstOption), Boolean.valueOf(secondOption), extra});
                    }
                    // Locally every create request yields null, whatever id, source or options are
                    // passed.
                    return null;
                }
            });
        }
    }
}
