package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;

public class EndIconClearHelper extends bq {

  public EndIconClearHelper(@NonNull TextInputLayout textInputLayout) {
    super(textInputLayout, 0);
  }

  @Override
  public void a() {
    // Removes the end icon together with its click listener and description.
    a.setEndIconOnClickListener(null);
    a.setEndIconDrawable(null);
    a.setEndIconContentDescription(null);
  }
}
