package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calteno.open.commonui.like.likewidget.BottomDoLikeView;
import com.calteno.open.commonui.like.likewidget.DoLikeAnimationView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A live room's like button and the hearts that rise over it, built as the room builds them. */
@RunWith(RobolectricTestRunner.class)
public class LikeViewFactoryTest {

    private ConstraintLayout room;

    @Before
    public void openRoom() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        room = new ConstraintLayout(activity);
        room.setId(View.generateViewId());
        activity.setContentView(room);
    }

    @Test
    public void aLikeRaisesAHeartWithItsPlusOneThatLeavesAtTheTop() {
        DoLikeAnimationView hearts = LikeViewFactory.createLikeAnimationView(ViewConfig.createDefault(null), room, null);
        BottomDoLikeView like = LikeViewFactory.createBottomLikeView(ViewConfig.createTyped(12, null), hearts, room, null, false);
        assertEquals("12", countText(like).getText().toString());

        int before = hearts.getChildCount();
        like.doAddFavorAction();
        assertEquals(before + 2, hearts.getChildCount());
        View heart = hearts.getChildAt(before);
        assertEquals(View.VISIBLE, heart.getVisibility());

        // As on a device with animations off: the heart's rise ends on the next frame.
        ValueAnimator.setDurationScale(0f);
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        } finally {
            ValueAnimator.setDurationScale(1f);
        }
        assertNull(heart.getParent());
    }

    @Test
    public void aFinishedLikeTakesItsPlusOneAwayWithItsHeart() {
        DoLikeAnimationView hearts = LikeViewFactory.createLikeAnimationView(ViewConfig.createDefault(null), room, null);
        BottomDoLikeView like = LikeViewFactory.createBottomLikeView(ViewConfig.createTyped(12, null), hearts, room, null, false);
        int before = hearts.getChildCount();
        like.doAddFavorAction();
        assertEquals(before + 2, hearts.getChildCount());

        ValueAnimator.setDurationScale(0f);
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        } finally {
            ValueAnimator.setDurationScale(1f);
        }
        assertEquals(before, hearts.getChildCount());
    }

    @Test
    public void aRoomWithoutLikesShowsThePlaceholderUntilItsCountComes() {
        DoLikeAnimationView hearts = LikeViewFactory.createLikeAnimationView(ViewConfig.createDefault(null), room, null);
        BottomDoLikeView like = LikeViewFactory.createBottomLikeView(ViewConfig.createTyped(0, null), hearts, room, null, false);
        TextView count = countText(like);
        assertEquals(LiveRoomLikeConfigLoader.load().likeZeroPlaceHolder, count.getText().toString());

        like.refreshNumText(12345);
        assertEquals("1.2万", count.getText().toString());
        assertEquals(12345, like.getLikeNumCount());
    }

    private static TextView countText(BottomDoLikeView like) {
        for (int i = 0; i < like.getChildCount(); i++) {
            if (like.getChildAt(i) instanceof TextView) {
                return (TextView) like.getChildAt(i);
            }
        }
        throw new AssertionError("no count shown");
    }
}
