/*
 * Callback contract for reacting to an interaction with a SelectImageItem.
 */
package cn.tallafen.util;

public interface OnImageRecyclerViewInteractionListener {

    public void onImageItemInteraction(SelectImageItem itemImage);
}
