/*
 * Holds one fixed resource id constant; the class cannot be instantiated.
 */
package unnamed;

public final class UcropResources {
  public static final int ucrop_menu_activity = 2131492865;

  private UcropResources() {}
}
