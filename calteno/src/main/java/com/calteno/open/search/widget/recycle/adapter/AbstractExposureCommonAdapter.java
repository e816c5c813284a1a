/*
 * Abstract multi-item adapter base that holds a publicly settable PeriodicExposureHelper, so
 * subclasses can schedule exposure reporting from their own bind or scroll code; both constructors
 * pass straight through to AbstractMultiItemCommonAdapter.
 */
package com.calteno.open.search.widget.recycle.adapter;

import android.content.Context;

import com.calteno.open.search.widget.recycle.multy.AbstractMultiItemCommonAdapter;
import com.calteno.open.search.widget.recycle.multy.MultiItemTypeSupport;

import java.util.List;

import unnamed.PeriodicExposureHelper;

public abstract class AbstractExposureCommonAdapter<T> extends AbstractMultiItemCommonAdapter<T> {
    /**
     * Stays null until setExposureUtils is called, so subclasses must check it before scheduling
     * exposure.
     */
    public PeriodicExposureHelper mHotSubjectExposure;

    public void setExposureUtils(PeriodicExposureHelper exposureUtils) {
        // 曝光
        this.mHotSubjectExposure = exposureUtils;
    }
    public AbstractExposureCommonAdapter(Context context) {
        super(context);
    }

    public AbstractExposureCommonAdapter(Context context, List<T> Datas, MultiItemTypeSupport<T> multiItemTypeSupport) {
        super(context, Datas, multiItemTypeSupport);
    }
}
