package unnamed;

import androidx.annotation.Nullable;

/**
 * The base of the channel list model (ChannelModel) and the channel article model (ChannelArticleModel): holds the
 * load callback that its controller hands in, through which the models reach the feeds repositories.
 */
public abstract class BaseChannelModel {

    /**
     * Null until load() runs; the models then keep their data in memory only.
     */
    @Nullable
    public LoadCallback mLoadCallback;

    public void load(@Nullable LoadCallback callback) {
        mLoadCallback = callback;
    }

    /**
     * Hands out the repositories: getRepository gives one whose calls run later on a worker thread (their data
     * callbacks come back on the main thread), getRepositoryFor the repository itself, for calls that return a result.
     */
    public interface LoadCallback {

        <T> T getRepository(Class<T> type);

        <T> T getRepositoryFor(Class<T> type);
    }
}
