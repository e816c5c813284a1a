package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.hybrid.style.view.ILayoutProvider;
import com.calteno.open.hybrid.style.view.IWebViewLayout;
import com.calteno.open.hybrid.style.view.basic.ILayoutCreator;
import com.calteno.open.hybrid.style.view.basic.TopFrameWebViewLayout;
import com.calteno.open.hybrid.style.view.basic.TopLinearWebViewLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A hybrid web page takes the style its URL names (the start task's built-in styles): the feeds
 * article's and the plain style's transparent title bars lie over the page, the video style stacks
 * its bars above it.
 */
@RunWith(RobolectricTestRunner.class)
public class BizStyleControllerTest {

    /** The page's own layers, as the page's layout creator hands them to the style. */
    private static final class Layers implements ILayoutCreator {
        private ILayoutProvider<TextView> layer(Context context, String text) {
            TextView view = new TextView(context);
            view.setText(text);
            return new ViewLayoutProvider2<>(view);
        }

        @Override
        public ILayoutProvider<? extends View> createTitleBar(Context context, StateHolder2 state, IObserver observer) {
            return layer(context, "title " + DefaultStyleConfig.getConfigId(state));
        }

        @Override
        public ILayoutProvider<? extends View> createToolBar(Context context, StateHolder2 state, IObserver observer) {
            return layer(context, "tools");
        }

        @Override
        public ILayoutProvider<? extends View> createContentLayer(Context context, StateHolder2 state, IObserver observer) {
            return layer(context, "page");
        }

        @Override
        public ViewLayoutProvider createExtraLayer(Context context, StateHolder2 state, IObserver observer) {
            return null;
        }

        @Override
        public CompositeEventHandler createServiceProvider(Context context, IObserver observer) {
            return CompositeEventHandler.newBuilder().setObserver(observer).setContext(context).build();
        }

        @Override
        public View getTopBarDivider(Context context) {
            return null;
        }

        @Override
        public View getBottomBarDivider(Context context) {
            return null;
        }

        @Override
        public void updateWebViewLayout(IWebViewLayout webLayout, StateHolder2 state) {
        }
    }

    @Test
    public void aPageTakesTheStyleItsUrlNames() {
        new WebStyleInitTask().c();
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        BizStyleController controller = new BizStyleController(activity, (event, in, out) -> false, new Layers());
        controller.setContainer(container);

        controller.applyConfig("https://page.example/a.html?toc_style_id=feeds_default");
        View page = container.getChildAt(0);
        assertTrue(page instanceof TopFrameWebViewLayout);
        assertEquals("title feeds_default", ((TextView) LayerViewUtils.findTopLayer(activity)).getText().toString());
        assertEquals("page", ((TextView) LayerViewUtils.findContentLayer(activity)).getText().toString());

        // the same style again keeps the page as it is
        controller.applyConfig("https://page.example/b.html?toc_style_id=feeds_default");
        assertSame(page, container.getChildAt(0));

        controller.applyConfig("https://page.example/c.html?toc_style_id=video_default");
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof TopLinearWebViewLayout);
        assertEquals("title video_default", ((TextView) LayerViewUtils.findTopLayer(activity)).getText().toString());

        // a URL naming no style gets the plain one: a back button over the page
        controller.applyConfig("https://page.example/d.html");
        assertTrue(container.getChildAt(0) instanceof TopFrameWebViewLayout);
        assertEquals("title feeds_only_back", ((TextView) LayerViewUtils.findTopLayer(activity)).getText().toString());
    }
}
