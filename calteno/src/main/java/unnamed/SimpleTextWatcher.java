/*
 * TextWatcher whose three callbacks do nothing, so a subclass overrides only the ones it needs
 * instead of stubbing all of them.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * @hide
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class SimpleTextWatcher implements TextWatcher {

  @Override
  public void beforeTextChanged(@NonNull CharSequence s, int start, int count, int after) {
    // no-op
  }

  @Override
  public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) {
    // no-op
  }

  @Override
  public void afterTextChanged(@NonNull Editable s) {
    // no-op
  }
}
