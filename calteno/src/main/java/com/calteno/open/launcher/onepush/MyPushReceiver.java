/*
 * Subclasses PushReceiver with no changes, so all of its behaviour is inherited.
 */
package com.calteno.open.launcher.onepush;

import com.calteno.open.onepush.receiver.impl.PushReceiver;

public class MyPushReceiver extends PushReceiver {
}
