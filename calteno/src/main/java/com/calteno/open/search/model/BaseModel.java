package com.calteno.open.search.model;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.calteno.open.search.convert.ConvertInterface;

/**
 * One row of a search list: the words it shows and the position it was last bound at.
 */
public abstract class BaseModel {
    public String name;

    public int currentPosition;

    public String getName() {
        return name;
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
    }

    /**
     * Called when the row is picked; the list itself starts the search with getName().
     */
    public void onClick(@Nullable Context context, View view, @Nullable ConvertInterface.ISearchOptions options) {
    }
}
