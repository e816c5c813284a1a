/*
 * Contract for a layer that hosts extra views by integer level; ExtendLayerService reaches it
 * through FloatLayerManager, and FloatExtendLayer implements it.
 */
package com.calteno.open.floating.floatlayer;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface IFloatExtendLayer {
    /**
     * 向扩展层中添加增值View
     */
    void addExtendView(int level, @NonNull View view, @Nullable FrameLayout.LayoutParams params);

    /**
     * 从浮层中移除增值View
     */
    void removeExtendView(@NonNull View view);
}
