/* Stand-in for the AliRTC SDK's preview surface (org.webrtc.sdk, served by no registry): a plain SurfaceView. */
package org.webrtc.sdk;

import android.content.Context;
import android.view.SurfaceView;

public class SophonSurfaceView extends SurfaceView {
    public SophonSurfaceView(Context context) {
        super(context);
    }
}
