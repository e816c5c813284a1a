/*
 * Builds and places a preview popup for an emotion. showPopupWindow inflates the layout, sets the
 * container background through applyPositionBackground, loads the icon into the thumbnail and
 * measures the content before placing the popup. The popup starts centred on the parent view, and
 * getPopupOffsetX clamps it to the event view's horizontal extent. Vertically it sits just above
 * the parent view. PositionInfo carries the side and whether the low-colour drawables are used.
 */
package com.calteno.open.emotionkeyboard.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.EmotionDrawables;
import unnamed.EmotionLayouts;
import unnamed.ServiceLocator4;
import unnamed.EmotionViewIds;
import unnamed.ImageKnifeHolder;

public class EmotionPreviewHelper {
    private static transient IpChange $ipChange;

    public static class PositionInfo {
        @EmotionPosition
        public int position;

        public boolean lowColor;
    }

    public @interface EmotionPosition {
        int LEFT = 1;
        int MIDDLE = 2;
        int RIGHT = 3;
    }

    // Clamps the popup x offset so that, allowing for its shadow, it stays within the parent's bounds.
    public static int getPopupOffsetX(int offset, int contentWith, int parentLift, int parentRight) {
        // The shadow is taken as one eighteenth of the content width, so the popup may reach that
        // far past either bound. Example: a width of 180 gives a shadow of 10. With bounds 0 and
        // 1080 the allowed range is -10 to 910, so an offset of -50 becomes -10, 1000 becomes 910
        // and 300 is kept. Every call logs its inputs and its result.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13137")) {
            return ((Integer) change.ipc$dispatch("13137", new Object[]{Integer.valueOf(offset), Integer.valueOf(contentWith), Integer.valueOf(parentLift), Integer.valueOf(parentRight)})).intValue();
        }
        int shadowWidth = contentWith / 18;
        int offsetMin = parentLift - shadowWidth;
        int offsetMax = parentRight + shadowWidth - contentWith;
        int result;
        if (offset < offsetMin) {
            result = offsetMin;
        } else {
            result = Math.min(offset, offsetMax);
        }
        ServiceLocator4.getEmotionLog().uploadCommonMsg(
                "getPopupOffsetX offset = " + offset +
                        " contentWith = " + contentWith +
                        " parentLift = " + parentLift +
                        " parentRight = " + parentRight +
                        " shadowWidth = " + shadowWidth +
                        " result = " + result +
                        " leftMin = " + offsetMin +
                        " rightMax = " + offsetMax
        );
        return result;
    }

    public static void applyPositionBackground(View view, PositionInfo positionInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13154")) {
            change.ipc$dispatch("13154", new Object[]{view, positionInfo});
            return;
        }
        // Cases 1, 2 and 3 match LEFT, MIDDLE and RIGHT, and any other position leaves the
        // background unchanged. lowColor picks the low-colour drawable for that side instead of
        // the heavy one.
        switch (positionInfo.position) {
            case 1:
                if (positionInfo.lowColor) {
                    view.setBackgroundResource(EmotionDrawables.emotion_bg_left_lowcolor);
                    return;
                } else {
                    view.setBackgroundResource(EmotionDrawables.emotion_bg_left_heavy);
                    return;
                }
            case 2:
                if (positionInfo.lowColor) {
                    view.setBackgroundResource(EmotionDrawables.emotion_bg_middle_lowcolor);
                    return;
                } else {
                    view.setBackgroundResource(EmotionDrawables.emotion_bg_middle_heavy);
                    return;
                }
            case 3:
                if (positionInfo.lowColor) {
                    view.setBackgroundResource(EmotionDrawables.emotion_bg_right_lowcolor);
                    return;
                } else {
                    view.setBackgroundResource(EmotionDrawables.emotion_bg_righ_heavy);
                    return;
                }
            default:
                return;
        }
    }

    @SuppressLint("InflateParams")
    public static PopupWindow showPopupWindow(@NonNull PositionInfo positionInfo, View eventView, View parentView, String icon, String title) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13244")) {
            return (PopupWindow) change.ipc$dispatch("13244", new Object[]{positionInfo, eventView, parentView, icon, title});
        }
        // Returns null and shows nothing when either view is missing or the icon is null or empty.
        // The title is optional, and an empty one keeps the layout's own text.
        if (eventView == null || parentView == null || TextUtils.isEmpty(icon)) {
            return null;
        }
        Context context = parentView.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(EmotionLayouts.cyemotions_popupwindow_layout, null);
        LinearLayout previewContainer = contentView.findViewById(EmotionViewIds.preContainer);
        applyPositionBackground(previewContainer, positionInfo);
        ImageView ivThumb = contentView.findViewById(EmotionViewIds.iv_thumb);
        TextView tvTitle = contentView.findViewById(EmotionViewIds.tvTitle);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        ImageKnifeHolder.with(parentView.getContext())
                .load(icon)
                .into(ivThumb);

        // The popup takes its size from the measured content.
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // A ColorDrawable made without a colour is transparent, so the layout's own background is
        // what shows.
        ColorDrawable dw = new ColorDrawable();
        popupWindow.setBackgroundDrawable(dw);

        // Measuring with two zero specs means unspecified mode, so the content reports its natural
        // size, which the placement below needs.
        contentView.measure(0, 0);
        popupWindow.setOutsideTouchable(true);
        // Clipping is off so the window may sit partly off screen, as the negative offsets from
        // getPopupOffsetX allow. Not being focusable, the popup does not take input focus.
        popupWindow.setClippingEnabled(false);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(false);
        int popupHeight = contentView.getMeasuredHeight();
        int popupWidth = contentView.getMeasuredWidth();

        int[] pLocations = new int[2];
        parentView.getLocationInWindow(pLocations);

        int[] sLocations = new int[2];
        eventView.getLocationInWindow(sLocations);
        int sLeft = sLocations[0];
        int sRight = sLeft + eventView.getWidth();

        // Centres the popup on the parent view, then clamps it to the event view's left and right
        // edges. Example: a parent at x 100 with width 200 and a 180-wide popup gives 100 + 100 -
        // 90 = 110 before clamping.
        int x = pLocations[0] + parentView.getWidth() / 2 - popupWidth / 2;
        x = getPopupOffsetX(x, popupWidth, sLeft, sRight);

        // Puts the popup's bottom at the parent's top edge, but never above y 0.
        int y = Math.max(pLocations[1] - popupHeight, 0);
        popupWindow.showAtLocation(parentView, Gravity.NO_GRAVITY, x, y);
        return popupWindow;
    }
}
