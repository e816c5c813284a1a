/*
 * Deprecated subclass of the Material ShapeAppearanceModel that adds nothing to it.
 */
package unnamed;

import com.google.android.material.shape.ShapeAppearanceModel;

@Deprecated
public class LegacyShapeAppearanceModel extends ShapeAppearanceModel {
}
