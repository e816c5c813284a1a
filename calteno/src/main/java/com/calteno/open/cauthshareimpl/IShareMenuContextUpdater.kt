/*
 * Lets an action plugin receive the player environment; the default does nothing.
 */
package com.calteno.open.cauthshareimpl

interface IShareMenuContextUpdater {

    fun setVideoEnv(env: Any?) {}
}
