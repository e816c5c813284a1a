/*
 * Empty subclass that adds nothing and inherits everything from WeMediaAuthor.
 */
package unnamed;

public class DefaultVideoLayer extends WeMediaAuthor {

}
