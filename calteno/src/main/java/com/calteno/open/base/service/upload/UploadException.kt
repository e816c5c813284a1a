/*
 * Exception that carries a numeric error code and a message for upload failures.
 */
package com.calteno.open.base.service.upload

class UploadException : Exception() {
    var errorCode = 0
    var errorMsg = ""
}
