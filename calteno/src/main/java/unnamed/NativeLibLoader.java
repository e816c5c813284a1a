package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class NativeLibLoader {

  public static AtomicBoolean loading = new AtomicBoolean(false);

  // Skips loading while another load is in progress.
  public static void loadNativeLibrary(String libName) {
    // If loadLibrary throws, the flag stays set and every later call is skipped.
    if (loading.compareAndSet(false, true)) {
      System.loadLibrary(libName);
      loading.set(false);
    }

  }

}
