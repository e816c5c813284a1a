/*
 * Contract for a view that can be set to unfolded or folded and can report that state.
 */
package com.calteno.open.searchimpl;

public interface IUnfoldView {

    void setUnfold(boolean unfold);

    boolean getUnfold();
}
