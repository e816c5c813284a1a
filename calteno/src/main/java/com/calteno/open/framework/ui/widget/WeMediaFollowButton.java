/*
 * Design-token button that implements IFollowView by handing every call to a FollowViewProxy built
 * around itself, so the proxy applies follow state, style and texts. The two-argument constructor
 * supplies a default style resource. init runs from the constructor before the proxy is assigned.
 */
package com.calteno.open.framework.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.framework.ui.designtoken.DesignTokenButton;

import unnamed.FollowViewProxy;
import unnamed.StyleResources;

public class WeMediaFollowButton extends DesignTokenButton implements IFollowView {

    @NonNull
    private final IFollowView mProxyFollowView;

    public WeMediaFollowButton(@NonNull Context context) {
        this(context, null);
    }

    public WeMediaFollowButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, StyleResources.DesignTokenButton_level1_32);
    }

    public WeMediaFollowButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        // Assigned after super and init, so the proxy wraps a fully constructed button.
        mProxyFollowView = new FollowViewProxy(this);
    }

    /**
     * Empty here; it runs before mProxyFollowView is assigned, so an override must not use the
     * proxy.
     */
    public void init(@NonNull Context context) {

    }

    @Override
    public void setButtonStyle(IFollowView.ButtonStyle buttonStyle) {
        mProxyFollowView.setButtonStyle(buttonStyle);
    }

    @Override
    public void setFollowState(boolean isFollow) {
        mProxyFollowView.setFollowState(isFollow);
    }

    @Override
    public void setTexts(@NonNull CharSequence follow, @NonNull CharSequence cancelFollow) {
        mProxyFollowView.setTexts(follow, cancelFollow);
    }

}
