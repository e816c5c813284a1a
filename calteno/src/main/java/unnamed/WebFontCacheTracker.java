/*
 * Reports web font cache events to the Seer tracker as named state events whose arguments are
 * string maps. Each method builds a StateEvent, fills the map from makeEventArgs with the given
 * values converted by String.valueOf, writes the map back and sends it through state.
 * reportFontDeleted and reportCacheInit are static through JvmStatic; the other two are called on
 * INSTANCE.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.StateEvent;

import java.util.Map;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class WebFontCacheTracker {
    @NotNull
    public static final WebFontCacheTracker INSTANCE = new WebFontCacheTracker();

    private WebFontCacheTracker() {}

    @JvmStatic
    public static final void reportFontDeleted(
            @NotNull String fontUrl, boolean preloadFontCache, boolean enableCacheMediumFont
    ) {
        // A null fontUrl throws NullPointerException here, before any event is built or sent.
        Intrinsics.checkNotNullParameter(fontUrl, "fontUrl");
        StateEvent stateEvent = new StateEvent().setName("deleted_by_uc");
        Map<String, String> eventArgs = stateEvent.makeEventArgs();
        // Throws if makeEventArgs returns null, so an event is never sent with a missing map.
        Intrinsics.checkNotNullExpressionValue(eventArgs, "eventArgs");
        eventArgs.put("fontUrl", fontUrl);
        eventArgs.put("preloadFontCache", String.valueOf(preloadFontCache));
        eventArgs.put("enableCacheMediumFont", String.valueOf(enableCacheMediumFont));
        stateEvent.setEventArgs(eventArgs);
        Seer.getTracker().state(stateEvent);
    }

    @JvmStatic
    public static final void reportCacheInit(int ramSize, boolean enable, boolean preloadFontCache, boolean enableCacheMediumFont) {
        StateEvent stateEvent = new StateEvent().setName("webfont_cache_init");
        Map<String, String> eventArgs = stateEvent.makeEventArgs();
        Intrinsics.checkNotNullExpressionValue(eventArgs, "eventArgs");
        eventArgs.put("ramSize", String.valueOf(ramSize));
        eventArgs.put("enable", String.valueOf(enable));
        eventArgs.put("preloadFontCache", String.valueOf(preloadFontCache));
        eventArgs.put("enableCacheMediumFont", String.valueOf(enableCacheMediumFont));
        stateEvent.setEventArgs(eventArgs);
        Seer.getTracker().state(stateEvent);
    }

    public final void reportWebfontCached(
            @NotNull String fontUrl,
            boolean preloadFontCache,
            boolean enableCacheMediumFont,
            boolean succeed
    ) {
        Intrinsics.checkNotNullParameter(fontUrl, "fontUrl");

        // Uses the key font_url, unlike fontUrl in reportFontDeleted, so consumers must read each
        // event by its own key.
        StateEvent stateEvent = new StateEvent().setName("webfont_cached");
        Map<String, String> eventArgs = stateEvent.makeEventArgs();
        Intrinsics.checkNotNullExpressionValue(eventArgs, "eventArgs");
        eventArgs.put("font_url", fontUrl);
        eventArgs.put("preloadFontCache", String.valueOf(preloadFontCache));
        eventArgs.put("enableCacheMediumFont", String.valueOf(enableCacheMediumFont));
        eventArgs.put("succeed", String.valueOf(succeed));
        stateEvent.setEventArgs(eventArgs);
        Seer.getTracker().state(stateEvent);
    }

    /**
     * The cached size is sent under cached_size as the plain integer text, with no unit
     * conversion.
     */
    public final void reportLowMemory(boolean preloadFontCache, boolean enableCacheMediumFont, int cachedSize) {
        StateEvent stateEvent = new StateEvent().setName("low_memory");
        Map<String, String> eventArgs = stateEvent.makeEventArgs();
        Intrinsics.checkNotNullExpressionValue(eventArgs, "eventArgs");
        eventArgs.put("preloadFontCache", String.valueOf(preloadFontCache));
        eventArgs.put("enableCacheMediumFont", String.valueOf(enableCacheMediumFont));
        eventArgs.put("cached_size", String.valueOf(cachedSize));
        stateEvent.setEventArgs(eventArgs);
        Seer.getTracker().state(stateEvent);
    }
}
