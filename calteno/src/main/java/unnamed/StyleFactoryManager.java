package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.hybrid.style.factory.IBizStyleFactory;

/**
 * The web page styles, asked in turn: a page takes the first style that matches its state (the
 * transparent top frame for "biz_transparent", the linear top bar for every other channel).
 */
public class StyleFactoryManager {

    private static final StyleFactoryManager INSTANCE = new StyleFactoryManager();

    private final IBizStyleFactory[] factories = {new TopFrameStyle(), new TopLinearContainerStyle()};

    public static StyleFactoryManager getInstance() {
        return INSTANCE;
    }

    @NonNull
    public IBizStyleFactory getStyleFactory(@NonNull StateHolder2 config) {
        for (IBizStyleFactory factory : factories) {
            if (factory.matchStyle(config)) {
                return factory;
            }
        }
        return factories[factories.length - 1];
    }
}
