/*
 * Declares the abstract base whose subclasses each report an integer code.
 */
package unnamed;

public abstract class BaseComponent {
    public abstract int getCode();
}
