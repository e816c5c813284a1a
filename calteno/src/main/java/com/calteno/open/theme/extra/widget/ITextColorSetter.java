package com.calteno.open.theme.extra.widget;

import android.content.res.ColorStateList;

/** A themed text view's own text colour setters, which leave its recorded colour id alone. */
public interface ITextColorSetter {

    void superSetTextColor(int color);

    void superSetTextColor(ColorStateList colors);
}
