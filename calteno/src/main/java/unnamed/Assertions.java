/*
 * Static checks that fail by throwing IllegalStateException, either on a false condition or with a
 * message built from a caught exception.
 */
package unnamed;

public class Assertions {

   public static void assertTrue(boolean conditionToTest) {
      if (!conditionToTest) {
         throw new IllegalStateException("assert failed");
      }
   }
   
   public static void failWithException(Exception ex) {
      failWithMessage(ex.toString());
   }

   public static void failWithMessage(String message) {
      throw new IllegalStateException("failure '"+message+"'");
   }   
}
