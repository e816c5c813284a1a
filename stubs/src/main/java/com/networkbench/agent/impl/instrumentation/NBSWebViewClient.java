/*
 * Stand-in for the networkbench (Tingyun) APM agent (com.networkbench, not served by any registry here): the
 * WebViewClient base that the agent hooks; it is the plain WebViewClient and nothing is measured or sent.
 */
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebViewClient;

public class NBSWebViewClient extends WebViewClient {
}
