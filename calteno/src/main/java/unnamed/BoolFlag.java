/*
 * Mutable holder for one boolean, set at construction and writable afterwards.
 */
package unnamed;

public final class BoolFlag {
  public boolean enabled;

  public BoolFlag(boolean enabled) {
    this.enabled = enabled;
  }
}
