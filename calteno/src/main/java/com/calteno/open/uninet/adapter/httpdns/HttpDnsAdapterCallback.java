/*
 * Listener through which HttpDnsAdapter reports config changes and DNS cache updates.
 */
package com.calteno.open.uninet.adapter.httpdns;

import androidx.annotation.NonNull;

public interface HttpDnsAdapterCallback {

    void onConfigChanged(@NonNull HttpDnsConfigModel config);

    void onDnsCacheUpdate();

}
