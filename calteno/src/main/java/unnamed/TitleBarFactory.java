/*
 * Produces the title bar view for a web page style through one shared factory instance.
 * createTitleBar returns null when the context provider's config hides the title bar or when the
 * holder's config id is video_default. Otherwise it builds a PatternWebStyleTitleBar wired to the
 * holder, observer and context provider, and wraps it in a ViewLayoutProvider2 that forwards
 * commands to it.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.unified.web.style.DefaultLayoutCreator;
import com.calteno.unified.web.style.title.PatternWebStyleTitleBar;

public class TitleBarFactory {
    public static TitleBarFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * The instance is created when this holder class is first initialized, which happens on the
     * first getInstance call.
     */
    public static class SingletonHolder {
        public static final TitleBarFactory INSTANCE = new TitleBarFactory();

        private SingletonHolder() {
        }

        public static TitleBarFactory getInstance() {
            return INSTANCE;
        }
    }

    @Nullable
    public ViewLayoutProvider2<ViewGroup> createTitleBar(@NonNull final Context context, @NonNull StateHolder2 holder, @NonNull IObserver observer, @NonNull DefaultLayoutCreator.IContextProvider contextProvider) {
        if (contextProvider.getConfig().isTitleBarHidden()) {
            return null;
        }
        // -1 and -2 are the Android MATCH_PARENT and WRAP_CONTENT values: the bar takes the full
        // width, and its height is sized to its content.
        final ViewGroup.MarginLayoutParams param = new ViewGroup.MarginLayoutParams(-1, -2);
        DefaultStyleConfig.getConfigId(holder);
        // the video style shows no title bar
        if (DefaultStyleConfig.hasConfigId(holder, "video_default")) {
            return null;
        } else {
            PatternWebStyleTitleBar titleBar = new PatternWebStyleTitleBar(context);
            titleBar.setBizParamConfig(holder);
            titleBar.setObserver(observer);
            titleBar.setLayoutParams(param);
            titleBar.setContextProvider(contextProvider);
            return new ViewLayoutProvider2<ViewGroup>(titleBar) {
                @Override
                public boolean processCommand(int command, RecyclableBundle params, RecyclableBundle bundle) {
                    return titleBar.processCommand(command, params, bundle);
                }
            };
        }
    }
    private TitleBarFactory() {
    }
}
