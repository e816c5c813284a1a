/*
 * Declares the abstract binding for the activity_audio_player layout in LayoutIds6. It holds
 * public references to five of that layout's views and to the AudioViewData variable, and offers
 * static factories that either inflate the layout or bind to a view that already exists. Every
 * method first asks AndroidInstantRuntime.support whether $ipChange handles its string key; if so,
 * the arguments go to ipc$dispatch and its result is returned, otherwise the normal body runs.
 * Factories without a component argument fill in DataBindingUtil.getDefaultComponent() and forward
 * to the overloads that take one.
 */
package com.calteno.open.biz.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.biz.audio.bean.AudioViewData;

import unnamed.LayoutIds6;

public abstract class ActivityAudioPlayerBinding extends ViewDataBinding {
  /**
   * Each method reads this once into a local; when support returns false for the method's key, the
   * method's own body runs.
   */
  private static transient IpChange $ipChange;

  @NonNull
  public final ImageView audioCover;

  @NonNull
  public final TextView audioTitle;

  @NonNull
  public final Guideline imageGuidelineBottom;

  @NonNull
  public final ConstraintLayout playerLayout;

  @NonNull
  public final TextView subTitle;

  @Bindable
  public AudioViewData mAudioData;

  public ActivityAudioPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView audioCover, TextView audioTitle, Guideline imageGuidelineBottom,
      ConstraintLayout playerLayout, TextView subTitle) {
    // _localFieldCount is the number of observable slots to reserve; the Impl passes 1, for the
    // AudioViewData it registers in slot 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.audioCover = audioCover;
    this.audioTitle = audioTitle;
    this.imageGuidelineBottom = imageGuidelineBottom;
    this.playerLayout = playerLayout;
    this.subTitle = subTitle;
  }

  /**
   * The concrete binding stores the value in mAudioData, marks itself dirty and requests a rebind.
   */
  public abstract void setAudioData(@Nullable AudioViewData audioData);

  @Nullable
  public AudioViewData getAudioData() {
    // Without dispatch, this returns mAudioData, which is null until setAudioData runs.
    IpChange $ipChangeLocal = $ipChange;
    if(AndroidInstantRuntime.support($ipChangeLocal, "16769")){
      return (AudioViewData) $ipChangeLocal.ipc$dispatch("16769",new Object[]{this});
    }
    return mAudioData;
  }

  @NonNull
  public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    IpChange $ipChangeLocal = $ipChange;
    if(AndroidInstantRuntime.support($ipChangeLocal, "16917")){
      return (ActivityAudioPlayerBinding) $ipChangeLocal.ipc$dispatch("16917",new Object[]{inflater});
    }
    // Inflates with no parent; the two-argument overload passes null and false to inflateInternal.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    IpChange $ipChangeLocal = $ipChange;
    if(AndroidInstantRuntime.support($ipChangeLocal, "16781")){
      return (ActivityAudioPlayerBinding) $ipChangeLocal.ipc$dispatch("16781",new Object[]{inflater,root,attachToRoot});
    }
    // attachToRoot follows LayoutInflater semantics: when root is non-null and attachToRoot is
    // true, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    IpChange $ipChangeLocal = $ipChange;
    if(AndroidInstantRuntime.support($ipChangeLocal, "16835")){
      return (ActivityAudioPlayerBinding) $ipChangeLocal.ipc$dispatch("16835",new Object[]{inflater,root,attachToRoot,component});
    }
    // inflateInternal inflates activity_audio_player and returns the binding created for that
    // layout, typed as this class.
    return inflateInternal(inflater, LayoutIds6.activity_audio_player, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    IpChange $ipChangeLocal = $ipChange;
    if(AndroidInstantRuntime.support($ipChangeLocal, "16959")){
      return (ActivityAudioPlayerBinding) $ipChangeLocal.ipc$dispatch("16959",new Object[]{inflater,component});
    }
    // Same as the four-argument form with no parent and attachToRoot false.
    return inflateInternal(inflater, LayoutIds6.activity_audio_player, null, false, component);
  }

  public static ActivityAudioPlayerBinding bind(@NonNull View view) {
    IpChange $ipChangeLocal = $ipChange;
    if(AndroidInstantRuntime.support($ipChangeLocal, "16674")){
      return (ActivityAudioPlayerBinding) $ipChangeLocal.ipc$dispatch("16674",new Object[]{view});
    }
    // Wraps a view that was already inflated from activity_audio_player instead of inflating the
    // layout again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAudioPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    IpChange $ipChangeLocal = $ipChange;
    if(AndroidInstantRuntime.support($ipChangeLocal, "16716")){
      return (ActivityAudioPlayerBinding) $ipChangeLocal.ipc$dispatch("16716",new Object[]{view,component});
    }
    // The cast holds only when the view was inflated from activity_audio_player.
    return (ActivityAudioPlayerBinding)bind(component, view, LayoutIds6.activity_audio_player);
  }
}
