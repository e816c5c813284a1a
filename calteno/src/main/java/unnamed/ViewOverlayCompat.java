/*
 * Adapts a view's platform ViewOverlay to the ViewOverlayImpl interface, so drawables can be drawn
 * over the view on API 18 and later.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOverlay;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.google.android.material.internal.ViewOverlayImpl;

/**
 * Compatibility implementation of {@link ViewOverlayImpl} on API 18+.
 */
@RequiresApi(18)
public class ViewOverlayCompat implements ViewOverlayImpl {

  /**
   * Taken from the view once, in the constructor; add and remove pass straight through to it.
   */
  public final ViewOverlay overlay;

  public ViewOverlayCompat(@NonNull View view) {
    overlay = view.getOverlay();
  }

  @Override
  public void add(@NonNull Drawable drawable) {
    overlay.add(drawable);
  }

  @Override
  public void remove(@NonNull Drawable drawable) {
    overlay.remove(drawable);
  }
}
