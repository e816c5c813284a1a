/*
 * Stand-in for Alibaba's PopLayer library (not served by any registry), written from its callers in this module.
 */
package com.alibaba.poplayer.trigger;

import android.text.TextUtils;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/** The rules a config's page params must meet. */
public class CommonConfigRule {
    /**
     * An empty rule takes any params. A rule framed by '@' is a regular expression found in the params
     * (as IPopupService.getSortedPageParams writes it); any other rule is a plain part of the params.
     */
    public static boolean paramContainsCheck(String pageParams, BaseConfigItem config, String paramContains) {
        if (TextUtils.isEmpty(paramContains)) {
            return true;
        }
        String params = pageParams == null ? "" : pageParams;
        if (paramContains.length() > 1 && paramContains.startsWith("@") && paramContains.endsWith("@")) {
            try {
                return Pattern.compile(paramContains.substring(1, paramContains.length() - 1)).matcher(params).find();
            } catch (PatternSyntaxException e) {
                return false;
            }
        }
        return params.contains(paramContains);
    }
}
