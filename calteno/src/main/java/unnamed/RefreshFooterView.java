/*
 * Supplies a refresh-layout footer that shows one blank View and, by default, reacts to nothing.
 * Every method except autoOpen first copies the static $ipChange hook into a local and asks
 * AndroidInstantRuntime.support whether it accepts that method's string key. If it does, the
 * receiver and the method's arguments go to ipc$dispatch and any result is cast to the return
 * type. Otherwise the built-in default runs: Translate, the blank view, false, 0, or nothing for
 * the void callbacks.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class RefreshFooterView implements RefreshFooter {

    /**
     * Static, so one hook is shared by every instance; each dispatch array starts with this so the
     * call names its receiver, followed by the arguments in declaration order with primitives
     * boxed.
     */
    private static transient IpChange $ipChange;

    /**
     * Created in the constructor and returned by getView on the default path; it is public and
     * non-final, so assigning it elsewhere changes what the footer exposes.
     */
    public View view;

    /**
     * The Context is needed only to build the View; no size, content or listener is set on it
     * here.
     */
    public RefreshFooterView(Context context) {
        this.view = new View(context);
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        IpChange ipChange = $ipChange;
        // When support accepts key "48517", the call is handed to ipChange with the receiver as
        // the only array element, and its result is cast. Otherwise SpinnerStyle.Translate is returned.
        return (SpinnerStyle) (AndroidInstantRuntime.support(ipChange, "48517") ? ipChange.ipc$dispatch("48517", new Object[]{this}) : SpinnerStyle.Translate);
    }

    @Override
    @NonNull
    public View getView() {
        IpChange ipChange = $ipChange;
        // On the default path this returns the field as it stands, so the @NonNull promise holds
        // only while nothing stores null into the public view field.
        return (View) (AndroidInstantRuntime.support(ipChange, "48519") ? ipChange.ipc$dispatch("48519", new Object[]{this}) : this.view);
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48522")) {
            return (Boolean) ipChange.ipc$dispatch("48522", new Object[]{this});
        }
        // The default false matches onHorizontalDrag, which does nothing unless a hook accepts key
        // 48527.
        return false;
    }

    /**
     * Leaves the automatic open to the refresh layout's own animation.
     */
    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        // No hook check is made here, so this method returns false on every call.
        return false;
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48524")) {
            return (Integer) ipChange.ipc$dispatch("48524", new Object[]{this, refreshLayout, success});
        }
        // On the default path the result is 0 whether success is true or false.
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48527")) {
            // Any value returned by the dispatch is discarded because the method is void.
            ipChange.ipc$dispatch("48527", new Object[]{this, percentX, offsetX, offsetMax});
        }
    }

    @Override
    public void onInitialized(RefreshKernel refreshKernel, int height, int maxDragHeight) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48530")) {
            ipChange.ipc$dispatch("48530", new Object[]{this, refreshKernel, height, maxDragHeight});
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48532")) {
            ipChange.ipc$dispatch("48532", new Object[]{this, isDragging, percent, offset, height, maxDragHeight});
        }
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48535")) {
            ipChange.ipc$dispatch("48535", new Object[]{this, refreshLayout, height, maxDragHeight});
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48538")) {
            ipChange.ipc$dispatch("48538", new Object[]{this, refreshLayout, height, maxDragHeight});
        }
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48541")) {
            ipChange.ipc$dispatch("48541", new Object[]{this, refreshLayout, oldState, newState});
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48543")) {
            return (Boolean) ipChange.ipc$dispatch("48543", new Object[]{this, noMoreData});
        }
        // By default the noMoreData flag is not stored and false is returned for both inputs.
        return false;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48545")) {
            // colors goes in as one array element rather than spread out, so the hook sees {this,
            // int[]}; a call with no colors passes an empty array, not null.
            ipChange.ipc$dispatch("48545", new Object[]{this, colors});
        }
    }
}
