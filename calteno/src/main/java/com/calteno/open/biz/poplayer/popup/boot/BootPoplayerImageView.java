/*
 * Shows boot image pop-ups and ties each one to a BootPoplayerViewDelegate. display proceeds only
 * when the delegate's show() returns true, and close notifies the delegate after the base close
 * has run. A click is reported to the delegate first, then navigates with a toc_source_id of
 * BOOT_POP in the bundle.
 */
package com.calteno.open.biz.poplayer.popup.boot;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.r.poplayer.view.imageview.PopLayerImageView;
import com.alibaba.poplayer.track.module.OnePopModule;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.PopLayerConfig2;

public class BootPoplayerImageView extends PopLayerImageView {
    private static transient IpChange $ipChange;
    /**
     * Created with 0 here, while the video view passes 1; one delegate lives as long as this view.
     */
    private final BootPoplayerViewDelegate mDelegate = new BootPoplayerViewDelegate(this, 0);

    public BootPoplayerImageView(@Nullable Context context) {
        super(context);
        // Applied once at construction, before any display.
        setPenetrate(false);
    }

    @Override
    public void close(OnePopModule.OnePopLoseReasonCode loseReasonCode, String message, String reason,
                      String url) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9369")) {
            change.ipc$dispatch("9369", new Object[]{this, loseReasonCode, message, reason, url});
            return;
        }
        super.close(loseReasonCode, message, reason, url);
        // Runs after the base close and passes on only the message; the reason code, reason and
        // url do not reach the delegate.
        mDelegate.onClose(message);
    }

    @Override
    public void display(@NonNull PopLayerConfig2 popLayerConfig,
                        @NonNull PopLayerConfig2.ImageItem2 imageItem,
                        @NonNull Drawable drawable) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9542")) {
            change.ipc$dispatch("9542", new Object[]{this, popLayerConfig, imageItem, drawable});
            return;
        }
        // When the delegate declines, the base display is never called and the pop-up does not
        // appear.
        if (!mDelegate.show()) {
            return;
        }
        super.display(popLayerConfig, imageItem, drawable);
    }

    @Override
    public void navToUrl(@Nullable String url) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9610")) {
            change.ipc$dispatch("9610", new Object[]{this, url});
            return;
        }
        // The click is reported with the same url before navigation starts.
        mDelegate.onPopupClick(url);
        Bundle bundle = new Bundle();
        bundle.putString("toc_source_id", "BOOT_POP");
        super.navToUrl(url, bundle);
    }
}
