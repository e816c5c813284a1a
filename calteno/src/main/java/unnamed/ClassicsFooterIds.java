/*
 * Holds one generated resource id constant and cannot be instantiated.
 */
package unnamed;

public final class ClassicsFooterIds {
  public static final int srl_classics_footer = 0x7f0d02ab;

  private ClassicsFooterIds() { }
}
