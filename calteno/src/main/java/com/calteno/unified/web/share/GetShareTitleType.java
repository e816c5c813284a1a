/*
 * Integer flags choosing which pages may share the current page's own title.
 */
package com.calteno.unified.web.share;

public @interface GetShareTitleType {
    int DOMAIN_WHITE_LIST = 0;// 仅白名单域名使用当前页面H5的title
    int ALL = 1;// 所有页面都使用当前页面H5的title
}
