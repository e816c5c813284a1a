/*
 * Holds typed references to the ten views of the auido_floating_layout layout: the close, next,
 * play/pause and previous buttons, the content container, the position and duration text, the
 * loading animation, the circular progress bar and the scrolling title. The static factories all
 * end in ViewDataBinding's bind or inflateInternal with LayoutIds6.auido_floating_layout. The
 * overloads without a component argument first fill in DataBindingUtil.getDefaultComponent().
 * Before its own body, each method asks AndroidInstantRuntime whether $ipChange handles its key,
 * and if so returns whatever $ipChange produces instead.
 */
package com.calteno.open.biz.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.floating.audio.MarqueeTextView;
import com.calteno.open.framework.ui.widget.imageview.CircleProgressBarAndImageView;
import com.calteno.open.themelottie.ThemeLottieView;

import unnamed.LayoutIds6;

public abstract class AuidoFloatingLayoutBinding extends ViewDataBinding {
    /**
     * Shared by all methods of this class. When AndroidInstantRuntime.support reports that it
     * handles a method's key, that method packs its arguments into an Object array, passes them to
     * ipc$dispatch and returns the cast result, so the code after the check does not run.
     */
    private static transient IpChange $ipChange;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final ImageView btnNext;

    @NonNull
    public final ImageView btnPlayPause;

    @NonNull
    public final ImageView btnPrevious;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final TextView duration;

    @NonNull
    public final ThemeLottieView playLoading;

    @NonNull
    public final TextView position;

    @NonNull
    public final CircleProgressBarAndImageView processBar;

    @NonNull
    public final MarqueeTextView title;

    /**
     * The view references are final and set only here, so they stay fixed for the binding's life.
     * _localFieldCount is passed up as the number of observable slots the superclass tracks, which
     * the concrete class in this package sets to 0.
     */
    public AuidoFloatingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnClose, ImageView btnNext, ImageView btnPlayPause, ImageView btnPrevious, LinearLayout contentContainer, TextView duration, ThemeLottieView playLoading, TextView position, CircleProgressBarAndImageView processBar, MarqueeTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnNext = btnNext;
        this.btnPlayPause = btnPlayPause;
        this.btnPrevious = btnPrevious;
        this.contentContainer = contentContainer;
        this.duration = duration;
        this.playLoading = playLoading;
        this.position = position;
        this.processBar = processBar;
        this.title = title;
    }

    public static AuidoFloatingLayoutBinding bind(@NonNull View view) {
        if (AndroidInstantRuntime.support($ipChange, "18921")) {
            return (AuidoFloatingLayoutBinding) $ipChange.ipc$dispatch("18921", new Object[]{view});
        }
        // Uses the default component set on DataBindingUtil, which is null when none was
        // configured.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AuidoFloatingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        if (AndroidInstantRuntime.support($ipChange, "18969")) {
            return (AuidoFloatingLayoutBinding) $ipChange.ipc$dispatch("18969", new Object[]{inflater, root, Boolean.valueOf(attachToRoot)});
        }
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters for the top view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AuidoFloatingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        if (AndroidInstantRuntime.support($ipChange, "18936")) {
            return (AuidoFloatingLayoutBinding) $ipChange.ipc$dispatch("18936", new Object[]{view, component});
        }
        // Binds an already inflated view by layout id, so the view must come from
        // auido_floating_layout for the returned binding to be of this type.
        return (AuidoFloatingLayoutBinding) bind(component, view, LayoutIds6.auido_floating_layout);
    }

    @Deprecated
    @NonNull
    public static AuidoFloatingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        if (AndroidInstantRuntime.support($ipChange, "18994")) {
            return (AuidoFloatingLayoutBinding) $ipChange.ipc$dispatch("18994", new Object[]{inflater, root, Boolean.valueOf(attachToRoot), component});
        }
        return (AuidoFloatingLayoutBinding) inflateInternal(inflater, LayoutIds6.auido_floating_layout, root, attachToRoot, component);
    }

    @NonNull
    public static AuidoFloatingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        if (AndroidInstantRuntime.support($ipChange, "19059")) {
            return (AuidoFloatingLayoutBinding) $ipChange.ipc$dispatch("19059", new Object[]{inflater});
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AuidoFloatingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        if (AndroidInstantRuntime.support($ipChange, "19098")) {
            return (AuidoFloatingLayoutBinding) $ipChange.ipc$dispatch("19098", new Object[]{inflater, component});
        }
        // A null root with attachToRoot false inflates a detached tree, so layout attributes of
        // the top view that need a parent are not turned into layout parameters.
        return (AuidoFloatingLayoutBinding) inflateInternal(inflater, LayoutIds6.auido_floating_layout, null, false, component);
    }
}
