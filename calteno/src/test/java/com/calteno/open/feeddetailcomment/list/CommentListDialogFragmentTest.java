package com.calteno.open.feeddetailcomment.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.uninet.api.rpc.ServedGateway;
import com.calteno.open.feeddetailcomment.util.CommentItemTypeConstant;
import com.calteno.open.feeddetailcomment.util.CommentViewHelper;
import com.calteno.open.feeddetailcomment.util.ViewIdUtils;
import com.calteno.open.feeddetailcomment.widget.RoundedFrameLayout;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.comment.CommentDataKey;
import com.calteno.open.service.module.services.interaction.IInteractionComment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class CommentListDialogFragmentTest {
    private static final String PAGE = "{\"total\":1,\"comments\":[{\"comment_id\":\"c1\",\"item_id\":\"a1\",\"user_name\":\"Ann\","
            + "\"message\":\"First comment\",\"like\":2,\"reply_count\":1,\"replies\":[{\"reply_id\":\"r1\",\"user_name\":\"Bob\","
            + "\"message\":\"A reply\"}]}]}";
    private static final String REPLIES = "{\"comments\":[{\"comment_id\":\"c1\",\"item_id\":\"a1\",\"user_name\":\"Ann\","
            + "\"message\":\"First comment\",\"reply_count\":2,\"replies\":[{\"reply_id\":\"r1\",\"user_name\":\"Bob\","
            + "\"message\":\"A reply\"},{\"reply_id\":\"r2\",\"user_name\":\"Cy\",\"message\":\"Second reply\"}]}]}";

    @Test
    public void anArticlesCommentsAreListedFromServedDataAndACommentsRepliesOpenInTheDetailDialog() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        ServedGateway.install(request -> request.getApiName().endsWith("listreply") ? REPLIES : PAGE);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommentDataKey key = new CommentDataKey();
        key.articleId = "a1";

        ServiceManager.INSTANCE.getService(IInteractionComment.class)
                .showCommentListPanel(activity, activity.getSupportFragmentManager(), "comments", key, null);
        List<TextView> shown = await(activity, "comments", "Bob：A reply");
        assertTrue(texts(shown).toString(), texts(shown).contains("First comment"));
        assertTrue(texts(shown).toString(), texts(shown).contains("Bob：A reply"));

        // Its replies open in the detail dialog, from their own request.
        for (TextView view : shown) {
            if (view.getText().toString().equals("Bob：A reply")) {
                View area = view;
                while (area.getId() != ViewIdUtils.COMMENT_ITEM_REPLY_ITEM_AREA) {
                    area = (View) area.getParent();
                }
                area.performClick();
            }
        }
        shown = await(activity, "list_detail_input_dialog", "Second reply");
        assertTrue(texts(shown).toString(), texts(shown).contains("Second reply"));
    }

    /** A detail dialog's replies refreshed to an empty page still end with the end tail, as a detail list does, not the empty one. */
    @Test
    public void aDetailListRefreshedToNoRepliesStillEndsWithTheEndTail() {
        CommentListViewAdapter adapter = new CommentListViewAdapter("a1", null);
        CommentViewHelper helper = new CommentViewHelper(RuntimeEnvironment.getApplication(), 1, adapter, null,
                new RecyclerView(RuntimeEnvironment.getApplication()), true);

        // What a first page does: the helper is cleared, then the page's replies are added.
        helper.clear();
        helper.queryCommentDetail(new ArrayList<>());

        assertEquals(CommentItemTypeConstant.COMMENT_ITEM_TAIL_END, adapter.getItemViewType(adapter.getItemCount() - 1));
    }

    /** The rounded wrapper that holds a comment's avatar, rounded at its top only, cuts its top corners, not its bottom ones. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aWrapperRoundedAtItsTopCutsItsTopCornersOnly() {
        RoundedFrameLayout wrapper = new RoundedFrameLayout(RuntimeEnvironment.getApplication());
        View picture = new View(RuntimeEnvironment.getApplication());
        picture.setBackgroundColor(Color.RED);
        wrapper.addView(picture);
        wrapper.setRadius(0, 0, 20, 20);
        wrapper.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        wrapper.layout(0, 0, 100, 100);
        Bitmap drawn = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        wrapper.draw(new Canvas(drawn));
        assertEquals(0, Color.alpha(drawn.getPixel(0, 0)));
        assertEquals(0, Color.alpha(drawn.getPixel(99, 0)));
        assertEquals(255, Color.alpha(drawn.getPixel(0, 99)));
        assertEquals(255, Color.alpha(drawn.getPixel(99, 99)));
    }

    private static List<TextView> await(FragmentActivity activity, String tag, String text) throws InterruptedException {
        List<TextView> shown = new ArrayList<>();
        for (int i = 0; i < 100 && !texts(shown).contains(text); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            shown.clear();
            androidx.fragment.app.Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment != null && fragment.getView() != null) {
                collect(fragment.getView().getRootView(), shown);
            }
        }
        return shown;
    }

    private static List<String> texts(List<TextView> views) {
        List<String> texts = new ArrayList<>();
        for (TextView view : views) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    private static void collect(View view, List<TextView> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
