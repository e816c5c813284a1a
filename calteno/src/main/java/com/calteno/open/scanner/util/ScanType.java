package com.calteno.open.scanner.util;

/**
 * The kinds of code the scan page reads; each is registered with the scan service under its name.
 */
public enum ScanType {
    SCAN_MA
}
