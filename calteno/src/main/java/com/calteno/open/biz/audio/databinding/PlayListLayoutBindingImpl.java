/*
 * Pushes a PlayListViewData into the play list layout: the cycle-mode text and icon, and a
 * formatted list-size label in the header TextView. State moves through mDirtyFlags. setPlaylist,
 * onFieldChange and invalidateAll set bits in it, and executeBindings, run after requestRebind,
 * takes and clears those bits under a lock and then updates only the views the bits select. Bit 1
 * means the playlist object was replaced or raised a whole-object change, bit 2 means only its
 * cycleModel property changed, and bit 4 means everything must be redrawn. The playlist is the
 * only observed field, registered in slot 0.
 */
package com.calteno.open.biz.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.biz.audio.bean.PlayListViewData;

import unnamed.AudioBindingIds;
import unnamed.BindingAdapters;
import unnamed.StringResourceIds9;
import unnamed.ViewIds17;

public class PlayListLayoutBindingImpl extends PlayListLayoutBinding {
    private static transient IpChange $ipChange;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Fixes the array slots of the views looked up by id: play_list goes to 4 and btn_cancel to 5.
     * Slots 0 to 3 hold the root, the size label, the cycle-mode icon and the cycle-mode text.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    /**
     * Update bits guarded by synchronized(this): 1 for a replaced or wholly changed playlist, 2
     * for a cycle model change, 4 for a full invalidation.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(ViewIds17.play_list, 4);
        sViewsWithIds.put(ViewIds17.btn_cancel, 5);
    }

    public PlayListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are mapped, matching indices 0 to 5 cast by the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PlayListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because only the playlist object is observed.
        super(bindingComponent, root, 1, (Button) bindings[5], (TextView) bindings[3], (ImageView) bindings[2], (RecyclerView) bindings[4]);
        // All bits are set until invalidateAll below narrows them to 4, which still selects every
        // view on the first executeBindings.
        this.mDirtyFlags = -1;
        this.btnCycleMode.setTag(null);
        this.cycleModeIcon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Turns a change on the observed playlist into dirty bits; returning false tells the caller
     * that no rebind is needed. For example, a cycleModel change sets only bit 2, so the size
     * label is left alone on the next pass.
     */
    private boolean onChangePlaylist(PlayListViewData playListViewData, int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20466")) {
            return ((Boolean) ipChange.ipc$dispatch("20466", new Object[]{this, playListViewData, Integer.valueOf(i)})).booleanValue();
        } else if (i == AudioBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (i != AudioBindingIds.cycleModel) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
    }

    @Override
    public void executeBindings() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20401")) {
            ipChange.ipc$dispatch("20401", new Object[]{this});
            return;
        }
        long j;
        // The flags are copied and cleared under the lock, so a change that arrives during the
        // view updates sets fresh bits for a later pass instead of being lost.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PlayListViewData playListViewData = this.mPlaylist;
        String str = null;
        int i = 0;
        int i2 = 0;
        // Mask 7 matches any pending bit, so the cycle-mode views refresh on every pass; mask 5
        // (bits 1 and 4) leaves out a lone cycleModel change. Example: flags 2 gives 2&7=2 and
        // 2&5=0, so only the text and icon are rebound.
        if ((j & 7) != 0) {
            // A null playlist falls back to cycle model 0 and, below, to a size of 0, so the label
            // still shows a formatted count.
            i = playListViewData != null ? playListViewData.getCycleModel() : 0;
            if ((j & 5) != 0) {
                if (playListViewData != null) {
                    i2 = playListViewData.getListSize();
                }
                // The format string is resolved from the label's own resources on each pass, and
                // the count is formatted with the default locale.
                str = String.format(this.mboundView1.getResources().getString(StringResourceIds9.playlist_size_text), Integer.valueOf(i2));
            }
        }
        if ((j & 7) != 0) {
            BindingAdapters.bindCycleModelText(this.btnCycleMode, i);
            BindingAdapters.bindCycleModelIcon(this.cycleModeIcon, i);
        }
        if ((j & 5) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, str);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20418")) {
            return ((Boolean) ipChange.ipc$dispatch("20418", new Object[]{this})).booleanValue();
        }
        synchronized (this) {
            // True while any update bit is waiting for executeBindings.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20425")) {
            ipChange.ipc$dispatch("20425", new Object[]{this});
            return;
        }
        synchronized (this) {
            // Assigns rather than ORs: bit 4 alone satisfies both masks used in executeBindings.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20481")) {
            return ((Boolean) ipChange.ipc$dispatch("20481", new Object[]{this, Integer.valueOf(i), obj, Integer.valueOf(i2)})).booleanValue();
        } else if (i != 0) {
            return false;
        } else {
            return onChangePlaylist((PlayListViewData) obj, i2);
        }
    }

    @Override
    public void setPlaylist(@Nullable PlayListViewData playListViewData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20527")) {
            ipChange.ipc$dispatch("20527", new Object[]{this, playListViewData});
            return;
        }
        // Moves the change listener from the previous playlist to the new one before the field is
        // replaced, so later changes on the old object stop marking this binding dirty.
        updateRegistration(0, playListViewData);
        this.mPlaylist = playListViewData;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Tells observers of this binding that the playlist variable changed; this is separate
        // from the view refresh requested next.
        notifyPropertyChanged(AudioBindingIds.playlist);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20589")) {
            return ((Boolean) ipChange.ipc$dispatch("20589", new Object[]{this, Integer.valueOf(i), obj})).booleanValue();
        } else if (AudioBindingIds.playlist != i) {
            return false;
        } else {
            setPlaylist((PlayListViewData) obj);
            return true;
        }
    }
}
