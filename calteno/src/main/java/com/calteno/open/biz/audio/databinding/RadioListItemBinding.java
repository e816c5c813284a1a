/*
 * Declares the binding for one radio list item: a CardView cover container, a title TextView and a
 * subtitle TextView, plus the AudioViewData shown in them. The static bind and inflate overloads
 * reach ViewDataBinding.bind or ViewDataBinding.inflateInternal with LayoutIds6.radio_list_item,
 * and the shorter ones supply DataBindingUtil's default component. Each of those methods, and the
 * getter, first asks AndroidInstantRuntime.support about its key and forwards the call to
 * $ipChange when it says yes. The abstract setAudioData leaves observation and the view refresh to
 * the implementing class.
 */
package com.calteno.open.biz.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.biz.audio.bean.AudioViewData;

import unnamed.LayoutIds6;

public abstract class RadioListItemBinding extends ViewDataBinding {
    private static transient IpChange $ipChange;
    @NonNull
    public final CardView audioCover;
    @NonNull
    public final TextView audioTitle;
    @NonNull
    public final TextView subTitle;
    /**
     * Last item passed to setAudioData and returned by getAudioData; null before any item is set.
     */
    @Bindable
    public AudioViewData mAudioData;

    /**
     * localFieldCount is how many observable objects the subclass watches; the three views arrive
     * already resolved, so the fields are final.
     */
    public RadioListItemBinding(Object localFieldComponent, View view, int localFieldCount, CardView audioCover, TextView audioTitle, TextView subTitle) {
        super(localFieldComponent, view, localFieldCount);
        this.audioCover = audioCover;
        this.audioTitle = audioTitle;
        this.subTitle = subTitle;
    }

    /**
     * Binds an existing view with the default component; the result is cast, so the view must have
     * come from radio_list_item.
     */
    public static RadioListItemBinding bind(@NonNull View view) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "20671") ? (RadioListItemBinding) ipChange.ipc$dispatch("20671", new Object[]{view}) : bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view is checked against LayoutIds6.radio_list_item, and obj is passed through as the
     * binding component.
     */
    @Deprecated
    public static RadioListItemBinding bind(@NonNull View view, @Nullable Object obj) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "20744") ? (RadioListItemBinding) ipChange.ipc$dispatch("20744", new Object[]{view, obj}) : (RadioListItemBinding) ViewDataBinding.bind(obj, view, LayoutIds6.radio_list_item);
    }

    /**
     * With attachToRoot false the inflated view takes its layout params from root but is not added
     * to it.
     */
    @NonNull
    public static RadioListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "20795") ? (RadioListItemBinding) ipChange.ipc$dispatch("20795", new Object[]{inflater, root, Boolean.valueOf(attachToRoot)}) : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RadioListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "20817") ? (RadioListItemBinding) ipChange.ipc$dispatch("20817", new Object[]{inflater, root, Boolean.valueOf(attachToRoot), dataBindingComponent}) : (RadioListItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds6.radio_list_item, root, attachToRoot, dataBindingComponent);
    }

    /**
     * Inflates with a null parent and no attach, so the caller places getRoot() itself.
     */
    @NonNull
    public static RadioListItemBinding inflate(@NonNull LayoutInflater inflater) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "20860") ? (RadioListItemBinding) ipChange.ipc$dispatch("20860", new Object[]{inflater}) : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RadioListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dataBindingComponent) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "20868") ? (RadioListItemBinding) ipChange.ipc$dispatch("20868", new Object[]{inflater, dataBindingComponent}) : (RadioListItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds6.radio_list_item, null, false, dataBindingComponent);
    }

    /**
     * Returns the stored field only; it does not show whether the views have been updated yet.
     */
    @Nullable
    public AudioViewData getAudioData() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "20757") ? (AudioViewData) ipChange.ipc$dispatch("20757", new Object[]{this}) : this.mAudioData;
    }

    /**
     * Implementations store the value in mAudioData so that getAudioData can return it.
     */
    public abstract void setAudioData(@Nullable AudioViewData audioViewData);
}
