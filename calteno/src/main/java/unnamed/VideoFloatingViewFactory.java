/*
 * Supplies floating video views and window configs through one VideoFloatingConfig chosen in the
 * constructor from the window type. Each method first checks the static $ipChange hook for its
 * key. If support reports that key, the method returns what ipc$dispatch yields instead of calling
 * the delegate.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.floating.interfaces.IFloatingViewFactory;
import com.calteno.open.floating.video.VideoFloatingView;
import com.calteno.open.video.interfaces.IVideoProvider;

public class VideoFloatingViewFactory implements IFloatingViewFactory {
    private static transient IpChange $ipChange;

    @NonNull
    public VideoFloatingConfig delegate;

    /**
     * Window type 5 picks SizedVideoFloatingConfig with canvasSize, which may be null. Any other
     * type, such as 3, picks FloatingVideoController and ignores canvasSize. Both branches assign
     * delegate, so it is never left null here.
     */
    public VideoFloatingViewFactory(@NonNull IVideoProvider provider, int windowType, @Nullable int[] canvasSize) {
        if (windowType == 5) {
            delegate = new SizedVideoFloatingConfig(provider, canvasSize);
        } else {
            delegate = new FloatingVideoController(provider);
        }
    }

    @Override
    public VideoFloatingView createView(Context context) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "2782") ? (VideoFloatingView) ipChange.ipc$dispatch("2782", new Object[]{this, context}) : delegate.createView(context);
    }

    @Override
    public FloatingWindowConfig createConfig(int windowType) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "2689") ? (FloatingWindowConfig) ipChange.ipc$dispatch("2689", new Object[]{this, Integer.valueOf(windowType)}) : delegate.createController();
    }
}
