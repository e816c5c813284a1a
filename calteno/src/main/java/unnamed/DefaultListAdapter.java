/*
 * Wraps a new ArticleBase and sets its index to LaunchStageConstants.STAGE_CLOSE.
 */
package unnamed;

public class DefaultListAdapter extends FeedItemWrapper<ArticleBase> {

    public DefaultListAdapter() {
        super(new ArticleBase());
        setIndex(LaunchStageConstants.STAGE_CLOSE);
    }
}
