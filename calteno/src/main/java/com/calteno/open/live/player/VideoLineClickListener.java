/*
 * Handles a tap on one video line. When the tapped line's hidden flag differs from the selected
 * line's, the choice goes to the player callback as a type change and the selection stays.
 * Otherwise the tap becomes the new selection, the list redraws, and event 10069 carries the line
 * to the panel's observer.
 */
package com.calteno.open.live.player;

import android.view.View;

import unnamed.EventKeys;
import unnamed.RecyclableBundle;
import unnamed.ItemInfo4;

public class VideoLineClickListener implements View.OnClickListener {

    public final VideoLineAdapter adapter;
    public final ItemInfo4 videoLine;
    public final int position;

    public VideoLineClickListener(VideoLineAdapter videoLineAdapter, ItemInfo4 videoLine, int position) {
        this.adapter = videoLineAdapter;
        this.videoLine = videoLine;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ItemInfo4 videoLineInjected = (ItemInfo4) adapter.videoLines.get(adapter.panel.currentIndex);
        // Example: the selected line is not hidden and the tapped one is, so the flags differ and
        // only dispatchTypeChanged runs, and only if both the env and its callback are non-null.
        if (videoLineInjected.isHidden() != videoLine.isHidden()) {
            if (CVideoLinePanel.getEnvForNullCheck(adapter.panel) != null && CVideoLinePanel.getEnvForCallback(adapter.panel).getPlayerCallBack() != null) {
                CVideoLinePanel.getEnvForNotify(adapter.panel).getPlayerCallBack().dispatchTypeChanged(videoLine);
            }
        } else {
            adapter.panel.currentIndex = position;
            adapter.notifyDataSetChanged();
            // Obtained from RecyclableBundle and recycled as soon as handleEvent returns, so the
            // observer sees it only during that call.
            RecyclableBundle bundle = RecyclableBundle.obtain();
            bundle.put(EventKeys.VIDEO_LINE, adapter.videoLines.get(position));
            CVideoLinePanel.getObserver(adapter.panel).handleEvent(10069, bundle, null);
            bundle.recycle();
        }
    }
}
