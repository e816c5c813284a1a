/*
 * Handles a PV command for one title: it looks up the assembled command through a provider, stores
 * it in the local cache only when one exists, and always adds the provider's reported length to
 * the cache's launch-length total.
 */
package com.alnonia.mobiledissector.collector;

import android.content.Context;

import com.alnonia.mobiledissector.collector.provider.PVProvider;
import com.alnonia.mobiledissector.json.PVCommand;
import com.alnonia.mobiledissector.sender.localstorage.WrapCache;

public class PVHandler extends CommandHandler {
    private String title;

    public PVHandler(String title) {
        this.title = title;
    }

    @Override
    public void processPolicy(Context context) {
        WrapCache localStorage = new WrapCache(context);
        PVProvider provider = new PVProvider(context);

        PVCommand command = provider.getComplatePV(title);
        if (command != null) {
            localStorage.addCommandInfo(command);
        }
        localStorage.addToLaunchLength(provider.getComplatePVLength());
    }
}
