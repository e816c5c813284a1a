/*
 * Binds an AudioViewData object to the audio player screen. Button enable flags become
 * clickability and tint color, two flags drive visibility, cycle mode picks an icon, and duration
 * and position drive the seek bar. setAudioData stores the object and registers it for change
 * callbacks. onFieldChange turns each property change into a bit in mDirtyFlags, and
 * executeBindings takes a copy of those bits, clears them and pushes only the affected values to
 * views. The bits are 0x1 (whole object), 0x2 (duration), 0x4 (position), 0x8 (cycle mode) and
 * 0x10 (full invalidation), all guarded by synchronizing on this binding.
 */
package com.calteno.open.biz.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.AudioBindingIds;
import unnamed.ColorResources12;
import unnamed.ViewIds17;

public class ActivityBaseAudioPlayerBindingImpl extends ActivityBaseAudioPlayerBinding  {

    /**
     * Static slot read at the top of every method; a method runs its own body only when
     * AndroidInstantRuntime.support says this slot does not handle that method's key, otherwise
     * the call goes to ipc$dispatch and its result is returned.
     */
    private static transient /* synthetic */ IpChange $ipChange;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the 14-entry array built by mapBindings; slots 6 to 13 are
        // resolved by id here, while slots 0 to 5 are not listed in this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds17.iv_background, 6);
        sViewsWithIds.put(ViewIds17.cl_content, 7);
        sViewsWithIds.put(ViewIds17.fl_content, 8);
        sViewsWithIds.put(ViewIds17.seek_tip, 9);
        sViewsWithIds.put(ViewIds17.seek_tip_position, 10);
        sViewsWithIds.put(ViewIds17.seek_tip_duration, 11);
        sViewsWithIds.put(ViewIds17.btn_play, 12);
        sViewsWithIds.put(ViewIds17.play_loding, 13);
    }

    public ActivityBaseAudioPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the view array, so every index cast in the private constructor must
        // stay below 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityBaseAudioPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot, index 0, which updateRegistration
        // and onFieldChange use for AudioViewData. The order of the casts must match the
        // superclass constructor's parameters, because each one picks a view by its slot.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (com.calteno.open.themelottie.ThemeLottieView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.calteno.open.framework.ui.widget.seekbar.TimeTextThumbSeekBar) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        this.btnCycleMode.setTag(null);
        this.btnNext.setTag(null);
        this.btnPlayList.setTag(null);
        this.btnPrevious.setTag(null);
        this.playerLayout.setTag(null);
        this.seekBar.setTag(null);
        // setRootTag ties the root view to this binding; invalidateAll comes last so the first
        // executeBindings pushes every value.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"17937")) {
            ipChange.ipc$dispatch("17937", new Object[]{this});
            return;
        }
        // Assigns instead of ORing, because 0x10 alone is enough: every mask in executeBindings
        // (0x11, 0x13, 0x15, 0x19) includes it. This also replaces the all-ones starting value.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"17861")) {
            return ((boolean)ipChange.ipc$dispatch("17861", new Object[]{this}));
        }
        synchronized(this) {
            // Any bit counts as pending, including 0x10 from invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"18239")) {
            return ((boolean)ipChange.ipc$dispatch("18239", new Object[]{this,variableId,variable}));
        }
        // Only the audioData id is accepted; any other id stores nothing and returns false,
        // telling the caller this binding has no such variable.
        boolean variableSet = true;
            if (AudioBindingIds.audioData == variableId) {
                setAudioData((com.calteno.open.biz.audio.bean.AudioViewData) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setAudioData(@Nullable com.calteno.open.biz.audio.bean.AudioViewData AudioData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"18178")) {
            ipChange.ipc$dispatch("18178", new Object[]{this,AudioData});
            return;
        }
        // Registers the new object at local field 0 before the field is assigned, so its property
        // changes come back through onFieldChange with localFieldId 0.
        updateRegistration(0, AudioData);
        this.mAudioData = AudioData;
        synchronized(this) {
                // Bit 0x1 marks the whole object as new, so executeBindings rereads every
                // property, not just one.
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(AudioBindingIds.audioData);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"18121")) {
            return ((boolean)ipChange.ipc$dispatch("18121", new Object[]{this,localFieldId,object,fieldId}));
        }
        // Index 0 is the only registered slot; any other index returns false, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeAudioData((com.calteno.open.biz.audio.bean.AudioViewData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAudioData(com.calteno.open.biz.audio.bean.AudioViewData AudioData, int fieldId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"17970")) {
            return ((boolean)ipChange.ipc$dispatch("17970", new Object[]{this,AudioData,fieldId}));
        }
        // Each property id maps to its own bit: _all to 0x1, duration to 0x2, position to 0x4,
        // cycleModel to 0x8. Returning true lets the base class schedule a rebind, while an
        // unknown property id returns false and leaves the flags as they were.
        if (fieldId == AudioBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else
 if (fieldId == AudioBindingIds.duration) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else
 if (fieldId == AudioBindingIds.position) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else
 if (fieldId == AudioBindingIds.cycleModel) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"17806")) {
            ipChange.ipc$dispatch("17806", new Object[]{this});
            return;
        }
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock, so a change that arrives while the views
        // below are updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay when AudioData is null: every flag false and every number 0. The
        // buttons then become unclickable with the 30 color, the seek bar is GONE with max and
        // progress 0, and the cycle button is INVISIBLE.
        int androidxDatabindingViewDataBindingSafeUnboxAudioDataDuration = 0;
        com.calteno.open.biz.audio.bean.AudioViewData AudioData = mAudioData;
        int androidxDatabindingViewDataBindingSafeUnboxAudioDataCycleModel = 0;
        int AudioDataListBtnEnableAndroidxDatabindingViewDataBindingGetColorFromResourceBtnPlayListCommonWhiteColorCommonWhite30Color = 0;
        boolean AudioDataNextBtnEnable = false;
        int AudioDataNextBtnEnableAndroidxDatabindingViewDataBindingGetColorFromResourceBtnNextCommonWhiteColorCommonWhite30Color = 0;
        boolean AudioDataListBtnEnable = false;
        int AudioDataProcessEnableViewVISIBLEViewGONE = 0;
        boolean AudioDataCycleEnable = false;
        int AudioDataPrevBtnEnableAndroidxDatabindingViewDataBindingGetColorFromResourceBtnPreviousCommonWhiteColorCommonWhite30Color = 0;
        boolean AudioDataProcessEnable = false;
        boolean AudioDataPrevBtnEnable = false;
        int AudioDataCycleEnableViewVISIBLEViewINVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxAudioDataPosition = 0;

        if ((dirtyFlags & 0x1fL) != 0) {
            // Only a new object or a full invalidation rereads the five enable flags, since
            // onChangeAudioData has no bit for them; a duration-only change (0x2) skips this whole
            // block.
            if ((dirtyFlags & 0x11L) != 0) {

                if (AudioData != null) {
                    // read AudioData.listBtnEnable
                    AudioDataListBtnEnable = AudioData.isListBtnEnable();
                    // read AudioData.nextBtnEnable
                    AudioDataNextBtnEnable = AudioData.isNextBtnEnable();
                    // read AudioData.prevBtnEnable
                    AudioDataPrevBtnEnable = AudioData.isPrevBtnEnable();
                    // read AudioData.processEnable
                    AudioDataProcessEnable = AudioData.isProcessEnable();
                    // read AudioData.cycleEnable
                    AudioDataCycleEnable = AudioData.isCycleEnable();
                }
            // The extra bits from 0x20 to 0x100000 are set in the local copy only, recording which
            // branch each flag took; mDirtyFlags is not touched.
            if((dirtyFlags & 0x11L) != 0) {
                if(AudioDataListBtnEnable) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(AudioDataNextBtnEnable) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(AudioDataPrevBtnEnable) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(AudioDataProcessEnable) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(AudioDataCycleEnable) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }

                // read AudioData.listBtnEnable ? androidx.databinding.ViewDataBinding.getColorFromResource(btnPlayList, ColorResources12.common_white_color) : androidx.databinding.ViewDataBinding.getColorFromResource(btnPlayList, ColorResources12.common_white_30_color)
                AudioDataListBtnEnableAndroidxDatabindingViewDataBindingGetColorFromResourceBtnPlayListCommonWhiteColorCommonWhite30Color = ((AudioDataListBtnEnable) ? (androidx.databinding.ViewDataBinding.getColorFromResource(btnPlayList, ColorResources12.common_white_color)) : (androidx.databinding.ViewDataBinding.getColorFromResource(btnPlayList, ColorResources12.common_white_30_color)));
                // read AudioData.nextBtnEnable ? androidx.databinding.ViewDataBinding.getColorFromResource(btnNext, ColorResources12.common_white_color) : androidx.databinding.ViewDataBinding.getColorFromResource(btnNext, ColorResources12.common_white_30_color)
                AudioDataNextBtnEnableAndroidxDatabindingViewDataBindingGetColorFromResourceBtnNextCommonWhiteColorCommonWhite30Color = ((AudioDataNextBtnEnable) ? (androidx.databinding.ViewDataBinding.getColorFromResource(btnNext, ColorResources12.common_white_color)) : (androidx.databinding.ViewDataBinding.getColorFromResource(btnNext, ColorResources12.common_white_30_color)));
                // read AudioData.prevBtnEnable ? androidx.databinding.ViewDataBinding.getColorFromResource(btnPrevious, ColorResources12.common_white_color) : androidx.databinding.ViewDataBinding.getColorFromResource(btnPrevious, ColorResources12.common_white_30_color)
                AudioDataPrevBtnEnableAndroidxDatabindingViewDataBindingGetColorFromResourceBtnPreviousCommonWhiteColorCommonWhite30Color = ((AudioDataPrevBtnEnable) ? (androidx.databinding.ViewDataBinding.getColorFromResource(btnPrevious, ColorResources12.common_white_color)) : (androidx.databinding.ViewDataBinding.getColorFromResource(btnPrevious, ColorResources12.common_white_30_color)));
                // read AudioData.processEnable ? View.VISIBLE : View.GONE
                AudioDataProcessEnableViewVISIBLEViewGONE = ((AudioDataProcessEnable) ? (View.VISIBLE) : (View.GONE));
                // read AudioData.cycleEnable ? View.VISIBLE : View.INVISIBLE
                AudioDataCycleEnableViewVISIBLEViewINVISIBLE = ((AudioDataCycleEnable) ? (View.VISIBLE) : (View.INVISIBLE));
            }
        }

            // Each property read is gated by its own bit plus 0x1 and 0x10. For example, a
            // position change gives dirty 0x4: 0x15 & 0x4 is nonzero, so only getPosition runs and
            // only setProgress below is applied.
            if (((dirtyFlags & 0x19L) != 0) && (AudioData != null)) {
                    // read AudioData.cycleModel
                    androidxDatabindingViewDataBindingSafeUnboxAudioDataCycleModel = AudioData.getCycleModel();
            }
            if (((dirtyFlags & 0x15L) != 0) && (AudioData != null)) {
                    // read AudioData.position
                    androidxDatabindingViewDataBindingSafeUnboxAudioDataPosition = AudioData.getPosition();
            }
            if (((dirtyFlags & 0x13L) != 0) && (AudioData != null)) {
                    // read AudioData.duration
                    androidxDatabindingViewDataBindingSafeUnboxAudioDataDuration = AudioData.getDuration();
            }
        // Uses the same 0x11 mask as the reads above, so views change only when those values were
        // actually computed in this pass.
        if ((dirtyFlags & 0x11L) != 0) {
            this.btnCycleMode.setVisibility(AudioDataCycleEnableViewVISIBLEViewINVISIBLE);
            this.btnNext.setClickable(AudioDataNextBtnEnable);
            unnamed.BindingAdapters.bindTintColor(this.btnNext, AudioDataNextBtnEnableAndroidxDatabindingViewDataBindingGetColorFromResourceBtnNextCommonWhiteColorCommonWhite30Color);
            this.btnPlayList.setClickable(AudioDataListBtnEnable);
            unnamed.BindingAdapters.bindTintColor(this.btnPlayList, AudioDataListBtnEnableAndroidxDatabindingViewDataBindingGetColorFromResourceBtnPlayListCommonWhiteColorCommonWhite30Color);
            this.btnPrevious.setClickable(AudioDataPrevBtnEnable);
            unnamed.BindingAdapters.bindTintColor(this.btnPrevious, AudioDataPrevBtnEnableAndroidxDatabindingViewDataBindingGetColorFromResourceBtnPreviousCommonWhiteColorCommonWhite30Color);
            this.seekBar.setVisibility(AudioDataProcessEnableViewVISIBLEViewGONE);
        }
        // 0x19 means a new object, a full invalidation or a cycleModel change (0x8); the int read
        // above chooses the icon.
        if ((dirtyFlags & 0x19L) != 0) {
            unnamed.BindingAdapters.bindCycleModelIcon(this.btnCycleMode, androidxDatabindingViewDataBindingSafeUnboxAudioDataCycleModel);
        }
        // Max is set before progress, so when both change in one pass the progress is applied
        // against the new range rather than being limited by the old max.
        if ((dirtyFlags & 0x13L) != 0) {
            this.seekBar.setMax(androidxDatabindingViewDataBindingSafeUnboxAudioDataDuration);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.seekBar, androidxDatabindingViewDataBindingSafeUnboxAudioDataPosition);
        }
    }
    /**
     * Starts as all ones so the binding counts as pending until the constructor's invalidateAll
     * narrows it to 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
