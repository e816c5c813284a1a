/*
 * Browser items report an integer type that the pager adapter uses as each page's view type.
 */
package com.calteno.open.common.photoview.api.interfaces;

public interface IBrowserItem {

    int getItemType();
}
