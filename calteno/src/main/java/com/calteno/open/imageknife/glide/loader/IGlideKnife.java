package com.calteno.open.imageknife.glide.loader;

import android.view.View;

/** Clears what a view shows and stops its load. */
public interface IGlideKnife {
    void clear(View view);
}
