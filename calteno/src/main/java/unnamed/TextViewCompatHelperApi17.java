package unnamed;

import android.widget.TextView;

/** The text helper of API 17 and later, where TextView has relative compound drawables. */
public class TextViewCompatHelperApi17 extends TextViewCompatHelper {

    public TextViewCompatHelperApi17(TextView view) {
        super(view);
    }
}
