/*
 * Wraps a dialog's root view and its CommonDialogFragment, and gives chained setters that change a
 * child view only when findView finds it and it has the needed type. Each setter goes through
 * findView, which fills a SparseArray cache keyed by view ID on first lookup. setOnClickListener
 * forwards clicks to the dialog's OnViewClickListener, passing this holder, the clicked view and
 * the dialog.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.calteno.open.framework.ui.dialog.CommonDialogFragment;
import com.calteno.open.framework.ui.dialog.listener.OnViewClickListener;

/**
 * A universal ViewHolder for dialog
 */
public class DialogViewHolder {
    public View rootView;
    public CommonDialogFragment dialog;
    /** Views indexed with their IDs */
    public SparseArray<View> viewCache;

    public DialogViewHolder(View rootView, CommonDialogFragment dialog) {
        this.rootView = rootView;
        this.dialog = dialog;
        this.viewCache = new SparseArray<>();
    }

    /**
     * Static accessor that the anonymous click listener uses to reach the enclosing holder's
     * dialog.
     */
    public static CommonDialogFragment getDialog(DialogViewHolder holder) {
        return holder.dialog;
    }

    public DialogViewHolder setOnClickListener(@IdRes int id) {
        View view = findView(id);
        if (view != null) {
            if (!view.isClickable()) {
                view.setClickable(true);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read from the dialog when the click happens, not when it is
                    // registered, so a listener set on the dialog later still gets clicks; with
                    // none set, the click does nothing.
                    if (getDialog(DialogViewHolder.this).getOnViewClickListener() != null) {
                        OnViewClickListener onViewClickListener = getDialog(DialogViewHolder.this).getOnViewClickListener();
                        onViewClickListener.onViewClick(DialogViewHolder.this, view, getDialog(DialogViewHolder.this));
                    }
                }
            });
        }
        // Returns this for chaining even when no view has the ID, so a wrong ID fails silently.
        return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T extends View> T findView(@IdRes int id) {
        View view = viewCache.get(id);
        // A failed lookup stores null, and get then returns null again, so a missing ID is
        // searched under rootView on every call. Found views stay cached and are never evicted,
        // even if the view tree changes.
        if (view == null) {
            view = rootView.findViewById(id);
            viewCache.put(id, view);
        }
        // Unchecked cast: a wrong T does not fail here but throws ClassCastException where the
        // caller assigns the result.
        return (T) view;
    }

    public DialogViewHolder setTextRes(@IdRes int id, @StringRes int text) {
        View view = findView(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    public DialogViewHolder setText2(@IdRes int id, CharSequence text) {
        View view = findView(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    public DialogViewHolder setTextColor2(@IdRes int id, @ColorInt int textColor) {
        View view = findView(id);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(textColor);
        }
        return this;
    }


    /**
     * The typeface is set first; the subpixel flag is then ORed into the current paint flags, so
     * flags already set are kept.
     */
    public DialogViewHolder setTypeface(@IdRes int id, Typeface tf) {
        View view = findView(id);
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(tf);
            ((TextView) view).setPaintFlags(((TextView) view).getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        return this;
    }

    /**
     * The visibility value is passed to View.setVisibility unchanged; a missing view is skipped.
     */
    public DialogViewHolder setVisibility(@IdRes int id, int visibility) {
        View view = findView(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
        return this;
    }
}
