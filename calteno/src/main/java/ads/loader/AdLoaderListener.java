package ads.loader;

/**
 * The ad loader that an ad view or presenter holds; callers cast it to the loader they made
 * ({@code unnamed.AdLoader}).
 */
public interface AdLoaderListener {
}
