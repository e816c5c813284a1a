/*
 * Base for share payloads; carries optional string arguments that go along with the share.
 */
package com.calteno.open.authshareframework.share.data;

import androidx.annotation.Nullable;

import java.util.Map;

public abstract class BaseShareInfo {

    @Nullable
    public Map<String, String> bizArgs;

    public BaseShareInfo() {
    }
}
