package unnamed;

/**
 * Base of the search pages' presenters.
 */
public abstract class SearchPresenterBase {
}
