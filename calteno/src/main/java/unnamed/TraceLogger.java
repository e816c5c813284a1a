/*
 * Forwards each tag and log pair to the ITraceService from ServiceManager2 under the fixed scene
 * "scene_knife".
 */
package unnamed;

import com.calteno.open.base.service.ITraceService;

import org.jetbrains.annotations.NotNull;

public final class TraceLogger {
    @NotNull
    public static final TraceLogger INSTANCE = new TraceLogger();

    private TraceLogger() {
    }

    public final void trace2(@NotNull String tag, @NotNull String log) {
        if (AppContextHolder3.isDebug()) {
            new StringBuilder().append("tag:").append(tag).append(' ').append(log).toString();
        }
        // The service is looked up again on every call rather than cached.
        ServiceManager2.getService(ITraceService.class).trace("scene_knife", tag, log);
    }
}
