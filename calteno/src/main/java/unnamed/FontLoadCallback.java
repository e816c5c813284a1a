package unnamed;

import android.graphics.Typeface;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * Limited to the same library group, so it is not meant as a public API.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class FontLoadCallback {

  /**
   * Called when a font load succeeds.
   *
   * @param typeface the loaded Typeface
   */
  public abstract void onFontLoaded(@NonNull Typeface typeface, boolean fromMemory);

  /**
   * Called when a font load fails.
   *
   * @param reason the failure reason
   */
  public abstract void onFontLoadFailed(int reason);
}
