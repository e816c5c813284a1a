/*
 * Notified while a drag previews a view, and again when the preview ends.
 */
package com.calteno.open.emotionkeyboard.listener;

import android.view.View;

public interface OnMovePreviewListener {//拖动event监听预览
    void onPreview(View view, int leftDX);

    void onCancelPreview();

}
