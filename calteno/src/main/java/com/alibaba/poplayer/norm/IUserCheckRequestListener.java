/*
 * Stand-in for Alibaba's PopLayer library (not served by any registry), written from its callers in this module.
 * It lives in the module because it listens to the app through androidx's LocalBroadcastManager.
 */
package com.alibaba.poplayer.norm;

/** Told the result of a user check that the face adapter started. */
public interface IUserCheckRequestListener {
}
