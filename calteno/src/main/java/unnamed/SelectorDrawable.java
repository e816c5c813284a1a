/*
 * Extends a state list drawable so each added state can carry its own ColorFilter, which is
 * applied whenever selectDrawable picks that state's child.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.SparseArray;

import androidx.annotation.RestrictTo;

/**
 * 可为每个 state 指定 ColorFilter 的 StateListDrawable，选中 state 时应用对应的 ColorFilter。
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class SelectorDrawable extends StateListDrawable {
    public int currentStateIndex = -1;
    /**
     * Counts the states added so far, which is the index the next added state receives.
     */
    public int stateCount = 0;

    public SparseArray<ColorFilter> stateColorFilters = new SparseArray<>();

    /**
     * 添加 state，并为其指定 ColorFilter。
     *
     * @param stateSet    state to match
     * @param drawable    drawable to show for this state
     * @param stateFilter StateFilter to apply for drawable
     *
     * @see StateListDrawable#addState(int[], Drawable)
     */
    public void addStateWithFilter(int[] stateSet, Drawable drawable, ColorFilter stateFilter) {
        if (stateFilter == null) {
            addState(stateSet, drawable);
            return;
        }

        // Read before addState because addState increments stateCount: with two states already
        // added, the filter is stored under index 2.
        int lastState = stateCount;
        addState(stateSet, drawable);
        stateColorFilters.put(lastState, stateFilter);
    }

    @Override
    public void addState(int[] stateSet, Drawable drawable) {
        super.addState(stateSet, drawable);
        stateCount++;
    }

    public final ColorFilter getStateColorFilter(int stateIndex) {
        // Returns null when the map is null or holds no filter for the index, including the
        // initial -1.
        return stateColorFilters != null ? stateColorFilters.get(stateIndex) : null;
    }

    @Override
    public ConstantState getConstantState() {
        return super.getConstantState();
    }

    @Override
    public boolean selectDrawable(int index) {
        boolean result = super.selectDrawable(index);
        if (getCurrent() != null) {
            // A failed selection keeps the previous index while a current child remains, and that
            // index's filter, or null, is set again.
            currentStateIndex = result ? index : currentStateIndex;
            setColorFilter(getStateColorFilter(currentStateIndex));
        } else {
            // With no current child, the index resets to -1 and any filter is cleared.
            currentStateIndex = -1;
            setColorFilter(null);
        }
        return result;
    }
}
