/*
 * Concrete search panel that inflates the search header layout into itself, reports a click on the
 * back image to the panel listener as event code 1, and sets up the embedded GlobalSearchView with
 * its hint text.
 */
package com.calteno.open.search.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import unnamed.LayoutRes13;
import unnamed.ViewIds24;

public class ConvertSearchViewPanel extends BaseSearchViewPanel {
    public ConvertSearchViewPanel(Context context) {
        this(context, null);
    }

    public ConvertSearchViewPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConvertSearchViewPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        // All constructors chain to this one, so initView runs exactly once per instance.
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(LayoutRes13.layout_search_head, this, true);

        ImageView back = findViewById(ViewIds24.img_back);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null before it is set or after detaching, so clicks are
                // ignored then.
                if (mSearchViewPanelEventListener != null) {
                    mSearchViewPanelEventListener.onClick(1);
                }
            }
        });

        GlobalSearchView globalSearchView = findViewById(ViewIds24.searchview);
        // The cast requires the panel's context to be an Activity; any other context throws
        // ClassCastException here.
        globalSearchView.initSearchView((Activity) getContext(), "请输入搜索关键词",true);
    }

    @Override
    public GlobalSearchView getSearchView() {
        // Looked up by id on each call rather than kept in a field.
        return findViewById(ViewIds24.searchview);
    }
}
