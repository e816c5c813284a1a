package com.calteno.open.theme

import unnamed.DefaultSkin

interface IDefaultSkinSelector {
    /**
     * May return null, so callers must handle both null and empty.
     */
    fun select(): List<DefaultSkin>?
}
