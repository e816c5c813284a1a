/*
 * Declares a Messages result type that carries Void.
 */
package unnamed;

import com.idlefish.flutterboost.Messages;

public class VoidResultCallback implements Messages.Result<Void> {
}
