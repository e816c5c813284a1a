package com.calteno.open.framework.ui.recyclerview;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The holder of one item of the framework's adapters. Child views are looked up once by id and
 * kept; a click bound to a child hands on the holder's adapter position and the data that the
 * adapter's data fetcher gives for it.
 *
 * @param <D> the item's data type
 */
public class BaseViewHolder<D> extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    @Nullable
    private DataFetcher<D> mDataFetcher;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @NonNull
    public View getItemView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            if (view != null) {
                mViews.put(id, view);
            }
        }
        return (T) view;
    }

    public void setDataFetcher(@Nullable DataFetcher<D> dataFetcher) {
        mDataFetcher = dataFetcher;
    }

    public BaseViewHolder<D> setText(@IdRes int id, @Nullable CharSequence text) {
        TextView view = getView(id);
        view.setText(text);
        return this;
    }

    public BaseViewHolder<D> setTextColor(@IdRes int id, @ColorInt int color) {
        TextView view = getView(id);
        view.setTextColor(color);
        return this;
    }

    public BaseViewHolder<D> setTextColorRes(@IdRes int id, @ColorRes int colorRes) {
        return setTextColor(id, ContextCompat.getColor(itemView.getContext(), colorRes));
    }

    /** Sets the typeface on each of the given text views. */
    public BaseViewHolder<D> setTypeface(@Nullable Typeface typeface, @IdRes int... ids) {
        for (int id : ids) {
            TextView view = getView(id);
            view.setTypeface(typeface);
        }
        return this;
    }

    public BaseViewHolder<D> setVisibility(@IdRes int id, int visibility) {
        getView(id).setVisibility(visibility);
        return this;
    }

    public BaseViewHolder<D> setBackground(@IdRes int id, @Nullable Drawable background) {
        getView(id).setBackground(background);
        return this;
    }

    public BaseViewHolder<D> setBackgroundRes(@IdRes int id, @DrawableRes int backgroundRes) {
        getView(id).setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseViewHolder<D> setPadding(@IdRes int id, int left, int top, int right, int bottom) {
        getView(id).setPadding(left, top, right, bottom);
        return this;
    }

    public BaseViewHolder<D> setEnable(@IdRes int id, boolean enabled) {
        getView(id).setEnabled(enabled);
        return this;
    }

    public BaseViewHolder<D> setSelected(@IdRes int id, boolean selected) {
        getView(id).setSelected(selected);
        return this;
    }

    public BaseViewHolder<D> bindViewClick(@IdRes int id, @Nullable OnViewClickListener<D> listener) {
        return bindViewClick(getView(id), listener);
    }

    public BaseViewHolder<D> bindViewClick(@NonNull View view, @Nullable OnViewClickListener<D> listener) {
        view.setOnClickListener(listener == null ? null
                : v -> listener.onViewClickListener(v, getAdapterPosition(), currentData()));
        return this;
    }

    public BaseViewHolder<D> bindViewClick(@IdRes int id, @Nullable OnViewClickListener<D> listener,
            @Nullable OnViewLongClickListener<D> longClickListener) {
        bindViewClick(id, listener);
        getView(id).setOnLongClickListener(longClickListener == null ? null : v -> {
            longClickListener.onViewLongClickListener(v, getAdapterPosition(), currentData());
            return true;
        });
        return this;
    }

    /** The data of the item this holder shows now, or null without a fetcher or a position. */
    @Nullable
    private D currentData() {
        int position = getAdapterPosition();
        return mDataFetcher == null || position == RecyclerView.NO_POSITION ? null : mDataFetcher.getData(position);
    }

    /** Gives the adapter's data at a position. */
    public interface DataFetcher<D> {
        D getData(int position);
    }

    public interface OnViewClickListener<D> {
        void onViewClickListener(@NonNull View view, int position, @NonNull D data);
    }

    public interface OnViewLongClickListener<D> {
        void onViewLongClickListener(@NonNull View view, int position, @NonNull D data);
    }
}
