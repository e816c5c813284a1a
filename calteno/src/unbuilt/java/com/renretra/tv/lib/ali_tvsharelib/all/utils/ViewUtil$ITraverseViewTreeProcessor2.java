/*
 * Adds to the view-tree traversal processor a callback receiving a non-null `TraversedView`
 * wrapper.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import androidx.annotation.NonNull;

import unnamed.TraversedView;

public interface ViewUtil$ITraverseViewTreeProcessor2 extends ViewUtil$ITraverseViewTreeProcessor {

    public void processTraversedView2(@NonNull TraversedView wrap);
}
