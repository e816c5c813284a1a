/*
 * Holds a single key, is_recommend, in a public mutable array.
 */
package unnamed;

public class RecommendKeys {
    public static final String[] recommendKeys = {"is_recommend"};
}
