/*
 * Concrete binding for the floating audio layout: it locates the ten child views plus the root
 * GrayScaleFrameLayout and hands them to the abstract parent. sViewsWithIds gives each view id a
 * slot in the Object array that mapBindings fills, and the private constructor reads those slots
 * back by the same numbers. The layout declares no variables or observed fields, so the dirty flag
 * only records whether a rebind is pending, and executeBindings writes nothing to the views.
 */
package com.calteno.open.biz.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.floating.audio.MarqueeTextView;
import com.calteno.open.framework.ui.widget.imageview.CircleProgressBarAndImageView;
import com.calteno.open.theme.extra.widget.GrayScaleFrameLayout;
import com.calteno.open.themelottie.ThemeLottieView;

import unnamed.ViewIds17;

public class AuidoFloatingLayoutBindingImpl extends AuidoFloatingLayoutBinding {
    private static transient IpChange $ipChange;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so the binding counts as pending until its first pass; the
     * constructor then replaces it with 1 through invalidateAll.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final GrayScaleFrameLayout mboundView0;

    static {
        // Slot numbers must agree with the indexes read in the private constructor. For example,
        // content_container goes to slot 1 and is read back as bindings[1], a LinearLayout.
        // Changing one side alone hands the wrong view to the wrong field.
        sViewsWithIds.put(ViewIds17.content_container, 1);
        sViewsWithIds.put(ViewIds17.process_bar, 2);
        sViewsWithIds.put(ViewIds17.title, 3);
        sViewsWithIds.put(ViewIds17.position, 4);
        sViewsWithIds.put(ViewIds17.duration, 5);
        sViewsWithIds.put(ViewIds17.btn_previous, 6);
        sViewsWithIds.put(ViewIds17.btn_play_pause, 7);
        sViewsWithIds.put(ViewIds17.play_loading, 8);
        sViewsWithIds.put(ViewIds17.btn_next, 9);
        sViewsWithIds.put(ViewIds17.btn_close, 10);
    }

    public AuidoFloatingLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: slot 0 for the root plus the ten ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        if (AndroidInstantRuntime.support($ipChange, "19152")) {
            $ipChange.ipc$dispatch("19152", new Object[]{this});
            return;
        }
        synchronized (this) {
            // Only clears the flag, taken under the same lock that hasPendingBindings and
            // invalidateAll use.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        if (AndroidInstantRuntime.support($ipChange, "19166")) {
            return ((Boolean) $ipChange.ipc$dispatch("19166", new Object[]{this})).booleanValue();
        }
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        if (AndroidInstantRuntime.support($ipChange, "19192")) {
            $ipChange.ipc$dispatch("19192", new Object[]{this});
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (AndroidInstantRuntime.support($ipChange, "19246")) {
            return ((Boolean) $ipChange.ipc$dispatch("19246", new Object[]{this, Integer.valueOf(localFieldId), object, Integer.valueOf(fieldId)})).booleanValue();
        }
        // No observable field is registered, so there is never a change to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (AndroidInstantRuntime.support($ipChange, "19284")) {
            return ((Boolean) $ipChange.ipc$dispatch("19284", new Object[]{this, Integer.valueOf(variableId), variable})).booleanValue();
        }
        return true;
    }

    private AuidoFloatingLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not slot order: slot 10 is the close
        // button and slot 1 is the container. The local field count of 0 means no observable slots
        // are tracked.
        super(bindingComponent, root, 0, (ImageView) bindings[10], (ImageView) bindings[9], (ImageView) bindings[7], (ImageView) bindings[6], (LinearLayout) bindings[1], (TextView) bindings[5], (ThemeLottieView) bindings[8], (TextView) bindings[4], (CircleProgressBarAndImageView) bindings[2], (MarqueeTextView) bindings[3]);
        this.mboundView0 = (GrayScaleFrameLayout) bindings[0];
        // Clears the tag on the root view; setRootTag then records this binding on the root so it
        // can be looked up from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so the new binding reports pending work.
        invalidateAll();
    }
}
