/*
 * Contract for creating, counting and switching between window stacks, each started from an
 * AbsWindow, optionally at a given stack index. It also exposes a list of integers through
 * getRecentAccessList. Registered Listener objects are told when a stack is added, removed or
 * switched to.
 */
package com.calteno.open.feedsimpl.ui.widget.windowmanager;

import java.util.ArrayList;

public interface IWindowStackManager {

    boolean createAndSwitchToWindowStack(AbsWindow window);

    boolean createWindowStack(AbsWindow window);

    boolean createWindowStack(AbsWindow window, int stackIndex);

    int getCurrentWindowStackIndex();

    int getWindowStackCount();

    void registerListener(Listener listener);

    void unRegisterListener(Listener listener);

    ArrayList<Integer> getRecentAccessList();

    interface Listener {

        void onRemoveWindowStack(AbsWindow window);

        void onAddWindowStack(AbsWindow window);

        void onSwitchWindowStack(AbsWindow window);

    }

}
