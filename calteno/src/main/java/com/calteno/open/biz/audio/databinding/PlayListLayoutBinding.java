/*
 * Declares the binding for the play list layout: final fields for the cancel button, the
 * cycle-mode text, the cycle-mode icon and the RecyclerView, plus the bound PlayListViewData.
 * Callers get an instance through the static bind or inflate overloads. These reach
 * ViewDataBinding.bind or ViewDataBinding.inflateInternal with LayoutIds6.play_list_layout, and
 * the shorter overloads supply DataBindingUtil's default component. Each static method and the
 * getter first asks AndroidInstantRuntime.support about its key and, if it says yes, forwards the
 * call to $ipChange. Storing a new playlist is left to the abstract setPlaylist, so the subclass
 * decides how the value is observed and pushed into the views.
 */
package com.calteno.open.biz.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.biz.audio.bean.PlayListViewData;

import unnamed.LayoutIds6;

public abstract class PlayListLayoutBinding extends ViewDataBinding {
    /**
     * Static hook checked at the start of each static method and the getter; while support returns
     * false for a key, the method runs its own body.
     */
    private static transient IpChange $ipChange;
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final TextView btnCycleMode;
    @NonNull
    public final ImageView cycleModeIcon;
    @NonNull
    public final RecyclerView playList;
    /**
     * Holds the value last passed to setPlaylist and is returned by getPlaylist; it stays null
     * until a playlist is set.
     */
    @Bindable
    public PlayListViewData mPlaylist;

    /**
     * localFieldCount is the number of observable objects the subclass tracks; the four views
     * arrive already looked up, so the fields are final and never reassigned.
     */
    public PlayListLayoutBinding(Object localFieldComponent, View view, int localFieldCount, Button btnCancel, TextView cycleMode, ImageView cycleModeIcon, RecyclerView playList) {
        super(localFieldComponent, view, localFieldCount);
        this.btnCancel = btnCancel;
        this.btnCycleMode = cycleMode;
        this.cycleModeIcon = cycleModeIcon;
        this.playList = playList;
    }

    /**
     * Binds a view that is already inflated, using the default component; the result is cast, so
     * the view must come from play_list_layout.
     */
    public static PlayListLayoutBinding bind(@NonNull View view) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "20169") ? (PlayListLayoutBinding) ipChange.ipc$dispatch("20169", new Object[]{view}) : bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view is checked against LayoutIds6.play_list_layout, and obj is passed through as the
     * binding component.
     */
    @Deprecated
    public static PlayListLayoutBinding bind(@NonNull View view, @Nullable Object obj) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "20180") ? (PlayListLayoutBinding) ipChange.ipc$dispatch("20180", new Object[]{view, obj}) : (PlayListLayoutBinding) ViewDataBinding.bind(obj, view, LayoutIds6.play_list_layout);
    }

    /**
     * With attachToRoot false the inflated view takes its layout params from root but is not added
     * to it.
     */
    @NonNull
    public static PlayListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "20249") ? (PlayListLayoutBinding) ipChange.ipc$dispatch("20249", new Object[]{inflater, root, Boolean.valueOf(attachToRoot)}) : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PlayListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "20281") ? (PlayListLayoutBinding) ipChange.ipc$dispatch("20281", new Object[]{inflater, root, Boolean.valueOf(attachToRoot), dataBindingComponent}) : (PlayListLayoutBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds6.play_list_layout, root, attachToRoot, dataBindingComponent);
    }

    /**
     * Inflates with a null parent and no attach, so the caller must add getRoot() to a container
     * itself.
     */
    @NonNull
    public static PlayListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "20336") ? (PlayListLayoutBinding) ipChange.ipc$dispatch("20336", new Object[]{inflater}) : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PlayListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dataBindingComponent) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "20377") ? (PlayListLayoutBinding) ipChange.ipc$dispatch("20377", new Object[]{inflater, dataBindingComponent}) : (PlayListLayoutBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds6.play_list_layout, null, false, dataBindingComponent);
    }

    /**
     * Reads the field only; it does not show whether the views have been updated yet.
     */
    @Nullable
    public PlayListViewData getPlaylist() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "20213") ? (PlayListViewData) ipChange.ipc$dispatch("20213", new Object[]{this}) : this.mPlaylist;
    }

    /**
     * Implementations store the value in mPlaylist so that getPlaylist can return it, and they
     * schedule the views for rebinding.
     */
    public abstract void setPlaylist(@Nullable PlayListViewData playListViewData);
}
