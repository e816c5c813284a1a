/*
 * Copies fields of an AudioViewData into the activity_audio_player views. setAudioData, or a
 * whole-object change event from the observed data, sets bit 0x1 in mDirtyFlags and requests a
 * rebind; invalidateAll sets bit 0x2. executeBindings later snapshots and clears the flags and, if
 * either bit is set, reads the cover, name and subTitle and pushes them into the views. After
 * construction, every read and write of mDirtyFlags happens inside synchronized(this). Each method
 * first offers its call to $ipChange under its string key.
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
import com.calteno.open.biz.audio.bean.AudioViewData;

import unnamed.AudioBindingIds;
import unnamed.DimenResourceIds3;
import unnamed.DrawableResources8;
import unnamed.ImageBindingAdapter;
import unnamed.ViewIds17;

public class ActivityAudioPlayerBindingImpl extends ActivityAudioPlayerBinding {
  private static transient IpChange $ipChange;

  /**
   * This layout has no included layouts, so mapBindings receives null for them.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids that are found by id to their slot in the bindings array; only the guideline is
   * registered, at slot 4.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds17.image_guideline_bottom, 4);
  }

  public ActivityAudioPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills 5 slots: slot 0 is the root ConstraintLayout, slots 1 to 3 are the image
    // view and the two text views, and slot 4 is the guideline found through sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityAudioPlayerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the count of observable local fields; setAudioData later registers the
    // AudioViewData in slot 0.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (androidx.constraintlayout.widget.Guideline) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the tags these four views carried from the layout; the guideline is not touched.
    this.audioCover.setTag(null);
    this.audioTitle.setTag(null);
    this.playerLayout.setTag(null);
    this.subTitle.setTag(null);
    // Records this binding on the root view.
    setRootTag(root);
    // Replaces the all-ones initial mDirtyFlags with 0x2 and schedules the first pass, so the
    // views are filled even if setAudioData is never called (with audioData null).
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    IpChange $ipChangeLocal = $ipChange;
    if(AndroidInstantRuntime.support($ipChangeLocal, "17145")){
      $ipChangeLocal.ipc$dispatch("17145",new Object[]{this});
      return;
    }
    synchronized(this) {
        // This is an assignment, not an OR, so a pending 0x1 is dropped; executeBindings treats
        // both bits the same through the mask 0x3.
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    IpChange $ipChangeLocal = $ipChange;
    if(AndroidInstantRuntime.support($ipChangeLocal, "17136")){
      return (Boolean) $ipChangeLocal.ipc$dispatch("17136",new Object[]{this});
    }
    // True while a bit set by setAudioData, onChangeAudioData or invalidateAll has not yet been
    // consumed by executeBindings.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    IpChange $ipChangeLocal = $ipChange;
    if(AndroidInstantRuntime.support($ipChangeLocal, "17291")){
      return (Boolean) $ipChangeLocal.ipc$dispatch("17291",new Object[]{this,variableId,variable});
    }
    // Returns true only for AudioBindingIds.audioData; any other id leaves the binding unchanged.
    // A value that is not an AudioViewData fails at the cast with ClassCastException.
    boolean variableSet = true;
    if (AudioBindingIds.audioData == variableId) {
      setAudioData((AudioViewData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAudioData(@Nullable AudioViewData AudioData) {
    IpChange $ipChangeLocal = $ipChange;
    if(AndroidInstantRuntime.support($ipChangeLocal, "17246")){
      $ipChangeLocal.ipc$dispatch("17246",new Object[]{this,AudioData});
      return;
    }
    // Moves the slot-0 observer from the previous data object to the new one, or to nothing for
    // null, so onFieldChange only hears about the current object.
    updateRegistration(0, AudioData);
    this.mAudioData = AudioData;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Tells listeners that audioData changed, then schedules executeBindings instead of updating
    // the views at once.
    notifyPropertyChanged(AudioBindingIds.audioData);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    IpChange $ipChangeLocal = $ipChange;
    if(AndroidInstantRuntime.support($ipChangeLocal, "17233")){
      return (Boolean) $ipChangeLocal.ipc$dispatch("17233",new Object[]{this,localFieldId,object,fieldId});
    }
    // Only slot 0 is registered, so any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeAudioData((AudioViewData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeAudioData(AudioViewData AudioData, int fieldId) {
    IpChange $ipChangeLocal = $ipChange;
    if(AndroidInstantRuntime.support($ipChangeLocal, "17156")){
      return (Boolean) $ipChangeLocal.ipc$dispatch("17156",new Object[]{this,AudioData,fieldId});
    }
    // Only a whole-object notification (_all) marks the binding dirty; a notification for a single
    // field id returns false and leaves the views as they are.
    if (fieldId == AudioBindingIds._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    IpChange $ipChangeLocal = $ipChange;
    if(AndroidInstantRuntime.support($ipChangeLocal, "17088")){
      $ipChangeLocal.ipc$dispatch("17088",new Object[]{this});
      return;
    }
    long dirtyFlags = 0;
    // Snapshots and clears the flags under the lock, so a setAudioData that arrives during this
    // pass leaves a fresh bit for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        java.lang.String audioCoverAudioDataCover = null;
        int audioDataSubTitleEmptyViewGONE = 0;
        java.lang.String audioDataName = null;
        java.lang.String audioDataSubTitle = null;
        boolean audioDataSubTitleEmpty = false;
        // Read once, so every getter below reads from the same object.
        com.calteno.open.biz.audio.bean.AudioViewData audioData = mAudioData;

        // Bit 0x1 or 0x2 triggers a refresh. If audioData is null, every string stays null, so
        // subTitle ends up GONE and the cover gets a null string.
        if ((dirtyFlags & 0x3L) != 0) {



                if (audioData != null) {
                    // read audioData.cover
                    audioCoverAudioDataCover = audioData.getCover();
                    // read audioData.name
                    audioDataName = audioData.getName();
                    // read audioData.subTitle
                    audioDataSubTitle = audioData.getSubTitle();
                }


                // read TextUtils.isEmpty(audioData.subTitle)
                audioDataSubTitleEmpty = android.text.TextUtils.isEmpty(audioDataSubTitle);
            if((dirtyFlags & 0x3L) != 0) {
                if(audioDataSubTitleEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read TextUtils.isEmpty(audioData.subTitle) ? View.GONE : View.VISIBLE
                audioDataSubTitleEmptyViewGONE = ((audioDataSubTitleEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: a subTitle of "" or null makes isEmpty true, so subTitle gets empty text and
        // View.GONE; a subTitle of "Live" is shown with View.VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

            // Passes bindImage the cover string, the audio_player_cover_bg drawable, a null fourth
            // argument, the audio_player_cover_corner dimension in pixels from getDimension, and
            // the string "centerCrop".
            ImageBindingAdapter.bindImage(this.audioCover, audioCoverAudioDataCover, ViewDataBinding.getDrawableFromResource(this.audioCover, DrawableResources8.audio_player_cover_bg), null, this.audioCover.getResources().getDimension(DimenResourceIds3.audio_player_cover_corner), "centerCrop");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.audioTitle, audioDataName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subTitle, audioDataSubTitle);
            this.subTitle.setVisibility(audioDataSubTitleEmptyViewGONE);
        }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
