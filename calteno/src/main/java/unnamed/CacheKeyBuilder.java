package unnamed;

/**
 * The cache key of an image that no picture bed serves: its url, with the size it is shown at
 * when one is given, so that each size is kept apart.
 */
public class CacheKeyBuilder {
    public static String buildKey(String url, MediaInfo2 picEntity) {
        if (picEntity == null || picEntity.width <= 0 || picEntity.height <= 0) {
            return url;
        }
        return url + "#" + picEntity.width + "x" + picEntity.height;
    }
}
