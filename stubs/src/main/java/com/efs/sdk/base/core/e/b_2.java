// Stand-in for the EFS SDK's flow-limit holder; the reporter only locks on this class.
package com.efs.sdk.base.core.e;

public final class b_2 {
    private b_2() {
    }
}
