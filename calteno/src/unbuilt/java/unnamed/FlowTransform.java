/*
 * AbstractStateFlow subclass whose getFunction always throws NullPointerException through throw
 * null.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public final class FlowTransform<T, R> extends AbstractStateFlow<T, R> {
   
   

  public static final Function3 getFunction(FlowTransform flowTransform) {
    throw null;
  }
}
