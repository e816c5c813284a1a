/*
 * Wraps a swappable poster state behind a share plugin, so the plugin's name, icon, action and
 * status all come from whichever state object is current. The constructor starts with the share
 * state. switchPosterState can replace it, and from then on getPluginInfo, performPosterAction and
 * queryPosterStatus use the new state.
 */
package com.calteno.open.poster.plugin;

import androidx.annotation.NonNull;

import com.calteno.open.authshareframework.PluginInfo;
import com.calteno.open.poster.state.IPosterState;

import unnamed.DisabledSharePlugin;
import unnamed.LocalPhotoSaveState;
import unnamed.PosterShareState;
import unnamed.PosterViewState;

public class PosterSharePlugin extends DisabledSharePlugin {

    public interface ActionCallback {
        void onActionFinish(String action_key, PosterViewState posterViewState);

        void onActionFailed(String action_key, String reason);
    }

    /**
     * Never null: the constructor sets it, and switchPosterState only ever replaces it with a
     * newly built state.
     */
    @NonNull
    public IPosterState<PosterViewState, ActionCallback> posterState;

    public PosterSharePlugin(boolean isTopicDetail) {
        posterState = new PosterShareState(isTopicDetail);
    }

    @Override
    public PluginInfo getPluginInfo() {
        PluginInfo pluginInfo = new PluginInfo();
        pluginInfo.name = posterState.getStateName();
        pluginInfo.iconResource = posterState.getIconRes();
        // The key is fixed, so it stays the same across state switches while the name and icon
        // change.
        pluginInfo.pluginKey = "poster_share_plugin";
        return pluginInfo;
    }

    public void performPosterAction(@NonNull PosterViewState posterViewState,
                                    ActionCallback actionCallback) {
        posterState.doPosterAction(posterViewState, actionCallback);
    }

    public int queryPosterStatus() {
        return posterState.getPosterStatus();
    }

    // 0 selects the poster share state, 1 the local photo save state
    public void switchPosterState(int posterType, boolean isTopicDetail) {
        // Any other posterType leaves the current state unchanged.
        if (posterType == 0) {
            posterState = new PosterShareState(isTopicDetail);
        } else if (posterType == 1) {
            posterState = new LocalPhotoSaveState(isTopicDetail);
        }
    }
}
