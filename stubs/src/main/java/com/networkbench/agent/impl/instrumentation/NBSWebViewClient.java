/*
 * Stand-in for the APM agent's NBSWebViewClient (com.networkbench, not served by any registry here):
 * a plain WebViewClient; nothing is measured or sent.
 */
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebViewClient;

public class NBSWebViewClient extends WebViewClient {
}
