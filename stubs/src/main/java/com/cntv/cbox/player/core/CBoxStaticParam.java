/*
 * Stand-in for the CBox P2P plug-in's static state (com.cntv.cbox.player.core, not served by any registry here):
 * the P2P engine is not rebuilt, so it never reports a successful start.
 */
package com.cntv.cbox.player.core;

public class CBoxStaticParam {
    public static boolean P2P_INIT_SUCCESS_STATE = false;
}
