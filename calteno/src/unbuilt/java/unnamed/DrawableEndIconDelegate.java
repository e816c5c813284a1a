/*
 * End-icon delegate for a TextInputLayout that only shows a drawable. Resetting puts
 * endIconDrawable back and clears both the click and long-click listeners, so the icon has no
 * action.
 */
package unnamed;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;

public class DrawableEndIconDelegate extends BaseEndIconDelegate {

    public DrawableEndIconDelegate(@NonNull TextInputLayout textInputLayout, @DrawableRes int endIcon) {
        super(textInputLayout,endIcon);
    }


    @Override
    public void resetEndIcon() {
        textInputLayout.setEndIconDrawable(endIconDrawable);
        textInputLayout.setEndIconOnClickListener(null);
        textInputLayout.setEndIconOnLongClickListener(null);
    }
}
