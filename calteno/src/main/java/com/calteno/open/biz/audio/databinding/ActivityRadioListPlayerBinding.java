/*
 * Declares the views of the radio list player layout as public final fields and offers factory
 * methods that either inflate that layout or bind a view already inflated from it. Every inflate
 * and bind overload ends in inflateInternal or ViewDataBinding.bind with
 * LayoutIds6.activity_radio_list_player. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Subclasses fill the fields by handing the found views to
 * the constructor, and each static method first lets the IpChange slot take the call when
 * AndroidInstantRuntime.support reports it handles that method's key.
 */
package com.calteno.open.biz.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.biz.audio.widget.RadioListWidget;

import unnamed.LayoutIds6;

public abstract class ActivityRadioListPlayerBinding extends ViewDataBinding {

    private static transient /* synthetic */ IpChange $ipChange;

    @NonNull
    public final FrameLayout flRadioList;
    @NonNull
    public final ImageView ivAudioListRuler;
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final ImageView ivLoading;
    @NonNull
    public final ConstraintLayout layoutLoading;
    @NonNull
    public final ConstraintLayout playerLayout;
    @NonNull
    public final RadioListWidget radioList;
    @NonNull
    public final View vRedLine;
    /**
     * Held as a ViewStubProxy rather than a view, because the stub's content exists only after it
     * has been inflated.
     */
    @NonNull
    public final ViewStubProxy viewStubNetworkError;

    /**
     * _localFieldCount is the number of observable slots the base class tracks. Each view is
     * assigned once here and, being final, cannot be replaced afterwards.
     */
    public ActivityRadioListPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flRadioList
        , ImageView ivAudioListRuler
        , ImageView ivBg
        , ImageView ivLoading
        , ConstraintLayout layoutLoading
        , ConstraintLayout playerLayout
        , RadioListWidget radioList
        , View vRedLine
        , ViewStubProxy viewStubNetworkError
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flRadioList = flRadioList;
        this.ivAudioListRuler = ivAudioListRuler;
        this.ivBg = ivBg;
        this.ivLoading = ivLoading;
        this.layoutLoading = layoutLoading;
        this.playerLayout = playerLayout;
        this.radioList = radioList;
        this.vRedLine = vRedLine;
        this.viewStubNetworkError = viewStubNetworkError;
    }

    @NonNull
    public static ActivityRadioListPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"18443")) {
            return (ActivityRadioListPlayerBinding)ipChange.ipc$dispatch("18443", new Object[]{inflater,root,attachToRoot});
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityRadioListPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"18541")) {
            return (ActivityRadioListPlayerBinding)ipChange.ipc$dispatch("18541", new Object[]{inflater,root,attachToRoot,component});
        }
        return (ActivityRadioListPlayerBinding)inflateInternal(inflater, LayoutIds6.activity_radio_list_player, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityRadioListPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"18587")) {
            return (ActivityRadioListPlayerBinding)ipChange.ipc$dispatch("18587", new Object[]{inflater});
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityRadioListPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"18594")) {
            return (ActivityRadioListPlayerBinding)ipChange.ipc$dispatch("18594", new Object[]{inflater,component});
        }
        return (ActivityRadioListPlayerBinding)inflateInternal(inflater, LayoutIds6.activity_radio_list_player, null, false, component);
    }
    /**
     * Wraps a view that was already inflated from this layout instead of inflating a new one.
     */
    public static ActivityRadioListPlayerBinding bind(@NonNull View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"18276")) {
            return (ActivityRadioListPlayerBinding)ipChange.ipc$dispatch("18276", new Object[]{view});
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRadioListPlayerBinding bind(@NonNull View view, @Nullable Object component) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"18344")) {
            return (ActivityRadioListPlayerBinding)ipChange.ipc$dispatch("18344", new Object[]{view,component});
        }
        // The cast relies on ViewDataBinding.bind producing a binding for
        // activity_radio_list_player from the given view.
        return (ActivityRadioListPlayerBinding)bind(component, view, LayoutIds6.activity_radio_list_player);
    }
}
