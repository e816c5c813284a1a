/*
 * Abstract base typed on a protobuf MessageLite container and a value Type; isSupported returns
 * true unless a subclass overrides it.
 */
package unnamed;

import com.google.protobuf.MessageLite;

public abstract class MessageExtension<ContainingType extends MessageLite, Type> {
  public boolean isSupported() {
    return true;
  }
}
