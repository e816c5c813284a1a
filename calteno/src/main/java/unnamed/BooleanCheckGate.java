/*
 * Evaluates a boolean check, letting a globally installed supplier override the caller's default
 * one, and rethrows any failure as an unchecked exception.
 */
package unnamed;

import io.reactivex.rxjava3.exceptions.Exceptions;

import androidx.annotation.Nullable;

import io.reactivex.rxjava3.functions.BooleanSupplier;

import java.util.Objects;

public final class BooleanCheckGate {
  @Nullable
  public static volatile BooleanSupplier checker;

  private BooleanCheckGate() {
  }

  public static boolean resolveCheck(BooleanSupplier defaultChecker) {
    Objects.requireNonNull(defaultChecker, "defaultChecker == null");
    
    // The volatile field is read once, so the null test and the call both use the same supplier.
    BooleanSupplier f = checker;
    
    try {
      if (f == null) {
        return defaultChecker.getAsBoolean();
      }
      return f.getAsBoolean();
    } catch (Throwable ex) {
      throw Exceptions.propagate(ex);
    }
  }
}
