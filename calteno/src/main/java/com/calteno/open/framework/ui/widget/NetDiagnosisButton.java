/*
 * Button shown only when a network diagnosis service is registered and enabled; a click navigates
 * through that service, and otherwise the button is GONE.
 */
package com.calteno.open.framework.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.framework.ui.designtoken.DesignTokenButton;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.network.INetDiagnosisService;

import unnamed.SafeClickListener;

public class NetDiagnosisButton extends DesignTokenButton {
    public NetDiagnosisButton(@NonNull Context context) {
        super(context);
        initListener();
    }

    public NetDiagnosisButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initListener();
    }

    public NetDiagnosisButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initListener();
    }

    private void initListener() {
        // The lookup runs once at construction, so later changes to the service do not change
        // visibility. The listener keeps this service reference for its clicks.
        INetDiagnosisService service = ServiceManager.instance.getService(INetDiagnosisService.class);
        if (service != null && service.enable()) {
            setVisibility(VISIBLE);
            setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View view) {
                    service.navigate();
                }
            });
        } else {
            setVisibility(GONE);
        }
    }
}
