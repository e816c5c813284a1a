/*
 * Marks an int as one of two date-selection sources, 0 or 1; it is kept only in source.
 */
package com.calteno.open.feedsimpl.channel.lianbo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LianBoSelectDateSource {

    int DATE_CAROUSE_CARD = 0;
    int CALENDAR_PICKER   = 1;
}
