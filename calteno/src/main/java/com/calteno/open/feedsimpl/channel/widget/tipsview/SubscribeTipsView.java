/*
 * A shadowed card that shows at most three items from SubscribeTipsData in an overlay image row.
 * The first data bound is kept, and each later bind adds only values not already kept, then trims
 * the list to three and animates the image update over 200 ms. Once the kept list holds three
 * values, further binds are ignored. A tap on the refresh view posts a TimestampBox carrying the
 * kept data's timestamp to the default EventBus. Setup runs once from the constructor.
 */
package com.calteno.open.feedsimpl.channel.widget.tipsview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feedsimpl.channel.widget.OverlayImgContainer;
import com.calteno.open.feedsimpl.ui.widget.customview.ShadowLayout;

import org.greenrobot.eventbus.EventBus;

import unnamed.CollectionUtils;
import unnamed.DimenResIds;
import unnamed.Holder;
import unnamed.LayoutRes;
import unnamed.ResHelper;
import unnamed.SubscribeTipsData;
import unnamed.TimestampBox;
import unnamed.ViewIds;

public class SubscribeTipsView extends ShadowLayout implements ITipsView {

    private static transient IpChange $ipChange;

    /**
     * Cap on the kept list; reaching it also makes later binds return early.
     */
    private static final int MAX_SIZE = 3;

    /**
     * The first accepted data object; its list grows in place, so its timestamp, not later ones,
     * is what the refresh tap posts.
     */
    private SubscribeTipsData mSubscribeTipsData;

    private AutoTransition mAutoTransition;
    private OverlayImgContainer mOverlayImgContainer;

    public SubscribeTipsView(Context context) {
        super(context);
        init();
    }

    private void init() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49944")) {
            ipChange.ipc$dispatch("49944", new Object[]{this});
            return;
        }

        // The shadow padding is half the radius on each side and minus the y offset above and
        // below; e.g. radius 9 and dy 3 give (4, -3, 4, -3) after truncation.
        ShadowLayout.ShadowConfig config = ShadowLayout.getShadowConfig(ShadowLayout.Style.SHADOW_MD);
        if (null != config) {
            setShadowInfoNoPaddingRadius(config);
            float shadowOffsetY = config.dy;
            float radius = config.radius;
            setShadowPadding((int)( radius / 2), (int)(- shadowOffsetY), (int)(radius / 2), (int)(- shadowOffsetY));
        }

        // Inflated without attaching so that it can be added with full width and the fixed height
        // taken from the dimension resource.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(
                LayoutRes.subscribe_tips_layout, this, false);
        addView(linearLayout, LayoutParams.MATCH_PARENT,
                ResHelper.getDimenAsInt(DimenResIds.subscribe_tips_view_height));
        findViewById(ViewIds.refresh).setOnClickListener(v -> {
            IpChange ipChange2 = $ipChange;
            if (AndroidInstantRuntime.support(ipChange2, "49945")) {
                ipChange2.ipc$dispatch("49945", new Object[]{this, v});
                return;
            }

            EventBus.getDefault().post(new TimestampBox(mSubscribeTipsData.timestamp));
        });
        mOverlayImgContainer = findViewById(ViewIds.overlay_image);

        mAutoTransition = new AutoTransition();
        mAutoTransition.setDuration(200);
    }

    @Override
    public void bind(Holder data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49939")) {
            ipChange.ipc$dispatch("49939", new Object[]{this, data});
            return;
        }

        // Data of another type, or with an empty value list, leaves the view unchanged.
        if (!(data instanceof SubscribeTipsData)) {
            return;
        }
        SubscribeTipsData subscribeTipsData = (SubscribeTipsData) data;
        if (CollectionUtils.isCollectionEmpty(subscribeTipsData.value)) {
            return;
        }
        // A kept list already at MAX_SIZE stops the bind before anything is merged or animated.
        if (null != mSubscribeTipsData && !CollectionUtils.isCollectionEmpty(mSubscribeTipsData.value)) {
            if (mSubscribeTipsData.value.size() >= MAX_SIZE) {
                return;
            }
        }

        if (CollectionUtils.isCollectionEmpty(subscribeTipsData.value)) {
            return;
        }

        if (null == mSubscribeTipsData) {
            mSubscribeTipsData = subscribeTipsData;
        } else {
            // This removes kept values from the incoming object's own list, so the caller's data
            // loses them; e.g. kept [a, b] and new [b, c] leave new as [c] and kept as [a, b, c].
            subscribeTipsData.value.removeAll(mSubscribeTipsData.value);
            mSubscribeTipsData.value.addAll(subscribeTipsData.value);
        }

        if (mSubscribeTipsData.value.size() >= MAX_SIZE) {
            // The first three values are kept as a subList view of the merged list; e.g. [a, b]
            // plus [c, d] becomes [a, b, c].
            mSubscribeTipsData.value = mSubscribeTipsData.value.subList(0, MAX_SIZE);
        }
        // trigger animation
        TransitionManager.beginDelayedTransition(this, mAutoTransition);
        // Set after the transition begins, so the image row change is animated.
        mOverlayImgContainer.setImageUris(mSubscribeTipsData.value);
    }

    @Override
    public Holder getData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49942")) {
            return (Holder) ipChange.ipc$dispatch("49942", new Object[]{this});
        }

        // Null until the first bind that passes the checks.
        return mSubscribeTipsData;
    }

    @Override
    public View get() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49941")) {
            return (View) ipChange.ipc$dispatch("49941", new Object[]{this});
        }

        return this;
    }
}
