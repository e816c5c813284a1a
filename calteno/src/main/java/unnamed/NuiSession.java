/*
 * Base for a speech session that owns one NativeNui engine plus the audio player, recorder,
 * request parameters and callback that subclasses use. The constructor creates the engine before
 * calling the abstract configure, so a subclass's configure runs before that subclass's own field
 * initializers and constructor body. release drops the audio references and frees the engine, and
 * isReleased reports this through the engine reference being null. isActive reads only the stopped
 * flag, which this class never sets itself.
 */
package unnamed;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.alibaba.idst.nui.NativeNui;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.speech.base.api.extend.IAudioPlayer;
import com.calteno.open.speech.base.api.extend.IAudioRecorder;
import com.calteno.open.speech.base.api.request.RequestCallback;
import com.calteno.open.speech.base.api.request.RequestParam;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Abstraction over the underlying {@link NativeNui} instance, providing basic lifecycle helpers.
 */
public abstract class NuiSession {
    /**
     * Hook for a runtime replacement of a method body. In pause, the dispatch does not return, so
     * the default body runs as well.
     */
    private static transient IpChange $ipChange;
    public IAudioPlayer audioPlayer;
    public IAudioRecorder audioRecorder;
    public RequestParam requestParam;
    /**
     * Defaults to RequestCallback.EMPTY, so it stays non-null until something assigns null.
     */
    public RequestCallback callback = RequestCallback.EMPTY;
    /**
     * Starts false, and isActive returns its negation.
     */
    public AtomicBoolean stopped = new AtomicBoolean(false);

    /**
     * Non-null from construction until release sets it to null.
     */
    @Nullable
    public NativeNui nui;
    public NuiSession(RequestParam requestParam) {
        this.nui = new NativeNui();
        this.requestParam = requestParam;
        // Runs while the subclass is only partly built, so fields the subclass initializes itself
        // still hold their default values here.
        configure(requestParam);
    }

    public abstract void configure(RequestParam param);

    /**
     * Lint accepts only 0 through 60 for the argument.
     */
    public abstract void setMaxDuration(@IntRange(from = 0, to = 60) int nuiMaxDuration);

    public void pause() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5815")) {
            ipChange.ipc$dispatch("5815", new Object[]{this});
        }
        // No-op by default.
    }

    public abstract void onStop();

    public abstract void release4();

    public boolean isReleased() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5794")) {
            return (Boolean) ipChange.ipc$dispatch("5794", new Object[]{this});
        }

        return this.nui == null;
    }

    public boolean isActive() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5810")) {
            return (Boolean) ipChange.ipc$dispatch("5810", new Object[]{this});
        }

        return !stopped.get();
    }

    public void release() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5859")) {
            ipChange.ipc$dispatch("5859", new Object[]{this});
            return;
        }

        if (audioPlayer != null) {
            audioPlayer = null;
        }
        if (audioRecorder != null) {
            audioRecorder = null;
        }
        // Because of the null guard, repeated release calls release the engine only the first
        // time.
        if (this.nui != null) {
            this.nui.release();
            this.nui = null;
        }
    }

    public void setAudioPlayer(IAudioPlayer audioPlayer) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5888")) {
            ipChange.ipc$dispatch("5888", new Object[]{this, audioPlayer});
            return;
        }

        this.audioPlayer = audioPlayer;
    }

    public void setAudioRecorder(IAudioRecorder audioRecorder) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5959")) {
            ipChange.ipc$dispatch("5959", new Object[]{this, audioRecorder});
            return;
        }

        this.audioRecorder = audioRecorder;
    }
}
