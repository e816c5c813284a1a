/*
 * Two static methods take a photo info and a boolean; their bodies are empty, so calls change
 * nothing.
 */
package unnamed;

import com.calteno.open.common.adapter.view.page.photo.IPhotoInfo;

public final class PhotoSelectionUtil {
    public static void markPhotoSelected(IPhotoInfo photoInfo, boolean flag) {
    }

    public static void markPhotoUnselected(IPhotoInfo photoInfo, boolean flag) {
    }
}
