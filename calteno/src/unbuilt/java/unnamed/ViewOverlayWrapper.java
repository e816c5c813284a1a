/*
 * Adapts the Material ViewOverlayApi14 to the ViewGroupOverlayImpl interface by passing add and
 * remove of a child View to the inherited overlayViewGroup.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.internal.ViewGroupOverlayImpl;
import com.google.android.material.internal.ViewOverlayApi14;

public class ViewOverlayWrapper extends ViewOverlayApi14 implements ViewGroupOverlayImpl {
    public ViewOverlayWrapper(Context context, ViewGroup hostViewGroup, View requestingView) {
        super(context, hostViewGroup, requestingView);
    }

    /**
     * The parameter is a View despite its name, and it goes into the overlay group as a child.
     */
    @Override
    public void add(@NonNull View drawable) {
        super.overlayViewGroup.add(drawable);
    }

    @Override
    public void remove(@NonNull View drawable) {
        super.overlayViewGroup.remove(drawable);
    }
}
