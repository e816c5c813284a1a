package com.calteno.open.theme.extra.widget;

import android.graphics.drawable.Drawable;

/** A themed image view's own image setter, which leaves its recorded image id alone. */
public interface IImageSetter {

    void superSetImageDrawable(Drawable drawable);
}
