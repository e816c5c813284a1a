package unnamed;

/**
 * Gives a feed item's content class the type number the news-list cache stores, and builds the
 * item back from that number.
 */
public final class ClassNameUtil {

    /** The content classes in their type order; a class's type is its position plus one. */
    private static final Class<?>[] TYPES = {ArticleItem2.class, ItemCardInfo.class};

    private ClassNameUtil() {
    }

    /** 0 for a class that the cache does not keep. */
    public static int getClassName(Class<?> clazz) {
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i] == clazz) {
                return i + 1;
            }
        }
        return 0;
    }

    /** A new wrapper around empty content of the given type; null for an unknown type or content no wrapper takes. */
    public static FeedItemWrapper create(int type) {
        if (type < 1 || type > TYPES.length) {
            return null;
        }
        try {
            return WrapperFactory.wrap((ArticleBase) TYPES[type - 1].getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
