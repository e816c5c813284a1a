/*
 * Fluent helper that sets sizes and margins on the MarginLayoutParams a subclass supplies and
 * places one pending view into a container; each setter returns this cast to Sub so calls chain. A
 * view given to setView stays pending until the next setView, attachView or takeContainer adds it,
 * at originalIndex if set, otherwise at the end.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public abstract class LayoutBuilder<Sub, Layout extends ViewGroup> {
    /**
     * -1 means append; a set index is used once and then reset.
     */
    public int originalIndex = -1;
    public Layout container;
    public View view;

    public LayoutBuilder(Layout layout) {
        container = layout;
    }

    public abstract ViewGroup.MarginLayoutParams getLayoutParams();

    public void attachView() {
        if (view == null) {
            return;
        }
        // A view that already has a parent is dropped from pending without being added.
        if (view.getParent() == null) {
            if (originalIndex != -1) {
                int index = originalIndex;
                originalIndex = -1;
                container.addView(view, index);
            } else {
                container.addView(view);
            }
        }

        view = null;
    }

    public Layout takeContainer() {
        attachView();
        Layout layout = container;
        container = null;
        return layout;
    }

    public Sub setHeight(int height) {
        getLayoutParams().height = height;
        return (Sub) this;
    }

    public Sub setContainer(Layout container) {
        // The container cannot be replaced while a view is pending
        if (view != null) {
            return (Sub) this;
        }

        this.container = container;
        return (Sub) this;
    }

    public Sub setView(View view) {
        attachView();
        this.view = view;
        return (Sub) this;
    }

    public Sub setLeftMargin(int leftMargin) {
        getLayoutParams().leftMargin = leftMargin;
        return (Sub) this;
    }

    public Sub setSize(int size) {
        setWidth(size);
        return setHeight(size);
    }

    public Sub setWidth(int width) {
        getLayoutParams().width = width;
        return (Sub) this;
    }
}
