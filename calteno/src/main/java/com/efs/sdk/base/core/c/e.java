// Stand-in for the EFS SDK: the handler of one log protocol (caches a dispatched log, restores a cached file as an
// event, moves a file into the cache). Kept in this module, not in stubs/, because it names the program's DispatchEvent.
package com.efs.sdk.base.core.c;

import java.io.File;

import unnamed.DispatchEvent;

public interface e {
    void a(DispatchEvent event);

    boolean a(File file, DispatchEvent event);

    void a(File file);

    void a(String logType);
}
