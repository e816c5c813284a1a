/*
 * Binds one AudioViewData to a play list row: the name goes to the title, the duration goes
 * through BindingAdapters.bindDuration, and the playing state picks the colors of the index and
 * title. setAudioData, setItemClick and onFieldChange each OR a bit into mDirtyFlags.
 * executeBindings later takes and clears those bits under a lock and updates only the views whose
 * mask is hit. The bits are 1 for data replaced or fully changed, 2 for the listener, 4 for
 * playing, 8 for duration and 16 for a full rebind. A click on the root row goes through
 * mCallback1 to the listener, together with the current data.
 */
package com.calteno.open.biz.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.biz.audio.adapter.OnItemClickListener;
import com.calteno.open.biz.audio.bean.AudioViewData;
import com.calteno.open.biz.audio.generated.callback.OnClickListener;

import unnamed.AudioBindingIds;
import unnamed.BindingAdapters;
import unnamed.ColorResources12;

public class PlayListItemBindingImpl extends PlayListItemBinding implements OnClickListener.Listener {
    private static transient IpChange $ipChange;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Source id 1 routes clicks to _internalCallbackOnClick; the listener is installed on the root
     * only during a full rebind.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mboundView0;

    public PlayListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Maps the observed data's field ids to dirty bits: _all to 1, playing to 4 and duration to 8.
     * Any other id returns false without marking anything, so the title text refreshes only
     * through bit 1 or 16.
     */
    private boolean onChangeAudioData(AudioViewData AudioViewData, int fieldId) {
        if (AndroidInstantRuntime.support($ipChange, "19918")) {
            return ((Boolean) $ipChange.ipc$dispatch("19918", new Object[]{this, AudioViewData, Integer.valueOf(fieldId)})).booleanValue();
        } else if (fieldId == AudioBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == AudioBindingIds.playing) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId != AudioBindingIds.duration) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
    }

    @Override // com.calteno.open.biz.audio.generated.callback.OnClickListener.Listener
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        if (AndroidInstantRuntime.support($ipChange, "19762")) {
            $ipChange.ipc$dispatch("19762", new Object[]{this, Integer.valueOf(sourceId), callbackArg_0});
            return;
        }
        // Reads both fields at click time, so the listener gets the data bound now, which may be
        // null. sourceId is not checked because this binding creates only one callback.
        AudioViewData AudioData = this.mAudioData;
        OnItemClickListener itemClick = this.mItemClick;
        boolean hasListener = true;
        if (itemClick == null) {
            hasListener = false;
        }
        if (hasListener) {
            itemClick.onClick(callbackArg_0, AudioData);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        if (AndroidInstantRuntime.support($ipChange, "19810")) {
            $ipChange.ipc$dispatch("19810", new Object[]{this});
            return;
        }
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Copies and clears the bits under the lock, so a change that arrives while the views
            // are written sets fresh bits and gets another pass instead of being wiped.
            this.mDirtyFlags = 0;
        }
        AudioViewData audioData = this.mAudioData;
        String name = null;
        int tempColor = 0;
        String titleText = null;
        int titleColorId = 0;
        int colorFromResource = 0;
        int flagBits = 0;
        int duration = 0;
        // 29 is 1|4|8|16, the union of the masks below: 21 is 1|4|16 for colors, 17 is 1|16 for
        // the name and 25 is 1|8|16 for the duration. For example, a playing change alone gives
        // flags 4, so only the colors are recomputed and the title text and duration stay as they
        // are.
        if ((29 & dirtyFlags) != 0) {
            if ((dirtyFlags & 21) != 0) {
                // Null data counts as not playing.
                boolean isPlaying = audioData != null ? audioData.isPlaying() : false;
                if ((dirtyFlags & 21) != 0) {
                    if (isPlaying) {
                        dirtyFlags |= 64;
                        flagBits = 256;
                    } else {
                        dirtyFlags |= 32;
                        flagBits = 128;
                    }
                    dirtyFlags |= (long) flagBits;
                }
                if (isPlaying) {
                    // The index uses primary1 when playing and level2 otherwise, while the title
                    // uses primary1 or level1. getColorFromResource resolves each id through the
                    // given view's context.
                    colorFromResource = getColorFromResource(this.playListItemIndex, ColorResources12.common_primary1_color);
                } else {
                    colorFromResource = getColorFromResource(this.playListItemIndex, ColorResources12.common_level2_color);
                }
                TextView textView = this.playListItemTitle;
                if (isPlaying) {
                    titleColorId = ColorResources12.common_primary1_color;
                } else {
                    titleColorId = ColorResources12.common_level1_color;
                }
                tempColor = getColorFromResource(textView, titleColorId);
            }
            if ((dirtyFlags & 17) != 0) {
                if (audioData != null) {
                    // With null data the title text stays null.
                    name = audioData.getName();
                }
                titleText = name;
            }
            if ((dirtyFlags & 25) != 0) {
                if (audioData != null) {
                    // Null data leaves the duration at 0 for bindDuration.
                    duration = audioData.getDuration();
                }
            }
        }
        // Only invalidateAll sets bit 16, so the click listener is installed on full rebinds, the
        // first coming from the constructor. Bit 2 from setItemClick appears in no mask because
        // the listener is read at click time.
        if ((dirtyFlags & 16) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 25) != 0) {
            BindingAdapters.bindDuration(this.playListItemDuration, duration);
        }
        if ((dirtyFlags & 21) != 0) {
            this.playListItemIndex.setTextColor(colorFromResource);
            this.playListItemTitle.setTextColor(tempColor);
        }
        if ((dirtyFlags & 17) != 0) {
            TextViewBindingAdapter.setText(this.playListItemTitle, titleText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        if (AndroidInstantRuntime.support($ipChange, "19843")) {
            return ((Boolean) $ipChange.ipc$dispatch("19843", new Object[]{this})).booleanValue();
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
        if (AndroidInstantRuntime.support($ipChange, "19908")) {
            $ipChange.ipc$dispatch("19908", new Object[]{this});
            return;
        }
        synchronized (this) {
            // Assigns rather than ORs: 16 is in every mask, so the next pass recomputes every view
            // anyway.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (AndroidInstantRuntime.support($ipChange, "19967")) {
            return ((Boolean) $ipChange.ipc$dispatch("19967", new Object[]{this, Integer.valueOf(localFieldId), object, Integer.valueOf(fieldId)})).booleanValue();
        } else if (localFieldId != 0) {
            return false;
        } else {
            return onChangeAudioData((AudioViewData) object, fieldId);
        }
    }

    @Override // com.calteno.open.biz.audio.databinding.PlayListItemBinding
    public void setAudioData(@Nullable AudioViewData AudioData) {
        if (AndroidInstantRuntime.support($ipChange, "20033")) {
            $ipChange.ipc$dispatch("20033", new Object[]{this, AudioData});
            return;
        }
        // Moves the observer from the previous data object to the new one, so notices from a
        // replaced object no longer mark this row dirty; with null, nothing is observed.
        updateRegistration(0, AudioData);
        this.mAudioData = AudioData;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Tells listeners on this binding that its audioData property changed, then asks for
        // executeBindings to be scheduled.
        notifyPropertyChanged(AudioBindingIds.audioData);
        super.requestRebind();
    }

    @Override // com.calteno.open.biz.audio.databinding.PlayListItemBinding
    public void setItemClick(@Nullable OnItemClickListener ItemClick) {
        if (AndroidInstantRuntime.support($ipChange, "20061")) {
            $ipChange.ipc$dispatch("20061", new Object[]{this, ItemClick});
            return;
        }
        this.mItemClick = ItemClick;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(AudioBindingIds.itemClick);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (AndroidInstantRuntime.support($ipChange, "20079")) {
            return ((Boolean) $ipChange.ipc$dispatch("20079", new Object[]{this, Integer.valueOf(variableId), variable})).booleanValue();
        } else if (AudioBindingIds.audioData == variableId) {
            setAudioData((AudioViewData) variable);
        } else if (AudioBindingIds.itemClick != variableId) {
            return false;
        } else {
            setItemClick((OnItemClickListener) variable);
        }
        return true;
    }

    private PlayListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field slot. The row's text views sit in slots 3, 1 and 2 and are passed in
        // the parent's order: duration, index, title.
        super(bindingComponent, root, 1, (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.playListItemDuration.setTag(null);
        this.playListItemIndex.setTag(null);
        this.playListItemTitle.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that the first full rebind installs a non-null listener
        // on the root.
        this.mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }
}
