package com.calteno.open.theme.extra.widget;

import android.graphics.drawable.Drawable;

/** A themed view's own background setters, which leave its recorded background id alone. */
public interface IBackgroundSetter {

    void superSetBackground(Drawable background);

    void superSetBackgroundDrawable(Drawable background);
}
