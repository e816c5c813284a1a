/*
 * Callback that receives each ad event as an ArgHolder.
 */
package ads.event;

import unnamed.ArgHolder;

public interface AdEventListener {

    void onADEvent(ArgHolder arg);
}
