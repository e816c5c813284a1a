/*
 * Declares one link in a chain of handlers for scanned code text.
 */
package com.calteno.open.service.module.services.scan;

import androidx.annotation.NonNull;

public interface ITextResultHandler {
    /**
     * 处理返回码，返回false则交给下一个处理，否则到此为止
     *
     * @param text 返回码text
     */
    boolean handle(@NonNull String text);
}
