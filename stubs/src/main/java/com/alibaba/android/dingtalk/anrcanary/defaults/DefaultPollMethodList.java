/*
 * Stand-in for the DingTalk ANR canary library (not served by any registry here): the built-in poll methods; the stand-in
 * sampler has none.
 */
package com.alibaba.android.dingtalk.anrcanary.defaults;

import com.alibaba.android.dingtalk.anrcanary.interfaces.PollMethod;

import java.util.Collections;
import java.util.Set;

public final class DefaultPollMethodList {
    private DefaultPollMethodList() {
    }

    public static Set<PollMethod> getDefaultPollMethodSet() {
        return Collections.emptySet();
    }
}
