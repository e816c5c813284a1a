/*
 * Turns the two filter names stored in a file's extra data, read through ExtraDataOperator, into
 * one GPUImage filter group. The beautify name is added before the other one, and null comes back
 * when the file has no data or neither name maps to a filter. A separate helper classifies a
 * filter name by its prefix.
 */
package com.melsatra.insta360.arutils.utils;

import android.content.Context;
import android.util.Log;

import com.melsatra.android.gpuimage.GPUImageFilter;
import com.melsatra.android.gpuimage.GPUImageFilterGroup;
import com.melsatra.android.gpuimage.extra.impl.FilterNameUtils;

public class FilterUtils {

    public static GPUImageFilter getFiltersByFile(Context context, String path) {
        ExtraDataOperator.Data data = ExtraDataOperator.getInstace().getData(path);
        if (data != null && data.getExtraData() != null) {
            String strFilter = data.getExtraData().getFilter();
            Log.i("xym", "strFilter :" + strFilter);
            String strBeFilter = data.getExtraData().getBefilter();
            Log.i("xym", "strBeFilter :" + strBeFilter);

            GPUImageFilter filter = FilterNameUtils.getFilterByName(context, strFilter);
            Log.i("xym", "filter :" + filter);
            GPUImageFilter beFilter = FilterNameUtils.getFilterByName(context, strBeFilter);
            Log.i("xym", "beFilter :" + beFilter);

            // FilterNameUtils results that are null are skipped, so a group is built when at least
            // one name resolves; beFilter is added first, ahead of filter.
            if (filter != null || beFilter != null ) {
                GPUImageFilterGroup gpuImageFilterGroup = new GPUImageFilterGroup();

                if ( beFilter != null ) {
                    gpuImageFilterGroup.addFilter(beFilter);
                }
                if ( filter != null  ) {
                    gpuImageFilterGroup.addFilter(filter);
                }
                Log.i("xym", "gpuImageFilterGroup :" + gpuImageFilterGroup);
                return gpuImageFilterGroup;
            }
        } else {
            Log.i("xym", "getFilter is null" );
        }
        return null;
    }

    public static boolean isBefilter(String filterName) {
        // filterName must not be null; the test is case-sensitive and looks only at the prefix.
        if (filterName.startsWith("Beautify")) {
            return true;
        }
        return false;
    }
}
