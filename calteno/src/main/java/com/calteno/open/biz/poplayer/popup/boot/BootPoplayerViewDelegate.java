/*
 * Manages a boot-time popup shown through a BasePoplayerView and reports its analytics events.
 * show() asks BootPopupHandler whether the popup may appear; if not, it closes the view with the
 * page-cover reason, otherwise it reports an exposure. Card clicks and close-button clicks become
 * click events, and fillCommonArgs fills every event from the view's payload and request config.
 * onClose reports a close click when the reason is click-close and, for every reason except
 * page-cover, posts removal of the matching pop request on another thread. Each method except the
 * constructor first checks the $ipChange hook and, when the hook supports that method's key,
 * forwards the call there instead.
 */
package com.calteno.open.biz.poplayer.popup.boot;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.r.poplayer.view.BasePoplayerView;
import com.alibaba.android.r.poplayer.view.CloseReason;
import com.alibaba.poplayer.trigger.BaseConfigItem;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.base.service.popup.IPopupService;
import com.calteno.open.base.service.popup.PopRequest;
import com.calteno.open.biz.poplayer.base.PopLayerUtils;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.AbstractElementEvent;
import com.calteno.open.seer.adapter.event.ClickEvent;
import com.calteno.open.seer.adapter.event.ExposureEvent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.PopLayerConfig2;
import unnamed.ThreadManager;
import unnamed.ServiceManager2;

public class BootPoplayerViewDelegate {

    // Hot-patch hook; when set, calls are redirected through it
    private static transient IpChange $ipChange;

    /**
     * Holds one of the PopupType values and is sent as the "popup_type" string, so VIDEO becomes
     * "1"; the field is mutable after construction.
     */
    @PopupType
    public int popupType;
    @NonNull
    public final BasePoplayerView view;

    public BootPoplayerViewDelegate(@NonNull BasePoplayerView poplayerView,
                                    @PopupType final int popupType) {
        this.view = poplayerView;
        this.popupType = popupType;
    }


    public final void fillCommonArgs(AbstractElementEvent event) {
        if (AndroidInstantRuntime.support($ipChange, "10473")) {
            $ipChange.ipc$dispatch("10473", new Object[]{this, event});
            return;
        }
        // A missing payload is replaced by an empty config so the getters below still run and no
        // null check is needed for them.
        PopLayerConfig2 payload = view.getPayload();
        if (payload == null) {
            payload = new PopLayerConfig2();
        }
        // No null check here: the view must already carry a pop request with a config item, or
        // this throws.
        BaseConfigItem configItem = view.getPopRequest().getConfigItem();
        JSONObject bizData = payload.getBusinessData();
        Map<String, String> params = new HashMap<>(12);
        params.put("resource_id", configItem.bizId);
        params.put("resource_title", payload.getName());
        params.put("page_url", payload.getJumpModel() != null ? payload.getJumpModel().getUrl() : "");
        // Without business data the four content keys are left out entirely; with it, org.json's
        // optString yields "" for any absent key.
        if (bizData != null) {
            params.put("content_id", bizData.optString("id"));
            params.put("content_title", bizData.optString("title"));
            params.put("content_type", bizData.optString("item_type"));
            params.put("content_source", bizData.optString("content_source"));
        }
        params.put("popup_type", String.valueOf(popupType));
        event.setModule("homepage_popup_mdl")
            .setBizArgs(params);
    }

    public void onClose(String reason) {
        if (AndroidInstantRuntime.support($ipChange, "10481")) {
            $ipChange.ipc$dispatch("10481", new Object[]{this, reason});
            return;
        }
        // Only a click on the close button counts as a close click; other reasons are not
        // reported.
        if (TextUtils.equals(CloseReason.CLICK_CLOSE.getReason(), reason)) {
            reportCloseClick();
        }
        // Page-cover is the reason show() uses when it refuses to display, so such a close skips
        // removal from the popup service, while every other reason removes the request.
        if (!TextUtils.equals(CloseReason.PAGE_COVER.getReason(), reason)) {
            // The config item is read now, on the calling thread, so the posted task does not read
            // from the view later.
            BaseConfigItem configItem = view.getPopRequest().getConfigItem();
            ThreadManager.postTo(2, () -> {
                if (AndroidInstantRuntime.support($ipChange, "10622")) {
                    $ipChange.ipc$dispatch("10622", new Object[]{configItem});
                    return;
                }
                // The request is rebuilt from the config item's type and id to identify which
                // popup the service should drop.
                ServiceManager2.getService(IPopupService.class)
                    .removePoplayer(new PopRequest(configItem.bizType, configItem.bizId, "suspended"));
            });
        }
    }

    public boolean show() {
        if (AndroidInstantRuntime.support($ipChange, "10547")) {
            return (Boolean) $ipChange.ipc$dispatch("10547", new Object[]{this});
        }
        boolean shouldShow = BootPopupHandler.getInstance().shouldPopupShow(view.getContext());
        PopLayerUtils.logDebug(String.format("boot popup display! shouldShow: %s", Boolean.valueOf(shouldShow)));
        // Returning false here also skips the exposure report, so only popups that actually appear
        // are counted as exposed.
        if (!shouldShow) {
            view.close(CloseReason.PAGE_COVER.getReason());
            return false;
        }
        reportCardExposure();
        return true;
    }

    /**
     * The action string is ignored; every click on the popup is reported as a card click.
     */
    public void onPopupClick(@Nullable String action) {
        if (AndroidInstantRuntime.support($ipChange, "10696")) {
            $ipChange.ipc$dispatch("10696", new Object[]{this, action});
            return;
        }
        reportCardClick();
    }


    public final void reportCardClick() {
        if (AndroidInstantRuntime.support($ipChange, "10732")) {
            $ipChange.ipc$dispatch("10732", new Object[]{this});
            return;
        }
        ClickEvent clickEvent = new ClickEvent();
        clickEvent.setElement("homepage_popup_card");
        fillCommonArgs(clickEvent);
        Seer.getTracker()
            .click(clickEvent);
    }

    public final void reportCloseClick() {
        if (AndroidInstantRuntime.support($ipChange, "10807")) {
            $ipChange.ipc$dispatch("10807", new Object[]{this});
            return;
        }
        ClickEvent clickEvent = new ClickEvent();
        clickEvent.setElement("close_hppop_btn");
        fillCommonArgs(clickEvent);
        Seer.getTracker()
            .click(clickEvent);
    }


    public final void reportCardExposure() {
        if (AndroidInstantRuntime.support($ipChange, "10815")) {
            $ipChange.ipc$dispatch("10815", new Object[]{this});
            return;
        }
        ExposureEvent event = new ExposureEvent();
        event.setElement("homepage_popup_card");
        fillCommonArgs(event);
        Seer.getTracker()
            .exposure(event);
    }


    /**
     * Lists the allowed popupType values: IMAGE is 0 and VIDEO is 1.
     */
    public @interface PopupType {
        int IMAGE = 0;
        int VIDEO = 1;
    }
}
