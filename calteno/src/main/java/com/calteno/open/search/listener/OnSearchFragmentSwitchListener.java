package com.calteno.open.search.listener;

/**
 * Told which page the search container switched to (GlobalContentFragment.Page).
 */
public interface OnSearchFragmentSwitchListener {
    void onSwitch(int fragmentType);
}
