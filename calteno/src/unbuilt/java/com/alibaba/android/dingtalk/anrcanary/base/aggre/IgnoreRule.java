/*
 * Pairs an ignore type with a class name prefix and tests whether a frame's class matches it.
 */
package com.alibaba.android.dingtalk.anrcanary.base.aggre;

public class IgnoreRule {
    private final IgnoreType mType;
    private final String mStartKey;

    public IgnoreRule(IgnoreType type, String startKey) {
        mType = type;
        mStartKey = startKey;
    }

    public IgnoreType getType() {
        return mType;
    }

    public boolean isMatch(String className, boolean isFirst) {
        if (!className.startsWith(mStartKey)) {
            return false;
        }

        // TOP_ELEMENT rules apply only to the first frame; every other type matches a prefix hit
        // at any position.
        return !IgnoreType.TOP_ELEMENT.equals(mType) || isFirst;
    }
}
