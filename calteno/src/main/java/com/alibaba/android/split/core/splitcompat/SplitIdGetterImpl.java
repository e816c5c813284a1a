/*
 * Exposes a SplitCompat's live splitIds set as a SplitIdGetter; initialize registers one for the
 * singleton in the main process.
 */
package com.alibaba.android.split.core.splitcompat;

import com.alibaba.android.split.SplitIdGetter;

import java.util.Set;

public final class SplitIdGetterImpl implements SplitIdGetter {
    private final SplitCompat splitCompat;

    public SplitIdGetterImpl(SplitCompat splitCompat) {
        this.splitCompat = splitCompat;
    }

    @Override
    public final Set<String> getIds() {
        return splitCompat.getSplitIds();
    }
}
