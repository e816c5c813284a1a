/*
 * Declares the abstract binding for the activity_base_audio_player layout in LayoutIds6. It holds
 * public final references to fourteen of that layout's views, plus the AudioViewData variable. The
 * views are five ImageView buttons, two content containers, a background image, a ThemeLottieView,
 * the root ConstraintLayout, a TimeTextThumbSeekBar, and a LinearLayout with two TextViews. The
 * static inflate and bind factories follow the same chain as ActivityAudioPlayerBinding: overloads
 * without a component use DataBindingUtil.getDefaultComponent() and end in inflateInternal or bind
 * for this layout. Each method first offers its call to $ipChange under its string key.
 */
package com.calteno.open.biz.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.biz.audio.bean.AudioViewData;
import com.calteno.open.framework.ui.widget.seekbar.TimeTextThumbSeekBar;
import com.calteno.open.themelottie.ThemeLottieView;

import unnamed.LayoutIds6;

public abstract class ActivityBaseAudioPlayerBinding extends ViewDataBinding {
  /**
   * Each method reads this once into a local; when support returns false for the method's key, the
   * method's own body runs.
   */
  private static transient IpChange $ipChange;

  /**
   * The five btn fields are ImageViews; this class only holds them and attaches no listeners or
   * data to them.
   */
  @NonNull
  public final ImageView btnCycleMode;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView btnPlayList;

  @NonNull
  public final ImageView btnPrevious;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivBackground;

  /**
   * Callers reach this ThemeLottieView by the name playLoding, spelled as it is.
   */
  @NonNull
  public final ThemeLottieView playLoding;

  @NonNull
  public final ConstraintLayout playerLayout;

  /**
   * The seek bar, the seekTip LinearLayout and its two TextViews are exposed as they are; this
   * class sets nothing on them.
   */
  @NonNull
  public final TimeTextThumbSeekBar seekBar;

  @NonNull
  public final LinearLayout seekTip;

  @NonNull
  public final TextView seekTipDuration;

  @NonNull
  public final TextView seekTipPosition;

  /**
   * Holds the bound data, which stays null until it is assigned.
   */
  @Bindable
  public AudioViewData mAudioData;

  public ActivityBaseAudioPlayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnCycleMode, ImageView btnNext, ImageView btnPlay,
      ImageView btnPlayList, ImageView btnPrevious, ConstraintLayout clContent,
      FrameLayout flContent, ImageView ivBackground, ThemeLottieView playLoding,
      ConstraintLayout playerLayout, TimeTextThumbSeekBar seekBar, LinearLayout seekTip,
      TextView seekTipDuration, TextView seekTipPosition) {
    // Every argument is assigned to the field of the same name, so a caller must pass the fourteen
    // views in this exact order or the fields will point at the wrong views.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCycleMode = btnCycleMode;
    this.btnNext = btnNext;
    this.btnPlay = btnPlay;
    this.btnPlayList = btnPlayList;
    this.btnPrevious = btnPrevious;
    this.clContent = clContent;
    this.flContent = flContent;
    this.ivBackground = ivBackground;
    this.playLoding = playLoding;
    this.playerLayout = playerLayout;
    this.seekBar = seekBar;
    this.seekTip = seekTip;
    this.seekTipDuration = seekTipDuration;
    this.seekTipPosition = seekTipPosition;
  }

  /**
   * Subclasses must store the value in mAudioData and schedule a rebind; this class never updates
   * views itself.
   */
  public abstract void setAudioData(@Nullable AudioViewData audioData);

  @Nullable
  public AudioViewData getAudioData() {
    IpChange $ipChangeLocal = $ipChange;
    if(AndroidInstantRuntime.support($ipChangeLocal, "17497")){
      return (AudioViewData) $ipChangeLocal.ipc$dispatch("17497",new Object[]{this});
    }
    // Without dispatch, this returns the field directly, so the result is null until setAudioData
    // or a direct assignment.
    return mAudioData;
  }

  @NonNull
  public static ActivityBaseAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    IpChange $ipChangeLocal = $ipChange;
    if(AndroidInstantRuntime.support($ipChangeLocal, "17652")){
      return (ActivityBaseAudioPlayerBinding) $ipChangeLocal.ipc$dispatch("17652",new Object[]{inflater});
    }
    // Inflates with no parent; the two-argument overload passes null and false to inflateInternal.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBaseAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    IpChange $ipChangeLocal = $ipChange;
    if(AndroidInstantRuntime.support($ipChangeLocal, "17507")){
      return (ActivityBaseAudioPlayerBinding) $ipChangeLocal.ipc$dispatch("17507",new Object[]{inflater,root,attachToRoot});
    }
    // Follows LayoutInflater semantics: the layout is added to root only when root is non-null and
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBaseAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    IpChange $ipChangeLocal = $ipChange;
    if(AndroidInstantRuntime.support($ipChangeLocal, "17534")){
      return (ActivityBaseAudioPlayerBinding) $ipChangeLocal.ipc$dispatch("17534",new Object[]{inflater,root,attachToRoot,component});
    }
    // inflateInternal inflates activity_base_audio_player and returns the binding created for that
    // layout, typed as this class.
    return inflateInternal(inflater, LayoutIds6.activity_base_audio_player, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityBaseAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    IpChange $ipChangeLocal = $ipChange;
    if(AndroidInstantRuntime.support($ipChangeLocal, "17697")){
      return (ActivityBaseAudioPlayerBinding) $ipChangeLocal.ipc$dispatch("17697",new Object[]{inflater,component});
    }
    // Same as the four-argument form with no parent and attachToRoot false.
    return inflateInternal(inflater, LayoutIds6.activity_base_audio_player, null, false, component);
  }

  public static ActivityBaseAudioPlayerBinding bind(@NonNull View view) {
    IpChange $ipChangeLocal = $ipChange;
    if(AndroidInstantRuntime.support($ipChangeLocal, "17403")){
      return (ActivityBaseAudioPlayerBinding) $ipChangeLocal.ipc$dispatch("17403",new Object[]{view});
    }
    // Wraps a view that was already inflated from activity_base_audio_player instead of inflating
    // the layout again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBaseAudioPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    IpChange $ipChangeLocal = $ipChange;
    if(AndroidInstantRuntime.support($ipChangeLocal, "17409")){
      return (ActivityBaseAudioPlayerBinding) $ipChangeLocal.ipc$dispatch("17409",new Object[]{view,component});
    }
    // The cast holds only when the view was inflated from activity_base_audio_player.
    return (ActivityBaseAudioPlayerBinding)bind(component, view, LayoutIds6.activity_base_audio_player);
  }
}
