package com.calteno.open.foundation.utils.safety;

/** The kind of crash that safe mode counts: a Java exception or a native signal. */
public enum CrashType {
    JAVA,
    NATIVE
}
