/*
 * Reports two state events about a scrolling layout, named so_direction_error and so_offset_error.
 * Each method builds a named StateEvent and fills its argument map with the page URL and the
 * scroll range of the first view. It adds the second view's scroll range only when that view is
 * present, plus the caller's positions converted to strings. The event then goes to the shared
 * tracker. getViewUrl supplies a URL only for WebFrameLayout views.
 */
package unnamed;

import android.view.View;

import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.StateEvent;
import com.calteno.unified.web.style.content.WebFrameLayout;

import kotlin.jvm.JvmStatic;

object ScrollErrorReporter {
    @JvmStatic
    fun reportDirectionError(firstView: View?, secondView: View?, parentTop: Int, fakeTop: Int, scrollTop: Int, velocity: Int) {
        val stateEvent = StateEvent().setName("so_direction_error")
        val args = stateEvent.makeEventArgs()
        // The URL is null when the view is null or is not a WebFrameLayout; the url key is still
        // set, with that null.
        args["url"] = ScrollErrorReporter.getViewUrl(firstView)
        args["first_Y"] = ConsecutiveScrollUtils.getScrollRange(firstView).toString()
        // The second view is optional; when it is absent, second_Y is left out of the map instead
        // of being set.
        if (secondView != null) {
            args["second_Y"] = ConsecutiveScrollUtils.getScrollRange(secondView).toString()
        }
        args["parent_Y"] = parentTop.toString()
        args["fake_Y"] = fakeTop.toString()
        args["scroll_Y"] = scrollTop.toString()
        args["velocity"] = velocity.toString()
        stateEvent.setEventArgs(args)
        Seer.getTracker().state(stateEvent)
    }

    @JvmStatic
    fun reportOffsetError(firstView: View, secondView: View?, parentTop: Int, newFakeTop: Int, fateTop: Int) {
        val stateEvent = StateEvent().setName("so_offset_error")
        val args = stateEvent.makeEventArgs()
        args["url"] = ScrollErrorReporter.getViewUrl(firstView)
        args["first_Y"] = ConsecutiveScrollUtils.getScrollRange(firstView).toString()
        if (secondView != null) {
            args["second_Y"] = ConsecutiveScrollUtils.getScrollRange(secondView).toString()
        }
        args["fake_Y"] = fateTop.toString()
        args["new_fake_Y"] = newFakeTop.toString()
        args["parent_Y"] = parentTop.toString()
        stateEvent.setEventArgs(args)
        Seer.getTracker().state(stateEvent)
    }

    // URL of the web page shown by the view, if it hosts one
    fun getViewUrl(view: View?): String? =
            if (view is WebFrameLayout) {
                // The ?. makes a frame whose webView is null yield null as well.
                view.webView?.url
            } else {
                null
            }
}
