package com.calteno.open.foundation.utils.safety;

/** The level safe mode reached from the launch crashes counted. */
public enum SafeMode {
    NONE,
    MEDIUM,
    SERIOUS
}
