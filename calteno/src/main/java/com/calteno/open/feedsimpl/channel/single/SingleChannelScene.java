/*
 * Int constants for singleChannelScene; lint restricts values to the four listed, and the
 * annotation is kept only in source, not at runtime.
 */
package com.calteno.open.feedsimpl.channel.single;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        SingleChannelScene.COMMON,
        SingleChannelScene.TIMELINE,
        SingleChannelScene.TIMELINE_SINGLE_DAY,
        SingleChannelScene.TIMELINE_LAST_READ
})
public @interface SingleChannelScene {
    int COMMON = 0;

    int TIMELINE = 1;

    int TIMELINE_SINGLE_DAY = 2;

    int TIMELINE_LAST_READ = 3;
}
