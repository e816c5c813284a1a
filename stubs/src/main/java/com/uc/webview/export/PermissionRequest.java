// Stand-in for the UC web core's PermissionRequest: wraps the android.webkit request of a page for a device resource.
package com.uc.webview.export;

import android.net.Uri;

public class PermissionRequest {
    public static final String RESOURCE_VIDEO_CAPTURE = android.webkit.PermissionRequest.RESOURCE_VIDEO_CAPTURE;
    public static final String RESOURCE_AUDIO_CAPTURE = android.webkit.PermissionRequest.RESOURCE_AUDIO_CAPTURE;
    private final android.webkit.PermissionRequest mRequest;

    public PermissionRequest(android.webkit.PermissionRequest request) {
        mRequest = request;
    }

    public Uri getOrigin() {
        return mRequest.getOrigin();
    }

    public String[] getResources() {
        return mRequest.getResources();
    }

    public void grant(String[] resources) {
        mRequest.grant(resources);
    }

    public void deny() {
        mRequest.deny();
    }
}
