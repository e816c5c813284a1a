// Stand-in for the EFS performance-analysis SDK: the build level a trace monitor reports under.
package com.efs.sdk.pa.config;

public enum PackageLevel {
    RELEASE
}
