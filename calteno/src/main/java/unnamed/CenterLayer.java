package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.ArrayList;
import java.util.List;

/**
 * A player's center layer that its users fill: it starts with no layers, and the floating window
 * and the multi-instance player add theirs to the list it gives.
 */
public class CenterLayer extends BaseVideoLayer {

    public CenterLayer(Context context, IObserver observer, IVideoEnv env, IVideoView videoView) {
        super(context, observer, env, videoView);
    }

    @NonNull
    @Override
    public List<PlayerLayerBean> createLayerBeans() {
        return new ArrayList<>();
    }
}
