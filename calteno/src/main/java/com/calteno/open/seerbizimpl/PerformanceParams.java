/*
 * Request body for the performance upload: the shared params plus the parsed logs.
 */
package com.calteno.open.seerbizimpl;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class PerformanceParams {
    public PerformanceCommonsParams commonParams;
    public List<PerformanceLogs> logs;
}
