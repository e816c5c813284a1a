package unnamed;

/**
 * Wrapper for various assert methods. Some methods take an optional message as a first
 * argument that can be used to annotate the situation where assertion occurs.
 */
public class Assertions2 {
  public static  void checkNotNull(Object obj) {
    checkNotNullWithMessage(null, obj);
  }

  public static  void checkNotNullWithMessage(String message, Object obj) {
    checkCondition(message, obj != null);
  }

  public static void checkCondition(String message, boolean condition) {
    if (!condition) {
      throwAssertion(message);
    }
  }

  /**
   * Always throws, whatever the JVM assertion setting; a null message gives an AssertionError with
   * no detail message.
   */
  public static void throwAssertion(String message) {

    if (message == null) {
      throw new AssertionError();
    } else {
      throw new AssertionError(message);
    }
  }

}
