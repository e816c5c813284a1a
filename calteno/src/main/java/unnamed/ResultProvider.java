/*
 * Subclasses turn an EncodingDetector into a ResourceItem and supply a name; getTag returns null
 * unless overridden.
 */
package unnamed;

public abstract class ResultProvider {
    public abstract ResourceItem buildRequest(EncodingDetector responseData);

    public abstract String getName();

    public String getTag() {
        return null;
    }
}
