/*
 * Concrete binding for the radio list player layout that has no data variables. The constructor
 * finds nine views, wraps the ViewStub in a ViewStubProxy and links that proxy back to this
 * binding, then invalidateAll schedules a pass. executeBindings only clears the single dirty bit
 * and, once the network error stub has been inflated with a binding of its own, runs that nested
 * binding's pending work. Each method first lets the IpChange slot take the call when
 * AndroidInstantRuntime.support reports it handles that method's key.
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

import unnamed.ViewIds17;

public class ActivityRadioListPlayerBindingImpl extends ActivityRadioListPlayerBinding  {

    private static transient /* synthetic */ IpChange $ipChange;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 8 are found by view id; slot 0 is not listed here and becomes playerLayout in
        // the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds17.iv_bg, 1);
        sViewsWithIds.put(ViewIds17.view_stub_network_error, 2);
        sViewsWithIds.put(ViewIds17.fl_radio_list, 3);
        sViewsWithIds.put(ViewIds17.radio_list, 4);
        sViewsWithIds.put(ViewIds17.layout_loading, 5);
        sViewsWithIds.put(ViewIds17.iv_loading, 6);
        sViewsWithIds.put(ViewIds17.iv_audio_list_ruler, 7);
        sViewsWithIds.put(ViewIds17.v_red_line, 8);
    }

    public ActivityRadioListPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityRadioListPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing observable is registered, so onFieldChange has no slot
        // to report. Slot 2 must be a ViewStub, since it is wrapped in a ViewStubProxy.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.calteno.open.biz.audio.widget.RadioListWidget) bindings[4]
            , (android.view.View) bindings[8]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[2])
            );
        this.playerLayout.setTag(null);
        // Links the proxy to this binding, so a binding created when the stub inflates can be
        // reached by executeBindings below.
        this.viewStubNetworkError.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"18710")) {
            ipChange.ipc$dispatch("18710", new Object[]{this});
            return;
        }
        synchronized(this) {
                // One bit is enough, because only a full invalidation ever marks this binding
                // dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"18704")) {
            return ((boolean)ipChange.ipc$dispatch("18704", new Object[]{this}));
        }
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"18799")) {
            return ((boolean)ipChange.ipc$dispatch("18799", new Object[]{this,variableId,variable}));
        }
        // Reports every id as handled without storing the value.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"18718")) {
            return ((boolean)ipChange.ipc$dispatch("18718", new Object[]{this,localFieldId,object,fieldId}));
        }
        // There are no local fields, so every change callback is ignored and no rebind is
        // requested.
        return false;
    }

    @Override
    public void executeBindings() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"18620")) {
            ipChange.ipc$dispatch("18620", new Object[]{this});
            return;
        }
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // getBinding stays null until the stub is inflated; only then is there a nested binding
        // whose pending bindings are executed here.
        if (viewStubNetworkError.getBinding() != null) {
            executeBindingsOn(viewStubNetworkError.getBinding());
        }
    }
    /**
     * All ones until the constructor's invalidateAll sets it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
