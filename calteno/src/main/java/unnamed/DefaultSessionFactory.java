/*
 * Gives a static factory that returns a new presenter over VideoPlayerEngine.
 */
package unnamed;

public class DefaultSessionFactory extends BasePresenter<VideoPlayerEngine> {
    public static DefaultSessionFactory create() {
        return new DefaultSessionFactory();
    }
}
