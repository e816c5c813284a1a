/*
 * Wraps an optional PageEntranceConfig for a text editor and exposes its draft, listener and
 * header fields through null-safe getters. Each getter returns null, or false for the two flags,
 * when any link in the chain is missing.
 */
package com.calteno.open.service.module.services.editor

import androidx.annotation.Keep

@Keep
class TextEditorConfig {
    @JvmField
    var pageEntranceConfig: PageEntranceConfig? = null
    @JvmField
    var canSaveDraft = true

    constructor()
    constructor(tag: String) {
        this.tag = tag
    }

    var tag: String? = null
        get() = field
        set(value) {
            field = value
        }

    val draft: PageEntranceConfig.Draft?
        get() = pageEntranceConfig?.draft

    val pageEntranceListener: PageEntranceConfig.IPageEntranceListener?
        get() = pageEntranceConfig?.mPagEntranceListener

    val pageEntranceMoreText: String?
        get() = pageEntranceConfig?.header?.moreText

    val pageEntranceMoreTextColor: String?
        get() = pageEntranceConfig?.header?.moreTextColor

    val pageEntranceTitle: String?
        get() = pageEntranceConfig?.header?.title

    /**
     * Example: a draft whose titleEditable is 1 gives true; a missing pageEntranceConfig or draft
     * gives false.
     */
    val isEditable: Boolean
        get() = pageEntranceConfig?.draft?.isTitleEditable() ?: false

    fun supportOnlineMedia(): Boolean {
        return pageEntranceConfig?.draft?.supportOnlineMedia() ?: false
    }
}
