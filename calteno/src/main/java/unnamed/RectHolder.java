/*
 * Wraps a single non-null Rect in a mutable public field.
 */
package unnamed;

import android.graphics.Rect;

import androidx.annotation.NonNull;

public final class RectHolder {
	@NonNull
	public Rect rect;

	public RectHolder(@NonNull Rect rectParam) {
		this.rect = rectParam;
	}
}
