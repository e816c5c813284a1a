/*
 * Stand-in for the iFlytek speech SDK's SpeechUtility (com.iflytek.cloud, not served by any registry here): the
 * speech service is not rebuilt; there is nothing to set up.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) utility = new SpeechUtility();
        return utility;
    }
}
