package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.List;

/**
 * A thin progress bar along the player's bottom edge (the floating window's playback player):
 * it follows the playing position.
 */
public class SimpleProgressBarView extends BaseVideoFunction<Object> implements PlayerCallBack.PositionListener {
    public final ProgressBar progressBar;

    public SimpleProgressBarView(Context context, IVideoEnv videoEnv) {
        super(context, null, videoEnv);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        PlayerStateUtil2.addListener(videoEnv, this);
    }

    public static PlayerLayerBean createLayerBean(Context context, IVideoEnv videoEnv) {
        PlayerLayerBean bean = new PlayerLayerBean();
        bean.layerView = new SimpleProgressBarView(context, videoEnv);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        bean.layoutParams = params;
        return bean;
    }

    @Override
    public void notifyPositionChanged(boolean inPlaybackState, boolean isDragging, int duration, int position, boolean isError) {
        if (duration > 0) {
            progressBar.setMax(duration);
            progressBar.setProgress(position);
        }
    }

    @Override
    public void collectStateClasses(List<Class<? extends IState>> stateClasses) {
    }

    @Override
    public void setupStateData(PlayerStateData<Object> stateData) {
    }

    @Override
    public View getView() {
        return progressBar;
    }

    @Override
    public void unregisterStateListeners() {
        super.unregisterStateListeners();
        PlayerStateUtil2.removeListener(videoEnv, this);
    }

    @Override
    public boolean handleEvent(int eventId, RecyclableBundle state, RecyclableBundle e) {
        return false;
    }

    @Override
    public boolean processCommand(int eventId, RecyclableBundle state, RecyclableBundle e) {
        return false;
    }
}
