/*
 * Adds two ad card style type values to the inherited card type definitions.
 */
package com.calteno.open.ad.feeds;

import com.calteno.open.feedsimpl.channel.utils.InfoFlowCardTypeDef;

public interface FeedsAdCardStyleType extends InfoFlowCardTypeDef {

    int STYLE_TYPE_SUPER_AD_CARD_1002 = 1002;
    int STYLE_TYPE_SINGLE_IMAGE_CARD_78 = 78;
}
