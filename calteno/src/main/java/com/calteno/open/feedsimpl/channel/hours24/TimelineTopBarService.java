/*
 * Registers, through AutoService, an ITopBarService whose style value is 1 and whose top bar is a
 * TimelineTopBar.
 */
package com.calteno.open.feedsimpl.channel.hours24;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.home.ITopBar;
import com.calteno.open.service.module.services.home.ITopBarService;

import unnamed.TimelineTopBar;

@AutoService(ITopBarService.class)
public class TimelineTopBarService implements ITopBarService {
    @Override
    public int getStyle() {
        return 1;
    }

    @Override
    public ITopBar initView(@NonNull Context context) {
        // Each call builds a new TimelineTopBar for the given context.
        return new TimelineTopBar(context);
    }
}
