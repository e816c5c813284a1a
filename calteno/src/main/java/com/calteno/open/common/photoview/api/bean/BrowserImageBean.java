package com.calteno.open.common.photoview.api.bean;

import com.calteno.open.common.photoview.api.interfaces.IBrowserItem;

/**
 * One picture of the photo browser: its address, its size when known, and its load state (1 loading,
 * 2 loaded, 3 failed).
 */
public class BrowserImageBean implements IBrowserItem {

    public String url;

    public int width;

    public int height;

    private int loadState;

    public BrowserImageBean(String url) {
        this.url = url;
    }

    public int getLoadState() {
        return loadState;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
