package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.IDependentContext;
import com.calteno.open.video.VideoLayout;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.controller.state.PlayerExtendStateData.LivePlayerStatus;
import com.calteno.open.video.interfaces.IAppEvent;
import com.calteno.open.video.interfaces.IAuthUrl;
import com.calteno.open.video.interfaces.IDataCache;
import com.calteno.open.video.interfaces.IExternalSetting;
import com.calteno.open.video.interfaces.IFullAnchor;
import com.calteno.open.video.interfaces.ILogUpload;
import com.calteno.open.video.interfaces.IMultipleInstanceAdapter;
import com.calteno.open.video.interfaces.IVideoMonitor;
import com.calteno.open.video.interfaces.IWebAdapter;
import com.calteno.open.video.lifecycle.VideoLifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The live player's end layer covers the player once the live is over, and only then. */
@RunWith(RobolectricTestRunner.class)
public class LiveEndLayerTest {

    private static IDependentContext pageOf(Context context) {
        return new IDependentContext() {
            public Context getContext() { return context; }
            public void setNewActivity(Activity activity) { }
            public IAppEvent getAppEvent() { return null; }
            public IWebAdapter getWebAdapter() { return null; }
            public IExternalSetting getExternalSetting() { return null; }
            public IFullAnchor getFullAnchor(Context c, MediaProvider mediaProvider) { return null; }
            public IVideoMonitor getVideoMonitor() { return null; }
            public ILogUpload getLogUpload() { return null; }
            public IDataCache getDataCache() { return null; }
            public IMultipleInstanceAdapter getMultipleInstanceAdapter() { return null; }
            public boolean allowFloating() { return false; }
            public IAuthUrl getAuthUrl() { return null; }
            public String getFagUrl() { return null; }
            public VideoLifecycle getLifecycle() { return null; }
            public void release() { }
        };
    }

    @Test
    public void theEndLayerShowsWhenTheLiveIsOver() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MediaProvider provider = new MediaProvider();
        provider.bindVideoView(pageOf(activity), new VideoSource.VideoSourceBuilder().withSubtitle("http://localhost/live.m3u8").build(), new VideoLayout(activity));
        PlayerLayerBean layer = LiveEndLayer.createPlayerLayerBean(activity, provider.getVideoEnv());
        View end = layer.layerView.getView();

        PlayerStateUtil2.updateState(provider.getVideoEnv(), LivePlayerStatus.OVER);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, end.getVisibility());

        PlayerStateUtil2.updateState(provider.getVideoEnv(), LivePlayerStatus.LIVE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, end.getVisibility());
        provider.destroy();
    }
}
