/*
 * Groups the ARouter path strings of the common services; as interface constants they are
 * compile-time constants that @Route can use, and SOURCE retention keeps the annotation out of
 * class files.
 */
package com.calteno.open.launcher.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Constant$STCommonService {
    String SERVICE_CLOUD = "/common/cloud";
    String SERVICE_NETWORK = "/common/network";
    String SERVICE_TRACE = "/common/trace";
    String SERVICE_TIME = "/common/time";
    String SERVICE_SEER = "/common/seer";
    String SERVICE_ENCRYPT = "/common/encrypt";
    String SERVICE_USER = "/common/user";
    String SERVICE_UPLOAD = "/common/upload";

}
