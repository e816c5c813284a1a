/*
 * Supplies the current web page's URL and title, either of which may be null.
 */
package com.calteno.unified.web.share;

import androidx.annotation.Nullable;

public interface IWebPageInfoProvider {

    @Nullable
    String getWebPageUrl();

    @Nullable
    String getWebPageTitle();
}
