package unnamed;

/**
 * Something other than a View that a page watcher can be given as a page (IPageWatcher.registerPageView).
 */
public interface PageSource {
}
