/*
 * Defines the tracking facade that callers get from Seer: a generic track entry, one method per
 * event kind (refresh, exposure, click, play, state, heart), and page-change notices keyed by an
 * Activity or a root View. It also takes on the SPM lookup and page-watching methods of the two
 * interfaces it extends.
 */
package com.calteno.open.seer.adapter;

import android.app.Activity;
import android.view.View;

import com.calteno.open.seer.adapter.event.ClickEvent;
import com.calteno.open.seer.adapter.event.ExposureEvent;
import com.calteno.open.seer.adapter.event.HeartEvent;
import com.calteno.open.seer.adapter.event.PlayEvent;
import com.calteno.open.seer.adapter.event.RefreshEvent;
import com.calteno.open.seer.adapter.event.StateEvent;
import com.calteno.open.seer.adapter.page.IPageWatcher;
import com.calteno.open.seer.adapter.spm.ISpmManager;
import com.calteno.open.seer.port.tracker.IEventItem;

public interface ITracker extends ISpmManager, IPageWatcher {

    void track(IEventItem item);

    void refresh(RefreshEvent event);

    void exposure(ExposureEvent event);

    void click(ClickEvent event);

    void play(PlayEvent event);

    void state(StateEvent event);

    void heart(HeartEvent event);

    void notifyPageChanged(Activity activity);

    void notifyPageChanged(View rootContainerView);
}
