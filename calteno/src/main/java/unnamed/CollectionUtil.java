package unnamed;

/** The collection helpers {@link CollectionUtils}, under the name some callers use. */
public class CollectionUtil extends CollectionUtils {
}
