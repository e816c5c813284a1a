/*
 * Wraps another CornerSize and shifts its computed size by a fixed offset, never going below zero.
 * The constructor flattens chains of these wrappers, so equals and hashCode compare the flattened
 * wrapped size and the summed offset.
 */
package unnamed;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class AddedCornerSize implements CornerSize {

  public final float offset;
  public final CornerSize wrapped;

  public AddedCornerSize(float offset, @NonNull CornerSize wrapped) {
    // Fold nested adjustments into a single one.
    while (wrapped instanceof AddedCornerSize) {
      offset += ((AddedCornerSize) wrapped).offset;
      wrapped = ((AddedCornerSize) wrapped).wrapped;
    }
    // Example: new AddedCornerSize(2, new AddedCornerSize(3, base)) ends with offset 5 and wrapped
    // base, so it equals new AddedCornerSize(5, base).
    this.wrapped = wrapped;
    this.offset = offset;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof AddedCornerSize)) {
      return false;
    }
    AddedCornerSize that = (AddedCornerSize) o;
    return wrapped.equals(that.wrapped) && offset == that.offset;
  }

  @Override
  public float getCornerSize(@NonNull RectF bounds) {
    // With a wrapped size of 4 and an offset of -6 the sum is -2, which the max clamps to 0.
    return Math.max(0, wrapped.getCornerSize(bounds) + offset);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {wrapped, Float.valueOf(offset)});
  }
}
