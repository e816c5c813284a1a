/*
 * Binding model for the play list panel, holding the list size and cycle mode. Only cycleModel is
 * bindable, and it is notified through the same AudioBindingIds.cycleModel id that AudioViewData
 * uses.
 */
package com.calteno.open.biz.audio.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import unnamed.AudioBindingIds;

public class PlayListViewData extends BaseObservable {
    private int listSize;
    private int cycleModel;

    public PlayListViewData() {
    }

    @Bindable
    public int getCycleModel() {
        return cycleModel;
    }

    public int getListSize() {
        return listSize;
    }

    public void setCycleModel(int cycleModel) {
        this.cycleModel = cycleModel;
        notifyPropertyChanged(AudioBindingIds.cycleModel);
    }

    public void setListSize(int listSize) {
        this.listSize = listSize;
    }
}
