/*
 * Holds the route paths under which the common service-hub services register. TimeService and
 * TraceService use SERVICE_TIME and SERVICE_TRACE in their ARouter Route annotations.
 */
package com.calteno.open.service.module.services.servicehub;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({Constant$CommonService.SERVICE_TRACE, Constant$CommonService.SERVICE_TIME,
        Constant$CommonService.SERVICE_SEER})
@Retention(RetentionPolicy.SOURCE)
public @interface Constant$CommonService {
    String SERVICE_TRACE = "/service_hub/trace";
    String SERVICE_TIME = "/service_hub/time";
    String SERVICE_SEER = "/service_hub/seer";
}
