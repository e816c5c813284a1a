/*
 * Source-retained int constants naming the two list-card row kinds, header and normal.
 */
package com.calteno.open.feedsimpl.channel.ui.card.list.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ListCardRowType {

    int HEAD_ROW = 0;

    int NORMAL_ROW = 1;
}
