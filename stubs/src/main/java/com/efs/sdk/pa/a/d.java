// Stand-in for the EFS performance-analysis SDK: told of each slow main-thread message (its text, wall and CPU time).
package com.efs.sdk.pa.a;

public interface d {
    void a(String message, long wallMs, long cpuMs);
}
