package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class NativeLibLoader {

  public static AtomicBoolean loading = new AtomicBoolean(false);

  // Waits while another load is in progress.
  public static synchronized void loadNativeLibrary(String libName) {
    // The flag is cleared even if loadLibrary throws.
    loading.set(true);
    try {
      System.loadLibrary(libName);
    } finally {
      loading.set(false);
    }

  }

}
