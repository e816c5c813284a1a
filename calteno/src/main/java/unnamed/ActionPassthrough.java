/*
 * Holds a shared instance whose deprecated passThrough returns the given Action0 unchanged.
 */
package unnamed;

import rx.functions.Action0;

public class ActionPassthrough {
    public static final ActionPassthrough INSTANCE = new ActionPassthrough();

    public static ActionPassthrough getInstance() {
        return INSTANCE;
    }

    @Deprecated
    public Action0 passThrough(Action0 preAction) {
        return preAction;
    }
}
