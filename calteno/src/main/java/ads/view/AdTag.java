/*
 * Marker interface with no methods.
 */
package ads.view;

public interface AdTag {
}
