package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.unified.web.style.DefaultLayoutCreator;
import com.calteno.unified.web.style.content.CommentContentLayer;

/**
 * Builds the content layer of a hybrid web page: the page's web view above its native comments.
 */
public class ContentLayerFactory {

    private static final ContentLayerFactory INSTANCE = new ContentLayerFactory();

    public static ContentLayerFactory getInstance() {
        return INSTANCE;
    }

    /**
     * The web view is handed in first, as the layer builds its view around it once it has the
     * page's config; commands go to the layer.
     */
    @NonNull
    public ViewLayoutProvider2<ViewGroup> createContentLayer(@NonNull Context context, @NonNull StateHolder2 holder,
                                                             @NonNull IObserver observer,
                                                             @NonNull DefaultLayoutCreator.IContextProvider contextProvider) {
        final CommentContentLayer contentLayer = new CommentContentLayer(context);
        contentLayer.addWebView(contextProvider.getHybridStyleWebView());
        contentLayer.setContextProvider(contextProvider);
        contentLayer.setBizParamConfig(holder);
        return new ViewLayoutProvider2<ViewGroup>(contentLayer) {
            @Override
            public boolean processCommand(int command, RecyclableBundle params, RecyclableBundle bundle) {
                return contentLayer.processCommand(command, params, bundle);
            }
        };
    }
}
