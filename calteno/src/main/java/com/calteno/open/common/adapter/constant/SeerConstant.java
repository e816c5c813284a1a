/*
 * A single page-value constant for the article detail page.
 */
package com.calteno.open.common.adapter.constant;

public interface SeerConstant {

    String SEER_PAGE_VALUE = "atlas_page_detail";
}
