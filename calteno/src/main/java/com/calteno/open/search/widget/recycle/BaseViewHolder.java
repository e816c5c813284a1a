/*
 * Wraps one inflated RecyclerView row and gives id-based helpers for filling it. getView looks
 * each child up once and keeps it in mViewArray. The text and image setters all go through
 * getView, so rebinding a row avoids repeated findViewById calls. Every method except the
 * constructor first asks AndroidInstantRuntime.support whether its key has a replacement. If it
 * does, the method hands its arguments to ipc$dispatch instead of running its own body.
 */
package com.calteno.open.search.widget.recycle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.FontLoader;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Typeface is read from FontLoader once per holder. setSysTypefaceText applies it, while
     * setText leaves the view's own typeface alone.
     */
    public Typeface sysTypeface;
    /**
     * Cache from view id to the view found under itemView. getView fills it lazily and removeView
     * trims it.
     */
    private SparseArray<View> mViewArray;

    public BaseViewHolder(Context context, ViewGroup parent, @LayoutRes int itemLayoutId) {
        // attachToRoot is false because RecyclerView attaches item views itself; parent is passed
        // so the layout's params resolve against it.
        super(LayoutInflater.from(context).inflate(itemLayoutId, parent, false));
        this.sysTypeface = FontLoader.getTypeface();
        this.mViewArray = new SparseArray();
    }

    public View getItemView() {
        IpChange ipChange = $ipChange;
        return !AndroidInstantRuntime.support(ipChange, "34221") ? this.itemView : (View) ipChange.ipc$dispatch("34221", new Object[]{this});
    }

    public <T extends View> T getView(@IdRes int rid) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "34225")) {
            return (T) ipChange.ipc$dispatch("34225", new Object[]{this, Integer.valueOf(rid)});
        }
        // A cache hit skips the tree search. A miss that findViewById also cannot resolve stores
        // null, so the next call for that id searches again.
        View view = this.mViewArray.get(rid);
        if (view == null) {
            view = this.itemView.findViewById(rid);
            this.mViewArray.put(rid, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // at the caller's assignment, not here.
        return (T) view;
    }

    public void removeView(@IdRes int rid) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "34233")) {
            // Only the cache entry is dropped; the view stays in the layout, and the next getView
            // for that id finds it again.
            View view = this.mViewArray.get(rid);
            if (view != null) {
                this.mViewArray.remove(rid);
                return;
            }
            return;
        }
        ipChange.ipc$dispatch("34233", new Object[]{this, Integer.valueOf(rid)});
    }

    public void setSysTypefaceText(int objId, CharSequence value) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "34257")) {
            // A non-TextView under objId throws ClassCastException here. An id missing from this
            // row yields null and fails on the next line.
            TextView view = (TextView) getView(objId);
            view.setTypeface(this.sysTypeface);
            view.setText(value);
            return;
        }
        ipChange.ipc$dispatch("34257", new Object[]{this, Integer.valueOf(objId), value});
    }

    public void setText(int objId, CharSequence value) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "34268")) {
            ((TextView) getView(objId)).setText(value);
            return;
        }
        ipChange.ipc$dispatch("34268", new Object[]{this, Integer.valueOf(objId), value});
    }

    public void setImageResource(int viewId, int imageResId) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "34252")) {
            ((ImageView) getView(viewId)).setImageResource(imageResId);
            return;
        }
        ipChange.ipc$dispatch("34252", new Object[]{this, Integer.valueOf(viewId), Integer.valueOf(imageResId)});
    }

    public void setImageBitmap(int viewId, Bitmap bm) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "34239")) {
            ((ImageView) getView(viewId)).setImageBitmap(bm);
            return;
        }
        ipChange.ipc$dispatch("34239", new Object[]{this, Integer.valueOf(viewId), bm});
    }

    /**
     * Despite sharing the setImageBitmap name, this overload takes a Drawable and calls
     * setImageDrawable.
     */
    public void setImageBitmap(int viewId, Drawable db) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "34246")) {
            ((ImageView) getView(viewId)).setImageDrawable(db);
            return;
        }
        ipChange.ipc$dispatch("34246", new Object[]{this, Integer.valueOf(viewId), db});
    }
}
