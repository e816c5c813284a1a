/*
 * Clips the canvas to the part of the parallax layout outside the second view on the side chosen
 * by the edge flag: 1 keeps the area left of it, 2 right, 4 above, 8 below; any other flag leaves
 * the canvas unclipped.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.View;

import com.calteno.open.parallax.transform.ITransform;
import com.calteno.open.parallax.widget.ParallaxBackLayout;

public class EdgeClipTransform implements ITransform {

  @Override
  public void transform(Canvas canvas, ParallaxBackLayout parallaxBackLayout, View secondView) {
    final int edgeFlag = parallaxBackLayout.getEdgeFlag();
    if (edgeFlag == 1) {
      canvas.clipRect(0, 0, secondView.getLeft(), secondView.getBottom());
    } else if (edgeFlag == 4) {
      // The band above the view is extended down by the layout's system top.
      canvas.clipRect(0, 0, secondView.getRight(),
          secondView.getTop() + parallaxBackLayout.getSystemTop());
    } else if (edgeFlag == 2) {
      canvas.clipRect(secondView.getRight(), 0, parallaxBackLayout.getWidth(),
          secondView.getBottom());
    } else if (edgeFlag == 8) {
      canvas.clipRect(0, secondView.getBottom(), secondView.getRight(),
          parallaxBackLayout.getHeight());
    }
  }
}
