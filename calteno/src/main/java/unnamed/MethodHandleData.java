package unnamed;

import java.lang.invoke.MethodType;

/**
 * Holds the fields of a method handle.
 */
public class MethodHandleData {


  /**
   * Both final fields are always zero and type is always null, so instances carry no kind, target
   * or type.
   */
  public MethodHandleData() {
    handleKind = 0;
    artFieldOrMethod = 0;
  }
  /**
   * One of the MethodHandle kinds.
   */
  public final int handleKind;

  /**
   * A pointer to the ArtField or ArtMethod
   * associated with this method handle.
   */
  public final long artFieldOrMethod;

  /**
   * The method type of this handle.
   */
  public final MethodType type = null;

  /**
   * The nominal method type of this handle.
   */
  private MethodType nominalType;

  /**
   * The cached spread invoker.
   */
  private MethodHandleData cachedSpreadInvoker;
}
