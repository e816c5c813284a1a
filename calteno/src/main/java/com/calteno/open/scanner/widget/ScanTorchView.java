/*
 * Builds a vertical, clickable torch button made of an icon and a label. Clicks are only forwarded
 * to the registered listener, which decides the torch state and reports it back through
 * showTorchState to swap the icon, text and content description. Visibility is controlled from
 * outside: showTorch reveals the button only for devices the DeviceFilter allows, and resetState
 * hides it.
 */
package com.calteno.open.scanner.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.DeviceFilter;
import unnamed.DrawableIds10;
import unnamed.LayoutIds;
import unnamed.ResourceIds9;
import unnamed.StringIds;

/**
 * 手电筒
 */
public class ScanTorchView extends LinearLayout implements View.OnClickListener {

    private ImageView torchIv;
    private TextView  torchTv;
    private OnTorchClickListener onTorchClickListener;
    private DeviceFilter compatibleConfig; // 设备兼容配置

    public interface OnTorchClickListener {
        void onTorchStateSwitch();
    }

    public ScanTorchView(Context context) {
        this(context, null);
    }

    public ScanTorchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(LinearLayout.VERTICAL);
        // The whole layout, not just the icon, handles clicks.
        this.setOnClickListener(this);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        init();
    }

    private void init() {
        compatibleConfig = new DeviceFilter();
        LayoutInflater.from(getContext()).inflate(LayoutIds.scan_torch_layout, this, true);
        torchIv = (ImageView) findViewById(ResourceIds9.torch_image_view);
        torchTv = (TextView) findViewById(ResourceIds9.torch_tips_view);
    }

    @Override
    public void onClick(View v) {
        switchTorch();
    }

    public void resetState() {
        setVisibility(GONE);
    }

    public void setOnTorchClickListener(OnTorchClickListener listener) {
        onTorchClickListener = listener;
    }

    public void showTorch() {
        // The filter is checked against the manufacturer and model of the running device.
        if (!compatibleConfig.isAllowed(Build.MANUFACTURER, Build.MODEL)) return;
        setVisibility(VISIBLE);
    }

    public void showTorchState(boolean turnOn) {
        torchIv.setImageDrawable(getResources().getDrawable(turnOn ?
                DrawableIds10.scan_torch_on : DrawableIds10.scan_torch_off));
        CharSequence charSequence = getResources().getText(turnOn ?
                StringIds.scan_close_torch : StringIds.scan_open_torch);
        torchTv.setText(charSequence);
        // The content description is kept equal to the visible label so accessibility services
        // announce the current action.
        setContentDescription(charSequence);
    }

    private void switchTorch() {
        // Clicks are dropped while no listener is set.
        if (onTorchClickListener != null)
            onTorchClickListener.onTorchStateSwitch();
    }
}
