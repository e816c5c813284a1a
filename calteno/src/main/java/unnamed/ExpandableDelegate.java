/*
 * Keeps the expanded flag and an expanded-component id hint for a view that is also an
 * ExpandableWidget. When the expanded state changes or is restored as expanded, it tells a
 * CoordinatorLayout parent that dependent views must update. State round-trips through a Bundle
 * under the keys "expanded" and "expandedComponentIdHint".
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.expandable.ExpandableWidget;

public final class ExpandableDelegate {

  @NonNull
  public final View view;

  @IdRes
  public int expandedComponentIdHint = 0;
  public boolean expanded = false;

  /**
   * The widget must itself be a View, or the cast throws ClassCastException.
   */
  public ExpandableDelegate(@NonNull ExpandableWidget expandableWidget) {
    this.view = (View) expandableWidget;
  }

  /**
   * Does nothing when the parent is not a CoordinatorLayout, including a detached view with a null
   * parent.
   */
  public final void notifyDependents() {
    ViewParent parent = view.getParent();
    if (parent instanceof CoordinatorLayout) {
      ((CoordinatorLayout) parent).dispatchDependentViewsChanged(view);
    }
  }

  @IdRes
  public int getExpandedComponentIdHint() {
    return expandedComponentIdHint;
  }

  public boolean isExpanded() {
    return expanded;
  }

  /**
   * Missing keys fall back to false and 0. Dependents are notified only when the restored state is
   * expanded.
   */
  public void restoreState(@NonNull Bundle bundle) {
    expanded = bundle.getBoolean("expanded", false);
    expandedComponentIdHint = bundle.getInt("expandedComponentIdHint", 0);
    if (expanded) {
      notifyDependents();
    }
  }

  @NonNull
  public Bundle saveState() {
    Bundle bundle = new Bundle();
    bundle.putBoolean("expanded", expanded);
    bundle.putInt("expandedComponentIdHint", expandedComponentIdHint);
    return bundle;
  }

  /**
   * Returns true and notifies only on a real change. Setting the same value twice returns false
   * the second time.
   */
  public boolean setExpanded(boolean expanded) {
    if (this.expanded != expanded) {
      this.expanded = expanded;
      notifyDependents();
      return true;
    }
    return false;
  }

  public void setExpandedComponentIdHint(@IdRes int expandedComponentIdHint) {
    this.expandedComponentIdHint = expandedComponentIdHint;
  }
}
