/*
 * Holds a fixed integer constant used as the crop image menu identifier.
 */
package unnamed;

public final class MenuIds {

    private MenuIds() {
    }

    public static final int crop_image_menu = 2131492864;
}
