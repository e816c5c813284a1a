package unnamed;

import android.util.Property;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * Animatable property holding one alpha value for all children of a {@link ViewGroup}.
 * The value is kept in a view tag and applied to every child when set.
 */
public class ChildrenAlphaTagProperty extends Property<ViewGroup, Float> {

    public static final Property<ViewGroup, Float> CHILDREN_ALPHA = new ChildrenAlphaTagProperty("childrenAlpha");

    public ChildrenAlphaTagProperty(String name) {
        super(Float.class, name);
    }

    @Override
    @NonNull
    public Float get(@NonNull ViewGroup view) {
        // Defaults to fully opaque when no value has been stored yet.
        Float childrenAlpha = (Float) view.getTag(R.id.mtrl_internal_children_alpha_tag);
        return childrenAlpha != null ? childrenAlpha : 1f;
    }

    @Override
    public void set(@NonNull ViewGroup view, @NonNull Float childrenAlpha) {
        // get reads the tag, not the children, so children added after this call keep their own
        // alpha.
        view.setTag(R.id.mtrl_internal_children_alpha_tag, childrenAlpha);
        int visibleChildren = view.getChildCount();
        // Every child is updated, whether visible or not.
        for (int i = 0; i < visibleChildren; i++) {
            View child = view.getChildAt(i);
            child.setAlpha(childrenAlpha);
        }
    }
}
