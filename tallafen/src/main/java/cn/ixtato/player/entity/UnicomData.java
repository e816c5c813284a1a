/*
 * Holds one mutable boolean, given at construction and changeable later through setWiff.
 */
package cn.ixtato.player.entity;

public class UnicomData {
    private boolean isWiff = false;

    public UnicomData(boolean isWiff) {
        this.isWiff = isWiff;
    }

    public boolean isWiff() {
        return isWiff;
    }

    public void setWiff(boolean wiff) {
        isWiff = wiff;
    }
}
