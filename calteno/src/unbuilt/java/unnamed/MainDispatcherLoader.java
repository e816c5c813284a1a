/*
 * Finds the coroutine main dispatcher once, when the class is initialised. It loads every
 * MainDispatcherFactory through the fast service loader or the standard ServiceLoader, depending
 * on a system property, and asks the highest-priority factory, with the full list, to create the
 * dispatcher. When no factory exists, creation returns null or anything throws, a
 * MissingMainDispatcher stands in, carrying the throwable when there was one.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

import kotlin.jvm.JvmField;
import kotlin.sequences.SequencesKt__SequencesKt;

import kotlinx.coroutines.internal.MainDispatcherFactory;

import org.jetbrains.annotations.NotNull;

public final class MainDispatcherLoader {
    /**
     * INSTANCE and useFastServiceLoader must be declared before mainDispatcher, because static
     * fields initialise in textual order and createMainDispatcher reads both.
     */
    public static final MainDispatcherLoader INSTANCE = new MainDispatcherLoader();
    /**
     * Reads the named system property, defaulting to true, so the fast loader is used unless the
     * property turns it off.
     */
    public static final boolean useFastServiceLoader =
            SystemProps.systemProp("kotlinx.coroutines.fast.service.loader", true);

    @JvmField
    @NotNull
    public static final AbstractChannelNode mainDispatcher = MainDispatcherLoader.INSTANCE.createMainDispatcher();

    private MainDispatcherLoader() {}

    public final AbstractChannelNode createMainDispatcher() {
        AbstractChannelNode dispatcher;
        try {
            List factories;
            if (MainDispatcherLoader.useFastServiceLoader) {
                FastServiceLoader loader = FastServiceLoader.INSTANCE;
                ClassLoader classLoader = MainDispatcherFactory.class.getClassLoader();
                factories = loader.load(MainDispatcherFactory.class, classLoader);
            } else {
                Iterator iterator = ServiceLoader.load(MainDispatcherFactory.class,
                        MainDispatcherFactory.class.getClassLoader()).iterator();
                factories = SequenceUtils.toList(SequencesKt__SequencesKt.asSequence(iterator));
            }
            // Pick the factory with the highest load priority
            Iterator iterator = factories.iterator();
            Object best;
            if (!iterator.hasNext()) {
                best = null;
            } else {
                best = iterator.next();
                if (iterator.hasNext()) {
                    int maxPriority = ((MainDispatcherFactory) best).getLoadPriority();
                    do {
                        Object candidate = iterator.next();
                        int priority = ((MainDispatcherFactory) candidate).getLoadPriority();
                        // A strict comparison keeps the earliest factory on ties: priorities 0, 2,
                        // 2 select the second factory.
                        if (maxPriority < priority) {
                            best = candidate;
                            maxPriority = priority;
                        }
                    } while (iterator.hasNext());
                }
            }
            MainDispatcherFactory factory = (MainDispatcherFactory) best;
            if (factory != null) {
                dispatcher = MainDispatcherUtils.tryCreateDispatcher(factory, factories);
                if (dispatcher != null) {
                    return dispatcher;
                }
            }
            // Created without a cause, since no factory was found or none produced a dispatcher.
            dispatcher = new MissingMainDispatcher(null, null, 2, null);
        } catch (Throwable e) {
            dispatcher = new MissingMainDispatcher(e, null, 2, null);
        }
        return dispatcher;
    }
}
