// Stand-in for the EFS performance-analysis SDK: told whether checking is on, of an ANR trace and of an
// unexpected state.
package com.efs.sdk.pa;

public interface PATraceListener {
    void onCheck(boolean enabled);

    void onAnrTrace();

    void onUnexcept(Object obj);
}
