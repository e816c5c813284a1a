package com.calteno.open.emotionkeyboard.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.emotionkeyboard.listener.DownloadEmotionsLister;
import com.calteno.open.emotionkeyboard.listener.EmotionSettingCallback;
import com.calteno.open.emotionkeyboard.listener.IEmotionInfoSource;
import com.calteno.open.emotionkeyboard.listener.IEmotionStartPosListener;
import com.calteno.open.emotionkeyboard.model.IEmotionSettingData;
import com.calteno.open.emotionkeyboard.manager.TOCEmotionKeyboardManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.EmotionInfo;
import unnamed.EmotionItem;
import unnamed.EmotionKeyboard;
import unnamed.ImageCacheConfig;
import unnamed.ImageKnifeHolder;

@RunWith(RobolectricTestRunner.class)
public class TOCEmotionBoardViewTest {

    private static EmotionInfo emotion(String code) {
        EmotionInfo info = new EmotionInfo();
        info.localCode = code;
        info.name = code;
        return info;
    }

    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecycler(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void tap(RecyclerView recycler, View child) {
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        recycler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        recycler.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tappedEmotionReachesTheKeyboardsClickListenerWithItsCode() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        if (!ImageKnifeHolder.initialized) {
            ImageKnifeHolder.init(RuntimeEnvironment.getApplication(), ImageCacheConfig.create());
        }
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        TOCEmotionBoardView board = new TOCEmotionBoardView(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(board, new FrameLayout.LayoutParams(720, 600));
        activity.setContentView(root);

        List<EmotionInfo> picked = new ArrayList<>();
        boolean[] startPos = {true};
        EmotionKeyboard keyboard = EmotionKeyboard.createBuilder()
                .setLifecycleOwner(activity)
                .setContentView(board)
                .setClickListener(picked::add)
                .setStartPosListener(new IEmotionStartPosListener() {
                    @Override
                    public void resetStartPos() {
                        startPos[0] = false;
                    }

                    @Override
                    public boolean isStart() {
                        return startPos[0];
                    }
                })
                .build();
        TOCEmotionKeyboardManager manager = new TOCEmotionKeyboardManager(7);
        manager.setKeyboardContext(keyboard);
        // Nothing is saved yet: the manager wires the board and loads no package; the package then
        // arrives as a finished download hands it to the board.
        manager.loadEmotions(new IEmotionInfoSource() {
            @Override
            public void getSettings(EmotionSettingCallback callback) {
            }

            @Override
            public IEmotionSettingData parseJsonToSettingData(String jsonStr) {
                return null;
            }

            @Override
            public IEmotionSettingData getPureSettingData(IEmotionSettingData data) {
                return data;
            }

            @Override
            public void downloadEmotions(String url, String sign, DownloadEmotionsLister lister) {
            }
        }, new ArrayList<>(), null);

        EmotionItem pack = new EmotionItem();
        pack.emotionPackageId = 1;
        pack.name = "faces";
        Collections.addAll(pack.emotions, emotion("[smile]"), emotion("[cry]"), emotion("[wink]"));
        board.update(Collections.singletonList(pack));
        ShadowLooper.idleMainLooper();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 600);

        // The first page was shown once, and the start position handed back.
        assertEquals(0, board.getViewPager().getCurrentItem());
        assertTrue(!startPos[0]);
        RecyclerView recycler = findRecycler(board.getViewPager());
        int header = recycler.getAdapter().getItemCount() - pack.emotions.size();
        tap(recycler, recycler.getLayoutManager().findViewByPosition(header + 1));

        assertEquals(1, picked.size());
        assertEquals("[cry]", picked.get(0).localCode);
        controller.pause().stop().destroy();
    }

    @Test
    public void aNullListKeepsThePagesAndAnEmptyOneHidesThePager() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        TOCEmotionBoardView board = new TOCEmotionBoardView(activity);
        EmotionKeyboard.createBuilder().setLifecycleOwner(activity).setContentView(board)
                .setStartPosListener(new IEmotionStartPosListener() {
                    @Override
                    public void resetStartPos() {
                    }

                    @Override
                    public boolean isStart() {
                        return false;
                    }
                }).build();
        EmotionItem pack = new EmotionItem();
        pack.emotions.add(emotion("[smile]"));

        board.update(Collections.singletonList(pack));
        board.update(null);
        assertEquals(View.VISIBLE, board.getViewPager().getVisibility());
        assertEquals(1, board.getViewPager().getAdapter().getCount());
        board.update(new ArrayList<>());
        assertEquals(View.GONE, board.getViewPager().getVisibility());
        assertEquals(0, board.getViewPager().getAdapter().getCount());
        controller.pause().stop().destroy();
    }
}
