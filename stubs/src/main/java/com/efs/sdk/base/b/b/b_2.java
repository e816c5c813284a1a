// Stand-in for the EFS SDK: the reporter's own statistics (page views, flow limits, cached logs, request rates) and
// its switches.
package com.efs.sdk.base.b.b;

public interface b_2 {
    void a();

    void a(boolean overseas);

    void a(int cached);

    void a(String configVersion);

    void a(String a, String b, String c);

    void b();

    void b(String flowLimitType);

    void c();
}
