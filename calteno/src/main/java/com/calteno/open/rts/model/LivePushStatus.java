/*
 * Push states of a live stream, and a check for which of them count as not pushing.
 */
package com.calteno.open.rts.model;

public enum LivePushStatus {
    STATUS_NOT_PUSH,
    STATUS_NOT_ONLINE,
    STATUS_ONLINE,
    STATUS_HAS_CUT,
    STATUS_RECOVER;

    public static boolean isNotPush(LivePushStatus status) {
        // True for HAS_CUT, RECOVER and NOT_PUSH. False for NOT_ONLINE, ONLINE and null, because
        // equals(null) is false.
        return STATUS_HAS_CUT.equals(status) || STATUS_RECOVER
                .equals(status) || STATUS_NOT_PUSH.equals(status);
    }
}
