/*
 * Annotation type carrying two int constants: ALL is 1, DOMAIN_WHITE_LIST is 0.
 */
package com.calteno.open.news.detail.agua;

public @interface GetShareTitleType {
    public static final int ALL = 1;
    public static final int DOMAIN_WHITE_LIST = 0;
}
