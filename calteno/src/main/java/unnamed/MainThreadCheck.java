package unnamed;

import android.os.Looper;

import androidx.annotation.RestrictTo;

import io.reactivex.rxjava3.functions.BooleanSupplier;

/** A utility class to check whether the current thread is the main thread. */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class MainThreadCheck {

  private MainThreadCheck() {
    // No instances.
  }

  /**
   * True only when the calling thread's looper is the main looper; a thread without a looper gets
   * null from myLooper, so false.
   */
  public static final BooleanSupplier mainThreadCheck = () -> Looper.myLooper() == Looper.getMainLooper();

  /**
   * Returns {@code true} if this call is on the main/UI thread.
   */
  public static boolean isMainThread() {
    return BooleanCheckGate.resolveCheck(mainThreadCheck);
  }
}
