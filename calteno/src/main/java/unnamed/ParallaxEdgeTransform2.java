/*
 * Before a view is drawn inside a ParallaxBackLayout, shifts the canvas by the layout's edge flag
 * so the view sits next to the given view id, clipping the drawing for the right and bottom edges.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.View;

import com.calteno.open.parallax.transform.ITransform;
import com.calteno.open.parallax.widget.ParallaxBackLayout;

public class ParallaxEdgeTransform2 implements ITransform {
  @Override
  public void transform(Canvas canvas, ParallaxBackLayout parallaxBackLayout, View id) {
    int edgeFlag = parallaxBackLayout.getEdgeFlag();
    int width = parallaxBackLayout.getWidth();
    int height = parallaxBackLayout.getHeight();
    int systemLeft = parallaxBackLayout.getSystemLeft();
    int systemTop = parallaxBackLayout.getSystemTop();

    // edge flags: 1 left, 4 top, 2 right, 8 bottom
    if (edgeFlag == 1) {
      // Places the drawing one view width left of id, e.g. left 300, width 1080, systemLeft 0
      // gives -780.
      canvas.translate(id.getLeft() - id.getWidth() - systemLeft, 0.0F);
    } else if (edgeFlag == 4) {
      canvas.translate(0.0F, id.getTop() - id.getHeight() + systemTop);
    } else if (edgeFlag == 2) {
      canvas.translate(id.getRight() - systemLeft, 0.0F);
      // Keeps drawing inside the layout, right of systemLeft.
      canvas.clipRect(systemLeft, 0, width, height);
    } else if (edgeFlag == 8) {
      canvas.translate(0.0F, id.getBottom() - systemTop);
      // Limits drawing to below systemTop and left of id's right edge.
      canvas.clipRect(0, systemTop, id.getRight(), height);
    }
  }
}
