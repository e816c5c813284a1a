/*
 * Fills one radio list item from an AudioViewData: the title, the subtitle and its visibility, and
 * a cover image with rounded corners drawn into the ImageView. setAudioData and invalidateAll set
 * bits in mDirtyFlags and request a rebind. executeBindings then takes those bits under a lock
 * and, if bit 1 or bit 2 is set, rewrites all four view properties together. Only a whole-object
 * change on the observed item (property id _all) marks it dirty; a change to a single property is
 * ignored. The item is the only observed field, held in slot 0.
 */
package com.calteno.open.biz.audio.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.biz.audio.bean.AudioViewData;

import unnamed.AudioBindingIds;
import unnamed.DimenResourceIds3;
import unnamed.ImageBindingAdapter;
import unnamed.ViewIds17;

public class RadioListItemBindingImpl extends RadioListItemBinding {
    private static transient IpChange $ipChange;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only audio_cover is placed by id, in slot 4; slots 0 to 3 hold the root FrameLayout, the
     * cover ImageView, the title and the subtitle.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    /**
     * Update bits guarded by synchronized(this): 1 for a new or wholly changed item, 2 for a full
     * invalidation.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(ViewIds17.audio_cover, 4);
    }

    public RadioListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are mapped, matching indices 0 to 4 cast by the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RadioListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count is 1 because the AudioViewData is the one observed field.
        super(bindingComponent, root, 1, (CardView) bindings[4], (TextView) bindings[2], (TextView) bindings[3]);
        // Starts with every bit set; invalidateAll below replaces this with 2, which still passes
        // mask 3 on the first pass.
        this.mDirtyFlags = -1;
        this.audioTitle.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.subTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Any property id other than _all returns false, so a change to the name alone does not
     * refresh the item until the whole object is notified again or replaced.
     */
    private boolean onChangeAudioData(AudioViewData audioViewData, int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21072")) {
            return ((Boolean) ipChange.ipc$dispatch("21072", new Object[]{this, audioViewData, Integer.valueOf(i)})).booleanValue();
        } else if (i != AudioBindingIds._all) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
    }

    @Override
    public void executeBindings() {
        String str;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20967")) {
            ipChange.ipc$dispatch("20967", new Object[]{this});
            return;
        }
        long j;
        // The bits are taken and cleared together, so a change during the view updates leaves a
        // fresh bit for another pass.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AudioViewData audioViewData = this.mAudioData;
        String str2 = null;
        int i = 0;
        String str3 = null;
        if ((j & 3) != 0) {
            // A null item leaves cover, title and subtitle null, so the title is cleared and the
            // subtitle is hidden.
            if (audioViewData != null) {
                str = audioViewData.getCover();
                str3 = audioViewData.getName();
                str2 = audioViewData.getSubTitle();
            } else {
                str = null;
            }
            boolean isEmpty = TextUtils.isEmpty(str2);
            if ((j & 3) != 0) {
                j |= isEmpty ? 8 : 4;
            }
            // Hide the subtitle when there is none
            if (isEmpty) {
                // 8 is View.GONE, so the hidden subtitle takes no layout space; otherwise i stays
                // 0, which is View.VISIBLE.
                i = 8;
            }
        } else {
            str = null;
        }
        if ((j & 3) != 0) {
            TextViewBindingAdapter.setText(this.audioTitle, str3);
            // getDimension gives the corner radius in pixels, read from the image view's resources
            // on each pass.
            ImageBindingAdapter.bindImage(this.mboundView1, str, null, null, this.mboundView1.getResources().getDimension(DimenResourceIds3.radio_player_cover_corner), null);
            TextViewBindingAdapter.setText(this.subTitle, str2);
            // Visibility is set on every pass, not only when hiding, so a subtitle hidden for one
            // item shows again once a later item has one.
            this.subTitle.setVisibility(i);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20987")) {
            return ((Boolean) ipChange.ipc$dispatch("20987", new Object[]{this})).booleanValue();
        }
        synchronized (this) {
            // True while any update bit is waiting for executeBindings.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21041")) {
            ipChange.ipc$dispatch("21041", new Object[]{this});
            return;
        }
        synchronized (this) {
            // Assigns 2 outright; that bit alone satisfies mask 3 in executeBindings, so every
            // view is rewritten.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21165")) {
            return ((Boolean) ipChange.ipc$dispatch("21165", new Object[]{this, Integer.valueOf(i), obj, Integer.valueOf(i2)})).booleanValue();
        } else if (i != 0) {
            return false;
        } else {
            return onChangeAudioData((AudioViewData) obj, i2);
        }
    }

    @Override
    public void setAudioData(@Nullable AudioViewData audioViewData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21256")) {
            ipChange.ipc$dispatch("21256", new Object[]{this, audioViewData});
            return;
        }
        // Moves the listener from the previous item to this one, so changes on the old item stop
        // marking this row dirty.
        updateRegistration(0, audioViewData);
        this.mAudioData = audioViewData;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Tells observers of this binding that audioData changed; this is separate from the view
        // refresh that follows.
        notifyPropertyChanged(AudioBindingIds.audioData);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21275")) {
            return ((Boolean) ipChange.ipc$dispatch("21275", new Object[]{this, Integer.valueOf(i), obj})).booleanValue();
        } else if (AudioBindingIds.audioData != i) {
            return false;
        } else {
            setAudioData((AudioViewData) obj);
            return true;
        }
    }
}
