package com.calteno.open.live.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.VideoLayout;
import com.calteno.open.video.bean.VideoSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.EventKeys;
import unnamed.ItemInfo4;
import unnamed.LiveVideoSourceHelper;
import unnamed.MediaProvider;
import unnamed.MediaProviderPlayTest;

/** In a room's line panel, a camera of the same kind is chosen for the layers; a VR camera asks the page to switch player. */
@RunWith(RobolectricTestRunner.class)
public class CVideoLinePanelTest {

    private static ItemInfo4 line(String name, int streamType) {
        LiveRoom.LiveCamera camera = new LiveRoom.LiveCamera();
        camera.setLiveCameraNumber(name);
        camera.setCameraLocationName(name);
        camera.streamType = streamType;
        return LiveVideoSourceHelper.createStream(camera, 1, 2);
    }

    @Test
    public void aCameraOfTheSameKindIsChosenAndAVrCameraSwitchesPlayer() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ItemInfo4> lines = Arrays.asList(line("Stage", 0), line("Stands", 0), line("VR", 2));
        VideoSource source = new VideoSource.VideoSourceBuilder().withLines(lines).build();
        source.putExtra("video_line_extra_string", "Stage");
        MediaProvider provider = new MediaProvider();
        provider.bindVideoView(MediaProviderPlayTest.pageOf(activity), source, new VideoLayout(activity));
        List<ItemInfo4> switched = new ArrayList<>();
        provider.getPlayerCallBack().addListener(PlayerCallBack.PlayerTypeChangedListener.class, switched::add);
        List<ItemInfo4> chosen = new ArrayList<>();
        CVideoLinePanel panel = new CVideoLinePanel(activity, (event, input, output) -> {
            if (event == 10069) chosen.add(input.getValue(EventKeys.VIDEO_LINE));
            return true;
        }, provider.getVideoEnv());
        panel.setVideoLines(lines, 0);
        activity.setContentView(panel.getView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = findList(panel.getView());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();

        assertEquals(Arrays.asList(lines.get(1)), chosen);
        assertEquals(1, panel.currentIndex);
        assertEquals(Arrays.asList(lines.get(2)), switched);
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
