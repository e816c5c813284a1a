/*
 * Abstract binding for the program_item layout. It exposes the row's animation view, state button,
 * time text and title text as final fields, keeps the two bindable variables data and itemClick,
 * and leaves their setters to the generated subclass. Each static factory ends in
 * ViewDataBinding.inflateInternal or bind with program_item. The shorter overloads supply
 * DataBindingUtil's default component to the deprecated ones.
 */
package com.calteno.open.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calteno.open.biz.audio.bean.ProgramViewData;
import com.calteno.open.framework.ui.designtoken.DesignTokenButton;
import com.calteno.open.radio.adapter.ProgramListAdapter;
import com.calteno.open.themelottie.ThemeLottieView;

import unnamed.LayoutResources;

public abstract class ProgramItemBinding extends ViewDataBinding {
  @NonNull
  public final ThemeLottieView itemPlaying;

  @NonNull
  public final DesignTokenButton itemState;

  @NonNull
  public final TextView itemTime;

  @NonNull
  public final TextView itemTitle;

  /**
   * Written by the subclass's setData; getData returns it as last set, which may be null.
   */
  @Bindable
  public ProgramViewData mData;

  /**
   * Raw listener type; the subclass's click callback reads this field each time the row is
   * clicked.
   */
  @Bindable
  public ProgramListAdapter.OnItemClickListener mItemClick;

  /**
   * _localFieldCount tells the base class how many observable variables it tracks; the subclass
   * passes 1, for data. The view fields are assigned after the super call and never change
   * afterwards.
   */
  public ProgramItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ThemeLottieView itemPlaying, DesignTokenButton itemState, TextView itemTime,
      TextView itemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemPlaying = itemPlaying;
    this.itemState = itemState;
    this.itemTime = itemTime;
    this.itemTitle = itemTitle;
  }

  public abstract void setData(@Nullable ProgramViewData data);

  @Nullable
  public ProgramViewData getData() {
    return mData;
  }

  public abstract void setItemClick(@Nullable ProgramListAdapter.OnItemClickListener itemClick);

  @Nullable
  public ProgramListAdapter.OnItemClickListener getItemClick() {
    return mItemClick;
  }

  @NonNull
  public static ProgramItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProgramItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds to an already inflated program_item view instead of inflating a new one.
   */
  public static ProgramItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProgramItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProgramItemBinding>inflateInternal(inflater, LayoutResources.program_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ProgramItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProgramItemBinding>inflateInternal(inflater, LayoutResources.program_item, null, false, component);
  }

  @Deprecated
  public static ProgramItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding, so this cast relies on program_item being mapped to
    // this class.
    return (ProgramItemBinding)bind(component, view, LayoutResources.program_item);
  }
}
