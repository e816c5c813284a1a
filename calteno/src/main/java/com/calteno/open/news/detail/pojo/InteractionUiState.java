/*
 * Pairs a view name with a visibility string and turns that string into an Android View visibility
 * constant.
 */
package com.calteno.open.news.detail.pojo;

import android.view.View;

import unnamed.StringUtils5;

public class InteractionUiState {

    public String view;
    public String visibility;

    /**
     * Matching ignores case, so "GONE" gives View.GONE; a null or unrecognised string falls back
     * to View.VISIBLE.
     */
    public int getVisibility() {
        int visible = View.VISIBLE;
        if ("visible".equalsIgnoreCase(visibility)) {
            visible = View.VISIBLE;
        } else if ("invisible".equalsIgnoreCase(visibility)) {
            visible = View.INVISIBLE;
        } else if ("gone".equalsIgnoreCase(visibility)) {
            visible = View.GONE;
        }
        return visible;
    }

    /**
     * Both view and visibility must be non-empty per StringUtils5.isNotEmpty.
     */
    public boolean valid() {
        return StringUtils5.isNotEmpty(view) && StringUtils5.isNotEmpty(visibility);
    }
}
