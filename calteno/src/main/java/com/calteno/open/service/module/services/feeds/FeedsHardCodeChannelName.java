/*
 * String codes for two hard-coded channel names; unlike the SOURCE-retained defs nearby, RUNTIME
 * retention keeps this StringDef readable by reflection.
 */
package com.calteno.open.service.module.services.feeds;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef(value = {FeedsHardCodeChannelName.LIANBO, FeedsHardCodeChannelName.ZHENGZHIBO})
@Retention(RetentionPolicy.RUNTIME)
public @interface FeedsHardCodeChannelName {

    String LIANBO = "lianbo";
    String ZHENGZHIBO = "zhengzhibo";
}
