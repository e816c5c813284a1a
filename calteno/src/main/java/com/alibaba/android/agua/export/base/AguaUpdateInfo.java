/*
 * Update progress event: a Status stage plus read-only parameters keyed by ParamKeys integer ids.
 * Parameter values are strings, and booleans are encoded with ParamValues.
 */
package com.alibaba.android.agua.export.base;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Map;

public class AguaUpdateInfo {
    private final Status mStatus;
    private final Map<Integer, String> mParams;

    public AguaUpdateInfo(@NonNull Status status) {
        this(status, Collections.<Integer, String>emptyMap());
    }

    public AguaUpdateInfo(@NonNull Status status, @NonNull Map<Integer, String> params) {
        this.mStatus = status;
        // Collections.unmodifiableMap returns a read-only view rather than a copy, so later
        // changes to the caller's map still show through.
        this.mParams = Collections.unmodifiableMap(params);
    }

    public Map<Integer, String> getParams() {
        return mParams;
    }

    public Status getStatus() {
        return mStatus;
    }

    /**
     * Ids are handed out in declaration order starting at 0: RESPONSE_JSON=0, UPDATE_SUCCESS=1,
     * REQUEST_SUCCESS=2, UPDATE_MODE=3, IS_UPDATED=4. Reordering or inserting fields changes these
     * numbers.
     */
    public static class ParamKeys {
        private static int sParamsKeyId = 0;

        public static final int RESPONSE_JSON = generateId();

        public static final int UPDATE_SUCCESS = generateId();

        public static final int REQUEST_SUCCESS = generateId();

        public static final int UPDATE_MODE = generateId();

        public static final int IS_UPDATED = generateId();

        private static int generateId() {
            return sParamsKeyId++;
        }
    }

    public static class ParamValues {
        public static final String TRUE = "1";
        public static final String FALSE = "0";
    }

    /**
     * Stages in the order their names suggest. Listeners compare on these constants.
     */
    public enum Status {
        INITIALIZED,
        RESPONSE,
        START_DOWNLOAD_RESOURCES,
        FINISHED
    }
}
