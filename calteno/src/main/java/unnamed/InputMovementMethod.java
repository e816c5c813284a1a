package unnamed;

import android.text.method.ArrowKeyMovementMethod;

/** The comment input's movement method: an editable text's own cursor movement and selection. */
public class InputMovementMethod extends ArrowKeyMovementMethod {
}
