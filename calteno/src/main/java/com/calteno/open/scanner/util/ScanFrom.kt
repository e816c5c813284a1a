/*
 * Holds two integer source codes, PHOTO as 1 and SCAN_ACTIVITY as 2.
 */
package com.calteno.open.scanner.util

annotation class ScanFrom {
    companion object {
        const val PHOTO = 1
        const val SCAN_ACTIVITY = 2
    }
}
