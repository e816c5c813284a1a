/*
 * Toolbar for a live room that switches the camera, opens the beauty and filter panels, and
 * toggles the flash and microphone. Row clicks arrive through onSingleClick and the two check
 * boxes through onCheckedChanged. Each action calls the shared LiveEngineManager singleton, shows
 * a toast for the toggles and sends a click-tracking event. Beauty and filter are passed on to the
 * OnItemListener instead of being handled here. For the flash box, checked means the flash is off;
 * for the voice box, checked means the mic is muted. resetVoice and resetFlash copy state from the
 * engine into the boxes.
 */
package com.calteno.open.rts.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alivc.rtc.AliRtcEngine;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.ui.listener.OnSingleClickListener;

import java.util.HashMap;
import java.util.Map;

import unnamed.LiveEngineManager;
import unnamed.DisplayUtils;
import unnamed.LiveTrackUtil;
import unnamed.ResHelper;
import unnamed.DrawableResources;
import unnamed.ViewIds;
import unnamed.LayoutRes;
import unnamed.StringRes;

/**
 * desc: 直播房间设置界面
 */
public class MoreSettingView extends FrameLayout implements OnSingleClickListener, CompoundButton.OnCheckedChangeListener {
    public MoreSettingView(@NonNull Context context) {
        this(context, null);
    }

    public MoreSettingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoreSettingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(LayoutRes.setting_view, this, true);
        // These three rows reach onSingleClick through the OnSingleClickListener interface this
        // class implements.
        findViewById(ViewIds.rtc_videoliveroom_ll_swtichcamera_join_channel).setOnClickListener(this);
        findViewById(ViewIds.rtc_videoliveroom_ll_beauty_join_channel).setOnClickListener(this);
        findViewById(ViewIds.rtc_videoliveroom_ll_filter_join_channel).setOnClickListener(this);

        mCbLiveVoice = findViewById(ViewIds.btn_live_voice);
        mCbLiveFlash = findViewById(ViewIds.btn_live_flash);
        mCbLiveVoice.setOnCheckedChangeListener(this);
        mCbLiveFlash.setOnCheckedChangeListener(this);

        Drawable flashSelector = ResHelper.getDrawable(DrawableResources.btn_live_flash_selector);
        // Drawables given to setCompoundDrawables need explicit bounds. Each icon is 24 dp square
        // and sits above the text with 5 dp padding.
        flashSelector.setBounds(0, 0, DisplayUtils.dp2px(24), DisplayUtils.dp2px(24));
        mCbLiveFlash.setCompoundDrawables(null, flashSelector, null, null);
        mCbLiveFlash.setCompoundDrawablePadding(DisplayUtils.dp2px(5));

        Drawable voiceSelector = ResHelper.getDrawable(DrawableResources.btn_live_voice_selector);
        voiceSelector.setBounds(0, 0, DisplayUtils.dp2px(24), DisplayUtils.dp2px(24));
        mCbLiveVoice.setCompoundDrawables(null, voiceSelector, null, null);
        mCbLiveVoice.setCompoundDrawablePadding(DisplayUtils.dp2px(5));

        // The voice box is synced from the engine here at construction, but the flash box is
        // synced only when resetFlash is called.
        resetVoice();
    }

    private CheckBox mCbLiveFlash;
    private CheckBox mCbLiveVoice;

    private void resetVoice() {
        mCbLiveVoice.setChecked(LiveEngineManager.getInstance().isMicMuted());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only changes made by the user's press are acted on. The setChecked calls in resetVoice
        // and resetFlash do not press the box, so they neither toggle the engine nor show a toast.
        if (!buttonView.isPressed()) {
            return;
        }

        int id = buttonView.getId();
        if (id == ViewIds.btn_live_flash) {
            // 打开或者关闭闪光灯
            LiveEngineManager.getInstance().setFlashEnabled(!isChecked);
            if (isChecked) {
                ToastManager.getInstance().showText(getResources().getString(StringRes.flash_off), Toast.LENGTH_SHORT);
            } else {
                ToastManager.getInstance().showText(getResources().getString(StringRes.flash_on), Toast.LENGTH_SHORT);
            }
            LiveTrackUtil.trackClick("flash_btn", null);
        } else if (id == ViewIds.btn_live_voice) {
            // 打开或者关闭语音
            LiveEngineManager.getInstance().setMicMuted(isChecked);
            if (isChecked) {
                ToastManager.getInstance().showText(getResources().getString(StringRes.voice_off), Toast.LENGTH_SHORT);
            } else {
                ToastManager.getInstance().showText(getResources().getString(StringRes.voice_on), Toast.LENGTH_SHORT);
            }
            Map<String, String> map = new HashMap<>();
            // The tracking value is 2 when muting and 1 when unmuting.
            map.put("funct_type", isChecked ? "2" : "1");
            LiveTrackUtil.trackClick("voice_btn", map);
        }
    }

    @Override
    public void onSingleClick(View v) {
        int mId = v.getId();
        if (mId == ViewIds.rtc_videoliveroom_ll_swtichcamera_join_channel) {
            LiveEngineManager.getInstance().switchCamera();
            // The flash state is checked again after every switch, because the new camera may be
            // the front one.
            resetFlash();

            LiveTrackUtil.trackClick("rotate_btn", null);
        } else if (mId == ViewIds.rtc_videoliveroom_ll_beauty_join_channel) {
            if (mOnItemListener != null) {
                mOnItemListener.onBeautyClick();
            }
            Map<String, String> map = new HashMap<>();
            // is_entry is 0 for both the beauty and the filter click sent from this view.
            map.put("is_entry", "0");
            LiveTrackUtil.trackClick("beauty_btn", map);
        } else if (mId == ViewIds.rtc_videoliveroom_ll_filter_join_channel) {
            if (mOnItemListener != null) {
                mOnItemListener.onFilterClick();
            }
            Map<String, String> map = new HashMap<>();
            map.put("is_entry", "0");
            LiveTrackUtil.trackClick("filter_btn", map);
        }
    }

    public void resetFlash() {
        // On the front camera the flash box is hidden and a lit flash is turned off. On any other
        // direction the box is shown with checked meaning flash off, the same inverted sense
        // onCheckedChanged uses.
        if (AliRtcEngine.AliRtcCameraDirection.CAMERA_FRONT.equals(LiveEngineManager.getInstance().getCameraDirection())) {
            mCbLiveFlash.setVisibility(View.GONE);
            if (LiveEngineManager.getInstance().isFlashOn()) {
                LiveEngineManager.getInstance().setFlashEnabled(false);
            }
        } else {
            mCbLiveFlash.setChecked(!LiveEngineManager.getInstance().isFlashOn());
            mCbLiveFlash.setVisibility(View.VISIBLE);
        }
    }

    private OnItemListener mOnItemListener;

    public void setOnItemListener(OnItemListener itemListener) {
        mOnItemListener = itemListener;
    }

    public interface OnItemListener {

        void onBeautyClick();

        void onFilterClick();
    }

}
