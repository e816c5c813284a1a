package unnamed;

/**
 * The answer to a like or a user operation in a live room; callers only wait for it to arrive, a
 * failure comes as the request's error.
 */
public class LikeResponse extends ServerResponse {
}
