/*
 * An empty generic class that declares type parameter T and no members.
 */
package unnamed;

public class GenericHolder<T> {

}
