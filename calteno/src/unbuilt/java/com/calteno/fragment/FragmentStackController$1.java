/*
 * Back-press callback whose enabled flag is passed to the superclass and which holds a field for a
 * FragmentStackController.
 */
package com.calteno.fragment;

import androidx.activity.OnBackPressedCallback;

import unnamed.FragmentStackController;

public class FragmentStackController$1 extends OnBackPressedCallback {
    public FragmentStackController this$0;

    public FragmentStackController$1(FragmentStackController controller, boolean enabled) {
        super(enabled);
    }

    @Override
    public void handleOnBackPressed() {
        throw null;
    }
}
