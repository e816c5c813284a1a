/*
 * Abstract single-layout adapter over BaseModel items that keeps the latest search keywords for
 * subclasses to read while binding; the field stays null until updateKeywords is first called.
 */
package com.calteno.open.search.widget.recycle.adapter;

import android.content.Context;

import com.calteno.open.search.model.BaseModel;
import com.calteno.open.search.widget.recycle.CommonAdapter;

import java.util.List;

public abstract class AbstractSuggestAdapter extends CommonAdapter<BaseModel> {


    public String mKeywords;

    public void updateKeywords(String keywords){
        this.mKeywords = keywords;
    }

    public AbstractSuggestAdapter(Context context, int layoutId, List<BaseModel> datas) {
        super(context, layoutId, datas);
    }

    public AbstractSuggestAdapter(Context context) {
        super(context);
    }
}
