package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.Nullable;

import io.flutter.embedding.android.SplashScreen;

/** Stub that reports no displayed splash screen and no saved splash state. */
public final class SplashScreenStub {

  /**
   * Ignores its argument and always reports that no splash is shown.
   */
  @SuppressLint("NewApi")
  public static boolean isSplashDisplayed(SplashScreen splashScreen) {
    return false;
  }

  /**
   * Always null, so callers must treat the saved splash state as absent.
   */
  @SuppressLint("NewApi")
  @Nullable
  public static Bundle getSplashBundle(SplashScreen splashScreen) {
    return null;
  }
}
