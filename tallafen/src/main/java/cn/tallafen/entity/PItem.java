/*
 * Extends Item with a second, public list of Img entries, itemImageNew, which is null until set.
 */
package cn.tallafen.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class PItem extends Item implements Serializable {

    public ArrayList<Img> itemImageNew;

    public ArrayList<Img> getItemImageNew() {
        return itemImageNew;
    }

    public void setItemImageNew(ArrayList<Img> itemImageNew) {
        this.itemImageNew = itemImageNew;
    }
}
