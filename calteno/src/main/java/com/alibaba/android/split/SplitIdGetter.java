package com.alibaba.android.split;

import java.util.Set;

/**
 * 提供已加载的split id
 */
public interface SplitIdGetter {
    Set<String> getIds();
}
