/*
 * Static factories that wrap one or three String names in new objects of the four KeyTypes key
 * classes, plus clearStore, which delegates to KeyStore.clear.
 */
package unnamed;

public class CertificateFactoryHelper {

    public static KeyTypes.TripleKey newTripleKey(String first, String second, String third) {
        return new KeyTypes.TripleKey<>(first, second, third);
    }

    public static KeyTypes.SingleKey newSingleKey(String name) {
        return new KeyTypes.SingleKey<>(name);
    }

    public static void clearStore() {
        KeyStore.clear();
    }

    public static KeyTypes.FirstKey newFirstKey(String name) {
        return new KeyTypes.FirstKey<>(name);
    }

    public static KeyTypes.SecondKey newSecondKey(String name) {
        return new KeyTypes.SecondKey<>(name);
    }
}
