package unnamed;

/** Simple holder for mutable String value. */
public class TextValueHolder {

  /**
   * Starts as null and has no accessors; callers read and write it directly.
   */
  public String text;
}
