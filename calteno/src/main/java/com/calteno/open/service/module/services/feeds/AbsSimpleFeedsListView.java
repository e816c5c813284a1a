/*
 * Abstract FrameLayout base for simple feeds lists, built from a Context alone; subclasses take
 * data through bind, release it through unbind, and react to visibility through onViewShown.
 */
package com.calteno.open.service.module.services.feeds;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public abstract class AbsSimpleFeedsListView<T> extends FrameLayout {

    public AbsSimpleFeedsListView(@NonNull Context context) {
        super(context);
    }

    /**
     * dataList is nullable, so implementations must handle null.
     */
    public abstract void bind(@Nullable List<T> dataList);

    public abstract void unbind();

    public abstract void onViewShown(boolean hasFocus);
}
