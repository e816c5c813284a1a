/*
 * Search box built on the appcompat SearchView: it clears the background of the query plate and
 * the submit area to drop the underline, then looks up the magnifier icon and the close button by
 * resource name and attaches click listeners to them.
 */
package com.calteno.open.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;

import unnamed.ViewIds24;

/**
 * <p>描述：搜索框</p>
 */
public class CSearchView extends SearchView {
    private static final String TAG = "CSearchView";
    public ImageView mSearchIcon;

    public ImageView mClose;

    public CSearchView(Context context) {
        this(context, null);
    }

    public CSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // 去掉下划线
        View mPlate = findViewById(ViewIds24.search_plate);
        // Each lookup may return null, so backgrounds are cleared only on views that were found.
        if (mPlate != null) {
            mPlate.setBackground(null);
        }
        View submit_area = findViewById(ViewIds24.submit_area);
        if (submit_area != null) {
            submit_area.setBackground(null);
        }


        // Resolved by name in the android package at runtime; getIdentifier returns 0 when no such
        // id exists, and the lookup then yields null.
        mSearchIcon = (ImageView) findViewById(getContext().getResources().getIdentifier("search_mag_icon", "id","android"));
        // Uses the fully qualified "android:id/..." form, so the type and package arguments are
        // passed as null.
        mClose = (ImageView) findViewById(getResources().getIdentifier("android:id/search_close_btn", null, null));

        addListenenr();
    }

    private void addListenenr() {
        // Listeners are attached only to the views that were found.
        if (mSearchIcon != null) {
            mSearchIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String message = "onClick()11 called with: " + "view = [" + v + "]";
                }
            });
        }

        if (mClose != null) {
            mClose.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String message = "onClick()22 called with: " + "view = [" + v + "]";
                }
            });
        }
    }

}
