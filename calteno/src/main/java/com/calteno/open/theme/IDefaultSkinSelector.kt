/*
 * Declares a hook that returns a list of skin descriptors, or null.
 */
package com.calteno.open.theme

import unnamed.SkinDesc

interface IDefaultSkinSelector {
    fun select(): List<SkinDesc>?
}
