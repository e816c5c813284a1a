/*
 * Abstract binding for one row of the play list, with three text views for the index, title and
 * duration. It has two bindable variables: the row's AudioViewData and the OnItemClickListener for
 * row clicks. Setting the variables is left to the concrete subclass, which marks the views dirty
 * and schedules a rebind; the getters here return the stored fields. The static factories pass
 * LayoutIds6.play_list_item to ViewDataBinding's bind or inflateInternal, and the overloads
 * without a component use DataBindingUtil.getDefaultComponent(). Each method first lets $ipChange
 * take over when AndroidInstantRuntime supports its key.
 */
package com.calteno.open.biz.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.biz.audio.adapter.OnItemClickListener;
import com.calteno.open.biz.audio.bean.AudioViewData;

import unnamed.LayoutIds6;

public abstract class PlayListItemBinding extends ViewDataBinding {
    private static transient IpChange $ipChange;
    @Bindable
    public AudioViewData mAudioData;
    @Bindable
    public OnItemClickListener mItemClick;

    @NonNull
    public final TextView playListItemDuration;

    @NonNull
    public final TextView playListItemIndex;

    @NonNull
    public final TextView playListItemTitle;

    /**
     * Setting null clears the row: the concrete class then treats it as not playing, with no name
     * and a duration of 0.
     */
    public abstract void setAudioData(@Nullable AudioViewData audioViewData);

    public abstract void setItemClick(@Nullable OnItemClickListener onItemClickListener);

    /**
     * Takes the three text views in the order duration, index, title, which the concrete class
     * supplies from its binding slots 3, 1 and 2.
     */
    public PlayListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView playListItemDuration, TextView playListItemIndex, TextView playListItemTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playListItemDuration = playListItemDuration;
        this.playListItemIndex = playListItemIndex;
        this.playListItemTitle = playListItemTitle;
    }

    @Nullable
    public AudioViewData getAudioData() {
        if (AndroidInstantRuntime.support($ipChange, "19514")) {
            return (AudioViewData) $ipChange.ipc$dispatch("19514", new Object[]{this});
        }
        // Null until a value has been set.
        return this.mAudioData;
    }

    @Nullable
    public OnItemClickListener getItemClick() {
        if (AndroidInstantRuntime.support($ipChange, "19563")) {
            return (OnItemClickListener) $ipChange.ipc$dispatch("19563", new Object[]{this});
        }
        return this.mItemClick;
    }

    public static PlayListItemBinding bind(@NonNull View view) {
        if (AndroidInstantRuntime.support($ipChange, "19401")) {
            return (PlayListItemBinding) $ipChange.ipc$dispatch("19401", new Object[]{view});
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlayListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        if (AndroidInstantRuntime.support($ipChange, "19579")) {
            return (PlayListItemBinding) $ipChange.ipc$dispatch("19579", new Object[]{inflater, root, Boolean.valueOf(attachToRoot)});
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PlayListItemBinding bind(@NonNull View view, @Nullable Object component) {
        if (AndroidInstantRuntime.support($ipChange, "19447")) {
            return (PlayListItemBinding) $ipChange.ipc$dispatch("19447", new Object[]{view, component});
        }
        // The view must come from the play_list_item layout for the returned binding to be of this
        // type.
        return (PlayListItemBinding) bind(component, view, LayoutIds6.play_list_item);
    }

    @Deprecated
    @NonNull
    public static PlayListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        if (AndroidInstantRuntime.support($ipChange, "19627")) {
            return (PlayListItemBinding) $ipChange.ipc$dispatch("19627", new Object[]{inflater, root, Boolean.valueOf(attachToRoot), component});
        }
        return (PlayListItemBinding) inflateInternal(inflater, LayoutIds6.play_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static PlayListItemBinding inflate(@NonNull LayoutInflater inflater) {
        if (AndroidInstantRuntime.support($ipChange, "19707")) {
            return (PlayListItemBinding) $ipChange.ipc$dispatch("19707", new Object[]{inflater});
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PlayListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        if (AndroidInstantRuntime.support($ipChange, "19716")) {
            return (PlayListItemBinding) $ipChange.ipc$dispatch("19716", new Object[]{inflater, component});
        }
        // Inflates a detached tree with no parent; the caller decides where to add the root.
        return (PlayListItemBinding) inflateInternal(inflater, LayoutIds6.play_list_item, null, false, component);
    }
}
