package com.calteno.open.prefetcher.config;

import java.util.List;

/**
 * Finds the resource urls that a page's meta tags name, by a configured pattern.
 */
public interface IH5DocumentParser {
    List<String> parserMetaUrl(String responseContent);

    void setPatternContentMeta(String pattern);
}
