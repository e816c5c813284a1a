/*
 * String keys for route parameters: channel id, article id, JSON content and source id.
 */
package com.calteno.open.common.adapter.constant;

public interface RouterConstant {

    String AROUTER_CHANNEL_ID = "channelId";

    String AROUTER_PARAMS_ID = "articleId";

    String AROUTER_PARAMS_JSON = "jsonContent";

    String AROUTER_PARAMS_SOURCE = "toc_source_id";
}
