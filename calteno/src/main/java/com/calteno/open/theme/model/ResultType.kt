/*
 * Result codes where success is 0, failure -1 and cancel 1.
 */
package com.calteno.open.theme.model

/**
 * 结果类型
 */
enum class ResultType(val result: Int) {

    SUCCESS(0),
    FAILURE(-1),
    CANCEL(1)

}
