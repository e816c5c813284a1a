/*
 * Stand-in for the hot-patch runtime's IpChange (not served by any registry here): the hook that a
 * loaded patch installs in a class's static $ipChange field, to which a patched method hands its call.
 */
package com.android.alibaba.ip.runtime;

public interface IpChange {
    Object ipc$dispatch(String methodId, Object... args);
}
